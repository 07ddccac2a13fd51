/*
 * State is the loaded list for each level plus the indexes chosen in the levels above; level says
 * which list the one shared ListView shows. Lists arrive through AddressProvider callbacks, and
 * each callback checks that the choice it was made for is still the current one. onItemChosen
 * updates the state and requests the next level, and showLevel redraws the list and tabs from that
 * state.
 */
package com.garvomex.mengqu.view.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.bottomdialog.City;
import com.garvomex.mengqu.model.bottomdialog.County;
import com.garvomex.mengqu.model.bottomdialog.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Address picker at the bottom of the screen, one level at a time: a province, then one of its
 * cities, then one of that city's counties. The tabs above the list show the choices so far;
 * tapping one goes back to that level. Choosing a county, or a city or province with nothing
 * below it, ends the pick: the listener gets the three choices (null for a level with none) and
 * the dialog closes.
 */
public class BottomDialog extends Dialog {

    /**
     * Levels double as indexes into tabs.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    /**
     * Opaque ARGB text colour for the tab of the level being shown; the others are black.
     */
    private static final int COLOR_CURRENT = 0xFFE4393C;

    private final AddressProvider provider;
    private OnAddressSelectedListener listener;

    /**
     * One tab per level, indexed by the level constants.
     */
    private final TextView[] tabs = new TextView[3];
    private final ListView listView;
    private final ArrayAdapter<String> listAdapter;

    /**
     * Each list is null until its level loads and is reset to null when a choice above it changes.
     */
    private List<Province> provinces;
    private List<City> cities;
    private List<County> counties;
    /**
     * -1 means no choice yet at that level; cityIndex is only meaningful when provinceIndex is at
     * least 0.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int level = LEVEL_PROVINCE;

    public BottomDialog(Context context) {
        // Lists come from LeanCloudAddressProvider unless another provider is passed to the
        // package-private constructor.
        this(context, new LeanCloudAddressProvider(context));
    }

    BottomDialog(Context context, AddressProvider provider) {
        super(context, R.style.bottom_dialog_style);
        this.provider = provider;
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp in pixels; with density 2 this is 24 px.
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        LinearLayout tabBar = new LinearLayout(context);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(padding, padding / 2, padding, padding / 2);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabBar.addView(tabs[i]);
        }
        root.addView(tabBar);

        listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemChosen(position);
            }
        });
        // The list is fixed at 300 dp high and scrolls within it.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // Sits at the bottom of the screen and spans its full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Draws the empty province list and the province tab before the data arrives.
        showLevel(LEVEL_PROVINCE);
        provider.provideProvinces(new AddressReceiver<Province>() {
            @Override
            public void send(List<Province> data) {
                provinces = data;
                // Redraws the province level with the list that has just arrived.
                showLevel(LEVEL_PROVINCE);
            }
        });
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void onItemChosen(final int position) {
        if (level == LEVEL_PROVINCE) {
            // A new province clears the city choice and both lower lists, so no city or county
            // from an earlier province survives.
            provinceIndex = position;
            cityIndex = -1;
            cities = null;
            counties = null;
            // Shows the empty city level while the cities load; showLevel allows it because
            // provinceIndex is now set.
            showLevel(LEVEL_CITY);
            final Province chosen = provinces.get(position);
            // The callback keeps the exact Province object and later compares by identity, so a
            // reply for an older choice is told apart from one for the current choice.
            provider.provideCitiesWith(chosen.getId(), new AddressReceiver<City>() {
                @Override
                public void send(List<City> data) {
                    // An answer for a province chosen before the current one is dropped; one that
                    // comes while another level is shown is kept for its tab.
                    if (provinceIndex < 0 || provinces.get(provinceIndex) != chosen) {
                        return;
                    }
                    cities = data;
                    if (level != LEVEL_CITY) {
                        return;
                    }
                    // A province with no cities ends the pick with cityIndex still -1, so the
                    // listener gets the province with a null city and a null county.
                    if (data == null || data.isEmpty()) {
                        finishPick(null);
                    } else {
                        showLevel(LEVEL_CITY);
                    }
                }
            });
        } else if (level == LEVEL_CITY) {
            // A new city clears the previously loaded counties; the province choice stays.
            cityIndex = position;
            counties = null;
            showLevel(LEVEL_COUNTY);
            final City chosen = cities.get(position);
            provider.provideCountiesWith(chosen.getId(), new AddressReceiver<County>() {
                @Override
                public void send(List<County> data) {
                    // Same guard as for cities: only a reply for the city still chosen is used.
                    if (cityIndex < 0 || cities.get(cityIndex) != chosen) {
                        return;
                    }
                    counties = data;
                    if (level != LEVEL_COUNTY) {
                        return;
                    }
                    // A city with no counties ends the pick with that province and city and a null
                    // county.
                    if (data == null || data.isEmpty()) {
                        finishPick(null);
                    } else {
                        showLevel(LEVEL_COUNTY);
                    }
                }
            });
        } else {
            // County level: the tapped row comes from counties, which were loaded since the list
            // shows only loaded items.
            finishPick(counties.get(position));
        }
    }

    private void finishPick(County county) {
        // Index -1 gives null for that level.
        Province province = provinceIndex >= 0 ? provinces.get(provinceIndex) : null;
        City city = cityIndex >= 0 ? cities.get(cityIndex) : null;
        if (listener != null) {
            listener.onAddressSelected(province, city, county);
        }
        // Closes whether or not a listener is set.
        dismiss();
    }

    /**
     * Shows the list of a level (empty while it loads) and the tabs of the choices so far.
     */
    private void showLevel(int newLevel) {
        // && binds tighter than ||, so a level is refused when the choice above it is missing,
        // e.g. the county level while cityIndex is -1.
        if (newLevel > LEVEL_PROVINCE && provinceIndex < 0 || newLevel > LEVEL_CITY && cityIndex < 0) {
            return;
        }
        level = newLevel;
        List<String> names = new ArrayList<>();
        // A list still loading shows as empty.
        if (level == LEVEL_PROVINCE && provinces != null) {
            for (Province province : provinces) {
                names.add(province.getName());
            }
        } else if (level == LEVEL_CITY && cities != null) {
            for (City city : cities) {
                names.add(city.getName());
            }
        } else if (level == LEVEL_COUNTY && counties != null) {
            for (County county : counties) {
                names.add(county.getName());
            }
        }
        // ArrayAdapter updates the ListView on clear and addAll, so the new names appear at once.
        listAdapter.clear();
        listAdapter.addAll(names);

        tabs[LEVEL_PROVINCE].setText(provinceIndex >= 0 ? provinces.get(provinceIndex).getName() : "请选择");
        tabs[LEVEL_CITY].setText(cityIndex >= 0 ? cities.get(cityIndex).getName() : "请选择");
        // The county tab always reads 请选择, since choosing a county closes the dialog.
        tabs[LEVEL_COUNTY].setText("请选择");
        // Lower tabs stay hidden until the level above has a choice.
        tabs[LEVEL_CITY].setVisibility(provinceIndex >= 0 ? View.VISIBLE : View.GONE);
        tabs[LEVEL_COUNTY].setVisibility(cityIndex >= 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabs.length; i++) {
            // Colour marks the level being shown, not the level last chosen.
            tabs[i].setTextColor(i == level ? COLOR_CURRENT : Color.BLACK);
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(Province province, City city, County county);
    }
}
