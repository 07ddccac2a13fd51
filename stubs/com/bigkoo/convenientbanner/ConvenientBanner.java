package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no package registry serves.
 * A pager with one page per data item, each made by a Holder from the creator; startTurning moves
 * to the next page at the given interval (wrapping to the first when looping is on); the page
 * indicator shows one image per page, the second image for the current one; a tap reports the
 * page index.
 */
public class ConvenientBanner extends FrameLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private CBViewHolderCreator creator;
    private List<?> data;
    private OnItemClickListener listener;
    private boolean canLoop = true;
    private long turningTime;
    private int[] indicatorImages;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            int count = data == null ? 0 : data.size();
            int next = viewPager.getCurrentItem() + 1;
            if (count > 1 && (next < count || canLoop)) {
                // With looping on, the turn past the last page jumps back to page 0 and a swipe
                // stops at either end, unlike the library's loop pager, which goes on from the
                // last page to the first even when swiped.
                viewPager.setCurrentItem(next % count);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        this.creator = creator;
        this.data = data;
        viewPager.setAdapter(new HolderPagerAdapter());
        setPageIndicator(indicatorImages);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        this.turningTime = turningTime;
        removeCallbacks(turningTask);
        // Turning carries on while the banner is touched, unlike the library, which stops it on
        // touch down and restarts it on release.
        postDelayed(turningTask, turningTime);
        return this;
    }

    /**
     * images[0] marks the other pages, images[1] the current page.
     */
    public ConvenientBanner setPageIndicator(int[] images) {
        this.indicatorImages = images;
        indicator.removeAllViews();
        if (images != null && data != null) {
            for (int i = 0; i < data.size(); i++) {
                indicator.addView(new ImageView(getContext()));
            }
            updateIndicator(viewPager.getCurrentItem());
        }
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // The align argument is ignored and the indicator always sits at the bottom centre, unlike
        // the library, which can also align it left or right.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int position) {
        if (indicatorImages == null) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorImages[i == position ? 1 : 0]);
        }
    }

    private class HolderPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), position, data.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
