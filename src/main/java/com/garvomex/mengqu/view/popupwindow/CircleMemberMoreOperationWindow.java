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
import com.garvomex.mengqu.model.circle.CircleMember;

/**
 * Bottom menu of what a circle manager can do with a member row (the row's manage button shows
 * only when the viewer's role is above the member's): remove the member, and, for the owner
 * (role 3), make a member who is not yet an administrator (role 2) one. The caller dismisses the
 * menu and handles each choice.
 */
public class CircleMemberMoreOperationWindow extends PopupWindow {

    private OnItemClickListener listener;

    @SuppressLint("InflateParams")
    public CircleMemberMoreOperationWindow(Context context, CircleMember member) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_circle_member_more_operation, null);
        LinearLayout inviteAdministratorLayout = contentView.findViewById(R.id.circle_member_invite_administrator);
        LinearLayout removeMemberLayout = contentView.findViewById(R.id.circle_member_remove);
        TextView cancelText = contentView.findViewById(R.id.circle_member_cancel);

        boolean canInvite = member.getLoginrole() == 3 && member.getRole() != 2 && member.getRole() != 3;
        inviteAdministratorLayout.setVisibility(canInvite ? View.VISIBLE : View.GONE);

        inviteAdministratorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteAdministrator();
                }
            }
        });
        removeMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveMember();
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
        void onInviteAdministrator();

        void onRemoveMember();
    }
}
