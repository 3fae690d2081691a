/*
 * Loads an image URL into a view with Glide, showing the placeholder mipmap while it loads;
 * Glide.with binds the request to the given context.
 */
package com.quavizo.app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sy.hihi.zk.gq.R;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder))
                .into(view);
    }
}
