/*
 * Asks the user for an invitation code and checks it through the verify_invitation_code cloud
 * function before the app lets them past the launch gate. The confirm button trims the input and
 * hands it to verifyCode, which sends it under the "code" parameter. The callback then shows the
 * error, stores the accepted flag and relaunches SplashActivity, or reports an invalid code.
 */
package com.garvomex.mengqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The invitation gate. The cloud checks the code the user enters; only an accepted code sets the
 * app_invitation flag that SplashActivity reads, and then the launch routing starts again.
 */
public class InviteUserActivity extends AppCompatActivity {
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_user);
        AppApplication.getInstance().addActivity(this);
        codeEdit = (EditText) findViewById(R.id.invite_code_edit);
        findViewById(R.id.invite_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode(codeEdit.getText().toString().trim());
            }
        });
    }

    private void verifyCode(String code) {
        // A blank entry, left empty after trimming, stops here with a prompt, so no cloud call is
        // made.
        if (code.isEmpty()) {
            ToastUtil.showMessage("请输入邀请码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        AVCloud.callFunctionInBackground("verify_invitation_code", params, new FunctionCallback<Boolean>() {
            @Override
            public void done(Boolean accepted, AVException e) {
                if (e != null) {
                    ToastUtil.showMessage(e.getMessage());
                } else if (Boolean.TRUE.equals(accepted)) {
                    SPUtils.putAppInvitationCode(InviteUserActivity.this, "app_invitation", true);
                    startActivity(new Intent(InviteUserActivity.this, SplashActivity.class));
                    // Finishing takes this screen off the back stack, so Back from the relaunched
                    // routing does not return to code entry.
                    finish();
                } else {
                    ToastUtil.showMessage("邀请码无效");
                }
            }
        });
    }
}
