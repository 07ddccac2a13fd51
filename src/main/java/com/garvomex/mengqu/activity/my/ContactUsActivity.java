/*
 * Shows the contact-us page and handles its three tappable items: the title-bar image closes the
 * screen, the phone row opens the dialer, and the QQ row copies text to the clipboard. Views are
 * bound by ButterKnife after setContentView and given white backgrounds in initViews. Tapping the
 * phone row first checks CALL_PHONE. If it is not granted, the dialer opens only after the request
 * with code 10001 comes back granted through onRequestPermissionsResult. Both the dial and the
 * clipboard copy take their text from the string resource error_no_exist_phone_number_hint.
 */
package com.garvomex.mengqu.activity.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 联系我们界面
 */
public class ContactUsActivity extends AppCompatActivity {
    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout rlTitleLayout;
    RelativeLayout rlContactPhone;
    RelativeLayout rlContactQq;
    RelativeLayout rlContactQqTitle;
    RelativeLayout rlContactPhoneTitle;
    TextView tvQqNumber;
    private final String className = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        AppApplication.getInstance().addActivity(this);
        // Runs after setContentView so the injector can find the layout's views. initViews relies
        // on the fields it sets.
        ButterKnife.inject(this);

        initViews();
    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, titleBarImageView, titleBarCenterText, "联系客服");

        rlContactQqTitle.setBackgroundColor(getResources().getColor(R.color.white));
        rlContactQq.setBackgroundColor(getResources().getColor(R.color.white));
        rlContactPhoneTitle.setBackgroundColor(getResources().getColor(R.color.white));
        rlContactPhone.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    @SuppressLint("MissingPermission")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_image_view:
                finish();
                break;
            case R.id.rl_contact_phone:
                if (ContextCompat.checkSelfPermission(ContactUsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Nothing is dialled here. The dial happens later in
                    // onRequestPermissionsResult when this request code comes back granted.
                    ActivityCompat.requestPermissions(ContactUsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 10001);
                } else {
                    dialPhone(getResources().getString(R.string.error_no_exist_phone_number_hint));
                }
                break;
            case R.id.rl_contact_qq:
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clip != null) {
                    clip.setText(getResources().getString(R.string.error_no_exist_phone_number_hint));
                }

                // The toast is shown even when no clipboard service was returned and nothing was
                // copied.
                ToastUtil.show("已复制客服QQ到剪贴板，请登录QQ添加好友");
                break;
        }
    }

    private void dialPhone(String phoneNumber) {
        String telScheme = "tel:";
        // The number is appended to the tel: scheme, so "12345" becomes the URI "tel:12345".
        // ACTION_DIAL opens the dialer with that number filled in but not yet called.
        Uri call = Uri.parse(telScheme + phoneNumber);
        Intent dialIntent= new Intent(Intent.ACTION_DIAL, call);
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 10001:
                // An empty result, as when the request is interrupted, falls to the denial toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPhone(getResources().getString(R.string.error_no_exist_phone_number_hint));
                } else {
                    ToastUtil.show("未授予电话权限！");
                }
                break;
            default:
                break;
        }
    }
}
