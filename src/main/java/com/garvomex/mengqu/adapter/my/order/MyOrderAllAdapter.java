/*
 * Binds a list of Order records to RecyclerView rows, choosing one of seven row layouts from each
 * order's state value (0 to 6). It wires each row's buttons to open detail, payment, logistics,
 * review or review-viewing screens, with the order id as an Intent extra. getAdapterItemViewType
 * returns the state, and inflateHolder turns it into a layout. MyVIewHolder looks up every known
 * view id, but only the ids present in the inflated layout resolve, and bindOrder then fills the
 * views for the same state. Rows in state 0 run a per-holder countdown to a payment deadline one
 * hour after the order's creation time. In state 2 a confirm-receipt dialog sends a request
 * through LeanCloudApi with this adapter as callback, removes the order from the list at once and
 * redraws; onSuccess or onError later shows a toast.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.PayTypeActivity;
import com.garvomex.mengqu.activity.my.order.EvaluateProductActivity;
import com.garvomex.mengqu.activity.my.order.OrderDetailActivity;
import com.garvomex.mengqu.activity.my.order.SeeEvaluateActivity;
import com.garvomex.mengqu.activity.my.order.TrackingLogisticsActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.order.Order;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.HorizontalListView;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * Implements the confirm-receipt callback, so results of LeanCloudApi.confirmReceiveOrderProduct
 * started from a row's dialog come back to onSuccess and onError on this same adapter instance.
 */
public class MyOrderAllAdapter extends BaseRecyclerAdapter implements LeanCloudApi.OnConfirmReceiverOrderProduct {
    private Context context;
    /**
     * The list every method reads and the confirm handler mutates; the constructor and setOrders
     * store the caller's reference as is, so an order removed on confirm is also gone from the
     * caller's list.
     */
    private List<Order> orders;
    /**
     * Overwritten each time a confirm dialog opens; the handlers close over the local dialog, so
     * these fields only point at the buttons of the most recently opened dialog.
     */
    private TextView confirmButton, cancelButton;
    /**
     * Replaced on every bind; each HorizontalListView keeps the adapter set on it, so this field
     * only refers to the one created for the last row bound.
     */
    private HorizontalListViewAdapter listAdapter;

    /**
     * Delegates to bindOrder; the cast holds because both holder factories in this adapter,
     * getViewHolder and onCreateViewHolder, only create MyVIewHolder instances.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int realPosition, boolean isItem) {
        bindOrder((MyVIewHolder) holder,realPosition,isItem);
    }

    /**
     * Wraps an already inflated view; the holder resolves its view fields from whatever ids that
     * view contains.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return newHolder(view);
    }

    /**
     * Delegates to inflateHolder, which picks the layout from viewType, the order state returned
     * by getAdapterItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent,viewType,isItem);
    }

    /**
     * Only swaps the reference and does not notify; a caller that replaces the list must call a
     * notify method itself so rows rebind and item count and view types are read again.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * Stores both references without copying; context is used for inflating, resources and
     * starting activities.
     */
    public MyOrderAllAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Builds a holder around an existing view without inflating anything.
     */
    public MyVIewHolder newHolder(View v) {
        return new MyVIewHolder(v);
    }


    /**
     * Maps the order state to its row layout, e.g. state 0 inflates the wait-pay layout whose
     * views the type 0 branch of bindOrder fills. Inflating with attachToRoot false leaves adding
     * the view to RecyclerView while still using parent for layout params.
     */
    public MyVIewHolder inflateHolder(ViewGroup parent, int viewType,boolean isItem) {
        View v = null;
        switch (viewType) {
            case 6:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_pay_group_ok, parent, false);
                break;
            case 5:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_pay_on_refunding, parent, false);
                break;
            case 4:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_pay_on_complete, parent, false);
                break;
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_pay_on_delivered, parent, false);
                break;
            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_pay_on_complete_order, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_pay_on_cancel, parent, false);
                break;
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_pay_on_wait_pay, parent, false);
                break;
            default:
                break;
        }
        return new MyVIewHolder(v);
    }


    /**
     * The order state doubles as view type, so rows with different states never share a holder or
     * layout. With a null or empty list it falls back to the base class; otherwise position must
     * be a valid index into orders.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (orders != null && orders.size() > 0) {
            return orders.get(position).getOrderState();
        } else {
            return super.getAdapterItemViewType(position);
        }
    }

    /**
     * Fills the row for orders[position]: first the wish-gift banner, used by every state, then
     * the branch for the state. Each branch repeats the same steps: image strip adapter, shop
     * name, joined style names, strip width, title and style shown only for a single item, click
     * handlers and background colour. The type is read again through getAdapterItemViewType, so it
     * matches the layout inflateHolder chose for the same state.
     */
    @SuppressLint("SetTextI18n")
    public void bindOrder(final MyVIewHolder holder, int position, boolean isItem) {
        // Keeps RecyclerView from reusing this holder for another position, so the click handlers
        // and pay timer set below stay with the row they were set for.
        holder.setIsRecyclable(false);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The order captured here is used only for the texts set during this bind; the click
        // handlers look the order up again when clicked.
        final Order order = orders.get(position);
        //心愿礼物
        if (order.isWantCode()) {
            // Runs before the state branch for every row, so each of the seven layouts must
            // contain the wantcode views or this line dereferences null.
            holder.wantCodeLayout.setVisibility(View.VISIBLE);
            holder.wantCodeText.setText(order.getUseename() + "的心愿礼物");
        } else {
            holder.wantCodeLayout.setVisibility(View.GONE);
        }
        int type = getAdapterItemViewType(position);
        if (type == 0) {
            // A new image adapter over this order's SKU image URLs is created on every bind and
            // attached to this row's strip.
            listAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
            holder.waitPayImages.setAdapter(listAdapter);
            holder.waitPayShopName.setText(order.getShopName());
            // Price text is the ¥ sign, a space, then ValueFormatUtil.formatDecimal of the final
            // price.
            holder.waitPayMoney.setText("¥ " + ValueFormatUtil.formatDecimal(order.getFinalPrice()));
            String sizeStyles = "";
            // Joins option names, each followed by three spaces: ["红色", "XL"] gives "红色   XL   ".
            // An empty style list gives "".
            for (int i = 0; i < order.getStyle().size(); i++) {
                sizeStyles = sizeStyles + order.getStyle().get(i).getOptionName() + "   ";
            }
            // One image gives a 350-pixel strip with the product name and style string shown
            // beside it; more images widen the strip by 350 pixels each and hide the text.
            // Example: 3 images give 3 × 350 = 1050. An empty image list also takes the else path
            // and sets width 0.
            if (order.getSkuImageUrlList().size() == 1) {//只有一件商品
                ViewGroup.LayoutParams layoutParams = holder.waitPayImages.getLayoutParams();
                layoutParams.width = 350;
                holder.waitPayImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.VISIBLE);
                holder.orderStandard.setVisibility(View.VISIBLE);
                holder.orderTitle.setText(order.getSpuName());
                holder.orderStandard.setText(sizeStyles);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.waitPayImages.getLayoutParams();
                layoutParams.width = order.getSkuImageUrlList().size() * 350;
                holder.waitPayImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.GONE);
                holder.orderStandard.setVisibility(View.GONE);
            }
            // Click handlers look the order up through holder.getAdapterPosition() when clicked, not through the
            // bound `order`. After items are removed, the values read come from that lookup at
            // click time.
            holder.waitPayImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Any tap on the strip opens the detail screen for the whole order, not for the
                // tapped image.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // OrderDetailActivity receives the state as a String, e.g. state 0 becomes
                    // "0", alongside the order id.
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            // The detail area of the wait-pay layout opens the same detail screen with the same
            // extras as an image tap.
            holder.detailOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.payButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens payment for this single order: orderIdType is the fixed value "oneId"
                    // and goes with one orderId extra.
                    Intent i = new Intent(context, PayTypeActivity.class);
                    i.putExtra("orderIdType", "oneId");
                    i.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(i);
                }
            });

            // Each layout has its own root item view, so each branch sets the background on the
            // one that exists in its layout.
            holder.waitPayItem.setBackgroundColor(context.getResources().getColor(R.color.color_background));

            //创建一小时后支付倒计时结束
            long leftTime = orders.get(position).getCreateTime()*1000L+3600000L- System.currentTimeMillis();
            // The deadline is createTime in seconds × 1000 plus one hour in ms. Example:
            // createTime 1,000,000 s and now 1,001,800,000 ms give leftTime 1,003,600,000 −
            // 1,001,800,000 = 1,800,000 ms (30 minutes), and payEndTime comes back to
            // 1,003,600,000, the deadline itself. Storing the absolute time lets a restart
            // recompute what is left from the clock.
            holder.payEndTime = System.currentTimeMillis() + leftTime;
            // Starting the timer also makes payTimer non-null, which is what the attach listener
            // checks to restart it when the row returns to the window.
            holder.startPayTimer();

        } else if (type == 1) {
            // State 1 layout: same image, title and style handling as state 0, with detail and
            // logistics actions and no price or countdown.
            listAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
            holder.cancelImages.setAdapter(listAdapter);
            holder.cancelShopName.setText(order.getShopName());
            String sizeStyles = "";
            for (int i = 0; i < order.getStyle().size(); i++) {
                sizeStyles = sizeStyles + order.getStyle().get(i).getOptionName() + "   ";
            }
            if (order.getSkuImageUrlList().size() == 1) {//只有一件商品
                ViewGroup.LayoutParams layoutParams = holder.cancelImages.getLayoutParams();
                layoutParams.width = 350;
                holder.cancelImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.VISIBLE);
                holder.orderStandard.setVisibility(View.VISIBLE);
                holder.orderTitle.setText(order.getSpuName());
                holder.orderStandard.setText(sizeStyles);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.cancelImages.getLayoutParams();
                layoutParams.width = order.getSkuImageUrlList().size() * 350;
                holder.cancelImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.GONE);
                holder.orderStandard.setVisibility(View.GONE);
            }

            holder.cancelImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.detailTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            //查看物流动态
            holder.deliveredLogisticsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logistics tracking takes only the order id, read by position when clicked.
                    Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            // State 1 colours the cancel item root, the one present in its layout.
            holder.cancelItem.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        } else if (type == 2) {
            // State 2 layout adds a confirm-receipt button next to the detail and logistics
            // actions.
            listAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
            holder.waitGroupImages.setAdapter(listAdapter);
            holder.waitGroupShopName.setText(order.getShopName());
            String sizeStyles = "";
            for (int i = 0; i < order.getStyle().size(); i++) {
                sizeStyles = sizeStyles + order.getStyle().get(i).getOptionName() + "   ";
            }
            if (order.getSkuImageUrlList().size() == 1) {
                ViewGroup.LayoutParams layoutParams = holder.waitGroupImages.getLayoutParams();
                layoutParams.width = 350;
                holder.waitGroupImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.VISIBLE);
                holder.orderStandard.setVisibility(View.VISIBLE);
                holder.orderTitle.setText(order.getSpuName());
                holder.orderStandard.setText(sizeStyles);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.waitGroupImages.getLayoutParams();
                layoutParams.width = order.getSkuImageUrlList().size() * 350;
                holder.waitGroupImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.GONE);
                holder.orderStandard.setVisibility(View.GONE);
            }

            holder.waitGroupImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.detailThree.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            //查看物流动态
            holder.groupLogisticsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            //确认收货
            holder.confirmOrderButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //提示框
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The dialog content is inflated with no parent because
                    // AlertDialog.Builder.setView attaches it to the dialog.
                    final View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_order, null);
                    builder.setView(view);
                    // show() builds, displays and returns the dialog, so the button handlers below
                    // can dismiss this exact instance; outside touches do not close it, leaving
                    // only the two buttons.
                    final AlertDialog dialog = builder.show();
                    dialog.setCanceledOnTouchOutside(false);
                    // These ids are looked up in the dialog's own view, not in the row.
                    cancelButton = (TextView) view.findViewById(R.id.dialog_confirm_order_cancel);
                    confirmButton = (TextView) view.findViewById(R.id.dialog_confirm_order_ok);
                    cancelButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling only closes the dialog; no request is sent and the list
                            // is unchanged.
                            dialog.dismiss();
                        }
                    });

                    confirmButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request runs only when DoubleClick.isSingleClick() returns true;
                            // otherwise the tap does nothing and the dialog stays open.
                            if (DoubleClick.isSingleClick()) {
                                // The order id is read before the next line removes the order,
                                // while holder.getAdapterPosition() still points at this order;
                                // the outcome arrives later in onSuccess or onError.
                                LeanCloudApi.confirmReceiveOrderProduct(orders.get(holder.getAdapterPosition()).getOrderId(), MyOrderAllAdapter.this);
                                // The order leaves the list right after the request is sent,
                                // without waiting for the result; remove(Object) drops the first
                                // element equal to that order.
                                orders.remove(orders.get(holder.getAdapterPosition()));
                                // Redraws every row, so the rows after the removed one bind to
                                // their shifted positions and the item count drops by one.
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }
                    });

                }
            });

            // State 2 colours the completeOrderItem root, the one present in its layout.
            holder.completeOrderItem.setBackgroundColor(context.getResources().getColor(R.color.color_background));

        } else if (type == 3) {
            // State 3 layout: detail, review and logistics actions.
            listAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
            holder.completeOrderImages.setAdapter(listAdapter);
            holder.completeOrderShopName.setText(order.getShopName());
            String sizeStyles = "";
            for (int i = 0; i < order.getStyle().size(); i++) {
                sizeStyles = sizeStyles + order.getStyle().get(i).getOptionName() + "   ";
            }
            if (order.getSkuImageUrlList().size() == 1) {
                ViewGroup.LayoutParams layoutParams = holder.completeOrderImages.getLayoutParams();
                layoutParams.width = 350;
                holder.completeOrderImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.VISIBLE);
                holder.orderStandard.setVisibility(View.VISIBLE);
                holder.orderTitle.setText(order.getSpuName());
                holder.orderStandard.setText(sizeStyles);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.completeOrderImages.getLayoutParams();
                layoutParams.width = order.getSkuImageUrlList().size() * 350;
                holder.completeOrderImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.GONE);
                holder.orderStandard.setVisibility(View.GONE);
            }

            holder.completeOrderImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.detailFour.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            //评价
            holder.commentButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The review screen receives only the order id.
                    Intent intent = new Intent(context, EvaluateProductActivity.class);
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            //查看物流
            holder.completeOrderLogisticsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same logistics screen and extra as the other states' logistics buttons.
                    Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            // State 3 colours the deliveredItem root, the one present in its layout.
            holder.deliveredItem.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        } else if (type == 4) {
            // State 4 layout: detail, view-review and logistics actions.
            listAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
            holder.completeImages.setAdapter(listAdapter);
            holder.completeShopName.setText(order.getShopName());
            String sizeStyles = "";
            for (int i = 0; i < order.getStyle().size(); i++) {
                sizeStyles = sizeStyles + order.getStyle().get(i).getOptionName() + "   ";
            }
            if (order.getSkuImageUrlList().size() == 1) {
                ViewGroup.LayoutParams layoutParams = holder.completeImages.getLayoutParams();
                layoutParams.width = 350;
                holder.completeImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.VISIBLE);
                holder.orderStandard.setVisibility(View.VISIBLE);
                holder.orderTitle.setText(order.getSpuName());
                holder.orderStandard.setText(sizeStyles);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.completeImages.getLayoutParams();
                layoutParams.width = order.getSkuImageUrlList().size() * 350;
                holder.completeImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.GONE);
                holder.orderStandard.setVisibility(View.GONE);
            }

            holder.completeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.detailFive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.seeCommentButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id together with the fixed extra orderOrSpu set to
                    // "orderComment".
                    Intent i = new Intent(context, SeeEvaluateActivity.class);
                    i.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    i.putExtra("orderOrSpu", "orderComment");
                    context.startActivity(i);
                }
            });
            holder.completeLogisticsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            // State 4 colours the completeItem root, the one present in its layout.
            holder.completeItem.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        } else if (type == 5) {
            // State 5 layout: only the image strip and detail area react to taps, both opening the
            // order detail screen.
            listAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
            holder.refundingImages.setAdapter(listAdapter);
            holder.refundingShopName.setText(order.getShopName());
            String sizeStyles = "";
            for (int i = 0; i < order.getStyle().size(); i++) {
                sizeStyles = sizeStyles + order.getStyle().get(i).getOptionName() + "   ";
            }
            if (order.getSkuImageUrlList().size() == 1) {
                ViewGroup.LayoutParams layoutParams = holder.refundingImages.getLayoutParams();
                layoutParams.width = 350;
                holder.refundingImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.VISIBLE);
                holder.orderStandard.setVisibility(View.VISIBLE);
                holder.orderTitle.setText(order.getSpuName());
                holder.orderStandard.setText(sizeStyles);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.refundingImages.getLayoutParams();
                layoutParams.width = order.getSkuImageUrlList().size() * 350;
                holder.refundingImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.GONE);
                holder.orderStandard.setVisibility(View.GONE);
            }

            holder.refundingImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.detailSix.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            // State 5 colours the refundingItem root, the one present in its layout.
            holder.refundingItem.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        } else if (type == 6) {
            // State 6 layout: like state 5, only detail actions are wired.
            listAdapter = new HorizontalListViewAdapter(context, orders.get(position).getSkuImageUrlList());
            holder.groupOkImages.setAdapter(listAdapter);
            holder.groupOkShopName.setText(order.getShopName());
            String sizeStyles = "";
            for (int i = 0; i < order.getStyle().size(); i++) {
                sizeStyles = sizeStyles + order.getStyle().get(i).getOptionName() + "   ";
            }
            if (order.getSkuImageUrlList().size() == 1) {
                ViewGroup.LayoutParams layoutParams = holder.groupOkImages.getLayoutParams();
                layoutParams.width = 350;
                holder.groupOkImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.VISIBLE);
                holder.orderStandard.setVisibility(View.VISIBLE);
                holder.orderTitle.setText(order.getSpuName());
                holder.orderStandard.setText(sizeStyles);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.groupOkImages.getLayoutParams();
                layoutParams.width = order.getSkuImageUrlList().size() * 350;
                holder.groupOkImages.setLayoutParams(layoutParams);
                holder.orderTitle.setVisibility(View.GONE);
                holder.orderStandard.setVisibility(View.GONE);
            }

            holder.groupOkImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.detailSeven.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*订单详情*/
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderState", String.valueOf(orders.get(holder.getAdapterPosition()).getOrderState()));
                    intent.putExtra("orderId", orders.get(holder.getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });

            // State 6 colours the groupCompleteItem root, the one present in its layout.
            holder.groupCompleteItem.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        }
    }

    @Override
    public int getAdapterItemCount() {
        // The size at call time; after a confirm removes an order it is one less right away,
        // before the redraw finishes.
        return orders.size();
    }

    //返回结果
    @Override
    public void onSuccess(boolean isSuccess) {
        // String.valueOf(isSuccess) equals "true" exactly when isSuccess is true, so a false
        // result shows no toast and the removed row stays out of the list.
        if (String.valueOf(isSuccess).equals("true")) {
            ToastUtil.showToast("收货成功");
        }
    }

    /**
     * A failure shows a message, and the row removed on confirm stays out of the list.
     */
    @Override
    public void onError(String errorInfo) {
        ToastUtil.showToast("收货失败");
    }


    /**
     * Holds fields for the views of all seven layouts; findViewById leaves those absent from the
     * inflated layout null. bindOrder therefore reads only the fields of the row's own state, plus
     * the wantcode, title and style views that every state uses.
     */
    public class MyVIewHolder extends RecyclerView.ViewHolder {

        HorizontalListView waitPayImages;
        TextView waitPayShopName;
        TextView waitPayMoney;
        HorizontalListView cancelImages;
        TextView cancelShopName;
        HorizontalListView waitGroupImages;
        TextView waitGroupShopName;
        HorizontalListView completeOrderImages;
        TextView completeOrderShopName;
        HorizontalListView completeImages;
        TextView completeShopName;
        HorizontalListView groupOkImages;
        TextView groupOkShopName;
        HorizontalListView refundingImages;
        TextView refundingShopName;
        TextView seeCommentButton;
        TextView completeLogisticsButton;
        TextView payButton;
        TextView deliveredLogisticsButton;
        TextView confirmOrderButton;
        TextView groupLogisticsButton;
        TextView commentButton;
        TextView completeOrderLogisticsButton;
        TextView orderTitle;
        TextView orderStandard;
        TextView wantCodeText;
        LinearLayout wantCodeLayout;
        LinearLayout waitPayItem;
        LinearLayout deliveredItem;
        LinearLayout completeOrderItem;
        LinearLayout cancelItem;
        LinearLayout completeItem;
        LinearLayout refundingItem;
        LinearLayout groupCompleteItem;
        LinearLayout detailOne;
        LinearLayout detailTwo;
        LinearLayout detailThree;
        LinearLayout detailFour;
        LinearLayout detailFive;
        LinearLayout detailSix;
        LinearLayout detailSeven;
        /**
         * Stays null unless startPayTimer has run, which bindOrder does only for state 0 rows.
         */
        CountDownTimer payTimer;
        /**
         * Absolute deadline in epoch milliseconds, set by bindOrder before startPayTimer reads it.
         */
        long payEndTime;

        /**
         * Cancels any running timer first so two timers never write to payButton at once, then
         * counts down to payEndTime with one tick per second. A deadline already past gives a
         * non-positive duration, and CountDownTimer.start then calls onFinish at once, so the
         * button shows the plain label.
         */
        private void startPayTimer() {
            if (payTimer != null) {
                payTimer.cancel();
            }
            payTimer = new CountDownTimer(payEndTime - System.currentTimeMillis(),1000){

                @SuppressLint({"SetTextI18n", "DefaultLocale"})
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 1,799,500 ms left gives 1799 s, i.e. 29 minutes and 59 seconds,
                    // shown as " 29:59" after the label; each part is padded to two digits.
                    payButton.setText("支付"+String.format(" %02d:%02d", (millisUntilFinished / 1000)/60, (millisUntilFinished / 1000)%60));
                }

                @Override
                public void onFinish() {
                    // On finish the label loses its time, and no further ticks follow.
                    payButton.setText("支付");
                }
            }.start();
        }

        /**
         * Inflates nothing; it resolves view fields from the given view and ties the countdown to
         * the view's attachment to the window.
         */
        public MyVIewHolder(View itemView) {
            super(itemView);
            // Cancels the timer while the row is off the window and restarts it on return from the
            // stored deadline, so the shown time catches up with the clock; rows that never
            // started a timer are left alone.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (payTimer != null) {
                        startPayTimer();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (payTimer != null) {
                        payTimer.cancel();
                    }
                }
            });

            // Each state's shop name and image strip are looked up under that state's own ids; the
            // binding uses these fields by role, whatever the id text says.
            waitPayShopName = (TextView) itemView.findViewById(R.id.tv_order_commission);
            waitPayMoney = (TextView) itemView.findViewById(R.id.adapter_my_order_pay_on_wait_pay_money);
            waitPayImages = (HorizontalListView) itemView.findViewById(R.id.adapter_my_order_pay_on_wait_pay_image);

            cancelShopName = (TextView) itemView.findViewById(R.id.tv_no_group);
            cancelImages = (HorizontalListView) itemView.findViewById(R.id.adapter_my_order_cancel_image);

            waitGroupShopName = (TextView) itemView.findViewById(R.id.tv_my_order_group);
            waitGroupImages = (HorizontalListView) itemView.findViewById(R.id.adapter_my_order_wait_group_image);

            completeOrderShopName = (TextView) itemView.findViewById(R.id.adapter_my_order_pay_on_complete_order_commission);
            completeOrderImages = (HorizontalListView) itemView.findViewById(R.id.adapter_my_order_pay_on_complete_order_image);

            completeShopName = (TextView) itemView.findViewById(R.id.adapter_my_order_complete_commission);
            completeImages = (HorizontalListView) itemView.findViewById(R.id.adapter_my_order_complete_image);

            groupOkShopName = (TextView) itemView.findViewById(R.id.adapter_my_order_group_ok_commission);
            groupOkImages = (HorizontalListView) itemView.findViewById(R.id.adapter_my_order_group_ok_image);

            refundingShopName = (TextView) itemView.findViewById(R.id.adapter_my_order_pay_on_refunding_commission);
            refundingImages = (HorizontalListView) itemView.findViewById(R.id.adapter_my_order_pay_on_refunding_image);

            wantCodeText = (TextView) itemView.findViewById(R.id.is_wantcode);
            wantCodeLayout = (LinearLayout) itemView.findViewById(R.id.wantcode_ll);

            seeCommentButton = (TextView) itemView.findViewById(R.id.adapter_my_order_complete_comment);
            completeLogisticsButton = (TextView) itemView.findViewById(R.id.adapter_my_order_complete_on_logistics);

            // Read by the state 0 branch for payment clicks and written by the pay timer on each
            // tick.
            payButton = (TextView) itemView.findViewById(R.id.adapter_my_order_pay_on_complete_order_pay_btn);
            deliveredLogisticsButton = (TextView) itemView.findViewById(R.id.adapter_my_order_pay_on_delivered_on_logistics);

            // Only the state 2 branch wires this button, to the confirm-receipt dialog.
            confirmOrderButton = (TextView) itemView.findViewById(R.id.adapter_my_order_complete_order);
            groupLogisticsButton = (TextView) itemView.findViewById(R.id.adapter_my_order_group_on_logistics);

            commentButton = (TextView) itemView.findViewById(R.id.adapter_my_order_complete_comment2);
            completeOrderLogisticsButton = (TextView) itemView.findViewById(R.id.adapter_my_order_complete_on_logistics22222);

            // Looked up in every layout and shown or hidden by every branch of bindOrder,
            // depending on whether the order has one image.
            orderTitle = (TextView) itemView.findViewById(R.id.tv_order_title);
            orderStandard = (TextView) itemView.findViewById(R.id.tv_order_standard);

            // Root item views, one per layout; each branch sets the background colour only on the
            // one its layout contains.
            waitPayItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            deliveredItem = (LinearLayout) itemView.findViewById(R.id.ll_item_on_delivered);
            completeOrderItem = (LinearLayout) itemView.findViewById(R.id.ll_item_on_complete_order);
            cancelItem = (LinearLayout) itemView.findViewById(R.id.ll_item_on_cancel);
            completeItem = (LinearLayout) itemView.findViewById(R.id.ll_item_on_complete);
            refundingItem = (LinearLayout) itemView.findViewById(R.id.ll_item_on_refunding);
            groupCompleteItem = (LinearLayout) itemView.findViewById(R.id.ll_item_on_group_complete);
            // detailOne to detailSeven are the detail areas for states 0 to 6 in that order, each
            // opening the order detail screen when tapped.
            detailOne = (LinearLayout) itemView.findViewById(R.id.detail_one);
            detailTwo = (LinearLayout) itemView.findViewById(R.id.detail_two);
            detailThree = (LinearLayout) itemView.findViewById(R.id.detail_three);
            detailFour = (LinearLayout) itemView.findViewById(R.id.detail_four);
            detailFive = (LinearLayout) itemView.findViewById(R.id.detail_five);
            detailSix = (LinearLayout) itemView.findViewById(R.id.detail_six);
            detailSeven = (LinearLayout) itemView.findViewById(R.id.detail_seven);
        }
    }
}
