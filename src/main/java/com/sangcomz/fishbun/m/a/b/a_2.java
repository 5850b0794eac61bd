package com.sangcomz.fishbun.m.a.b;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class a_2 implements com.sangcomz.fishbun.m.a.a_2 {

    @Override
    public void a(ImageView target, Uri loadUrl) {
        // The options are held as the base type, so they are cast back to RequestOptions before
        // being passed on.
        BaseRequestOptions requestOptions = new RequestOptions().centerCrop();
        RequestOptions options = (RequestOptions) requestOptions;
        Glide.with(target.getContext())
                .load(loadUrl)
                .apply(options)
                .into(target);
    }

    @Override
    public void b(ImageView target, Uri loadUrl) {
        BaseRequestOptions requestOptions = new RequestOptions().centerInside();
        RequestOptions options = (RequestOptions) requestOptions;
        Glide.with(target.getContext())
                .load(loadUrl)
                .apply(options)
                .into(target);
    }
}
