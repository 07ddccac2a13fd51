/*
 * Implements AddressProvider with empty bodies. None of the three methods calls its receiver, so
 * the AddressReceiver passed in is never given provinces, cities or counties.
 */
package com.garvomex.mengqu.view.bottomdialog;

import com.garvomex.mengqu.model.bottomdialog.City;
import com.garvomex.mengqu.model.bottomdialog.County;
import com.garvomex.mengqu.model.bottomdialog.Province;

public class TestAddressProvider implements AddressProvider {
    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {

    }

    @Override
    public void provideCitiesWith(String provinceId, AddressReceiver<City> addressReceiver) {

    }

    @Override
    public void provideCountiesWith(String cityId, AddressReceiver<County> addressReceiver) {

    }

}
