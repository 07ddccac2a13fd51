/*
 * Drives image capture for an Activity. showPopupWindow offers camera, gallery or cancel. goCamera
 * sends a capture intent that writes to a file from getImageFile, and the gallery option sends
 * ACTION_PICK; both use startActivityForResult. getResultUri maps the returned request code to a
 * file Uri, resolving gallery Uris through getRealUri. mFile and realPath are instance state
 * shared between request and result, so the same instance must handle both.
 */
package com.garvomex.mengqu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.PhotoAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a bottom popup to take a photo or pick one from the gallery. The host Activity must pass
 * its onActivityResult arguments to getResultUri on this same instance to get the image Uri.
 */
public class GoCarme {
    /**
     * Request codes passed through startActivityForResult and requestPermissions. getResultUri
     * switches on the first two.
     */
    private static final int REQUEST_XJ = 1;
    private static final int REQUEST_XC = 2;
    private static final int REQUEST_PERMISSION = 4;
    private Activity activity;
    private String name;
    private ImageView pw_image;
    private Button pw_quxiao,pw_queding;
    private File mFile;
    private View view;
    private View mView;
    /**
     * Stays null until getRealUri finds a path for a content Uri.
     */
    private String realPath;
    private PhotoAdapter photoAdapter;
    private TextView pwPaizhao,pwXiangce,pwCancel;

    public String getName() {
        return name;
    }

    public String getRealPath() {
        return realPath;
    }

    /**
     * The layout is inflated once here without a parent and is used only for getViewById lookups,
     * such as the popup anchor.
     */
    public GoCarme(Activity activity, int LayoutId) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(LayoutId, null);
    }

    /**
     * ViewId names a view in the constructor's layout. The popup spans the full width, wraps its
     * height and is focusable, so it receives input focus.
     */
    public void showPopupWindow(int ViewId){
        final View mView = LayoutInflater.from(activity).inflate(R.layout.xiangji, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        pwPaizhao=(TextView)mView.findViewById(R.id.pw_paizhao);
        pwXiangce=(TextView)mView.findViewById(R.id.pw_xiangce);
        pwCancel=(TextView)mView.findViewById(R.id.pw_cancel);
        final PopupWindow pw = new PopupWindow(mView, width, height, focusable);
        pw.showAtLocation(this.<View>getViewById(ViewId), Gravity.BOTTOM, 0, 0);

        pwPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the camera permission is checked, but both permissions are requested under
                // code 4. In that branch the popup stays open and the camera is not started; the
                // answer goes to the Activity's onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_DENIED)
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_PERMISSION);
                else {
                    goCamera();
                    pw.dismiss();
                }
            }
        });
        pwXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(Intent.ACTION_PICK);
                mIntent.setType("image/*");
                activity.startActivityForResult(mIntent, REQUEST_XC);
                pw.dismiss();
            }
        });
        pwCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

    }

    /**
     * Searches only the constructor's layout. The cast is unchecked, so a wrong T fails with
     * ClassCastException at the caller.
     */
    protected <T extends View> T getViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Example: requestCode 1 with RESULT_OK returns Uri.fromFile on the file from the last
     * goCamera call. Code 2 resolves data's Uri, and any other code returns null.
     */
    public Uri getResultUri(int requestCode, int resultCode, Intent data) {
        Uri mUri = null;
        // Any result other than RESULT_OK shows a toast and returns null.
        if (resultCode != Activity.RESULT_OK) {
            ToastUtil.showShortToast("操作失败");
        } else {
            switch (requestCode) {
                case REQUEST_XJ:
                    mUri = Uri.fromFile(mFile);
                    break;

                case REQUEST_XC:
                    Uri uri = data.getData();
                    mUri = getRealUri(uri);
                    break;
            }
        }
        return mUri;
    }

    /**
     * 调用系统相机
     */
    public void goCamera() {
        // When getImageFile returns null no intent is sent, and its toast is the only feedback.
        Intent mIntent = new Intent();
        mIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into this file, and getResultUri reads mFile again to build the
        // result. It is null when storage is not mounted.
        mFile = getImageFile();
        if (mFile == null)
            return;
        // EXTRA_OUTPUT makes the camera write the image to mFile. That is why getResultUri
        // rebuilds the Uri from mFile instead of reading the result Intent.
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        activity.startActivityForResult(mIntent, REQUEST_XJ);
    }

    /**
     * 获取图片文件的位置
     */
    public File getImageFile() {
        // Only builds the path at the root of external storage; the file itself is not created
        // here.
        File mFile = null;
        String path;
        // MEDIA_MOUNTED means external storage is present with read and write access. Any other
        // state yields null and a toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The pattern has millisecond precision, giving IMG_ plus 17 digits plus .jpg.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
            path = Environment.getExternalStorageDirectory() + "/" + "IMG_" + sdf.format(new Date()) + ".jpg";
            mFile = new File(path);
        } else {
            ToastUtil.showShortToast("SD卡异常！！！");
        }
        return mFile;
    }

    /**
     * 通过 uri 获取文件的绝对路径
     */
    public Uri getRealUri(Uri mUri) {
        // Uris with no scheme or the file scheme are returned unchanged. Any other scheme is
        // queried for the MediaStore DATA column, and the path found there is turned into a file
        // Uri.
        Uri realUri = null;
        if (mUri != null) {
            String scheme = mUri.getScheme();
            if (scheme == null)
                realUri = mUri;
            else if (ContentResolver.SCHEME_FILE.equals(scheme))
                realUri = mUri;
            else {
                //如果是 content 类型的 Uri
                Cursor mCursor = activity.getContentResolver().query(mUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // The query can return null, for example when no provider handles the Uri, and
                // that case leaves realUri null.
                if (mCursor != null) {
                    try {
                        //将Cursor指向开始点
                        if (mCursor.moveToFirst()) {
                            int index = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            // realPath is kept for getRealPath. A later lookup that finds no path
                            // leaves the previous value in place.
                            String path = index >= 0 ? mCursor.getString(index) : null;
                            if (path != null) {
                                realPath = path;
                                realUri = Uri.fromFile(new File(realPath));
                            }
                        }
                    } finally {
                        //关闭 mCursor
                        mCursor.close();
                    }
                }
            }
        }
        // Null for null input, for a null cursor, or for a cursor with no rows or no path.
        return realUri;
    }
}
