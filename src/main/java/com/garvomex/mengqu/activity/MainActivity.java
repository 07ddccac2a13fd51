/*
 * Hosts the five main fragments in a ViewPager under a custom bottom tab bar and keeps the two in
 * step in both directions. Selecting a tab swaps its custom view for the selected look and moves
 * the pager. Swiping a page selects the matching tab, which runs the same path. start and
 * onNewIntent let other screens switch tabs on the existing instance. Each incoming intent may
 * also carry a deep link, which openDeepLink opens as a second screen on top. A static field
 * exposes the live activity, and only the activity that set it clears it.
 */
package com.garvomex.mengqu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.FlashSaleActivity;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.adapter.MainTabViewPagerAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.FragmentCart;
import com.garvomex.mengqu.fragment.FragmentHome;
import com.garvomex.mengqu.fragment.FragmentMessage;
import com.garvomex.mengqu.fragment.FragmentMy;
import com.garvomex.mengqu.fragment.FragmentSocial;
import com.garvomex.mengqu.view.BottomTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: five tabs over a pager, in the index order of MainTabViewPagerAdapter's
 * titles (0 social, 1 home, 2 messages, 3 cart, 4 my). It also opens the screen that a deep link
 * names, from the extras SplashActivity hands it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so a
     * newer instance created before an older one is destroyed keeps its reference.
     */
    private static MainActivity instance;
    private ViewPager viewPager;
    private BottomTabLayout tabLayout;
    private MainTabViewPagerAdapter adapter;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Opens MainActivity on the given tab, bringing an open one to the front.
     */
    public static void start(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("tab", tab);
        // CLEAR_TOP with SINGLE_TOP drops any screens above an existing MainActivity and delivers
        // the intent to its onNewIntent instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        AppApplication.getInstance().addActivity(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentSocial());
        fragments.add(new FragmentHome());
        fragments.add(new FragmentMessage());
        fragments.add(new FragmentCart());
        fragments.add(new FragmentMy());

        viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        tabLayout = (BottomTabLayout) findViewById(R.id.main_tab_layout);
        adapter = new MainTabViewPagerAdapter(getSupportFragmentManager(), this, fragments);
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not rebuild their views.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        for (int i = 0; i < fragments.size(); i++) {
            // Passing false adds each tab unselected with its normal view. The first selection
            // comes later through selectTab, so the selected view and the pager move both go
            // through the listener.
            tabLayout.addTab(tabLayout.newTab().setCustomView(adapter.getNormalTabView(i)), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(adapter.getSelectedTabView(tab.getPosition()));
                // false skips the scroll animation. When the change came from a swipe the pager is
                // already on this page, so the pager and tab listeners do not keep calling each
                // other.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(adapter.getNormalTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // With no "tab" extra, as on a plain launch, the home tab at index 1 is shown.
        selectTab(getIntent().getIntExtra("tab", 1));
        // After a re-creation from saved state, the deep link in the first intent has already been
        // opened, so it is not opened again.
        if (savedInstanceState == null) {
            openDeepLink(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored as the current intent so that later getIntent calls see the newest extras.
        setIntent(intent);
        // Switches tab only when the caller named one, so an intent that carries only a deep link
        // leaves the current tab as it is.
        if (intent.hasExtra("tab")) {
            selectTab(intent.getIntExtra("tab", 1));
        }
        openDeepLink(intent);
    }

    private void selectTab(int position) {
        // getTabAt returns null for a position outside 0..4, so an unknown tab value is ignored.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * SplashActivity puts the link's kind in "type" and its id under the kind's own key.
     */
    private void openDeepLink(Intent intent) {
        // For example, type "product" with spuId "p1" opens ProductActivity for p1 on top of the
        // main screen. An unknown type, or no type, opens nothing.
        String type = intent.getStringExtra("type");
        if (type == null) {
            return;
        }
        switch (type) {
            case "product":
                ProductActivity.start(this, intent.getStringExtra("spuId"));
                break;
            case "momentDetailActivity":
                MomentDetailActivity.start(this, intent.getStringExtra("ugcId"));
                break;
            case "discount":
                FlashSaleActivity.start(this, intent.getStringExtra("discountId"));
                break;
            case "userCenterActivity":
                NewUserCenterActivity.start(this, intent.getStringExtra("userId"));
                break;
            case "subjectProductActivity":
                SubjectProductActivity.launch(this, intent.getStringExtra("recommendationId"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
