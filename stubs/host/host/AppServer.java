/*
 * Stand-in for the app's server (which can't be had here): a small working replacement written from
 * the app's calls. It takes the form-encoded POSTs (and GET queries) of UrlConstant on a free localhost port and answers
 * JSON {"code", "msg", "data"} as the app reads it. The version record comes from a data file; buy
 * records are empty (unpaid) unless a test's own call records a purchase; activation codes are always
 * refused, as a licence server would for codes it never issued.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talnemex.qcklmsk.DazuApp;
import com.talnemex.qcklmsk.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

	private final HttpServer mServer;
	private File mVersionFile;
	private final Map<String, JSONArray> mPurchases = new HashMap<>();
	private final List<JSONObject> mOrders = new ArrayList<>();

	public AppServer(File versionFile) throws IOException {
		mVersionFile = versionFile;
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/api/", this::handle);
		mServer.start();
	}

	public String url() {
		return "http://localhost:" + mServer.getAddress().getPort() + "/";
	}

	/** A test's own call: the file the version record is read from. */
	public void setVersionFile(File versionFile) {
		mVersionFile = versionFile;
	}

	/** A test's own call: records a purchase for a device number as the app sends it. */
	public synchronized void recordPurchase(String deviceNo) throws Exception {
		JSONArray records = mPurchases.computeIfAbsent(deviceNo, k -> new JSONArray());
		records.put(new JSONObject().put("device_no", deviceNo).put("price", "10.00"));
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			String query = exchange.getRequestURI().getRawQuery();
			Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + (query == null ? "" : "&" + query));
			String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
			body = answer(endpoint, form).toString();
		} catch (Exception e) {
			status = 500;
			body = e.toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized JSONObject answer(String endpoint, Map<String, String> form) throws Exception {
		switch (endpoint) {
		case "checkVersion":
			return reply(200, "ok", new JSONObject(new String(Files.readAllBytes(mVersionFile.toPath()), StandardCharsets.UTF_8)));
		case "getBuyRecord":
			JSONArray records = mPurchases.get(form.get("device_no"));
			return reply(200, "ok", records == null ? new JSONArray() : records);
		case "submitOrder":
			JSONObject order = new JSONObject(form).put("out_trade_no", String.valueOf(System.currentTimeMillis()) + mOrders.size());
			mOrders.add(order);
			if ("1".equals(form.get("type"))) {
				return reply(200, "ok", "out_trade_no=\"" + order.get("out_trade_no") + "\"&subject=\"龙门石窟语音讲解\"&total_fee=\""
						+ form.get("price") + "\"&device_no=\"" + form.get("device_no") + "\"");
			}
			JSONObject pay = new JSONObject().put("appId", DazuApp.WX_APP_ID).put("partnerId", "0000000000")
					.put("prepayId", "wx" + order.get("out_trade_no")).put("nonceStr", UUID.randomUUID().toString().replace("-", ""))
					.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).put("packageValue", "Sign=WXPay");
			return reply(200, "ok", pay.put("sign", StringUtil.md5(pay.toString())));
		case "activateService":
			return reply(-1, "激活码无效", null);
		default:
			return reply(404, "no such api: " + endpoint, null);
		}
	}

	private static JSONObject reply(int code, String msg, Object data) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? JSONObject.NULL : data);
	}

	private static Map<String, String> parse(String body) throws Exception {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
