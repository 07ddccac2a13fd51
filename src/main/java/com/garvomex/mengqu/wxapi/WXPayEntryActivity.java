/*
 * Receives WeChat Pay results: the SDK delivers them through handleIntent to onResp. onResp toasts
 * a message for codes 0, -1 and -2, broadcasts "wechat_pay_action" carrying the raw code, and then
 * closes.
 */
package com.garvomex.mengqu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//微信支付后返回此activity
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
			api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updates the stored intent so getIntent matches the result now being handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Codes other than 0, -1 and -2 show no toast but are still broadcast below.
		switch (baseResp.errCode) {
			case 0:
				ToastUtil.show("支付成功");
				break;
			case -1:
				ToastUtil.show("支付失败");
				break;
			case -2:
				ToastUtil.show("支付取消");
				break;
		}
		//发送一个wechat_pay_action类型的广播，
		//传递resp的errCode, -1表微信支付失败,-2表微信支付取消
		Intent intent = new Intent("wechat_pay_action");
		// Stored as an int extra, so receivers must read it with an int getter.
		intent.putExtra("wechat_pay_status",baseResp.errCode);
		sendBroadcast(intent);
		finish();
	}
}
