/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.modelpay.PayReq): billing is not rebuilt here; only
 * the fields this app sets.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;
}
