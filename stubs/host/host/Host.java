/*
 * The host's part of running the app here, where Robolectric stands in for the device: the server
 * stand-in on this machine (its address handed to the app through the qcklmsk.server setting), the
 * length a device's decoder would report for the bundled clips, mounted external storage, and the
 * user's side of the screen (waiting for work in flight, reading the screen, tapping a visible text).
 * Used by the start command (Start) and by the tests.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class Host {

	/** The length the host reports for every bundled clip (the clips themselves are blank placeholders). */
	public static final int CLIP_LENGTH = 185000;

	/** The stand-in server's version record. */
	public static final File VERSION_FILE = new File("stubs/host/version.json");

	private static AppServer sServer;

	public static synchronized AppServer boot() throws Exception {
		if (sServer == null) {
			sServer = new AppServer(VERSION_FILE);
			System.setProperty("qcklmsk.server", sServer.url());
		}
		// Every data source, whatever file it names, reports this same length and prepares with no
		// delay, where a device's player reads the length from the clip itself and takes time to
		// prepare it.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP_LENGTH, 0));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return sServer;
	}

	/**
	 * Lets work in flight finish (server calls, threads, delayed messages, scrolling): 1.5 s pass, 4.5 s on the
	 * app's clock, longer while a background task still runs, and the windows are drawn each frame as a
	 * device's screen would draw them.
	 */
	public static void settle() throws InterruptedException {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 30 || (i < 300 && tasks.getActiveCount() > 0); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
			for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
				if (window.getWidth() > 0 && window.getHeight() > 0) {
					window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
				}
			}
		}
	}

	/** The root of what the user sees on top: the latest showing dialog, else the activity. */
	public static View top(Activity activity) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return activity.getWindow().getDecorView();
	}

	/** The visible texts and icon descriptions, in screen order; a checked tab is marked [x]. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		for (View shown : shown(view, new ArrayList<>())) {
			CharSequence text = label(shown);
			if (text != null && text.length() > 0) {
				boolean checked = shown instanceof CompoundButton && ((CompoundButton) shown).isChecked();
				texts.add((checked ? "[x] " : "") + text);
			}
		}
		return texts;
	}

	/** The views the user sees: visible, and not scrolled sideways out of their parent (other pages of a pager). */
	private static List<View> shown(View view, List<View> views) {
		if (view.getVisibility() == View.VISIBLE) {
			views.add(view);
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					View child = group.getChildAt(i);
					if (group.getWidth() == 0 || child.getWidth() == 0 || (child.getRight() > group.getScrollX() && child.getLeft() < group.getScrollX() + group.getWidth())) {
						shown(child, views);
					}
				}
			}
		}
		return views;
	}

	private static CharSequence label(View view) {
		return view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
	}

	/** Taps the topmost visible view showing the text (a list row is tapped as an item of its list). */
	public static void tap(View root, String text) {
		List<View> views = shown(root, new ArrayList<>());
		View view = null;
		for (View shown : views) {
			if (text.contentEquals(String.valueOf(label(shown)))) {
				view = shown;
			}
		}
		if (view == null) {
			throw new IllegalArgumentException("not on the screen: " + text);
		}
		for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
			if (child.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) child.getParent();
				int position = list.getPositionForView(child);
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				return;
			}
			if (child.isClickable()) {
				child.performClick();
				return;
			}
		}
		// a word laid over a control passes the tap on to the topmost control under its centre, as a touch would
		int[] at = new int[2];
		view.getLocationInWindow(at);
		int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
		View under = null;
		for (View shown : views) {
			shown.getLocationInWindow(at);
			if (shown.isClickable() && x >= at[0] && x < at[0] + shown.getWidth() && y >= at[1] && y < at[1] + shown.getHeight()) {
				under = shown;
			}
		}
		if (under != null) {
			under.performClick();
		}
	}
}
