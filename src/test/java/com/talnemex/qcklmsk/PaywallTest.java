/*
 * Robolectric tests for tapping a locked narration stop. Each test opens HomePageActivity on the
 * narration tab, dismisses the first dialog, and settles the host after every tap by text. They
 * cover the payment choice dialog and the no-network toast, and unlocking through a purchase the
 * host server has recorded for this device. They also cover toasts chosen by PayTask's result
 * status, the WXAPIFactory support check, refusal of an unknown activation code, and dialing the
 * agent.
 */
package com.talnemex.qcklmsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talnemex.qcklmsk.activity.HomePageActivity;
import com.talnemex.qcklmsk.fragment.JieshuoFragment;
import com.talnemex.qcklmsk.util.ACache;
import com.talnemex.qcklmsk.util.StringUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest extends AppTest {

	private HomePageActivity page;

	@Before
	public void openAudioGuide() throws Exception {
		openPage();
	}

	private void openPage() throws Exception {
		page = start(HomePageActivity.class, new Intent().putExtra("type", "解说"));
		tap("取消");
	}

	@Test
	public void lockedStopOffersPaymentOrNeedsNetwork() throws Exception {
		// An unpaid stop opens the payment choices instead of playing.
		tap("龙门桥");
		assertTrue(Host.texts(Host.top(page)).containsAll(Arrays.asList("支付宝", "微信", "激活码", "联系代理")));
		assertNull(JieshuoFragment.mediaPlayer);
		tap("关闭");

		ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the payment dialog does not open, and a toast says why.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap("伊阙门（北门）");
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
		assertFalse(Host.texts(Host.top(page)).contains("支付宝"));
	}

	@Test
	public void purchaseRecordedForThisDeviceUnlocksStops() throws Exception {
		String serial = Build.SERIAL;
		// Build.SERIAL is set to a known value so the test can record a purchase keyed by the md5
		// of that serial followed by the package name. The finally block puts the real serial
		// back.
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SERIAL-PAID");
		try {
			server.recordPurchase(StringUtil.md5("SERIAL-PAID") + "com.talnemex.qcklmsk");
			tap("禹王池");
			assertTrue(JieshuoFragment.mediaPlayer.isPlaying());
			assertEquals("禹王池", ((TextView) page.findViewById(R.id.mp3_name)).getText().toString());
		} finally {
			ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
		}
	}

	@Test
	public void alipayToastsByResultStatus() throws Exception {
		// The first case leaves the status as it is, either the stub's starting value or the 4000
		// that AppTest's reset sets, and this must toast failure; 9000 and 8000 are then set in
		// turn.
		String[][] cases = {{null, "支付失败"}, {"9000", "支付成功"}, {"8000", "支付结果确认中"}};
		for (String[] c : cases) {
			if (c[0] != null) {
				PayTask.setResultStatus(c[0]);
			}
			tap("龙门桥");
			tap("支付宝");
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void wechatNeedsWechatThenSendsPayRequest() throws Exception {
		tap("龙门桥");
		tap("微信");
		assertEquals("没有微信无法支付", ShadowToast.getTextOfLatestToast());

		// A supported API level is set on the stub and the page is opened again, so the new value
		// is in place when the page starts.
		WXAPIFactory.setWXAppSupportAPI(0x22000001);
		openPage();
		tap("龙门桥");
		tap("微信");
		assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activationCodeIsAskedForAndRefused() throws Exception {
		tap("龙门桥");
		tap("激活码");
		tap("确定");
		assertEquals("请输入您的激活码", ShadowToast.getTextOfLatestToast());

		((TextView) Host.top(page).findViewById(R.id.jhm)).setText("ABC123");
		tap("确定");
		assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
		assertNull(ACache.get(page).getAsString("jihuoma"));
	}

	@Test
	public void contactAgentDialsTheNumber() throws Exception {
		tap("龙门桥");
		tap("联系代理");
		// Tapping the listed number starts a dial intent with a tel: URI, not a direct call.
		tap("13000000000");
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13000000000", dial.getDataString());
	}

	/**
	 * Settling after every tap lets dialogs and network replies finish before the next check.
	 */
	private void tap(String text) throws Exception {
		Host.tap(Host.top(page), text);
		Host.settle();
	}
}
