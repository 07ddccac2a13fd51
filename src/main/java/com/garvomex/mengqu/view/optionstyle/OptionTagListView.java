/*
 * Shows one FlowLayout of option tags for a single product property. setOptions rebuilds the
 * children from the options' statuses: SELECTED shows white on red, NONE shows grey and only
 * produces a message, and the rest are clickable, with SOLD_OUT greyed. A click never changes the
 * tags here. The display changes only when setOptions runs again with new statuses.
 */
package com.garvomex.mengqu.view.optionstyle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.enums.SpuPropertyOptionStatus;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.spu.Option;
import com.garvomex.mengqu.model.spu.Property;
import com.garvomex.mengqu.view.tag.FlowLayout;

/**
 * 商品某一属性的全部选项，按选项状态显示，点击后回调所在属性和选项的位置
 */
public class OptionTagListView extends FlowLayout {

    public interface OnOptionTagClickListener {
        /**
         * 选项被点击
         *
         * @param propertyIndex  属性位置
         * @param optionIndex    选项位置
         * @param selectedOption 被点击的属性和选项
         */
        void onOptionTagClick(int propertyIndex, int optionIndex, SkuStyle selectedOption);

        void showMessage(String msg);
    }

    public OptionTagListView(Context context) {
        super(context);
    }

    public OptionTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示一个属性的选项
     */
    public void setOptions(final int propertyIndex, final Property property, final OnOptionTagClickListener listener) {
        // Clears the tags of any earlier call, so rebinding a recycled row never mixes options
        // from two properties.
        removeAllViews();
        // 8dp in pixels. Tags get twice that horizontally and once vertically, and their
        // background is inset by half. At density 2 this gives padding 16px, horizontal padding
        // 32px and inset 8px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < property.getPropertyOption().size(); i++) {
            final int optionIndex = i;
            final Option option = property.getPropertyOption().get(i);
            TextView tag = new TextView(getContext());
            tag.setText(option.getOptionName());
            tag.setGravity(Gravity.CENTER);
            // Captured as final for the click handler, so a tag acts on the status it was built
            // with until the next setOptions.
            final SpuPropertyOptionStatus status = option.getSpuPropertyOptionStatus();
            if (status == SpuPropertyOptionStatus.SELECTED) {
                // The selected flag lets the click handler ignore a tap on the option that is
                // already chosen.
                tag.setSelected(true);
                tag.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tag.setBackground(tagBackground(R.color.colorRed, padding / 2));
            } else if (status == SpuPropertyOptionStatus.NONE) {
                tag.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                tag.setBackground(tagBackground(R.color.bg_color, padding / 2));
            } else {
                // 售罄的选项仍可选，弹窗按库存显示按钮
                tag.setTextColor(ContextCompat.getColor(getContext(),
                        status == SpuPropertyOptionStatus.SOLD_OUT ? R.color.colorTextGray : R.color.black));
                tag.setBackground(tagBackground(R.color.bg_color, padding / 2));
            }
            // Set after the background, because setting a background whose drawable reports
            // padding (the inset here) replaces the view's padding.
            tag.setPadding(padding * 2, padding, padding * 2, padding);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NONE tags still take clicks, but they only report the message and never a
                    // selection.
                    if (status == SpuPropertyOptionStatus.NONE) {
                        listener.showMessage("该规格暂无商品");
                    } else if (!v.isSelected()) {
                        // Every other status, sold out included, reports the tapped option as a
                        // SkuStyle built from the property and option ids.
                        listener.onOptionTagClick(propertyIndex, optionIndex,
                                new SkuStyle(property.getPropertyId(), option.getOptionId()));
                    }
                }
            });
            addView(tag);
        }
    }

    // 选项之间留出间隔
    private InsetDrawable tagBackground(int colorRes, int inset) {
        // The inset leaves a transparent margin on every side of the colour block. Two
        // neighbouring tags with a 4dp inset therefore show an 8dp gap.
        return new InsetDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), colorRes)), inset);
    }
}
