/*
 * Shows a sheet for choosing one option per product property. It resolves that choice to a single
 * SKU, displays the SKU's image, price and stock, and lets the user set a quantity and add the
 * item to the cart or to favorites. Construction registers a login broadcast receiver, then runs
 * fillAvailableStyles, updateOptionStatus and bindSkuData, and every option click reruns the same
 * chain. Adding to the cart calls LeanCloudApi for a logged-in user and otherwise merges the item
 * into a JSON cart kept through SPUtils. Dismissing reports the final styles, style text and SKU
 * to the listener and unregisters the receiver.
 */
package com.garvomex.mengqu.view.popupwindow;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ShowSkuImageActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.cart.GoodsBean;
import com.garvomex.mengqu.model.cart.StoreBean;
import com.garvomex.mengqu.model.enums.SpuPropertyOptionStatus;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.Property;
import com.garvomex.mengqu.model.spu.SpuDetail;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.MyListView;
import com.garvomex.mengqu.view.optionstyle.OptionTagListView;
import com.garvomex.mengqu.view.optionstyle.SpuPropertyListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 商品属性分类的弹窗
 */

public class MyPopupWindow extends PopupWindow implements LeanCloudApi.OnAddSpuToCollectionListener, LeanCloudApi.onAddToCartList, OptionTagListView.OnOptionTagClickListener {

    private Context context;
    private View rootView;
    private LinearLayout styleContainer;
    private Button addToCartButton, collectButton;
    private ImageView plusButton, minusButton, closeButton;
    private EditText quantityEdit;
    private TextView nameText, priceText, originalPriceText, styleText, stockText;
    private ImageView skuImage;
    private LinearLayout priceLayout;
    private RelativeLayout discountLayout;
    private Product product;
    /**
     * The SKU that matches selectedStyles, set in bindSkuData by findMatchingSku; add-to-cart, the
     * image preview, the login receiver and the dismiss callback all read it.
     */
    private Sku selectedSku;
    private SpuDetail spuDetail;
    private List<Sku> skuList = new ArrayList<>();
    /**
     * One SkuStyle per property; updateOptionStatus and fillAvailableStyles index it by the
     * property's position in spuDetail.getPropertyOption(), so its size and order must match that
     * list. The constructor keeps the caller's list, and option clicks change it in place.
     */
    private List<SkuStyle> selectedStyles = new ArrayList<>();
    /**
     * Option names of the current selection, each preceded by two spaces; shown in styleText,
     * stored in a locally added cart item and passed to the dismiss listener.
     */
    private String selectedStyleText;
    private OnPopWinDismissListener dismissListener;
    /**
     * Mirrors the number in quantityEdit; first read in setupListeners, then rewritten by the text
     * watcher and by the plus and minus handlers.
     */
    private Integer quantity;//数量
    private int minQuantity = 1;//商品最小购买数
    /**
     * Smaller of the SKU's limit count and stock count, recomputed in bindSkuData on every SKU
     * change; it is 0 when the SKU is out of stock.
     */
    private int maxQuantity;//商品最大可购买数
    /**
     * Guards the receiver so dismiss unregisters it only once; on Android, unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    private MyListView propertyListView;
    private SpuPropertyListViewAdapter propertyAdapter;
    /**
     * Working copy of the local cart, replaced by the stored JSON in addToCartLocally whenever any
     * JSON is stored.
     */
    private List<StoreBean> cartStores = new ArrayList<>();

    /**
     * Order matters here. initViews must run first because bindSkuData writes the quantity text
     * that setupListeners then reads. setupListeners attaches the text watcher only after that
     * first setText, so the initial text never goes through the watcher.
     */
    public MyPopupWindow(Context context,
                         Product product, List<Sku> skuList, SpuDetail spuDetail, List<SkuStyle> selectedStyles, OnPopWinDismissListener dismissListener) {
        super(context);
        this.context = context;
        this.dismissListener = dismissListener;
        this.selectedStyles = selectedStyles;
        this.product = product;
        this.skuList = skuList;
        this.spuDetail = spuDetail;

        initViews(this.context);
        setupListeners();
        setMinusButtonState(false);
    }

    @SuppressLint("InflateParams")
    private void initViews(final Context context) {
        // The receiver is registered with the app's broadcast permission, so only senders that
        // hold it can reach it; it lets a login started from this popup resume the waiting
        // request.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            receiverRegistered = true;
            intentFilter.addAction("receiver_popup_window");
            context.registerReceiver(loginReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
        }
        rootView = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup_window, null);
        styleContainer = rootView.findViewById(R.id.popupWinLayout);
        addToCartButton = rootView.findViewById(R.id.btnAddToCart);
        collectButton = rootView.findViewById(R.id.btnSoldOut);
        plusButton = rootView.findViewById(R.id.plus);
        minusButton = rootView.findViewById(R.id.minus);
        closeButton = rootView.findViewById(R.id.closeBtn);
        quantityEdit = rootView.findViewById(R.id.txtCount);
        nameText = rootView.findViewById(R.id.txtName);
        priceText = rootView.findViewById(R.id.txtPrice);
        priceLayout = rootView.findViewById(R.id.priceLayout);
        originalPriceText = rootView.findViewById(R.id.originalPrice);
        discountLayout = rootView.findViewById(R.id.discountLayout);
        styleText = rootView.findViewById(R.id.txtStyle);
        stockText = rootView.findViewById(R.id.txtStock);
        skuImage = rootView.findViewById(R.id.skuImage);
        propertyListView = rootView.findViewById(R.id.propertyListView);
        propertyListView.setItemsCanFocus(false);
        // Runs before bindSkuData. If the incoming selection has no SKU, fillAvailableStyles
        // rewrites it starting at property 0, option 0. updateOptionStatus then marks each option
        // on the spuDetail objects that the adapter created in bindSkuData will draw.
        fillAvailableStyles(skuList, spuDetail, selectedStyles, 0, 0);
        updateOptionStatus(skuList, spuDetail, selectedStyles);
        bindSkuData();
    }

    private void setupListeners() {
        this.setOutsideTouchable(true);//允许点击popWindow之外
        this.setContentView(rootView);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);//设置弹出窗体的高度
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);//设置弹出窗体可点击
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));//设置弹窗背景阴影透明度
        this.setAnimationStyle(R.style.PopWindowAnimStyle);//设置动画

        // Reads the text that bindSkuData just set to minQuantity (so 1); the watcher added below
        // is not attached yet, so the first value is taken only here.
        quantity = Integer.valueOf(quantityEdit.getText().toString().trim());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseQuantity();
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseQuantity();
            }
        });

        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(addToCartButton);//隐藏键盘

                // Logged-in users add on the server, and the result arrives in onSuccess(HashMap);
                // guests get a cart kept on the device.
                if (AVUser.getCurrentUser() != null) {
                    LeanCloudApi.addSkuToShoppingCart(product.getSpuDetail().getId(), selectedSku.getId(), quantity, MyPopupWindow.this);
                } else {
                    addToCartLocally();
                }
            }
        });

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AVUser.getCurrentUser() != null) {
                    LeanCloudApi.addSpuToCollection(product.getSpuDetail().getId(), MyPopupWindow.this);
                } else {
                    // Opens login with this popup's broadcast action and the type value that
                    // loginReceiver switches on, so a successful login sends the collection
                    // request from there.
                    LoginNewActivity.startWithReceiver(context, "receiver_popup_window", "powCollection");
                }
            }
        });

        quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end, including after the setText calls below.
                quantityEdit.setSelection(quantityEdit.getText().toString().length());
                // Empty text is allowed while editing; quantity keeps its previous value until a
                // number is entered.
                if (!s.toString().equals("")) {
                    int result;
                    try {
                        result = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Text that does not parse as an int, such as a number too large for int,
                        // is treated as too large and clamped to maxQuantity below.
                        result = Integer.MAX_VALUE;
                    }

                    // Zero or negative input is reset to minQuantity; this setText re-enters the
                    // watcher with "1" before returning.
                    if (result <= 0) {
                        quantityEdit.setText(String.valueOf(minQuantity));
                        setPlusButtonState(true);
                        setMinusButtonState(false);
                    } else if (result == 1) {
                        setPlusButtonState(true);
                        setMinusButtonState(false);
                    } else if (result > maxQuantity) {
                        quantityEdit.setText(String.valueOf(maxQuantity));

                        ToastUtil.show("超过最大可购买数量");
                        setPlusButtonState(false);
                        setMinusButtonState(true);
                    } else if (result > minQuantity && result < maxQuantity) {
                        setPlusButtonState(true);
                        setMinusButtonState(true);
                    }

                    // Applied last so it overrides the branches above: with a limit of 0 or 1 the
                    // quantity cannot change, so both buttons stay off.
                    if (maxQuantity == 1 || maxQuantity == 0) {
                        setPlusButtonState(false);
                        setMinusButtonState(false);
                    }
                }

                // Re-reads the text instead of using result, so any clamping done by setText above
                // is what gets stored.
                if (!quantityEdit.getText().toString().equals("")) {

                    quantity = Integer.valueOf(quantityEdit.getText().toString().trim());

                }
            }

        });
    }

    /**
     * 本地添加商品到购物车
     */
    private void addToCartLocally() {
        // The toast and dismiss run before the cart is written, so the dismiss listener runs while
        // the stored cart is still the old one.
        ToastUtil.show("商品已加入到购物车！");
        dismiss();

        String cartList = SPUtils.getCartJson(context.getApplicationContext(), "cartList");
        // 与购物车页一样：空字符串表示本地还没有购物车
        if (!cartList.equals("")) {
            cartStores = new Gson().fromJson(cartList, new TypeToken<List<StoreBean>>() {
            }.getType());
        }
        // Looks for the first store whose shop name contains the brand name (a substring match),
        // then for an item in it whose spec equals the SKU id. A found item gets quantity added to
        // its stock; otherwise a new item is appended to that store, and if no store matches, a
        // new store is appended. Example: an item stored with stock 2 plus quantity 3 ends with
        // stock 5.
        if (cartStores.size() > 0) {
            for (int i = 0; i < cartStores.size(); i++) {

                if (cartStores.get(i).getShopName().contains(product.getBrand().getBrandName())) {

                    for (int a = 0; a < cartStores.get(i).getGoodsList().size(); a++) {

                        if (cartStores.get(i).getGoodsList().get(a).getSpec().equals(selectedSku.getId())) {

                            int goodsCount = cartStores.get(i).getGoodsList().get(a).getStock();
                            int sumCount = quantity + goodsCount;
                            cartStores.get(i).getGoodsList().get(a).setStock(sumCount);
                            break;
                        } else {

                            // Reached only after every item in this store has failed to match, so
                            // the new item is appended once.
                            if (a == cartStores.get(i).getGoodsList().size() - 1) {
                                //新建一个商品
                                GoodsBean goodsBean = new GoodsBean();
                                // Fields are filled the way the merge above reads them: the SKU id
                                // goes into spec, which is the lookup key, and the chosen quantity
                                // goes into stock, which a later merge adds to.
                                goodsBean.setGoodsId(selectedSku.getMainImageUrl());
                                goodsBean.setTitle(product.getSpuDetail().getName());
                                goodsBean.setImageUrl(selectedStyleText);
                                goodsBean.setPrice(selectedSku.getPrice());
                                goodsBean.setStock(quantity);
                                goodsBean.setSpec(selectedSku.getId());
                                goodsBean.setRemark(product.getSpuDetail().getId());
                                goodsBean.setQuantity(selectedSku.getLimitCount());
                                goodsBean.setSelectState(selectedSku.getStockCount());
                                goodsBean.setState(selectedSku.getState());

                                //往storeBean中添加商品
                                cartStores.get(i).getGoodsList().add(goodsBean);
                                break;
                            }

                        }

                    }
                    // Stops scanning stores once the matching one is handled, so only the first
                    // matching store is updated.
                    break;
                } else {

                    // A new store is created only after the last store fails to match; it is named
                    // after the brand, so the next add for this brand finds it, and it records the
                    // SPU's shop id.
                    if (i == cartStores.size() - 1) {

                        //添加一个新的店铺，即新建一个storeBean
                        GoodsBean goodsBean = new GoodsBean();

                        goodsBean.setGoodsId(selectedSku.getMainImageUrl());
                        goodsBean.setTitle(product.getSpuDetail().getName());
                        goodsBean.setImageUrl(selectedStyleText);
                        goodsBean.setPrice(selectedSku.getPrice());
                        goodsBean.setStock(quantity);
                        goodsBean.setSpec(selectedSku.getId());
                        goodsBean.setRemark(product.getSpuDetail().getId());
                        goodsBean.setQuantity(selectedSku.getLimitCount());
                        goodsBean.setSelectState(selectedSku.getStockCount());
                        goodsBean.setState(selectedSku.getState());

                        StoreBean storeBean = new StoreBean();
                        storeBean.setGoodsList(new ArrayList<GoodsBean>());

                        storeBean.setShopName(product.getBrand().getBrandName());
                        storeBean.setShopId(product.getSpuDetail().getShopId());

                        //往storeBean中添加商品
                        storeBean.getGoodsList().add(goodsBean);

                        cartStores.add(storeBean);
                        break;
                    }
                }
            }
        } else {

            // Empty cart: the first store is built around the new item.
            GoodsBean goodsBean = new GoodsBean();

            goodsBean.setGoodsId(selectedSku.getMainImageUrl());
            goodsBean.setTitle(product.getSpuDetail().getName());
            goodsBean.setImageUrl(selectedStyleText);
            goodsBean.setPrice(selectedSku.getPrice());
            goodsBean.setStock(quantity);
            goodsBean.setSpec(selectedSku.getId());
            goodsBean.setRemark(product.getSpuDetail().getId());
            goodsBean.setQuantity(selectedSku.getLimitCount());
            goodsBean.setSelectState(selectedSku.getStockCount());
            goodsBean.setState(selectedSku.getState());

            StoreBean storeBean = new StoreBean();
            storeBean.setGoodsList(new ArrayList<GoodsBean>());

            storeBean.setShopName(product.getBrand().getBrandName());
            storeBean.setShopId(product.getSpuDetail().getShopId());

            //往storeBean中添加商品
            storeBean.getGoodsList().add(goodsBean);

            cartStores.add(storeBean);
        }
        // Writes the whole list back as JSON, replacing the stored cart.
        SPUtils.putCartJson(context.getApplicationContext(), "cartList", JsonUtil.toJson(cartStores));
    }

    /**
     * 点击增加数量
     */
    private void increaseQuantity() {
        // setText runs the text watcher, which may clamp the text and rewrite quantity, so the
        // checks below see the clamped value. Example: with minQuantity 1 and maxQuantity 3, going
        // from 1 to 2 enables both buttons, and going from 2 to 3 disables plus and shows the
        // limit toast.
        quantity += 1;
        quantityEdit.setText(String.valueOf(quantity));

        if (quantity == minQuantity) {
            setMinusButtonState(false);
            setPlusButtonState(true);
        } else if (minQuantity < quantity && quantity < maxQuantity) {
            setMinusButtonState(true);
            setPlusButtonState(true);
        } else if (quantity == maxQuantity) {
            setMinusButtonState(true);
            setPlusButtonState(false);
            ToastUtil.show("数量已超过最大限购量");
        } else if (maxQuantity == minQuantity) {
            setMinusButtonState(false);
            setPlusButtonState(false);
        }
    }

    /**
     * 点击减少数量
     */
    private void decreaseQuantity() {
        // Mirrors increaseQuantity; minus is disabled at minQuantity. Example: with maxQuantity 3,
        // going from 3 to 2 enables both buttons, and going from 2 to 1 disables minus.
        quantity -= 1;
        quantityEdit.setText(String.valueOf(quantity));
        if (quantity == minQuantity) {
            setMinusButtonState(false);
            setPlusButtonState(true);
        } else if (minQuantity < quantity && quantity < maxQuantity) {
            setMinusButtonState(true);
            setPlusButtonState(true);
        } else if (quantity == maxQuantity) {
            setMinusButtonState(true);
            setPlusButtonState(false);
        } else if (maxQuantity == minQuantity) {
            setMinusButtonState(false);
            setPlusButtonState(false);
        }
    }

    /**
     * @param isEnable 是否可用
     */
    private void setPlusButtonState(boolean isEnable) {
        // Swaps the icon together with the enabled flag, so a disabled button also looks inactive.
        plusButton.setEnabled(isEnable);
        if (isEnable) {
            plusButton.setImageResource(R.mipmap.add_enable);
        } else {
            plusButton.setImageResource(R.mipmap.add_disenable);
        }

    }

    /**
     * @param isEnable 是否可用
     */
    private void setMinusButtonState(boolean isEnable) {
        minusButton.setEnabled(isEnable);
        if (isEnable) {
            minusButton.setImageResource(R.mipmap.reduce_enable);
        } else {
            minusButton.setImageResource(R.mipmap.reduce_disenable);
        }
    }

    /**
     * 组件属性
     */
    private void bindSkuData() {

        styleContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_white));
        // The adapter draws the statuses that updateOptionStatus wrote onto these same Property
        // objects; building a new adapter on each call makes the list redraw after a click.
        final List<Property> propertyList = spuDetail.getPropertyOption();

        propertyAdapter = new SpuPropertyListViewAdapter(context, propertyList, this);
        propertyListView.setAdapter(propertyAdapter);
        selectedStyleText = buildStyleText(spuDetail, selectedStyles);
        // Takes the first SKU whose styles do not conflict with the selection; when none matches,
        // requireNonNull below throws NullPointerException.
        selectedSku = findMatchingSku(skuList, selectedStyles);
        // Example: limit count 5 and stock 3 give 3; limit 2 and stock 10 give 2; zero stock gives
        // 0.
        maxQuantity =
                Objects.requireNonNull(selectedSku).getLimitCount() > selectedSku.getStockCount()
                        ? selectedSku.getStockCount() : selectedSku.getLimitCount();

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.pictures_no).error(R.mipmap.pictures_no);
        Glide.with(context).load(selectedSku.getMainImageUrl()).apply(options).into(skuImage);
        nameText.setText(product.getSpuDetail().getName());

        // With a discount, the discount price becomes the main price and the regular price appears
        // inside discountLayout.
        if (selectedSku.isDiscountFlag()) {
            discountLayout.setVisibility(View.VISIBLE);
            priceText.setText(ValueFormatUtil.formatDecimal(selectedSku.getDiscountPrice()));
            originalPriceText.setText(ValueFormatUtil.formatDecimal(selectedSku.getPrice()));
        } else {
            discountLayout.setVisibility(View.GONE);
            priceText.setText(ValueFormatUtil.formatDecimal(selectedSku.getPrice()));
        }

        styleText.setText(selectedStyleText);
        stockText.setText(String.valueOf(selectedSku.getStockCount()));

        // Out of stock: the collect button replaces add-to-cart and both quantity buttons are
        // disabled. Both branches reset the text to minQuantity. Once the watcher is attached,
        // that also resets quantity to 1 on every SKU change, and the explicit button calls that
        // follow override whatever state the watcher set.
        if (selectedSku.getStockCount() == 0) {
            addToCartButton.setVisibility(View.GONE);
            collectButton.setVisibility(View.VISIBLE);
            quantityEdit.setText(String.valueOf(minQuantity));
            setMinusButtonState(false);
            setPlusButtonState(false);
        } else {
            addToCartButton.setVisibility(View.VISIBLE);
            collectButton.setVisibility(View.GONE);
            quantityEdit.setText(String.valueOf(minQuantity));
            setMinusButtonState(false);
            setPlusButtonState(true);
        }
        skuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads selectedSku when tapped, so it shows the most recently chosen SKU.
                ShowSkuImageActivity.start(context, selectedSku.getMainImageUrl());
            }
        });

    }

    /**
     * 记录选中属性，更新库存，价格用。
     *
     * @param propertyIndex propertyPosition
     * @param optionIndex   optionPosition
     */
    private void selectOption(int propertyIndex, int optionIndex) {

        // The adapter supplies index positions, which are mapped back to ids through spuDetail.
        String propertyId = spuDetail.getPropertyOption().get(propertyIndex).getPropertyId();
        String optionId = spuDetail.getPropertyOption().get(propertyIndex).getPropertyOption().get(optionIndex).getOptionId();

        // Changes the SkuStyle for that property in place; because the list belongs to the caller,
        // the caller sees the change even before dismiss reports it.
        for (int i = 0; i < selectedStyles.size(); i++) {
            if (selectedStyles.get(i).getPropertyId().equals(propertyId)) {
                selectedStyles.get(i).setOptionId(optionId);
            }
        }

        // Passing the clicked indices means that, if the new combination has no SKU,
        // fillAvailableStyles keeps the clicked option where possible and repairs only this
        // property and later ones.
        fillAvailableStyles(skuList, spuDetail, selectedStyles, propertyIndex, optionIndex);
        updateOptionStatus(skuList, spuDetail, selectedStyles);
    }

    /**
     * 根据style，缩小SKU数据范围（筛选可选属性）
     *
     * @param skuList       skulist
     * @param selectedStyle selectedStyle
     */
    private static List<Sku> filterSkus(List<Sku> skuList, List<SkuStyle> selectedStyle) {

        // 先复制一份
        List<Sku> matchSkus = new ArrayList<>();
        // Narrows a copy of all SKUs by each selected pair in turn, leaving only SKUs that carry
        // every selected option; an empty selection returns every SKU.
        for (int i = 0; i < skuList.size(); i++) {
            matchSkus.add(skuList.get(i));
        }

        for (int i = 0; i < selectedStyle.size(); i++) {

            String propertyId = selectedStyle.get(i).getPropertyId();
            String optionId = selectedStyle.get(i).getOptionId();

            matchSkus = filterByOption(propertyId, optionId, matchSkus);
        }
        return matchSkus;

    }

    /**
     * 根据可选项点击情况，更新选中信息
     */
    public static void fillAvailableStyles(List<Sku> skuList, SpuDetail spuDetail, List<SkuStyle> selectedStyle,
                                           int propertyPosition, int optionPosition) {
        List<Sku> matchSkus = filterSkus(skuList, selectedStyle);
        // When at least one SKU matches, the selection is left unchanged.
        if (matchSkus.size() == 0) { // 兜底。某一组合查出的sku数量为0时，改选第一个可选的选项。

            matchSkus = new ArrayList<>();

            // 复制全部sku到matchSkus中
            for (int i1 = 0; i1 < skuList.size(); i1++) {
                matchSkus.add(skuList.get(i1));
            }

            // 依照之前选中的优先级，按序获取可选（sku数量不为0）的sku列表。
            for (int i = propertyPosition; i < spuDetail.getPropertyOption().size(); i++) {

                // For property i, the first option that still leaves SKUs in the pool is selected
                // and narrows the pool; the scan starts at optionPosition for the clicked property
                // and at 0 for later ones. If no option works, property i keeps its option and the
                // pool is unchanged. Properties before propertyPosition keep their selection and
                // never narrow the pool.
                List<Sku> filteredSkus = matchSkus;

                for (int j = i == propertyPosition ? optionPosition : 0;
                     j < spuDetail.getPropertyOption().get(i).getPropertyOption().size(); j++) {

                    String propertyId = spuDetail.getPropertyOption().get(i).getPropertyId();
                    String optionId = spuDetail.getPropertyOption().get(i).getPropertyOption().get(j).getOptionId();

                    List<Sku> candidateSkus = filterByOption(propertyId, optionId, matchSkus);

                    // Example: colors red and blue, sizes S and M, SKUs red-S and blue-M. Choosing
                    // blue while S is selected gives blue-S, which has no SKU. Blue (option 1)
                    // leaves [blue-M]; then S leaves nothing and M leaves [blue-M], so the
                    // selection becomes blue-M.
                    if (candidateSkus.size() > 0) {
                        // Replaces by position, so selectedStyle must list properties in spuDetail
                        // order.
                        selectedStyle.set(i, new SkuStyle(propertyId, optionId));
                        filteredSkus = candidateSkus;
                        break;
                    }
                }

                matchSkus = filteredSkus;
            }
        }

    }

    /**
     * 按样式，在Skulist中查找对应的sku
     *
     * @param skuList 查找范围
     * @param styles  style
     */
    public static Sku findMatchingSku(List<Sku> skuList, List<SkuStyle> styles) {

        Boolean isSkuFound;

        // SKUs are checked in list order, and the first acceptable one is returned.
        for (int i = 0; i < skuList.size(); i++) {

            isSkuFound = true;

            // i遍历sku
            for (int j = 0; j < styles.size(); j++) {

                // 获取要选择的属性propertyId和optionId
                String propertyId = styles.get(j).getPropertyId();
                String optionId = styles.get(j).getOptionId();

                // A SKU is rejected only on a conflict: the same property with another option. A
                // SKU that lacks a selected property is still accepted, and an empty selection
                // accepts the first SKU.
                for (int k = 0; k < skuList.get(i).getStyle().size(); k++) {

                    String skuPropertyId = skuList.get(i).getStyle().get(k).getPropertyId(); // 获得该sku的属性ID
                    String skuOptionId = skuList.get(i).getStyle().get(k).getOptionId(); // 获得该sku的选项ID

                    if (propertyId.equals(skuPropertyId) && !optionId.equals(skuOptionId)) { // 如果已选中的某属性与该SKU中的任意一个属性相同且选项不相同，则该SKU作废。
                        isSkuFound = false;

                        break;
                    }
                }
                if (!isSkuFound) {
                    break;
                }
            }

            if (isSkuFound) {

                return skuList.get(i);
            }
        }

        // Reached for an empty list or when every SKU conflicts; bindSkuData then fails on
        // requireNonNull.
        return null;
    }

    /**
     * 在fillAvailableStyles后调用。更新ListView属性中组件状态（可选）
     */
    public static void updateOptionStatus(List<Sku> skuList, SpuDetail spuDetail,
                                          List<SkuStyle> selectedStyles) {

        // 先复制一份SKU到skuBuff
        List<Sku> skuBuff = new ArrayList<>();
        for (int i = 0; i < skuList.size(); i++) {
            skuBuff.add(skuList.get(i));
        }

        // Properties are rated in order, each against the SKUs left after applying the selections
        // of all earlier properties. The first property is therefore rated against every SKU, and
        // later ones depend on earlier picks.
        for (int i = 0; i < spuDetail.getPropertyOption().size(); i++) { // 属性

            for (int j = 0; j < spuDetail.getPropertyOption().get(i).getPropertyOption().size(); j++) { // 选项

                String propertyId = spuDetail.getPropertyOption().get(i).getPropertyId();
                String optionId = spuDetail.getPropertyOption().get(i).getPropertyOption().get(j).getOptionId();

                // NONE when no remaining SKU carries the option. Otherwise the chosen option is
                // SELECTED even if its stock is 0; any other option is SOLD_OUT when the total
                // stock of the SKUs carrying it is 0 or less, and NORMAL if not. Example: with red
                // chosen, red-S stock 0 and red-M stock 4, S is SOLD_OUT and M is NORMAL.
                if (containsOption(propertyId, optionId, skuBuff)) {
                    // selectedStyles is read at position i, so it needs an entry for every
                    // property.
                    if (optionId.equals(selectedStyles.get(i).getOptionId())) {
                        spuDetail.getPropertyOption().get(i).getPropertyOption().get(j).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.SELECTED);
                    } else {

                        if (isOptionSoldOut(propertyId, optionId, skuBuff)) {
                            spuDetail.getPropertyOption().get(i).getPropertyOption().get(j).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.SOLD_OUT);
                        } else {
                            spuDetail.getPropertyOption().get(i).getPropertyOption().get(j).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.NORMAL);
                        }
                    }
                } else {
                    spuDetail.getPropertyOption().get(i).getPropertyOption().get(j).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.NONE);
                }
            }

            // 按该属性的已选选项缩小skuBuff范围
            skuBuff = filterByOption(spuDetail.getPropertyOption().get(i).getPropertyId(),
                    selectedStyles.get(i).getOptionId(), skuBuff);
        }

    }

    /**
     * 查看某组份是否还有库存（所有和该属性有关的SKU）
     */
    private static boolean isOptionSoldOut(String propertyId, String optionId, List<Sku> skuList) {

        // Sums the stock of the SKUs carrying the pair; a pair carried by no SKU sums to 0 and
        // also counts as sold out, but updateOptionStatus calls this only after containsOption
        // returns true.
        int sum = 0;
        List<Sku> skus = filterByOption(propertyId, optionId, skuList);

        for (int i = 0; i < skus.size(); i++) {
            sum += skus.get(i).getStockCount();
        }

        return sum <= 0;
    }

    /**
     * 查看skuList中是否存在某个属性的选项
     */
    private static boolean containsOption(String propertyId, String optionId, List<Sku> skuList) {

        // Returns at the first SKU that has a style entry with both ids; an empty list gives
        // false.
        for (int i = 0; i < skuList.size(); i++) {

            for (int j = 0; j < skuList.get(i).getStyle().size(); j++) {

                String skuPropertyId = skuList.get(i).getStyle().get(j).getPropertyId();
                String skuOptionId = skuList.get(i).getStyle().get(j).getOptionId();

                if (skuPropertyId.equals(propertyId) && skuOptionId.equals(optionId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 筛选SKU：返回含有指定属性选项的SKU组成的新List，原List不变。
     */
    private static List<Sku> filterByOption(String propertyId, String optionId, List<Sku> skuList) {

        // Keeps skuList order; both ids must match within the same style entry of a SKU.
        List<Sku> matchingSkuList = new ArrayList<>();

        for (int i = 0; i < skuList.size(); i++) { // i遍历sku

            for (int j = 0; j < skuList.get(i).getStyle().size(); j++) { // j遍历选项

                String skuPropertyId = skuList.get(i).getStyle().get(j).getPropertyId();
                String skuOptionId = skuList.get(i).getStyle().get(j).getOptionId();

                if (skuPropertyId.equals(propertyId) && skuOptionId.equals(optionId)) {

                    matchingSkuList.add(skuList.get(i));
                }
            }
        }
        return matchingSkuList;
    }

    /**
     * 生成样式文本
     *
     * @param spuDetail  spuDetail
     * @param selectedStyle selectedStyle
     */
    public static String buildStyleText(SpuDetail spuDetail, List<SkuStyle> selectedStyle) {

        // Follows selectedStyle order, appending two spaces and then the option name for each
        // selection found in spuDetail; for example, red and M give "  red  M". A selection whose
        // ids are not found adds nothing, and an empty selection gives an empty string.
        String buff = "";

        for (int i = 0; i < selectedStyle.size(); i++) {
            for (int j = 0; j < spuDetail.getPropertyOption().size(); j++) {
                for (int k = 0; k < spuDetail.getPropertyOption().get(j).getPropertyOption().size(); k++) {

                    if (selectedStyle.get(i).getPropertyId().equals(spuDetail.getPropertyOption().get(j).getPropertyId())) {
                        if (selectedStyle.get(i).getOptionId().equals(spuDetail.getPropertyOption().get(j).getPropertyOption().get(k).getOptionId())) {

                            buff += "  " + spuDetail.getPropertyOption().get(j).getPropertyOption().get(k).getOptionName();
                        }
                    }
                }
            }
        }
        return buff;
    }

    /**
     * 每个组件的选项被点击时候调用的方法
     *
     * @param propertyIndex  propertyIndex
     * @param optionIndex    optionIndex
     * @param selectedOption selectedOption
     */
    @Override
    public void onOptionTagClick(int propertyIndex, int optionIndex, SkuStyle selectedOption) {
        // selectOption first fixes the selection and the option statuses; bindSkuData then
        // rebuilds the adapter and refreshes the SKU, price, stock and quantity from them.
        selectOption(propertyIndex, optionIndex);
        bindSkuData();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 加入购物车的结果回调
     */
    @Override
    public void onSuccess(HashMap result) {
        // Dismisses first, then maps the server's state code: 0 means added, 1 over the purchase
        // limit, 2 over stock, 3 taken off sale; any other code shows nothing.
        dismiss();
        switch ((Integer) result.get("state")) {
            case 0:
                ToastUtil.show("在购物车等你呦！");
                break;
            case 1:
                ToastUtil.show("超出商品限购数量！");
                break;
            case 2:
                ToastUtil.show("超出商品库存数量！");
                break;
            case 3:
                ToastUtil.show("商品已下架！");
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Shows the fixed collection-failure text, whatever msg says.
        ToastUtil.show("收藏失败");
    }

    @Override
    public void onSuccess(boolean success) {
        ToastUtil.show(success ? "收藏成功" : "收藏失败");
    }

    @Override
    public void dismiss() {
        // The listener runs after the window closes, and the receiver is unregistered here, so a
        // login that finishes after dismissal is not handled by this popup.
        super.dismiss();

        //界面消失时通过接口回调选中的style
        dismissListener.onPopWinDismiss(selectedStyles, selectedStyleText, selectedSku);

        if (receiverRegistered) {
            context.unregisterReceiver(loginReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Receives the final selection: the styles list, the text built by buildStyleText and the
     * matched SKU.
     */
    public interface OnPopWinDismissListener {
        void onPopWinDismiss(List<SkuStyle> selectedStyle, String selectedStyleDetails, Sku selectedSku);
    }

    /**
     * Completes the request that was waiting for login. After a broadcast whose login_status is
     * login_succeed, type powCollection adds the SPU to the collection and powAddCar adds the
     * current SKU and quantity to the cart. A failed or cancelled login is only logged.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(intent.getAction(), "receiver_popup_window")) {
                String loginStatusStr = intent.getStringExtra("login_status");
                if (loginStatusStr != null) {
                    if (TextUtils.equals(loginStatusStr, "login_succeed")) {
                        Log.d("MyPopupWindow", "onReceive: 登录成功");
                        switch (intent.getStringExtra("type")) {
                            case "powCollection": {
                                LeanCloudApi.addSpuToCollection(product.getSpuDetail().getId(), MyPopupWindow.this);
                            }
                            break;
                            case "powAddCar": {
                                LeanCloudApi.addSkuToShoppingCart(product.getSpuDetail().getId(), selectedSku.getId(),
                                        quantity, MyPopupWindow.this);
                            }
                            break;
                            default:
                                break;
                        }
                    } else if (TextUtils.equals(loginStatusStr, "login_failed")) {
                        Log.d("MyPopupWindow", "onReceive: 取消登录");
                    }
                }
            }
        }
    };

}
