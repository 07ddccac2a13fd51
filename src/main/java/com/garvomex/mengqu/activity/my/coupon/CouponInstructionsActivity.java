/*
 * Shows coupon usage instructions from a web page, with a progress bar and a no-network fallback.
 * onCreate injects views, registers the activity, sets the title in initViews and calls loadPage.
 * loadPage either sets up the WebView and loads the page, or shows the no-network layout; tapping
 * that layout calls loadPage again. During loading, page progress drives the bar through the
 * chrome client, and the web view client keeps link navigation inside the same view.
 */
package com.garvomex.mengqu.activity.my.coupon;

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
 * 功能：优惠券使用说明页面
 */
public class CouponInstructionsActivity extends AppCompatActivity {

    ImageView titleBarBack;

    TextView titleBarTitle;

    ImageView rightImage;

    RelativeLayout titleBarLayout;

    LinearLayout noNetworkLayout;

    ProgressBar progressBar;

    WebView webView;

    private final String pageName = getClass().getName();

    /**
     * 启动当前activity
     * @param context   传入
     */
    public static void start(Context context) {
        // Starts the page with a plain intent that carries no extras.
        context.startActivity(new Intent(context, CouponInstructionsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before inject, because every bound view is a required lookup.
        setContentView(R.layout.activity_coupon_instructions);

        //注册当前视图
        ButterKnife.inject(this);

        //将当前activity置于容器中
        AppApplication.getInstance().addActivity(this);

        //初始化当前视图
        initViews();

        //加载网页
        loadPage();
    }
    /**
     * 初始化布局
     */
    private void initViews() {
        // Sets up only the title bar. The right title-bar view is left as the layout defines it.
        TitleBarUtil.setTitleBarLayout(this, titleBarLayout, titleBarBack, titleBarTitle, "优惠券使用说明");
    }

    /**
     * 加载网页
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage() {
        // Each call re-checks connectivity, which is what makes the no-network tap work as a
        // retry.
        if (NetworkUtil.isNetworkConnected(this)) {
            noNetworkLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            //允许使用js
            webView.getSettings().setJavaScriptEnabled(true);
            //加载服务器网页
            webView.loadUrl("http://shop-help.example/Admin/WebPageConfigure/Coupon/");
            // Every successful call installs new chrome and view client objects, replacing any set
            // by an earlier call.
            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    //如果加载完成则隐藏进度条
                    if(newProgress == 100){
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // A hidden bar, whether INVISIBLE or GONE after an earlier 100, is shown
                        // again here before its progress is updated.
                        if(progressBar.getVisibility() != View.VISIBLE){
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            webView.setWebViewClient(new WebViewClient(){
                // Any navigation loads the requested address inside this web view
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true tells the WebView the app has handled the navigation. The app
                    // handles it by loading the requested address in this same view.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // Offline, the progress bar is hidden too, so it does not stay on screen with no page
            // loading.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only the back button and the no-network layout are wired to this method, and these are the
     * two ids it handles.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.ll_no_network_layout:
                loadPage();
                break;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Starts page tracking under pageName; onPause ends it with the same key.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
