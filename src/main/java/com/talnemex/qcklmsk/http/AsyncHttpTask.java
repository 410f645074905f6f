/*
 * Runs one HTTP request off the main thread and hands the reply string back on the main thread
 * through a listener. Each public starter stores its parameters and listener in fields, then
 * launches one of three AsyncTask subclasses. That subclass reads those fields in doInBackground,
 * delegates to HttpUtils, and calls the listener in onPostExecute. HttpUtils turns HTTP and
 * network errors into a JSON error string, so the listener receives a string in those cases too.
 * The GET and form POST starters set a flag, so each instance serves one of those requests.
 */
package com.talnemex.qcklmsk.http;

import android.content.Context;
import android.os.AsyncTask;

public class AsyncHttpTask {

	/**
	 * Set once a GET or form POST has started; every starter checks it and throws instead of
	 * starting again.
	 */
	private boolean mHasRuned = false;
	private HttpNameValuePairParams mHttpParms;
	private HttpGsonResponseListener mResponser;
	private HttpMultipartEntity mMultipartFileParms;
	private Context mContext;

	public AsyncHttpTask(Context context) {
		mContext = context;
	}

	/**
	 * Receives the response body or an HttpUtils JSON error string, called on the main thread from
	 * onPostExecute.
	 */
	public interface HttpGsonResponseListener {
		void onComplete(String respJsonStr);
	}

	public void asyncHttpGetTask(final String urlConstant,
			HttpNameValuePairParams httpParms,
			HttpGsonResponseListener response) {
		if (mHasRuned) {
			throw new RuntimeException("该Task已经执行了，不能执行第二次");
		}
		mHttpParms = httpParms;
		mResponser = response;
		// The fields are filled before execute(), so doInBackground can read them on the worker
		// thread.
		mHasRuned = true;
		new GetTask().execute(urlConstant);
	}

	class GetTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// arg0[0] is the URL passed to execute(); the parameters come from the outer
			// instance's fields.
			String respJsonStr = HttpUtils.getHttpTool(arg0[0],
					mHttpParms);
			return respJsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The listener may be null; the request still runs and its result is dropped.
			if (mResponser != null)
				mResponser.onComplete(result);
		}
	}

	public void asyncHttpPostTask(final String urlConstant,
			HttpNameValuePairParams httpParms,
			HttpGsonResponseListener response) {
		if (mHasRuned) {
			throw new RuntimeException("该Task已经执行了，不能执行第二次");
		}
		mHttpParms = httpParms;
		mResponser = response;
		mHasRuned = true;
		new PostTask().execute(urlConstant);
	}

	/**
	 * 上传多媒体
	 */
	public void asyncHttpPostMultipartTask(final String urlConstant,
			HttpMultipartEntity httpParms,
			HttpGsonResponseListener response) {
		if (mHasRuned) {
			throw new RuntimeException("该Task已经执行了，不能执行第二次");
		}
		mMultipartFileParms = httpParms;
		mResponser = response;
		new PostMultipartTask().execute(urlConstant);
	}

	class PostTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String respJsonStr = HttpUtils.postHttpTool(arg0[0],
					mHttpParms);
			return respJsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (mResponser != null)
				mResponser.onComplete(result);
		}
	}

	/**
	 * 上传多媒体的Task
	 */
	class PostMultipartTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String respJsonStr = HttpUtils.postHttpMultipartTool(arg0[0],
					mMultipartFileParms);
			return respJsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (mResponser != null)
				mResponser.onComplete(result);
		}
	}
}
