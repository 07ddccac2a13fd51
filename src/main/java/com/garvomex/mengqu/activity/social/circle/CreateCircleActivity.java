/*
 * Lets the user create a new circle or edit an existing one, with a launch extra choosing the
 * mode. An image goes from the camera or gallery, through a crop screen, to LeanCloud file
 * storage, and the resulting URL is kept in `backgroundUrl` or `avatarUrl`. `pickTarget` records
 * which image is being chosen across the popup, permission, camera and crop round trips. Submit
 * sends either a create or an update through LeanCloudApi, with `createButton`'s clickable flag
 * blocking repeat submits until a validation failure or error callback restores it. `finish()`
 * asks before discarding unsaved create-mode input, and `forceFinish` skips that check.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.setting.RechageVipActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.CreateCircleResult;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.PathUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.MyCircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 创建或修改圈子的页面
 */
public class CreateCircleActivity extends AppCompatActivity
		implements LeanCloudApi.OnCreateCircleListener {
	
	/**
	 * Package-private so the view injector can assign them directly; they are null until
	 * `ButterKnife.inject` runs in `onCreate`.
	 */
	RelativeLayout titleLayout;
	ImageView backButton;
	TextView titleCenterText;
	ImageView circleBgImage;
	TextView addBgText;
	MyCircleImageView circleAvatarImage;
	EditText circleNameInput;
	EditText circleNicknameInput;
	EditText circleDescriptionInput;
	Button createButton;
	
	/**
	 * Defaults to false when the extra is missing, so a launch without it opens the edit layout.
	 */
	private boolean isCreateMode;
	private String circleId;
	/**
	 * These hold the edit-mode values from the launch extras. `submitCircle` later overwrites them
	 * with the merged values it sends.
	 */
	private String circleName;
	private String circleDescription;
	private String circleNickname;
	/**
	 * Used only as fallbacks in edit mode when the user has not uploaded a replacement image.
	 */
	private String originalBackgroundUrl;
	private String originalAvatarUrl;
	
	/**
	 * Stay null until an upload succeeds. A non-null value counts as "the user changed this image"
	 * in both validation and the discard check.
	 */
	private String backgroundUrl;
	private String avatarUrl;
	
	private final String pageName = this.getClass().getSimpleName();
	
	/**
	 * Created anew on each `showImagePickerPopup` call. Permission and activity results call
	 * `dismiss` on it, so they rely on the popup having been shown first.
	 */
	private PopupWindow pickerPopup;//弹出窗口
	/**
	 * Written by `takePhoto` and read back when the camera result (request code 1) arrives.
	 */
	private File cameraPhotoFile;//拍照图片文件
	private int pickTarget = 0; //选择图片的目标,0:背景;1:头像;
	
	/**
	 * When true, `finish()` skips the discard prompt. The prompt's positive button and `onDestroy`
	 * set it.
	 */
	private boolean forceFinish;
	
	/**
	 * Puts only the mode flag in the intent, so every circle field in the new activity is null.
	 */
	public static void launchCreate(Context context, boolean isCreateMode) {
		Intent intent = new Intent(context, CreateCircleActivity.class);
		intent.putExtra("circle_is_create_circle", isCreateMode);
		context.startActivity(intent);
	}
	
	
	/**
	 * Passes `isCreateMode` through as given; edit behaviour follows only when the caller passes
	 * false.
	 */
	public static void launchUpdate(Context context, boolean isCreateMode, String circleId, String circleName, String circleNickname, String circleAvatar, String circleBackground, String circleDescription) {
		Intent intent = new Intent(context, CreateCircleActivity.class);
		intent.putExtra("circle_is_create_circle", isCreateMode);
		intent.putExtra("circle_update_circle_id", circleId);
		intent.putExtra("circle_update_circle_name", circleName);
		intent.putExtra("circle_update_circle_nickname", circleNickname);
		intent.putExtra("circle_update_circle_avatar", circleAvatar);
		intent.putExtra("circle_update_circle_background", circleBackground);
		intent.putExtra("circle_update_circle_description", circleDescription);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_circle);
		// Must come before `applyModeUi` and `setupEditors`, which dereference the injected view
		// fields.
		ButterKnife.inject(this);
		AppApplication.getInstance().addActivity(this);
		
		// Extras must be loaded first, because `applyModeUi` branches on `isCreateMode` and uses
		// the original values.
		loadIntentExtras();
		applyModeUi();
		setupEditors();
	}
	
	private void loadIntentExtras() {
		isCreateMode = getIntent().getBooleanExtra("circle_is_create_circle", false);
		circleId = getIntent().getStringExtra("circle_update_circle_id");
		circleName = getIntent().getStringExtra("circle_update_circle_name");
		circleNickname = getIntent().getStringExtra("circle_update_circle_nickname");
		originalAvatarUrl = getIntent().getStringExtra("circle_update_circle_avatar");
		originalBackgroundUrl = getIntent().getStringExtra("circle_update_circle_background");
		circleDescription = getIntent().getStringExtra("circle_update_circle_description");
	}
	
	private void applyModeUi() {
		if (isCreateMode) {
			TitleBarUtil.setTitleBarLayout(this, titleLayout, backButton, titleCenterText, "创建你的圈子");
			addBgText.setText(getResources().getString(R.string.circle_change_bg_tip));
			circleNameInput.setHint(getResources().getString(R.string.please_input_circle_name));
			circleNicknameInput.setHint(getResources().getString(R.string.please_input_circle_nickname));
			circleDescriptionInput.setHint(getResources().getString(R.string.please_input_circle_desc));
			createButton.setText(getResources().getString(R.string.create_circle));
			return;
		}
		// In edit mode the current values are shown as hints, not text. An input left empty
		// therefore means "unchanged", which is how `submitCircle` reads it.
		TitleBarUtil.setTitleBarLayout(this, titleLayout, backButton, titleCenterText, "修改你的圈子");
		addBgText.setText(getResources().getString(R.string.please_input_original_circle_bg_message));
		circleNameInput.setHint(circleName);
		circleNicknameInput.setHint(circleNickname);
		circleDescriptionInput.setHint(circleDescription);
		RequestOptions backgroundOptions = new RequestOptions().placeholder(R.drawable.bg_default_picture)
				.error(R.drawable.bg_default_picture);
		// The avatar is circle-cropped while the background loads uncropped; both fall back to the
		// same placeholder on error.
		RequestOptions avatarOptions = RequestOptions.circleCropTransform()
				.placeholder(R.drawable.bg_default_picture)
				.error(R.drawable.bg_default_picture);
		Glide.with(this).load(originalAvatarUrl).apply(avatarOptions).into(circleAvatarImage);
		Glide.with(this).load(originalBackgroundUrl).apply(backgroundOptions).into(circleBgImage);
		createButton.setText(getResources().getString(R.string.update_infos));
	}
	
	private void setupEditors() {
		// The first filter only warns. It returns null, which accepts the input unchanged, and the
		// LengthFilter after it does the truncation. Example: with 3 characters present and 2
		// pasted, 2+3=5>4 shows the toast, and LengthFilter(4) keeps just the first pasted
		// character.
		InputFilter[] filters = {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (source.length() + dest.length() > 4)
					ToastUtil.showToast("圈铭牌仅限4个字");
				return null;
			}
		}, new InputFilter.LengthFilter(4)};
		circleNicknameInput.setFilters(filters);
		// Returning true for Enter key events consumes them. IME actions that arrive with a null
		// event return false and keep their default handling.
		circleNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
			}
		});
		circleNicknameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
			}
		});
	}
	
	/**
	 * Only the back, background, avatar and create ids are handled. Every other id that reaches
	 * here does nothing.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivTitleBarBack:
				CreateCircleActivity.this.finish();
				break;
			case R.id.addBgText:
				// `pickTarget` must be set before the popup opens, because every later callback in
				// the pick chain reads it to decide which image receives the result.
				pickTarget = 0;
				showImagePickerPopup();
				break;
			case R.id.circleAvatarImage:
				pickTarget = 1;
				showImagePickerPopup();
				break;
			case R.id.createButton:
				// The button is disabled before the async call. Every early return in
				// `submitCircle` and every error callback re-enables it, and the success paths
				// finish the activity instead.
				if (createButton.isClickable()) {
					createButton.setClickable(false);
					submitCircle();
				}
				break;
		}
	}
	
	private void submitCircle() {
		String circleNameValue = circleNameInput.getText().toString().trim();
		String circleNicknameValue = circleNicknameInput.getText().toString().trim();
		String circleDescriptionValue = circleDescriptionInput.getText().toString().trim();
		
		// Create mode requires all five values, checked in this order, so only the first missing
		// one is reported.
		if (isCreateMode) {
			if (backgroundUrl == null) {
				ToastUtil.showToast("请添加圈子背景");
				createButton.setClickable(true);
				return;
			}
			if (avatarUrl == null) {
				ToastUtil.showToast("请添加头像");
				createButton.setClickable(true);
				return;
			}
			if (TextUtils.isEmpty(circleNameValue)) {
				ToastUtil.showToast("请设置圈名");
				createButton.setClickable(true);
				return;
			}
			if (TextUtils.isEmpty(circleNicknameValue)) {
				ToastUtil.showToast("请设置标记");
				createButton.setClickable(true);
				return;
			}
			if (TextUtils.isEmpty(circleDescriptionValue)) {
				ToastUtil.showToast("请设置圈介绍");
				createButton.setClickable(true);
				return;
			}
			// The outcome arrives through this activity's `onSuccess` and `onError`, which
			// implement OnCreateCircleListener.
			LeanCloudApi.createCircle(backgroundUrl, avatarUrl, circleNameValue,
					circleNicknameValue, circleDescriptionValue, this);
		} else {
			// Edit mode rejects the submit only when nothing at all changed: all three inputs
			// empty and no new image uploaded.
			if (TextUtils.isEmpty(circleNameValue) && TextUtils.isEmpty(circleNicknameValue)
					&& TextUtils.isEmpty(circleDescriptionValue) && backgroundUrl == null
					&& avatarUrl == null) {
				ToastUtil.showToast("您还没有修改任何信息");
				createButton.setClickable(true);
				return;
			}
			// 使用原始数据填充为空字段
			circleName = TextUtils.isEmpty(circleNameValue) ? circleName : circleNameValue;
			circleNickname = TextUtils.isEmpty(circleNicknameValue) ? circleNickname : circleNicknameValue;
			circleDescription = TextUtils.isEmpty(circleDescriptionValue) ? circleDescription : circleDescriptionValue;
			// After this, both URLs are non-null. A retry therefore always passes the change check
			// above.
			backgroundUrl = backgroundUrl == null ? originalBackgroundUrl : backgroundUrl;
			avatarUrl = avatarUrl == null ? originalAvatarUrl : avatarUrl;
			LeanCloudApi.updateCircle(circleId, circleName, circleNickname, avatarUrl,
					backgroundUrl, circleDescription, new LeanCloudApi.OnUpdateCircleMessageListener() {
						@Override
						public void onSuccess() {
							onUpdateCircleSuccess();
						}

						@Override
						public void onError(AVException e) {
							onUpdateCircleFailure(e);
						}
					});
		}
	}
	
	@Override
	public void onSuccess(CreateCircleResult resultInfo) {
		KeyboardUtil.hideKeyboard(createButton);
		ToastUtil.showToast("创建圈子成功");
		CircleDetailActivity.start(this, resultInfo.getId());
		super.finish();
	}
	
	@Override
	public void onError(AVException e) {
		KeyboardUtil.hideKeyboard(createButton);
		createButton.setClickable(true);
		// Codes 596 and 597 open RechageVipActivity instead of showing the generic failure toast.
		if (e.getCode() == 596 || e.getCode() == 597) {
			RechageVipActivity.start(this);
		} else {
			ToastUtil.showToast("创建圈子失败，请重新尝试");
		}
	}
	
	/**
	 * Bypasses the overridden `finish()` just as the create success path does.
	 */
	private void onUpdateCircleSuccess() {
		KeyboardUtil.hideKeyboard(createButton);
		ToastUtil.showToast("修改圈信息成功");
		super.finish();
	}
	
	private void onUpdateCircleFailure(AVException e) {
		KeyboardUtil.hideKeyboard(createButton);
		createButton.setClickable(true);
		// For code 495 the server's own message is shown; any other code gets the generic text.
		if (e.getCode() == 495) {
			ToastUtil.showToast(e.getMessage());
		} else {
			ToastUtil.showToast("修改圈信息失败");
		}
	}
	
	@SuppressLint("InflateParams")
	private void showImagePickerPopup()
	{
		// Inflated with a null parent, which the lint suppression above covers. Click listeners
		// are attached to the three option views after the popup is shown.
		View contentView = LayoutInflater.from(this).inflate(R.layout.select_photo_popup_layout, null);
		TextView cameraView = (TextView) contentView.findViewById(R.id.tv_popup_photo);
		TextView albumView = (TextView) contentView.findViewById(R.id.tv_popup_camera);
		TextView cancelView = (TextView) contentView.findViewById(R.id.tv_popup_cancel);
		// Passing true makes the popup focusable.
		pickerPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pickerPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		pickerPopup.setAnimationStyle(R.style.myPopAnimator);
		// `addBgText` serves only as the window anchor; the popup always appears at the bottom
		// whichever image is being picked.
		pickerPopup.showAtLocation(addBgText, Gravity.BOTTOM, 0, 0);
		// Dims the whole activity window to 40% opacity while the popup is open. The dismiss
		// listener below restores it.
		final Window window = getWindow();
		final WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.alpha = 0.4f;
		window.setAttributes(layoutParams);
		
		cameraView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The camera path needs both camera and storage-write permissions, since the photo
				// is written to a file on external storage.
				if (ContextCompat.checkSelfPermission(CreateCircleActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(CreateCircleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					takePhoto();
				}
				else {
					// Both branches request the same two permissions with request code 100, whose
					// result `onRequestPermissionsResult` handles.
					if (ActivityCompat.shouldShowRequestPermissionRationale(CreateCircleActivity.this, Manifest.permission.CAMERA) ||
							ActivityCompat.shouldShowRequestPermissionRationale(CreateCircleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(CreateCircleActivity.this,
								new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
					} else {
						ActivityCompat.requestPermissions(CreateCircleActivity.this,
								new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
					}
				}
			}
		});
		
		albumView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The album path needs only read access and uses request code 200.
				if (ContextCompat.checkSelfPermission(CreateCircleActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(CreateCircleActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(CreateCircleActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
					} else {
						ActivityCompat.requestPermissions(CreateCircleActivity.this,
								new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
					}
				}
				else {
					pickPhoto();
				}
			}
		});
		
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickerPopup.dismiss();
			}
		});
		// Runs however the popup closes (cancel, outside touch or a programmatic dismiss), so the
		// dim is always undone.
		pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				layoutParams.alpha = 1.0f;
				window.setAttributes(layoutParams);
			}
		});
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is checked. For code 100 that is the camera permission, in
		// the order the request listed them.
		switch (requestCode)
		{
			case 100:
			{
				if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
				{
					// The popup is dismissed only after the camera or gallery intent has been
					// launched.
					takePhoto();
					pickerPopup.dismiss();
				}
				else
				{
					// This toast shows when the permission is denied or the result array is empty.
					ToastUtil.showToast("当前应用没有打开相机的权限，请授予相关权限");
				}
				break;
			}
			case 200:
			{
				if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
				{
					pickPhoto();
					pickerPopup.dismiss();
				}
				else
				{
					ToastUtil.showToast("当前应用没有授予读取存储空间的权限，请授予相关权限");
				}
				break;
			}
			default:break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any cancelled or failed result, from the camera, gallery or crop screen, closes the
		// popup and stops the chain.
		if(resultCode != RESULT_OK)
		{
			pickerPopup.dismiss();
			return;
		}
		switch (requestCode) {
			// Request codes 1, 2 and 3 come from `takePhoto`, `pickPhoto` and `startCrop`. The
			// background is cropped at 3:2 and the avatar at 1:1.
			case 1:
				if (pickTarget == 0) {
					//拍照
					startCrop(Uri.fromFile(cameraPhotoFile), 3, 2);
				} else if (pickTarget == 1) {
					//拍照
					startCrop(Uri.fromFile(cameraPhotoFile), 1, 1);
				}
				break;
			
			case 2:
				// A null or unresolvable Uri becomes null in `resolveFilePath`, and `startCrop`
				// then shows a toast.
				Uri photoUri = data.getData();
				if (pickTarget == 0) {
					startCrop(resolveFilePath(photoUri), 3, 2);
				} else if (pickTarget == 1) {
					startCrop(resolveFilePath(photoUri), 1, 1);
				}
				break;
			
			case 3:
				// UCrop returns the Uri of the cache file that `startCrop` chose, and `PathUtil`
				// converts it to a local path for upload.
				Uri resultUri = UCrop.getOutput(data);
				
				// 获取裁剪后图片的完整路径
				String path = PathUtil.getPath(this, resultUri);
				try {
					// Every upload uses the same remote name, whichever image it is; only
					// `pickTarget` decides which URL field receives the result.
					final AVFile avFile = AVFile.withAbsoluteLocalPath("circle_bg.png", path);
					final RequestOptions backgroundOptions = new RequestOptions().placeholder(R.drawable.circle_bg_default_picture)
							.error(R.drawable.circle_bg_default_picture);
					final RequestOptions avatarOptions = RequestOptions.circleCropTransform()
							.placeholder(R.drawable.circle_bg_default_picture)
							.error(R.drawable.circle_bg_default_picture);
					
					// The callback reads `pickTarget` when the upload finishes, not when it
					// starts. The popup closes on both success and failure.
					avFile.saveInBackground(new SaveCallback() {
						@Override
						public void done(AVException e) {
							pickerPopup.dismiss();
							if (e == null) {
								String imgUrl = avFile.getUrl();
								if (pickTarget == 0) {
									backgroundUrl = imgUrl;
									Glide.with(CreateCircleActivity.this).load(imgUrl)
											.apply(backgroundOptions).into(circleBgImage);
								} else if (pickTarget == 1) {
									avatarUrl = imgUrl;
									Glide.with(CreateCircleActivity.this).load(imgUrl)
											.apply(avatarOptions).into(circleAvatarImage);
								}
							} else {
								ToastUtil.showToast("图片加载失败，请重新尝试");
							}
						}
					});
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	/**
	 * 拍照
	 */
	private void takePhoto() {
		Intent takePhotoIntent = new Intent();
		takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// A null file means external storage was not mounted. `createImageFile` has already shown
		// a toast, and the camera is not launched.
		cameraPhotoFile = createImageFile();
		if (cameraPhotoFile == null) {
			return;
		}
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPhotoFile));
		
		startActivityForResult(takePhotoIntent, 1);
	}
	
	/**
	 * 从相册相片
	 */
	private void pickPhoto() {
		// Request code 2; the selected image's Uri comes back in the result intent's data.
		Intent pickIntent = new Intent(Intent.ACTION_PICK);
		pickIntent.setType("image/*");
		startActivityForResult(pickIntent, 2);
	}
	
	/**
	 * 创建图片文件
	 */
	private File createImageFile() {
		File imgFile = null;
		// The file name has second resolution, so two photos taken within the same second share a
		// path and the second overwrites the first.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			//缓存图片地址
			String filePath = Environment.getExternalStorageDirectory() + "/IMG_" +
					new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
							.format(new Date()) + ".jpg";
			imgFile = new File(filePath);
		} else {
			Toast.makeText(this, "SD卡异常", Toast.LENGTH_LONG).show();
		}
		return imgFile;
	}
	
	/**
	 * 开始裁剪图片，将原图同时压缩至规定大小
	 *
	 * @param uri 图片路径
	 */
	private void startCrop(Uri uri, int ratioX, int ratioY) {
		// The crop writes to one fixed cache file that is overwritten on each crop. Output is
		// capped at the screen's pixel width and at the pixel height `DensityUtil` derives from
		// 220 dp. The result comes back to `onActivityResult` with request code 3.
		if (uri != null) {
			double screenWidth = getResources().getDisplayMetrics().widthPixels;
			int height = DensityUtil.dip2px(this, 220.0f);
			
			//进行UCrop配置
			UCrop.Options options = new UCrop.Options();
			//是否隐藏底部工具栏
			options.setHideBottomControls(true);
			//设置裁剪图标背景色
			options.setActiveWidgetColor(getResources().getColor(R.color.colorTheme));
			
			//进行裁剪
			UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "circle_image.png"))) //图片Uri和存储Uri
					.withAspectRatio((float) ratioX, (float) ratioY) //图片宽高比
					.withMaxResultSize((int) screenWidth, height)
					.withOptions(options) //裁剪配置
					.start(CreateCircleActivity.this, 3); //Activity和requestCode
		} else {
			ToastUtil.showText("没有获取选中的图片");
		}
	}
	
	/**
	 * 将Uri地址解析成file路径
	 *
	 * @param uri 路径
	 */
	private Uri resolveFilePath(Uri uri) {
		// Uris with a file scheme or no scheme come back as given. Any other scheme is looked up
		// in the media DATA column, and a query with no row yields null.
		if (uri != null) {
			String scheme = uri.getScheme();
			if (scheme != null) {
				if (!"file".equals(scheme)) {
					Cursor cursor = this.getContentResolver().query(uri,
							new String[]{MediaStore.Images.ImageColumns.DATA},
							null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						String filePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
						
						// Without a DATA path the content Uri itself goes to the crop screen.
						uri = filePath == null ? uri : Uri.fromFile(new File(filePath));
						cursor.close();
					} else {
						if (cursor != null) {
							cursor.close();
						}
						uri = null;
					}
				}
			}
		}
		return uri;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The page is tracked under the class's simple name so the analytics start and end calls
		// pair up.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void finish() {
		// The inputs are read before the branch because only the create-mode check uses them; edit
		// mode always finishes without asking.
		String circleNameValue = circleNameInput.getText().toString().trim();
		String circleNicknameValue = circleNicknameInput.getText().toString().trim();
		String circleDescriptionValue = circleDescriptionInput.getText().toString().trim();
		if (forceFinish) {
			super.finish();
		} else if (isCreateMode) {
			if (TextUtils.isEmpty(backgroundUrl)
					&& TextUtils.isEmpty(avatarUrl)
					&& TextUtils.isEmpty(circleNameValue)
					&& TextUtils.isEmpty(circleNicknameValue)
					&& TextUtils.isEmpty(circleDescriptionValue)) {
				super.finish();
			} else if (!isFinishing()) {
				confirmDiscard();
			}
		} else {
			super.finish();
		}
	}
	
	/**
	 * The positive button sets `forceFinish` and calls `finish()` again, which then goes straight
	 * to `super.finish()`. The negative button only closes the dialog.
	 */
	private void confirmDiscard() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage("是否放弃编辑内容？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				forceFinish = true;
				CreateCircleActivity.this.finish();
			}
		});
		builder.create().show();
		KeyboardUtil.hideKeyboard(circleDescriptionInput);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting the flag here makes any `finish()` call after destruction skip the prompt, which
		// would otherwise try to show a dialog on a destroyed activity.
		forceFinish = true;
	}
}
