/*
 * Edits or creates a receiver address: fields start from intent extras, the region is picked in a
 * BottomDialog, and the title bar's right-hand text saves. The intent's style extra picks the
 * request, "new" for addNewReceiverAddress and "old" for updateReceiverAddress, after required
 * fields and the phone format are checked. Region ids live in provinceId, cityId and districtId,
 * filled from the intent and overwritten by onAddressSelected, and are sent in place of the
 * displayed region text. On success the returned Address is saved through JsonUtil and the screen
 * closes; Umeng page tracking starts in onResume and ends in onPause.
 */
package com.garvomex.mengqu.activity.my.address;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.address.Address;
import com.garvomex.mengqu.model.bottomdialog.City;
import com.garvomex.mengqu.model.bottomdialog.County;
import com.garvomex.mengqu.model.bottomdialog.Province;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.RegularUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.TouchUtil;
import com.garvomex.mengqu.utils.TrimString;
import com.garvomex.mengqu.view.bottomdialog.BottomDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as the listener for the add request and the region dialog; the update request uses its own
 * anonymous listener.
 */
public class AddNewAddressActivity extends AppCompatActivity implements LeanCloudApi.OnAddNewReceiverAddress,
        BottomDialog.OnAddressSelectedListener {
    ImageView titleBarImageView;
    TextView titleBarRightText;
    TextView titleBarCenterText;
    RelativeLayout rlTitleLayout;
    EditText addNewAddressEdName;
    EditText addNewAddressEdPhoneNumber;
    TextView addNewAddress;
    EditText addNewAddressEdMorAddress;
    LinearLayout addNewAddressAllActivity;
    private InputMethodManager inputMethodManager;

    private String receiverName;
    private String receiverPhone;
    private String detailAddress;
    private String moreAddress;
    /**
     * Read from the intent and replaced when a region is picked; a missing extra or region part
     * leaves the matching id null.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String addressId;

    private Address address;

    /**
     * Computed when the instance is created and used as the Umeng page name, so onPageStart and
     * onPageEnd receive the same value.
     */
    private final String pageName = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        // Both steps use fields bound by inject, so they must come after it.
        initViews();
        loadIntentData();

    }

    /**
     * 获取intent的数据
     */
    private void loadIntentData() {
        // An absent extra yields null, and TextView.setText(null) shows empty text, so a missing
        // value leaves that field blank.
        addNewAddressEdName.setText(getIntent().getStringExtra("name"));
        addNewAddressEdPhoneNumber.setText(getIntent().getStringExtra("phone"));
        addNewAddress.setText(getIntent().getStringExtra("diZhi"));
        addNewAddressEdMorAddress.setText(getIntent().getStringExtra("moreDiZhi"));
        provinceId = getIntent().getStringExtra("provinceId");
        cityId = getIntent().getStringExtra("cityId");
        districtId = getIntent().getStringExtra("districtId");
        addressId = getIntent().getStringExtra("id");
    }


    private void initViews() {
        TouchUtil.setupHideKeyboard(addNewAddressAllActivity, this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Puts the title and the right-hand save text on the bound title bar views.
        TitleBarUtil.setTitleBarLayoutWithTwoTexts(AddNewAddressActivity.this, rlTitleLayout,
                titleBarImageView, titleBarCenterText, titleBarRightText, "编辑地址", "保存");

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBarImageView:
                // Any view in the window supplies the token for hiding the keyboard; the back icon
                // serves both branches.
                inputMethodManager.hideSoftInputFromWindow(titleBarImageView.getWindowToken(), 0);
                finish();
                break;
            case R.id.titleBarRightText:
                inputMethodManager.hideSoftInputFromWindow(titleBarImageView.getWindowToken(), 0);
                // Name and extra address go through removeWhitespace, while the phone and the
                // region text are taken as typed.
                receiverName = TrimString.removeWhitespace(addNewAddressEdName.getText().toString());
                receiverPhone = addNewAddressEdPhoneNumber.getText().toString();
                detailAddress = addNewAddress.getText().toString();
                moreAddress = TrimString.removeWhitespace(addNewAddressEdMorAddress.getText().toString());
                String style = getIntent().getStringExtra("style");
                //如果style为new是添加地址，如果为old是更新地址
                switch (style) {
                    // "new" also requires the region text, on top of name, phone and extra
                    // address.
                    case "new":
                        if (receiverName.equals("") || receiverPhone.equals("") ||
                                detailAddress.equals("") || moreAddress.equals("")) {
                            ToastUtil.show("请输入完整信息");
                        } else if (!RegularUtil.isPhoneNumber(receiverPhone)) {
                            ToastUtil.show("请输入正确手机号");
                        } else if (DoubleClick.isClickAllowed()) {
                            // Reached only when DoubleClick.isClickAllowed() returns true, so a
                            // repeated save tap may send nothing; the result arrives in onSuccess
                            // or onError of this activity.
                            LeanCloudApi.addNewReceiverAddress(receiverName, receiverPhone, provinceId, cityId, districtId, moreAddress, this);
                        }
                        break;
                    // "old" skips the region-text check and sends the ids from the intent unless a
                    // new region was picked.
                    case "old":
                        if (receiverName.equals("") || receiverPhone.equals("") || moreAddress.equals("")) {
                            ToastUtil.show("请输入完整信息");
                        } else if (!RegularUtil.isPhoneNumber(receiverPhone)) {
                            ToastUtil.show("请输入正确手机号");
                        } else if (DoubleClick.isClickAllowed()) {
                            // Update results go to onUpdateSuccess or onUpdateFailed through this
                            // anonymous listener.
                            LeanCloudApi.updateReceiverAddress(receiverName, receiverPhone, provinceId, cityId, districtId, moreAddress, addressId, new LeanCloudApi.OnUpdateReceiverAddress() {
                                @Override
                                public void onSuccess(Address address) {
                                    onUpdateSuccess(address);
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    onUpdateFailed(errorMsg);
                                }
                            });
                        }
                        break;
                }
                break;
            case R.id.add_new_address:
                // A new dialog is built per click, and its selection returns to onAddressSelected.
                BottomDialog dialog = new BottomDialog(this);
                dialog.setOnAddressSelectedListener(this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county) {
        // Missing parts become empty text and null ids; for example a province and city with no
        // county show the two names joined and leave districtId null.
        String s = (province == null ? "" : province.getName()) + (city == null ? "" : city.getName()) + (county == null ? "" : county.getName());
        provinceId = province == null ? null : province.getId();
        cityId = city == null ? null : city.getId();
        districtId = county == null ? null : county.getId();
        ToastUtil.show(s);
        addNewAddress.setText(s);

    }

    @Override
    public void onError(String message) {
        // Only the fixed add-failure text is shown; message is not displayed.
        ToastUtil.show("添加失败");
    }

    @Override
    public void onSuccess(Address address) {
        // Saves the returned address, keeps it in the field, then shows the add-success toast and
        // closes.
        JsonUtil.saveObject(address);
        this.address = address;
        ToastUtil.show("添加成功");
        finish();

    }

    public void onUpdateFailed(String message) {
        ToastUtil.show("更新失败");
    }

    /**
     * Unlike the add path, a successful update closes without a toast.
     */
    public void onUpdateSuccess(Address address) {
        JsonUtil.saveObject(address);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here pair with page end and pause in onPause for the same
        // pageName.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
