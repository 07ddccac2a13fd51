/*
 * Loads banner images with Glide from a String path through the given context, with default_banner
 * as both the placeholder and the error image.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.youth.banner.loader.ImageLoader;

public class GlideLoader extends ImageLoader{

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        RequestOptions mRequestOptions;
        mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner);

        // A path that is not a String throws ClassCastException here. That exception, and any
        // exception Glide throws while starting the load, is printed and leaves the view
        // unchanged.
        try {
            Glide.with(context).load((String)path).apply(mRequestOptions).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
