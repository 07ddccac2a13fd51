/*
 * Shows the orders a user is waiting to receive in a RecyclerView, one row per Order, and lets the
 * user open the order detail, track logistics or confirm receipt. BaseRecyclerAdapter builds rows
 * through onCreateViewHolder or getViewHolder and fills them through onBindViewHolder, which hands
 * off to bindOrder. bindOrder also wires every click handler. Confirming receipt opens a custom
 * dialog, stores the chosen order in pendingOrder and sends its id to
 * LeanCloudApi.confirmReceiveOrderProduct. On a true result, onSuccess removes pendingOrder from
 * the shared orders list and redraws. The dialogDismiss listener from the constructor is told when
 * the dialog is closed by its cancel button or by an accepted confirm tap.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.order.OrderDetailActivity;
import com.garvomex.mengqu.activity.my.order.TrackingLogisticsActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.HorizontalListView;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * Adapter for orders waiting to be received. It is also the callback for the confirm-receipt
 * request, so results arrive in onSuccess and onError below.
 */
public class MyOrderWaitGetAdapter extends BaseRecyclerAdapter implements LeanCloudApi.OnConfirmReceiverOrderProduct {

    private Context context;
    private List<Order> orders;
    /**
     * Overwritten on every bind, so it refers to the adapter of the last row bound, not to any
     * particular row.
     */
    private HorizontalListViewAdapter horizontalAdapter;
    /**
     * Reassigned each time a confirm dialog opens, so they point at the buttons of the latest
     * dialog only.
     */
    private TextView confirmButton, cancelButton;
    /**
     * Called after the confirm dialog is dismissed from either of its buttons.
     */
    private dialogDismiss dismissListener;
    /**
     * The order whose receipt confirmation is waiting for the server result.
     */
    private Order pendingOrder;

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
     * the adapter. onSuccess later removes from whatever list is set here.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * 构造函数
     *
     * @param orderList 数据
     */
    public MyOrderWaitGetAdapter(Context context, List<Order> orderList,dialogDismiss dismissListener) {
        // The list is kept by reference, so the removal in onSuccess also changes the caller's
        // list.
        this.context = context;
        this.orders = orderList;
        this.dismissListener = dismissListener;
    }

    /**
     * MyVIewHolder原始用法
     */
    public MyVIewHolder createHolder(View view) {
        // Used by getViewHolder to wrap an item view that was built elsewhere.
        return new MyVIewHolder(view);
    }

    /**
     * MyVIewHolder基于XML布局用法
     */
    public MyVIewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with attachToRoot false so that RecyclerView attaches the row itself. viewType
        // and isItem are ignored, so every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_recent_order_layout, parent, false);
        return new MyVIewHolder(view);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // When the list has items, the order state is the view type. With a null or empty list it
        // falls back to the base adapter's value. The type does not change which layout is
        // inflated.
        if (orders != null && orders.size() > 0) {
            return orders.get(position).getOrderState();
        }
        return super.getAdapterItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, int position, boolean isItem) {
        // The cast holds because both holder factories in this class return MyVIewHolder.
        bindOrder((MyVIewHolder) baseViewHolder, position, isItem);
    }

    /**
     * Binds one order row. The click handlers index the list through holder.getAdapterPosition() when clicked, not
     * through the captured position.
     */
    public void bindOrder(final MyVIewHolder holder, final int position, boolean isItem) {
        // position must be inside orders, or List.get throws.
        final Order order = orders.get(position);
        final int viewType = getAdapterItemViewType(position);

        // Wish-gift orders show a top banner with the user's name. The GONE branch is needed
        // because a reused holder may still show the previous order's banner.
        if (order.isWantCode()) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.sendNameTv.setText(order.getUseename() + "的心愿礼物");
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        //商品ADAPTER
        horizontalAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
        holder.commodityList.setAdapter(horizontalAdapter);
        holder.shopNameTv.setText(order.getShopName());
        // Appends each option name followed by three spaces. For example, options Red and L give
        // "Red   L   ". The text is shown only in the single-image case.
        String strStyle = "";
        for (int i = 0; i < order.getStyle().size(); i++) {
            strStyle += order.getStyle().get(i).getOptionName() + "   ";
        }
        // With one image, the list is 350 px wide and the name and style text are shown. Otherwise
        // the width is 350 px times the image count, so 3 images give 1050 px, and the text is
        // hidden. An empty image list also takes the else branch and gets width 0.
        if (order.getSkuImageUrlList().size() == 1) {
            int imageWidth = 350;
            ViewGroup.LayoutParams params = holder.commodityList.getLayoutParams();
            params.width = imageWidth;
            holder.commodityList.setLayoutParams(params);
            holder.nameTv.setVisibility(View.VISIBLE);
            holder.descTv.setVisibility(View.VISIBLE);
            holder.nameTv.setText(order.getSpuName());
            holder.descTv.setText(strStyle);
        } else {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int imageWidth = 350;
            ViewGroup.LayoutParams params = holder.commodityList.getLayoutParams();
            params.width = imageWidth * (order.getSkuImageUrlList().size());
            holder.commodityList.setLayoutParams(params);
            holder.nameTv.setVisibility(View.GONE);
            holder.descTv.setVisibility(View.GONE);
        }
        //设置水平listview每项的点击事件
        holder.commodityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The state is sent as a String extra, so state 2 becomes "2".
                intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        //查看详情
        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        //查看物流详情
        holder.logisticsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        //确认收货
        holder.orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog from a custom layout. Because
                // setCanceledOnTouchOutside is false, a tap outside does not close it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);//自定义对话框
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_take_order_confirm_layout, null);
                builder.setView(v);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                cancelButton = (TextView) v.findViewById(R.id.cancel_confirm);
                confirmButton = (TextView) v.findViewById(R.id.take_confirm);
                //取消确认收货动作
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        dismissListener.onDismiss();
                    }
                });
                //确认收货，调接口通知server确认收货，并从list中remove当前order
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that DoubleClick rejects do nothing: the dialog stays open and no
                        // request is sent.
                        if (DoubleClick.isSingleClick()) {
                            // The order stays in the list until onSuccess reports a true result.
                            pendingOrder = orders.get(holder.getAdapterPosition());
                            // This adapter is the callback. The dialog closes right away, before
                            // any result arrives.
                            LeanCloudApi.confirmReceiveOrderProduct(pendingOrder.getOrderId(), MyOrderWaitGetAdapter.this);
                            dialog.dismiss();
                            dismissListener.onDismiss();
                        }
                    }
                });
            }
        });
        //设置灰色背景 上部
        holder.lineLayout.setBackgroundColor(context.getResources().getColor(R.color.color_line_bg));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent, viewType, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemview) {
        return createHolder(itemview);
    }


    @Override
    public int getAdapterItemCount() {
        // The orders list must be non-null here.
        return orders.size();
    }


    /**
     * Looks up the views of viewholder_recent_order_layout once per row, so that binds do not
     * search the view tree again.
     */
    class MyVIewHolder extends RecyclerView.ViewHolder {

        TextView shopNameTv, logisticsTv, orderBtn, nameTv, descTv, sendNameTv;
        HorizontalListView commodityList;
        LinearLayout topLayout;
        LinearLayout lineLayout, orderLayout;

        MyVIewHolder(View v) {
            super(v);
            shopNameTv = (TextView) v.findViewById(R.id.shop_name);
            commodityList = (HorizontalListView) v.findViewById(R.id.commodity_list);
            logisticsTv = (TextView) v.findViewById(R.id.order_logistics);
            orderBtn = (TextView) v.findViewById(R.id.order_btn);
            lineLayout = (LinearLayout) v.findViewById(R.id.layout_line1);
            orderLayout = (LinearLayout) v.findViewById(R.id.recent_order_layout);
            nameTv = (TextView) v.findViewById(R.id.name_tv);
            descTv = (TextView) v.findViewById(R.id.product_desc_tv);
            sendNameTv = (TextView) v.findViewById(R.id.send_name_tv);
            topLayout = (LinearLayout) v.findViewById(R.id.layout_top);
        }
    }

    public interface dialogDismiss {
        void onDismiss();
    }

    /**
     * Errors from the confirm request are shown as a toast and the order stays in the list.
     */
    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onSuccess(boolean result) {
        // String.valueOf(result) equals "true" exactly when result is true. A false result leaves
        // the list unchanged and shows nothing.
        if (String.valueOf(result).equals("true")){
            ToastUtil.showToast("收货成功");
            // remove(Object) matches with equals rather than by position, so it still finds the
            // order if rows moved after the tap. notifyDataSetChanged then redraws every row.
            orders.remove(pendingOrder);
            notifyDataSetChanged();
        }
    }
}
