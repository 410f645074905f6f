package com.talnemex.qcklmsk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.talnemex.qcklmsk.fragment.JieshuoFragment;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppServer;
import host.Host;

/**
 * Runs each test with the host ready (server stand-in, clip lengths), and undoes the app's static
 * state and the stand-ins' test settings afterwards.
 */
public abstract class AppTest {

	protected AppServer server;

	@Before
	public void boot() throws Exception {
		// Each test gets a fresh host; the server handle lets tests record purchases or swap the
		// version file.
		server = Host.boot();
	}

	@After
	public void reset() {
		// These are static, so they outlive the test's activities; without this reset one test's
		// player, payment result or WeChat level would carry into the next.
		JieshuoFragment.mediaPlayer = null;
		PayTask.setResultStatus("4000");
		WXAPIFactory.setWXAppSupportAPI(0);
	}

	/** Starts an activity as the system would, and lets its first work (the update check) finish. */
	protected static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
		// setup() runs create, start and resume; settle then lets the update check's response
		// arrive before any assertion.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		Host.settle();
		return activity;
	}

	/** The activity's fragment of the given type. */
	protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		// Null when no fragment of that type is added.
		return null;
	}

	/** The launcher's intent for the app, as the manifest declares it. */
	protected static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.talnemex.qcklmsk");
	}
}
