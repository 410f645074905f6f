/*
 * Performs blocking HTTP requests with Apache HttpClient and reduces each result to one string for
 * AsyncHttpTask. Each public method gets a client from getHttpsClient, attaches parameters as a
 * query string, a form body or a multipart body, executes the request and maps the outcome. A 200
 * reply with a non-empty body returns that body. An empty 200 body, a non-200 status or an
 * exception inside the try block each return a JSON object with code -1 and a message, so callers
 * can parse every result the same way. The calls block, so they run on AsyncTask worker threads.
 */
package com.talnemex.qcklmsk.http;

import android.net.Uri;
import android.text.TextUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Http请求的工具类
 */
public class HttpUtils {

	/**
	 * 链接超时时间20秒
	 */
	private static final int REQUEST_TIMEOUT = 20 * 1000;
	/**
	 * 数据超时时间20秒
	 */
	private static final int SO_TIMEOUT = 20 * 1000;

	/**
	 * 获取HttpClient
	 */
	private static HttpClient getHttpClient() {
		// Both limits are 20 000 ms: the connection timeout bounds connecting, the socket timeout
		// bounds waiting for data.
		BasicHttpParams mHttpParams = new BasicHttpParams();
		HttpConnectionParams
				.setConnectionTimeout(mHttpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(mHttpParams, SO_TIMEOUT);
		HttpClient client = new DefaultHttpClient(mHttpParams);
		return client;
	}

	private static HttpClient getHttpsClient() {
		// All three public request methods obtain their client here, built from MySSLSocketFactory
		// with its keystore.
		HttpClient client = MySSLSocketFactory
				.getNewHttpClient(MySSLSocketFactory.getKeystore());
		return client;
	}

	/**
	 * 发送POST请求方法
	 */
	public static String postHttpTool(String mRequestUrl,
			HttpNameValuePairParams params) {
		HttpClient mHttpClient = getHttpsClient();
		HttpPost mHttpPost = new HttpPost(mRequestUrl);
		try {
			// When params or its list is null, the POST is sent with no body.
			if (params != null && params.pairs != null) {
				final StringEntity p_entity = new UrlEncodedFormEntity(
						params.pairs, "UTF-8");
				p_entity.setContentType("application/x-www-form-urlencoded");
				mHttpPost.setEntity(p_entity);
			}
			HttpResponse mHttpResp = mHttpClient.execute(mHttpPost);
			String respJsonStr = "";
			// Only status 200 counts as success; e.g. a 404 yields the -1 JSON whose message ends
			// in "code = 404".
			if (mHttpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String json = EntityUtils.toString(mHttpResp.getEntity(),
						"UTF-8");
				if (!TextUtils.isEmpty(json)) {
					respJsonStr = json;
				} else {
					respJsonStr = "{\"code\":-1,\"msg\":\"无法返回数据，请检查网络连接\"}";
				}
			} else {
				respJsonStr = "{\"code\":-1,\"msg\":\"请检查服务器是否开启！code = "
						+ mHttpResp.getStatusLine().getStatusCode() + "\"}";
			}
			return respJsonStr;
		} catch (Exception e) {
			e.printStackTrace();
			return "{\"code\":-1,\"msg\":\"网络错误\"}";
		}
	}

	/**
	 * 发送GET请求方法
	 * 
	 * @return 应该是一个GSON的字符串
	 */
	public static String getHttpTool(String mRequestUrl,
			HttpNameValuePairParams params) {
		HttpClient mHttpClient = getHttpsClient();
		// Pairs are joined as name=value with "&", with values passed through Uri.encode and names
		// left as is; e.g. (a,"x y"),(b,"1") gives "a=x%20y&b=1".
		if (params.pairs.size() > 0) {
			String get_url = "";
			for (int i = 0; i < params.pairs.size(); i++) {
				if (i != 0) {
					get_url += "&" + params.pairs.get(i).getName() + "="
							+ Uri.encode(params.pairs.get(i).getValue());
				} else {
					get_url += params.pairs.get(i).getName() + "="
							+ Uri.encode(params.pairs.get(i).getValue());
				}
			}
			// A base ending in "/" gets the query appended directly, so "api/" becomes "api/a=1",
			// while "api" becomes "api?a=1".
			if (mRequestUrl.endsWith("/")) {
				mRequestUrl += get_url;
			} else {
				mRequestUrl += "?" + get_url;
			}
		}
		// The HttpGet is built outside the try, so a URL it rejects throws out of this method
		// instead of returning the error JSON.
		HttpGet mHttpGet = new HttpGet(mRequestUrl);
		String respJsonStr = "";
		try {
			HttpResponse mHttpResp = mHttpClient.execute(mHttpGet);
			if (mHttpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String json = EntityUtils.toString(mHttpResp.getEntity(),
						"UTF-8");
				if (!TextUtils.isEmpty(json)) {
					respJsonStr = json;
				} else {
					respJsonStr = "{\"code\":-1,\"msg\":\"无法返回数据，请检查网络连接\"}";
				}
			} else {
				respJsonStr = "{\"code\":-1,\"msg\":\"请检查服务器是否开启！code = "
						+ mHttpResp.getStatusLine().getStatusCode() + "\"}";
			}
		} catch (Exception e) {
			e.printStackTrace();
			respJsonStr = "{\"code\":-1,\"msg\":\"网络错误\"}";
		}
		return respJsonStr;
	}

	/**
	 * 发送多媒体POST请求方法
	 */
	public static String postHttpMultipartTool(String mRequestUrl,
			HttpMultipartEntity params) {
		HttpClient mHttpClient = getHttpsClient();
		// Forces HTTP/1.1 in this client's parameters before the multipart body is sent.
		mHttpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		HttpPost mHttpPost = new HttpPost(mRequestUrl);
		try {
			if (params != null && params.pairs != null) {
				// MultipartEntity supplies its own multipart content type with the boundary, so no
				// content type is set here.
				mHttpPost.setEntity(params.pairs);
			}
			HttpResponse mHttpResp = mHttpClient.execute(mHttpPost);
			String respJsonStr = "";
			if (mHttpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String json = EntityUtils.toString(mHttpResp.getEntity(),
						"UTF-8");
				if (!TextUtils.isEmpty(json)) {
					respJsonStr = json;
				} else {
					respJsonStr = "{\"code\":-1,\"msg\":\"无法返回数据，请检查网络连接\"}";
				}
			} else {
				respJsonStr = "{\"code\":-1,\"msg\":\"请检查服务器是否开启！code = "
						+ mHttpResp.getStatusLine().getStatusCode() + "\"}";
			}
			return respJsonStr;
		} catch (Exception e) {
			e.printStackTrace();
			return "{\"code\":-1,\"msg\":\"网络错误\"}";
		}
	}
}
