/*
 * Main screen: two radio buttons switch content_fm between GonglueFragment and JieshuoFragment,
 * with sliding menus on both sides. onCreate reads a saved index and an optional "type" extra,
 * builds the UI, places the first fragment, checks the matching button and starts a version check.
 * Tab changes go through switchContent, which hides the old fragment and adds or shows the new
 * one, so both fragments keep their state; mContent always tracks the visible one. Back stops any
 * Jieshuo playback, otherwise needs two presses within two seconds to exit.
 */
package com.talnemex.qcklmsk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.talnemex.qcklmsk.DazuApp;
import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.fragment.GonglueFragment;
import com.talnemex.qcklmsk.fragment.JieshuoFragment;
import com.talnemex.qcklmsk.fragment.MenuLeftFragment;
import com.talnemex.qcklmsk.fragment.MenuRightFragment;
import com.talnemex.qcklmsk.util.AppVersionChecker;

public class HomeActivity extends SlidingFragmentActivity implements View.OnClickListener {
	/**
	 * These public statics hold the menu and tab buttons of the most recently created
	 * HomeActivity, so other classes can reach them.
	 */
	public static SlidingMenu slidingMenu;

	public static RadioButton mradioGonglue;
	public static RadioButton mradioJieshuo;

	/**
	 * Picks the fragment first placed in content_fm: 0 gives Gonglue, 1 gives Jieshuo.
	 */
	int index = 0;

	/**
	 * Decides which tab is checked at start: "攻略" checks Gonglue, and any other string checks
	 * Jieshuo.
	 */
	private String type = "攻略";

	// Fragment
	private Fragment mContent;

	// 攻略界面
	private Fragment mGonglueFM;

	// 解说界面
	private Fragment mJieshuoFM;

	// UI
	private ImageView mLeftMenu;// 左侧滑菜单
	private ImageView mRightMenu;// 右侧滑菜单
	private RadioGroup mGroup;
	/**
	 * Created lazily in checkversion and reused across calls.
	 */
	private AppVersionChecker mVersionChecker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			index = savedInstanceState.getInt("index", 0);
		}
		Intent intent = getIntent();
		if (intent != null) {
			String extraType = intent.getStringExtra("type");
			// 没有传入类型时保留默认的攻略界面
			if (extraType != null) {
				type = extraType;
			}
		}
		// initUI must run before initSlidingMenu, which calls setChecked on the radio buttons that
		// initUI looks up.
		setContentView(R.layout.home_content_layout);
		initUI();// 初始化标题栏
		initSlidingMenu();// 初始化slidingMenu
		checkversion();
		DazuApp.getInstance().addActivity(this);
	}

	/**
	 * 检查版本更新
	 */
	private void checkversion() {
		if (mVersionChecker == null) {
			mVersionChecker = new AppVersionChecker(this);
		}
		mVersionChecker.getServerVersion();
	}

	/**
	 * Initialize UI
	 */
	private void initUI() {
		mLeftMenu = (ImageView) findViewById(R.id.left_menu);
		mRightMenu = (ImageView) findViewById(R.id.right_menu);

		mGroup = (RadioGroup) findViewById(R.id.group);
		mradioGonglue = (RadioButton) findViewById(R.id.radio_strategy);
		mradioJieshuo = (RadioButton) findViewById(R.id.radio_narrate);

		mLeftMenu.setOnClickListener(this);
		mRightMenu.setOnClickListener(this);
		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Log.e("ffff", "dddddddddddddd ==== ");
				// For example, checking radio_narrate skips this branch and resets Gonglue's
				// background, then the second branch switches to Jieshuo and marks it pressed, so
				// exactly one button is highlighted.
				if (checkedId == R.id.radio_strategy) {
					switchContent(mContent, mGonglueFM);
					mradioGonglue.setBackgroundResource(R.color.title_color_press);
					mradioJieshuo.setBackgroundResource(R.color.title_color);
				} else {
					mradioGonglue.setBackgroundResource(R.color.title_color);
				}
				if (checkedId == R.id.radio_narrate) {
					switchContent(mContent, mJieshuoFM);
					mradioJieshuo.setBackgroundResource(R.color.title_color_press);
					mradioGonglue.setBackgroundResource(R.color.title_color);
				} else {
					mradioJieshuo.setBackgroundResource(R.color.title_color);
				}
			}
		});
	}

	/**
	 * 初始化slidingMenu
	 */
	private void initSlidingMenu() {
		// /////////////////////////////////主页左右菜单栏////////////////////////////////
		mGonglueFM = new GonglueFragment();
		mJieshuoFM = new JieshuoFragment();

		switch (index) {
		case 0:
			mContent = mGonglueFM;
			break;
		case 1:
			mContent = mJieshuoFM;
			break;
		default:
			break;
		}
		// 把主页设置到content_fm的framlayout中（先于选中按钮，选中解说时由切换隐藏它；重建时替换恢复的界面）
		getSupportFragmentManager().beginTransaction().replace(R.id.content_fm, mContent).commit();
		// The listener fires on this check, so the chosen tab's fragment is hidden or shown
		// through switchContent.
		if (type.equals("攻略")) {
			mradioGonglue.setChecked(true);
		} else {
			mradioJieshuo.setChecked(true);
		}

		// 如果选择了攻略界面
		if (mradioGonglue.isChecked()) {
			mContent = mGonglueFM;
		}
		// 如果选择了解说界面
		if (mradioJieshuo.isChecked()) {
			mContent = mJieshuoFM;
		}
		// 初始化左侧菜单的布局文件
		setBehindContentView(R.layout.left_menu_layout);
		// 获取Fragment管理者
		FragmentTransaction leftfragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment fragment_left = new MenuLeftFragment();
		leftfragmentTransaction.replace(R.id.left_fm, fragment_left);
		leftfragmentTransaction.commit();

		// 获取SlidingMenu
		slidingMenu = getSlidingMenu();
		// 设置左右两侧菜单都显示
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		// 设置slidingMenu显示的位置
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 设置过度渐变颜色
		slidingMenu.setFadeDegree(0.45f);
		// 设置全屏都可以划出菜单
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// 设置过度动画不可用
		slidingMenu.setFadeEnabled(false);
		// 自带动画消失动画
		slidingMenu.setBehindScrollScale(0.45f);
		// 初始化右侧菜单的布局文件
		slidingMenu.setSecondaryMenu(R.layout.right_menu_layout);
		// 获取Fragment管理者
		FragmentTransaction rightfragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment fragment_right = new MenuRightFragment();
		rightfragmentTransaction.replace(R.id.right_fm, fragment_right);
		rightfragmentTransaction.commit();

		// Makes sure the activity opens on the content view, with both menus closed.
		slidingMenu.showContent();
	}

	/**
	 * 标题栏的响应事件
	 */
	@Override
	public void onClick(View v) {
		// Left icon opens the main menu, right icon the secondary menu with animation; other ids
		// are ignored.
		switch (v.getId()) {
		case R.id.left_menu:
			slidingMenu.showMenu();
			break;
		case R.id.right_menu:
			slidingMenu.showSecondaryMenu(true);
			break;

		default:
			break;
		}
	}

	/**
	 * Time of the last back press; exit counts presses that follow within 2000 ms of each other.
	 */
	private long exitTime = 0;
	int exit = 0;

	@Override
	public void onBackPressed() {
		// Example: first press sets exit to 1 and shows a toast; a second press 1500 ms later
		// makes it 2 and calls DazuApp's exit, but after 2500 ms the count restarts at 1.
		if (System.currentTimeMillis() - exitTime > 2000) {
			exit = 0;
		}
		exitTime = System.currentTimeMillis();
		// While Jieshuo audio plays, back only stops and releases the player and hides its view;
		// it does not count toward exiting.
		if (JieshuoFragment.mediaPlayer != null && JieshuoFragment.mediaPlayer.isPlaying()) {
			JieshuoFragment.mediaPlayer.stop();
			JieshuoFragment.mediaPlayer.release();
			JieshuoFragment.mediaPlayer = null;
			JieshuoFragment.mPlayer.setVisibility(View.GONE);
		} else {
			exit++;
			if (exit < 2) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			}
			if (exit == 2) {
				DazuApp.getInstance().exit();
			}
		}
	}

	/**
	 * Radiobutton显示不同的界面
	 * 
	 * @param from
	 * @param to
	 */
	private void switchContent(Fragment from, Fragment to) {
		// from is hidden and to is shown in one transaction, so neither fragment is destroyed when
		// tabs change.
		if (mContent != to) {
			mContent = to;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The first switch to a fragment adds it to content_fm; later switches just show it again.
		if (!to.isAdded()) {
			transaction.hide(from).add(R.id.content_fm, to).commit();
		} else {
			transaction.hide(from).show(to).commit();
		}
	}
}
