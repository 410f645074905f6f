/*
 * Robolectric tests for the two screens that hold the strategy and narration tabs. HomeActivity,
 * which the launcher opens, hides and shows fragments; HomePageActivity pages them in a ViewPager.
 * The tests check what the launcher shows, that the tab buttons switch content and background
 * colors, and that the type extra picks the first tab. They also check that a recreated
 * HomeActivity shows exactly one content fragment, and how back stops audio, then asks once more
 * before finishing every activity.
 */
package com.talnemex.qcklmsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.daimajia.slider.library.SliderLayout;
import com.talnemex.qcklmsk.activity.HomeActivity;
import com.talnemex.qcklmsk.activity.HomePageActivity;
import com.talnemex.qcklmsk.fragment.GonglueFragment;
import com.talnemex.qcklmsk.fragment.JieshuoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

	@Test
	public void launcherOpensStrategyScreen() throws Exception {
		assertEquals(HomeActivity.class.getName(), launcher().getComponent().getClassName());
		HomeActivity home = start(HomeActivity.class, launcher());

		assertTrue(home.findViewById(R.id.left_menu).isShown());
		assertTrue(home.findViewById(R.id.right_menu).isShown());
		assertTrue(((RadioButton) home.findViewById(R.id.radio_strategy)).isChecked());
		SliderLayout slider = (SliderLayout) home.findViewById(R.id.slider);
		// Each of the three slides is jumped to without animation, and its description is checked
		// in order.
		for (int i = 0; i < 3; i++) {
			slider.setCurrentPosition(i, false);
			assertEquals(Arrays.asList("文殊菩萨", "多闻天王与力士", "奉先寺").get(i), slider.getCurrentSlider().getDescription());
		}
		List<String> screen = Host.texts(home.getWindow().getDecorView());
		// The strategy tab is expected as "[x] 攻略", matching the checked radio button asserted
		// above.
		assertTrue(screen.containsAll(Arrays.asList("[x] 攻略", "解说", "概览", "路线", "美食", "酒店", "问答", "点评")));
	}

	@Test
	public void tabsSwitchFragmentsAndBackgrounds() throws Exception {
		HomeActivity home = start(HomeActivity.class, launcher());
		Fragment gonglue = fragment(home, GonglueFragment.class);

		home.findViewById(R.id.radio_narrate).performClick();
		Host.settle();
		// HomeActivity hides and shows fragments rather than replacing them. The same strategy
		// instance is only hidden here and is shown again further down.
		assertTrue(gonglue.isHidden());
		assertTrue(fragment(home, JieshuoFragment.class).getView().isShown());
		// The selected tab must get title_color_press and the other one title_color.
		assertTabColors(home, R.color.title_color, R.color.title_color_press);

		home.findViewById(R.id.radio_strategy).performClick();
		Host.settle();
		assertTrue(gonglue.getView().isShown());
		assertTrue(fragment(home, JieshuoFragment.class).isHidden());
		assertTabColors(home, R.color.title_color_press, R.color.title_color);

		HomePageActivity page = start(HomePageActivity.class, new Intent().putExtra("type", "攻略"));
		ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
		// On HomePageActivity the tabs move the pager instead: narration is page 1 and strategy is
		// page 0.
		page.findViewById(R.id.radio_narrate).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTabColors(page, R.color.title_color, R.color.title_color_press);
		page.findViewById(R.id.radio_strategy).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertTabColors(page, R.color.title_color_press, R.color.title_color);
	}

	@Test
	public void homePageOpensOnTheTypeItIsGiven() throws Exception {
		HomePageActivity page = start(HomePageActivity.class, new Intent().putExtra("type", "解说"));
		assertTrue(((RadioButton) page.findViewById(R.id.radio_narrate)).isChecked());
		assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());
		assertTrue(page.findViewById(R.id.kaichangbai).isShown());

		// HomeActivity takes the same type extra, and switching back to strategy still works
		// afterwards.
		HomeActivity home = start(HomeActivity.class, new Intent().putExtra("type", "解说"));
		assertTrue(((RadioButton) home.findViewById(R.id.radio_narrate)).isChecked());
		assertTrue(fragment(home, JieshuoFragment.class).getView().isShown());
		home.findViewById(R.id.radio_strategy).performClick();
		Host.settle();
		assertTrue(fragment(home, GonglueFragment.class).getView().isShown());
	}

	@Test
	public void recreatedHomeShowsOneScreen() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launcher()).setup();
		Host.settle();
		controller.recreate();
		Host.settle();
		int shown = 0;
		for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
			// Counts fragments added to content_fm that are not hidden; null entries in the
			// manager's list are skipped.
			if (fragment != null && fragment.isAdded() && fragment.getId() == R.id.content_fm && !fragment.isHidden()) {
				shown++;
			}
		}
		assertEquals(1, shown);
	}

	@Test
	public void backStopsAudioThenAsksTwiceBeforeClosingAll() throws Exception {
		HomeActivity home = start(HomeActivity.class, launcher());
		HomePageActivity page = start(HomePageActivity.class, new Intent().putExtra("type", "解说"));
		page.findViewById(R.id.kaichangbai).performClick();
		assertTrue(JieshuoFragment.mediaPlayer.isPlaying());

		// With audio playing, the first back press only stops it and hides the panel; the page
		// stays open.
		page.onBackPressed();
		assertEquals(null, JieshuoFragment.mediaPlayer);
		assertFalse(page.findViewById(R.id.player).isShown());
		assertFalse(page.isFinishing());

		// The second press shows a press-again toast. The third press, right after it, finishes
		// this page and the earlier HomeActivity as well.
		page.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertTrue(home.isFinishing());
	}

	/**
	 * Compares each tab's ColorDrawable background with the given color resources, strategy first
	 * and then narration.
	 */
	private static void assertTabColors(Activity activity, int strategy, int narrate) {
		assertEquals(activity.getResources().getColor(strategy), ((ColorDrawable) activity.findViewById(R.id.radio_strategy).getBackground()).getColor());
		assertEquals(activity.getResources().getColor(narrate), ((ColorDrawable) activity.findViewById(R.id.radio_narrate).getBackground()).getColor());
	}
}
