/*
 * Shows a fixed "关于我们" page inside a sliding-menu activity. onCreate inflates content_layout,
 * wires the title bar, then places AboutUsFragment in content_fm and MenuLeftFragment and
 * MenuRightFragment in the two menus. The title bar's left and right icons open the matching menu
 * through the SlidingMenu set up in initSlidingMenu, so onClick depends on that setup having run.
 * switchContent lets a caller swap the content fragment and close any open menu.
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
import com.talnemex.qcklmsk.fragment.AboutUsFragment;
import com.talnemex.qcklmsk.fragment.MenuLeftFragment;
import com.talnemex.qcklmsk.fragment.MenuRightFragment;

public class AboutUsActivity extends SlidingFragmentActivity implements View.OnClickListener {
    /**
     * Public and static, so each new AboutUsActivity overwrites it and other classes see the menu
     * of the most recently created instance; it stays null until initSlidingMenu runs.
     */
    public static SlidingMenu slidingMenu;

    // Fragment
    private Fragment mContent;

    // UI
    private ImageView mLeftMenu;// 左侧滑菜单
    private ImageView mRightMenu;// 右侧滑菜单
    private TextView mTitle;// 显示界面的标题

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initUI, because findViewById looks views up in this layout and would
        // return null without it.
        setContentView(R.layout.content_layout);
        initUI();// 初始化标题栏
        initSlidingMenu();// 初始化slidingMenu
        // Registers this activity with the shared DazuApp instance only after its views and menus
        // are built.
        DazuApp.getInstance().addActivity(this);
    }

    /**
     * Initialize UI
     */
    private void initUI() {
        mTitle = (TextView) findViewById(R.id.title);
        mLeftMenu = (ImageView) findViewById(R.id.left_menu);
        mRightMenu = (ImageView) findViewById(R.id.right_menu);

        mLeftMenu.setOnClickListener(this);
        mRightMenu.setOnClickListener(this);

        mTitle.setText("关于我们");
    }

    /**
     * 初始化slidingMenu
     */
    private void initSlidingMenu() {
        // /////////////////////////////////主页左右菜单栏////////////////////////////////
        mContent = new AboutUsFragment();
        // 把主页设置到content_fm的framlayout中
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fm, mContent)
                .commit();
        // 初始化左侧菜单的布局文件
        setBehindContentView(R.layout.left_menu_layout);
        // 获取Fragment管理者
        FragmentTransaction leftfragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // The left_fm container comes from left_menu_layout, so setBehindContentView has to run
        // before this transaction is committed.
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
        FragmentTransaction rightfragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // right_fm lives in right_menu_layout, which setSecondaryMenu has just supplied; the
        // LEFT_RIGHT mode set above is what makes this second menu reachable.
        Fragment fragment_right = new MenuRightFragment();
        rightfragmentTransaction.replace(R.id.right_fm, fragment_right);
        rightfragmentTransaction.commit();
    }

    /**
     * 标题栏的响应事件
     */
    @Override
    public void onClick(View v) {
        // Only the two title-bar icons register this listener. The left one opens the main menu,
        // the right one opens the secondary menu with animation, and any other id is ignored.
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
     * 替换界面
     * 
     * @param fragment
     */
    public void switchContent(Fragment fragment) {
        mContent = fragment;
        // commit only schedules the replace, so the fragment swap happens later on the main
        // thread, while showContent closes the menu straight away.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fm, fragment).commit();
        getSlidingMenu().showContent(); // 关闭侧滑菜单
    }

}
