/*
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), which no registry serves: a small
 * working replacement written from this app's calls. The content, the left (behind) menu and the right
 * (secondary) menu all live in the activity's window; showing a menu lays it over the content, leaving
 * the behind offset of the content uncovered. It has no drag gesture, fade or scroll animation.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int LEFT_RIGHT = 2;

	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View mMenu;
	private View mSecondaryMenu;
	private int mMode = LEFT;
	private int mBehindOffset;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(int layoutResID) {
		addView(LayoutInflater.from(getContext()).inflate(layoutResID, this, false), 0);
	}

	public void setMenu(int layoutResID) {
		mMenu = addMenu(layoutResID, Gravity.LEFT);
	}

	public void setSecondaryMenu(int layoutResID) {
		mSecondaryMenu = addMenu(layoutResID, Gravity.RIGHT);
	}

	private View addMenu(int layoutResID, int gravity) {
		View menu = LayoutInflater.from(getContext()).inflate(layoutResID, this, false);
		menu.setVisibility(View.GONE);
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
		setOffset(menu);
		return menu;
	}

	private void setOffset(View menu) {
		if (menu != null) {
			LayoutParams params = (LayoutParams) menu.getLayoutParams();
			if (params.gravity == Gravity.RIGHT) {
				params.leftMargin = mBehindOffset;
			} else {
				params.rightMargin = mBehindOffset;
			}
			menu.setLayoutParams(params);
		}
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setBehindOffsetRes(int resID) {
		mBehindOffset = getResources().getDimensionPixelSize(resID);
		setOffset(mMenu);
		setOffset(mSecondaryMenu);
	}

	// 以下几项只影响拖动和动画效果，这个替代实现没有拖动和动画
	public void setFadeDegree(float degree) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setFadeEnabled(boolean enabled) {
	}

	public void setBehindScrollScale(float scale) {
	}

	public void showMenu() {
		show(mMenu, mSecondaryMenu);
	}

	public void showSecondaryMenu(boolean animate) {
		if (mMode == LEFT_RIGHT) {
			show(mSecondaryMenu, mMenu);
		}
	}

	public void showContent() {
		show(null, mMenu);
		show(null, mSecondaryMenu);
	}

	private void show(View shown, View hidden) {
		if (hidden != null) {
			hidden.setVisibility(View.GONE);
		}
		if (shown != null) {
			shown.setVisibility(View.VISIBLE);
			shown.bringToFront();
		}
	}
}
