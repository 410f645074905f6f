/*
 * Reacts to a download broadcast by comparing its download ID with the one saved through
 * SharedPreUtil. On a match it asks DownloadManager for the finished file and opens the package
 * installer on it.
 */
package com.talnemex.qcklmsk.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnemex.qcklmsk.util.SharedPreUtil;

/**
 * 下载完成后，若为记录的下载任务则打开已下载的APK进行安装
 */
public class DownLoadBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
			// Defaults to -1, the same value getDownloadId returns when no ID is saved.
			long myDownloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		    long downid = SharedPreUtil.getDownloadId(context);
	    	if(downid == myDownloadID){
	    		DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE); 
				Intent install = new Intent(Intent.ACTION_VIEW); 
				Uri downloadFileUri = dManager.getUriForDownloadedFile(myDownloadID); 
				// 下载失败时没有文件，不打开安装界面
				if (downloadFileUri == null) {
					return;
				}
				install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive"); 
				// NEW_TASK is needed because the activity is started from a receiver context
				// rather than an activity.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				context.startActivity(install);
	    	}
	}
}
