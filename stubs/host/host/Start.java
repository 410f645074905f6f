/*
 * The start command's launcher (see README): starts the app from its launcher activity, as a device's
 * launcher icon would, with Robolectric as the host, and prints what the screen shows. The setting
 * "taps" (comma separated) lists what the user then does, in order: tap a visible text or icon
 * description, 返回 for the back key, or 输入 followed by text to type into the field on top; the screen
 * is printed after each, with the dialogs, toasts and the update download it queues.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talnemex.qcklmsk.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {

	private Toast mShownToast;
	private int mDialogs;
	private long mDownload = -1;

	@Test
	public void start() throws Exception {
		Host.boot();
		Application app = RuntimeEnvironment.getApplication();
		Deque<Activity> stack = new ArrayDeque<>();
		stack.push(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
		show(stack);
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty() || stack.isEmpty()) {
				continue;
			}
			System.out.println("==== " + tap + " ====");
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (tap.equals("返回") && dialog != null && dialog.isShowing()) {
				dialog.onBackPressed();
			} else if (tap.equals("返回")) {
				stack.peek().onBackPressed();
			} else if (tap.startsWith("输入")) {
				for (View field : Host.top(stack.peek()).getFocusables(View.FOCUS_FORWARD)) {
					if (field instanceof EditText) {
						((EditText) field).setText(tap.substring(2));
					}
				}
			} else {
				try {
					Host.tap(Host.top(stack.peek()), tap);
				} catch (IllegalArgumentException e) {
					System.out.println(e.getMessage());
					return;
				}
			}
			Host.settle();
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
				if (next.getComponent() != null) {
					stack.push(launch(next));
				} else {
					// An intent that names no component is only printed here and no activity is
					// pushed, where a device would resolve it to a matching app and open that app.
					System.out.println("打开: " + next);
				}
			}
			while (!stack.isEmpty() && stack.peek().isFinishing()) {
				stack.pop();
			}
			show(stack);
		}
	}

	private static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		Host.settle();
		return activity;
	}

	private void show(Deque<Activity> stack) {
		if (stack.isEmpty()) {
			System.out.println("(应用已退出)");
			return;
		}
		View screen = stack.peek().getWindow().getDecorView();
		System.out.println(stack.peek().getClass().getSimpleName() + ": " + String.join(" | ", Host.texts(screen)));
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = 0; i < dialogs.size(); i++) {
			if (i >= mDialogs || dialogs.get(i).isShowing()) {
				System.out.println("对话框: " + String.join(" | ", Host.texts(dialogs.get(i).getWindow().getDecorView()))
						+ (dialogs.get(i).isShowing() ? "" : " (已自行关闭)"));
			}
		}
		mDialogs = dialogs.size();
		long download = SharedPreUtil.getDownloadId(stack.peek());
		if (download != mDownload) {
			mDownload = download;
			DownloadManager downloads = (DownloadManager) stack.peek().getSystemService(Context.DOWNLOAD_SERVICE);
			System.out.println("下载: " + shadowOf(shadowOf(downloads).getRequest(download)).getUri());
		}
		if (ShadowToast.getLatestToast() != mShownToast) {
			mShownToast = ShadowToast.getLatestToast();
			System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
