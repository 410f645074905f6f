/*
 * Checks the server for a newer app build and, if there is one, offers to download it.
 * getServerVersion posts phone_type=1 through AsyncHttpTask, and the listener parses the reply on
 * the main thread into a TVersion. If the server version_code is higher than the installed one, a
 * confirm dialog appears. Its positive button queues the APK in DownloadManager and saves the
 * download ID, which DownLoadBroadcastReceiver later matches to start the install. status moves
 * from LOADING to COMPELTED once a reply parses without a JSON error.
 */
package com.talnemex.qcklmsk.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.talnemex.qcklmsk.UrlConstant;
import com.talnemex.qcklmsk.bean.TVersion;
import com.talnemex.qcklmsk.http.AsyncHttpTask;
import com.talnemex.qcklmsk.http.HttpNameValuePairParams;
import com.talnemex.qcklmsk.view.CheckYNDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionChecker {
	
	public interface OnQueryCompleteListener{
		public void onQueryComplete(TVersion version);
	}
	
	public enum STATUS{
		LOADING,COMPELTED
	}
	/**
	 * Stays LOADING if the reply is not valid JSON or a required field is missing; becomes
	 * COMPELTED after any parsed reply, even one whose code is not 200.
	 */
	STATUS status = STATUS.LOADING;
	public STATUS getStatus() {
		return status;
	}
	private Activity mActivity;
	/**
	 * Holds the version parsed from the last successful reply.
	 */
	TVersion v;
	
	public AppVersionChecker(Activity activity) {
		mActivity = activity;
	}
	
	public void getServerVersion() {
		// A new AsyncHttpTask is made on each call because one instance refuses a second POST.
		AsyncHttpTask mAsyncTask = new AsyncHttpTask(mActivity);
		HttpNameValuePairParams mParms = new HttpNameValuePairParams();
		mParms.add("phone_type", 1);
		mAsyncTask.asyncHttpPostTask(UrlConstant.checkVersion, mParms, mHttpListener);
	}
	
	private AsyncHttpTask.HttpGsonResponseListener mHttpListener = new AsyncHttpTask.HttpGsonResponseListener() {
		@Override
		public void onComplete(String respJsonStr) {
			try {
				JSONObject jsonObject = new JSONObject(respJsonStr);
				// HttpUtils error strings carry code -1, so network and HTTP failures skip the
				// dialog here and only mark the check complete.
				if(jsonObject.getInt("code")==200){
					if(jsonObject.has("data")&&!jsonObject.isNull("data")){
						JSONObject data = jsonObject.getJSONObject("data");
						// Every field is read with a strict getter, so a missing one throws
						// JSONException and skips both the dialog and the status change.
						String version_name = data.getString("version_name");
						int version_code = data.getInt("version_code");
						String url = data.getString("url");
						String info = data.getString("info");
						String create_time = data.getString("create_time");
						String update_time = data.getString("update_time");
						v = new TVersion();
						v.setVersion_name(version_name);
						v.setVersion_code(version_code);
						// The url field is appended to SERVER_URL to form the download address.
						v.setUrl(UrlConstant.SERVER_URL+url);
						v.setInfo(info);
						v.setCreate_time(create_time);
						v.setUpdate_time(update_time);
						// e.g. a server version_code of 12 against an installed 11 shows the
						// dialog; an equal or lower code does nothing.
						if (v!=null&&v.getVersion_code()>getCurrentVersion()) {
							showDownLoadDialog(v);
						}
					}
				}
				status = STATUS.COMPELTED;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	private void showDownLoadDialog(final TVersion version) {
		CheckYNDialog.Builder builder = new CheckYNDialog.Builder(mActivity);
		builder.setTitle("有新版本需要升级！");
		builder.setMessage(version.getInfo());
		DialogInterface.OnClickListener  clickListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_NEGATIVE:
					dialog.dismiss();
					break;
				case DialogInterface.BUTTON_POSITIVE:
					dialog.dismiss();
					download(version);
					break;
				}
			}
		};
		builder.setPositiveButton("升级", clickListener);
		builder.setNegativeButton("取消", clickListener);
		builder.create().show();
	}

	private int getCurrentVersion() {
		// Stays 0 if the package lookup fails, so any positive server code then counts as newer.
		int versionCode = 0;
		try {
			PackageManager pm = mActivity.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(mActivity.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}
	
	private void download(TVersion version) {
		Log.e("sss", "下载地址version.getUrl()==="+version.getUrl());
		// create a new download manage ,then set request params based on download url
		DownloadManager dm = (DownloadManager) mActivity.getSystemService(mActivity.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUrl()));
		request.setAllowedOverRoaming(false);//移动网络情况下是否允许漫游 

		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		// The MIME type is looked up from the URL's file extension and is null when the extension
		// is not known.
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(version.getUrl()));
		request.setMimeType(mimeString);
		request.setTitle("大足石刻");
		request.setDescription("dazuapp" + version.getVersion_code() + ".apk");

		// The file goes to the public Downloads directory under a fixed prefix plus the version
		// code, e.g. version 12 ends in "12.apk".
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "dazuapp" + version.getVersion_code() + ".apk");

		request.setShowRunningNotification(true);//true if should show a notification while the download is running
		request.setVisibleInDownloadsUi(true);//在系统下载列表中显示

		long oldId = SharedPreUtil.getDownloadId(mActivity);
		// Any earlier saved download is removed from DownloadManager first, so only the newest
		// request stays tracked; -1 means none is saved.
		if(oldId>-1){
		   dm.remove(oldId);
		}
		//create a new download task and obtain current download task identifier
		 long downloadId = dm.enqueue(request);
		 SharedPreUtil.setDownloadId(mActivity,downloadId);
	}
}
