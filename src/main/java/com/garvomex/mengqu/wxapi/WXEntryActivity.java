/*
 * Receives WeChat SDK results for login and share requests. onCreate and onNewIntent both hand the
 * delivering intent to IWXAPI.handleIntent, which calls onResp on this activity. On success, a
 * login code is saved to the "code" preferences under "codeNum", while a share shows a toast and
 * broadcasts "receiver_product_activity" with type "wx". Error codes show a toast, and finish
 * notifies backListener when one is set.
 */
package com.garvomex.mengqu.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.garvomex.mengqu.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate. onNewIntent relies on it already existing when the activity is reused.
     */
    private IWXAPI api;
    /**
     * Optional callback run from finish; while null, finishing notifies nobody.
     */
    private backProduct backListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the response being handled
        // now.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, R.string.errcode_deny, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, R.string.errcode_cancel, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Toast.makeText(this, R.string.errcode_unsupported, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://发送成功
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://判断是微信授权登录请求
                        // The cast holds because the type check above guarantees this is a login
                        // response.
                        SendAuth.Resp Authresp = (SendAuth.Resp) baseResp;
                        String code = Authresp.code;
                        SharedPreferences sharedPreferences = getSharedPreferences("code", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("codeNum", code);
                        // apply writes to disk in the background, but the value is visible to
                        // readers in this process at once.
                        editor.apply();
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://判断是微信分享产品
                        Toast.makeText(this, R.string.errcode_success, Toast.LENGTH_SHORT).show();
                        Intent intent_sendBroadcast = new Intent("receiver_product_activity");
                        intent_sendBroadcast.putExtra("type", "wx");
                        this.sendBroadcast(intent_sendBroadcast);
                        finish();
                        break;
                }
                // Success responses of any other type match no inner case, so the activity stays
                // open.
                break;
            default:
                Toast.makeText(this, R.string.errcode_unknown, Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    public interface backProduct {
        void onBack();
    }

    @Override
    public void finish() {
        // Calling the listener after super.finish means every closing path in onResp notifies it.
        super.finish();
        if (backListener != null) {
            backListener.onBack();
        }
    }
}
