/*
 * Builds a guide screen with an auto-cycling image slider on top and six image buttons below, each
 * of which opens its own activity. onCreateView inflates the layout and hands off to initUI, which
 * looks up the views, sizes the slider and the three button rows from the display size, adds three
 * slides and registers this fragment as the buttons' click listener. onClick then picks the
 * activity from the clicked view's id. onResume starts the slider's cycling and onStop halts it.
 */
package com.talnemex.qcklmsk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.activity.DianpingActivity;
import com.talnemex.qcklmsk.activity.GailanActivity;
import com.talnemex.qcklmsk.activity.JiudianActivity;
import com.talnemex.qcklmsk.activity.LuxianActivity;
import com.talnemex.qcklmsk.activity.MeishiActivity;
import com.talnemex.qcklmsk.activity.WendaActivity;
import com.talnemex.qcklmsk.util.DisplayUtil;

public class GonglueFragment extends Fragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; initUI finds every child view through it, so it must be set
	 * before initUI runs.
	 */
	private View mView;
	private SliderLayout mSliderLayout;
	private ImageButton mBtnGailan;
	private ImageButton mBtnLuxian;
	private ImageButton mBtnMeishi;
	private ImageButton mBtnJiudian;
	private ImageButton mBtnWenda;
	private ImageButton mBtnDianping;

	private LinearLayout btn;

	private LinearLayout b1;
	private LinearLayout b2;
	private LinearLayout b3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mView = inflater.inflate(R.layout.gonglue_fm_layout, container, false);
		initUI();
		return mView;
	}

	private void initUI() {
		mSliderLayout = (SliderLayout) mView.findViewById(R.id.slider);
		mBtnGailan = (ImageButton) mView.findViewById(R.id.gailan);
		mBtnLuxian = (ImageButton) mView.findViewById(R.id.luxian);
		mBtnMeishi = (ImageButton) mView.findViewById(R.id.meishi);
		mBtnJiudian = (ImageButton) mView.findViewById(R.id.jiudian);
		mBtnWenda = (ImageButton) mView.findViewById(R.id.wenda);
		mBtnDianping = (ImageButton) mView.findViewById(R.id.dianping);

		btn = (LinearLayout) mView.findViewById(R.id.btn);
		b1 = (LinearLayout) mView.findViewById(R.id.b1);
		b2 = (LinearLayout) mView.findViewById(R.id.b2);
		b3 = (LinearLayout) mView.findViewById(R.id.b3);

		// The size comes from the default display in pixels, so it is the whole screen, not the
		// area given to this fragment.
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		System.err.println("屏幕height = " + height);

		// The slider keeps a fixed ratio to the screen width, e.g. width 1080 gives (int) 723.6 =
		// 723 pixels.
		int sliderHeight = (int) (width * 0.67); //mSliderLayout高度
		
		// The slider's share of the screen height, used as its layout weight; e.g. 723 / 1920 is
		// about 0.377.
		float weight = (float) sliderHeight / height;
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				width,
				sliderHeight,weight);
		mSliderLayout.setLayoutParams(llp);
		

		// The three rows split the height left after the slider and 110dp, with integer division
		// dropping any remainder. For example, if dp2px returns 330: (1920 - 723 - 330) / 3 = 289
		// pixels per row. The same params object is set on all three rows.
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (height - sliderHeight - DisplayUtil.dp2px(getActivity(), 110)) /3);
		b1.setLayoutParams(llp2);
		b2.setLayoutParams(llp2);
		b3.setLayoutParams(llp2);

		// Each slide shows a caption over a center-cropped image; the click listeners do nothing.
		TextSliderView textSliderView = new TextSliderView(getActivity());
		// slides shown in the SliderLayout
		textSliderView
				.description("文殊菩萨")
				.image(R.mipmap.dt01)
				.setScaleType(BaseSliderView.ScaleType.CenterCrop)
				.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {
					}
				});

		TextSliderView textSliderView2 = new TextSliderView(getActivity());
		textSliderView2
				.description("多闻天王与力士").image(R.mipmap.dt02)
				.setScaleType(BaseSliderView.ScaleType.CenterCrop)
				.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {
					}
				});

		TextSliderView textSliderView3 = new TextSliderView(getActivity());
		textSliderView3
				.description("奉先寺").image(R.mipmap.dt03)
				.setScaleType(BaseSliderView.ScaleType.CenterCrop)
				.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {
					}
				});

		// Slides appear in the order they are added.
		mSliderLayout.addSlider(textSliderView);
		mSliderLayout.addSlider(textSliderView2);
		mSliderLayout.addSlider(textSliderView3);

		mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
		mSliderLayout
				.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
		mSliderLayout.setCustomAnimation(new DescriptionAnimation());
		// Five seconds between automatic slide changes.
		mSliderLayout.setDuration(5000);

		// All six buttons share this fragment as their listener, and onClick tells them apart by
		// view id.
		mBtnGailan.setOnClickListener(this);
		mBtnLuxian.setOnClickListener(this);
		mBtnMeishi.setOnClickListener(this);
		mBtnJiudian.setOnClickListener(this);
		mBtnWenda.setOnClickListener(this);
		mBtnDianping.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any id not listed falls to the default branch, and nothing happens.
		switch (v.getId()) {
		case R.id.gailan:
			Intent intent = new Intent(getActivity(), GailanActivity.class);
			startActivity(intent);
			break;
		case R.id.luxian:
			Intent luxianIntent = new Intent(getActivity(),
					LuxianActivity.class);
			startActivity(luxianIntent);
			break;
		case R.id.meishi:
			Intent meishiIntent = new Intent(getActivity(),
					MeishiActivity.class);
			startActivity(meishiIntent);
			break;
		case R.id.jiudian:
			Intent jiudianIntent = new Intent(getActivity(),
					JiudianActivity.class);
			startActivity(jiudianIntent);
			break;
		case R.id.wenda:
			Intent wendaIntent = new Intent(getActivity(), WendaActivity.class);
			startActivity(wendaIntent);
			break;
		case R.id.dianping:
			Intent dianpingIntent = new Intent(getActivity(),
					DianpingActivity.class);
			startActivity(dianpingIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cycling starts each time the fragment resumes and is paired with stopAutoCycle in
		// onStop, so the slider does not keep advancing while the fragment is stopped.
		mSliderLayout.startAutoCycle();
	}

	@Override
	public void onStop() {
		// Cycling is stopped before the superclass handles the stop.
		mSliderLayout.stopAutoCycle();
		super.onStop();
	}
}
