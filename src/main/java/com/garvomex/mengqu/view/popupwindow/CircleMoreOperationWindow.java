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
import com.garvomex.mengqu.model.circle.CircleDetail;

/**
 * Bottom menu of a circle's operations, shown from the circle detail header. The entries follow
 * the viewer's role in the circle (CircleDetail.getLoginRole: -1 shop, 2 administrator, 3 owner,
 * anything else a plain user): the owner edits the circle and sets its threshold, an
 * administrator can give the role up, a shop can apply to associate its brand, and everyone else
 * can apply to be an administrator. Everyone but the owner can report the circle. The caller dims
 * the window, dismisses the menu and handles each choice.
 */
public class CircleMoreOperationWindow extends PopupWindow {

    private OnItemClickListener listener;

    @SuppressLint("InflateParams")
    public CircleMoreOperationWindow(Context context, CircleDetail circleDetail) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_circle_more_operation, null);
        final LinearLayout associateBrandLayout = contentView.findViewById(R.id.circle_operation_associate_brand);
        final LinearLayout reportLayout = contentView.findViewById(R.id.circle_operation_report);
        final LinearLayout applyAdministratorLayout = contentView.findViewById(R.id.circle_operation_apply_administrator);
        final LinearLayout abortAdministratorLayout = contentView.findViewById(R.id.circle_operation_abort_administrator);
        LinearLayout thresholdLayout = contentView.findViewById(R.id.circle_operation_threshold);
        LinearLayout editLayout = contentView.findViewById(R.id.circle_operation_edit);
        TextView cancelText = contentView.findViewById(R.id.circle_operation_cancel);

        int role = circleDetail.getLoginRole();
        boolean owner = role == 3;
        show(editLayout, owner);
        show(thresholdLayout, owner);
        show(reportLayout, !owner);
        show(abortAdministratorLayout, role == 2);
        show(associateBrandLayout, role == -1);
        show(applyAdministratorLayout, !owner && role != 2 && role != -1);

        associateBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAssociateBrandClick(associateBrandLayout);
                }
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReportClick(reportLayout);
                }
            }
        });
        applyAdministratorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApplyAdministratorClick(applyAdministratorLayout);
                }
            }
        });
        abortAdministratorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAbortAdministratorClick(abortAdministratorLayout);
                }
            }
        });
        thresholdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onThresholdClick();
                }
            }
        });
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick();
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

    private static void show(View entry, boolean shown) {
        entry.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onAssociateBrandClick(LinearLayout layout);

        void onReportClick(LinearLayout layout);

        void onApplyAdministratorClick(LinearLayout layout);

        void onAbortAdministratorClick(LinearLayout layout);

        void onThresholdClick();

        void onEditClick();
    }
}
