/*
 * Converts dp to pixels using the screen density and rounds to the nearest pixel: 3dp at density
 * 1.5 gives 4.5 + 0.5, which is 5px.
 */
package com.talnemex.qcklmsk.util;

import android.content.Context;

public class DisplayUtil {

	/**
	 * dp转成px
	 */
	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
