/*
 * Reuses the GailanFragment text page to show the jiudian_text string instead.
 */
package com.talnemex.qcklmsk.fragment;

import com.talnemex.qcklmsk.R;

/**
 * 酒店界面
 */
public class JiudianFragment extends GailanFragment {

    public JiudianFragment() {
        mTextRes = R.string.jiudian_text;
    }
}
