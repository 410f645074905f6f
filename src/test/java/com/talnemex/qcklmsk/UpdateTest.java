/*
 * Robolectric tests for the version check, the download flow and the HTTP helper they use. The
 * host server's version file drives the check: the stock file reports version_code 2 and brings up
 * the upgrade offer, while a copy with version_code 1 brings up nothing. Choosing 升级 enqueues one
 * download and stores its id through SharedPreUtil. A completed-download broadcast carrying that
 * stored id leads to an install intent, and other ids are ignored. The last tests pin how
 * HttpUtils reports network and HTTP errors as code -1, and that GET values reach the server
 * whole.
 */
package com.talnemex.qcklmsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.talnemex.qcklmsk.activity.HomeActivity;
import com.talnemex.qcklmsk.http.HttpNameValuePairParams;
import com.talnemex.qcklmsk.http.HttpUtils;
import com.talnemex.qcklmsk.util.SharedPreUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

	@Test
	public void newerVersionOffersUpgradeThatDownloads() throws Exception {
		HomeActivity home = start(HomeActivity.class, launcher());
		// start lets the version check finish, so the upgrade dialog is already showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(Host.texts(Host.top(home)).containsAll(Arrays.asList("有新版本需要升级！", "1. 优化语音讲解\n2. 修复已知问题")));

		Host.tap(Host.top(home), "升级");
		assertFalse(dialog.isShowing());
		DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
		long id = SharedPreUtil.getDownloadId(home);
		// Exactly one request is queued, and it is found under the id that was saved.
		assertEquals(1, shadowOf(dm).getRequestCount());
		assertEquals(UrlConstant.SERVER_URL + "download/longmen_1.1.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
	}

	@Test
	public void cancelClosesAndSameVersionShowsNothing() throws Exception {
		HomeActivity home = start(HomeActivity.class, launcher());
		Host.tap(Host.top(home), "取消");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Cancelling stores no download id; -1 is what getDownloadId returns here.
		assertEquals(-1, SharedPreUtil.getDownloadId(home));

		File same = File.createTempFile("version", ".json");
		// The copy differs from the stock file only in version_code, which becomes 1 instead of 2.
		Files.write(same.toPath(), new JSONObject(new String(Files.readAllBytes(Host.VERSION_FILE.toPath()), "UTF-8"))
				.put("version_code", 1).toString().getBytes("UTF-8"));
		server.setVersionFile(same);
		try {
			// Dialogs from the first start are forgotten, so getLatestDialog reflects only the
			// second start.
			ShadowDialog.reset();
			start(HomeActivity.class, launcher());
			assertNull(ShadowDialog.getLatestDialog());
		} finally {
			// The stock file is put back so later tests see it again.
			server.setVersionFile(Host.VERSION_FILE);
		}
	}

	@Test
	public void completedDownloadOfStoredIdStartsInstall() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		long id = dm.enqueue(new DownloadManager.Request(android.net.Uri.parse(UrlConstant.SERVER_URL + "download/longmen_1.1.apk")));
		// The request is marked successful in the shadow, and its id is stored as the upgrade
		// would store it.
		shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		SharedPreUtil.setDownloadId(app, id);

		// The broadcast carries id + 1, which does not match the stored id, so nothing starts.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
		Host.settle();
		assertNull(shadowOf(app).getNextStartedActivity());

		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		Host.settle();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent must point at the downloaded file's URI and carry the package-archive
		// type.
		assertEquals(dm.getUriForDownloadedFile(id), install.getData());
	}

	@Test
	public void httpErrorsBecomeCodeMinusOne() throws Exception {
		HttpNameValuePairParams params = new HttpNameValuePairParams();
		params.add("phone_type", 1);
		// Port 1 refuses the connection, which gives msg 网络错误. A missing page gives a message that
		// ends with its status code, 404 here.
		JSONObject down = new JSONObject(HttpUtils.postHttpTool("http://localhost:1/api/checkVersion", params));
		assertEquals(-1, down.getInt("code"));
		assertEquals("网络错误", down.getString("msg"));

		JSONObject missing = new JSONObject(HttpUtils.postHttpTool(UrlConstant.SERVER_URL + "no/such/page", params));
		assertEquals(-1, missing.getInt("code"));
		assertEquals("请检查服务器是否开启！code = 404", missing.getString("msg"));

		// A working call returns the stock version file, whose version_code is 2.
		JSONObject ok = new JSONObject(HttpUtils.postHttpTool(UrlConstant.checkVersion, params));
		assertEquals(2, ok.getJSONObject("data").getInt("version_code"));
	}

	@Test
	public void getSendsParameterValuesWhole() throws Exception {
		// The value holds a space, an ampersand and an equals sign. The server finds the recorded
		// purchase only if the value arrives as one unbroken parameter.
		server.recordPurchase("龙门 石窟&a=b");
		HttpNameValuePairParams params = new HttpNameValuePairParams();
		params.add("device_no", "龙门 石窟&a=b");
		JSONObject record = new JSONObject(HttpUtils.getHttpTool(UrlConstant.getBuyRecord, params));
		assertEquals(1, record.getJSONArray("data").length());
	}
}
