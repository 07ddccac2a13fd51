/*
 * Shows the shopping cart as an expandable list of stores and their goods. The list is placed as
 * the header of a two-column recommendation grid inside a pull-to-refresh view. onCreateView and
 * onResume each run loadCartData, setupAdapter and bindListeners in that order. Guests load the
 * cart from local preferences at once; signed-in users load it asynchronously from LeanCloudApi,
 * and it arrives in onSuccess. Select-all, delete and settle actions call LeanCloudApi and report
 * back through the hideLoading, onCart and onSettleAccounts methods. storeList is the cart state
 * that these paths read and edit.
 */
package com.garvomex.mengqu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.OrderActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.adapter.cart.CartGuessYouLikeAdapter;
import com.garvomex.mengqu.adapter.cart.MyBaseExpandableAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.cart.Cart;
import com.garvomex.mengqu.model.cart.GoodsBean;
import com.garvomex.mengqu.model.cart.SettleAccounts;
import com.garvomex.mengqu.model.cart.StoreBean;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 描述:购物车界面<br>
 */
public class FragmentCart extends Fragment implements
        LeanCloudApi.OnGetAllCartList {

    /**
     * Kept so that later lookups, and the ButterKnife.inject calls in onSuccess and onCartUpdated,
     * can search the same inflated layout.
     */
    private View rootView;

    /**
     * Passed as the page name to MobclickAgent.onPageStart and onPageEnd in onResume and onPause.
     */
    public final String tag = this.getClass().getName();

    /**
     * These ten fields have no access modifier, so FragmentCart$$ViewInjector in the same package
     * can assign them; ButterKnife.reset makes them null again after onDestroyView.
     */
    ImageView titlebarImageview;
    TextView titlebarCenterText;
    TextView titlebarRightText;
    LinearLayout linearLayoutCartNotnull;
    RelativeLayout titlebarRed;
    LinearLayout llNoNetworkLayout;
    LinearLayout shoppingCar1BottomLinearLayoutSettlement;
    LinearLayout shoppingCar1BottomLinearLayoutDelete;
    RecyclerView shoppingCar1GuessYouLikeRecyclerView;
    XRefreshView shoppingCarGuessYouLikeXRv;

    private MyBaseExpandableAdapter expandableAdapter; //CartList数据适配器
    private ExpandableListView expandableListView; //CartList列表
    private CheckBox selectAllCheckBox; //全选按钮
    private TextView totalPriceText; //合计金额
    private TextView settleText; //结算按钮
    private TextView deleteDialogConfirm; //确认删除
    private TextView deleteDialogCancel; //取消删除
    private List<StoreBean> storeList = new ArrayList<>(); //购物车店铺列表
    private List<StoreBean> pendingStoreList = new ArrayList<>();
    private List<SpuBrief> spuList = new ArrayList<>(); // 猜你喜欢数据源
    /**
     * Holds the last formatted total reported through onSummaryChanged; onSettleAccounts passes it
     * to OrderActivity.
     */
    private String totalMoney;
    /**
     * Comes from the fragment arguments. It hides the red title bar and is also passed to the
     * expandable adapter.
     */
    private boolean isCartActivity;
    private CartGuessYouLikeAdapter guessYouLikeAdapter; //猜你喜欢适配器
    /**
     * The header view of the recommendation grid; the cart list, the loading overlay and the
     * empty-cart layout are all looked up inside it.
     */
    private View guessYouLikeHeaderView;
    private LinearLayout loadingLayout;
    private LinearLayout emptyCartLayout;
    private ImageView loadingImage;

    //加载动画
    private AnimationDrawable loadingAnimation;

    /**
     * Order matters here. inject must run before initViews, which uses the bound fields. initViews
     * creates expandableListView and loadingLayout, which setupAdapter needs. setupAdapter creates
     * expandableAdapter, which bindListeners registers on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.inject(this, rootView);

        //初始化数据和视图
        readArguments();
        initViews();
        loadCartData();
        setupAdapter();
        bindListeners();
        return rootView;
    }

    /**
     * With no arguments bundle, or with the key missing, isCartActivity stays false and the title
     * bar is shown.
     */
    private void readArguments() {
        //获取传入的参数
        Bundle extras = getArguments();
        if (extras != null)
            isCartActivity = extras.getBoolean("isCartActivty");
    }

    private void initViews() {
        //初始化刷新控件
        shoppingCarGuessYouLikeXRv.setPinnedTime(500);
        // The refresh started here is ended by stopRefresh once recommendations load or fail, or when offline.
        shoppingCarGuessYouLikeXRv.startRefresh();

        TouchUtil.bindTouch(linearLayoutCartNotnull, getContext());

        if (isCartActivity) {
            //从购物车页面进入时隐藏titleBar
            titlebarRed.setVisibility(View.GONE);
        } else {
            //设置返回箭头不显示，中心值为购物车
            TitleBarUtil.setTitleBar(getActivity(), titlebarImageview, titlebarCenterText, "购物车");
            // The title text is set first and the back arrow is then hidden, so the bar shows only
            // the centre title.
            titlebarImageview.setVisibility(View.GONE);
        }

        //初始化猜你喜欢
        shoppingCar1GuessYouLikeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // onRecommendLoaded refills spuList in place and then notifies this adapter, so the
        // recommendations reach the screen through this list.
        guessYouLikeAdapter = new CartGuessYouLikeAdapter(getContext(), spuList, "cart");
        // The cart layout is inflated as the grid's header, so the cart scrolls together with the
        // recommendations below it.
        guessYouLikeHeaderView = guessYouLikeAdapter.setHeaderView(R.layout
                .shopping_car1_expand_listview, shoppingCar1GuessYouLikeRecyclerView);
        shoppingCar1GuessYouLikeRecyclerView.setAdapter(guessYouLikeAdapter);

        //初始化购物车
        expandableListView = (ExpandableListView) guessYouLikeHeaderView.findViewById(R.id.shopping_car1_elv);
        loadingLayout = (LinearLayout) guessYouLikeHeaderView.findViewById(R.id.loading_layout);
        emptyCartLayout = (LinearLayout) guessYouLikeHeaderView.findViewById(R.id.shopping_car1_empty);
        // Giving the overlay a click listener makes it clickable, even a null one. Taps on the
        // overlay are then consumed and do not reach the list under it while loading shows.
        loadingLayout.setOnClickListener(null);

        //设置高度自适应
        DisplayMetrics dm = Objects.requireNonNull(getContext()).getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyCartLayout.getLayoutParams();
        int margin = DensityUtil.dip2px(getContext(), 40F);
        // The empty-cart area is half the screen height minus 40dp. For example, a 1920px-tall
        // screen where 40dp converts to 120px gives 960 − 120 = 840px.
        layoutParams.height = (height / 2) - margin;
        emptyCartLayout.setLayoutParams(layoutParams);
        //更改背景
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
        linearLayoutCartNotnull.setBackgroundColor(getResources().getColor(R.color.bg_color));
        shoppingCar1BottomLinearLayoutSettlement.setBackgroundColor(getResources().getColor(R.color.bg_color));
        shoppingCar1BottomLinearLayoutDelete.setBackgroundColor(getResources().getColor(R.color.bg_color));

        // 选择全部
        selectAllCheckBox = (CheckBox) rootView.findViewById(R.id.selectBox);
        totalPriceText = (TextView) rootView.findViewById(R.id.tv_money_1);
        settleText = (TextView) rootView.findViewById(R.id.tv_settle_1);

        //清除默认的Group指示器
        expandableListView.setGroupIndicator(null);

        //設置猜你喜歡的item監聽
        guessYouLikeAdapter.setItemClickListener(new CartGuessYouLikeAdapter.onGuessYouLikeItemClick() {
            @Override
            public void onItemClick(int position) {
                ProductActivity.start(getContext(), spuList.get(position).getSpuId());
            }
        });
    }

    /**
     * Recommendations are requested on every call, and a successful load or an error stops the
     * refresh. A signed-in cart arrives later in onSuccess, so after this returns storeList still
     * holds the previous contents. A guest cart is read from preferences immediately, within this
     * call.
     */
    private void loadCartData() {
        //网络判断
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            //有网络时的UI状态：显示有网络的布局；隐藏无网络的布局
            linearLayoutCartNotnull.setVisibility(View.VISIBLE);
            llNoNetworkLayout.setVisibility(View.GONE);
            LeanCloudApi.getCartRecommendData(new LeanCloudApi.OnGetCartRecommendData() {
                @Override
                public void onSuccess(List<SpuBrief> list) {
                    onRecommendLoaded(list);
                }

                @Override
                public void onError(AVException e) {
                    onRequestError(e);
                }
            });

            //登录购物车
            if (AVUser.getCurrentUser() != null) {
                LeanCloudApi.getAllShoppingCartList(this);
            } else {
                //取出本地缓存的购物车内容
                String cartJson = SPUtils.getCartJson(getContext(), "cartList");
                // Stored JSON that is not empty replaces storeList. Otherwise storeList keeps
                // whatever it already held.
                if (!cartJson.equals("")) {
                    Gson gson = new Gson();
                    storeList.clear();
                    storeList.addAll(gson.fromJson(cartJson, new TypeToken<List<StoreBean>>() {
                    }.getType()));
                }
                if (storeList.size() > 0) {
                    emptyCartLayout.setVisibility(View.GONE);
                    shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.VISIBLE);
                } else {
                    emptyCartLayout.setVisibility(View.VISIBLE);
                    shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.GONE);
                }
            }

        } else {
            //无网络时显示无网络布局
            linearLayoutCartNotnull.setVisibility(View.GONE);
            llNoNetworkLayout.setVisibility(View.VISIBLE);
            shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.GONE);
            shoppingCarGuessYouLikeXRv.stopRefresh();
        }
    }

    /**
     * Each call builds a new adapter, which discards the listeners set on the previous one. That
     * is why bindListeners always runs after this method.
     */
    private void setupAdapter() {
        expandableAdapter = new MyBaseExpandableAdapter(storeList, getContext(), isCartActivity,
                this.loadingLayout, this.loadingImage);
        expandableListView.setAdapter(expandableAdapter);

        //展开所有Group
        for (int position = 0; position < storeList.size(); position++) {
            expandableListView.expandGroup(position);
        }

        //商城（外部group）是否选中标志位
        boolean allSelected = true;
        //找出有无没被选中的商品
        for (int i = 0; i < storeList.size(); i++) {
            //商城（外部group）内部是否选中标志位
            boolean storeSelected = true;
            for (int i1 = 0; i1 < storeList.get(i).getGoodsList().size(); i1++) {
                //商品(内部child)是否选中
                if (!storeList.get(i).getGoodsList().get(i1).isSelected()) {
                    storeSelected = false;
                    allSelected = false;
                }
            }
            storeList.get(i).setSelected(storeSelected);
        }
        selectAllCheckBox.setChecked(allSelected);

        // 用户未登录时购物车数据改变后保持状态
        if (AVUser.getCurrentUser() == null) {
            SPUtils.putCartJson(getContext(), "cartList", JsonUtil.toJson(storeList));
        }
        setupRefresh();
    }

    /**
     * The listener is set again on every setupAdapter call. Pull-to-refresh reloads the cart and
     * the recommendations through loadCartData.
     */
    private void setupRefresh() {
        shoppingCarGuessYouLikeXRv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                loadCartData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more fetches nothing. After 2000 ms it only redraws the grid. The null
                // check covers the fragment's views having been reset in the meantime.
                shoppingCarGuessYouLikeXRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guessYouLikeAdapter.notifyDataSetChanged();
                        if (shoppingCarGuessYouLikeXRv != null) {
                            shoppingCarGuessYouLikeXRv.stopLoadMore();
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * The cart and its adapter are rebuilt whenever the fragment resumes, which picks up changes
     * made on other screens. On first display this repeats the work that onCreateView just did.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        loadCartData();
        setupAdapter();
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    /**
     * 功能: 刷新购物车<br>
     */
    public void onViewClicked() {
        loadCartData();
    }

    /**
     * Wires the adapter callbacks and the bottom-bar and title-bar clicks. It must run after
     * setupAdapter, because it registers on the current expandableAdapter.
     */
    private void bindListeners() {
        expandableAdapter.setAllCheckedListener(new MyBaseExpandableAdapter.OnAllCheckedBoxNeedChangeListener() {
            @Override
            public void onAllCheckedChanged(boolean isChecked) {
                selectAllCheckBox.setChecked(isChecked);
            }
        });

        //点击全选按钮，让所有的子view进行全选，传出全选状态
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay and animation start before the request. Each of the four hideLoading
                // callbacks stops them again.
                loadingLayout.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.setBackgroundResource(R.drawable.loading);
                loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
                loadingAnimation.start();
                if (v instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) v;
                    // The adapter's checks change immediately; the server call follows. On
                    // failure, a signed-in user's cart is reloaded from the server.
                    expandableAdapter.setAllChecked(checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        LeanCloudApi.selectAllShoppingCart(new LeanCloudApi.OnselectAllShoppingCart() {
                            @Override
                            public void onSuccess(List<Cart> cartList) {
                                hideLoadingAfterSelectAll(cartList);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                hideLoadingAfterSelectAllFailure(errorMsg);
                            }
                        });
                    } else {
                        LeanCloudApi.unselectAllShoppingCart(new LeanCloudApi.OnUnSelectAllShoppingCart() {
                            @Override
                            public void onSuccess(List<Cart> cartList) {
                                hideLoadingAfterUnselectAll(cartList);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                hideLoadingAfterUnselectAllFailure(errorMsg);
                            }
                        });
                    }
                }
            }
        });

        //结算按钮（购物车1）
        settleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests cannot settle and are sent to sign in instead.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(getContext());

                } else {
                    LeanCloudApi.requestSubmitShopOrder(new LeanCloudApi.OnRequestSubmitShopOrder() {
                        @Override
                        public void onSuccess(SettleAccounts settleAccounts) {
                            onSettleAccounts(settleAccounts);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            onCartUpdateFailed(errorMsg);
                        }
                    });
                }
            }
        });

        //设置子item监听
        expandableAdapter.setGoodsCheckedListener(new MyBaseExpandableAdapter.OnGoodsCheckedChangeListener() {
            @Override
            public void onSummaryChanged(int count, double total) {
                // The formatted total is kept in totalMoney as well as displayed, because
                // onSettleAccounts passes it to the order screen.
                totalMoney = ValueFormatUtil.formatDecimal(total);
                totalPriceText.setText(totalMoney);
            }
        });

        //刷新合计
        expandableAdapter.refreshSummary();

        //设置子item的长按监听
        expandableAdapter.setChildLongClickListener(new MyBaseExpandableAdapter.OnChildItemLongClickListener() {
            @Override
            public void onItemLongClick(final GoodsBean good, final int groupPosition, final int childPosition) {
                //弹出对话框删除商品
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cart_delete_choose, null);
                deleteDialogConfirm = (TextView) v.findViewById(R.id.cart_delete_dialog_confirm);
                deleteDialogCancel = (TextView) v.findViewById(R.id.cart_delete_dialog_cancel);
                builder.setView(v);
                // The confirm and cancel fields are reassigned on each long-press, so they always
                // belong to the dialog currently showing.
                final AlertDialog dialog = builder.show();

                //设置删除Dialog确认按钮的监听器
                deleteDialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        //删除选中项
                        storeList.get(groupPosition).getGoodsList().remove(childPosition);
                        if (storeList.get(groupPosition).getGoodsList().size() == 0) {
                            storeList.remove(groupPosition);
                        }
                        expandableAdapter.notifyDataSetChanged();


                        //未登录用户，则缓存购物车数据
                        if (AVUser.getCurrentUser() == null) {
                            SPUtils.putCartJson(getContext(), "cartList", JsonUtil.toJson(storeList));
                            //显示空购物车界面
                            if (storeList.size() > 0) {
                                emptyCartLayout.setVisibility(View.GONE);
                                shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.VISIBLE);
                            } else {
                                emptyCartLayout.setVisibility(View.VISIBLE);
                                shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.GONE);
                            }
                            //重新获得合计
                            expandableAdapter.refreshSummary();
                        }
                        //调用删除购物车商品接口
                        LeanCloudApi.deleteOneShoppingCart(good.getSkuId(), new LeanCloudApi.OnDeleteOneShoppingCart() {
                            @Override
                            public void onSuccess(List<Cart> cartList) {
                                onCartUpdated(cartList);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                onCartFailed(errorMsg);
                            }
                        });

                    }
                });

                //设置删除dialog取消按钮的监听器
                deleteDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                //设置dismiss监听
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }
        });

        //设置父Item运费监听（比如：运费细则）
        expandableAdapter.setYunFeiClickListener(new MyBaseExpandableAdapter.OnParentItemYunFeiClickListener() {
            @Override
            public void onYunFeiClick() {

            }
        });

        // The label text itself is the edit-mode state. "编辑" switches to delete mode and shows
        // "完成"; any other text switches back to settlement mode.
        titlebarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑的时候文字变完成，并隐藏结算布局，显示删除布局
                if (titlebarRightText.getText().toString().equals("编辑")) {
                    titlebarRightText.setText("完成");
                    shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.GONE);
                    shoppingCar1BottomLinearLayoutDelete.setVisibility(View.VISIBLE);
                } else {
                    titlebarRightText.setText("编辑");
                    shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.VISIBLE);
                    shoppingCar1BottomLinearLayoutDelete.setVisibility(View.GONE);
                }


            }
        });

    }

    /**
     * Failure callback for getAllShoppingCartList; it only shows the cause as a toast.
     */
    @Override
    public void onError(String cause) {
        ToastUtil.showToast(cause);
    }

    @Override
    public void onSuccess(List<Cart> responseData) {

        storeList.clear();
        if (getContext() != null) {
            // Writing an empty list replaces the stored guest cart once a server cart has arrived.
            // The context check skips the write if the fragment has already been detached.
            SPUtils.putCartJson(getContext(), "cartList", JsonUtil.toJson(storeList));
        }
        //遍历所有响应的商品数据
        int i = responseData.size() - 1;
        while (i >= 0) {
            //分离出属于同一个店铺的商品，保存在一个StoreBean里
            boolean storeFound = false;
            // Stores are only ever created here when no store with a matching shopId exists, so
            // each shopId appears once and each item joins exactly one store.
            for (int a = 0; a < storeList.size(); a++) {
                if (responseData.get(i).getShopId().equals(storeList.get(a).getShopId())) {
                    storeFound = true;
                    GoodsBean goodsBean = new GoodsBean();
                    // Only selectState 1 marks an item selected; states 0, 2, 3 and 4 clear it.
                    switch (responseData.get(i).getSelectState()) {
                        case 0:
                            goodsBean.setSelected(false);
                            break;
                        case 1:
                            goodsBean.setSelected(true);
                            break;
                        case 2:
                            goodsBean.setSelected(false);
                            break;
                        case 3:
                            goodsBean.setSelected(false);
                            break;
                        case 4:
                            goodsBean.setSelected(false);
                            break;
                        default:
                            break;
                    }
                    //拼接商品参数
                    String specStr = "";
                    goodsBean.setLimitCount(responseData.get(i).getSelectState());//选中状态
                    goodsBean.setStock(responseData.get(i).getCurrentCount());//当前数量
                    goodsBean.setGoodsId(responseData.get(i).getImageUrl());//商品图片
                    goodsBean.setTitle(responseData.get(i).getName());//商品名
                    for (int j = 0; j < responseData.get(i).getStyle().size(); j++) {
                        String optionName = responseData.get(i).getStyle().get(j).getOptionName();
                        // Option names are joined with no separator. For example, "Red" and "XL"
                        // give "RedXL".
                        specStr = specStr + optionName;
                    }
                    goodsBean.setImageUrl(specStr);//SKU描述
                    goodsBean.setPrice(Double.valueOf(responseData.get(i).getPrice()));//价格
                    goodsBean.setSpec(responseData.get(i).getSkuId());//skuId
                    goodsBean.setRemark(responseData.get(i).getSpuId());//spuId
                    goodsBean.setSkuId(responseData.get(i).getShoppingCartId());//购物车id
                    goodsBean.setQuantity(responseData.get(i).getLimitCount());//限购数量
                    goodsBean.setSelectState(responseData.get(i).getStockCount());//库存数量
                    storeList.get(a).getGoodsList().add(goodsBean);
                }
            }
            //没有对应店铺的时候
            if (!storeFound) {
                //创建一个新的StoreBean，再重新处理当前商品，使其加入该店铺
                StoreBean storeBean = new StoreBean();
                List<GoodsBean> newGoodsBeanList = new ArrayList<>();
                storeBean.setGoodsList(newGoodsBeanList);
                storeBean.setShopName(responseData.get(i).getShopName()); //店铺名
                storeBean.setShopId(responseData.get(i).getShopId());
                storeList.add(storeBean);
                // i is not decremented, so the same item is processed again and is then found in
                // the store just created.
                continue;
            }
            i--;
        }

        //更新选中状态
        boolean allSelected = true;
        for (int index = 0; index < storeList.size(); index++) {
            boolean storeSelected = true;
            for (int i1 = 0; i1 < storeList.get(index).getGoodsList().size(); i1++) {
                if (!storeList.get(index).getGoodsList().get(i1).isSelected()) {
                    storeSelected = false;
                    allSelected = false;
                }
            }
            storeList.get(index).setSelected(storeSelected);
        }
        selectAllCheckBox.setChecked(allSelected);

        //展开所有Group
        for (int position = 0; position < storeList.size(); position++) {
            expandableListView.expandGroup(position);
        }

        //重新绑定视图
        ButterKnife.inject(this, rootView);

        //无购物车item时显示空底图
        if (storeList.size() > 0) {
            emptyCartLayout.setVisibility(View.GONE);
            shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.VISIBLE);
        } else {
            emptyCartLayout.setVisibility(View.VISIBLE);
            shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.GONE);
        }

        // The totals are recomputed before the list is redrawn with the rebuilt groups.
        expandableAdapter.refreshSummary();
        expandableAdapter.notifyDataSetChanged();
        //加载遮罩与列表同高
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingLayout.getLayoutParams();
        // Makes the loading overlay as tall as the list. getHeight reflects the last layout pass
        // and is 0 if the list has not been laid out yet.
        layoutParams.height = expandableListView.getHeight();
        loadingLayout.setLayoutParams(layoutParams);
    }

    /**
     * Called when unselect-all fails; stops the overlay that the select-all click started.
     */
    public void hideLoadingAfterUnselectAllFailure(String cause) {
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();
        // The server kept its selection, so a signed-in user's cart is drawn from it again.
        if (AVUser.getCurrentUser() != null) {
            LeanCloudApi.getAllShoppingCartList(this);
        }
    }
    /**
     * The returned list is not used; the adapter was already updated locally at the time of the
     * click.
     */
    public void hideLoadingAfterSelectAll(List<Cart> responseData) {
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    public void hideLoadingAfterSelectAllFailure(String cause) {
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();
        // The server kept its selection, so a signed-in user's cart is drawn from it again.
        if (AVUser.getCurrentUser() != null) {
            LeanCloudApi.getAllShoppingCartList(this);
        }
    }

    public void hideLoadingAfterUnselectAll(List<Cart> responseData) {
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    public void onCartFailed(String cause) {
        // A guest's cart is the local one, already written; only a signed-in cart is reloaded.
        if (AVUser.getCurrentUser() != null && getView() != null) {
            ToastUtil.showToast(cause);
            loadCartData();
        }
    }

    /**
     * responseData is not read. The deleted item was already removed from storeList when the user
     * confirmed, so only the empty state and the total are refreshed here.
     */
    public void onCartUpdated(List<Cart> responseData) {
        ButterKnife.inject(this, rootView);

        if (storeList.size() > 0) {
            emptyCartLayout.setVisibility(View.GONE);
            shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.VISIBLE);
        } else {
            emptyCartLayout.setVisibility(View.VISIBLE);
            shoppingCar1BottomLinearLayoutSettlement.setVisibility(View.GONE);
        }

        expandableAdapter.refreshSummary();
    }

    public void onCartUpdateFailed(String cause) {
        ToastUtil.showToast(cause);
    }

    /**
     * An empty group list from the server means nothing is selected. Otherwise the order screen
     * opens with totalMoney, the last displayed total.
     */
    public void onSettleAccounts(SettleAccounts settleAccounts) {
        if (settleAccounts.getShoppingCartDtoGroupList().size() == 0) {
            ToastUtil.showToast("您还没有选择宝贝哦");
        } else {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("type", "cartOrder");
            intent.putExtra("totalMoney", totalMoney);
            startActivity(intent);
        }
    }

    /**
     * After this reset the bound fields are null; the asynchronous callbacks that touch the
     * refresh view check for that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Replaces the recommendations in place and ends the refresh that initViews or a pull started.
     */
    public void onRecommendLoaded(List<SpuBrief> responseData) {
        JsonUtil.toJson(responseData);
        spuList.clear();
        spuList.addAll(responseData);

        guessYouLikeAdapter.notifyDataSetChanged();

        if (shoppingCarGuessYouLikeXRv != null) {
            shoppingCarGuessYouLikeXRv.stopRefresh();
        }
    }

    /**
     * Ends the refresh even when the request fails, so the spinner does not stay visible.
     */
    public void onRequestError(AVException e) {
        if (shoppingCarGuessYouLikeXRv != null) {
            shoppingCarGuessYouLikeXRv.stopRefresh();
        }
        ToastUtil.showToast(e.getMessage());
    }
}
