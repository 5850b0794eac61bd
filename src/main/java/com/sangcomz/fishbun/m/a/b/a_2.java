/*
 * Implements the image-loader interface with Glide, loading a Uri into an ImageView using that
 * view's context: a applies center-crop scaling and b center-inside, with no placeholder or error
 * image set.
 */
package com.sangcomz.fishbun.m.a.b;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class a_2 implements com.sangcomz.fishbun.m.a.a_2 {

    @Override
    public void a(ImageView target, Uri loadUrl) {
        Glide.with(target.getContext())
                .load(loadUrl)
                .apply(new RequestOptions().centerCrop())
                .into(target);
    }

    @Override
    public void b(ImageView target, Uri loadUrl) {
        Glide.with(target.getContext())
                .load(loadUrl)
                .apply(new RequestOptions().centerInside())
                .into(target);
    }
}
