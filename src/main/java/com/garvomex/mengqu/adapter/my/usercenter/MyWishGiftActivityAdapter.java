/*
 * Lists wish gifts in a RecyclerView in one of two modes fixed at construction by type. Mode 1
 * shows the viewer's own wishes with receiver and address, a logistics link once achieved, and
 * delete and change-address actions while pending. Mode 2 shows someone's wishes with a help
 * button that starts a wish order. Every row first gets its creation time, product image, name and
 * price, then mode-specific views that depend on whether the wish is achieved. Deleting goes
 * through a confirm dialog and LeanCloudApi.deleteUserGift; on success it only notifies the
 * listener from setDeleteWishGiftListener, which must be set by then, and the adapter does not
 * remove the row itself.
 */
package com.garvomex.mengqu.adapter.my.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.OrderActivity;
import com.garvomex.mengqu.activity.my.address.AddressListActivity;
import com.garvomex.mengqu.activity.my.order.TrackingLogisticsActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.usercenter.WishGift;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.SonCommentDialog;
import com.garvomex.mengqu.view.XCRoundRectImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyWishGiftActivityAdapter extends RecyclerView.Adapter<MyWishGiftActivityAdapter.MyViewHolder> {

    private List<WishGift> wishGifts;

    private Context context;

    /**
     * Shared by all rows; each delete tap replaces it with a new confirm dialog, and the dialog's
     * buttons dismiss whatever it holds.
     */
    private SonCommentDialog dialog;

    /**
     * 1 selects the owner mode and 2 the visitor mode; any other value skips all mode-specific
     * binding.
     */
    private int type;

    /**
     * Compared in mode 2 with the signed-in user's objectId to hide the help button on the user's
     * own wishes.
     */
    private String userId;

    private deleteWishGift deleteListener;

    public interface deleteWishGift {
        void onWishGiftDeleted();
    }

    public MyWishGiftActivityAdapter(Context context, List<WishGift> wishGifts, int type, String userId) {
        this.context = context;
        this.wishGifts = wishGifts;
        this.type = type;
        this.userId = userId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_my_wish_gift, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        bindItemView(holder, i);
    }

    @SuppressLint("SetTextI18n")
    public void bindItemView(final MyViewHolder holder, final int position) {

        // The stored time is in seconds and is turned into milliseconds. The L suffix keeps the
        // product in long arithmetic, for example 1,700,000,000 seconds becomes 1,700,000,000,000
        // ms, far past int's 2,147,483,647.
        holder.createdTime.setText(formatTime(wishGifts.get(position).getCreatedTime() * 1000L));

        RequestOptions options = new RequestOptions().placeholder(R.drawable.image_head_default).error(R.drawable.image_head_default);
        Glide.with(context).load(wishGifts.get(position).getSpuDto().getImageUrl()).apply(options).into(holder.productImage);

        holder.productName.setText(wishGifts.get(position).getSpuDto().getName());

        // The price is printed with String.valueOf after a yuan sign, not through ValueFormatUtil.
        holder.price.setText("¥" + String.valueOf(wishGifts.get(position).getSpuDto().getPrice()));

        switch (type) {
            case 1:
                // Mode 1 requires each wish to carry a non-null address.
                holder.receiverName.setText(wishGifts.get(position).getAddress().getReceiverName());
                holder.receiverPhone.setText(wishGifts.get(position).getAddress().getPhoneNumber());
                holder.addressButton.setText(wishGifts.get(position).getAddress().getAddress());

                // An achieved wish shows the logistics link and the achiever's info and hides the
                // change-address button. The pending branch sets the same views the other way, so
                // a recycled holder never keeps the other state's visibility.
                if (wishGifts.get(position).isAchieved() == true) {
                    holder.actionText.setText("查看物流");
                    holder.actionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the wish's orderId and achiverId to TrackingLogisticsActivity
                            // under these keys.
                            Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                            intent.putExtra("orderId", wishGifts.get(position).getOrderId());
                            intent.putExtra("achiverId", wishGifts.get(position).getAchiverId());
                            context.startActivity(intent);
                        }
                    });

                    holder.cancelButton.setVisibility(View.GONE);

                    holder.achievedView.setVisibility(View.VISIBLE);

                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.achieverAvatar.setVisibility(View.VISIBLE);

                    // The update time is also in seconds and is scaled to milliseconds before
                    // formatting.
                    holder.statusText.setText("实现了你的心愿" + formatTime(wishGifts.get(position).getUpdatedAt() * 1000L));

                    Glide.with(context).load(wishGifts.get(position).getAchiverImage()).apply(options).into(holder.achieverAvatar);
                } else {
                    // A pending wish offers delete instead of logistics.
                    holder.actionText.setText("删除");
                    holder.actionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nothing happens unless the wish has a non-null, non-empty id.
                            if (wishGifts.get(position).getId() != null && !wishGifts.get(position).getId().equals("")) {
                                SonCommentDialog.Builder builder = new SonCommentDialog.Builder(context);
                                // Confirm dialog that cannot be cancelled by the system. The
                                // submit view starts the delete, and both the cancel view and the
                                // title only dismiss it.
                                dialog = builder.setCancelable(false)
                                        .setContentLayout(R.layout.layout_comment_dialog)
                                        .setTheme(R.style.theme_dialog_comment)
                                        .setViewClickListener(R.id.text_issue_submit, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The DoubleClick gate keeps repeated taps from
                                                // sending the delete again, and the dialog is closed
                                                // before the request is made.
                                                if (DoubleClick.isValidClick()) {
                                                    dialog.dismiss();
                                                    LeanCloudApi.deleteUserGift(wishGifts.get(position).getId(), new LeanCloudApi.OnDeleteUserGiftListDataListener() {
                                                        @Override
                                                        public void onSuccess(boolean success) {
                                                            // Success only shows a toast and calls the listener;
                                                            // the list held here is not changed.
                                                            ToastUtil.showToast("删除心愿成功");
                                                            deleteListener.onWishGiftDeleted();
                                                        }

                                                        @Override
                                                        public void onError(AVException e) {
                                                            // On failure the exception is not shown, only a
                                                            // fixed message.
                                                            ToastUtil.showToast("删除失败");
                                                        }
                                                    });
                                                }
                                            }
                                        })
                                        .setViewClickListener(R.id.text_issue_cancel, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setViewClickListener(R.id.text_dialog_title, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setGravity(Gravity.CENTER)
                                        .build();

                                dialog.show();
                            }
                        }
                    });

                    holder.cancelButton.setVisibility(View.VISIBLE);

                    holder.achievedView.setVisibility(View.GONE);

                    holder.statusText.setVisibility(View.GONE);
                    holder.achieverAvatar.setVisibility(View.GONE);

                    holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the address list with whereGo "3" and the wish id so that an
                            // address can be picked for this wish; it needs a non-empty id.
                            if (wishGifts.get(position).getId() != null && !wishGifts.get(position).getId().equals("")) {
                                Intent intent = new Intent(context, AddressListActivity.class);
                                intent.putExtra("whereGo", "3");
                                intent.putExtra("wishId", wishGifts.get(position).getId());

                                context.startActivity(intent);
                            }
                        }
                    });
                }

                break;
            case 2:
                // The visitor mode hides the action text and the whole address block.
                holder.actionText.setVisibility(View.GONE);

                holder.addressLayout.setVisibility(View.GONE);

                // An achieved wish shows the achiever's avatar and hides the help button.
                if (wishGifts.get(position).isAchieved() == true) {
                    holder.achievedView.setVisibility(View.VISIBLE);

                    holder.achieverAvatar.setVisibility(View.VISIBLE);
                    holder.helpButton.setVisibility(View.GONE);

                    holder.statusText.setText("实现了心愿" + formatTime(wishGifts.get(position).getUpdatedAt() * 1000L));

                    Glide.with(context).load(wishGifts.get(position).getAchiverImage()).apply(options).into(holder.achieverAvatar);
                } else {
                    holder.achievedView.setVisibility(View.GONE);

                    holder.achieverAvatar.setVisibility(View.GONE);

                    // Only when a user is signed in is the help button shown or hidden: hidden for
                    // the wish's owner (userId) and shown for anyone else.
                    if (AVUser.getCurrentUser() != null) {
                        if (AVUser.getCurrentUser().getObjectId().equals(userId)) {
                            holder.helpButton.setVisibility(View.GONE);
                        } else {
                            holder.helpButton.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.statusText.setText(R.string.my_wish_gift_text_status);
                    // Help opens OrderActivity as a wish order, passing the product price as a
                    // string in totalMoney and the wish id in wish_id.
                    holder.helpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderActivity.class);
                            intent.putExtra("type", "wishOrder");
                            intent.putExtra("totalMoney", String.valueOf(wishGifts.get(position).getSpuDto().getPrice()));
                            intent.putExtra("wish_id", wishGifts.get(position).getId());

                            context.startActivity(intent);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return wishGifts.size();
    }

    /**
     * Caches every view either mode may touch, so both branches can switch their visibility on
     * reused rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView createdTime, actionText, productName, price, helpButton, achievedView
                , statusText, addressButton, cancelButton, receiverName, receiverPhone;
        XCRoundRectImageView productImage;
        CircleImageView achieverAvatar;
        LinearLayout addressLayout;

        public MyViewHolder(View view) {
            super(view);
            createdTime = view.findViewById(R.id.text_my_wish_gift_time);
            actionText = view.findViewById(R.id.text_my_wish_gift_action);
            productImage = view.findViewById(R.id.img_my_wish_gift_item_product_category_image);
            productName = view.findViewById(R.id.text_my_wish_gift_item_product_category_name);
            price = view.findViewById(R.id.text_my_wish_gift_item_product_category_price);
            helpButton = view.findViewById(R.id.btn_my_wish_gift_help);
            achievedView = view.findViewById(R.id.text_my_wish_gift_achieved);
            achieverAvatar = view.findViewById(R.id.img_my_wish_gift_achieved_image_small);
            statusText = view.findViewById(R.id.text_my_wish_gift_achieved_time);
            addressButton = view.findViewById(R.id.btn_my_wish_gift_address_button);
            cancelButton = view.findViewById(R.id.btn_my_wish_gift_cancel);
            addressLayout = view.findViewById(R.id.layout_my_wish_gift_address);
            receiverName = view.findViewById(R.id.text_wish_gift_address_user_name);
            receiverPhone = view.findViewById(R.id.text_wish_gift_address_user_phone);
        }
    }

    /**
     * Formats milliseconds as year-month-day hour:minute on a 24-hour clock in the device's
     * default time zone; a new formatter is built on each call.
     */
    private String formatTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date(millis);
        return format.format(date);
    }

    /**
     * Needed before any delete succeeds, because the success callback calls this listener
     * directly.
     */
    public void setDeleteWishGiftListener(deleteWishGift listener) {
        this.deleteListener = listener;
    }
}
