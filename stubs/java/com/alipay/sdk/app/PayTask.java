/*
 * Stand-in for Alipay's SDK (com.alipay.sdk.app.PayTask): billing is not rebuilt here. It answers
 * unpaid (resultStatus 4000, 订单支付失败) unless a test's own call sets the answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String sResultStatus = "4000";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={" + sResultStatus + "};result={" + orderInfo + "};memo={}";
	}

	/**
	 * 只供测试设置支付结果
	 */
	public static void setResultStatus(String resultStatus) {
		sResultStatus = resultStatus;
	}
}
