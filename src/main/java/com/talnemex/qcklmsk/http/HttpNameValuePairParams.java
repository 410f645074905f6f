/*
 * Collects request parameters as name/value pairs in insertion order; HttpUtils turns them into a
 * GET query string or a form-encoded POST body.
 */
package com.talnemex.qcklmsk.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 处理请求参数类
 */
public class HttpNameValuePairParams {
	public List<BasicNameValuePair> pairs = null;

	public HttpNameValuePairParams() {
		pairs = new ArrayList<BasicNameValuePair>();
	}

	public void add(String name, Object value) {
		pairs.add(new BasicNameValuePair(name, value.toString()));
	}
}
