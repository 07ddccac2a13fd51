package com.garvomex.mengqu.view.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvomex.mengqu.R;

/**
 * Bottom menu of a moment's further operations: report it, or invite its author to be a
 * spokesman. The caller dims the window and handles each choice.
 */
public class MoreOperationWindow extends PopupWindow {

    private OnItemClickListener listener;

    @SuppressLint("InflateParams")
    public MoreOperationWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_more_operation, null);
        final LinearLayout reportLayout = contentView.findViewById(R.id.more_operation_report);
        final LinearLayout inviteLayout = contentView.findViewById(R.id.more_operation_invite);
        TextView cancelText = contentView.findViewById(R.id.more_operation_cancel);

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReportClick(reportLayout);
                }
            }
        });
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteClick(inviteLayout);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.AnimationPopupWindow);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onReportClick(LinearLayout layout);

        void onInviteClick(LinearLayout layout);
    }
}
