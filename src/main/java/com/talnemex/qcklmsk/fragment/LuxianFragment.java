/*
 * Reuses the GailanFragment text page to show the luxian_text string instead.
 */
package com.talnemex.qcklmsk.fragment;

import com.talnemex.qcklmsk.R;

/**
 * 路线界面
 */
public class LuxianFragment extends GailanFragment {

    public LuxianFragment() {
        mTextRes = R.string.luxian_text;
    }
}
