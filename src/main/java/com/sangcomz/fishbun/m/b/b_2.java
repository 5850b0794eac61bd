/*
 * Pager adapter that shows one page per Uri. It inflates detail_item for each position and loads
 * the image through the b method of the loader returned by settings.l(). The page view itself is
 * the key object returned by instantiateItem, so isViewFromObject compares the view with it.
 */
package com.sangcomz.fishbun.m.b;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sangcomz.fishbun.f_2;
import com.sangcomz.fishbun.R;
import com.sangcomz.fishbun.m.a.a_2;
import com.sangcomz.fishbun.util.TouchImageView;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 extends PagerAdapter {
    private final f_2 settings;
    private final LayoutInflater inflater;
    private final Uri[] images;

    public b_2(LayoutInflater inflater, Uri[] images) {
        super();
        this.inflater = inflater;
        this.images = images;
        // The settings object is fetched once here, but the loader is read from it again on every
        // instantiateItem.
        this.settings = f_2.G.a();
    }

    @Override
    public int getCount() {
        return this.images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.detail_item, container, false);
        container.addView(itemView);
        a_2 imageLoader = this.settings.l();
        // With no loader set, the page is still added but shows no image.
        if (imageLoader != null) {
            TouchImageView detailImage = itemView.findViewById(R.id.img_detail_image);
            imageLoader.b(detailImage, this.images[position]);
        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object targetObject) {
        if (container instanceof ViewPager) {
            // The cast requires detail_item's root to be a ConstraintLayout; in a container that
            // is not a ViewPager, nothing is removed.
            container.removeView((ConstraintLayout) targetObject);
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object targetObject) {
        return Intrinsics.areEqual(view, targetObject);
    }
}
