/*
 * Default header view for the refresh view: a vertical stack of a status line and a smaller time
 * line. The status text changes with each stage of the pull. The time line stays hidden until the
 * first refresh time is set. The height it reports is a fixed value in pixels, not its measured
 * size.
 */
package com.garvomex.xrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.xrefreshview.callback.IHeaderCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default refresh header: a status line and the time of the last refresh, kept at the bottom of
 * whatever height the pull gives it.
 */
public class XRefreshViewHeader extends LinearLayout implements IHeaderCallBack {

    private final TextView statusText;
    private final TextView timeText;
    private final int headerHeight;

    public XRefreshViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Bottom gravity keeps both lines pinned to the lower edge however tall the pull makes the
        // header.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // 60 dp in pixels, computed once; at xhdpi (density 2) this is 120 px.
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        statusText = new TextView(context);
        statusText.setTextColor(Color.GRAY);
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setTextSize(11);
        // GONE, not INVISIBLE, so the hidden line takes no space.
        timeText.setVisibility(GONE);
        addView(statusText);
        addView(timeText);
        // Sets the idle status text, so the header shows it before any pull.
        onReset();
    }

    @Override
    public void onStateReady() {
        statusText.setText("松开刷新");
    }

    @Override
    public void onRefreshing() {
        statusText.setText("正在刷新...");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onMove(double offSet, int offsetX, int offsetY) {
    }

    @Override
    public void onRefreshComplete() {
        statusText.setText("刷新完成");
    }

    @Override
    public void onReset() {
        statusText.setText("下拉刷新");
    }

    @Override
    public int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public void setAutoRefresh(boolean isAutoRefresh) {
    }

    @Override
    public void setRefreshTime(long refreshTime) {
        // refreshTime is taken as epoch milliseconds and shown as 24-hour hour:minute in the
        // default locale. For example, a refresh at 14:05 local time shows "14:05" after the
        // prefix.
        timeText.setText("上次刷新 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(refreshTime)));
        timeText.setVisibility(VISIBLE);
    }
}
