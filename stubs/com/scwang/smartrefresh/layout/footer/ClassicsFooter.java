/*
 * A small spinner, shown only while Loading, sits beside one line of text chosen by state, in a
 * row at least 50dp high; the library's footer also shows an arrow while pulling, which this stub
 * does not draw.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
 * the classic footer, a spinner and a line of text that follows the load state.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progressBar;
    private final TextView titleText;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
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
        progressBar.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        switch (state) {
            case ReleaseToLoad:
                titleText.setText("释放立即加载");
                break;
            case Loading:
                titleText.setText("正在加载...");
                break;
            case NoMoreData:
                titleText.setText("没有更多数据了");
                break;
            default:
                titleText.setText("上拉加载更多");
                break;
        }
    }
}
