/*
 * Reuses the GailanFragment text page to show the banquan_text string instead.
 */
package com.talnemex.qcklmsk.fragment;

import com.talnemex.qcklmsk.R;

/**
 * 版权信息界面
 */
public class BanquanFragment extends GailanFragment {

    public BanquanFragment() {
        mTextRes = R.string.banquan_text;
    }
}
