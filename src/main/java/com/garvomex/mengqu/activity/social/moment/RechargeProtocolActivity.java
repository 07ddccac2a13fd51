/*
 * Shows the recharge agreement page in a web view with a progress bar, or shows a no-network
 * layout when the device is offline. onCreate binds the views and then calls loadProtocolPage,
 * which checks connectivity each time it runs. Tapping the no-network layout runs loadProtocolPage
 * again, and the back button finishes the screen. Analytics page tracking starts in onResume and
 * ends in onPause.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

public class RechargeProtocolActivity extends AppCompatActivity {

    /**
     * 页面标题栏
     */
    ImageView titleBackButton;
    TextView titleCenterText;
    RelativeLayout titleLayout;

    /**
     * 页面内容
     */
    ProgressBar progressBar;
    WebView webView;
    LinearLayout noNetworkLayout;

    /**
     * getName gives the fully qualified class name, and this is the page name sent to analytics.
     */
    private final String TAG = getClass().getName();

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_protocol);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);

        initTitleBar();
        loadProtocolPage();
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBackButton, titleCenterText, "充值协议");
    }

    /**
     * 加载协议页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadProtocolPage() {
        // 加载页面
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Connectivity is checked only when a load starts; losing the connection afterwards
            // does not switch back to the no-network layout.
            noNetworkLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl("http://protocol-pages.example/Admin/WebPageConfigure/Mengbi/Protocol");
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden. Any lower value, for example 40 on a later reload,
                    // makes it visible again and sets its progress, so repeated loads reuse the
                    // same bar.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Loading the requested URL in this same view and returning true keeps every
                    // link inside the web view instead of passing it to another app.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });
        } else {// 无网络时提示
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // One handler serves both bound click targets, chosen by the clicked view's id; any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.noNetworkLayout_2:// 加载失败后重新加载
                loadProtocolPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
