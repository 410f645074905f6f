/*
 * Builds a multipart request body field by field, in the order the fields are added. Text values
 * become UTF-8 string parts and paths become file parts, and HttpUtils posts the resulting entity
 * as a multipart body.
 */
package com.talnemex.qcklmsk.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 处理上传多媒体请求参数设置
 */
public class HttpMultipartEntity {
	public MultipartEntity pairs = null;

	public HttpMultipartEntity() {
		pairs = new MultipartEntity();
	}

	public void add(String name, Object value) {
		try {
			// value must be non-null because toString() is called on it; e.g. add("id", 5) adds a
			// part "id" with text "5".
			pairs.addPart(name, new StringBody(value.toString(), Charset
					.forName("utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 传文件
	 */
	public void addFile(String name, String mValue) {
		pairs.addPart(name, new FileBody(new File(mValue)));
	}
}
