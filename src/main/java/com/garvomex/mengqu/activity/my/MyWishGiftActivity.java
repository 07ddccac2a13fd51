/*
 * Shows a user's wish-gift list and receiving address, and lets the user choose a new wish gift or
 * change the address. On creation it loads the list for the "user_id" extra. The load callback and
 * the update callback both refill the same list and switch between the address panel and the
 * no-address panel. Choosing a gift goes through the search screen, which answers with a
 * broadcast. The chosen product is then fetched and shown in a style popup, and dismissing the
 * popup reloads the list. A chosen address comes back through onActivityResult and is sent to the
 * server when the activity restarts.
 */
package com.garvomex.mengqu.activity.my;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.SearchActivity;
import com.garvomex.mengqu.activity.my.address.AddressListActivity;
import com.garvomex.mengqu.adapter.my.usercenter.MyWishGiftActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.spu.Option;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.Property;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.usercenter.SetWishGift;
import com.garvomex.mengqu.model.usercenter.WishGift;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.popupwindow.WishGIftPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyWishGiftActivity extends AppCompatActivity implements LeanCloudApi.OnGetUserGiftListDataListener, LeanCloudApi.OnUpdateUserGiftListDataListener, WishGIftPopupWindow.OnPopWinDismissListener {

    /**
     * The simple class name serves as the analytics page label for the start and end calls in
     * onResume and onPause.
     */
    private final String pageName = getClass().getSimpleName();
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    ImageView myWishGiftActivitySetWish; //设置心愿礼物
    RecyclerView myWishGiftActivityRecyclerView;
    TextView myWishGiftActivityAddAddress;
    LinearLayout myWishGiftActivityNoAddressLinearLayout;
    TextView myWishGiftActivityAddressTv;
    LinearLayout myWishGiftActivityAddressLinearLayout;
    TextView myWishGiftActivityAddressUserName;
    TextView myWishGiftActivityAddressPhoneNumber;
    /**
     * The adapter holds this same list instance, so results clear and refill it in place rather
     * than replacing it.
     */
    private List<WishGift> wishGifts = new ArrayList<>();
    private MyWishGiftActivityAdapter adapter;
    /**
     * Holds the last server result. It stays null until the first load succeeds, and until then
     * setting a wish is refused.
     */
    private SetWishGift setWishGift;
    /**
     * Holds the address id returned by the address list. It is null until a result with code 1
     * arrives and is never cleared afterwards, so every later restart sends it as an update.
     */
    private String receiverAddressId;
    private WishGIftPopupWindow wishGiftPopupWindow;
    private List<SkuStyle> skuStyles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wish_gift);
        ButterKnife.inject(this);
        // The receiver is registered here and unregistered in onDestroy, so it keeps listening
        // while the search screen is on top.
        registerSpuReceiver();
        initViews();
        loadWishGifts();
    }

    private void loadWishGifts() {
        // The 0 and 1 are passed through unchanged, and the result arrives in onSuccess or
        // onError.
        LeanCloudApi.getUserGiftList(getIntent().getStringExtra("user_id"), 0, 1, this);
    }


    private void registerSpuReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_new_moment_select_spu");
        // Passing the app's broadcast permission means only senders holding that permission reach
        // this receiver.
        registerReceiver(spuSelectReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    //选择礼物SPU的广播接收器
    private BroadcastReceiver spuSelectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("receiver_new_moment_select_spu".equals(intent.getAction())) {
                Object extra;
                // Reading a serializable extra unparcels it and can throw at runtime. A failed
                // read, a missing bundle, or an extra that is not a SpuBrief each drop the
                // broadcast silently.
                try {
                    Bundle bundle = intent.getBundleExtra("ugc_new_moment_bundle_spu");
                    if (bundle == null) {
                        return;
                    }
                    extra = bundle.getSerializable("ugc_new_moment_spu");
                } catch (RuntimeException e) {
                    return;
                }
                if (!(extra instanceof SpuBrief)) {
                    return;
                }
                SpuBrief brief = (SpuBrief) extra;
                // Only the SPU id is sent. The full product comes back asynchronously and is
                // passed to this activity's success or failure method.
                LeanCloudApi.getWishGiftSkuStyle(brief.getSpuId(), new LeanCloudApi.OnGetWishGiftSkuStyleListener() {
                    @Override
                    public void onSuccess(Product product) {
                        onGetWishGiftSkuStyleSuccess(product);
                    }

                    @Override
                    public void onError(AVException e) {
                        onGetWishGiftSkuStyleFailure(e);
                    }
                });
            }
        }
    };


    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "设置心愿礼物");
        // Vertical scrolling is switched off on the layout manager, so the list itself does not
        // scroll by touch.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myWishGiftActivityRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyWishGiftActivityAdapter(this, wishGifts, 1, "");
        myWishGiftActivityRecyclerView.setAdapter(adapter);

    }

    /**
     * Handles the three views bound with click listeners. Any other id falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.myWishGiftActivitySetWish:
                // A wish can only be set once a loaded result reports an address. Before the first
                // load, or without an address, a toast asks for the address instead.
                if (setWishGift != null && setWishGift.isAddressCode()) {
                    SearchActivity.startFromNewMoment(this);
                } else {
                    ToastUtil.showToast("请先设置地址哦");
                }
                break;
            case R.id.myWishGiftActivityAddressLinearLayout:
                // Request code 222 here and 221 from the add-address text both land in
                // onActivityResult. That method ignores the request code and only checks the
                // result code.
                intent = new Intent(MyWishGiftActivity.this, AddressListActivity.class);
                intent.putExtra("whereGo", "2");
                startActivityForResult(intent, 222);
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from another screen. If an address id was chosen, the list
        // is updated with it and the update response refreshes the screen; otherwise the list is
        // simply reloaded. For example, picking an address returns result code 1, which stores the
        // id, and the next restart calls updateUserGiftList with it.
        if (receiverAddressId != null && !receiverAddressId.equals("")) {
            LeanCloudApi.updateUserGiftList(getIntent().getStringExtra("user_id"), 1, receiverAddressId, this);
        } else {
            LeanCloudApi.getUserGiftList(getIntent().getStringExtra("user_id"), 0, 1, this);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(SetWishGift setWishGift) {
        JsonUtil.toJson(setWishGift);
        this.setWishGift = setWishGift;
        // Clearing and refilling in place keeps the adapter's list reference valid before it is
        // notified.
        wishGifts.clear();
        wishGifts.addAll(setWishGift.getGiftDtoList());
        adapter.notifyDataSetChanged();
        // isAddressCode picks the panel. When it is true, the address object supplies the name,
        // the phone, and the full address, which joins province, city, district and detail with no
        // separator.
        if (setWishGift.isAddressCode()) {
            myWishGiftActivityAddressLinearLayout.setVisibility(View.VISIBLE);
            myWishGiftActivityNoAddressLinearLayout.setVisibility(View.GONE);
            myWishGiftActivityAddressUserName.setText(setWishGift.getAddressDto().getReceiverName());
            myWishGiftActivityAddressPhoneNumber.setText(setWishGift.getAddressDto().getPhoneNumber());
            myWishGiftActivityAddressTv.setText(setWishGift.getAddressDto().getAddressProvince() +
                    setWishGift.getAddressDto().getAddressCity() + setWishGift.getAddressDto().getAddressDistrict() +
                    setWishGift.getAddressDto().getAddressDetail());

        } else {
            myWishGiftActivityAddressLinearLayout.setVisibility(View.GONE);
            myWishGiftActivityNoAddressLinearLayout.setVisibility(View.VISIBLE);
            // The add-address listener is set again on each no-address result, replacing the
            // previous listener.
            myWishGiftActivityAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyWishGiftActivity.this, AddressListActivity.class);
                    intent.putExtra("whereGo", "2");
                    startActivityForResult(intent, 221);
                }
            });
        }
    }

    @Override
    public void onError(AVException e) {
        // Error code 600 shows the exception's message; any other code shows its localized
        // message.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast(e.getLocalizedMessage());
        }
    }


    @SuppressLint("SetTextI18n")
    public void onUpdateUserGiftListSuccess(SetWishGift setWishGift) {
        JsonUtil.toJson(setWishGift);
        this.setWishGift = setWishGift;
        wishGifts.clear();
        wishGifts.addAll(setWishGift.getGiftDtoList());
        adapter.notifyDataSetChanged();
        if (setWishGift.isAddressCode()) {
            myWishGiftActivityAddressLinearLayout.setVisibility(View.VISIBLE);
            myWishGiftActivityNoAddressLinearLayout.setVisibility(View.GONE);
            myWishGiftActivityAddressUserName.setText(setWishGift.getAddressDto().getReceiverName());
            myWishGiftActivityAddressPhoneNumber.setText(setWishGift.getAddressDto().getPhoneNumber());
            myWishGiftActivityAddressTv.setText(setWishGift.getAddressDto().getAddressProvince() +
                    setWishGift.getAddressDto().getAddressCity() + setWishGift.getAddressDto().getAddressDistrict() +
                    setWishGift.getAddressDto().getAddressDetail());

        } else {
            myWishGiftActivityAddressLinearLayout.setVisibility(View.GONE);
            myWishGiftActivityNoAddressLinearLayout.setVisibility(View.VISIBLE);
            myWishGiftActivityAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyWishGiftActivity.this, AddressListActivity.class);
                    intent.putExtra("whereGo", "2");
                    startActivityForResult(intent, 221);
                }
            });
        }
    }

    public void onUpdateUserGiftListFailure(AVException e) {
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast(e.getLocalizedMessage());
        }
    }

    //收货地址返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carries a chosen id. Any other result code, including a cancel,
        // leaves the previous id in place.
        switch (resultCode) {
            case 1:
                receiverAddressId = data.getStringExtra("receiverAddressId");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(spuSelectReceiver);
    }

    public void onGetWishGiftSkuStyleSuccess(Product product) {
        JsonUtil.toJson(product);
        skuStyles = new ArrayList<>();
        // Builds a default style for each property by choosing its first option, so each property
        // needs at least one option. For example, colour with red and blue plus size with S and M
        // gives the styles (colour, red) and (size, S).
        for (int i = 0; i < product.getSpuDetail().getPropertyOption().size(); i++) {
            String propertyId = product.getSpuDetail().getPropertyOption().get(i).getPropertyId();
            String optionId = product.getSpuDetail().getPropertyOption().get(i).getPropertyOption().get(0).getOptionId();
            SkuStyle style = new SkuStyle(propertyId, optionId);
            skuStyles.add(style);
        }
        // The activity is passed as the popup's own dismiss listener, so onPopWinDismiss reloads
        // the list.
        wishGiftPopupWindow = new WishGIftPopupWindow(this, product, product.getSkuList(), product.getSpuDetail(), skuStyles, null, this);
        wishGiftPopupWindow.showAtLocation(myWishGiftActivityRecyclerView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window behind the popup to 40% opacity. The dismiss listener below sets it back
        // to fully opaque.
        lp.alpha = 0.40f;
        getWindow().setAttributes(lp);
        //添加pop窗口关闭事件，设置屏幕透明度恢复
        wishGiftPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    public void onGetWishGiftSkuStyleFailure(AVException e) {
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast(e.getLocalizedMessage());
        }
    }


    @Override
    public void onPopWinDismiss(List<SkuStyle> skuStyles, String selectedStyleText, final Sku sku) {
        // The chosen style, text and SKU are not read here; the list is just reloaded from the
        // server.
        loadWishGifts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause with the same pageName, so each start has a
        // matching end.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }
}
