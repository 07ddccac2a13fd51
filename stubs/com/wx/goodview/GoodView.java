package com.wx.goodview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Stand-in for GoodView (com.wx.goodview), which no package registry serves: the small "+1"
 * popup of a like button. show(view) floats the set image up from above the view while it fades
 * out, then closes itself.
 */
public class GoodView extends PopupWindow {

    private static final long DURATION = 800;

    private final Context context;
    private final ImageView imageView;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        imageView = new ImageView(context);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(false);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        }
        imageView.setAlpha(1f);
        imageView.setTranslationY(0);
        int lift = (int) (40 * context.getResources().getDisplayMetrics().density);
        showAsDropDown(anchor, 0, -anchor.getHeight() - lift);
        imageView.animate().translationY(-lift).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }).start();
    }
}
