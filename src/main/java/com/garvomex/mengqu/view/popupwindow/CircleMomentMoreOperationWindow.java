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
 * Bottom menu of the operations on a moment inside a circle. The entries follow two circle roles
 * (-1 shop, 2 administrator, 3 owner, anything else a plain user): the moment author's and the
 * viewer's. Anyone can report; a shop can invite the author to be its spokesman; an administrator
 * or the owner can pin the moment, and delete it or remove its author when they rank above the
 * author; the owner can make a plain member administrator or cancel an administrator; an
 * administrator on an administrator's moment can give the role up. The caller dismisses the menu
 * and handles each choice.
 */
public class CircleMomentMoreOperationWindow extends PopupWindow {

    private OnItemClickListener listener;

    @SuppressLint("InflateParams")
    public CircleMomentMoreOperationWindow(Context context, int targetRole, int currentUserRole) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_circle_moment_more_operation, null);
        final LinearLayout reportLayout = contentView.findViewById(R.id.circle_moment_report);
        final LinearLayout inviteSpokesmanLayout = contentView.findViewById(R.id.circle_moment_invite_spokesman);
        final LinearLayout pinTopLayout = contentView.findViewById(R.id.circle_moment_pin_top);
        final LinearLayout deleteMomentLayout = contentView.findViewById(R.id.circle_moment_delete);
        final LinearLayout removeMemberLayout = contentView.findViewById(R.id.circle_moment_remove_member);
        final LinearLayout inviteAdministratorLayout = contentView.findViewById(R.id.circle_moment_invite_administrator);
        final LinearLayout abortAdministratorLayout = contentView.findViewById(R.id.circle_moment_abort_administrator);
        final LinearLayout cancelAdministratorLayout = contentView.findViewById(R.id.circle_moment_cancel_administrator);
        TextView cancelText = contentView.findViewById(R.id.circle_moment_cancel);

        boolean manager = currentUserRole == 2 || currentUserRole == 3;
        boolean outranks = manager && currentUserRole > targetRole;
        show(inviteSpokesmanLayout, currentUserRole == -1 && targetRole != -1);
        show(pinTopLayout, manager);
        show(deleteMomentLayout, outranks);
        show(removeMemberLayout, outranks);
        show(inviteAdministratorLayout, currentUserRole == 3 && targetRole != -1 && targetRole != 2 && targetRole != 3);
        show(cancelAdministratorLayout, currentUserRole == 3 && targetRole == 2);
        show(abortAdministratorLayout, currentUserRole == 2 && targetRole == 2);

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReportClick(reportLayout);
                }
            }
        });
        inviteSpokesmanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteSpokesmanClick(inviteSpokesmanLayout);
                }
            }
        });
        pinTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPinTopClick(pinTopLayout);
                }
            }
        });
        deleteMomentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteMomentClick(deleteMomentLayout);
                }
            }
        });
        removeMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveMemberClick(removeMemberLayout);
                }
            }
        });
        inviteAdministratorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteAdministratorClick(inviteAdministratorLayout);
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
        cancelAdministratorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelAdministratorClick(cancelAdministratorLayout);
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
        void onReportClick(LinearLayout layout);

        void onInviteSpokesmanClick(LinearLayout layout);

        void onPinTopClick(LinearLayout layout);

        void onDeleteMomentClick(LinearLayout layout);

        void onRemoveMemberClick(LinearLayout layout);

        void onInviteAdministratorClick(LinearLayout layout);

        void onAbortAdministratorClick(LinearLayout layout);

        void onCancelAdministratorClick(LinearLayout layout);
    }
}
