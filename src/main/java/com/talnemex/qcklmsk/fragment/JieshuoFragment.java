/*
 * Plays a fixed list of bundled audio tracks with a bottom player bar, and locks every track after
 * the first behind an activation code or a server-checked purchase. initData builds the list and
 * its click handler; play() and the onClick cases replace one shared static MediaPlayer, and
 * stop() releases it. A Timer polls the player once a second and posts to handleProgress, which
 * moves the seek bar and stores mProgress; the mTicker runnable started by jishi turns mProgress
 * into the elapsed-time label. Purchases go through getBuyRecord, submitOrder and either the
 * Alipay PayTask or a WeChat PayReq, with results kept in ACache under the keys pay and jihuoma.
 */
package com.talnemex.qcklmsk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.talnemex.qcklmsk.DazuApp;
import com.talnemex.qcklmsk.R;
import com.talnemex.qcklmsk.UrlConstant;
import com.talnemex.qcklmsk.adapter.JieshuoAdapter;
import com.talnemex.qcklmsk.bean.JieshuoBean;
import com.talnemex.qcklmsk.http.AsyncHttpTask;
import com.talnemex.qcklmsk.http.HttpNameValuePairParams;
import com.talnemex.qcklmsk.util.ACache;
import com.talnemex.qcklmsk.util.PayResult;
import com.talnemex.qcklmsk.util.StringUtil;
import com.talnemex.qcklmsk.view.ExpandListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JieshuoFragment extends Fragment implements OnClickListener{
	private List<JieshuoBean> beans;
	private JieshuoAdapter adapter;
	private ExpandListView listView;
	/**
	 * Static, so one player is shared by every instance of this fragment and can be reached from
	 * other classes; stop() nulls it after release, so each use must check for null first.
	 */
	public static MediaPlayer mediaPlayer;
	public static LinearLayout mPlayer;
	private SeekBar mJindu;
	private ImageView mClose, mBack, mPause, mNext;
	private SliderLayout mSliderLayout;
	private TextView mMp3Name, mMp3Dur;
	/**
	 * Set true when a track starts through play(), back, next or resume, and false on close or
	 * pause; public and static so other classes can read it.
	 */
	public static boolean isbofang=false;
	private ImageView mKaichangbai;
	/**
	 * Index into beans of the current track; play() loads it, and back and next move it with
	 * wraparound.
	 */
	private int mPosition;
	private ScrollView scrollView;
	private static final int SDK_PAY_FLAG = 1;
	private IWXAPI mWxApi;
	private boolean isShow=false;
	private LayoutInflater mInflater;
	private Dialog pay_d;
	private View view_show;
	private View mView;
	/**
	 * Receives the Alipay result posted from the payment thread in submitOrder; as a field-created
	 * Handler it runs on the looper of the thread that builds the fragment.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				PayResult payResult = new PayResult((String) msg.obj);
				// 同步返回需要验证的信息
				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// A success writes the pay key, but getBuyRecord overwrites that key from the
					// server response before it decides whether to show the pay dialog.
					ACache.get(getActivity()).put("pay", "dt01");
					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		};
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created before the views because isSupportWexinPay and weixinPayThread both read mWxApi
		// from the dialogs this fragment opens.
		mWxApi = WXAPIFactory.createWXAPI( getActivity(), DazuApp.WX_APP_ID);
		mInflater=inflater;
		mView=inflater.inflate(R.layout.jieshuo_fm_layout, container, false);
		// initUI must run before initData, which attaches the adapter and click listener to the
		// listView found there.
		initUI();
		initData();
		return mView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// onStart and onPause run the same reset, so the page returns to the top whichever of
		// these callbacks fires.
		scrollView.smoothScrollTo(0, 0);
	}
	@Override
	public void onStart() {
		super.onStart();
		scrollView.smoothScrollTo(0, 0);
	}
	@Override
	public void onPause() {
		super.onPause();
		scrollView.smoothScrollTo(0, 0);
	}
	/**
	 * Asks the server whether this device has a purchase, records the answer under pay, then
	 * either opens the payment dialog or plays the track at position. The device id is the MD5 of
	 * the serial number with the package name appended, the same form submitOrder and
	 * activateService send.
	 */
	private void getBuyRecord(String device_no,final int position){
		isShow=true;
		final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
		dialog.setContentView(R.layout.progress_layout);
		// The progress dialog stays up until the request answers; onComplete dismisses it first,
		// before any parsing.
		dialog.show();
		HttpNameValuePairParams params = new HttpNameValuePairParams();
		params.add("device_no",
				device_no+"com.talnemex.qcklmsk");
		AsyncHttpTask asyncHttpTask = new AsyncHttpTask(getActivity());
		asyncHttpTask.asyncHttpPostTask(UrlConstant.getBuyRecord, params,
				new AsyncHttpTask.HttpGsonResponseListener() {
					@Override
					public void onComplete(String result) {
						dialog.dismiss();
						Log.e("r", "ssssssssssssss == "+result);;
						// If the response is not valid JSON, the trace is printed and neither the
						// pay dialog nor playback follows.
						try {
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.getInt("code");
							// Code 200 with a data array sets pay to 1 for a non-empty array and 0
							// for an empty one; 200 with missing or null data leaves pay
							// unchanged. Code -200 sets 0; any other code only shows the server's
							// msg.
							if (code == 200) {
								if(jsonObject.has("data")&&!jsonObject.isNull("data")){
									JSONArray data=jsonObject.getJSONArray("data");
									if(data.length()>0){
										ACache.get(getActivity()).put("pay", "1");
									}else{
										ACache.get(getActivity()).put("pay", "0");
									}
								}
								
							}else if(code==-200){
								ACache.get(getActivity()).put("pay", "0");
							}
							else {
								
								String msg = jsonObject.getString("msg");
								Toast.makeText(getActivity(), msg,
										Toast.LENGTH_SHORT).show();
							}
							// Only the exact value "0" opens the pay dialog; a null or empty
							// entry, "1", or any other stored value falls to the else branch and
							// plays the track.
							String s = ACache.get(getActivity()).getAsString("pay");
							if (!TextUtils.isEmpty(s)&&s.equals("0")) {
								// Kept in a field so the item click handler can skip a new request
								// while this dialog is showing.
								pay_d = new Dialog(getActivity(), R.style.MyDialog);
								View view=mInflater.inflate(R.layout.pay_dialog_layout, null);
								ImageView close=(ImageView) view.findViewById(R.id.close);
								LinearLayout alipay=(LinearLayout) view.findViewById(R.id.alipay);
								LinearLayout weixin=(LinearLayout) view.findViewById(R.id.weixin);
								LinearLayout yzm=(LinearLayout) view.findViewById(R.id.yzm);
								TextView daili=(TextView) view.findViewById(R.id.daili);
								pay_d.setContentView(view);
								pay_d.show();
								close.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										pay_d.dismiss();
									}
								});
								alipay.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										pay_d.dismiss();
										if (StringUtil
												.isNetworkAvailable(getActivity())) {
											// Type 1 selects the Alipay branch in submitOrder; the
											// other arguments are the hashed device id, a price of
											// 10.00 and device type 1.
											submitOrder(1,
													StringUtil.md5(StringUtil
															.getSerialNumber(getActivity())), 10.00, 1);// 支付宝
										} else {
											Toast.makeText(getActivity(), "网络不可用",
													Toast.LENGTH_SHORT).show();
										}
									}
								});
								weixin.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										pay_d.dismiss();
										// Checks the installed WeChat app's API level before any
										// order is created, so no order is submitted when the app
										// cannot pay.
										if (isSupportWexinPay()) {
											if (StringUtil
													.isNetworkAvailable(getActivity())) {
												submitOrder(
														2,
														StringUtil.md5(StringUtil.getSerialNumber(getActivity())), 10.00,
														1);// 微信
											} else {
												Toast.makeText(getActivity(), "网络不可用",
														Toast.LENGTH_SHORT).show();
											}
										} else {
											Toast.makeText(getActivity(),
													"没有微信无法支付", Toast.LENGTH_SHORT)
													.show();
										}
									}
								});
								yzm.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										pay_d.dismiss();
										final Dialog jhm = new Dialog(getActivity(), R.style.MyDialog);
										View view=mInflater.inflate(R.layout.yzm_dialog_layout, null);
										final EditText jihuoma=(EditText) view.findViewById(R.id.jhm);
										ImageView close=(ImageView) view.findViewById(R.id.close);
										Button cancel=(Button) view.findViewById(R.id.cancel);
										Button ok=(Button) view.findViewById(R.id.ok);
										jhm.setContentView(view);
										jhm.show();
										close.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												jhm.dismiss();
											}
										});
										cancel.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												jhm.dismiss();
											}
										});
										ok.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												String j=jihuoma.getText().toString();
												// An empty code is rejected without closing the
												// dialog, so the user can type again.
												if(TextUtils.isEmpty(j)){
													Toast.makeText(getActivity(), "请输入您的激活码", Toast.LENGTH_SHORT).show();
												}else{
													jhm.dismiss();
													if (StringUtil
															.isNetworkAvailable(getActivity())) {
														// Sends device type 1, the same value the two
														// payment buttons pass to submitOrder.
														activateService(StringUtil.md5(StringUtil.getSerialNumber(getActivity())), j, 1);
													} else {
														Toast.makeText(getActivity(), "网络不可用",
																Toast.LENGTH_SHORT).show();
													}
												}
											}
										});
									}
								});
								daili.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										pay_d.dismiss();
										final Dialog dd = new Dialog(getActivity(), R.style.MyDialog);
										View view=mInflater.inflate(R.layout.lianxi_us_layout, null);
										ImageView close=(ImageView) view.findViewById(R.id.close);
										TextView phone=(TextView) view.findViewById(R.id.phone);
										dd.setContentView(view);
										dd.show();
										close.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												dd.dismiss();
											}
										});
										phone.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												// ACTION_DIAL only opens the dialer with the number
												// filled in; the user still places the call.
												Intent intent = new Intent(Intent.ACTION_DIAL);
												Uri data = Uri.parse("tel:" + "13000000000");
												intent.setData(data);
												startActivity(intent);  
											}
										});
									}
								});
							}else{
								// Any pay value other than "0" reaches here and follows the same
								// steps as the first-track branch of the item click handler,
								// stopping any playing track before play() loads the new position.
								if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
									stop();
									mKaichangbai.setBackgroundResource(R.mipmap.df01);
								}
								mPosition=position;
								mKaichangbai.setBackgroundResource(R.mipmap.df01);
								mPlayer.setVisibility(View.VISIBLE);
								mPause.setBackgroundResource(R.mipmap.pause);
								mMp3Dur.setText("00:00:00");
								play();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}
	/**
	 * Submits an activation code. On code 200 the value 200 is stored under jihuoma, and the item
	 * click handler treats any non-empty jihuoma entry as unlocked; any other code shows the
	 * server's msg.
	 */
	private void activateService(String device_no,String code,Integer device_type){
		HttpNameValuePairParams params = new HttpNameValuePairParams();
		params.add("device_no",
				device_no+"com.talnemex.qcklmsk");
		params.add("code", code);
		params.add("device_type", device_type);
		AsyncHttpTask asyncHttpTask = new AsyncHttpTask(getActivity());
		asyncHttpTask.asyncHttpPostTask(UrlConstant.activateService, params,
				new AsyncHttpTask.HttpGsonResponseListener() {
					@Override
					public void onComplete(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.getInt("code");
							if (code == 200) {
								
								ACache.get(getActivity()).put("jihuoma", Integer.valueOf(code));
								Toast.makeText(getActivity(), "激活成功",
										Toast.LENGTH_SHORT).show();
							} else {
								
								String msg = jsonObject.getString("msg");
								Toast.makeText(getActivity(), msg,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	
	/**
	 * Creates an order on the server and starts the matching payment: type 1 hands the data string
	 * to Alipay, any other type reads data as a JSON object for WeChat. A 200 response with
	 * missing or null data does nothing; a non-200 response shows msg.
	 */
	private void submitOrder(final Integer type, String device_no,
			Double price, Integer device_type) {
		HttpNameValuePairParams params = new HttpNameValuePairParams();
		params.add("type", type);
		params.add("device_no",
				device_no+"com.talnemex.qcklmsk");
		params.add("price", price);
		params.add("device_type", device_type);
		AsyncHttpTask asyncHttpTask = new AsyncHttpTask(getActivity());
		asyncHttpTask.asyncHttpPostTask(UrlConstant.submitOrder, params,
				new AsyncHttpTask.HttpGsonResponseListener() {
					@Override
					public void onComplete(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							if (jsonObject.getInt("code") == 200) {
								if(jsonObject.has("data")&&!jsonObject.isNull("data")){
								final String payInfo = jsonObject.getString("data");
								if (type == 1) {// 支付宝
									// The result returns through mHandler with what set to
									// SDK_PAY_FLAG, matching its only case, because views can't be
									// touched from this worker thread.
									Runnable payRunnable = new Runnable() {

										@Override
										public void run() {
											// 构造PayTask 对象
											PayTask alipay = new PayTask(
													getActivity());
											// 调用支付接口，获取支付结果
											String result = alipay.pay(payInfo,
													true);

											Message msg = new Message();
											msg.what = SDK_PAY_FLAG;
											msg.obj = result;
											mHandler.sendMessage(msg);
										}
									};

									// 必须异步调用
									Thread payThread = new Thread(payRunnable);
									payThread.start();
								} else {// 微信
									if (TextUtils.isEmpty(payInfo)) {
										Toast.makeText(getActivity(), "支付失败",
												Toast.LENGTH_SHORT).show();
									} else {
										// If data is a string rather than an object, getJSONObject
										// throws and the outer catch only prints the trace, so no
										// toast appears.
										JSONObject json = jsonObject.getJSONObject("data");
										weixinPayThread(json);
									}

								}
							}
							} else {
								
								String msg = jsonObject.getString("msg");
								Toast.makeText(getActivity(), msg,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Builds a PayReq from seven fields of the server's data object and sends it to the WeChat app
	 * on the calling thread. A missing field throws inside the try before registerApp is reached
	 * and ends with the failure toast.
	 */
	private void weixinPayThread(JSONObject json) {
		
				try {
					PayReq req = new PayReq();
					req.appId = json.getString("appId");
					req.partnerId = json.getString("partnerId");
					req.prepayId = json.getString("prepayId");
					req.nonceStr = json.getString("nonceStr");
					req.timeStamp = json.getString("timeStamp");
					req.packageValue = json.getString("packageValue");
					req.sign = json.getString("sign");
					req.extData = "app data"; // optional
					Toast.makeText(getActivity(), "正常调起支付", Toast.LENGTH_SHORT)
							.show();
					// 在支付之前，如果应用没有注册到微信，应该先调用
					// IWXMsg.registerApp(appId)将应用注册到微信
					mWxApi.registerApp(req.appId);
					mWxApi.sendReq(req);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT)
							.show();
				}

	}

	// 微信客户端版本 getWXAppSupportAPI() >= 0x22000001 时才支持支付
	private boolean isSupportWexinPay() {
		final int WXSDKINT = mWxApi.getWXAppSupportAPI();
		return WXSDKINT >= 0x22000001 ? true : false;
	}

	/**
	 * Looks up every view from mView, sizes the slider to the screen width, and registers this
	 * fragment as click listener for the player buttons and the first-track image.
	 */
	private void initUI(){
		scrollView=(ScrollView) mView.findViewById(R.id.aa);
		view_show=mView.findViewById(R.id.view_show);
		mSliderLayout=(SliderLayout) mView.findViewById(R.id.slider);
		mKaichangbai=(ImageView) mView.findViewById(R.id.kaichangbai);
		listView=(ExpandListView) mView.findViewById(R.id.list);
		mPlayer=(LinearLayout) mView.findViewById(R.id.player);
		mJindu = (SeekBar) mView.findViewById(R.id.jindu);
		mClose = (ImageView) mView.findViewById(R.id.close);
		mMp3Name = (TextView) mView.findViewById(R.id.mp3_name);
		mMp3Dur = (TextView) mView.findViewById(R.id.mp3_dur);
		mBack = (ImageView) mView.findViewById(R.id.back);
		mPause = (ImageView) mView.findViewById(R.id.pause);
		mNext = (ImageView) mView.findViewById(R.id.next);
		listView.setFocusable(false);
		scrollView.smoothScrollTo(0, 0);
		WindowManager wm = (WindowManager) getActivity().getSystemService(
			       Context.WINDOW_SERVICE);
			    int width = wm.getDefaultDisplay().getWidth();
			    // Height is 53% of the width, truncated: a 1080-pixel width gives 572.
			    int height=(int) (width*0.53);

			    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			    mSliderLayout.setLayoutParams(params);
		DefaultSliderView textSliderView2 = new DefaultSliderView(getActivity());
		textSliderView2
				.image(R.mipmap.dt201)
				.setScaleType(BaseSliderView.ScaleType.CenterCrop)
				.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

					@Override
					public void onSliderClick(BaseSliderView slider) {
					}
				});
		mSliderLayout.addSlider(textSliderView2);
		mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
		mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		mSliderLayout.setCustomAnimation(new DescriptionAnimation());
		// Integer.MAX_VALUE milliseconds between slides means the single slide effectively never
		// cycles.
		mSliderLayout.setDuration(Integer.MAX_VALUE);
		mKaichangbai.setOnClickListener(this);
		mClose.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mPause.setOnClickListener(this);
		mNext.setOnClickListener(this);
		mJindu.setOnSeekBarChangeListener(new SeekBarChangeEvent());
	}
	/**
	 * Builds the 28 list entries. For each, a temporary MediaPlayer is created from the raw
	 * resource only to read its duration in milliseconds and is released at once. Entries are
	 * created in one order and added to beans in another; the add order is the order shown in the
	 * list and stepped through by back and next.
	 */
	private void initData(){
		beans=new ArrayList<JieshuoBean>();
		JieshuoBean bean00=new JieshuoBean();
		MediaPlayer p00= MediaPlayer.create(getActivity(), R.raw.kaichangbai);
		bean00.setRes_pic(R.mipmap.kaichangbai);
		bean00.setName("开场白");
		bean00.setDuration(p00.getDuration());
		p00.release();
		bean00.setRes_mp3(R.raw.kaichangbai);
		JieshuoBean bean0=new JieshuoBean();
		MediaPlayer p0= MediaPlayer.create(getActivity(), R.raw.bazuosidong);
		bean0.setRes_pic(R.mipmap.bazuosidong);
		bean0.setName("八作司洞");
		bean0.setDuration(p0.getDuration());
		p0.release();
		bean0.setRes_mp3(R.raw.bazuosidong);
		JieshuoBean bean1=new JieshuoBean();
		MediaPlayer p1= MediaPlayer.create(getActivity(), R.raw.bingyang3bei);
		bean1.setRes_pic(R.mipmap.bingyang3bei);
		bean1.setName("宾阳三洞（宾阳北洞）");
		bean1.setDuration(p1.getDuration());
		p1.release();
		bean1.setRes_mp3(R.raw.bingyang3bei);
		JieshuoBean bean2=new JieshuoBean();
		MediaPlayer p2= MediaPlayer.create(getActivity(), R.raw.bingyang3nan);
		bean2.setRes_pic(R.mipmap.bingyang3nan);
		bean2.setName("宾阳三洞（宾阳南洞）");
		bean2.setDuration(p2.getDuration());
		p2.release();
		bean2.setRes_mp3(R.raw.bingyang3nan);
		JieshuoBean bean3=new JieshuoBean();
		MediaPlayer p3= MediaPlayer.create(getActivity(), R.raw.bingyang3zhong);
		bean3.setRes_pic(R.mipmap.bingyang3zhong);
		bean3.setName("宾阳三洞（宾阳中洞）");
		bean3.setDuration(p3.getDuration());
		p3.release();
		bean3.setRes_mp3(R.raw.bingyang3zhong);
		JieshuoBean bean4=new JieshuoBean();
		MediaPlayer p4= MediaPlayer.create(getActivity(), R.raw.fengxianshi);
		bean4.setRes_pic(R.mipmap.fengxianshi);
		bean4.setName("奉先寺（卢舍那大像龛）");
		bean4.setDuration(p4.getDuration());
		p4.release();
		bean4.setRes_mp3(R.raw.fengxianshi);
		JieshuoBean bean5=new JieshuoBean();
		MediaPlayer p5= MediaPlayer.create(getActivity(), R.raw.guyangdong);
		bean5.setRes_pic(R.mipmap.guyangdong);
		bean5.setName("古阳洞");
		bean5.setDuration(p5.getDuration());
		p5.release();
		bean5.setRes_mp3(R.raw.guyangdong);
		JieshuoBean bean6=new JieshuoBean();
		MediaPlayer p6= MediaPlayer.create(getActivity(), R.raw.huangpugongku);
		bean6.setRes_pic(R.mipmap.huangpugongku);
		bean6.setName("黄甫公窟（石窟寺）");
		bean6.setDuration(p6.getDuration());
		p6.release();
		bean6.setRes_mp3(R.raw.huangpugongku);
		JieshuoBean bean7=new JieshuoBean();
		MediaPlayer p7= MediaPlayer.create(getActivity(), R.raw.huijiandong);
		bean7.setRes_pic(R.mipmap.huijiandong);
		bean7.setName("惠简洞");
		bean7.setDuration(p7.getDuration());
		p7.release();
		bean7.setRes_mp3(R.raw.huijiandong);
		JieshuoBean bean8=new JieshuoBean();
		MediaPlayer p8= MediaPlayer.create(getActivity(), R.raw.huoshaodong);
		bean8.setRes_pic(R.mipmap.huoshaodong);
		bean8.setName("火烧洞");
		bean8.setDuration(p8.getDuration());
		p8.release();
		bean8.setRes_mp3(R.raw.huoshaodong);
		JieshuoBean bean9=new JieshuoBean();
		MediaPlayer p9= MediaPlayer.create(getActivity(), R.raw.jinandong);
		bean9.setRes_pic(R.mipmap.jinandong);
		bean9.setName("极南洞");
		bean9.setDuration(p9.getDuration());
		p9.release();
		bean9.setRes_mp3(R.raw.jinandong);
		JieshuoBean bean10=new JieshuoBean();
		MediaPlayer p10= MediaPlayer.create(getActivity(), R.raw.jingtutang);
		bean10.setRes_pic(R.mipmap.jingtutang);
		bean10.setName("净土堂");
		bean10.setDuration(p10.getDuration());
		p10.release();
		bean10.setRes_mp3(R.raw.jingtutang);
		JieshuoBean bean11=new JieshuoBean();
		MediaPlayer p11= MediaPlayer.create(getActivity(), R.raw.jinshanshi);
		bean11.setRes_pic(R.mipmap.jinshanshi);
		bean11.setName("敬善寺");
		bean11.setDuration(p11.getDuration());
		p11.release();
		bean11.setRes_mp3(R.raw.jinshanshi);
		JieshuoBean bean12=new JieshuoBean();
		MediaPlayer p12= MediaPlayer.create(getActivity(), R.raw.lianhuadong);
		bean12.setRes_pic(R.mipmap.lianhuadong);
		bean12.setName("莲花洞");
		bean12.setDuration(p12.getDuration());
		p12.release();
		bean12.setRes_mp3(R.raw.lianhuadong);
		JieshuoBean bean13=new JieshuoBean();
		MediaPlayer p13= MediaPlayer.create(getActivity(), R.raw.longhuashi);
		bean13.setRes_pic(R.mipmap.longhuashi);
		bean13.setName("龙华寺");
		bean13.setDuration(p13.getDuration());
		p13.release();
		bean13.setRes_mp3(R.raw.longhuashi);
		JieshuoBean bean14=new JieshuoBean();
		MediaPlayer p14= MediaPlayer.create(getActivity(), R.raw.longmenqiao);
		bean14.setRes_pic(R.mipmap.longmenqiao);
		bean14.setName("龙门桥");
		bean14.setDuration(p14.getDuration());
		p14.release();
		bean14.setRes_mp3(R.raw.longmenqiao);
		JieshuoBean bean15=new JieshuoBean();
		MediaPlayer p15= MediaPlayer.create(getActivity(), R.raw.ludong);
		bean15.setRes_pic(R.mipmap.ludong);
		bean15.setName("路洞");
		bean15.setDuration(p15.getDuration());
		p15.release();
		bean15.setRes_mp3(R.raw.ludong);
		JieshuoBean bean16=new JieshuoBean();
		MediaPlayer p16= MediaPlayer.create(getActivity(), R.raw.moya3fukan);
		bean16.setRes_pic(R.mipmap.moya3fukan);
		bean16.setName("摩崖三佛龛");
		bean16.setDuration(p16.getDuration());
		p16.release();
		bean16.setRes_mp3(R.raw.moya3fukan);
		JieshuoBean bean17=new JieshuoBean();
		MediaPlayer p17= MediaPlayer.create(getActivity(), R.raw.qianxisi);
		bean17.setRes_pic(R.mipmap.qianxisi);
		bean17.setName("潜溪寺");
		bean17.setDuration(p17.getDuration());
		p17.release();
		bean17.setRes_mp3(R.raw.qianxisi);
		JieshuoBean bean18=new JieshuoBean();
		MediaPlayer p18= MediaPlayer.create(getActivity(), R.raw.shizijuanbei);
		bean18.setRes_pic(R.mipmap.shizijuanbei);
		bean18.setName("十字卷碑（陈抟碑）");
		bean18.setDuration(p18.getDuration());
		p18.release();
		bean18.setRes_mp3(R.raw.shizijuanbei);
		JieshuoBean bean19=new JieshuoBean();
		MediaPlayer p19= MediaPlayer.create(getActivity(), R.raw.shuangku);
		bean19.setRes_pic(R.mipmap.shuangku);
		bean19.setName("双窟（双洞）");
		bean19.setDuration(p19.getDuration());
		p19.release();
		bean19.setRes_mp3(R.raw.shuangku);
		JieshuoBean bean20=new JieshuoBean();
		MediaPlayer p20= MediaPlayer.create(getActivity(), R.raw.tangzidong);
		bean20.setRes_pic(R.mipmap.tangzidong);
		bean20.setName("唐字洞");
		bean20.setDuration(p20.getDuration());
		p20.release();
		bean20.setRes_mp3(R.raw.tangzidong);
		JieshuoBean bean21=new JieshuoBean();
		MediaPlayer p21= MediaPlayer.create(getActivity(), R.raw.wanfodong);
		bean21.setRes_pic(R.mipmap.wanfodong);
		bean21.setName("万佛洞");
		bean21.setDuration(p21.getDuration());
		p21.release();
		bean21.setRes_mp3(R.raw.wanfodong);
		JieshuoBean bean22=new JieshuoBean();
		MediaPlayer p22= MediaPlayer.create(getActivity(), R.raw.weizidong);
		bean22.setRes_pic(R.mipmap.weizidong);
		bean22.setName("魏字洞");
		bean22.setDuration(p22.getDuration());
		p22.release();
		bean22.setRes_mp3(R.raw.weizidong);
		JieshuoBean bean23=new JieshuoBean();
		MediaPlayer p23= MediaPlayer.create(getActivity(), R.raw.yaofangdong);
		bean23.setRes_pic(R.mipmap.yaofangdong);
		bean23.setName("药方洞");
		bean23.setDuration(p23.getDuration());
		p23.release();
		bean23.setRes_mp3(R.raw.yaofangdong);
		JieshuoBean bean24=new JieshuoBean();
		MediaPlayer p24= MediaPlayer.create(getActivity(), R.raw.yifamen);
		bean24.setRes_pic(R.mipmap.yifamen);
		bean24.setName("伊阙门（北门）");
		bean24.setDuration(p24.getDuration());
		p24.release();
		bean24.setRes_mp3(R.raw.yifamen);
		JieshuoBean bean25=new JieshuoBean();
		MediaPlayer p25= MediaPlayer.create(getActivity(), R.raw.yuwangci);
		bean25.setRes_pic(R.mipmap.yuwangci);
		bean25.setName("禹王池");
		bean25.setDuration(p25.getDuration());
		p25.release();
		bean25.setRes_mp3(R.raw.yuwangci);
		JieshuoBean bean26=new JieshuoBean();
		MediaPlayer p26= MediaPlayer.create(getActivity(), R.raw.end);
		bean26.setRes_pic(R.mipmap.end);
		bean26.setName("结束语");
		bean26.setDuration(p26.getDuration());
		p26.release();
		bean26.setRes_mp3(R.raw.end);
		// Index 0 must stay the R.raw.kaichangbai entry: the click handler plays position 0
		// without any purchase check, and play() hides back and next for it.
		beans.add(bean00);
		beans.add(bean14);
		beans.add(bean24);
		beans.add(bean25);
		beans.add(bean17);
		beans.add(bean18);
		beans.add(bean3);
		beans.add(bean1);
		beans.add(bean2);
		beans.add(bean11);
		beans.add(bean16);
		beans.add(bean19);
		beans.add(bean21);
		beans.add(bean7);
		beans.add(bean12);
		beans.add(bean20);
		beans.add(bean22);
		beans.add(bean4);
		beans.add(bean23);
		beans.add(bean5);
		beans.add(bean8);
		beans.add(bean6);
		beans.add(bean0);
		beans.add(bean15);
		beans.add(bean10);
		beans.add(bean13);
		beans.add(bean9);
		beans.add(bean26);
		adapter=new JieshuoAdapter(getActivity(), beans);
		listView.setAdapter(adapter);
		// Position 0 always plays. For other rows, a tap while anything plays stops it and hides
		// the player instead of switching; otherwise a non-empty jihuoma entry plays the row, and
		// without one the server is asked about a purchase.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(position==0){
					if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
						stop();
						mKaichangbai.setBackgroundResource(R.mipmap.df01);
					}
					mPosition=position;
					mKaichangbai.setBackgroundResource(R.mipmap.df01);
					mPlayer.setVisibility(View.VISIBLE);
					mPause.setBackgroundResource(R.mipmap.pause);
					mMp3Dur.setText("00:00:00");
					play();
				}else if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
					 stop();
					 mPlayer.setVisibility(View.GONE);
					 mPause.setBackgroundResource(R.mipmap.pause);
					 mMp3Dur.setText("00:00:00");
					 mKaichangbai.setBackgroundResource(R.mipmap.df01);
				 }
				else if(!StringUtil.isEmpty(ACache.get(getActivity()).getAsString("jihuoma"))){
					if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
						stop();
						mKaichangbai.setBackgroundResource(R.mipmap.df01);
					}
					mPosition=position;
					mKaichangbai.setBackgroundResource(R.mipmap.df01);
					mPlayer.setVisibility(View.VISIBLE);
					mPause.setBackgroundResource(R.mipmap.pause);
					mMp3Dur.setText("00:00:00");
					play();
				}
				else{
					if (StringUtil.isNetworkAvailable(getActivity())) {
						// 支付对话框已显示时不再重复请求
						if(pay_d!=null&&pay_d.isShowing()){
							
						}else{
						// The position is passed along so getBuyRecord can play this same row once
						// the server reports a purchase.
						getBuyRecord(StringUtil.md5(StringUtil.getSerialNumber(getActivity())), position);
						}
					} else {
						Toast.makeText(getActivity(), "网络不可用",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	
	/**
	 * Loads and starts beans[mPosition]: flags only that entry as playing for the adapter,
	 * releases the previous player through stop(), creates a new one from the raw resource, and
	 * restarts the polling timer and the time label.
	 */
	private void play(){

		isbofang=true;
		for(int i=0;i<beans.size();i++){
			if(mPosition==i){
				beans.get(i).setIsplay(true);
			}else{
				beans.get(i).setIsplay(false);
			}
		}
		if(mPosition==0){
			mPlayer.findViewById(R.id.back).setVisibility(View.GONE);// 设置该控件是否显示。
			mPlayer.findViewById(R.id.next).setVisibility(View.GONE);
		}else{
			mPlayer.findViewById(R.id.back).setVisibility(View.VISIBLE);// 设置该控件是否显示。
			mPlayer.findViewById(R.id.next).setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
		// stop() also hides view_show; the visibility check at the end runs after it and shows it
		// again while the player bar is visible.
		if (mediaPlayer != null) {
			stop();
		}
		// MediaPlayer.create returns an already prepared player, so start() can follow directly
		// without waiting for onPrepared.
		mediaPlayer = MediaPlayer.create(getActivity(), beans.get(mPosition).getRes_mp3());
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
		mediaPlayer.setOnPreparedListener(onPreparedListener);
		mediaPlayer.setOnCompletionListener(onCompletionListener);
		mMp3Name.setText(beans.get(mPosition).getName());
		mMp3Dur.setText("00:00:00");
		mediaPlayer.start();
		StartLockWindowTimer();
		// Restarts the one-second label updates, which read mProgress.
		jishi(beans.get(mPosition).getDuration(),mProgress%100*mediaPlayer.getDuration()+System.currentTimeMillis());
		if(mPlayer.getVisibility()==View.VISIBLE){
			view_show.setVisibility(View.VISIBLE);
		}else{
			view_show.setVisibility(View.GONE);
		}
	}
	/**
	 * Handles the player bar buttons and the first-track image.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kaichangbai:
	
			// The image acts as a toggle: tapping it while any track plays stops and hides the
			// player; otherwise it loads R.raw.kaichangbai directly rather than through play(), so
			// list highlights and back/next visibility are not updated here.
			if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
				stop();
				beans.get(mPosition).setIsplay(false);
				mKaichangbai.setBackgroundResource(R.mipmap.df01);
				mPlayer.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}else{
				mPosition=0;
				mKaichangbai.setBackgroundResource(R.mipmap.df02);
				mPlayer.setVisibility(View.VISIBLE);
				mPause.setBackgroundResource(R.mipmap.pause);
				// Releases the previous player without calling stop(), because the static field is
				// reassigned on the next line.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = MediaPlayer.create(getActivity(), R.raw.kaichangbai);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
				mediaPlayer.setOnPreparedListener(onPreparedListener);
				mediaPlayer.setOnCompletionListener(onCompletionListener);
				mMp3Name.setText("开场白");
				mMp3Dur.setText("00:00:00");
				mediaPlayer.start();
				StartLockWindowTimer();
				jishi(mediaPlayer.getDuration(),mProgress%100*mediaPlayer.getDuration()+System.currentTimeMillis());
			}
			break;
		case R.id.close:
			isbofang=false;
			mKaichangbai.setBackgroundResource(R.mipmap.df01);
			mPlayer.setVisibility(View.GONE);
			stop();
			beans.get(mPosition).setIsplay(false);
			// Removing mTicker stops the time label from reposting; the Timer restarted by stop()
			// keeps running but finds no player.
			stepTimeHandler.removeCallbacks(mTicker); 
			mMp3Dur.setText("00:00:00");
			adapter.notifyDataSetChanged();
			break;
		case R.id.back:
			isbofang=true;
			if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
				stop();
				mKaichangbai.setBackgroundResource(R.mipmap.df01);
			}
			// Wraps backwards: from index 0 it jumps to the last entry, index 27 with the 28
			// entries built in initData.
			if(mPosition>0){
				mPosition--;
			}else{
				mPosition=beans.size()-1;
			}
			play();
			break;
		case R.id.pause:
			// Pausing cancels the ticker and clears mTicking; resuming starts the same player and
			// calls jishi to build a new ticker, since removeCallbacks dropped the old one.
			if (mediaPlayer!=null&&mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				mPause.setBackgroundResource(R.mipmap.start);
				stepTimeHandler.removeCallbacks(mTicker);  
				mTicking=false;
				isbofang=false;
			} else {
				isbofang=true;
				mediaPlayer.start();
				mPause.setBackgroundResource(R.mipmap.pause);
				mBack.setBackgroundResource(R.mipmap.left);
				mBack.setEnabled(true);
				mNext.setBackgroundResource(R.mipmap.right);
				mNext.setEnabled(true);
				jishi(mediaPlayer.getDuration(),mProgress%100*mediaPlayer.getDuration()+System.currentTimeMillis());
			}	
			break;
		case R.id.next:
			isbofang=true;
			if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
				stop();
				mKaichangbai.setBackgroundResource(R.mipmap.df01);
			}
			// Wraps forward: after index 27 the next track is index 0.
			if(mPosition<beans.size()-1){
				mPosition++;
			}else{
				mPosition=0;
			}
			play();
			break;
		default:
			break;
		}
	}
	/**
	 * Stops and releases the shared player and nulls the field so later null checks treat it as
	 * gone, then restarts the polling timer and hides view_show.
	 */
	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		StartLockWindowTimer();
		view_show.setVisibility(View.GONE);
	}
	/**
	 * Replaces any running timer with a new one that runs MyTimerTask immediately and then every
	 * 1000 ms. The old timer and task are cancelled only when both fields are set.
	 */
	public void StartLockWindowTimer() {

		if(mTimer != null && mTimerTask != null){
			mTimerTask.cancel();
			mTimer.cancel();
			mTimerTask = null;
		}
		mTimer = new Timer();
		mTimerTask = new MyTimerTask();
		mTimer.schedule(mTimerTask,0,1000);
	}
	private Timer mTimer;
	private MyTimerTask mTimerTask;
	/**
	 * Runs on the Timer's own thread, so it only reads the player and posts to handleProgress
	 * instead of touching views.
	 */
	class MyTimerTask extends TimerTask{
		@Override
		public void run() {
			
			if(mediaPlayer != null){
				boolean isPlaying=false;
				// 播放器状态异常时会抛出异常，捕获后置空播放器
				try {

					// isPlaying throws IllegalStateException when the player's state disallows the
					// call; the task then drops the reference and skips this tick.
					isPlaying=mediaPlayer.isPlaying();

				} catch (IllegalStateException e) {
					mediaPlayer = null;
					return;
				}
				// Skips the update while the seek bar is held, so the poll does not move the thumb
				// away from the user's finger.
				if ( mediaPlayer != null && isPlaying && !mJindu.isPressed())
					handleProgress.sendEmptyMessage(0);
			}
			
		}
	};
	/**
	 * Converts the player position into seek bar units: with max 100, position 30000 ms and
	 * duration 120000 ms gives 100 * 30000 / 120000 = 25. The same value is stored in mProgress
	 * for the time label.
	 */
	Handler handleProgress = new Handler() {
		public void handleMessage(Message msg) {
			if (mediaPlayer == null) {
				return;
			}

			
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			System.out.println("duration="+duration);
			// A zero or negative duration skips the update, which also avoids dividing by zero.
			if (duration > 0) {

				long pos = mJindu.getMax() * position / duration;
				System.out.println("pos="+pos+"  skbProgress.getMax()="+mJindu.getMax());
				mJindu.setProgress((int) pos);
				mProgress=(int) pos;
			}
		};
	};
	/**
	 * Maps drags on the seek bar to player seeks, pausing during the drag and resuming on release.
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// isPressed limits seeking to user drags; setProgress calls from handleProgress also
			// reach this method but are ignored here.
			if (seekBar.isPressed()) {

				// Example: duration 120000 ms, progress 25 and max 100 give 120000 * 25 / 100 =
				// 30000 ms.
				int pos = mediaPlayer.getDuration() * progress
						/ seekBar.getMax();

				mediaPlayer.seekTo(pos);
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}

		/**
		 * Releasing the thumb always resumes playback, even if the track was paused before the
		 * drag.
		 */
		public void onStopTrackingTouch(SeekBar seekBar) {
			mediaPlayer.start();
			mPause.setBackgroundResource(R.mipmap.pause);
		}
	};
	private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
		}
	};
	/**
	 * At the end of a track the player is rewound and paused rather than released, so the pause
	 * button can start it again from 0.
	 */
	private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			Log.e("mediaPlayer", "onCompletion");
			StartLockWindowTimer();
			mJindu.setProgress(0);
			mediaPlayer.seekTo(0);
			mediaPlayer.pause();
			mPause.setBackgroundResource(R.mipmap.start);
			mKaichangbai.setBackgroundResource(R.mipmap.df01);
			stepTimeHandler.removeCallbacks(mTicker);  
			mMp3Dur.setText("00:00:00");
			adapter.notifyDataSetChanged();
		}
	};

	private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {

		/***
		 * 网络流媒体的缓冲监听
		 *
		 * @param mp
		 * @param percent
		 *            百分比
		 */
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			// Shows percent as the seek bar's secondary progress; the next line computes the play
			// position in the same units only for the log.
			mJindu.setSecondaryProgress(percent);
			int currentProgress = mJindu.getMax() * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
			Log.e(currentProgress + "% play", percent + "% buffer");
		}
	};
	/**
	 * Formats milliseconds as hh:mm:ss by zero-padding each part and keeping its last two digits.
	 * Example: 3725000 ms gives hour 1, minute (3725000 - 3600000) / 60000 = 2, second (125000 -
	 * 120000) / 1000 = 5, so "01:02:05".
	 */
	public String showTimeCount(long time) {
		System.out.println("time="+time);
		String t;
		// 360000000 ms is 100 hours, the first value whose hour part needs three digits; such
		// times show as 00:00:00.
		if(time >= 360000000) {
			t="00:00:00";
		} else {
			long hourc = time / 3600000;
			String hour = "0" + hourc;
			hour = hour.substring(hour.length()-2, hour.length());

			long minuec = (time - hourc * 3600000) / (60000);
			String minue = "0" + minuec;
			minue = minue.substring(minue.length()-2, minue.length());
			long secc = (time - hourc * 3600000 - minuec * 60000) / 1000;
			String sec = "0" + secc;
			sec = sec.substring(sec.length()-2, sec.length());
			t= hour + ":" + minue + ":" + sec;
		}
		return t;
	}
	private Handler stepTimeHandler;  
	private Runnable mTicker;  
	/**
	 * mTicking holds whether the last postAtTime was queued; mProgress is the seek bar value
	 * written by handleProgress, read by mTicker as a share of 100.
	 */
	boolean mTicking=false;
	int mProgress=0;
	long startTime=0;
	/**
	 * Starts the label ticker: each run shows mProgress / 100 of the track duration through
	 * showTimeCount and reposts itself at the next whole second of uptime. A new Handler and
	 * Runnable are made on each call.
	 */
	private void jishi(int time,long start){
		startTime=System.currentTimeMillis();
	    stepTimeHandler = new Handler();  
	    mTicker =  new Runnable() {  
	        @Override  
	        public void run() { 
	            if(mediaPlayer!=null){
					// Example: mProgress 25 and duration 120000 ms give 0.25 * 120000 = 30000 ms,
					// shown as 00:00:30.
					String content=showTimeCount((long)(mProgress*1.0/100*mediaPlayer.getDuration()));
					 mMp3Dur.setText(content);
			            long now = SystemClock.uptimeMillis();  
			            // Aligns to the next whole second: at uptime 12345 ms, 1000 - 345 = 655,
			            // so the next run is at 13000.
			            long nextTime = now + (1000 - now % 1000); 
			            mTicking = stepTimeHandler.postAtTime(mTicker, nextTime);  
	            }
	        }  
		       
	    };
	    // The first tick runs at once on the calling thread; later ticks come from
	    // stepTimeHandler.
	    mTicker.run();// 开始计时
	}
}
