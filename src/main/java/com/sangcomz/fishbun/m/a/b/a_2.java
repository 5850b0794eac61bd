package com.sangcomz.fishbun.m.a.b;

import android.net.Uri;
import android.widget.ImageView;

import d.b.a.c_2;
import d.b.a.r.f_2;

public final class a_2 implements com.sangcomz.fishbun.m.a.a_2 {

    @Override
    public void a(ImageView target, Uri loadUrl) {
        // The chained options call returns the base type, so it is cast back to f_2 before being
        // passed on.
        d.b.a.r.a_2 requestOptions = new f_2().b();
        f_2 options = (f_2) requestOptions;
        c_2.e(target.getContext())
                .a(loadUrl)
                .a(options)
                .a(target);
    }

    @Override
    public void b(ImageView target, Uri loadUrl) {
        d.b.a.r.a_2 requestOptions = new f_2().c();
        f_2 options = (f_2) requestOptions;
        c_2.e(target.getContext())
                .a(loadUrl)
                .a(options)
                .a(target);
    }
}
