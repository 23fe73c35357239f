/*
 * Runs the account screen, which shows the avatar and nickname and lets the user edit the
 * nickname, change the password, log out or replace the avatar. dealLogicBeforeInitView loads the
 * preferences, the theme flag, the register-flow flag and the image loader options;
 * setContentLayout and initView depend on them. Avatar replacement runs through onActivityResult:
 * the camera result (request 1) or gallery result (request 2) goes to a square crop (request 3).
 * The cropped bitmap is squared, shown, saved to tempPhotoPath and uploaded on a new thread.
 * Nickname and logout actions send server requests through getNetWorkDate with callbacks that are
 * given this activity.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.widget.SizedDialog;
import com.zenberex.unbank.util.BitmapUtil;
import com.zenberex.unbank.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户管理界面
 *
 */
public class MyAccountsActivity extends BaseActivity {

	ImageView avatarView;
	TextView nameView;
	EditText nicknameEdit;
	TextView labelView;
	ImageButton editButton;
	SizedDialog confirmDialog;
	AppPreferences prefs;
	private boolean isNightMode;
	private String userId;
	private boolean fromRegister;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * Touch state for swipe-to-exit, written on ACTION_DOWN and ACTION_MOVE in dispatchTouchEvent.
	 */
	private float downX;
	private float downY;
	private long downTime;
	private long upTime;
	private long duration;
	private float upX;
	private float upY;
	private float deltaX;
	private float deltaY;
	/**
	 * initView uses this to build tempPhotoPath; the cropped avatar is saved there, separate from
	 * the camera's tempPhotoFile.
	 */
	private StringBuilder pathBuilder;
	private String tempPhotoName;
	private String tempPhotoPath;
	/**
	 * Camera output file in the Unbank folder of external storage; takePhoto and onDestroy delete
	 * it, while the cropped tempPic.jpg stays and its path goes into preferences.
	 */
	private File tempPhotoFile = new File(
			Environment.getExternalStorageDirectory() + "/Unbank/",
			"tempPhoto.jpg");
	/**
	 * A new upload thread is started for each successful save of a cropped avatar.
	 */
	private Thread uploadThread;

	@SuppressLint("HandlerLeak")
	Handler handler = new AccountsHandler(this);
	Handler handler11 = handler;

	@Override
	public void initView() {
		avatarView = (ImageView) findViewById(R.id.user_avatar);
		nameView = (TextView) findViewById(R.id.nickname_text);
		nameView.setText(AppPreferences.getInstance(getApplicationContext())
				.getName());
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		nicknameEdit.addTextChangedListener(new NickNameTextWatcher(this));
		labelView = (TextView) findViewById(R.id.nickname_label);
		editButton = (ImageButton) findViewById(R.id.nickname_edit_btn);
		pathBuilder = new StringBuilder(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/Unbank/");
		tempPhotoName = "tempPic.jpg";
		tempPhotoPath = pathBuilder.append(tempPhotoName).toString();
		// prefs, imageLoader and displayOptions are set in dealLogicBeforeInitView, which must
		// therefore run before this method.
		String photoPath = prefs.getPhotoPath();
		File photoFile = null;
		if (photoPath != null) {
			photoFile = new File(photoPath);
		}
		// A locally saved avatar takes precedence over the remote portrait; the local bitmap is
		// squared using half its width before display.
		if (photoFile != null && photoFile.exists()) {
			Bitmap bitmap = BitmapUtil.loadBitmap(photoPath);
			int width = bitmap.getWidth();
			Bitmap newBitmap = BitmapUtil.toSquare(bitmap, width / 2);
			avatarView.setImageBitmap(newBitmap);
		} else {

			// Loads the remote portrait URL; displayOptions show the default logo while loading,
			// for an empty URI and on failure.
			imageLoader
					.displayImage(prefs.getPortrait(), avatarView,
							displayOptions, new AvatarLoadingListener(this));
		}
		// When opened from registration the logout button is made INVISIBLE, so it still keeps its
		// space in the layout.
		if (fromRegister) {

			(findViewById(R.id.logout_btn)).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setContentLayout() {
		// isNightMode comes from dealLogicBeforeInitView, so that hook must already have run when
		// the layout is chosen.
		if (!isNightMode) {
			setContentView(R.layout.activity_my_accounts);

		} else {
			setContentView(R.layout.activity_my_accounts_night);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			exitActivity();
			return;
		case R.id.pwd_edit_btn:
			openChangePassword();
			return;
		case R.id.logout_btn: {
			String input = "您确定退出登录吗？";
			// Logout happens only after the user confirms in this dialog.
			showLogoutDialog(input);
		}
			return;
		case R.id.btn_camera:
			takePhoto();
			return;
		case R.id.btn_photo:
			pickFromGallery();

		}
	}

	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicBeforeInitView() {
		prefs = AppPreferences.getInstance(getApplicationContext());
		isNightMode = prefs.isNightTheme();
		userId = prefs.getUserId();
		Intent intent = getIntent();
		if (intent != null) {
			String action = intent.getStringExtra("action");
			// Only the exact action "regist" sets fromRegister; a missing intent or extra leaves
			// it false.
			if ("regist".equals(action)) {
				fromRegister = true;
			}
		}
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(MyAccountsActivity.this);
		// The loader is initialised with a default configuration for this activity before any
		// displayImage call.
		imageLoader.init(config);
		if (isNightMode) {
			displayOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.defaultlogocircle)
					.showImageForEmptyUri(R.drawable.defaultlogocircle)
					.showImageOnFail(R.drawable.defaultlogocircle)
					.cacheInMemory(true).cacheOnDisc(true).build();
		} else {
			displayOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.defaultlogo)
					.showImageForEmptyUri(R.drawable.defaultlogo)
					.showImageOnFail(R.drawable.defaultlogo).cacheInMemory(true)
					.cacheOnDisc(true).build();
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		nameView.setOnClickListener(new NickNameEditClickListener(this));
		editButton.setOnClickListener(new NickNameConfirmClickListener(this));
	}

	/**
	 * 调用修改昵称接口
	 */
	final void updateNickname(String nickName) {
		// The user id is read again from preferences, and the progress dialog is shown before the
		// request is sent; NickNameChangeCallback receives the new nickname.
		ServerRequest request = RequestMaker.getInstance().changeName(
				AppPreferences.getInstance(getApplicationContext())
						.getUserId(), nickName);
		showProgressDialog();
		getNetWorkDate(request, new NickNameChangeCallback(this, nickName));
	}

	/**
	 * 显示DIALOG
	 *
	 * @param message
	 */
	private void showLogoutDialog(String message) {

		// The dialog is created once and reused; dim settings, texts, colours and listeners are
		// applied again on every call, with the theme read fresh from preferences.
		if (confirmDialog == null) {
			confirmDialog = new SizedDialog(this,
					R.layout.dialog_custom_confirm, R.style.DialogStyle);
		}
		WindowManager.LayoutParams params = confirmDialog.getWindow()
				.getAttributes();
		params.dimAmount = 0.1f;// 设置手机背景变暗(阴影程度)，参数在0~1，0为完全透明，1为完全黑暗
		confirmDialog.getWindow().setAttributes(params);
		// FLAG_DIM_BEHIND is needed for the dimAmount above to take effect.
		confirmDialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		LinearLayout main = (LinearLayout) confirmDialog
				.findViewById(R.id.dialog_button_layout_action);
		TextView confirmBtn = (TextView) confirmDialog
				.findViewById(R.id.dialog_btn_action);
		TextView cancelBtn = (TextView) confirmDialog
				.findViewById(R.id.dialog_btn_action_cancel);
		confirmBtn.setText("确定");
		cancelBtn.setText("取消");
		TextView messageText = (TextView) confirmDialog
				.findViewById(R.id.dialog_text_message);
		if (AppPreferences.getInstance(getApplicationContext())
				.isNightTheme()) {
			main.setBackgroundResource(R.drawable.bg_dialog_btn_night_new);
			messageText.setTextColor(Color.parseColor("#106fbd"));
			confirmBtn.setTextColor(Color.parseColor("#97a5b5"));
			cancelBtn.setTextColor(Color.parseColor("#97a5b5"));
		} else {

			main.setBackgroundResource(R.drawable.bg_dialog_btn_new);
			messageText.setTextColor(Color.parseColor("#7A7A7A"));
			confirmBtn.setTextColor(Color.parseColor("#106FBD"));
			cancelBtn.setTextColor(Color.parseColor("#106FBD"));
		}

		// A null or empty message keeps the text already in the layout.
		if (message != null && message.length() > 0) {
			messageText.setText(message);
		}

		// Confirm goes to LogoutConfirmListener and cancel to DismissDialogListener2, both given
		// this activity.
		confirmBtn.setOnClickListener(new LogoutConfirmListener(this));
		cancelBtn.setOnClickListener(new DismissDialogListener2(this));

		confirmDialog.show();

	}

	/**
	 * 从相册选择图片
	 */
	private void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// Request code 2 is handled in onActivityResult as a gallery pick.
		startActivityForResult(intent, 2);
	}

	/**
	 * 拍照获取头像
	 */
	private void takePhoto() {

		// Deleting the old file first means the file read for request 1 holds only this capture.
		if (tempPhotoFile.exists()) {
			tempPhotoFile.delete();
			Logger.log("MyAccountsActivity", "执行删除" + tempPhotoFile.getPath());
		}
		// 调用系统相机拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the image to tempPhotoFile, so request 1 reads that
		// file instead of the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
		startActivityForResult(intent, 1);
	}

	/**
	 * 对照片进行裁剪
	 *
	 * @param uri
	 * @param size
	 */
	private void startCrop(Uri uri, int size) {
		Logger.log("MyAccountsActivity", "size=" + size + "uri="
				+ uri.getPath());
		// Asks for a 1:1 crop of size by size pixels; "return-data" makes the result come back as
		// the "data" extra that handleCropResult reads. Request code 3 marks it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// X方向上的比例
		intent.putExtra("aspectY", 1);// Y方向上的比例
		intent.putExtra("outputX", size);// 裁剪区的宽
		intent.putExtra("outputY", size);// 裁剪区的高
		intent.putExtra("scale", true);// 支持缩放
		intent.putExtra("scaleUpIfNeeded", true);// 支持放大
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results, such as a cancelled pick, skip every case; super is still called after
		// the switch.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			/**
			 * 拍照成功，开始对照片进行裁剪
			 */
			case 1:
				Logger.log("MyAccountsActivity", "tempFile-------"
						+ tempPhotoFile);
				Uri pictureUri = Uri.fromFile(tempPhotoFile);
				// The crop size is one seventh of the screen height with integer division, for
				// example 1920 / 7 = 274 pixels.
				startCrop(pictureUri, getScreenHeight() / 7);
				break;

			case 2:
				/** 检测到返回的数据有效，开始对图片进行裁剪 */
				if (data != null)
					startCrop(data.getData(), getScreenHeight() / 7);
				break;

			case 3: // 裁剪完成后，获取裁剪好的照片数据
				if (data != null) {
					handleCropResult(data);
				}

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 跳转到修改密码界面
	 */
	private void openChangePassword() {
		startActivity(new Intent(this, ChangePasswordActivity.class));
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 执行登出命令
	 */
	final void logout() {
		ServerRequest request = RequestMaker.getInstance().logout(
				prefs.getUserId());
		getNetWorkDate(request, new LogoutCallback(this));
	}

	/**
	 * 校验昵称
	 */
	final void validateNickname(String newName) {
		ServerRequest request = RequestMaker.getInstance().validateNickname(
				newName);
		getNetWorkDate(request, new CheckNickNameCallback(this, newName));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 向右快速滑动时退出界面
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downTime = System.currentTimeMillis();
			Logger.log("MyAccountsActivity", "ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			upX = event.getX();
			upY = event.getY();
			upTime = System.currentTimeMillis();
			deltaX = Math.abs(upX - downX);
			deltaY = Math.abs(downY - upY);
			duration = (upTime - downTime);
			Logger.log("MyAccountsActivity", "ACTION_UP");

			// Only a rightward move can exit.
			if ((upX - downX) > 0) {

				// The horizontal distance must exceed the vertical distance by more than 50
				// pixels.
				if (deltaY + 50 < deltaX) {

					Logger.log("MyAccountsActivity", "dX=" + deltaX + "  v="
							+ Math.abs((deltaX * 1000) / duration) + "  dTime"
							+ duration + "  startTime=" + downTime
							+ "  endTime=" + upTime);
					// Example: 150 pixels in 100 ms gives 1500 pixels per second and exits, while
					// 150 pixels in 200 ms gives 750 and does not. Because deltaX*1000 is a float,
					// a zero duration yields Infinity instead of an exception.
					if (deltaX > 120
							&& Math.abs((deltaX * 1000) / duration) > 1000) {
						Logger.log("MyAccountsActivity", "turnToBack啊");
						exitActivity();
					} else
						break;
				}
			}
		}
		// Every event is still passed to super, so child views receive touches even after
		// exitActivity.
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// Only the camera file is removed; the cropped avatar at tempPhotoPath stays for later
		// launches.
		if (tempPhotoFile.exists()) {
			tempPhotoFile.delete();
		}
		super.onDestroy();
	}

	private void handleCropResult(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			// The bitmap is the one the crop activity returned because of "return-data".
			Bitmap bitmap = bundle.getParcelable("data");
			if (bitmap != null) {
				Logger.log("MyAccountsActivity",
						String.valueOf(bitmap.getHeight()));
				int width = bitmap.getWidth();
				Bitmap newBitmap = bitmap = BitmapUtil.toSquare(bitmap,
						width / 2);
				// The avatar is shown before saving, so the display does not depend on whether the
				// save succeeds.
				avatarView.setImageBitmap(newBitmap);// 显示头像
				boolean b = BitmapUtil.saveBitmap(tempPhotoPath, newBitmap);
				Logger.log("MyAccountsActivity", "filePath:" + tempPhotoPath + "   "
						+ b);
				// Only a successful save updates the stored photo path and starts the upload.
				if (b) {
					prefs.setPhotoPath(tempPhotoPath);
					// The upload URL is the app's baseUrl plus "/user/avatar.action", with userId
					// sent as a parameter alongside the saved file.
					String url = SoftApplication.softApplication
							.getAppInfo().baseUrl
							+ "/user/avatar.action";
					List<File> files = new ArrayList<>();
					Map<String, String> mapParams = new HashMap<>();
					mapParams.put("userId", userId);
					files.add(new File(tempPhotoPath));
					uploadThread = new Thread(new UploadRunnable(
							this, files, "upload", url, mapParams));
					uploadThread.start();
				}
			}

		}
	}

}
