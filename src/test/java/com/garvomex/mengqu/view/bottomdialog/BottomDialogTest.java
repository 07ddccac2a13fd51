/*
 * Drives the address picker through a provider that answers synchronously, choosing rows in the
 * dialog's single list by position. Each choice fills that list with the next level: provinces,
 * then the cities of the chosen province, then the counties of the chosen city. The provider
 * records which ids it was asked for, and the selection listener copies the three picks into
 * picked, so a test can check both the requests and the result. The pick ends and the dialog
 * closes after a county is chosen, or when the chosen city has no counties.
 */
package com.garvomex.mengqu.view.bottomdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvomex.mengqu.model.bottomdialog.City;
import com.garvomex.mengqu.model.bottomdialog.County;
import com.garvomex.mengqu.model.bottomdialog.Province;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomDialogTest {

    /** Answers at once: two provinces, one city per province, the counties set by the test. */
    private static class FakeProvider implements AddressProvider {
        /**
         * Ids in the order asked: the province id of each city request, then the city id of each
         * county request.
         */
        final List<String> requests = new ArrayList<>();
        /**
         * Set by each test before a city is chosen; it is sent exactly as given.
         */
        List<County> counties;

        @Override
        public void provideProvinces(AddressReceiver<Province> receiver) {
            // Answers synchronously inside the call, so the list already holds the provinces when
            // the test reads the adapter.
            receiver.send(Arrays.asList(province("p1", "广东省"), province("p2", "浙江省")));
        }

        @Override
        public void provideCitiesWith(String provinceId, AddressReceiver<City> receiver) {
            requests.add(provinceId);
            City city = new City();
            // The city id is derived from the province id, so p2 gives c-p2, which ties the county
            // request back to the chosen province.
            city.setId("c-" + provinceId);
            city.setName("杭州市");
            receiver.send(Collections.singletonList(city));
        }

        @Override
        public void provideCountiesWith(String cityId, AddressReceiver<County> receiver) {
            requests.add(cityId);
            receiver.send(counties);
        }

        private static Province province(String id, String name) {
            Province province = new Province();
            province.setId(id);
            province.setName(name);
            return province;
        }
    }

    private final FakeProvider provider = new FakeProvider();
    /**
     * Province, city and county as the listener got them; a slot stays null where the pick ended
     * early.
     */
    private final Object[] picked = new Object[3];
    private BottomDialog dialog;
    private ListView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new BottomDialog(activity, provider);
        dialog.setOnAddressSelectedListener(new BottomDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county) {
                picked[0] = province;
                picked[1] = city;
                picked[2] = county;
            }
        });
        dialog.show();
        // The first ListView found depth-first in the dialog's window; the test relies on one list
        // serving every level.
        list = findList(dialog.getWindow().getDecorView());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Object choose(int position) {
        Object item = list.getAdapter().getItem(position);
        // No row view is passed, since performItemClick only forwards the position and id to the
        // click listener; the item is read before the click because the click swaps the list to
        // the next level.
        list.performItemClick(null, position, position);
        return item;
    }

    @Test
    public void provinceThenCityThenCountyEndsThePick() {
        County county = new County();
        county.setId("d1");
        county.setName("西湖区");
        provider.counties = Collections.singletonList(county);

        assertEquals("浙江省", choose(1));
        assertEquals("杭州市", choose(0));
        assertEquals("西湖区", choose(0));

        // Provinces are never requested by id; the county request used c-p2, the city of the
        // second province.
        assertEquals(Arrays.asList("p2", "c-p2"), provider.requests);
        assertEquals("p2", ((Province) picked[0]).getId());
        assertEquals("c-p2", ((City) picked[1]).getId());
        // assertSame: the listener receives the exact County object the provider sent.
        assertSame(county, picked[2]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCityWithoutCountiesEndsThePickThere() {
        // With an empty county list, choosing province 0 and then its city 0 ends the pick without
        // a third choice.
        provider.counties = Collections.emptyList();
        choose(0);
        choose(0);

        assertEquals("c-p1", ((City) picked[1]).getId());
        assertNull(picked[2]);
        assertFalse(dialog.isShowing());
    }
}
