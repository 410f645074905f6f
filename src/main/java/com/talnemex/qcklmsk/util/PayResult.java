/*
 * Splits a raw payment result on semicolons and keeps the values of resultStatus and result. Empty
 * input leaves both fields null.
 */
package com.talnemex.qcklmsk.util;

import android.text.TextUtils;

/**
 * 解析支付宝返回的结果：resultStatus={...};result={...};memo={...}
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String param : rawResult.split(";")) {
			if (param.startsWith("resultStatus={")) {
				resultStatus = getValue(param, "resultStatus");
			} else if (param.startsWith("result={")) {
				result = getValue(param, "result");
			}
		}
	}

	private String getValue(String param, String key) {
		// Skips the key and the "={" after it, then stops at the last "}": for "result={ok}" that
		// is index 8 up to 10, giving "ok". A matched segment with no "}" makes substring throw.
		return param.substring(key.length() + 2, param.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
