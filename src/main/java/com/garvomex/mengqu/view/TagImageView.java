/*
 * Frame that shows a network image with product tag groups laid over it. The image view is added
 * first, so every tag group, each filling the whole frame, draws on top. setTagList rebuilds the
 * groups from models, and the stored click listener and visibility flag are applied both to
 * existing groups and to groups built later, so the setters can be called in any order.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvomex.mengqu.model.TagGroupModel;
import com.garvomex.tagimageview.DIRECTION;
import com.garvomex.tagimageview.TagViewGroup;
import com.garvomex.tagimageview.views.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签的图片：网络图片上叠加若干组商品标签。每个TagGroupModel是一组，圆点位于
 * (posX, posY)（占宽、高的比例），标签按各自方向排在圆点周围；点击标签由TagGroupClickListener处理。
 */
public class TagImageView extends FrameLayout {

    private final ImageView imageView;
    /**
     * Groups currently added to this frame, kept so they can be removed or restyled later.
     */
    private final List<TagViewGroup> tagGroups = new ArrayList<>();
    /**
     * Kept so groups built by a later setTagList call get the same listener.
     */
    private TagViewGroup.OnTagGroupClickListener tagGroupClickListener;
    private boolean tagsVisible = true;

    public TagImageView(Context context) {
        this(context, null);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the frame and is cropped to it, keeping its aspect ratio.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageUrl(String url) {
        // Glide loads the url asynchronously and sets the result into the image view when ready.
        Glide.with(getContext()).load(url).into(imageView);
    }

    public void setTagGroupClickListener(TagViewGroup.OnTagGroupClickListener listener) {
        this.tagGroupClickListener = listener;
        // Also updates groups that already exist, so the listener can be set before or after
        // setTagList.
        for (TagViewGroup group : tagGroups) {
            group.setOnTagGroupClickListener(listener);
        }
    }

    /**
     * 用新的标签组替换现有的标签
     */
    public void setTagList(List<TagGroupModel> groups) {
        // Only the tag groups are removed; the image view stays.
        for (TagViewGroup group : tagGroups) {
            removeView(group);
        }
        tagGroups.clear();
        for (TagGroupModel model : groups) {
            TagViewGroup group = new TagViewGroup(getContext());
            // posX and posY are fractions of the frame's width and height that place the group's
            // dot.
            group.setPercent(model.getPosX(), model.getPosY());
            for (TagGroupModel.Tag tag : model.getTags()) {
                TagTextView tagView = new TagTextView(getContext());
                tagView.setText(tag.getName());
                tagView.setDirection(DIRECTION.valueOf(tag.getDirection()));
                tagView.setSpuId(tag.getSpuId());
                group.addTag(tagView);
            }
            group.setOnTagGroupClickListener(tagGroupClickListener);
            // New groups follow the current toggle state, so hidden tags stay hidden after the
            // list changes.
            group.setVisibility(tagsVisible ? VISIBLE : GONE);
            // Each group spans the whole frame so its percentage position maps onto the full image
            // area.
            addView(group, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagGroups.add(group);
        }
    }

    /**
     * 显示/隐藏全部标签
     */
    public void toggleTagVisibility() {
        // Flipping once affects every group; groups added later use the same flag.
        tagsVisible = !tagsVisible;
        for (View group : tagGroups) {
            group.setVisibility(tagsVisible ? VISIBLE : GONE);
        }
    }
}
