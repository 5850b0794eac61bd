// Stand-in for the image picker's image adapter interface: a() loads a thumbnail, b() a detail image.
package com.sangcomz.fishbun.m.a;

import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {
    void a(ImageView target, Uri uri);

    void b(ImageView target, Uri uri);
}
