/*
 * Supplies the pages and the tab indicator views for a five-tab main screen. getItem and getCount
 * expose the injected fragment list to the pager, while the static title and icon arrays are
 * indexed by the same tab position to build indicator views. getNormalTabView and
 * getSelectedTabView inflate the same layout and differ only in which icon array and text color
 * they use. The three arrays are parallel, so a position of five or more makes either view method
 * throw ArrayIndexOutOfBoundsException.
 */
package com.garvomex.mengqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvomex.mengqu.R;

import java.util.List;

public class MainTabViewPagerAdapter extends FragmentPagerAdapter {
  /**
   * Five titles in tab order; index i here pairs with normalIcons[i] and selectedIcons[i].
   */
  public final static String[] tabTitles = new String[]{"广场", "潮物", "消息", "购物车", "我的"};
  private Context context;
  private final static int[] normalIcons = new int[]{R.mipmap.ic_compass_normal_24dp, R.mipmap.ic_nuzzle_normal_24dp, R.mipmap.ic_message_normal_24dp, R.mipmap.ic_cart_normal_24dp, R.mipmap.ic_account_normal_24dp};
  /**
   * Same order and length as normalIcons, so one position selects matching icons in both states.
   */
  private final static int[] selectedIcons = new int[]{R.mipmap.ic_compass_selected_24dp, R.mipmap.ic_nuzzle_selected_24dp, R.mipmap.ic_message_selected_24dp, R.mipmap.ic_cart_selected_24dp, R.mipmap.ic_account_selected_24dp};
  private List<Fragment> fragments;

  public static String[] getTabTitles() {
    return tabTitles;
  }

  public static int[] getNormalIcons() {
    return normalIcons;
  }

  public static int[] getSelectedIcons() {
    return selectedIcons;
  }

  /**
   * The fragment list is kept by reference, so its order fixes page order and getCount reads its
   * current size on each call.
   */
  public MainTabViewPagerAdapter(FragmentManager supportFragmentManager, Context context, List<Fragment> fragments) {
    super(supportFragmentManager);
    this.fragments = fragments;
    this.context = context;
  }

  public View getNormalTabView(int position) {
    // A null root means no parent layout params are applied; whoever places the returned view
    // supplies them.
    @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.main_tab_indicator_item, null);
    ImageView tabIconView = (ImageView)view.findViewById(R.id.IconView);
    TextView tabTextView = (TextView)view.findViewById(R.id.TextView);
    tabIconView.setImageResource(normalIcons[position]);
    tabTextView.setText(tabTitles[position]);
    // Dark grey marks the unselected state, against green in getSelectedTabView.
    tabTextView.setTextColor(context.getResources().getColor(R.color.mengqu_dark_grey));
    return view;

  }

  public View getSelectedTabView(int position) {
    @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.main_tab_indicator_item, null);
    ImageView tabIconView = (ImageView)view.findViewById(R.id.IconView);
    TextView tabTextView = (TextView)view.findViewById(R.id.TextView);
    tabIconView.setImageResource(selectedIcons[position]);
    tabTextView.setText(tabTitles[position]);
    tabTextView.setTextColor(context.getResources().getColor(R.color.mengqu_green));
    return view;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }
}
