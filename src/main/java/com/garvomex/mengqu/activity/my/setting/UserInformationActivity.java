/*
 * Shows the user record fetched through LeanCloudApi and lets the user edit the avatar, nickname,
 * sex and birthday, then save them. onCreate sets the layout, injects the views, configures them
 * and starts the load, whose result comes back through onSuccess or onError. Edits collect in the
 * fields sex, birthday and avatarFileId until the title bar's right text sends them to
 * updateUserInfo. A new avatar moves through a popup, then the camera (request 1) or the album
 * (request 2), then a crop (request 3). The cropped file is uploaded and its object id is kept for
 * the next save. Permission requests 4 and 5 resume the camera and album paths once access is
 * granted.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.user.User;
import com.garvomex.mengqu.model.user.UserInfo;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserInformationActivity extends AppCompatActivity implements LeanCloudApi.OnGetUserInfo,
        OnDateSetListener {

    /**
     * Package-private so the view injector can assign them. They stay null until
     * ButterKnife.inject runs in onCreate and are nulled again by the injector's reset.
     */
    ImageView titleBarImageView;
    TextView titleBarRightText;
    TextView titleBarCenterText;
    RelativeLayout titleBarLayout;
    CircleImageView avatarImage;
    TextView userIdText;
    TextView usernameText;
    EditText nicknameEdit;
    LinearLayout femaleSexLayout;
    LinearLayout maleSexLayout;
    TextView birthdayText;
    ImageView femaleSexImage;
    ImageView maleSexImage;
    LinearLayout personalCenterLayout;
    LinearLayout noNetworkLayout;
    LinearLayout userInformationLayout;
    /**
     * Used as the analytics page name, both on page start in onResume and on page end in onPause.
     */
    public final String className = getClass().getName();

    /**
     * Replaced by a new timestamped file on every openCamera call. Request 1 reads it back because
     * the camera writes there rather than returning the image in the result intent.
     */
    private File cameraFile;// 拍照后照片相关,这个是拍照后手机中存在SD卡中的路径
    /**
     * Set in cropPhoto before the crop starts. Request 3 reads it to show and upload the result.
     */
    private File cropFile;// 拍照后下一步裁剪的照片相关，这个是拍照或者从相册选择后的图片裁剪后接收的路径
    private Uri pickedImageUri;
    /**
     * Stays null until a cropped avatar upload succeeds. A save made before that, or after a
     * failed upload, sends whatever value is current.
     */
    private String avatarFileId;
    private PopupWindow avatarPopupWindow;
    /**
     * Stays null until a date is picked, then holds it as yyyy-MM-dd.
     */
    private String birthday;
    /**
     * Sex value sent on save: the loaded sex, until one of the two sex options is tapped.
     */
    private int sex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The content view must exist before inject looks up ids in it, and
        // initViews and loadUserInfo dereference the injected fields.
        setContentView(R.layout.activity_update_user_information);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);

        initViews();
        loadUserInfo();
    }

    private void initViews() {
        TouchUtil.setupTouch(userInformationLayout, this);
        TitleBarUtil.setTitleBarLayoutWithTwoTexts(this, titleBarLayout, titleBarImageView, titleBarCenterText, titleBarRightText, "个人信息", "保存");
        nicknameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Returns true, marking the event handled, only for an Enter key event. IME
                // actions delivered with a null KeyEvent fall through to the default handling.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // The filters run in order: the custom one warns and drops a lone space, then LengthFilter
        // caps the result at 15 characters.
        nicknameEdit.setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // The check compares the whole current text plus the new input to 15. For
                        // example, 14 existing characters plus 2 typed gives 16, so the toast
                        // shows, and the LengthFilter then keeps only 1 of the 2.
                        if ((source.length() + dest.length()) > 15) {
                            ToastUtil.showToast("昵称最多15个字哦");
                        }
                        // Only input that is exactly one space is rejected; a pasted "a b" passes.
                        // Returning "" discards the input, and null keeps it unchanged for the
                        // next filter.
                        if (source.equals(" "))
                            return "";
                        return null;
                    }
                },
                new InputFilter.LengthFilter(15)
        });
    }
    private void loadUserInfo() {
        // Which of the two layouts is visible follows the connectivity check. In the offline
        // layout, a tap on the retry area calls this method again.
        if (NetworkUtil.isNetworkAvailable(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            personalCenterLayout.setVisibility(View.VISIBLE);
            // The result arrives later through this activity's onSuccess or onError, which fill
            // the views.
            LeanCloudApi.getUserInfo(this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            personalCenterLayout.setVisibility(View.GONE);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.tvTitleBarRight:
                // Blocks repeat saves for 1000 ms. The Handler is created on the main thread,
                // where clicks are delivered, so the re-enable runs there too.
                titleBarRightText.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        titleBarRightText.setClickable(true);
                    }
                }, 1000);
                // The nickname is trimmed; sex, avatarFileId and birthday go out as their current
                // values, which may still be null.
                LeanCloudApi.updateUserInfo(sex, nicknameEdit.getText().toString().trim(),
                        avatarFileId, birthday, new LeanCloudApi.OnUpdateUserInfo() {
                            @Override
                            public void onSuccess(User user) {
                                onUpdateUserInfoSuccess(user);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                onUpdateUserInfoFailed(errorMsg);
                            }
                        });
                break;
            case R.id.noNetworkLayout_2:
                loadUserInfo();
                break;
            case R.id.onViewClicked_3:
                showAvatarPopup();
                break;
            case R.id.maleSexLayout:
                femaleSexImage.setBackgroundResource(R.mipmap.xinxinjdys);
                maleSexImage.setBackgroundResource(R.mipmap.nanxinjdys);
                // Sex codes 1 and 2 and their drawables must match the switch in
                // onSuccess.
                sex = 1;
                break;
            case R.id.femaleSexLayout:
                femaleSexImage.setBackgroundResource(R.mipmap.nvxinxjdys);
                maleSexImage.setBackgroundResource(R.mipmap.xinxinjdys);
                sex = 2;
                break;
            case R.id.birthdayText:
                long now = System.currentTimeMillis();
                // The 1000L keeps the product in long arithmetic; in int it would overflow.
                // 86,400,000 ms a day times 365 times 50 gives 1,576,800,000,000 ms. That ignores
                // leap days, so the earliest date is about a dozen days later than the same date
                // 50 years back.
                long fiftyYearsAgo = now - 1000L * 60 * 60 * 24 * 365 * 50;
                // The picker is limited to dates from that bound up to now. setCallBack(this)
                // routes the chosen date to onDateSet.
                new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(this)
                        .setTitleStringId("请选择")
                        .setMinMillseconds(fiftyYearsAgo)
                        .setMaxMillseconds(now)
                        .build()
                        .show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onDateSet(TimePickerDialog dialog, long timestamp) {
        // Formats in the default time zone and keeps only the date part. The same string is shown
        // and later sent on save.
        birthday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
        birthdayText.setText(birthday);
    }

    private void showAvatarPopup() {
        // Inflated with no parent, so the popup's own MATCH_PARENT by WRAP_CONTENT size decides
        // the layout.
        View avatarView = LayoutInflater.from(this).inflate(R.layout.item_select_avatar_from, null);
        TextView cameraText = (TextView) avatarView.findViewById(R.id.from_camera);
        TextView albumText = (TextView) avatarView.findViewById(R.id.from_album);
        TextView cancelText = (TextView) avatarView.findViewById(R.id.cancel);

        // Created focusable and then given a background, so a touch outside it or the Back key
        // dismisses it.
        avatarPopupWindow = new PopupWindow(avatarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Alpha 0xB0, that is 176 of 255, gives a mostly opaque black backdrop.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        avatarPopupWindow.setBackgroundDrawable(dw);
        avatarPopupWindow.setAnimationStyle(R.style.personalMassageAvatarPopup);
        avatarPopupWindow.showAtLocation(avatarImage, Gravity.BOTTOM, 0, 0);

        // 从拍照获取头像
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 动态设置相机权限，如果已经注册有相机权限就直接跳过，如果存在没有注册的权限，就弹出Dialog提示注册
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are asked for together, in this order, and case 4 of
                    // onRequestPermissionsResult checks them by that index. The popup stays open
                    // until access is granted.
                    ActivityCompat.requestPermissions(UserInformationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                } else {
                    openCamera();
                    avatarPopupWindow.dismiss();
                }
            }
        });

        // 从相册选择头像
        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 动态设置访问相册权限，如果已经注册有权限就直接跳过，如果存在没有注册的权限，就弹出Dialog提示注册
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(UserInformationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Request code 2 is read in onActivityResult, which sends the picked image on
                    // to the crop step.
                    startActivityForResult(intent, 2);
                    avatarPopupWindow.dismiss();
                }
            }
        });

        // 关闭弹出窗口
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarPopupWindow.dismiss();
            }
        });
    }

    // 权限管理结果返回
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 4:
                // Index 0 is the camera grant and index 1 the storage grant, matching the array
                // passed to requestPermissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                    avatarPopupWindow.dismiss();
                } else {
                    ToastUtil.showToast("未授予相机或访问存储空间权限！");
                }
                break;

            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                    avatarPopupWindow.dismiss();
                } else {
                    ToastUtil.showToast("未授予访问存储空间权限！");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, for example a cancel from the camera, the album or the
        // crop screen, only shows the no-image toast.
        if (resultCode != Activity.RESULT_OK) {
            ToastUtil.showToast("未选择图片！");
        } else {
            switch (requestCode) {
                case 1:
                    // 拍照后
                    cropPhoto(Uri.fromFile(cameraFile));
                    break;
                case 2:
                    // 从相册选择后
                    pickedImageUri = data.getData();
                    cropPhoto(getFilePathFromUri(pickedImageUri));
                    break;
                case 3:
                    // 裁剪后的图片，需要进行上传
                    if (cropFile != null) {
                        Glide.with(this).load(cropFile).into(avatarImage);
                    }

                    try {
                        // Throws FileNotFoundException when the crop step wrote nothing to
                        // cropFile. The upload is named LeanCloud.png whatever the image type.
                        final AVFile avatarFile = AVFile.withAbsoluteLocalPath("LeanCloud.png", cropFile.getPath());
                        avatarFile.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e != null) {
                                    ToastUtil.showToast("头像上传失败");
                                    return;
                                }
                                // Runs only when the upload succeeded; the object id is picked up
                                // by the next save.
                                avatarFileId = avatarFile.getObjectId();
                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.showToast("头像上传失败");
                    }
                default:
                    break;
            }
        }
    }

    private void openCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name has seconds resolution, so two captures in the same second map to the same
        // path.
        cameraFile = createImageFile();
        if (cameraFile == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, 1);
    }

    // 创建文件
    private File createImageFile() {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The name is IMG_ followed by the 14 digits of the yyyyMMddHHmmss pattern, placed at
            // the root of external storage.
            String name = Environment.getExternalStorageDirectory() + "/" + "IMG_"
                    + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
            file = new File(name);
        } else {
            Toast.makeText(this, "SD卡异常！！！", Toast.LENGTH_LONG)
                    .show();
        }
        return file;
    }

    // 根据Uri获取path
    private Uri getFilePathFromUri(Uri uri) {
        // The Uri comes back unchanged when it is null, has no scheme or uses the file scheme. Any
        // other scheme is looked up by its DATA column, and the result is null when the query
        // finds no row.
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                if (!"file".equals(scheme)) {
                    Cursor cursor = getContentResolver().query(uri,
                            new String[]{MediaStore.Images.ImageColumns.DATA},
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        String filePath = index < 0 ? null : cursor.getString(index);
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

    // 裁剪图片
    private void cropPhoto(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, "图片不存在！", Toast.LENGTH_LONG)
                    .show();
        } else {
            // The crop asks for a 1:1 square scaled to 300 by 300 and written to cropFile. Request
            // 3 then shows and uploads it.
            Intent intent = new Intent("com.android.camera.action.CROP");
            cropFile = createImageFile(); // 创建裁剪后照片写入的文件
            if (cropFile == null) {
                return;
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("product_return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            startActivityForResult(intent, 3);
        }
    }

    // 获取用户信息错误提示
    @Override
    public void onError(String errorMessage) {
        ToastUtil.showToast("获取信息失败");
    }

    // 获取用户信息
    @Override
    public void onSuccess(UserInfo userInfo) {
        // Reads the loaded user into the views.
        Glide.with(this).load(userInfo.getUser().getAvatarUrl()).into(avatarImage);
        userIdText.setText(String.valueOf(userInfo.getUser().getUniqueId()));
        usernameText.setText(userInfo.getUser().getUsername());
        nicknameEdit.setText(userInfo.getUser().getNickname());
        // A sex tapped before the load finishes is overwritten here. Values other than 1 or 2 are
        // still stored but leave both icons as they were.
        sex = userInfo.getUser().getSex();
        switch (sex) {
            case 1:
                femaleSexImage.setBackgroundResource(R.mipmap.xinxinjdys);
                maleSexImage.setBackgroundResource(R.mipmap.nanxinjdys);
                break;
            case 2:
                femaleSexImage.setBackgroundResource(R.mipmap.nvxinxjdys);
                maleSexImage.setBackgroundResource(R.mipmap.xinxinjdys);
                break;
        }
    }

    // 更新用户信息错误提示
    public void onUpdateUserInfoFailed(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    // 更新用户信息
    public void onUpdateUserInfoSuccess(User user) {
        ToastUtil.showToast("修改成功");
        Glide.with(this).load(user.getAvatarUrl()).into(avatarImage);
        userIdText.setText(String.valueOf(user.getUniqueId()));
        usernameText.setText(user.getUsername());
        nicknameEdit.setText(user.getNickname());
        // The activity finishes after the views are refreshed. The keyboard is then hidden through
        // the save text view.
        finish();
        KeyboardUtil.hideKeyboard(titleBarRightText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className); // 友盟SDK，记录页面启动情况
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A PopupWindow still showing when its activity goes away is reported as a leaked window,
        // so it is dismissed first.
        if (avatarPopupWindow != null && avatarPopupWindow.isShowing()) {
            avatarPopupWindow.dismiss();
        }
    }
}
