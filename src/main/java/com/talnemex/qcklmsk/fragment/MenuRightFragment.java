/*
 * Right sliding-menu panel with eight rows, each leading to a screen of the app. For every row,
 * onClick checks whether the host activity is already the target. If it is, onClick only closes
 * that activity's static slidingMenu; otherwise it starts the target activity. Six rows open their
 * own activities with a left-in/right-out animation. The two remaining rows both lead to
 * HomePageActivity and differ in which radio button they check, or in the "type" extra they pass
 * when a new instance is started.
 */
package com.talnemex.qcklmsk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.activity.DianpingActivity;
import com.talnemex.qcklmsk.activity.GailanActivity;
import com.talnemex.qcklmsk.activity.HomePageActivity;
import com.talnemex.qcklmsk.activity.JiudianActivity;
import com.talnemex.qcklmsk.activity.LuxianActivity;
import com.talnemex.qcklmsk.activity.MeishiActivity;
import com.talnemex.qcklmsk.activity.WendaActivity;

public class MenuRightFragment extends Fragment implements
        View.OnClickListener {

    private View mView;
    private LinearLayout mBtnjieshuo;
    private LinearLayout mBtnluxian;
    private LinearLayout mBtngonglue;
    private LinearLayout mBtnmeishi;
    private LinearLayout mBtngailan;
    private LinearLayout mBtnwenda;
    private LinearLayout mBtndianping;
    private LinearLayout mBtnjiudian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.right_fm_layout, container, false);
        initUI();
        return mView;
    }

    /**
     * All eight rows share this fragment as their listener, so onClick tells them apart by view
     * id. An id missing from right_fm_layout would make the matching setOnClickListener throw.
     */
    private void initUI() {
        mBtngonglue = (LinearLayout) mView.findViewById(R.id.gonglue);
        mBtnjieshuo = (LinearLayout) mView.findViewById(R.id.jieshuo);
        mBtngailan = (LinearLayout) mView.findViewById(R.id.gailan);
        mBtnluxian = (LinearLayout) mView.findViewById(R.id.luxian);
        mBtnmeishi = (LinearLayout) mView.findViewById(R.id.meishi);
        mBtnjiudian = (LinearLayout) mView.findViewById(R.id.jiudian);
        mBtnwenda = (LinearLayout) mView.findViewById(R.id.wenda);
        mBtndianping = (LinearLayout) mView.findViewById(R.id.dianping);

        mBtngonglue.setOnClickListener(this);
        mBtnjieshuo.setOnClickListener(this);
        mBtngailan.setOnClickListener(this);
        mBtnluxian.setOnClickListener(this);
        mBtnmeishi.setOnClickListener(this);
        mBtnjiudian.setOnClickListener(this);
        mBtnwenda.setOnClickListener(this);
        mBtndianping.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gailan:// 概览
                // Testing the host with instanceof avoids stacking a second copy of the same
                // screen; the target class's static slidingMenu is used to close the menu instead.
                if (getActivity() instanceof GailanActivity) {
                    GailanActivity.slidingMenu.showContent();
                } else {
                    Intent intent = new Intent(getActivity(), GailanActivity.class);
                    startActivity(intent);
                    // Called right after startActivity so that left-in/right-out replaces the
                    // default transition, the mirror of the right-in/left-out pair used by the
                    // left menu.
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.right_out);
                }
                break;
            case R.id.luxian:// 路线
                // The route, food, hotel, Q&A and review cases below repeat the overview pattern;
                // only the target class changes.
                if (getActivity() instanceof LuxianActivity) {
                    LuxianActivity.slidingMenu.showContent();
                } else {
                    Intent intent = new Intent(getActivity(), LuxianActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.right_out);
                }
                break;
            case R.id.meishi:// 美食
                if (getActivity() instanceof MeishiActivity) {
                    MeishiActivity.slidingMenu.showContent();
                } else {
                    Intent intent = new Intent(getActivity(), MeishiActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.right_out);
                }
                break;
            case R.id.jiudian:// 酒店
                if (getActivity() instanceof JiudianActivity) {
                    JiudianActivity.slidingMenu.showContent();
                } else {
                    Intent intent = new Intent(getActivity(), JiudianActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.right_out);
                }
                break;
            case R.id.wenda:// 问答
                if (getActivity() instanceof WendaActivity) {
                    WendaActivity.slidingMenu.showContent();
                } else {
                    Intent intent = new Intent(getActivity(), WendaActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.right_out);
                }
                break;
            case R.id.dianping:// 点评
                if (getActivity() instanceof DianpingActivity) {
                    DianpingActivity.slidingMenu.showContent();
                } else {
                    Intent intent = new Intent(getActivity(), DianpingActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.right_out);
                }
                break;
            case R.id.gonglue:// 攻略
                // The two guide rows share HomePageActivity and differ only in which radio button
                // is checked or which "type" value is sent.
                if (getActivity() instanceof HomePageActivity) {
                    HomePageActivity.slidingMenu.showContent();
                    // showContent only closes the menu; setChecked on the static radio field
                    // selects this entry on the already running screen.
                    HomePageActivity.mradioGonglue.setChecked(true);
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.right_out);
                } else {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    // A newly started HomePageActivity learns the choice only through this extra,
                    // which has a different value than in the jieshuo case below.
                    intent.putExtra("type", "攻略");
                    startActivity(intent);
                }

                break;
            case R.id.jieshuo:// 解说
                if (getActivity() instanceof HomePageActivity) {
                    HomePageActivity.slidingMenu.showContent();
                    // Checks mradioJieshuo instead of mradioGonglue; the rest matches the gonglue
                    // branch.
                    HomePageActivity.mradioJieshuo.setChecked(true);
                    getActivity().overridePendingTransition(R.anim.left_in,
                            R.anim.right_out);
                } else {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("type", "解说");
                    startActivity(intent);
                }
                break;
            // Ids without a case, such as a click from an unregistered view, are ignored.
            default:
                break;

        }
    }
}
