/*
 * Shows one help page in a web view, with the title and address passed in through start. onCreate
 * binds the views, reads both extras, sets the title bar and calls loadPage. loadPage either loads
 * the address with JavaScript and DOM storage on or, with no network, shows a panel whose tap
 * calls loadPage again. A chrome client drives the progress bar and a web view client keeps
 * followed links in this view, while page start and end go to the analytics agent under the simple
 * class name.
 */
package com.garvomex.mengqu.activity.my.help;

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

public class HelpInfoActivity extends AppCompatActivity {

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    WebView webView;
    LinearLayout llNoNetworkLayout;
    ProgressBar progressBar;

    private final String simpleName = getClass().getSimpleName();
    private String title;
    private String url;

    /**
     * Builds the launch intent. The extra keys must match those read in readIntentExtras, and a
     * null argument leaves the matching field null.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HelpInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_info);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        // The extras must be read before setupTitleBar and loadPage, which use title and url.
        readIntentExtras();
        setupTitleBar();
        loadPage();
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    private void setupTitleBar() {
        TitleBarUtil.setTitleBarLayout(HelpInfoActivity.this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage() {
        // The check runs on every call, so a retry from the offline panel loads the page once the
        // network is back and otherwise leaves the panel showing.
        if (NetworkUtil.isNetworkAvailable(this)) {
            llNoNetworkLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            // JavaScript and DOM storage are switched on before loadUrl so that the first load
            // already runs with them.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.loadUrl(url);
            // When the retry tap calls this method again, these new clients replace the ones set
            // by the earlier call.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Below 100 the bar is shown again if it is hidden. After one load reaches 100
                    // it is GONE, so a later load at 30 shows it again and updates the value.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(progress);
                    }
                    super.onProgressChanged(view, progress);
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                // Any navigation loads the requested address inside this web view
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    // Returning true tells the web view that the host has handled the navigation,
                    // so it does not start a second load of its own.
                    return true;
                }
            });
        } else {
            llNoNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives taps from the two listeners the injector attaches: the back icon closes the screen
     * and the offline panel retries the load.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.ll_no_network_layout:
                loadPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(simpleName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(simpleName);
        MobclickAgent.onPause(this);
    }


}
