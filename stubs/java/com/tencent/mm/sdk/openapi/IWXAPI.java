/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi.IWXAPI): billing is not rebuilt here; only
 * the calls this app makes.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(PayReq req);

	int getWXAppSupportAPI();
}
