/*
 * Shows a VIP purchase dialog whose Builder supplies an inflated layout, window size, gravity and
 * an optional theme. onCreate sets up the window, then an endlessly paging image banner with a
 * title, a subtitle and dot indicators. A worker thread advances the banner every 5 seconds
 * through a Handler. onCreate also wires three plan options to selectedIndex and fills them from a
 * LeanCloudApi price request. Once prices arrive, confirm stores the chosen VipPriceData and
 * dismisses. dismiss stops the auto-scroll loop and hands the selection to the listener, so
 * setDismissListener must be called before the dialog can close.
 */
package com.garvomex.mengqu.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.vip.VipPriceData;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class GetVipDialog extends Dialog {
    private ViewPager viewPager;
    /**
     * Holds one ImageView per title, and instantiateItem reuses them by position % 4.
     */
    private List<ImageView> bannerImages;

    private List<String> titles;
    private List<String> subtitles;
    /**
     * Keeps the worker loop running; dismiss clears it. The loop notices only after its current
     * 5-second sleep.
     */
    private boolean autoScrolling = true;
    /**
     * Index (0–3) of the enabled dot; it tells onPageSelected which dot to turn off.
     */
    private int currentPage = 0;

    private LinearLayout option1Layout;
    private LinearLayout option2Layout;
    private LinearLayout option3Layout;
    private TextView option1Period;
    private TextView option1Price;
    private TextView option1Total;
    private TextView option2Period;
    private TextView option2Price;
    private TextView option2Total;
    private TextView option3Period;
    private TextView option3Price;
    private TextView option3Total;
    private TextView confirmButton;
    /**
     * Index 0–2 of the highlighted option, read when confirm is tapped.
     */
    private int selectedIndex = 0;
    /**
     * Stays null unless confirm was tapped after prices loaded; otherwise dismiss reports null.
     */
    private VipPriceData selectedPrice;

    private Context context;
    private View contentView;
    private boolean canceledOnTouchOutside;
    /**
     * Zero for width or height means onCreate keeps the window's default for that dimension.
     */
    private int height;
    private int width;
    private int gravity;

    private GetVipDialogDissmissListener dismissListener;


    /**
     * Copies the builder's settings; the content view is applied later, in onCreate.
     */
    public GetVipDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        contentView = builder.contentView;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        height = builder.height;
        width = builder.width;
        gravity = builder.gravity;
    }

    public GetVipDialog(Builder builder, int theme) {
        super(builder.context, theme);
        context = builder.context;
        contentView = builder.contentView;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        height = builder.height;
        width = builder.width;
        gravity = builder.gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = Objects.requireNonNull(getWindow());
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // Example: a builder that never set a width leaves it 0, so params.width keeps its
        // default.
        if (width != 0)
            params.width = width;
        if (height != 0)
            params.height = height;
        getWindow().setAttributes(params);

        /*----------------------------VipPicBanner--------------------------------------*/
        //Init view
        viewPager = contentView.findViewById(R.id.view_pager);
        TextView titleText = contentView.findViewById(R.id.title);
        TextView subtitleText = contentView.findViewById(R.id.sub_title);
        LinearLayout dotLayout = contentView.findViewById(R.id.dot_layout);

        //Load image and text item data
        this.bannerImages = new ArrayList<>();
        // The number of titles sets how many banner images and dots are made.
        titles = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.vip_banner_title)));
        subtitles = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.vip_banner_subtitle)));

        //Init dots
        for (int i = 0; i < titles.size(); i++) {
            //add images
            ImageView bannerImage = new ImageView(context);
            // Every banner page uses the same drawable; only the title and subtitle change per
            // page.
            bannerImage.setBackgroundResource(R.mipmap.vip_pic_1);
            bannerImages.add(bannerImage);

            //add dots
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.dot_selector);
            dot.setEnabled(false);
            // LinearLayout.LayoutParams takes pixels: each dot is 15 × 15 px, with a 20 px gap
            // before all but the first.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            if (i != 0) {
                layoutParams.leftMargin = 20;
            }
            dotLayout.addView(dot, layoutParams);
        }

        //Draw the first item
        titleText.setText(titles.get(0));
        // Both arrays must have at least as many entries as positions % 4 can produce, since
        // onPageSelected indexes them with 0–3.
        subtitleText.setText(subtitles.get(0));

        //Draw the first dot
        dotLayout.getChildAt(0).setEnabled(true);

        //Init viewPager
        viewPager.setAdapter(new MyAdapter());

        //Set viewPager page change listener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are unbounded, so they are folded to 0–3. For example, position
                // 6 becomes 2 and shows the third title, subtitle and dot.
                position = position % 4;
                //Set image indicators
                titleText.setText(titles.get(position));
                subtitleText.setText(subtitles.get(position));

                //Remove unselected dots
                dotLayout.getChildAt(currentPage).setEnabled(false);
                //Add selected dot
                dotLayout.getChildAt(position).setEnabled(true);

                // Remembered so the next page change can switch this dot off.
                currentPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The worker never touches views. It sends what = 1 to the handler, which runs on the
        // looper of the thread that built the dialog. An interrupt only cuts the current sleep
        // short and does not end the loop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (autoScrolling) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }).start();


        /*--------------------------------VipOption--------------------------------------*/
        option1Layout = contentView.findViewById(R.id.option_1);
        option2Layout = contentView.findViewById(R.id.option_2);
        option3Layout = contentView.findViewById(R.id.option_3);
        option1Period = contentView.findViewById(R.id.option_1_period);
        option1Price = contentView.findViewById(R.id.option_1_price);
        option1Total = contentView.findViewById(R.id.option_1_total);
        option2Period = contentView.findViewById(R.id.option_2_period);
        option2Price = contentView.findViewById(R.id.option_2_price);
        option2Total = contentView.findViewById(R.id.option_2_total);
        option3Period = contentView.findViewById(R.id.option_3_period);
        option3Price = contentView.findViewById(R.id.option_3_price);
        option3Total = contentView.findViewById(R.id.option_3_total);
        confirmButton = contentView.findViewById(R.id.vip_confirm);

        //Init options
        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOptionSelection();
                selectedIndex = 0;
                option1Layout.setBackground(context.getResources().getDrawable(R.drawable.rectange_red));
            }
        });

        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOptionSelection();
                selectedIndex = 1;
                option2Layout.setBackground(context.getResources().getDrawable(R.drawable.rectange_red));
            }
        });

        option3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOptionSelection();
                selectedIndex = 2;
                option3Layout.setBackground(context.getResources().getDrawable(R.drawable.rectange_red));
            }
        });

        // The request is asynchronous. Until it succeeds, the option views keep their layout text
        // and confirm has no handler from this code.
        LeanCloudApi.getVipPriceList(new LeanCloudApi.OnGetVipPriceDataListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<VipPriceData> list) {
                JsonUtil.toJson(list);
                // Entries 0, 1 and 2 map to options 1, 2 and 3 in order, so the list needs at
                // least three items. The period gets a months suffix.
                option1Period.setText(String.valueOf(list.get(0).getPeriod()) + "个月");
                option1Price.setText(String.valueOf(list.get(0).getPrice()));
                option1Total.setText(String.valueOf(list.get(0).getTotalPrice()));

                option2Period.setText(String.valueOf(list.get(1).getPeriod()) + "个月");
                option2Price.setText(String.valueOf(list.get(1).getPrice()));
                option2Total.setText(String.valueOf(list.get(1).getTotalPrice()));

                option3Period.setText(String.valueOf(list.get(2).getPeriod()) + "个月");
                option3Price.setText(String.valueOf(list.get(2).getPrice()));
                option3Total.setText(String.valueOf(list.get(2).getTotalPrice()));

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads selectedIndex at tap time. Example: after option 3 is tapped,
                        // index 2 picks list.get(2).
                        selectedPrice = list.get(selectedIndex);
                        dismiss();
                    }
                });
            }

            @Override
            public void onError(AVException e) {
                ToastUtil.show(e.getLocalizedMessage());
            }
        });

    }


    /**
     * Resets every option to R.color.bg; the option handlers then apply the red drawable to the
     * chosen one.
     */
    public void clearOptionSelection() {
        option1Layout.setBackgroundColor(context.getResources().getColor(R.color.bg));
        option2Layout.setBackgroundColor(context.getResources().getColor(R.color.bg));
        option3Layout.setBackgroundColor(context.getResources().getColor(R.color.bg));
    }

    public void setDismissListener(GetVipDialogDissmissListener listener) {
        dismissListener = listener;
    }

    public interface GetVipDialogDissmissListener {
        void onDismiss(VipPriceData vipPriceData);
    }

    @Override
    public void dismiss() {
        // Any close, including a back-key or outside-touch cancel that goes through dismiss, stops
        // the auto-scroll loop and calls the listener. A confirm tap has already set selectedPrice
        // by the time this runs.
        super.dismiss();
        autoScrolling = false;
        dismissListener.onDismiss(selectedPrice);
    }

    public static final class Builder {
        private Context context;
        private View contentView;
        private boolean canceledOnTouchOutside;
        private int height;
        private int width;
        private int gravity;
        /**
         * A value of -1 means no theme was set, and create then uses the constructor without one.
         */
        private int theme = -1;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The layout is inflated here, so setImage and setOnClickListener can find views in it
         * before the dialog exists.
         */
        public Builder setContentView(int layoutResId) {
            this.contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }


        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Looks up the view in the inflated layout, so setContentView must be called before this
         * and before setOnClickListener.
         */
        public Builder setImage(int id, String url) {
            ImageView img = contentView.findViewById(id);
            Glide.with(context).load(url).into(img);
            return this;
        }


        /**
         * An id that is not in the layout makes findViewById return null, and the
         * setOnClickListener call then throws.
         */
        public Builder setOnClickListener(int id, View.OnClickListener listener) {
            View view = contentView.findViewById(id);
            view.setOnClickListener(listener);
            return this;
        }

        public GetVipDialog create() {
            // The -1 sentinel picks between the two constructors.
            if (theme != -1) {
                return new GetVipDialog(this, theme);
            } else {
                return new GetVipDialog(this);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Adds one without wrapping, since the adapter's count is Integer.MAX_VALUE
                    // and onPageSelected folds the position.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created when the dialog is constructed, so it is bound to that thread's looper.
     */
    MyHandler handler = new MyHandler();

    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // An Integer.MAX_VALUE count lets paging go forward practically without end.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps any position onto the four reused images; for example, position 5 uses image 1.
            // With ViewPager's default of one page kept on each side, at most three pages are
            // attached at once.
            position = position % 4;
            ImageView view = bannerImages.get(position);
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
