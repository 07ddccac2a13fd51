/*
 * Pull-to-refresh header for the SmartRefreshLayout library: a small spinner beside a hint line,
 * both centred. The layout calls onStateChanged as the pull moves through its states. The header
 * shows the spinner and refreshing text for Refreshing, the release text for ReleaseToRefresh, and
 * the pull text for every other state.
 */
package com.garvomex.mengqu.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新头部：拉动时提示下拉/松开刷新，刷新中显示转圈和提示文字。
 */
public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final TextView hintText;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 60dp converted to pixels for this screen's density; at density 2 this gives 120px.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        hintText = new TextView(context);
        // 8dp of left padding keeps the text off the spinner.
        hintText.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), 0, 0, 0);
        addView(hintText);
        // Runs once at construction, so the spinner is hidden and the pull text shows before the
        // first real state arrives.
        onStateChanged(RefreshState.None);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        // GONE rather than INVISIBLE, so outside refreshing the spinner takes no space and the
        // text centres alone.
        progressBar.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        if (state == RefreshState.Refreshing) {
            hintText.setText(R.string.views_refresh_refreshing);
        } else if (state == RefreshState.ReleaseToRefresh) {
            hintText.setText(R.string.views_refresh_release);
        } else {
            hintText.setText(R.string.views_refresh_pull);
        }
    }
}
