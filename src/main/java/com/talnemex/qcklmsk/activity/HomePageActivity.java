/*
 * Runs the main screen: a two-page ViewPager switched by a two-button RadioGroup, with a sliding
 * menu on each side that holds its own fragment. onCreate takes the starting tab from the
 * launching Intent's "type" extra, builds the views in initUI, then initSlidingMenu checks the
 * matching button, which fires the group listener that recolours both buttons and moves the pager.
 * The back key first stops any audio playing in JieshuoFragment. Otherwise it needs two presses
 * within two seconds to exit the app.
 */
package com.talnemex.qcklmsk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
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

public class HomePageActivity extends SlidingFragmentActivity implements View.OnClickListener{
	
	private ImageView mLeftMenu;
	private ImageView mRightMenu;
	private RadioGroup mGroup;
	private ViewPager mViewPager;
	
	public static RadioButton mradioGonglue;
	public static RadioButton mradioJieshuo;
	
	private AppVersionChecker mVersionChecker;
	
	int index = 0;
	/**
	 * Picks the starting tab: the literal 攻略 opens page 0 and any other value opens page 1.
	 * onCreate overwrites it with the Intent's "type" extra.
	 */
	private String type = "攻略";
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			index = savedInstanceState.getInt("index",0);
		}
		Intent intent = getIntent();
		if(intent != null) {
			type = intent.getStringExtra("type");
		}
		
		setContentView(R.layout.home_layout);
		// initUI must run before initSlidingMenu, which reads the radio buttons and pager and
		// relies on the check listener registered in initUI.
		initUI();
		initSlidingMenu();
		checkversion();
		DazuApp.getInstance().addActivity(this);

	}
	
	private void checkversion() {
		
		if(mVersionChecker == null)
		{
			mVersionChecker = new AppVersionChecker(this);
		}
		mVersionChecker.getServerVersion();
	}
	private void initUI() {
		mLeftMenu = (ImageView)findViewById(R.id.left_menu);
		mRightMenu = (ImageView)findViewById(R.id.right_menu);
		mGroup = (RadioGroup)findViewById(R.id.group);
		mViewPager = (ViewPager)findViewById(R.id.viewpager);
		mradioGonglue=(RadioButton) findViewById(R.id.radio_strategy);
		mradioJieshuo=(RadioButton) findViewById(R.id.radio_narrate);
		
		mLeftMenu.setOnClickListener(this);
		mRightMenu.setOnClickListener(this);
		
		mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		
		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				Log.e("ffff", "dddddddddddddd ==== "+ "");
				// Highlights the checked button, resets the other one and moves the pager to the
				// matching page. Any id other than radio_strategy counts as the second tab.
				if(checkedId == R.id.radio_strategy)
				{
					mradioGonglue.setBackgroundResource(R.color.title_color_press);
					mradioJieshuo.setBackgroundResource(R.color.title_color);
					mViewPager.setCurrentItem(0);
				}
				else 
				{
					mradioJieshuo.setBackgroundResource(R.color.title_color_press);
					mradioGonglue.setBackgroundResource(R.color.title_color);
					mViewPager.setCurrentItem(1);
				}
				
			}
			
		});
		
	}

	private void initSlidingMenu() {
		
		if(type.equals("攻略"))
		{
			// Checking the button fires the listener from initUI. The explicit setCurrentItem
			// still moves the pager when the button was already checked and no change event fires.
			mradioGonglue.setChecked(true);
			mViewPager.setCurrentItem(0);
		}
		else
		{
			mradioJieshuo.setChecked(true);
			mViewPager.setCurrentItem(1);
		}
		
		// The left menu layout is attached before its fragment is placed into R.id.left_fm. The
		// commit is queued rather than run at once.
		setBehindContentView(R.layout.left_menu_layout);
	    FragmentTransaction leftfragmentTransaction = getSupportFragmentManager().beginTransaction(); 
	    Fragment fragment_left = new MenuLeftFragment();   
        leftfragmentTransaction.replace(R.id.left_fm, fragment_left);  
        leftfragmentTransaction.commit(); 
		
		/**
		 * 设置左右滑菜单项
		 */
		slidingMenu = getSlidingMenu();  
        // LEFT_RIGHT enables both the left and right menus. Full-screen touch mode lets a swipe
        // anywhere on the content open them.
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
        slidingMenu.showContent();
	}

	public static SlidingMenu slidingMenu;
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId()) 
		{
		case R.id.left_menu:
			slidingMenu.showMenu();
			break;
		case R.id.right_menu:
			slidingMenu.showSecondaryMenu(true);
			break;
		}
	}
	/**
	 * Fixed two-page adapter. FragmentPagerAdapter calls getItem only when the FragmentManager
	 * does not already hold that page, so each call builds a new instance.
	 */
	private class MyAdapter extends FragmentPagerAdapter{

		public MyAdapter(FragmentManager fm) {
			super(fm);	
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if(position == 0){
				fragment = new GonglueFragment();
			}else{
				fragment = new JieshuoFragment();
			}
			return fragment;
		}
	}
	int exit = 0;  //判断用户是否连续按两次返回键退出
	/**
	 * Time of the previous back press in ms. It starts at 0, so the first press always resets
	 * exit.
	 */
	private long exitTime = 0;
	@Override
	public void onBackPressed() 
	{
		// With presses at t=0 and t=1500 ms, exit becomes 1 and then 2, and the app quits. A
		// second press at t=2600 instead resets exit to 0 and counts 1 again.
		if(System.currentTimeMillis() - exitTime > 2000)
		{
			exit = 0;
		}
		exitTime = System.currentTimeMillis();
		if(JieshuoFragment.mediaPlayer != null)
		{
			// While audio plays, back stops and releases the player, nulls the shared static so
			// later presses take the exit path, and hides the player view. exit is not advanced.
			if(JieshuoFragment.mediaPlayer.isPlaying())
			{
				JieshuoFragment.mediaPlayer.stop();
				JieshuoFragment.mediaPlayer.release();
				JieshuoFragment.mediaPlayer = null;
				JieshuoFragment.mPlayer.setVisibility(View.GONE);
			}else {
				exit++;
				if(exit <2)
				{
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				}
				if(exit == 2) {
					DazuApp.getInstance().exit();
				}
			}
		}else{
			exit++;
			if(exit < 2)
			{
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			}
			if(exit == 2) {
				DazuApp.getInstance().exit();
			}
		}
	}
}
