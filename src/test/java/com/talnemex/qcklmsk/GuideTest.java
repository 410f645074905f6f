/*
 * Robolectric tests that walk the guide's content screens from the home screen and its side menus.
 * Each flow starts HomeActivity or a content activity and taps 取消 where the update dialog appears
 * first. It then taps views by their text through Host, reads the intent that was started and
 * starts that activity itself to check its title and text. List screens are checked by building
 * every adapter row, and reviews are scored by counting star views drawn with the full-star image.
 * The cache and download messages are checked to close by themselves about a second after they
 * appear.
 */
package com.talnemex.qcklmsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnemex.qcklmsk.activity.AboutUsActivity;
import com.talnemex.qcklmsk.activity.BanquanActivity;
import com.talnemex.qcklmsk.activity.DianpingActivity;
import com.talnemex.qcklmsk.activity.GailanActivity;
import com.talnemex.qcklmsk.activity.HomeActivity;
import com.talnemex.qcklmsk.activity.HomePageActivity;
import com.talnemex.qcklmsk.activity.JiudianActivity;
import com.talnemex.qcklmsk.activity.LuxianActivity;
import com.talnemex.qcklmsk.activity.MeishiActivity;
import com.talnemex.qcklmsk.activity.WendaActivity;
import com.talnemex.qcklmsk.adapter.DianpingAdapter;
import com.talnemex.qcklmsk.bean.DianpingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppTest {

	@Test
	public void sixButtonsOpenTheirScreens() throws Exception {
		HomeActivity home = start(HomeActivity.class, launcher());
		// Launching shows the update offer first; cancelling it lets the taps below reach the home
		// buttons.
		Host.tap(Host.top(home), "取消");

		Activity gailan = open(home, "概览", GailanActivity.class, "概览");
		assertEquals(gailan.getString(R.string.gailan_text), text(gailan, R.id.text));
		Activity luxian = open(home, "路线", LuxianActivity.class, "路线");
		assertTrue(text(luxian, R.id.text).contains("龙门桥 → 伊阙门（北门） → 禹王池 → 潜溪寺"));
		Activity jiudian = open(home, "酒店", JiudianActivity.class, "酒店");
		assertEquals(jiudian.getString(R.string.jiudian_text), text(jiudian, R.id.text));

		// Row 1 shows two phone numbers while row 0 hides its second phone view, so both row
		// layouts are covered.
		List<View> restaurants = rows(open(home, "美食", MeishiActivity.class, "美食"));
		assertEquals(7, restaurants.size());
		assertEquals("真不同饭店(中州东路店)", text(restaurants.get(1), R.id.name));
		assertEquals("电话：0379-63952609", text(restaurants.get(1), R.id.phone));
		assertEquals("电话：0379-63952338", text(restaurants.get(1), R.id.phone2));
		assertEquals(View.GONE, restaurants.get(0).findViewById(R.id.phone2).getVisibility());

		List<View> questions = rows(open(home, "问答", WendaActivity.class, "问答"));
		assertEquals(7, questions.size());
		assertEquals("问：从洛阳火车站到龙门石窟要怎么走？", text(questions.get(1), R.id.question));
		assertEquals("答：乘坐81路，经过27站，到达龙门石窟站。", text(questions.get(1), R.id.answer));

		Activity dianping = open(home, "点评", DianpingActivity.class, "点评");
		List<View> reviews = rows(dianping);
		assertEquals(6, reviews.size());
		// Row 2 is rated 5, 4 and 3, whose average is 4, and it shows four stars. A review rated 1
		// on all three scores, built straight into a DianpingAdapter, must show one star, the
		// lowest case.
		assertEquals(5, stars(reviews.get(0)));
		assertEquals(4, stars(reviews.get(2)));
		DianpingBean low = new DianpingBean();
		low.setJingse(1);
		low.setQuwei(1);
		low.setXingjiabi(1);
		assertEquals(1, stars(new DianpingAdapter(dianping, Arrays.asList(low)).getView(0, null, null)));
		assertEquals("2016-10", text(reviews.get(2), R.id.date));
		assertEquals("景色:5    趣味:4    性价比:3", text(reviews.get(2), R.id.text));
	}

	@Test
	public void rightMenuOpensScreensOrOnlyCloses() throws Exception {
		GailanActivity gailan = start(GailanActivity.class, new Intent());
		Host.tap(Host.top(gailan), "右侧菜单");
		assertTrue(gailan.findViewById(R.id.right_fm).isShown());
		// Choosing the screen that is already open only closes the menu and starts nothing.
		Host.tap(Host.top(gailan), "概览");
		assertFalse(gailan.findViewById(R.id.right_fm).isShown());
		assertNull(shadowOf(gailan).getNextStartedActivity());

		// Each entry pairs a menu label with the activity it must start; both 攻略 and 解说 lead to
		// HomePageActivity.
		String[][] entries = {{"攻略", HomePageActivity.class.getName()}, {"解说", HomePageActivity.class.getName()},
				{"路线", LuxianActivity.class.getName()}, {"美食", MeishiActivity.class.getName()}, {"酒店", JiudianActivity.class.getName()},
				{"问答", WendaActivity.class.getName()}, {"点评", DianpingActivity.class.getName()}};
		for (String[] entry : entries) {
			// The menu is opened again before each choice, since a choice closes it, as checked
			// above for 概览.
			Host.tap(Host.top(gailan), "右侧菜单");
			Host.tap(Host.top(gailan), entry[0]);
			Intent next = shadowOf(gailan).getNextStartedActivity();
			assertEquals(entry[1], next.getComponent().getClassName());
		}

		// On HomePageActivity, picking 解说 switches the tab in place: the menu closes, the static
		// mradioJieshuo button is checked and no activity starts.
		HomePageActivity page = start(HomePageActivity.class, new Intent().putExtra("type", "攻略"));
		Host.tap(Host.top(page), "取消");
		Host.tap(Host.top(page), "右侧菜单");
		Host.tap(Host.top(page), "解说");
		assertFalse(page.findViewById(R.id.right_fm).isShown());
		assertTrue(HomePageActivity.mradioJieshuo.isChecked());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void leftMenuHomeAboutClearAndDownload() throws Exception {
		// The controller is kept so the activity can be destroyed later while a download message
		// is still pending.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launcher()).setup();
		Host.settle();
		HomeActivity home = controller.get();
		Host.tap(Host.top(home), "取消");
		Host.tap(Host.top(home), "左侧菜单");
		Host.tap(Host.top(home), "首页");
		// 首页 in the left menu starts HomePageActivity with type 攻略.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("攻略", next.getStringExtra("type"));
		Host.tap(Host.top(home), "关于我们");
		assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		Host.tap(Host.top(home), "清除缓存");
		// Clearing shows a progress message first, then the success message once the background
		// work has finished.
		assertTrue(Host.texts(Host.top(home)).contains("清理缓存中..."));
		assertClosesItself(home, "清理成功");
		Host.tap(Host.top(home), "下载");
		assertClosesItself(home, "已下载!");

		// A second download is left pending while the activity is paused, stopped and destroyed.
		// Sleeping past its delay and then idling the looper runs that late work against the
		// destroyed screen, and the test fails if it throws.
		Host.tap(Host.top(home), "下载");
		controller.pause().stop().destroy();
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aboutUsLeadsToCopyright() throws Exception {
		AboutUsActivity about = start(AboutUsActivity.class, new Intent());
		assertEquals("关于我们", text(about, R.id.title));
		Host.tap(Host.top(about), "版权信息");
		Intent next = shadowOf(about).getNextStartedActivity();
		Activity banquan = start(BanquanActivity.class, next);
		assertEquals("版权信息", text(banquan, R.id.title));
		assertEquals(banquan.getString(R.string.banquan_text), text(banquan, R.id.text));
	}

	/** Taps a button, and opens the screen it starts; checks the screen and its title. */
	private static Activity open(Activity from, String button, Class<? extends Activity> type, String title) throws Exception {
		Host.tap(Host.top(from), button);
		// getNextStartedActivity removes the intent it returns, so each button's start is read
		// exactly once.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		Activity screen = start(type, next);
		assertEquals(title, text(screen, R.id.title));
		return screen;
	}

	/**
	 * Every row is built from the adapter with no parent, so rows past the visible part of the
	 * list are checked too.
	 */
	private static List<View> rows(Activity screen) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.list)).getAdapter();
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, null));
		}
		return rows;
	}

	/**
	 * Only children of xingxing whose background came from R.mipmap.x01 are counted; any other
	 * star image adds nothing.
	 */
	private static int stars(View review) {
		ViewGroup stars = (ViewGroup) review.findViewById(R.id.xingxing);
		int full = 0;
		for (int i = 0; i < stars.getChildCount(); i++) {
			if (shadowOf(stars.getChildAt(i).getBackground()).getCreatedFromResId() == R.mipmap.x01) {
				full++;
			}
		}
		return full;
	}

	/**
	 * The search starts at the decor view, so any view in the window can be found.
	 */
	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void assertClosesItself(Activity activity, String message) throws Exception {
		// Sleeps past the background delay of about a second, then runs the main looper so the
		// posted message shows. The dialog must still be up then and must close after a further
		// 1000 ms of looper time.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(Host.texts(Host.top(activity)).contains(message));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(dialog.isShowing());
	}
}
