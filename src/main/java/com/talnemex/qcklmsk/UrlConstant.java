/*
 * Builds each server endpoint URL by appending a fixed path to SERVER_URL, which is read once when
 * the class loads. No separator is added, so the base must end with a slash.
 */
package com.talnemex.qcklmsk;

public class UrlConstant {

	/**
	 * 服务器地址，可用系统属性 qcklmsk.server 指定
	 */
	public static final String SERVER_URL = System.getProperty("qcklmsk.server", "http://localhost:8080/");

	/**
	 * 检查版本更新
	 */
	public static final String checkVersion = SERVER_URL + "api/checkVersion";

	/**
	 * 查询购买记录
	 */
	public static final String getBuyRecord = SERVER_URL + "api/getBuyRecord";

	/**
	 * 提交订单
	 */
	public static final String submitOrder = SERVER_URL + "api/submitOrder";

	/**
	 * 激活码激活
	 */
	public static final String activateService = SERVER_URL + "api/activateService";
}
