/*
 * Builds the settings screen. Tapping the banquan row opens BanquanActivity. cleanData shows a
 * progress dialog, waits one second on a background thread, then posts a message whose handler
 * closes the dialog and shows a success toast.
 */
package com.talnemex.qcklmsk.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.activity.BanquanActivity;

/**
 * 设置界面
 */
public class AboutUsFragment extends Fragment{
    private View mView;

    ProgressDialog progressDialog;
    /**
     * Built without a Looper argument, this handler binds to the thread creating the fragment.
     * handleMessage therefore runs there, where dismissing a dialog and showing a toast are
     * allowed. Any message triggers it; its contents are never read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // progressDialog is only assigned by cleanData, so it can be null if a message arrives
            // first.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(getActivity(), "清理成功", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.about_us_layout,null);
        RelativeLayout banquan = mView.findViewById(R.id.banquan);
        RelativeLayout mZan = mView.findViewById(R.id.zan);

        banquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BanquanActivity.class);
                startActivity(intent);
            }
        });

        return mView;
    }

    private void cleanData() {
        progressDialog = ProgressDialog.show(getActivity(), "", "清理缓存中...");
        new Thread() {
            public void run() {
                try {
                    // The sleep is the only work done before signalling, which keeps the dialog
                    // visible for about one second.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
