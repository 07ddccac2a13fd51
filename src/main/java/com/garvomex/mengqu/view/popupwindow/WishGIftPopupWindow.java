/*
 * Shows a popup in which the user picks one option per product property, shows the price, stock
 * and image of the matching sku plus a delivery address, and on confirm sends the spu, sku and
 * address ids to LeanCloudApi.setMyWishGift. Construction inflates the views, repairs the
 * selection with resolveStyleSelection, marks every option's status with updateOptionStatuses,
 * then fills the views in refreshView. Each option tap repeats selectOption and refreshView, and
 * an address broadcast rewrites wishGift and refreshes. The selection list and the option statuses
 * inside spuDetail are changed in place, and dismiss reports the final selection and unregisters
 * the receiver.
 */
package com.garvomex.mengqu.view.popupwindow;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ShowSkuImageActivity;
import com.garvomex.mengqu.activity.my.address.AddressListActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.address.NewAddress;
import com.garvomex.mengqu.model.cart.StoreBean;
import com.garvomex.mengqu.model.enums.SpuPropertyOptionStatus;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.Property;
import com.garvomex.mengqu.model.spu.SpuDetail;
import com.garvomex.mengqu.model.usercenter.SetWishGift;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.MyListView;
import com.garvomex.mengqu.view.optionstyle.OptionTagListView;
import com.garvomex.mengqu.view.optionstyle.SpuPropertyListViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own option-tag listener, so the property adapter built in refreshView calls back
 * into onOptionTagClick and showMessage on this instance.
 */
public class WishGIftPopupWindow extends PopupWindow implements OptionTagListView.OnOptionTagClickListener {
    private View contentView;
    private TextView nameText;// 商品名
    private TextView priceText;// 价格
    private TextView originalPriceText;// 原价
    private TextView stockText;// 库存
    private TextView styleText;// 样式
    private ImageView skuImage;// sku图片
    private Button confirmButton;// 确定
    private Button cancelButton;// 取消

    private MyListView propertyListView;// sku属性列表
    private SpuPropertyListViewAdapter propertyAdapter;// sku属性列表适配器
    private ImageView closeImage;// 关闭
    private Context context;
    private int maxCount; // 最大可购买数量
    private List<Sku> skuList = new ArrayList<Sku>();
    /**
     * Replaced by the constructor with the caller's own list, not a copy, so every option change
     * made here is written straight into the list the caller holds; entry i is expected to belong
     * to property i of spuDetail.
     */
    private List<SkuStyle> selectedStyles = new ArrayList<SkuStyle>();
    private String selectedStyleText;
    private Sku selectedSku;
    /**
     * Guards the single unregisterReceiver call in dismiss; unregistering a receiver that is not
     * registered throws, so the flag must be cleared before a second dismiss can reach it.
     */
    private boolean receiverRegistered = false;
    private LinearLayout priceLayout;
    private RelativeLayout discountLayout;
    private LinearLayout containerLayout;
    private LinearLayout noAddressLayout;
    private LinearLayout addressLayout;
    private TextView addAddressText;
    private TextView receiverNameText;// 收件人名字
    private TextView phoneText;// 手机号
    private TextView addressText;// 地址

    private Product product;
    private int quantity = 1;
    private SpuDetail spuDetail;
    /**
     * Called from dismiss with the final selection, whether the popup closes by the close icon or
     * by either outcome of the confirm request.
     */
    private OnPopWinDismissListener dismissListener;
    /**
     * Carries the address shown in the popup and sent on confirm; the address broadcast overwrites
     * its address in place.
     */
    private SetWishGift wishGift;
    private List<StoreBean> storeBeans = new ArrayList<>();

    public interface OnPopWinDismissListener {
        void onPopWinDismiss(List<SkuStyle> selectedStyles, String selectedStyleText, Sku selectedSku);
    }

    /**
     * All lists and spuDetail must be set before initView runs, because initView resolves the
     * selection and builds the views from them at once.
     */
    public WishGIftPopupWindow(Context context, Product product, List<Sku> skuList, SpuDetail spuDetail, List<SkuStyle> selectedStyles, SetWishGift wishGift, OnPopWinDismissListener dismissListener) {
        super(context);
        this.context = context;
        this.dismissListener = dismissListener;
        this.selectedStyles = selectedStyles;
        this.product = product;
        this.skuList = skuList;
        this.spuDetail = spuDetail;
        this.wishGift = wishGift;
        initView(this.context);
        setupWindow();
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        // Sets the flag that dismiss later checks before unregistering addressReceiver, so the
        // flag is true from construction on.
        if (!receiverRegistered){
            IntentFilter intentFilter = new IntentFilter();
            receiverRegistered = true;
            intentFilter.addAction("receiver_popup_window");
        }
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        contentView = inflater.inflate(R.layout.pop_select_sku_layout, null);

        containerLayout = (LinearLayout) contentView.findViewById(R.id.container_layout);
        confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
        cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
        closeImage = (ImageView) contentView.findViewById(R.id.close_image);
        nameText = (TextView) contentView.findViewById(R.id.name_text);
        priceText = (TextView) contentView.findViewById(R.id.price_text);
        priceLayout = (LinearLayout) contentView.findViewById(R.id.price_layout);
        originalPriceText = (TextView) contentView.findViewById(R.id.original_price_text);
        discountLayout = (RelativeLayout) contentView.findViewById(R.id.discount_layout);
        styleText = (TextView) contentView.findViewById(R.id.product_style_text);
        stockText = (TextView) contentView.findViewById(R.id.stock_text);
        skuImage = (ImageView) contentView.findViewById(R.id.product_image_pop);
        propertyListView = (MyListView) contentView.findViewById(R.id.sku_list_view);
        noAddressLayout = (LinearLayout) contentView.findViewById(R.id.no_address_layout);
        addAddressText = (TextView) contentView.findViewById(R.id.add_address_text);
        addressLayout = (LinearLayout) contentView.findViewById(R.id.address_layout);
        receiverNameText = (TextView) contentView.findViewById(R.id.receiver_name_text);
        phoneText = (TextView) contentView.findViewById(R.id.phone_text);
        addressText = (TextView) contentView.findViewById(R.id.address_text);

        // Keeps the list rows themselves from taking focus, so taps reach the option tags inside
        // each row.
        propertyListView.setItemsCanFocus(false);
        // Starting at property 0, option 0 means that if the incoming selection matches no sku,
        // each property is re-picked from its first option that still leaves skus.
        resolveStyleSelection(skuList, spuDetail, selectedStyles, 0, 0);
        // Must run after the selection is repaired, since each option's status is judged against
        // the selected options of the properties before it.
        updateOptionStatuses(skuList, spuDetail, selectedStyles);
        refreshView();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_of_new_moment_success");
        intentFilter.addAction("receiver_discover_fragment");
        intentFilter.addAction("login_succeed");
        intentFilter.addAction("wish_gift_select_spu");
        intentFilter.addAction("wish_gift_select_address");
        // Five actions are registered, but onReceive acts only on wish_gift_select_address and
        // ignores the others; the receiver stays registered until dismiss.
        this.context.registerReceiver(addressReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private void setupWindow() {
        // 设置是否允许在外点击使其消失
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width with content height, plus the focusable setting, lets the popup take key
        // input and close on an outside touch.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.TimePopupWindow);
        closeImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops a tap that DoubleClick treats as a repeat, so one press sends at most one
                // request.
                if (!DoubleClick.isSingleClick()) {
                    return;
                }
                if (wishGift != null) {
                    KeyboardUtil.hideKeyboard(confirmButton);
                    // Sends the current spu id, the sku found by the last refreshView and the id
                    // of the address held in wishGift; the popup closes on success and on error
                    // alike.
                    LeanCloudApi.setMyWishGift(spuDetail.getId(), selectedSku.getId(), wishGift.getAddressDto().getId(), new LeanCloudApi.OnsetMyWishGiftListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            dismiss();
                            ToastUtil.show("心愿礼物设置好了");
                        }

                        @Override
                        public void onError(AVException e) {
                            dismiss();
                            // An error code of 600 shows the exception's message, and any other
                            // code shows its localized message.
                            if (e.getCode() == 600) {
                                ToastUtil.show(e.getMessage());
                            } else {
                                ToastUtil.show(e.getLocalizedMessage());
                            }
                        }
                    });
                } else {
                    ToastUtil.show("请先添加地址");
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void refreshView() {
        // With no wishGift both address layouts keep their layout state; with one, isAddressCode
        // chooses between the filled address block and the add-address prompt.
        if (wishGift != null){
            if (wishGift.isAddressCode()){
                addressLayout.setVisibility(View.VISIBLE);
                noAddressLayout.setVisibility(View.GONE);
                receiverNameText.setText(wishGift.getAddressDto().getReceiverName());
                phoneText.setText(wishGift.getAddressDto().getPhoneNumber());
                addressText.setText(wishGift.getAddressDto().getAddressProvince() + wishGift.getAddressDto().getAddressCity() + wishGift.getAddressDto().getAddressDistrict() + wishGift.getAddressDto().getAddressDetail());
                addressLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both address views open the address list with whereGo set to 4; the
                        // chosen address comes back through the wish_gift_select_address broadcast
                        // handled by addressReceiver.
                        Intent intent = new Intent(context, AddressListActivity.class);
                        intent.putExtra("whereGo", "4");
                        context.startActivity(intent);
                    }
                });
            } else {
                addressLayout.setVisibility(View.GONE);
                noAddressLayout.setVisibility(View.VISIBLE);
                addAddressText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AddressListActivity.class);
                        intent.putExtra("whereGo","4");
                        context.startActivity(intent);
                    }
                });
            }
        }
        containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bgColorMain));
        // The adapter is rebuilt on every refresh from the same property objects whose statuses
        // updateOptionStatuses has just set, so the tags show the latest SELECTED, NORMAL,
        // SOLD_OUT or NONE state.
        List<Property> propertyList = spuDetail.getPropertyOption();
        propertyAdapter = new SpuPropertyListViewAdapter(context, propertyList, this);
        propertyListView.setAdapter(propertyAdapter);
        // Built only from the option names of the current selection, for the style label and for
        // the dismiss listener.
        selectedStyleText = buildStyleText(spuDetail, selectedStyles);
        selectedSku = findMatchingSku(skuList, selectedStyles);
        // Takes the smaller of the purchase limit and the stock: a limit of 5 with stock 3 gives
        // 3. requireNonNull throws if findMatchingSku returned null because no sku fits the
        // selection.
        maxCount = Objects.requireNonNull(selectedSku).getLimitCount() > selectedSku.getStockCount() ? selectedSku.getStockCount() : selectedSku.getLimitCount();

        // The placeholder shows while the sku image loads and also replaces it if loading fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.place_holder_img).error(R.mipmap.place_holder_img);
        Glide.with(context).load(selectedSku.getMainImageUrl()).apply(options).into(skuImage);

        nameText.setText(product.getSpuDetail().getName());
        // A discounted sku shows its discount price as the main price and its normal price in the
        // discount layout; otherwise only the normal price shows and that layout is hidden.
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

        skuImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads selectedSku when tapped, so it opens the image of the sku chosen by the
                // most recent refresh.
                ShowSkuImageActivity.start(context, selectedSku.getMainImageUrl());

            }
        });
    }

    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads a NewAddress from the bundle extra and copies both it and its address flag
            // into wishGift before refreshView redraws the address block.
            if (intent.getAction().equals("wish_gift_select_address")){
                Bundle bundle = intent.getBundleExtra("wish_gift_select_address_bundle");
                NewAddress addressDto = (NewAddress) bundle.getSerializable("wish_gift_select_address_data");
                wishGift.setAddressDto(addressDto);
                wishGift.setAddressCode(addressDto.isAddressCode());
                refreshView();
            }
        }
    };



    /**
     * Looks up the clicked property and option by index, writes the option into the matching
     * selection entry, then repairs the selection and recomputes statuses; refreshView must follow
     * to show the result.
     */
    private void selectOption(int selectedPropertyIndex, int selectedOptionIndex) {
        String propertyId = spuDetail.getPropertyOption().get(selectedPropertyIndex).getPropertyId();
        String optionId = spuDetail.getPropertyOption().get(selectedPropertyIndex).getPropertyOption().get(selectedOptionIndex).getOptionId();
        for (int i = 0; i < selectedStyles.size(); i++) {
            if (selectedStyles.get(i).getPropertyId().equals(propertyId)) {
                selectedStyles.get(i).setOptionId(optionId);
            }
        }
        // Passing the clicked indexes makes the repair try the clicked option first, so it is kept
        // whenever any sku carries it.
        resolveStyleSelection(skuList, spuDetail, selectedStyles, selectedPropertyIndex, selectedOptionIndex);
        updateOptionStatuses(skuList, spuDetail, selectedStyles);
    }

    /**
     * Starts from a copy of all skus and narrows it once per selected style; an empty selection
     * returns every sku and the input list is left unchanged.
     */
    private static List<Sku> filterSkus(List<Sku> skuList, List<SkuStyle> selectedStyles) {
        List<Sku> resultSkuList = new ArrayList<Sku>();
        for (int j = 0; j < skuList.size(); j++) {
            resultSkuList.add(skuList.get(j));
        }
        for (int k = 0; k < selectedStyles.size(); k++) {
            String propertyId = selectedStyles.get(k).getPropertyId();
            String optionId = selectedStyles.get(k).getOptionId();
            resultSkuList = filterSkusByOption(propertyId, optionId, resultSkuList);
        }
        return resultSkuList;
    }

    // When no sku matches the current selection, pick for each property from the given index on
    // the first option (starting at the given option index) that still leaves matching skus.
    public static void resolveStyleSelection(List<Sku> skuList, SpuDetail spuDetail,
                                             List<SkuStyle> selectedStyles, int selectedPropertyIndex, int selectedOptionIndex) {
        int propertyIdIndex = selectedPropertyIndex;
        int optionIdIndex = selectedOptionIndex;
        // If the current selection still matches at least one sku, nothing is changed.
        List<Sku> resultSkuList = filterSkus(skuList, selectedStyles);
        if (resultSkuList.size() == 0) {

            // The repair narrows a fresh copy of all skus, so the selections of properties before
            // the start index are neither changed nor used as a filter.
            List<Sku> tempSkuList = new ArrayList<Sku>();
            for (int j = 0; j < skuList.size(); j++) {
                tempSkuList.add(skuList.get(j));
            }
            for (int i = propertyIdIndex; i < spuDetail.getPropertyOption().size(); i++) {

                // Stays false when no option of the property leaves skus; that property's
                // selection is then left as it was and the sku list is not narrowed.
                boolean isMultipleOptionBreak = false;
                // Only the starting property is searched from optionIdIndex; later properties are
                // searched from option 0. For example, a start of (0, 1) searches property 0 from
                // option 1 and property 1 from option 0.
                for (int k = optionIdIndex; k < spuDetail.getPropertyOption().get(i).getPropertyOption().size(); k++) {
                    String propertyId = spuDetail.getPropertyOption().get(i).getPropertyId();
                    String optionId = spuDetail.getPropertyOption().get(i).getPropertyOption().get(k).getOptionId();
                    // Example: with skus red-M and blue-M and the selection blue-S after blue
                    // (property 0, option 1) is clicked, blue leaves blue-M and is kept; for size,
                    // S leaves nothing and M leaves blue-M, so the selection becomes blue-M.
                    resultSkuList = filterSkusByOption(propertyId, optionId, tempSkuList);

                    if (resultSkuList.size() > 0) {
                        isMultipleOptionBreak = true;
                        // Replaces the entry at the property's index, which assumes the selection
                        // list is ordered like spuDetail's properties.
                        selectedStyles.set(i, new SkuStyle(propertyId, optionId));
                        break;
                    }
                }
                // Later properties are searched only among skus that fit the options picked so
                // far, so the picks stay consistent with each other.
                if (isMultipleOptionBreak) {
                    tempSkuList = resultSkuList;
                }
                optionIdIndex = 0;
            }
        }

    }

    /**
     * Returns the first sku whose styles contradict none of the selected options, or null when
     * there is none; an empty selection returns the first sku.
     */
    public static Sku findMatchingSku(List<Sku> skuList, List<SkuStyle> selectedStyles) {
        Sku resultSku = null;
        for (int i = 0; i < skuList.size(); i++) {
            Boolean isSkuFound = true;
            String tempPropertyId = "";
            String tempoptionId = "";
            for (int j = 0; j < selectedStyles.size(); j++) {
                tempPropertyId = selectedStyles.get(j).getPropertyId();
                tempoptionId = selectedStyles.get(j).getOptionId();
                for (int k = 0; k < skuList.get(i).getStyle().size(); k++) {
                    String tempSelectedPropertyId = skuList.get(i).getStyle().get(k).getPropertyId();
                    String tempSelectedoptionId = skuList.get(i).getStyle().get(k).getOptionId();
                    // A sku is rejected only when it has the same property with a different
                    // option; a sku with no entry for a selected property still counts as a match,
                    // so selection red accepts a sku with only a size entry.
                    if (tempPropertyId.equals(tempSelectedPropertyId) && !tempoptionId.equals(tempSelectedoptionId)) {
                        isSkuFound = false;
                        break;
                    } else {
                        continue;
                    }
                }
                if (!isSkuFound) {
                    break;
                }
            }
            if (isSkuFound) {
                resultSku = skuList.get(i);
                break;
            }
        }
        return resultSku;
    }

    /**
     * Sets a status on every option of every property, judging property i only by the skus that
     * fit the selections of properties 0 to i-1.
     */
    public static void updateOptionStatuses(List<Sku> skuList, SpuDetail spuDetail, List<SkuStyle> selectedStyles) {
        List<Sku> tempSkuList = new ArrayList<Sku>();
        for (int j = 0; j < skuList.size(); j++) {
            tempSkuList.add(skuList.get(j));
        }
        for (int i = 0; i < spuDetail.getPropertyOption().size(); i++) {
            for (int k = 0; k < spuDetail.getPropertyOption().get(i).getPropertyOption().size(); k++) {
                String propertyId = spuDetail.getPropertyOption().get(i).getPropertyId();
                String optionId = spuDetail.getPropertyOption().get(i).getPropertyOption().get(k).getOptionId();
                // An option that no remaining sku carries becomes NONE; otherwise the selected
                // option is SELECTED whatever its stock, and any other option is NORMAL or
                // SOLD_OUT by its summed stock.
                if (hasOptionInSkus(propertyId, optionId, tempSkuList)) {
                    if (optionId.equals(selectedStyles.get(i).getOptionId())) {
                        spuDetail.getPropertyOption().get(i).getPropertyOption().get(k).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.SELECTED);
                    } else {
                        if (!isOptionSoldOut(propertyId, optionId, tempSkuList)) {
                            spuDetail.getPropertyOption().get(i).getPropertyOption().get(k).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.NORMAL);
                        } else {
                            spuDetail.getPropertyOption().get(i).getPropertyOption().get(k).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.SOLD_OUT);
                        }
                    }
                } else {
                    spuDetail.getPropertyOption().get(i).getPropertyOption().get(k).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.NONE);
                }
            }
            // Narrows the sku list by this property's selected option before moving on; for
            // example, once red is selected, sizes are judged only against red skus.
            tempSkuList = filterSkusByOption(spuDetail.getPropertyOption().get(i).getPropertyId(), selectedStyles.get(i).getOptionId(), tempSkuList);
        }
    }

    /**
     * Sums the stock of every sku carrying the option: a total of 0 or less is sold out, which
     * also holds when no sku carries it.
     */
    private static boolean isOptionSoldOut(String propertyId, String optionId, List<Sku> skuList) {
        boolean result = false;
        List<Sku> tempSkuList = filterSkusByOption(propertyId, optionId, skuList);
        int total = 0;
        for (int i = 0; i < tempSkuList.size(); i++) {
            total += tempSkuList.get(i).getStockCount();
        }
        if (total > 0) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Stops at the first sku style entry with both the property id and the option id.
     */
    private static boolean hasOptionInSkus(String propertyId, String optionId, List<Sku> skuList) {
        boolean result = false;
        for (int i = 0; i < skuList.size(); i++) {
            Sku sku = skuList.get(i);
            for (int j = 0; j < sku.getStyle().size(); j++) {
                if (sku.getStyle().get(j).getPropertyId().equals(propertyId)
                        && sku.getStyle().get(j).getOptionId().equals(optionId)) {
                    result = true;
                    break;
                }
            }
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns a new list of skus having a style entry with both ids; the input list is not
     * changed.
     */
    private static List<Sku> filterSkusByOption(String propertyId, String optionId, List<Sku> skuList) {
        List<Sku> resultSkuList = new ArrayList<Sku>();
        for (int i = 0; i < skuList.size(); i++) {
            Sku sku = skuList.get(i);
            for (int j = 0; j < sku.getStyle().size(); j++) {
                String tempPropertyId = sku.getStyle().get(j).getPropertyId();
                String tempoptionId = sku.getStyle().get(j).getOptionId();
                // Adds the sku once per matching entry, so a sku listing the same property and
                // option twice appears twice.
                if (tempPropertyId.equals(propertyId) && tempoptionId.equals(optionId)) {
                    resultSkuList.add(sku);
                }
            }
        }
        return resultSkuList;
    }

    /**
     * Goes through the selection in its own order and prefixes each option name with two spaces,
     * so red and M give "  Red  M"; an empty selection gives an empty string.
     */
    public static String buildStyleText(SpuDetail spuDetail, List<SkuStyle> selectedStyles) {
        String resultString = "";
        for (int j = 0; j < selectedStyles.size(); j++) {
            for (int i = 0; i < spuDetail.getPropertyOption().size(); i++) {
                for (int k = 0; k < spuDetail.getPropertyOption().get(i).getPropertyOption().size(); k++) {
                    if (selectedStyles.get(j).getPropertyId().equals(spuDetail.getPropertyOption().get(i).getPropertyId())
                            && selectedStyles.get(j).getOptionId().equals(spuDetail.getPropertyOption().get(i).getPropertyOption().get(k).getOptionId())) {
                        resultString += "  " + spuDetail.getPropertyOption().get(i).getPropertyOption().get(k).getOptionName();
                    }
                }
            }
        }
        return resultString;
    }

    /**
     * Applies the tapped option and redraws, so price, stock, image, style text and option
     * statuses follow the new selection.
     */
    @Override
    public void onOptionTagClick(int selectedPropertyIndex, int selectedOptionIndex, SkuStyle selectedStyle) {
        selectOption(selectedPropertyIndex, selectedOptionIndex);
        refreshView();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * The listener gets the selection after the window closes; the receiver is unregistered at
     * most once because the flag is cleared first.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dismissListener.onPopWinDismiss(selectedStyles, selectedStyleText, selectedSku);
        if (receiverRegistered){
            receiverRegistered = false;
            context.unregisterReceiver(addressReceiver);
        }
    }
}
