/*
 * Shows a shopping cart in an expandable list, with stores as groups and their goods as children,
 * and keeps the check boxes, quantities and order summary in step with a shared list of StoreBean
 * objects. A tap on a store or goods box first changes the local selected flags and redraws the
 * list, then shows a loading animation and asks LeanCloudApi to select or unselect on the server.
 * The select and unselect callbacks hide the animation, and on error the local flags are put back
 * for a signed-in user. Quantity changes from AddAndSubView update the goods, call the server and
 * recompute the summary. For a guest (no AVUser), every change also saves the whole cart as JSON
 * under "cartList" through SPUtils.
 */
package com.garvomex.mengqu.adapter.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.cart.Cart;
import com.garvomex.mengqu.model.cart.CartListAndState;
import com.garvomex.mengqu.model.cart.GoodsBean;
import com.garvomex.mengqu.model.cart.StoreBean;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.AddAndSubView;

import java.util.List;

/**
 * Binds each StoreBean to a header row and each GoodsBean to an item row. Rows are reused through
 * view holders, so every bind must set each widget's text, visibility and listeners again.
 */
public class MyBaseExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Fired after each store or goods box click and after a rollback. It gets isAllChecked(),
     * which looks only at the store flags.
     */
    public interface OnAllCheckedBoxNeedChangeListener {

        /**
         * 所有商品勾选状态改变
         *
         * @param allChecked 是否全选商品
         */
        void onAllCheckedChanged(boolean allChecked);
    }

    /**
     * Fed only by refreshSummary. goodsCount is the number of selected goods entries, not the sum
     * of their quantities.
     */
    public interface OnGoodsCheckedChangeListener {

        /**
         * 购物车总订单已改变
         *
         * @param goodsCount 已勾选的商品种数
         * @param totalPrice 已勾选商品总价
         */
        void onSummaryChanged(int goodsCount, double totalPrice);
    }

    /**
     * Fired by a long press on either the item layout or the goods image, with the positions used
     * when that row was bound.
     */
    public interface OnChildItemLongClickListener {

        /**
         * 商品长按事件
         *
         * @param goods          当前被长按的商品
         * @param groupPosition  商品所在商店位置
         * @param childPosition  商品位置
         */
        void onItemLongClick(GoodsBean goods, int groupPosition, int childPosition);
    }

    /**
     * Fired by a tap on the shipping text of any store header. No store or position is passed, so
     * every header triggers the same call.
     */
    public interface OnParentItemYunFeiClickListener {

        /**
         * 运费点击事件
         */
        void onYunFeiClick();
    }

    /**
     * The four listeners are called directly by click handlers and by refreshSummary, so the host
     * should set all of them before the list can be tapped or summarised.
     */
    private OnAllCheckedBoxNeedChangeListener mAllCheckedListener;//全选状态改变
    private OnGoodsCheckedChangeListener mGoodsCheckedListener; //购物车商品的选中状态马上刷新
    private OnChildItemLongClickListener mChildLongClickListener;//商品长按事件
    private OnParentItemYunFeiClickListener mYunFeiClickListener;//运费点击事件

    /**
     * Both summary fields are reset and rebuilt by each refreshSummary call rather than changed
     * step by step.
     */
    int selectedCount = 0; //已选中的商品数量
    double totalPrice = 0; //已选中购买的商品总价

    /**
     * Built on the looper of the thread that creates the adapter. A message with what 1 toggles
     * the soft keyboard. Returning false lets Handler.handleMessage run as well, which by default
     * does nothing.
     */
    Handler softInputHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what == 1 时切换软键盘
            if (msg.what == 1) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return false;
        }
    });

    /**
     * One animation shared by all rows. It is assigned when a box is tapped, and the select and
     * unselect callbacks stop whichever one was assigned last.
     */
    private AnimationDrawable loadingAnimation;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;

    /**
     * The list passed in is kept and changed in place, so the caller's list and this adapter
     * always see the same selected flags and counts.
     */
    private List<StoreBean> storeList;
    private Context context;
    private boolean isCartActivity;

    /**
     * loadingLayout and loadingImage belong to the host screen and are only shown and hidden here.
     * isCartActivity is stored but never read by the code shown.
     */
    public MyBaseExpandableAdapter(List<StoreBean> storeList, Context context, boolean isCartActivity,
                                   LinearLayout loadingLayout, ImageView loadingImage) {
        this.storeList = storeList;
        this.context = context;
        this.isCartActivity = isCartActivity;
        this.loadingLayout = loadingLayout;
        this.loadingImage = loadingImage;
    }

    //设置各种监听
    public void setYunFeiClickListener(OnParentItemYunFeiClickListener listener) {
        mYunFeiClickListener = listener;
    }

    public void setChildLongClickListener(OnChildItemLongClickListener listener) {
        mChildLongClickListener = listener;
    }

    public void setAllCheckedListener(OnAllCheckedBoxNeedChangeListener listener) {
        mAllCheckedListener = listener;
    }

    public void setGoodsCheckedListener(OnGoodsCheckedChangeListener goodsCheckedListener) {
        mGoodsCheckedListener = goodsCheckedListener;
    }

    @Override
    public int getGroupCount() {
        return storeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each store has a goods list; a store with an empty list has no children.
        return storeList.get(groupPosition).getGoodsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return storeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return storeList.get(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. A child id is only childPosition, so the first goods of every
        // store has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /*
     * 缓存购物车商店样式
     */
    private class GroupViewHolder {
        TextView storeNameText;
        CheckBox storeCheckBox;
        TextView yunFeiText;
        LinearLayout headerLayout;
        ImageView iconView;
    }

    /**
     * Reuses the header view and its GroupViewHolder when convertView is given, then binds name,
     * icon, box and listeners for this store.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_cart_view_header, null);
            groupViewHolder = new GroupViewHolder();


            groupViewHolder.storeNameText = (TextView) convertView.findViewById(R.id.shopping_cart_view_header_text_store_name);
            groupViewHolder.yunFeiText = (TextView) convertView.findViewById(R.id.shopping_cart_view_header_text_distribution);
            groupViewHolder.storeCheckBox = (CheckBox) convertView.findViewById(R.id.shopping_cart_view_header_checkbox_store);
            groupViewHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.shopping_cart_view_header_layout);
            groupViewHolder.iconView = (ImageView) convertView.findViewById(R.id.shopping_cart_view_header_icon);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        final StoreBean store = storeList.get(groupPosition);
        String storeName = store.getShopName();
        groupViewHolder.storeNameText.setText(storeName);
        // The shipping text is always cleared, so only its click listener matters here.
        groupViewHolder.yunFeiText.setText("");

        // A store with this literal name hides its icon and skips the header listener. A recycled
        // header keeps whatever no-op listener it was given before.
        if (storeName.equals("示例店铺")) {
            groupViewHolder.iconView.setVisibility(View.GONE);
        } else {
            groupViewHolder.iconView.setVisibility(View.VISIBLE);
            groupViewHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拦截点击，不做处理
                }
            });
        }

        //设置运费点击事件
        groupViewHolder.yunFeiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYunFeiClickListener.onYunFeiClick();
            }
        });


        // A click listener on the whole row takes the tap itself, so the list's own group click,
        // which would collapse or expand the store, does not happen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不做处理
            }
        });

        groupViewHolder.storeCheckBox.setChecked(store.isSelected());

        // Captured at bind time and used by the click instead of the box's live state. This stays
        // correct because every change calls notifyDataSetChanged, which binds again with the new
        // flag.
        final boolean storeChecked = store.isSelected();
        groupViewHolder.storeCheckBox.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               //loading
               loadingLayout.setVisibility(View.VISIBLE);
               loadingImage.setVisibility(View.VISIBLE);
               // Setting the drawable each time makes getBackground return an AnimationDrawable
               // that can be started.
               loadingImage.setBackgroundResource(R.drawable.loading);
               loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
               loadingAnimation.start();

               // The local change happens first: all goods and the store flip, the list redraws,
               // the summary updates and a guest cart is saved. The server call then follows the
               // old state, so a box that was checked sends an unselect.
               setStoreChecked(!storeChecked, groupPosition);
               if (storeChecked) {
                   LeanCloudApi.unselectOneShopShoppingCart(store.getShopId(), new LeanCloudApi.OnUnSelectOneShopShoppingCart() {
                       @Override
                       public void onSuccess(List<Cart> cartList) {
                           onUnSelectOneShopShoppingCartSuccess(cartList);
                       }

                       @Override
                       public void onError(String errorMsg) {
                           onUnSelectOneShopShoppingCartFailed(errorMsg);
                           // The server error handler hides the loading first, then puts the old
                           // state back. restoreStoreChecked does nothing for a guest, whose local
                           // change stands.
                           restoreStoreChecked(storeChecked, groupPosition);
                       }
                   });

               } else {
                   LeanCloudApi.selectOneShopShoppingCart(store.getShopId(), new LeanCloudApi.OnSelectOneShopShoppingCart() {
                       @Override
                       public void onSuccess(List<Cart> cartList) {
                           onSelectOneShopShoppingCartSuccess(cartList);
                       }

                       @Override
                       public void onError(String errorMsg) {
                           onSelectOneShopShoppingCartFailed(errorMsg);
                           restoreStoreChecked(storeChecked, groupPosition);
                       }
                   });

               }


               // Both of these run as soon as the request is sent, without waiting for the server
               // reply.
               mAllCheckedListener.onAllCheckedChanged(isAllChecked());
               refreshSummary();
           }
        });

        return convertView;
    }


    /**
     * Holds the widgets of one goods row so findViewById runs only when a row is first inflated.
     */
    private class ChildViewHolder {
        CheckBox checkBox;
        ImageView goodsImage;
        TextView nameText;
        TextView specText;
        TextView priceText;
        AddAndSubView countView;
        LinearLayout itemLayout;
        TextView statusText;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;


        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_cart_view_item, null);
            childViewHolder = new ChildViewHolder();

            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.shopping_cart_view_item_checkbox_goods);
            childViewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.shopping_cart_view_item_image_pic);
            childViewHolder.nameText = (TextView) convertView.findViewById(R.id.shopping_cart_view_item_text_productname);
            childViewHolder.specText = (TextView) convertView.findViewById(R.id.shopping_cart_view_item_text_sku);
            childViewHolder.priceText = (TextView) convertView.findViewById(R.id.shopping_cart_view_item_text_price);
            childViewHolder.countView = (AddAndSubView) convertView.findViewById(R.id.shopping_cart_view_item_addandsubview_amount);
            childViewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.shopping_cart_view_item_layout);
            childViewHolder.statusText = (TextView) convertView.findViewById(R.id.shopping_cart_view_item_text_status);

            convertView.setTag(childViewHolder);

        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        final GoodsBean goods = storeList.get(groupPosition).getGoodsList().get(childPosition);

        // Each bind starts a new Glide load into the reused ImageView for the value this goods
        // returns.
        Glide.with(context).load(goods.getGoodsId()).into(childViewHolder.goodsImage);
        childViewHolder.nameText.setText(goods.getTitle());
        childViewHolder.specText.setText(goods.getImageUrl());
        childViewHolder.priceText.setText("¥ " + ValueFormatUtil.formatDecimal(goods.getPrice()));
        childViewHolder.checkBox.setChecked(goods.isSelected());

        // A tap on the row or on the image opens ProductActivity with the goods' remark and spec.
        childViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.startWithSku(context, goods.getRemark(),goods.getSpec());
            }
        });

        childViewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mChildLongClickListener.onItemLongClick(goods, groupPosition, childPosition);
                // Returning true takes the long press, so the normal click does not also fire
                // after it.
                return true;
            }
        });

        childViewHolder.goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.startWithSku(context, goods.getRemark(), goods.getSpec());
            }
        });

        childViewHolder.goodsImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mChildLongClickListener.onItemLongClick(goods, groupPosition, childPosition);
                return true;
            }
        });


        /**
         * 增减等按钮的点击事件屏蔽掉
         */
        childViewHolder.countView.setOnClickListener(null);

        // Captured like storeChecked above; the redraw after each change binds a fresh value.
        final boolean selected = goods.isSelected();
        childViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //loading
                loadingLayout.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.setBackgroundResource(R.drawable.loading);
                loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
                loadingAnimation.start();

                // The store flag follows its goods. For example, in a store with three goods where
                // two are selected, checking the third marks the store selected, and unchecking
                // any one clears it.
                goods.setSelected(!selected);
                boolean allChecked = isStoreAllChecked(groupPosition);
                storeList.get(groupPosition).setSelected(allChecked);

                MyBaseExpandableAdapter.this.notifyDataSetChanged(); //刷新

                // A guest cart lives on the device, so the whole storeList is written out after
                // each change.
                if(AVUser.getCurrentUser() == null){
                    SPUtils.putCartJson(context.getApplicationContext(), "cartList", JsonUtil.toJson(storeList));
                }
                // The server request is sent for guests as well. Only the rollback on error
                // depends on sign-in.
                if (selected) {
                    LeanCloudApi.unselectOneShoppingCart(goods.getSkuId(), new LeanCloudApi.OnUnSelectOneShoppingCart() {
                        @Override
                        public void onSuccess(List<Cart> cartList) {
                            onUnSelectOneShoppingCartSuccess(cartList);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            onUnSelectOneShoppingCartFailed(errorMsg);
                            restoreGoodsSelected(goods, selected, groupPosition);
                        }
                    });
                } else {
                    LeanCloudApi.selectOneShoppingCart(goods.getSkuId(), new LeanCloudApi.OnSelectOneShoppingCart() {
                        @Override
                        public void onSuccess(List<Cart> cartList) {
                            onSelectOneShoppingCartSuccess(cartList);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            onSelectOneShoppingCartFailed(errorMsg);
                            restoreGoodsSelected(goods, selected, groupPosition);
                        }
                    });
                }
                mAllCheckedListener.onAllCheckedChanged(isAllChecked());
                refreshSummary();
            }
        });

        // The count limit is the smaller of getQuantity and getSelectState. For example, quantity
        // 10 and 3 give a limit of 3. refreshSummary uses the same minimum to skip goods.
        int expect = 0;
        int max = goods.getQuantity();
        int stock = goods.getSelectState();
        expect = max;
        if (max > stock) expect = stock;

        // A limit count of 4 marks the goods as invalid: the count view is reset, the box is
        // hidden and the status reads 失效. refreshSummary also leaves these goods out.
        if (goods.getLimitCount() == 4) { //已失效

            childViewHolder.countView.resetState();
            childViewHolder.statusText.setVisibility(View.VISIBLE);
            childViewHolder.checkBox.setVisibility(View.GONE);
            childViewHolder.statusText.setText("失效");

        } else {
            // With a limit of 0 the goods is shown as out of stock (缺货). Like an invalid goods, it
            // has no box and is left out of the total.
            if (expect == 0) {
                // 库存为 0
                childViewHolder.countView.resetState();
                childViewHolder.statusText.setVisibility(View.VISIBLE);
                childViewHolder.checkBox.setVisibility(View.GONE);
                childViewHolder.statusText.setText("缺货");

            } else {
                // Visibility is set back here because a recycled row may have shown the status and
                // hidden the box for another goods.
                childViewHolder.statusText.setVisibility(View.GONE);
                childViewHolder.checkBox.setVisibility(View.VISIBLE);

                /**
                 * 增减的具体实现
                 */
                childViewHolder.countView.setup(new AddAndSubView.OnNumChangeListener() {
                    //增减按钮回调，商品数目变化
                    @Override
                    public void onNumChanged(View view, int num) {

                        // The count is kept in the goods' stock field. The old value is kept so a
                        // signed-in user's row can be rolled back if the server rejects the new
                        // count.
                        final int oldCount = goods.getStock();
                        goods.setStock(num);
                        if(AVUser.getCurrentUser() == null){
                            SPUtils.putCartJson(context.getApplicationContext(), "cartList", JsonUtil.toJson(storeList));
                        }
                        // Sends the absolute new count num, unlike the increase and decrease
                        // handlers, which send only the sku id.
                        LeanCloudApi.setOneShoppingCartCount(goods.getSkuId(), num, new LeanCloudApi.OnSetOneShoppingCartCount() {
                            @Override
                            public void onSuccess(CartListAndState cartListAndState) {
                                onSetOneShoppingCartCountSuccess(cartListAndState);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // Only a signed-in user's count is restored. A guest keeps the new
                                // count, which was already saved locally.
                                if (AVUser.getCurrentUser() != null) {
                                    goods.setStock(oldCount);
                                    MyBaseExpandableAdapter.this.notifyDataSetChanged();
                                    refreshSummary();
                                }
                                onSetOneShoppingCartCountFailed(errorMsg);
                            }
                        });

                        // The total is recomputed right away with the new count, before the server
                        // replies.
                        refreshSummary();
                    }

                    //点击增加按钮，回调数值数目加事件
                    @Override
                    public void onNumIncreased(View view, int num) {
                        // Same pattern as onNumChanged, but the server is asked to add one step
                        // rather than set num.
                        final int oldCount = goods.getStock();
                        goods.setStock(num);
                        if(AVUser.getCurrentUser() == null){
                            SPUtils.putCartJson(context.getApplicationContext(), "cartList", JsonUtil.toJson(storeList));
                        }
                        // Only the sku id is sent, so the server applies its own step, while the
                        // local value is the num reported by the view.
                        LeanCloudApi.increaseOneShoppingCartCount(goods.getSkuId(), new LeanCloudApi.OnIncreaseOneShoppingCartCount() {
                            @Override
                            public void onSuccess(CartListAndState cartListAndState) {
                                onIncreaseOneShoppingCartCountSuccess(cartListAndState);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                if (AVUser.getCurrentUser() != null) {
                                    goods.setStock(oldCount);
                                    MyBaseExpandableAdapter.this.notifyDataSetChanged();
                                    refreshSummary();
                                }
                                onIncreaseOneShoppingCartCountFailed(errorMsg);
                            }
                        });
                        refreshSummary();
                    }

                    //点击减少按钮，回调数值数目减事件
                    @Override
                    public void onNumDecreased(View view, int num) {
                        // Mirrors onNumIncreased for the decrease button, with the same
                        // local-first update and signed-in rollback.
                        final int oldCount = goods.getStock();
                        goods.setStock(num);
                        if(AVUser.getCurrentUser() == null){
                            SPUtils.putCartJson(context.getApplicationContext(), "cartList", JsonUtil.toJson(storeList));
                        }
                        LeanCloudApi.decreaseOneShoppingCartCount(goods.getSkuId(), new LeanCloudApi.OnDecreaseOneShoppingCartCount() {
                            @Override
                            public void onSuccess(CartListAndState cartListAndState) {
                                onDecreaseOneShoppingCartCountSuccess(cartListAndState);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                if (AVUser.getCurrentUser() != null) {
                                    goods.setStock(oldCount);
                                    MyBaseExpandableAdapter.this.notifyDataSetChanged();
                                    refreshSummary();
                                }
                                onDecreaseOneShoppingCartCountFailed(errorMsg);
                            }
                        });
                        refreshSummary();
                    }
                }, expect);
            }
        }

        // Runs for all three states, so an invalid or out-of-stock row still shows the stored
        // count after resetState.
        childViewHolder.countView.setNum(goods.getStock());

        return convertView;
    }

    /**
     * 刷新购物车的订单总结
     */
    public void refreshSummary() {
        // Walks every goods in every store. For example, a selected goods at 12.5 with count 2
        // plus a selected goods at 3 with count 1 give a count of 2 and a total of 28.0.
        selectedCount = 0;
        totalPrice = 0;
        for (int i = 0; i < storeList.size(); i++) {    // 循环获取店铺
            for (int j = 0; j < storeList.get(i).getGoodsList().size(); j++) {  //循环获取商品
                GoodsBean good = storeList.get(i).getGoodsList().get(j);
                int goodsCount = good.getStock();
                double goodsPrice = good.getPrice();
                // Invalid goods (limit count 4) and goods whose limit is 0 are skipped even when
                // selected, so a store box can be checked while adding nothing to the total.
                if (good.getLimitCount() == 4 || Math.min(good.getQuantity(), good.getSelectState()) == 0) {
                } else {
                    if (good.isSelected()) {
                        selectedCount++;
                        totalPrice += (goodsPrice * goodsCount);
                    }
                }
            }
        }
        // Called at the end of every recompute, so this listener must be set before any refresh.
        mGoodsCheckedListener.onSummaryChanged(selectedCount, totalPrice);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 判断是否全部商品都被选中
     *
     * @return
     */
    public boolean isAllChecked() {
        // Looks only at store flags, which goods clicks keep in step. An empty cart counts as all
        // checked.
        boolean allChecked = true;
        for (int i = 0; i < storeList.size(); i++) {
            if (!storeList.get(i).isSelected()) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }

    /**
     * 判断是否店铺中的全部商品被选中
     *
     * @return
     */
    public boolean isStoreAllChecked(int groupPosition) {
        // A store with no goods counts as fully checked, so it stays selected when it is
        // recomputed.
        boolean allChecked = true;
        for (int i = 0; i < storeList.get(groupPosition).getGoodsList().size(); i++) {
            if (!storeList.get(groupPosition).getGoodsList().get(i).isSelected()) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }

    /**
     * 勾选店铺
     * @param isChecked
     *            true 变为勾选 false 变为未勾选
     * @param groupPosition
     */
    private void setStoreChecked(boolean isChecked, int groupPosition) {
        // Sets the store and every goods in it, including invalid and out-of-stock ones, to the
        // same flag. It also redraws, recomputes the summary and saves a guest cart. The
        // all-checked listener is left to the caller.
        storeList.get(groupPosition).setSelected(isChecked);
        for (int j = 0; j < storeList.get(groupPosition).getGoodsList().size(); j++) {
            storeList.get(groupPosition).getGoodsList().get(j).setSelected(isChecked);
        }
        MyBaseExpandableAdapter.this.notifyDataSetChanged();
        refreshSummary();

        // IF GUEST
        if(AVUser.getCurrentUser() == null){
            SPUtils.putCartJson(context.getApplicationContext(), "cartList", JsonUtil.toJson(storeList));
        }
    }

    /**
     * The server keeps its selection when a select or unselect fails, so a signed-in user's goods,
     * store and select-all boxes and the total show it again. A guest's cart is the local one and
     * keeps the change.
     */
    private void restoreGoodsSelected(GoodsBean goods, boolean selected, int groupPosition) {
        if (AVUser.getCurrentUser() != null) {
            goods.setSelected(selected);
            // The store flag is derived again from its goods rather than taken from the value it
            // had before the click.
            storeList.get(groupPosition).setSelected(isStoreAllChecked(groupPosition));
            MyBaseExpandableAdapter.this.notifyDataSetChanged();
            mAllCheckedListener.onAllCheckedChanged(isAllChecked());
            refreshSummary();
        }
    }

    /**
     * The same for a store's box.
     */
    private void restoreStoreChecked(boolean storeChecked, int groupPosition) {
        if (AVUser.getCurrentUser() != null) {
            // Only reached for a signed-in user, so the guest save inside setStoreChecked never
            // runs on this path.
            setStoreChecked(storeChecked, groupPosition);
            mAllCheckedListener.onAllCheckedChanged(isAllChecked());
        }
    }

    /**
     * 全选按钮
     * @param isChecked
     */
    public void setAllChecked(boolean isChecked) {
        // Used by the host's select-all box. It changes flags only locally: no server request is
        // sent and the all-checked listener is not called, since the host already knows its own
        // box state.
        for (int i = 0; i < storeList.size(); i++) {
            storeList.get(i).setSelected(isChecked);
            for (int j = 0; j < storeList.get(i).getGoodsList().size(); j++) {  //循环获取商品
                storeList.get(i).getGoodsList().get(j).setSelected(isChecked);
            }
        }
        MyBaseExpandableAdapter.this.notifyDataSetChanged();
        refreshSummary();

        // If Guest
        if(AVUser.getCurrentUser() == null){
            SPUtils.putCartJson(context.getApplicationContext(), "cartList", JsonUtil.toJson(storeList));
        }
    }

    /**
     * The count callbacks leave the loading views alone, because quantity changes never show them.
     */
    public void onSetOneShoppingCartCountFailed(String message) {

    }

    public void onSetOneShoppingCartCountSuccess(CartListAndState cartListAndState) {
        JsonUtil.toJson(cartListAndState);
    }


    public void onIncreaseOneShoppingCartCountFailed(String message) {

    }

    public void onIncreaseOneShoppingCartCountSuccess(CartListAndState cartListAndState) {

    }

    /**
     * Each select or unselect callback ends the loading started by a box click. They rely on
     * loadingAnimation having been assigned by that click before the request was sent.
     */
    public void onSelectOneShoppingCartFailed(String message) {

        //end loading
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();

    }

    /**
     * Also reached when the server accepted the change, so the local flags set before the request
     * are kept as they are.
     */
    public void onSelectOneShoppingCartSuccess(List<Cart> carts) {

        JsonUtil.toJson(carts);
        //end loading
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();

    }

    public void onUnSelectOneShoppingCartFailed(String message) {

        //end loading
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();

    }

    /**
     * Same ending as the other select callbacks; the local flags were already changed before the
     * request.
     */
    public void onUnSelectOneShoppingCartSuccess(List<Cart> carts) {

        //end loading
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();

    }

    /**
     * Ends the loading for a failed store select. The rollback of the store flags runs after this,
     * in the caller's error handler.
     */
    public void onSelectOneShopShoppingCartFailed(String message) {

        //end loading
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    /**
     * The returned cart list is not merged into storeList, so the screen keeps the local flags set
     * before the request.
     */
    public void onSelectOneShopShoppingCartSuccess(List<Cart> carts) {

        JsonUtil.toJson(carts);
        //end loading
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();

    }

    /**
     * Same ending for a failed store unselect; restoreStoreChecked runs afterwards for a signed-in
     * user.
     */
    public void onUnSelectOneShopShoppingCartFailed(String message) {

        //end loading
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    public void onUnSelectOneShopShoppingCartSuccess(List<Cart> carts) {

        //end loading
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    /**
     * The decrease callbacks do nothing here. Rollback of the count on error already happens in
     * the row's handler before this is called.
     */
    public void onDecreaseOneShoppingCartCountFailed(String message) {

    }

    public void onDecreaseOneShoppingCartCountSuccess(CartListAndState cartListAndState) {

    }
}
