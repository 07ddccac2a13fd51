/*
 * A row at least 60dp high with a small spinner, shown only while Refreshing, and one line of text
 * chosen by state; the library's header also shows an arrow that flips at the release point and a
 * last-updated time, which this stub does not.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
 * the classic header, a spinner and a line of text that follows the pull state.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final TextView titleText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        titleText = new TextView(context);
        titleText.setPadding(20, 0, 0, 0);
        addView(titleText);
        onStateChanged(RefreshState.None);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        progressBar.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (state) {
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新...");
                break;
            default:
                titleText.setText("下拉可以刷新");
                break;
        }
    }
}
