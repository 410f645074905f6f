/*
 * Inflates a layout with one TextView and fills it from the string resource in mTextRes.
 * Subclasses only reassign that field in their constructor, which runs before onCreateView reads
 * it.
 */
package com.talnemex.qcklmsk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnemex.qcklmsk.R;

/**
 * 概览界面，显示strings.xml里的文字；路线、酒店、版权信息界面共用它
 */
public class GailanFragment extends Fragment {

    protected int mTextRes = R.string.gailan_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves it to the fragment manager to attach the returned view to the
        // container.
        View view = inflater.inflate(R.layout.text_fm_layout, container, false);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(mTextRes);
        return view;
    }
}
