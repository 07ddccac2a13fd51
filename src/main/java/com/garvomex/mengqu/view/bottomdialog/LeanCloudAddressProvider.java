/*
 * Fetches province, city and county lists through LeanCloudApi callbacks and hands each successful
 * list to the AddressReceiver the picker passed in. The three methods do not depend on one
 * another, but a city request needs a province id and a county request needs a city id. Callers
 * therefore ask in that order as the user picks. On error the receiver is never called and only a
 * toast is shown.
 */
package com.garvomex.mengqu.view.bottomdialog;

import android.content.Context;
import android.widget.Toast;

import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.bottomdialog.City;
import com.garvomex.mengqu.model.bottomdialog.County;
import com.garvomex.mengqu.model.bottomdialog.Province;

import java.util.List;

/**
 * Address lists from the backend's province, city and county functions. A failed request shows
 * its message and sends nothing, so the picker stays on its current step.
 */
public class LeanCloudAddressProvider implements AddressProvider {

    /**
     * Used only to show the error toasts.
     */
    private final Context context;

    public LeanCloudAddressProvider(Context context) {
        this.context = context;
    }

    @Override
    public void provideProvinces(final AddressReceiver<Province> addressReceiver) {
        LeanCloudApi.getProvinceAddressList(new LeanCloudApi.OnGetProvinceAddressList() {
            @Override
            public void onSuccess(List<Province> provinceList) {
                // The list is passed on as it arrives, without filtering or sorting.
                addressReceiver.send(provinceList);
            }

            @Override
            public void onError(String errorMsg) {
                // The receiver gets no call here, so whatever waits on it keeps the current step.
                showError(errorMsg);
            }
        });
    }

    @Override
    public void provideCitiesWith(String provinceId, final AddressReceiver<City> addressReceiver) {
        LeanCloudApi.getCityAddressList(provinceId, new LeanCloudApi.OnGetCityAddressList() {
            @Override
            public void onSuccess(List<City> cityList) {
                addressReceiver.send(cityList);
            }

            @Override
            public void onError(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    @Override
    public void provideCountiesWith(String cityId, final AddressReceiver<County> addressReceiver) {
        LeanCloudApi.getCountyAddressList(cityId, new LeanCloudApi.OnGetCountyAddressList() {
            @Override
            public void onSuccess(List<County> countyList) {
                addressReceiver.send(countyList);
            }

            @Override
            public void onError(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * Falls back to a fixed network-error text when the API gives no message, so a null still
     * produces readable text.
     */
    private void showError(String errorMsg) {
        Toast.makeText(context, errorMsg == null ? "网络连接异常" : errorMsg, Toast.LENGTH_SHORT).show();
    }
}
