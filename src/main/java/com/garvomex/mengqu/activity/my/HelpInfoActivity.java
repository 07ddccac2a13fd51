/*
 * Shows one web page under a title bar; goHelpInfoActivity passes in the title and address as
 * Intent extras. onCreate binds the views, reads the extras, sets the title and then calls
 * loadHtml. With a connection, loadHtml loads the address with JavaScript on; without one, it
 * shows a no-network layout, and tapping that layout calls loadHtml again.
 */
package com.garvomex.mengqu.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;

public class HelpInfoActivity extends AppCompatActivity {
    /**
     * Extra keys shared by goHelpInfoActivity, which writes them, and initIntent, which reads
     * them. Changing only one side leaves the fields null.
     */
    public static final String WB_URL = "url";
    public static final String BAR_TITLE = "title";
    @InjectView(R.id.tv_titlebar_center)
    TextView titlebarCenterText;
    @InjectView(R.id.iv_titlebar_back)
    ImageView titlebarImageview;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.ll_no_network_layout)
    LinearLayout mLlNoNetworkLayout;
    private String webViewUrl;
    private String barTitle;
    @InjectView(R.id.rl_titile_layout)
    RelativeLayout rlTitileLayout;

    public static void goHelpInfoActivity(Context context, String barTitle, String webViewUrl) {
        Intent intent = new Intent(context, HelpInfoActivity.class);
        intent.putExtra(BAR_TITLE, barTitle);
        intent.putExtra(WB_URL, webViewUrl);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_info);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        // initIntent must run before initView and loadHtml, which read barTitle and webViewUrl.
        initIntent();
        initView();
        loadHtml();
    }

    private void initIntent() {
        Intent intent = getIntent();
        barTitle = intent.getStringExtra(BAR_TITLE);
        // getStringExtra returns null when a key was not put, for example when the activity is
        // started without goHelpInfoActivity.
        webViewUrl = intent.getStringExtra(WB_URL);
    }

    private void initView() {
        TitleBarUtil.setTitleBarLayout(HelpInfoActivity.this, rlTitileLayout, titlebarImageview, titlebarCenterText, barTitle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadHtml() {
        // The two visibility calls in each branch are opposites, so after any call exactly one of
        // the web view and the no-network layout shows.
        if (NetworkUtil.isNetworkConnected(HelpInfoActivity.this)) {
            mLlNoNetworkLayout.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            WebSettings webSetting = webview.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webview.loadUrl(webViewUrl);
            webview.setWebViewClient(new WebViewClient() {
                // Any navigation loads the requested address inside this web view
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    // Returning true reports the navigation as handled, so the web view does not
                    // start a second load of the same request.
                    return true;
                }
            });
        } else {
            mLlNoNetworkLayout.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_titlebar_back, R.id.ll_no_network_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            // Retry path: loadHtml checks the connection again and, if it is up, hides this layout
            // and loads the page.
            case R.id.ll_no_network_layout:
                loadHtml();
                break;
        }
    }
}
