/*
 * Left sliding-menu panel with four rows. For the first two rows, a click either closes the menu,
 * when the host is already the target screen, or starts that activity. The last two rows start a
 * worker thread that sleeps one second and posts a code to handler. On the main thread, handler
 * shows a short message dialog and then closes it one second later through a delayed message. The
 * dialogs are kept in fields so that the later message can dismiss the exact dialog that was
 * shown.
 */
package com.talnemex.qcklmsk.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.activity.AboutUsActivity;
import com.talnemex.qcklmsk.activity.HomePageActivity;

public class MenuLeftFragment extends Fragment implements View.OnClickListener {

    private View mView;

    private LinearLayout mHome;//首页
    private LinearLayout mAboutUs;//关于我们
    private LinearLayout mClear;//清除缓存
    private LinearLayout mDownload;//下载
    /**
     * Set only by cleanData; the handler dismisses it when a worker's message arrives.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing container with attachToRoot false applies the container's layout params without
        // adding the view twice.
        mView = inflater.inflate(R.layout.left_fm_layout, container, false);
        initUI();

        return mView;
    }


    /**
     * Must run after mView is inflated, because every lookup goes through it. An id missing from
     * left_fm_layout would make setOnClickListener throw NullPointerException.
     */
    private void initUI() {
        mHome = (LinearLayout) mView.findViewById(R.id.home);
        mAboutUs = (LinearLayout) mView.findViewById(R.id.about_us);
        mClear = (LinearLayout) mView.findViewById(R.id.clear);
        mDownload = (LinearLayout) mView.findViewById(R.id.download);
        mHome.setOnClickListener(this);
        mAboutUs.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mDownload.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home://首页
                // When the host already is the home activity, no new activity is started; the
                // static menu is closed and the radio button is checked instead.
                if (getActivity() instanceof HomePageActivity) {
                    HomePageActivity.slidingMenu.showContent();
                    HomePageActivity.mradioGonglue.setChecked(true);
                    getActivity().overridePendingTransition(R.anim.right_in,
                            R.anim.left_out);
                } else {
                    // From any other host, a new HomePageActivity is started with a "type" extra
                    // carrying the same label as the case comment.
                    Intent intent = new Intent(getActivity(),
                            HomePageActivity.class);
                    intent.putExtra("type", "攻略");
                    startActivity(intent);
                }

                break;
            case R.id.about_us://关于我们
                if (getActivity() instanceof AboutUsActivity) {
                    AboutUsActivity.slidingMenu.showContent();
                } else {
                    Intent intent = new Intent(getActivity(),
                            AboutUsActivity.class);
                    startActivity(intent);
                    // Called right after startActivity so that the right-in/left-out pair replaces
                    // the default transition.
                    getActivity().overridePendingTransition(R.anim.right_in,
                            R.anim.left_out);
                }
                break;
            case R.id.clear://清除缓存
                cleanData();

                break;
            case R.id.download://下载
                download();
                break;

            default:
                break;
        }
    }

    private void cleanData() {
        // Shown on the click thread before the worker starts, so it stays visible during the
        // one-second wait.
        progressDialog = ProgressDialog.show(getActivity(), "", "清理缓存中...");
        // The worker only sleeps and posts 0x11; all dialog work is left to handler.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 0x11;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Unlike cleanData, this shows no progress dialog; after one second the worker posts 0x22.
     */
    private void download() {
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 0x22;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Codes 0x11 and 0x22 each open a result dialog and schedule 0x111 or 0x222 one second later
     * to close it.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x11:
                    // 界面已离开时不再弹出对话框
                    if (getActivity() == null) {
                        break;
                    }
                    // The null check covers download being used before cleanData has ever set
                    // progressDialog.
                    if (progressDialog!=null) {
                        progressDialog.dismiss();
                    }
                    AlertDialog.Builder dialog=new AlertDialog.Builder(getActivity());
                    dialog.setMessage("清理成功");
                    // Stored so that the delayed 0x111 message closes this exact dialog.
                    clearedDialog = dialog.show();
                    // obtainMessage returns a pooled Message bound to this handler; with a 1000 ms
                    // delay, the dialog stays up for about one second.
                    Message msgg=handler.obtainMessage();
                    msgg.what=0x111;
                    handler.sendMessageDelayed(msgg,1000);
                    break;
                case 0x22:
                    // Same guard as 0x11: when the fragment is detached, neither the dialog nor
                    // the follow-up 0x222 is posted.
                    if (getActivity() == null) {
                        break;
                    }
                    if (progressDialog!=null) {
                        progressDialog.dismiss();
                    }
                    AlertDialog.Builder dialogd=new AlertDialog.Builder(getActivity());
                    dialogd.setMessage("已下载!");
                    downloadedDialog = dialogd.show();
                    Message msgd=handler.obtainMessage();
                    msgd.what=0x222;
                    handler.sendMessageDelayed(msgd,1000);


                    break;
                case 0x111:
                    // 0x111 is sent only from the 0x11 branch after it assigns clearedDialog.
                    clearedDialog.dismiss();
                    break;
                case 0x222:
                    downloadedDialog.dismiss();
                    break;
                default:
                    break;
            };

        };
    };
    /**
     * Declared after handler but assigned only inside handleMessage, which runs later, so the
     * field order does not matter.
     */
    AlertDialog clearedDialog;
    AlertDialog downloadedDialog;
}
