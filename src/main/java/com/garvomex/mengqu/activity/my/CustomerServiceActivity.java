/*
 * Shows a customer-service web page in a WebView, with a title bar, a load progress bar and a
 * tap-to-retry layout for when no network is available. onCreate inflates the layout, binds the
 * views with ButterKnife, sets the title and calls loadPage, and a retry tap calls loadPage again.
 * loadPage picks the web view or the retry layout from a network check made at call time. Any link
 * the page follows is replaced by a fixed contact-info page. onResume and onPause report page time
 * to Umeng under the simple class name.
 */
package com.garvomex.mengqu.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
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

/**
 * 在线客服
 */
public class CustomerServiceActivity extends AppCompatActivity {
    RelativeLayout titleLayout;
    ImageView titleBarBack;
    TextView titleBarCenter;
    ProgressBar progressBar;
    WebView webView;
    LinearLayout noNetworkLayout;

    /**
     * Taken from the runtime class of each instance; it names this page in the paired Umeng start
     * and end calls.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * 进入本页面
     */
    public static void start(Context context) {
        // No extras are added, because the page loads a fixed address and reads nothing from the
        // intent.
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.inject, which looks the views up in this content view.
        setContentView(R.layout.customer_service_activity);

        AppApplication.getInstance().addActivity(this);
        // Fills the widget fields; setupTitleBar and loadPage both dereference them, so they must
        // come after this call.
        ButterKnife.inject(this);

        setupTitleBar();
        loadPage();
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "客服连线");
    }

    /**
     * 加载页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage() {
        //有网络
        if (NetworkUtil.isNetworkAvailable(CustomerServiceActivity.this)) {
            // Every call resets visibility, JavaScript, the URL and both clients, so a retry after
            // a failed check leaves the same state as a first load.
            noNetworkLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://service.example/Admin/Mobile/ContactMe/");
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // WebView reports progress from 0 to 100. For example, 35 shows the bar at 35,
                    // and 100 hides it until the next load reports a lower value.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // A hidden bar, INVISIBLE or GONE, is shown again here when a later load
                        // reports progress.
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                // Returning true marks the navigation as handled, so the tapped URL never loads.
                // Instead every link opens the fixed contact-info page, and links on that page
                // pass through this same override.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                    webView.loadUrl("https://service.example/Admin/Mobile/SettleContactInfo/");
                    return true;
                }
            });
        } else { //无网络
            // With no connection, only the retry layout is visible; tapping it runs loadPage again
            // through onViewClicked.
            webView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        // Only the two ids wired by the injector are handled; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;

            case R.id.noNetworkLayout_2:
                loadPage();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket one visit under tag.
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
