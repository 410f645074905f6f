package com.talnemex.qcklmsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.daimajia.slider.library.SliderLayout;
import com.talnemex.qcklmsk.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		for (int i = 0; i < 3; i++) {
			slider.setCurrentPosition(i, false);
			assertEquals(Arrays.asList("文殊菩萨", "多闻天王与力士", "奉先寺").get(i), slider.getCurrentSlider().getDescription());
		}
		List<String> screen = Host.texts(home.getWindow().getDecorView());
		assertTrue(screen.containsAll(Arrays.asList("[x] 攻略", "解说", "概览", "路线", "美食", "酒店", "问答", "点评")));
	}
}
