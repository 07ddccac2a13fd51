/*
 * Shows unpaid orders in a RecyclerView, one row per Order, with price, product images, detail
 * links and a pay button that counts down the time left to pay. bindOrder fills a row, stores the
 * payment deadline in holder.payEndTime and starts that holder's CountDownTimer. The holder
 * restarts the timer whenever its view attaches to a window and cancels it on detach. Paying
 * itself is left to the onItemClickListener given through setOnItemClickListener.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.order.OrderDetailActivity;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.HorizontalListView;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MyOrderWaitPayAdapter extends BaseRecyclerAdapter  {

    private Context context;
    private List<Order> orders;
    /**
     * Overwritten on every bind, so it refers to the adapter of the last row bound only.
     */
    private HorizontalListViewAdapter horizontalAdapter;
    /**
     * Must be set before a pay button is tapped, because the click handler calls it directly.
     */
    private onItemClickListener itemClickListener;

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
     * the adapter.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * 构造函数
     *
     * @param orderList 数据
     */
    public MyOrderWaitPayAdapter(Context context, List<Order> orderList) {
        // The list is kept by reference, not copied.
        this.context = context;
        this.orders = orderList;
    }

    /**
     * MyViewHolder原始用法
     */
    public MyViewHolder createHolder(View view) {
        return new MyViewHolder(view);
    }

    /**
     * MyViewHolder基于XML布局用法
     */
    public MyViewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        // viewType and isItem are ignored, so every row inflates viewholder_wait_pay_layout.
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_wait_pay_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // When the list has items, the order state is the view type. With a null or empty list it
        // falls back to the base adapter's value.
        if (orders != null && orders.size() > 0) {
            return orders.get(position).getOrderState();
        }
        return super.getAdapterItemViewType(position);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, int position, boolean isItem) {
        // The cast holds because both holder factories here return MyViewHolder.
        bindOrder((MyViewHolder) baseViewHolder, position, isItem);
    }

    @SuppressLint("SetTextI18n")
    public void bindOrder(final MyViewHolder holder, final int position, boolean isItem) {
        // RecyclerView will not reuse this holder for another position, so its timer and
        // payEndTime stay tied to one order.
        holder.setIsRecyclable(false);
        final Order order = orders.get(position);
        final int viewType = getAdapterItemViewType(position);
        // Wish-gift orders show the top banner. The GONE branch clears a banner left on the view
        // by an earlier bind.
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
        // The price is shown as "¥ " followed by the final price formatted by
        // ValueFormatUtil.formatDecimal.
        holder.totalPriceTv.setText("¥ " + ValueFormatUtil.formatDecimal(order.getFinalPrice()));
        String strStyle = "";
        // Each option name is followed by three spaces. The text is shown only when the order has
        // a single image.
        for (int i = 0; i < order.getStyle().size(); i++) {
            strStyle += order.getStyle().get(i).getOptionName() + "   ";
        }
        // With one image, the list is 350 px wide and the name and style text are shown. With 4
        // images it is 1400 px wide and the text is hidden. An empty image list gives width 0.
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
        //设置水平listview的每一项的点击事件
        holder.commodityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        //查看详情
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            }
        });
        //立即付款
        holder.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes holder.getAdapterPosition() and the button itself. What paying means is left to the
                // listener.
                itemClickListener.onItemClick(holder.getAdapterPosition(), holder.payBtn);
            }
        });
        //设置灰色背景 上部
        holder.lineLayout.setBackgroundColor(context.getResources().getColor(R.color.color_line_bg));
        //付款倒计时
        long allTime = 3600000L;
        long currentTime = System.currentTimeMillis();
        long time = orders.get(position).getCreateTime() * 1000L + allTime - currentTime;
        // Ticks once a second. Every bind of a row replaces the timer of that row.
        holder.payEndTime = currentTime + time;
        holder.startCountDown();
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

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView shopNameTv, payBtn, nameTv, descTv, sendNameTv;
        TextView totalPriceTv;
        HorizontalListView commodityList;
        LinearLayout lineLayout, detailsLayout;
        LinearLayout topLayout;
        /**
         * The running timer, or null when none is running. Only startCountDown and cancelCountDown
         * change it.
         */
        CountDownTimer countDownTimer;
        /**
         * Absolute deadline in epoch milliseconds, equal to the creation time in milliseconds plus
         * one hour. It stays 0 until the first bind.
         */
        long payEndTime;

        MyViewHolder(View v) {
            super(v);
            shopNameTv = (TextView) v.findViewById(R.id.pay_shop_name);
            totalPriceTv = (TextView) v.findViewById(R.id.total_price);
            commodityList = (HorizontalListView) v.findViewById(R.id.pay_commodity_list);
            payBtn = (TextView) v.findViewById(R.id.pay_btn);
            lineLayout = (LinearLayout) v.findViewById(R.id.pay_layout_line1);
            detailsLayout = (LinearLayout) v.findViewById(R.id.to_details_layout);
            nameTv = (TextView) v.findViewById(R.id.name_tv);
            descTv = (TextView) v.findViewById(R.id.product_desc_tv);
            sendNameTv = (TextView) v.findViewById(R.id.send_name_tv);
            topLayout = (LinearLayout) v.findViewById(R.id.layout_top);
            // Restarting on attach rebuilds the timer from payEndTime, so a row that comes back on
            // screen shows the current remaining time. Cancelling on detach stops ticks for a view
            // that is off screen.
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    startCountDown();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    cancelCountDown();
                }
            });
        }

        private void cancelCountDown() {
            // Does nothing when no timer is running. Setting the field to null records that state.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        private void startCountDown() {
            // Cancels any earlier timer first, so a holder never has two timers writing to the
            // same button.
            cancelCountDown();
            // The duration is recomputed from the absolute deadline at each start. Once the
            // deadline has passed it is zero or negative, and CountDownTimer then goes straight to
            // onFinish.
            countDownTimer = new CountDownTimer(payEndTime - System.currentTimeMillis(), 1000) {
                @Override
                @SuppressLint({"SetTextI18n", "DefaultLocale"})
                public void onTick(long millisUntilFinished) {
                    // Shows minutes and seconds with two digits each. For example, 3,000,000 ms is
                    // 3000 s, which shows as " 50:00", and 65,000 ms shows as " 01:05".
                    payBtn.setText("支付" + String.format(" %02d:%02d", millisUntilFinished / 1000 / 60, (millisUntilFinished / 1000) % 60));
                }
                @Override
                public void onFinish() {
                    // After the deadline the button shows only the label, with no time.
                    payBtn.setText("支付");
                }
            }.start();
        }
    }

    /**
     * Replaces any earlier listener. The pay button handler reads this field when it is clicked.
     */
    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position from holder.getAdapterPosition() and the tapped pay button.
     */
    public interface onItemClickListener {
        void onItemClick(int position, TextView button);
    }
}
