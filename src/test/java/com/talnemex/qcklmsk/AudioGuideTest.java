/*
 * Robolectric tests for the narration tab of HomePageActivity, opened before each test with the
 * type extra set to 解说. They check the stop list against TOUR, then drive the player panel through
 * its buttons, list taps and seek bar. Player state is read from the static
 * JieshuoFragment.mediaPlayer, which AppTest's reset sets back to null after each test. A create
 * listener on ShadowMediaPlayer counts every player made, so the test can check that each one ends
 * released. The last test pins how showTimeCount formats milliseconds.
 */
package com.talnemex.qcklmsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnemex.qcklmsk.activity.HomePageActivity;
import com.talnemex.qcklmsk.bean.JieshuoBean;
import com.talnemex.qcklmsk.fragment.JieshuoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class AudioGuideTest extends AppTest {

	/**
	 * Stop names in the order the adapter must list them. The wrap test relies on the first entry
	 * and the last two, and the release test relies on its size of 28.
	 */
	private static final List<String> TOUR = Arrays.asList("开场白", "龙门桥", "伊阙门（北门）", "禹王池", "潜溪寺", "十字卷碑（陈抟碑）",
			"宾阳三洞（宾阳中洞）", "宾阳三洞（宾阳北洞）", "宾阳三洞（宾阳南洞）", "敬善寺", "摩崖三佛龛", "双窟（双洞）", "万佛洞", "惠简洞", "莲花洞",
			"唐字洞", "魏字洞", "奉先寺（卢舍那大像龛）", "药方洞", "古阳洞", "火烧洞", "黄甫公窟（石窟寺）", "八作司洞", "路洞", "净土堂", "龙华寺",
			"极南洞", "结束语");

	private HomePageActivity page;

	@Before
	public void openAudioGuide() throws Exception {
		page = start(HomePageActivity.class, new Intent().putExtra("type", "解说"));
	}

	@Test
	public void listsTheStopsInTourOrder() {
		ListAdapter adapter = ((ListView) page.findViewById(R.id.list)).getAdapter();
		assertEquals(TOUR.size(), adapter.getCount());
		for (int i = 0; i < TOUR.size(); i++) {
			View row = adapter.getView(i, null, null);
			assertEquals(TOUR.get(i), ((TextView) row.findViewById(R.id.jingdian_name)).getText().toString());
			// Every row must show the same length, matching the shared Host.CLIP_LENGTH; only row
			// 0 shows the shiting view.
			assertEquals("00:03:05", ((TextView) row.findViewById(R.id.mp3_dur)).getText().toString());
			assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.shiting).getVisibility());
			assertEquals(Host.CLIP_LENGTH, ((JieshuoBean) adapter.getItem(i)).getDuration());
		}
	}

	@Test
	public void introButtonAndFirstItemPlayTheIntro() throws Exception {
		page.findViewById(R.id.kaichangbai).performClick();
		assertPlaying("开场白");
		assertEquals(R.raw.kaichangbai, shadowOf(JieshuoFragment.mediaPlayer).getSourceResId());
		// A second click on the intro button while it plays works as a stop: the shared player
		// becomes null and the panel hides.
		page.findViewById(R.id.kaichangbai).performClick();
		assertNull(JieshuoFragment.mediaPlayer);
		assertFalse(page.findViewById(R.id.player).isShown());

		Host.tap(page.findViewById(R.id.list), "开场白");
		assertPlaying("开场白");
	}

	@Test
	public void playerControlsPauseSeekCountAndClose() throws Exception {
		page.findViewById(R.id.kaichangbai).performClick();
		page.findViewById(R.id.pause).performClick();
		assertFalse(JieshuoFragment.mediaPlayer.isPlaying());
		assertEquals(R.mipmap.start, shadowOf(page.findViewById(R.id.pause).getBackground()).getCreatedFromResId());
		page.findViewById(R.id.pause).performClick();
		assertTrue(JieshuoFragment.mediaPlayer.isPlaying());
		assertEquals(R.mipmap.pause, shadowOf(page.findViewById(R.id.pause).getBackground()).getCreatedFromResId());

		SeekBar seek = (SeekBar) page.findViewById(R.id.jindu);
		// The pressed state is held around the change, as during a drag. Progress 50 is checked
		// against half of CLIP_LENGTH within 100 ms, so the bar is read as a percentage of the
		// clip.
		seek.setPressed(true);
		seek.setProgress(50);
		seek.setPressed(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Host.CLIP_LENGTH / 2, JieshuoFragment.mediaPlayer.getCurrentPosition(), 100);
		// After settling, the elapsed label must match 00:01:3x, which fits half of a clip shown
		// as 00:03:05 (about 1:32).
		Host.settle();
		assertTrue(((TextView) page.findViewById(R.id.player).findViewById(R.id.mp3_dur)).getText().toString().matches("00:01:3\\d"));

		page.findViewById(R.id.close).performClick();
		assertNull(JieshuoFragment.mediaPlayer);
		assertFalse(page.findViewById(R.id.player).isShown());
	}

	@Test
	public void nextAndBackStepThroughTheListAndWrap() throws Exception {
		page.findViewById(R.id.kaichangbai).performClick();
		// Back from the intro stop wraps to the last stop, and next from the last stop wraps to
		// the intro. Once the intro plays again, the next button must not be shown.
		page.findViewById(R.id.back).performClick();
		assertPlaying("结束语");
		page.findViewById(R.id.back).performClick();
		assertPlaying("极南洞");
		page.findViewById(R.id.next).performClick();
		page.findViewById(R.id.next).performClick();
		assertPlaying("开场白");
		assertFalse(page.findViewById(R.id.next).isShown());
	}

	@Test
	public void playersAreReleasedWhenDoneWith() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// The listener is set before the page is started again, so players created while that page
		// loads its list are counted as well.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		page = start(HomePageActivity.class, new Intent().putExtra("type", "解说"));
		page.findViewById(R.id.kaichangbai).performClick();
		page.findViewById(R.id.pause).performClick();
		page.findViewById(R.id.kaichangbai).performClick();
		page.findViewById(R.id.pause).performClick();
		Host.tap(page.findViewById(R.id.list), "开场白");
		page.findViewById(R.id.close).performClick();

		// With 28 stops the page must have created 28 + 3 = 31 players, and each must have reached
		// END, meaning it was released.
		assertEquals(TOUR.size() + 3, players.size());
		for (MediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void timeCountFormatsHoursMinutesSeconds() {
		JieshuoFragment fragment = fragment(page, JieshuoFragment.class);
		// 59999 ms still shows 59 s, and 3723000 ms is 1 h 2 min 3 s. 359999999 ms is the largest
		// value shown as 99:59:59; 360000000 ms is exactly 100 hours and comes out as all zeros.
		assertEquals("00:00:00", fragment.showTimeCount(0));
		assertEquals("00:00:59", fragment.showTimeCount(59999));
		assertEquals("01:02:03", fragment.showTimeCount(3723000));
		assertEquals("99:59:59", fragment.showTimeCount(359999999));
		assertEquals("00:00:00", fragment.showTimeCount(360000000));
	}

	/**
	 * Passes only when the shared player is playing, the panel is on screen and its title names
	 * the given stop.
	 */
	private void assertPlaying(String name) {
		assertTrue(JieshuoFragment.mediaPlayer.isPlaying());
		assertTrue(page.findViewById(R.id.player).isShown());
		assertEquals(name, ((TextView) page.findViewById(R.id.mp3_name)).getText().toString());
	}
}
