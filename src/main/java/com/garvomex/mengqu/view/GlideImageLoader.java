/*
 * Loads banner images with Glide from any path type, using default_banner as both the placeholder
 * and the error image.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader{

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions mRequestOptions;
        mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner);

        // The application context ties the request to the app's lifecycle rather than to the
        // calling screen.
        Glide.with(context.getApplicationContext()).load(path).apply(mRequestOptions).into(imageView);

    }
}
