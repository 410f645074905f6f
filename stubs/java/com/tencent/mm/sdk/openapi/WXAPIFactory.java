/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): billing is not rebuilt here.
 * WeChat counts as not installed (support level 0), so nothing is registered or sent, unless a test's
 * own call sets a support level.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	private static int sSupportAPI = 0;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return sSupportAPI > 0;
			}

			@Override
			public boolean sendReq(PayReq req) {
				return sSupportAPI > 0;
			}

			@Override
			public int getWXAppSupportAPI() {
				return sSupportAPI;
			}
		};
	}

	/**
	 * 只供测试设置微信的支持版本
	 */
	public static void setWXAppSupportAPI(int supportAPI) {
		sSupportAPI = supportAPI;
	}
}
