/*
 * Shows the user's receiver addresses and lets them edit one, delete it, make it the default,
 * return it to the caller, or attach it to a wish. onCreate binds the views, builds the adapter
 * over the shared addressList, loads the list and then registers the adapter's item callbacks;
 * onRestart reloads it. Every server result (list, delete, set default) clears and refills that
 * same list object and notifies the adapter, because the adapter was built around it. Item
 * callbacks read addressList by position, so positions must match what the adapter last showed.
 */
package com.garvomex.mengqu.activity.my.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.address.AddressRecyclerViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.address.Address;
import com.garvomex.mengqu.model.address.NewAddress;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing this callback lets loadAddressList pass this to getReceiverAddressList, so list
 * results land in onSuccess and onError below.
 */
public class AddressListActivity extends AppCompatActivity implements LeanCloudApi.OnGetReceiverAddressList {

    // Bound by AddressListActivity$$ViewInjector
    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout rlTitleLayout;
    LinearLayout mLlAddressLayout;
    LinearLayout mLlNoNetworkLayout;
    Button addNewAddressButton;
    TextView titleBarRightText;
    RecyclerView addressListLv;
    LinearLayout addressListActivityNoAddress;
    ImageView addressListActivityAddressIconImage;

    /**
     * Used as the page name for the paired MobclickAgent page start and end calls in onResume and
     * onPause.
     */
    private final String className = getClass().getName();
    private AddressRecyclerViewAdapter adapter;
    /**
     * Handed to the adapter in initViews and never reassigned; replacing the object instead of
     * refilling it would leave the adapter showing the old list.
     */
    private List<Address> addressList = new ArrayList<>();
    /**
     * Written only by the short item click, just before it is sent back as the result.
     */
    private String selectedAddressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject, which looks views up in it;
        // initViews must run before setListeners because it creates the adapter that setListeners
        // registers callbacks on.
        setContentView(R.layout.activity_address_list);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        initViews();
        loadAddressList();
        setListeners();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from AddNewAddressActivity after adding or editing comes through onRestart, so
        // reloading here shows the changed list.
        loadAddressList();
    }

    /**
     * Without network only the retry layout shows, and tapping it calls this again. With network
     * the list comes back in onSuccess.
     */
    private void loadAddressList() {
        if (NetworkUtil.isNetworkAvailable(this)){
            mLlNoNetworkLayout.setVisibility(View.GONE);
            mLlAddressLayout.setVisibility(View.VISIBLE);
            LeanCloudApi.getReceiverAddressList(this);
        }else{
            mLlNoNetworkLayout.setVisibility(View.VISIBLE);
            mLlAddressLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        //titleBar
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, titleBarImageView, titleBarCenterText, "地址列表");

        //地址列表
        addressListLv.setBackgroundColor(getResources().getColor(R.color.bg_color));
        addressListLv.setLayoutManager(new LinearLayoutManager(this));
        // The whereGo extra goes straight to the adapter and is null when the caller did not set
        // it.
        adapter = new AddressRecyclerViewAdapter(this, addressList, getIntent().getStringExtra("whereGo"));
        addressListLv.setAdapter(adapter);

    }

    private void setListeners() {

        //设置item中ImageView的点击事件
        adapter.setItemIvClickListener(new AddressRecyclerViewAdapter.OnItemIvClickListener() {
            @Override
            public void onItemIvClick(int i) {
                Intent intent = new Intent(AddressListActivity.this, AddNewAddressActivity.class);
                intent.putExtra("name", addressList.get(i).getReceiverName());
                intent.putExtra("phone", addressList.get(i).getReceiverPhoneNumber());
                intent.putExtra("diZhi", addressList.get(i).getProvince().getName() + "  " + addressList.get(i).getCity().getName() + "  " +
                        addressList.get(i).getDistrict().getName());
                intent.putExtra("moreDiZhi", addressList.get(i).getAddressDetail());
                intent.putExtra("style", "old");
                intent.putExtra("id", addressList.get(i).getReceiverAddressId());
                intent.putExtra("provinceId", addressList.get(i).getProvince().getId());
                intent.putExtra("cityId", addressList.get(i).getCity().getId());
                intent.putExtra("districtId", addressList.get(i).getDistrict().getId());
                startActivity(intent);
            }
        });

        //设置Item的长点击事件
        adapter.setItemLongClickListener(new AddressRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int i) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(AddressListActivity.this);
                //加载自定义的布局
                View view = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.custom_alert_dialog, null);
                //删除地址时候的提示对话框
                builder.setTitle("提示").setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LeanCloudApi.deleteReceiverAddress(addressList.get(i).getReceiverAddressId(), new LeanCloudApi.OnDeleteReceiverAddress() {
                            @Override
                            public void onSuccess(List<Address> addresses) {
                                onDeleteReceiverAddressSuccess(addresses);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                onDeleteReceiverAddressFailed(errorMsg);
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.setCancelable(true);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // Returns the tapped address id under "receiverAddressId" with result code 1 and closes,
        // so the caller reads that extra from its activity result.
        adapter.setItemShortClickListener(new AddressRecyclerViewAdapter.OnItemShortClickListener() {
            @Override
            public void onItemShortClick(int i) {
                Intent intent = new Intent();
                selectedAddressId = addressList.get(i).getReceiverAddressId();
                intent.putExtra("receiverAddressId", selectedAddressId);
                AddressListActivity.this.setResult(1, intent);
                AddressListActivity.this.finish();
            }
        });

        // Copies the tapped address into a NewAddress, sends it by broadcast with action
        // "wish_gift_select_address" inside a bundle, then closes; only a receiver registered for
        // that action gets it.
        adapter.setNewUpdateWishClickListener(new AddressRecyclerViewAdapter.OnNewUpdateWishAddressItemShortClickListener() {
            @Override
            public void onNewWishAddressClick(int i) {
                Intent intent=new Intent("wish_gift_select_address");
                Bundle bundle=new Bundle();
                NewAddress address=new NewAddress();
                address.setAddressCode(true);
                address.setId(addressList.get(i).getReceiverAddressId());
                address.setReceiverName(addressList.get(i).getReceiverName());
                address.setPhoneNumber(addressList.get(i).getReceiverPhoneNumber());
                address.setAddressProvince(addressList.get(i).getProvince().getName());
                address.setAddressCity(addressList.get(i).getCity().getName());
                address.setAddressDistrict(addressList.get(i).getDistrict().getName());
                address.setAddressDetail(addressList.get(i).getAddressDetail());
                bundle.putSerializable("wish_gift_select_address_data",address);
                intent.putExtra("wish_gift_select_address_bundle",bundle);
                sendBroadcast(intent);
                finish();
            }
        });
        adapter.setUpdateWishClickListener(new AddressRecyclerViewAdapter.OnUpdateWishAddressItemShortClickListener() {
            @Override
            public void onUpdateWishAddressClick(int i) {
                String wishId = getIntent().getStringExtra("wishId");
                // The update request is sent only when DoubleClick.isValidClick() returns true.
                // The screen closes only on success, so after an error the list stays open and the
                // toast shows the message.
                if (DoubleClick.isValidClick()) {
                    LeanCloudApi.updateWishGiftAddress(wishId, addressList.get(i).getReceiverAddressId(), new LeanCloudApi.OnUpdateWishGiftAddress() {
                        @Override
                        public void onError(String s) {
                            ToastUtil.showToast(s);
                        }

                        @Override
                        public void onSuccess(boolean b) {
                            ToastUtil.showToast("修改心愿地址成功");
                            AddressListActivity.this.finish();
                        }
                    });
                }
            }
        });

        // On success the returned list replaces addressList; failures go to
        // onSetReceiverAddressPriorityFailed.
        adapter.setSetDefaultClickListener(new AddressRecyclerViewAdapter.onItemSetDefaultClickListener() {
            @Override
            public void onSetDefaultClick(int i) {
                LeanCloudApi.setReceiverAddressPriority(addressList.get(i).getReceiverAddressId(), new LeanCloudApi.OnSetReceiverAddressPriority() {
                    @Override
                    public void onSuccess(List<Address> addresses) {
                        onSetReceiverAddressPrioritySuccess(addresses);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        onSetReceiverAddressPriorityFailed(errorMsg);
                    }
                });
            }
        });
    }


    /**
     * Handles the three clickable views bound by the injector, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_image_view:
                // With no addresses the caller gets result 1 and an empty receiverAddressId; with
                // addresses the screen closes without setting a result.
                if(addressList.size() == 0){
                    Intent intent = new Intent();
                    intent.putExtra("receiverAddressId","");
                    setResult(1,intent);
                    AddressListActivity.this.finish();
                }else
                    AddressListActivity.this.finish();
                break;
            case R.id.add_new_address_button:
                // The new address is picked up by the reload in onRestart when this screen comes
                // back.
                Intent intent = new Intent(AddressListActivity.this, AddNewAddressActivity.class);
                intent.putExtra("style", "new");
                startActivity(intent);
                break;
            case R.id.ll_no_network_layout:
                loadAddressList();
                break;
        }
    }


    /**
     * List errors are ignored; the layouts stay as loadAddressList set them.
     */
    @Override
    public void onError(String errorInfo) {

    }

    /**
     * Replaces the list in place and switches between the empty state and the icon image; e.g. 0
     * addresses shows addressListActivityNoAddress and hides the icon, 3 addresses does the
     * reverse.
     */
    @Override
    public void onSuccess(List<Address> addresses) {
        addressList.clear();
        addressList.addAll(addresses);
        adapter.notifyDataSetChanged();
        if (addresses.size() == 0) {
            addressListActivityNoAddress.setVisibility(View.VISIBLE);
            addressListActivityAddressIconImage.setVisibility(View.GONE);
        } else {
            addressListActivityNoAddress.setVisibility(View.GONE);
            addressListActivityAddressIconImage.setVisibility(View.VISIBLE);
        }
    }

    public void onDeleteReceiverAddressFailed(String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }

    /**
     * Only the empty case changes visibility here: deleting the last address shows the empty
     * state, otherwise the views keep their current visibility.
     */
    public void onDeleteReceiverAddressSuccess(List<Address> addresses) {
        addressList.clear();
        addressList.addAll(addresses);
        adapter.notifyDataSetChanged();

        if (addresses.size() == 0) {
            addressListActivityNoAddress.setVisibility(View.VISIBLE);
            addressListActivityAddressIconImage.setVisibility(View.GONE);
        }
    }

    /**
     * A failed default change shows nothing and leaves the list unchanged.
     */
    public void onSetReceiverAddressPriorityFailed(String errorInfo) {

    }

    /**
     * Unlike onSuccess, this does not touch the empty-state views, since the returned list only
     * reorders or updates the same addresses.
     */
    public void onSetReceiverAddressPrioritySuccess(List<Address> addresses) {
        addressList.clear();
        addressList.addAll(addresses);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same className, so each visible period
        // of this screen is recorded as one page.
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
