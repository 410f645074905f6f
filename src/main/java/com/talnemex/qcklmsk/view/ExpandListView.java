/*
 * Measures the list at the full height of all its rows instead of the height its parent allows.
 */
package com.talnemex.qcklmsk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里使用的ListView，高度展开到能显示全部条目
 */
public class ExpandListView extends ListView {

	public ExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits, so AT_MOST
		// sets no practical cap on the height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
