/*
 * Profile screen for a logged-in user. It fills name, gender, phone and e-mail from the locally
 * stored user, lets the user change them, and saves through the server. Saving sends an update,
 * then fetches the user again and stores that copy before closing with RESULT_OK. A gender dialog
 * talks back through UserInfoHandler messages, which can also set gender, start the camera or
 * gallery, or log out. Leaving by the back button or the back key returns the current name and
 * gender text to the caller.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.beans.BaseResponse;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.UserInfoDialog;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoActivity extends FastActivity implements View.OnClickListener {
	private static final String TAG = UserInfoActivity.class.getSimpleName();
	private static int REQUEST_CODE_CAMERA = 0;
	private static int REQUEST_CODE_PICK_IMAGE = 1;
	private static String HEAD_IMAGE_FILE_NAME = "headimage.jpg";

	/**
	 * Extra keys for the result intent. The values are the name and gender CharSequences as
	 * displayed, not ids or codes.
	 */
	public static final String KEY_USER_NAME = "user_name";
	public static final String KEY_USER_GENDER = "user_gender";

	private EditText nameEdit;
	private TextView genderView;
	private EditText emailEdit;
	private Button saveButton;
	private TextView phoneView;
	private ImageView backButton;
	private ImageView headView;
	private ImageView rightArrow;
	private TextView titleView;
	private User user;
	private UserInfoHandler handler;
	private String maleText;
	private String femaleText;


	/**
	 * Clears the password, token and session id but keeps the rest of the login record, and drops
	 * the stored user. It then restarts the task with Main2Activity as its root, which clears this
	 * and the other activities in the task.
	 */
	private void logout() {
		UserLoginInfo userLoginInfo = ((new StorageUserLoginInfo()).get());
		userLoginInfo.setPassWord("");
		userLoginInfo.setToken("");
		userLoginInfo.setSession_id("");
		(new StorageUserLoginInfo()).set(userLoginInfo);
		(new StorageUser()).set(null);
		startActivity(Intent.makeRestartActivityTask(new Intent(getBaseContext(), Main2Activity.class).getComponent()));
	}

	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra(KEY_USER_NAME, nameEdit.getText());
		intent.putExtra(KEY_USER_GENDER, genderView.getText());
		setResult(RESULT_OK, intent);
		finish();
	}

	private void fillUserInfo() {
		nameEdit.setText(user.getTrueName());
		// Puts the cursor after the last character so editing continues at the end.
		nameEdit.setSelection(nameEdit.getText().toString().length());
		// Stored gender 1 shows 男 and any other value shows 女. saveUserInfo maps the label back to
		// 1 or 2 by comparing it with the gender string resources.
		genderView.setText(user.getGender() == 1 ? "男" : "女");
		String s = user.getTelephone();
		if (s != null) {
			// Numbers of 11 or more characters are split 3-4-rest, so 12345678901 becomes "123
			// 4567 8901". Shorter ones are shown as they are, and a null phone leaves the view
			// unchanged.
			if (s.length() >= 11) {
				s = s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7, s.length());
				phoneView.setText(s);
			} else {
				phoneView.setText(s);
			}
		}
		emailEdit.setText(user.getEmail());
		emailEdit.setSelection(emailEdit.getText().toString().length());
	}

	private void initTitle() {
		titleView.setText(getResources().getString(R.string.user_info));
	}

	/**
	 * Finds every view by id and attaches this activity as the click listener. maleText and
	 * femaleText are read here because saveUserInfo compares against them.
	 */
	private void initViews2() {
		backButton = (ImageView) findViewById(R.id.back_barbutton);
		backButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.user_name);
		genderView = (TextView) findViewById(R.id.gender);
		genderView.setOnClickListener(this);
		phoneView = (TextView) findViewById(R.id.user_phone);
		headView = (ImageView) findViewById(R.id.head_view);
		headView.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.right_arrow);
		rightArrow.setOnClickListener(this);
		emailEdit = (EditText) findViewById(R.id.mailbox);
		maleText = getResources().getString(R.string.gender_man);
		femaleText = getResources().getString(R.string.gender_women);
		saveButton = (Button) findViewById(R.id.save_userinfo);
		saveButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_title);
		findViewById(R.id.develop).setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Each tap on the develop view is counted by DeveloperModeActivity; the analytics
				// call then records the click.
				DeveloperModeActivity.countSecretTap(UserInfoActivity.this);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		initTitle();
	}

	// Limits input length, counting each Chinese character twice.
	private class NameLengthFilter implements InputFilter {
		String chineseCharRegex = "[\\u4e00-\\u9fa5]";
		int maxLength = 0;

		public NameLengthFilter(int max) {
			this.maxLength = max;
		}

		private int countChineseChars(String source) {
			int cnt = 0;
			Matcher m = Pattern.compile(chineseCharRegex).matcher(source);
			while (m.find()) {
				for (int i = 0; i <= m.groupCount(); i++) {
					cnt++;
				}
			}
			return cnt;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			int remain = maxLength - (dest.toString().length() + countChineseChars(dest.toString()) + (source.toString().length() + countChineseChars(source.toString())));
			if (remain >= 0) {
				return source;
			} else {
				return "";
			}
		}
	}

	/**
	 * Uses only the locally stored user; when none is stored, the fields keep their layout
	 * defaults.
	 */
	private void loadUserInfo() {
		user = new StorageUser().get();
		if (user != null) {
			fillUserInfo();
		}
	}

	private void fetchUserInfo() {
		RequestParams userParams = new RequestParams();
		BravoNixService apiService = BravoNixNetworkApi.createService(BravoNixService.class);
		apiService.getUserInfo(userParams).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new BaseObserver<User>() {
			@Override
			public void onSuccess(User user) {
				if (user != null) {
					new StorageUser().set(user);
				}
			}

			@Override
			public void onFailure(Throwable e, String msg) {

			}

			@Override
			public void onFinish() {

			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_barbutton:
				returnResult();
				break;
			case R.id.gender:
				// The dialog gets the handler, so the choice made in it comes back as a
				// UserInfoHandler message rather than as a return value.
				UserInfoDialog userInfoDialog = new UserInfoDialog(this, R.style.mycustom_pay_dialog, handler, 1);
				userInfoDialog.show();
				break;
			case R.id.save_userinfo:
				saveUserInfo();
				break;
			// Other ids that also route here, such as the head image and the right arrow, do
			// nothing besides being tracked.
			default:
				break;
		}
		// Runs after the switch, so every click through this listener is recorded once, whichever
		// branch was taken.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Runs the dialog's requests on the activity. It holds only a weak reference, so a queued
	 * message cannot keep a finished activity in memory; once the activity is collected, messages
	 * are dropped.
	 */
	public static class UserInfoHandler extends Handler {
		public static final int MSG_SET_MALE = 0;
		public static final int MSG_SET_FEMALE = 1;
		public static final int MSG_TAKE_PHOTO = 2;
		public static final int MSG_PICK_IMAGE = 3;
		public static final int MSG_LOGOUT = 4;
		public static final int MSG_LOGOUT_ALT = 0x333333;
		public static final int MSG_RESERVED = 0x333334;
		private WeakReference<UserInfoActivity> activityRef;

		UserInfoHandler(UserInfoActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message message) {
			UserInfoActivity act = activityRef.get();
			if (act == null) return;
			// Both logout codes lead to the same logout. A what value with no case, such as
			// MSG_RESERVED, is ignored.
			switch (message.what) {
				case MSG_SET_MALE:
					act.setGenderText(act.getResources().getString(R.string.gender_man));
					break;
				case MSG_SET_FEMALE:
					act.setGenderText(act.getResources().getString(R.string.gender_women));
					break;
				case MSG_TAKE_PHOTO:
					act.takePhoto();
					break;
				case MSG_PICK_IMAGE:
					act.pickImage();
					break;
				case MSG_LOGOUT:
				case MSG_LOGOUT_ALT:
					act.logout();
					break;
			}
		}
	}

	/**
	 * Asks any app that can return an image for one. It passes crop extras for a 1:1 picture of
	 * 300 by 300 pixels, with the bitmap returned in the result data.
	 */
	private void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
	}

	private void setGenderText(String text) {
		genderView.setText(text);
	}

	/**
	 * Starts the screen for a result only when ensureLoggedIn returns true. The caller receives
	 * RESULT_OK after a save or after leaving by back.
	 */
	public static void start(Activity activity, int requestCode) {
		if (new StorageUserLoginInfo().ensureLoggedIn(activity)) {
			activity.startActivityForResult(new Intent(activity, UserInfoActivity.class), requestCode);
		}
	}

	private void takePhoto() {
		// Checking first avoids the ActivityNotFoundException that startActivityForResult throws
		// when no camera app handles the action.
		if (!isIntentAvailable(MediaStore.ACTION_IMAGE_CAPTURE)) {
			Toast.makeText(this, R.string.camera_app_can_not_use, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.setAction("android.media.action.IMAGE_CAPTURE");
			intent.addCategory("android.intent.category.DEFAULT");
			// The camera writes to headimage.jpg in the app's internal files directory, through the
			// app's FileProvider and a write grant.
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getFilesDir(), HEAD_IMAGE_FILE_NAME)));
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		}
	}

	/**
	 * True when at least one activity resolves a bare intent with this action.
	 */
	public boolean isIntentAvailable(String action) {
		// 65536 = PackageManager.MATCH_DEFAULT_ONLY
		return getPackageManager().queryIntentActivities(new Intent(action), 65536).size() > 0;
	}

	private void saveUserInfo() {
		// The loading dialog is shown and the save button disabled before the request, so a second
		// tap cannot send another update. Both are undone in either callback.
		DialogUtils.showLoading(this);
		RequestParams params = new RequestParams();
		params.put("trueName", nameEdit.getText().toString());
		// A gender label equal to maleText sends 1, one equal to femaleText sends 2, and anything
		// else sends 0.
		params.putInt("gender", genderView.getText().toString()
				.equals(maleText) ? 1 : genderView.getText().toString()
				.equals(femaleText) ? 2 : 0);
		params.put("email", emailEdit.getText().toString());
		saveButton.setEnabled(false);
		BravoNixService apiService = BravoNixNetworkApi.createService(BravoNixService.class);
		apiService.updateUserInfo(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
							  .flatMap(new Function<BaseResponse<Object>, Observable<BaseResponse<User>>>() {
								  @Override
								  public Observable<BaseResponse<User>> apply(BaseResponse<Object> objectBaseResponse) throws Exception {
									  RequestParams userParams = new RequestParams();
									  return BravoNixNetworkApi.createService(BravoNixService.class).getUserInfo(userParams);
								  }
							  })
							  .compose(RxHelper.composeWithActivity(context))
							  .subscribe(new BaseObserver<User>() {
								  @Override
								  public void onSuccess(User user) {
									  saveButton.setEnabled(true);
									  if (user != null) {
										  // A null user skips the store, but the screen still
										  // reports success and closes.
										  new StorageUser().set(user);
									  }
									  DialogUtils.dismissLoading(UserInfoActivity.this, TAG);
									  CommonUtils.showToast("保存成功");
									  setResult(RESULT_OK);
									  finish();
								  }

								  @Override
								  public void onFailure(Throwable e, String msg) {
									  saveButton.setEnabled(true);
									  DialogUtils.dismissLoading(UserInfoActivity.this, TAG);
									  CommonUtils.showToast(msg);
								  }

								  @Override
								  public void onFinish() {

								  }
							  });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 101 with RESULT_OK is passed on to DeveloperModeActivity; other
		// results are left to the superclass.
		if (resultCode == RESULT_OK && requestCode == 101) {
			DeveloperModeActivity.handleRestartResult(this, requestCode, resultCode, data);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_info;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before any click can open the gender dialog, and the views are
		// looked up before loadUserInfo writes into them.
		handler = new UserInfoHandler(this);
		initViews2();
		loadUserInfo();
	}

	@Override
	public void onBackPressed() {
		// returnResult sets RESULT_OK with the current name and gender before the default back
		// handling runs.
		returnResult();
		super.onBackPressed();
	}
}
