/*
 * Shows a full-screen launch screen that holds back app start-up until the privacy agreement is
 * accepted, and prefetches splash media for later launches. onCreate always requests the splash
 * source. If consent is already stored it runs startMainFlow at once; otherwise it shows the
 * privacy dialog and waits for an EventBus MessageWrap with code 5 to run the same flow.
 * startMainFlow initialises push, location, Umeng and Sensors Data, then opens Main2Activity and
 * sets isReady so that onStop finishes this screen. Downloaded splash files are recorded in MMKV
 * under the key "splash" as a SplashSourceBean, whose local paths let later launches skip
 * re-downloading.
 */
package cn.bravonix.housemoving.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.eventbusmode.MessageWrap;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.module.map.LocationUtils;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.newlevel.beans.splash.SplashSourceBean;
import cn.bravonix.housemoving.newlevel.dialog.PrivacyAgreementDialogFragment;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.newlevel.utils.ImUtils;
import cn.bravonix.housemoving.push.ServiceHelper;
import cn.bravonix.housemoving.storage.StorageDeviceInfo;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.ChannelUtil;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.FileUtils;

import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WelcomeActivity extends FastActivity {
	private static final int DEFAULT_VALUE = 0;
	private static final String TAG = "WelcomeActivity";
	public static final int REQUEST_CODE4 = 9910;
	/**
	 * Set before Main2Activity is started from jumpHandler, so repeated messages open the main
	 * screen at most once.
	 */
	private boolean isJumped;
	ImageView splashImageView;
	/**
	 * True once startMainFlow has run. onStop finishes the activity only then, so going to the
	 * background while the privacy dialog is open keeps this screen alive.
	 */
	boolean isReady;


	private Handler jumpHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The finishing check stops a late message from opening Main2Activity from a screen
			// that is already closing.
			if (WelcomeActivity.this != null && !WelcomeActivity.this.isFinishing() && !isJumped) {
				isJumped = true;
				Main2Activity.start(WelcomeActivity.this);
				overridePendingTransition(0, 0);
			}
		}
	};


	@Override
	protected int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	protected void initViews() {
	}

	/**
	 *
	 * description
	 * 下载启动页图片
	 * @param data 启动页数据
	 * @return void
	 */
	private void downloadSplashImage(final SplashSourceBean data){
		//拿到图片的地址
		String url = data.getImgs().get(0);
		//网址为空则返回
		if(StringUtils.isNullOrEmpty(url)){
			return;
		}
		//从网址中截取图片名称
		final int index = url.lastIndexOf("/");
		// For "a/b/splash.png" index is 3 and filename is "splash.png"; a url with no slash gives
		// index -1 and the whole url as the name.
		final String filename = url.substring(index + 1, url.length());
		boolean needDownload = true;
		// needDownload stays true when no bean is stored yet, so the first launch always
		// downloads.
		SplashSourceBean wsdlData = MMKV.defaultMMKV().decodeParcelable("splash", SplashSourceBean.class);
		if (wsdlData != null) {
			String localImg = wsdlData.getLocalImage();
			//如果本地地址没有数据，或者本地地址的图片名称和网络上的名称不相同
			if(StringUtils.isNullOrEmpty(localImg) || !localImg.substring(localImg.lastIndexOf("/")+1, localImg.length()).equals(filename)){
				needDownload = true;
			}else{
				// The download is skipped only when the stored local file name equals the new file
				// name; the comparison is by name, not content.
				needDownload = false;
			}
		}
		if(needDownload){
			final File directory = FileUtils.getSplashDir();
			DownloadTask task = new DownloadTask.Builder(url, directory)
					.setFilename(filename)
					// the minimal interval millisecond for callback progress
					.setMinIntervalMillisCallbackProcess(30)
					// do re-download even if the task has already been completed in the past.
					.setPassIfAlreadyCompleted(false)
					.build();
			// enqueue downloads asynchronously, and only completed acts. It writes SPLASH_DIR plus
			// the file name into the same bean and persists it, so the next check compares against
			// this name. The other callbacks are empty, so a failed download leaves the stored
			// bean unchanged and a later launch tries again.
			task.enqueue(new DownloadListener3() {
				@Override
				protected void completed(@NonNull DownloadTask task) {
					data.setLocalImage(FileUtils.SPLASH_DIR + task.getFilename());
					MMKV.defaultMMKV().encode("splash", data);
				}

				@Override
				public void connected(@NonNull DownloadTask task, int blockIndex, long increaseBlockBytes, long allBlockBytes) {

				}
				@Override
				protected void started(@NonNull DownloadTask task) {

				}

				@Override
				protected void error(@NonNull DownloadTask task, @NonNull Exception realCause) {
				}

				@Override
				public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

				}

				@Override
				protected void canceled(@NonNull DownloadTask task) {

				}

				@Override
				public void progress(@NonNull DownloadTask task, long totalLength, long totalOffset) {
				}

				@Override
				protected void warn(@NonNull DownloadTask task) {
				}
			});
		}
	}


 
	/**
	 *
	 * description
	 * 启动页视频下载
	 * @param data 启动页数据
	 * @return void
	 */
	private void downloadSplashVideo ( final SplashSourceBean data){
		//拿到视频的地址和视频图片的地址
		String url = data.getVideos() ;
		String thumb = data.getVideoimg();
		//判断视频的地址和视频图片的地址都不为空
		if(!StringUtils.isNullOrEmpty(url) && !StringUtils.isNullOrEmpty(thumb)){
			//拿到视频地址中最后一个/符号
			final int index = url.lastIndexOf("/");
			//拿到视频名字
			final String filename = url.substring(index + 1, url.length());
			//拿到视频图片名字
			final String thumbName = thumb.substring(thumb.lastIndexOf("/") + 1, thumb.length());
			boolean needDownload = true ;
			// Only the video file name is compared, so the thumbnail is fetched again only when
			// the video name changes.
			SplashSourceBean wsdlData = MMKV.defaultMMKV().decodeParcelable("splash", SplashSourceBean.class);
			if(wsdlData != null){
				String localVideo = wsdlData.getLocalVideo();
				if(StringUtils.isNullOrEmpty(localVideo) ||!localVideo.substring(localVideo.lastIndexOf("/")+1, localVideo.length()).equals(filename)){
					needDownload = true ;
				}else{
					needDownload = false ;
				}
			}
			if(needDownload){
				final File directory = FileUtils.getSplashDir();
				DownloadTask task = new DownloadTask.Builder(thumb, directory)
						.setFilename(thumbName)
						// the minimal interval millisecond for callback progress
						.setMinIntervalMillisCallbackProcess(30)
						// do re-download even if the task has already been completed in the past.
						.setPassIfAlreadyCompleted(false)
						.build();
				DownloadTask video = new DownloadTask.Builder(url, directory)
						.setFilename(filename)
						.setMinIntervalMillisCallbackProcess(30)
						.setPassIfAlreadyCompleted(false)
						.build();
				// A serial queue runs its tasks one after another in enqueue order: the thumbnail
				// first, then the video.
				DownloadSerialQueue queue = new DownloadSerialQueue(new DownloadListener3() {
					@Override
					protected void completed(@NonNull DownloadTask task) {
						// One listener serves both tasks and tells them apart by file extension.
						// Both branches write the same data object, so after both complete the
						// stored bean holds localThumb and localVideo together.
						if (FileUtils.isVideoFile(task.getFilename())){
							data.setLocalVideo(FileUtils.SPLASH_DIR + task.getFilename());
							MMKV.defaultMMKV().encode("splash", data);
						}else{
							data.setLocalThumb(FileUtils.SPLASH_DIR + task.getFilename());
							MMKV.defaultMMKV().encode("splash", data);
						}
					}
					@Override
					public void progress(@NonNull DownloadTask task, long totalLength, long totalOffset) {
					}
					@Override
					protected void started(@NonNull DownloadTask task) {
					}
					@Override
					protected void error(@NonNull DownloadTask task, @NonNull Exception realCause) {
					}
					@Override
					public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
					}
					@Override
					protected void canceled(@NonNull DownloadTask task) {
					}
					@Override
					protected void warn(@NonNull DownloadTask task) {
					}
					@Override
					public void connected(@NonNull DownloadTask task, int blockIndex, long increaseBlockBytes, long allBlockBytes) {

					}
				});
				queue.enqueue(task);
				queue.enqueue(video);
			}
		}
	}

	//闪屏界面获取下载保存的接口
	private void requestSplashData() {
		StorageDeviceInfo device = new StorageDeviceInfo();
		device.resetIfVersionChanged();
		RequestParams params = new RequestParams();
		// The request runs on an io thread and results arrive on a new thread, not the main
		// thread, so onSuccess only downloads and stores. bindUntilEvent(DESTROY) ends the
		// subscription when the activity is destroyed, so a response arriving later starts no
		// download.
		BravoNixNetworkApi.createService(BravoNixService.class).getSplashSource(params).subscribeOn(Schedulers.io())
				.observeOn(Schedulers.newThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<SplashSourceBean>() {
			@Override
			public void onSuccess(SplashSourceBean splashSourceBean) {
				//type为0：图片；type为1，视频
				if (splashSourceBean.getType() == 0){ // 0-图片
					if (splashSourceBean.getImgs().size()>0){
						downloadSplashImage(splashSourceBean);
					}
				}else {// 1-视频
					if(!StringUtils.isNullOrEmpty(splashSourceBean.getVideos())){
						downloadSplashVideo(splashSourceBean);
					}
				}
			}

			@Override
			public void onFailure(Throwable e, String errorMsg) {
				// Failures are only logged, and the stored splash data stays as it was.
				Log.d("logTAG", "----"+errorMsg);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * Called only from startMainFlow, that is, after consent. It enables collection, logs in with
	 * the stored user's id if there is one, and registers app_channel and lxn_device_id as super
	 * properties that are attached to later events.
	 */
	private void registerSensorsProperties() {
		SensorsDataAPI.sharedInstance().enableDataCollect();
		StorageUser user = new StorageUser();
		if (user.get() != null){
			SensorsDataAPI.sharedInstance().login(String.valueOf(user.get().getId()));
		}
		JSONObject properties = null;
		try {
			properties = new JSONObject();
			properties.put("app_channel", ChannelUtil.getChannel(context));
			properties.put("lxn_device_id",CommonUtils.getDeviceId(ApplicationController.getInstance().getApplicationContext(),new StorageDeviceInfo().get()));
			SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Whenever the font scale is not 1.0 (for example a system scale of 1.3), a default
	 * Configuration is applied, so text sizes ignore the system font setting on this screen.
	 */
	@Override
	public Resources getResources() {// 禁止app字体大小跟随系统字体大小调节
		Resources resources = super.getResources();
		if (resources.getConfiguration().fontScale != 1.0f) {
			android.content.res.Configuration configuration = new android.content.res.Configuration();
			configuration.setToDefaults();
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	/**
	 * Push, location and analytics are started only here, so nothing is initialised before
	 * consent. isReady is set before Main2Activity starts, so the onStop that follows the
	 * transition finishes this screen.
	 */
	public void startMainFlow() {

		ServiceHelper.initCloudChannel(ApplicationController.getInstance());
		isReady = true;
		LocationUtils.getInstance(context).initLocation();
		//友盟初始化
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
		//神策初始化
		registerSensorsProperties();
		Main2Activity.start(WelcomeActivity.this);
		overridePendingTransition(0, 0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Applies the font-scale reset again if the system font size changes while the screen is
		// open.
		if (newConfig.fontScale != 1) //非默认值
			getResources();
	}

	@SuppressLint("CheckResult")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flag are set before super.onCreate, because
		// requestWindowFeature cannot be called once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// Registered before the dialog can post its code-5 message, so the acceptance event is not
		// missed; it is unregistered in onDestroy.
		EventBus.getDefault().register(this);

		ImUtils.loginWithCachedSign(context);
		//如果之前同意过隐私协议
		Boolean agree = ConfigUtils.getInstance(this).getBoolean(ConfigEnum.HAS_AGREE_PRIVACY_AGREEMENT);
		//请求启动页下载的接口
		requestSplashData();
		// A missing stored value (null) is treated as not agreed.
		if (agree != null && agree) {
			startMainFlow();
		}else {
			//如果没有同意，需要弹出隐私协议弹框
			isReady = false;
			BravoNixNetworkApi.getInstance().init();
			PrivacyAgreementDialogFragment.newInstance(DEFAULT_VALUE).show(getSupportFragmentManager(), "PrivacyAgreementDialogFragment");
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(MessageWrap mw) {
		//同意用户协议
		switch (mw.getCode()) {
			// Both branches run startMainFlow; the first acceptance also stores
			// HAS_REQUEST_PERMISSION as true.
			case 5:
				Boolean hasRequestPermission = ConfigUtils.getInstance(this).getBoolean(ConfigEnum.HAS_REQUEST_PERMISSION);
				if (hasRequestPermission != null && hasRequestPermission) {
					startMainFlow();
				}else {
					ConfigUtils.getInstance(this).putValue(ConfigEnum.HAS_REQUEST_PERMISSION, true);
					startMainFlow();
				}
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishes only after startMainFlow, so the back stack keeps just Main2Activity.
		if (isReady)
			finish();
	}

}
