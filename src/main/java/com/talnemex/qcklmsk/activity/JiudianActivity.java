/*
 * Shows a screen titled 酒店 whose body is a JiudianFragment in R.id.content_fm, with a left and a
 * right sliding menu, each filled by its own fragment. onCreate sets the layout, wires the title
 * and the two menu buttons in initUI, then initSlidingMenu commits the content fragment and both
 * menus. switchContent later replaces the body and brings the content back to the front.
 */
package com.talnemex.qcklmsk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.talnemex.qcklmsk.DazuApp;
import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.fragment.JiudianFragment;
import com.talnemex.qcklmsk.fragment.MenuLeftFragment;
import com.talnemex.qcklmsk.fragment.MenuRightFragment;

public class JiudianActivity extends SlidingFragmentActivity implements View.OnClickListener{
	private ImageView mLeftMenu;
	private ImageView mRightMenu;
	/**
	 * Holds the fragment most recently placed in content_fm, by initSlidingMenu or by
	 * switchContent.
	 */
	private Fragment mContent;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_layout);
		initUI();
		initSlidingMenu();
		DazuApp.getInstance().addActivity(this);

	}
	private void initUI() 
	{
		mTitle = (TextView)findViewById(R.id.title);
		mLeftMenu = (ImageView)findViewById(R.id.left_menu);
		mRightMenu = (ImageView)findViewById(R.id.right_menu);
		mLeftMenu.setOnClickListener(this);
		mRightMenu.setOnClickListener(this);
		mTitle.setText("酒店");
	}
	private void initSlidingMenu() 
	{
		// The content fragment is committed first. The two menu fragments follow in separate
		// transactions.
		mContent = new JiudianFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.content_fm, mContent)
		.commit();
		setBehindContentView(R.layout.left_menu_layout);
	    FragmentTransaction leftfragmentTransaction = getSupportFragmentManager().beginTransaction(); 
	    Fragment fragment_left = new MenuLeftFragment();   
        leftfragmentTransaction.replace(R.id.left_fm, fragment_left);  
        leftfragmentTransaction.commit(); 
		/**
		 * 设置左右滑菜单项
		 */
		slidingMenu = getSlidingMenu();  
        // Both menus are enabled, a swipe anywhere opens them, fading is off, and the menu slides
        // at 0.45 of the content's speed.
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);  
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);  
        slidingMenu.setFadeDegree(0.45f);  
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);  
        slidingMenu.setFadeEnabled(false);  
        slidingMenu.setBehindScrollScale(0.45f);  
        slidingMenu.setSecondaryMenu(R.layout.right_menu_layout);   
        FragmentTransaction rightfragmentTransaction = getSupportFragmentManager().beginTransaction(); 
        Fragment fragment_right = new MenuRightFragment();   
        rightfragmentTransaction.replace(R.id.right_fm, fragment_right);  
        rightfragmentTransaction.commit(); 

	}

	/**
	 * Static for this class, so each new JiudianActivity overwrites it. onClick opens the menus
	 * through it.
	 */
	public static SlidingMenu slidingMenu;
	private TextView mTitle;
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId()) 
		{
		case R.id.left_menu:
			slidingMenu.showMenu();
			break;
		case R.id.right_menu:
			// true animates the right menu open. Clicks from any other view do nothing.
			slidingMenu.showSecondaryMenu(true);
			break;
		}
		
	}

	 /**
	  * Replaces the body fragment and calls showContent, so an open menu slides away and the new
	  * content is visible.
	  */
	 public void switchContent(Fragment fragment) 
	{
		mContent = fragment;
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.content_fm, fragment)
		.commit();
		getSlidingMenu().showContent();
	 }
}
