/*
 * Lets a user view and edit their profile: avatar, sex, nickname and birthday. On create the
 * layout is bound, the title bar set up and, when a network is present, the profile fetched from
 * LeanCloudApi, whose callback fills the views and seeds sex. Edits collect in three fields (sex
 * from the sex rows, birthday from a date picker, avatarId from an upload) and save sends them
 * with the nickname text in one update call. The avatar path runs camera or gallery, then the
 * system crop screen, then an AVFile upload, each step chained through onActivityResult by request
 * code.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.model.user.User;
import com.garvomex.mengqu.model.user.UserInfo;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用户修改个人信息
 * 1、更换头像
 *      （1）选择相册/相机
 *      （2）裁剪，上传至服务器
 * 2、选择性别
 * 3、修改昵称
 * 4、选择生日
 */
public class UpdateUserInformationActivity extends AppCompatActivity implements
        OnDateSetListener,
        LeanCloudApi.OnGetUserInfo,
        LeanCloudApi.OnUpdateUserInfo {

    @InjectView(R.id.tv_titlebar_right)
    TextView titlebarRightText;
    @InjectView(R.id.tv_titlebar_center)
    TextView titlebarCenterText;
    @InjectView(R.id.rl_titile_layout)
    RelativeLayout rlTitileLayout;
    @InjectView(R.id.iv_titlebar_back)
    ImageView titlebarImageview;

    @InjectView(R.id.update_message_image)
    CircleImageView updateMessageImage;         // 个人头像
    @InjectView(R.id.update_message_ID)
    TextView updateMessageID;                   // 用户梦趣号
    @InjectView(R.id.update_message_phone)
    TextView updateMessagePhone;                // 用户手机号
    @InjectView(R.id.update_message_nicheng)
    EditText updateMessageNicheng;              // 用户昵称

    @InjectView(R.id.update_message_xex_nv)
    LinearLayout updateMessageXexNv;
    @InjectView(R.id.update_message_xex_nan)
    LinearLayout updateMessageXexNan;
    @InjectView(R.id.update_message_birthday)
    TextView updateMessageBirthday;            // 用户生日

    @InjectView(R.id.nvsex)
    ImageView nvsex;
    @InjectView(R.id.nansex)
    ImageView nansex;

    private TextView pwPaizhao;
    private TextView pwXiangce;
    private TextView pwCancel;
    /**
     * Request codes tell onActivityResult which step just returned: 1 camera, 2 gallery, 3 crop; 4
     * tags the permission request.
     */
    private static final int REQUEST_XJ = 1;
    private static final int REQUEST_XC = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_PERMISSION = 4;
    /**
     * mFile is the camera's output file, set in goCamera and read when the camera returns;
     * cropFile is the crop output, set in crop and read when cropping returns, so each read
     * depends on the matching earlier call in this same instance.
     */
    private File cropFile, mFile;
    private Uri mUri;
    /**
     * Page name for the analytics start and end pair in onResume and onPause; getName gives the
     * fully qualified class name.
     */
    public final String TAG = this.getClass().getName();
    @InjectView(R.id.ll_personal_center_layout)
    LinearLayout mLlPersonalCenterLayout;
    @InjectView(R.id.ll_no_network_layout)
    LinearLayout mLlNoNetworkLayout;

    /**
     * Assigned only when an avatar upload completes, so until then it is null and a save passes
     * null.
     */
    private String avatarId;            // 服务器中头像Id

    /**
     * Starts at 1; a fetched profile overwrites it only when its sex is 1 or 2, so a fetched 0
     * leaves 1 in place.
     */
    private int sex = 1;                // 保存用户选择的性别，1-男，2-女

    /**
     * Null until a date is picked, so a save without a pick leaves the birthday as it was.
     */
    private String birthday;

/*------------------------------------------------生命周期方法---------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_ge_ren_message);
        AppApplication.getInstance().addActivity(this);
        // Must follow setContentView, because the injector looks up views in the inflated layout,
        // and precede initView and initData, which use the bound fields.
        ButterKnife.inject(this);

        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The right-hand text becomes the save button that onViewClicked handles under
        // tv_titlebar_right.
        TitleBarUtil.setTitleBarLayoutWithTwoTexts(this,
                rlTitileLayout,
                titlebarImageview,
                titlebarCenterText,
                titlebarRightText,
                "个人信息",
                "保存");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without a network only the no-network layout shows and no fetch is made; its click
        // handler is empty and initData runs only from onCreate, so the profile views stay hidden
        // while this screen is open.
        if (NetworkUtil.isNetworkConnected(this)) {
            mLlNoNetworkLayout.setVisibility(View.GONE);
            mLlPersonalCenterLayout.setVisibility(View.VISIBLE);
            // This activity is the OnGetUserInfo callback, so the result arrives in
            // onSuccess(UserInfo) or onError.
            LeanCloudApi.getUserInfo(this);
        } else {
            mLlNoNetworkLayout.setVisibility(View.VISIBLE);
            mLlPersonalCenterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The ID, phone and nickname ids are listed here but have no case in the switch, so their
     * clicks fall through and do nothing.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.tv_titlebar_right, R.id.update_message_image, R.id.update_message_xex_nv, R.id.update_message_xex_nan, R.id.update_message_birthday, R.id.update_message_nicheng, R.id.update_message_ID, R.id.update_message_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.iv_titlebar_back:
                finish();
                break;
            // 保存
            case R.id.tv_titlebar_right:
                // Sends the chosen sex, the edited nickname, avatarId and the picked birthday.
                LeanCloudApi.updateUserInfo(sex, updateMessageNicheng.getText().toString(), avatarId, birthday, this);
                break;
            // 修改用户头像
            case R.id.update_message_image:
                showPopupWindow();
                break;
            // 点击女，则不选中男
            case R.id.update_message_xex_nv:
                // Each sex row swaps both images and sets sex together, so exactly one image shows
                // as selected and sex matches it: 2 for this row, 1 for the other.
                nvsex.setBackgroundResource(R.mipmap.nv);
                nansex.setBackgroundResource(R.mipmap.multi_1);
                sex = 2;
                break;
            // 点击男，则不选中女
            case R.id.update_message_xex_nan:
                nvsex.setBackgroundResource(R.mipmap.multi_1);
                nansex.setBackgroundResource(R.mipmap.nan);
                sex = 1;
                break;
            // 修改生日
            case R.id.update_message_birthday:
                // Fifty 365-day years in milliseconds: 50 × 365 × 86,400,000 = 1,576,800,000,000.
                // The leading 50L keeps the product in long arithmetic; in int it would overflow
                // once it passed 2^31 − 1.
                long fiftyYears = 50L * 365 * 1000 * 60 * 60 * 24L;
                long now = System.currentTimeMillis();
                // The picker reports the chosen day through onDateSet, since this activity is its
                // callback, and its upper bound is the current moment, so no future date can be
                // picked.
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(this)
                        .setTitleStringId("请选择")
                        .setMinMillseconds(now - fiftyYears) // now - 50 years
                        .setMaxMillseconds(now)              // now
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
        }
    }

    /**
     * 弹出选择相机/相册
     */
    private void showPopupWindow() {
        // 加载popupWindow的布局文件
        View mView = LayoutInflater.from(this).inflate(R.layout.xiangji, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        // The three views are looked up in the freshly inflated popup layout, so they are replaced
        // each time the popup opens.
        pwPaizhao = (TextView) mView.findViewById(R.id.pw_paizhao); // 拍照
        pwXiangce = (TextView) mView.findViewById(R.id.pw_xiangce); // 相册
        pwCancel = (TextView) mView.findViewById(R.id.pw_cancel); //取消
        // Inflated with a null parent, so the popup's own width and height here decide its size;
        // focusable true gives it input focus.
        final PopupWindow pw = new PopupWindow(mView, width, height, focusable);
        // 设置PopupWindow显示的位置，参照某个控件
        pw.showAtLocation(updateMessageImage, Gravity.BOTTOM, 0, 0);
        // 监听事件
        pwPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用照相机
                // 检测任务权限
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_DENIED) {
                    // 没有权限，申请权限
                    ActivityCompat.requestPermissions(UpdateUserInformationActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_PERMISSION);
                } else {
                    // If storage is unavailable goCamera returns after a toast without opening the
                    // camera, and the popup still closes.
                    goCamera();
                    pw.dismiss();
                }
            }
        });
        // 从相册中选择
        pwXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开手机相册
                Intent mIntent = new Intent(Intent.ACTION_PICK);
                mIntent.setType("image/*");
                startActivityForResult(mIntent, REQUEST_XC);
                pw.dismiss();
            }
        });
        // 取消
        pwCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

/*---------------------------------------------无网络布局点击---------------------------------------------*/

    @OnClick(R.id.ll_no_network_layout)
    public void onViewClicked() {

    }

/*--------------------------------------------获取个人信息成功和失败----------------------------------------*/

    @Override
    public void onError(String errorStr) {
    }

    /**
     * Fills each view from the fetched profile; the nickname lands in the editable field, so that
     * text is what save sends unless the user edits it.
     */
    @Override
    public void onSuccess(UserInfo userInfo) {
        JsonUtil.getJsonString(userInfo);
        // 用户头像
        Glide.with(this).
                load(userInfo.getUser().getAvatarUrl()).
                into(updateMessageImage);

        // 用户梦趣号
        updateMessageID.setText(String.valueOf(userInfo.getUser().getUniqueId()));

        // 用户手机号
        updateMessagePhone.setText(userInfo.getUser().getUsername());

        // 用户昵称
        updateMessageNicheng.setText(userInfo.getUser().getNickname());

        // 用户性别
        switch (userInfo.getUser().getSex()) {
            // A sex of 0, like any value other than 1 or 2, leaves both images as laid out and sex
            // at its current value.
            case 0:
                break;
            case 1:
                // 选中男
                nvsex.setBackgroundResource(R.mipmap.multi_1);
                nansex.setBackgroundResource(R.mipmap.nan);
                sex = 1;
                break;
            case 2:
                // 选中女
                nvsex.setBackgroundResource(R.mipmap.nv);
                nansex.setBackgroundResource(R.mipmap.multi_1);
                sex = 2;
                break;
        }
    }

/*--------------------------------------------更新个人信息成功和失败----------------------------------------*/

    public void OnUpdateUserInfoFailed(String errorStr) {

    }

    /**
     * Called after a successful update; refreshes avatar, ID, phone and nickname from the returned
     * user but leaves the sex images and birthday text as the user set them.
     */
    @Override
    public void onSuccess(User user) {
        JsonUtil.getJsonString(user);

        // 用户头像
        Glide.with(this).
                load(user.getAvatarUrl()).
                into(updateMessageImage);

        // 用户梦趣号
        updateMessageID.setText(String.valueOf(user.getUniqueId()));

        // 用户手机号
        updateMessagePhone.setText(user.getUsername());

        // 用户昵称
        updateMessageNicheng.setText(user.getNickname());
    }

/*--------------------------------------------- 拍照 和 从相册选取 ----------------------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as backing out of the camera, gallery or crop screen, shows the
        // failure toast and ends the chain at that step.
        if (resultCode == Activity.RESULT_OK) {
            // Each code advances one step: a camera or gallery image goes to crop, and the crop
            // output is uploaded; the camera case relies on mFile still holding the file goCamera
            // handed to the camera.
            switch (requestCode) {
                // 拍照
                case REQUEST_XJ:
                    // 裁剪图片
                    crop(Uri.fromFile(mFile));
                    break;
                // 从相册中选中照片
                case REQUEST_XC:
                    // 获取的用户选中的图片路径
                    mUri = data.getData();
                    // getRealUri can return null, which crop reports with a toast instead of
                    // opening the crop screen.
                    crop(getRealUri(mUri));
                    break;
                // 裁剪完成
                case REQUEST_CROP:
                    // Relies on cropFile from the crop call that launched this request;
                    // String.valueOf on the File yields its path for the upload.
                    final File cropped = new File(cropFile.getPath());
                    final AVFile avatarFile;
                    try {
                        // The stored file is always named LeanCloud.png; a missing local file
                        // throws FileNotFoundException into the catch below.
                        avatarFile = AVFile.withAbsoluteLocalPath("LeanCloud.png", String.valueOf(cropped));
                        // The save runs in the background and done is called later, so avatarId
                        // changes only after the upload finishes; a save tapped before then sends
                        // the previous value.
                        avatarFile.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e != null) {
                                    Toast.makeText(UpdateUserInformationActivity.this, "操作失败！", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                avatarId = avatarFile.getObjectId();
                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(UpdateUserInformationActivity.this, "图片不存在！", Toast.LENGTH_LONG).show();
                    }

                    break;
            }
        } else {
            Toast.makeText(UpdateUserInformationActivity.this, "操作失败！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the system camera with EXTRA_OUTPUT pointing at a new file, so the photo lands there
     * rather than coming back in the result intent.
     */
    private void goCamera() {
        // 调用系统相机的代码
        Intent mIntent = new Intent();
        mIntent.setAction("android.media.action.IMAGE_CAPTURE");
        mFile = getImageFile();
        // A null file means storage is not mounted; getImageFile has already shown a toast, so no
        // camera opens.
        if (mFile == null) {
            return;
        }
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        startActivityForResult(mIntent, REQUEST_XJ);
    }

    /**
     * 获取照片的保存路径
     *
     * @return mFile
     */
    private File getImageFile() {
        File mFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The name is IMG_ plus a 14-digit timestamp to the second, in the storage root; new
            // File only builds the path and creates nothing on disk.
            String path = Environment.getExternalStorageDirectory() + "/IMG_" +
                    new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
            mFile = new File(path);
        } else {
            Toast.makeText(UpdateUserInformationActivity.this, "SD卡异常！！！", Toast.LENGTH_LONG).show();
        }
        return mFile;
    }

    /**
     * mUri是一个image的地址，content://media/external/images/media/385131
     * 裁剪图片的时候需要一个文件路径file://mnt...等，所以需要转换一下mUri
     * 其实就是从相册中获取拍的照片，并返回它存在手机中的真实路径。
     *
     * @param mUri mUri
     * @return file-mnt...
     */
    private Uri getRealUri(Uri mUri) {
        // 裁剪图片
        Uri data = null;
        // A null input yields null.
        if (mUri != null) {
            String scheme = mUri.getScheme();
            // Uris with no scheme or a file scheme already name a local path and pass through
            // unchanged.
            if (scheme == null) {
                data = mUri;
            } else if (scheme.equals("file")) {
                data = mUri;
            } else {
                // 找到图片的路径
                ContentResolver cr = getContentResolver();
                // 对获取要查询的列进行数组存储，然后作为定义好的cursor
                Cursor mCursor = cr.query(mUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                // A null or empty cursor leaves data null, which crop reports as a missing
                // picture.
                if (mCursor != null && mCursor.moveToFirst()) {
                    // 按照所查询的列得到数据的坐标
                    int index = mCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // 根据索引查找数据库中的位置，得到该位置的数据
                    String realPath = index < 0 ? null : mCursor.getString(index);
                    // 将该数据转成数据file-mnt，其实是返回本地存储规范之后的原图
                    // Without a DATA path the content Uri itself goes to the crop screen.
                    data = realPath == null ? mUri : Uri.fromFile(new File(realPath));
                }
                // Closed whether or not a row was read, so the query releases its cursor on every
                // path.
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }
        return data;
    }

    /**
     * 裁剪图片
     *
     * @param mUri part
     */
    private void crop(Uri mUri) {
        // Null arrives when getRealUri found nothing usable.
        if (mUri == null) {
            Toast.makeText(UpdateUserInformationActivity.this, "图片不存在！", Toast.LENGTH_LONG).show();
        } else {
            Intent mIntent = new Intent("com.android.camera.action.CROP"); // 调用Android自带的裁剪功能
            // Each crop gets a fresh output file; without storage it returns after getImageFile's
            // toast and no crop screen opens.
            cropFile = getImageFile();
            if (cropFile == null) {
                return;
            }
            mIntent.setDataAndType(mUri, "image/*"); // 设置数据和类型
            mIntent.putExtra("crop", "true");        // 设置在开启的Activity中进行设置
            // A 1:1 aspect and a 300 × 300 output give a square avatar.
            mIntent.putExtra("aspectX", 1);          // X方向上的比例
            mIntent.putExtra("aspectY", 1);          // Y方向上的比例
            mIntent.putExtra("outputX", 300);        // 裁剪区的宽
            mIntent.putExtra("outputY", 300);        // 裁剪区的高
            mIntent.putExtra("product_return-data", false);
            // The crop screen writes its result to cropFile, which the REQUEST_CROP branch then
            // reads back.
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            startActivityForResult(mIntent, REQUEST_CROP); // 设置裁剪模式
        }
    }

/*------------------------------------------------- 修改用户生日 ----------------------------------------------*/

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Formats in the default locale as year-month-day with zero-padded month and day; the same
        // string is stored for save and shown on screen.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millseconds));
        birthday = format;
        updateMessageBirthday.setText(format);
    }

/*----------------------------------------页面统计--------------------------------------*/

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and resume calls here pair with the end and pause calls in onPause, keyed
        // by TAG, so time on this screen is counted only while it is in front.
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

}
