/*
 * Builds a two-button dialog. The Builder stores the title, message, button texts and listeners,
 * and then create inflates check_yn_dialog_layout, fills it in and passes each button click to its
 * listener along with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. create does not show the
 * dialog, and the buttons do not dismiss it, so the caller and the listeners must do both.
 */
package com.talnemex.qcklmsk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnemex.qcklmsk.R;

/**
 * 带“确定/取消”两个按钮的对话框
 */
public class CheckYNDialog extends Dialog {

	public CheckYNDialog(Context context) {
		// Every instance gets the MyDialog style.
		super(context, R.style.MyDialog);
	}

	public static class Builder {
		private Activity mActivity;
		private String mTitle;
		private String mMessage;
		private String mPositiveText;
		private String mNegativeText;
		private DialogInterface.OnClickListener mPositiveListener;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Activity activity) {
			mActivity = activity;
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(String message) {
			mMessage = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		public CheckYNDialog create() {
			// Declared final so that the click handlers below can pass this same dialog to the
			// listeners.
			final CheckYNDialog dialog = new CheckYNDialog(mActivity);
			// Inflated with no parent because setContentView attaches the view to the dialog
			// window later.
			View view = LayoutInflater.from(mActivity).inflate(R.layout.check_yn_dialog_layout, null);
			((TextView) view.findViewById(R.id.title)).setText(mTitle);
			((TextView) view.findViewById(R.id.message)).setText(mMessage);
			Button positive = (Button) view.findViewById(R.id.positive);
			Button negative = (Button) view.findViewById(R.id.negative);
			positive.setText(mPositiveText);
			negative.setText(mNegativeText);
			positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both listeners must be set before a button is clicked, because a null
					// listener here throws.
					mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			negative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mNegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			dialog.setContentView(view);
			return dialog;
		}
	}
}
