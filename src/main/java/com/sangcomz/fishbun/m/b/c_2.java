package com.sangcomz.fishbun.m.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.snackbar.Snackbar;
import com.sangcomz.fishbun.R;
import com.sangcomz.fishbun.ui.detail.DetailActivity;
import com.sangcomz.fishbun.ui.picker.PickerActivity;
import com.sangcomz.fishbun.ui.picker.a_2;
import com.sangcomz.fishbun.util.RadioWithTextButton;

import java.util.ArrayList;
import java.util.Collections;

public class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept apart from the default view type of 0, so the header never shares a holder type with
     * thumbnails.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    private com.sangcomz.fishbun.f_2 c;
    private a_2 d;
    private c_2.f_2 e;
    private String f;

    public c_2(a_2 presenter, String title) {
        this.d = presenter;
        this.f = title;
        c = com.sangcomz.fishbun.f_2.I();
    }

    /**
     * position is the index in the selection list, or -1 when not selected. The badge is 1-based,
     * so index 0 shows "1".
     */
    private void a(int position, c_2.h_2 holder) {
        if (position != -1) {
            a(holder.u, true, false);
            a(holder.v, String.valueOf(position + 1));
        } else {
            a(holder.u, false, false);
        }
    }

    /**
     * Toggles the uri in the selection. At the limit (m() equals the list size), only deselecting
     * is allowed; adding shows the n() message and changes nothing.
     */
    private void a(View itemView, Uri uri) {
        ArrayList<Uri> image_uris = c.s();
        boolean isExist = image_uris.contains(uri);

        if (c.m() == image_uris.size() && !isExist) {
            Snackbar.make(itemView, c.n(), Snackbar.LENGTH_SHORT).show();
            return;
        }

        ImageView thumbImage = itemView.findViewById(R.id.img_thumb_image);
        RadioWithTextButton countButton = itemView.findViewById(R.id.btn_thumb_count);

        if (isExist) {
            image_uris.remove(uri);
            countButton.a();
            a(thumbImage, false, true);
        } else {
            a(thumbImage, true, true);
            // Added after the limit check, so the size can reach m() but never pass it. With x()
            // set, reaching it calls d.c().
            image_uris.add(uri);
            if (c.x() && c.m() == image_uris.size()) {
                d.c();
            }
            a(countButton, String.valueOf(image_uris.size()));
        }
        // The presenter receives the new count after both adding and removing.
        d.a(image_uris.size());
    }

    /**
     * Selected views shrink to 0.8 and others return to 1.0. Without animation the duration is 0,
     * so bound views jump straight to their state.
     */
    private void a(View view, boolean isSelected, boolean animate) {
        int collapseTime = animate ? 200 : 0;
        float scale = isSelected ? 0.8F : 1.0F;
        ViewPropertyAnimatorCompat viewPropertyAnimator = ViewCompat.animate(view);
        viewPropertyAnimator.setDuration(collapseTime);
        viewPropertyAnimator.withStartAction(() -> {
        });
        viewPropertyAnimator.scaleX(scale);
        viewPropertyAnimator.scaleY(scale);
        // e.a() runs only after an animated deselect, and e must be set through a(listener) before
        // that can happen.
        viewPropertyAnimator.withEndAction(() -> {
            if (animate && !isSelected) {
                e.a();
            }

        });
        viewPropertyAnimator.start();
    }

    @Override
    public int getItemCount() {
        // The header adds one slot even when r() is null, e.g. 5 uris plus a header gives 6 items.
        int appended = c.r() == null ? 0 : c.r().length;
        // the header takes one extra slot
        if (c.z()) {
            return appended + 1;
        }
        return c.r() == null ? 0 : appended;
    }

    /**
     * Prepends the new uri, so it shows first, or at adapter position 1 when the header is on. r()
     * must not be null here.
     */
    public void a(Uri url) {
        ArrayList<Uri> uriArrayList = new ArrayList<>();
        Collections.addAll(uriArrayList, c.r());
        uriArrayList.add(0, url);
        Uri[] result = new Uri[uriArrayList.size()];
        c.a(uriArrayList.toArray(result));
        notifyDataSetChanged();
        d.a(url);
    }

    /**
     * When m() is 1, a done icon replaces the number, since a single pick has no order to show.
     */
    public void a(ImageView thumbImageView, RadioWithTextButton countButton, String countText, boolean isSelected) {
        if (isSelected) {
            a(thumbImageView, isSelected, false);
            if (c.m() == 1) {
                countButton.setDrawable(ContextCompat.getDrawable(countButton.getContext(),
                        R.drawable.ic_done_white_24dp));
            } else {
                countButton.setText(countText);
            }
        } else {
            countButton.a();
        }
    }

    public void a(c_2.f_2 listener) {
        this.e = listener;
    }

    public void a(RadioWithTextButton countButton, String countText) {
        if (c.m() == 1) {
            countButton.setDrawable(ContextCompat.getDrawable(countButton.getContext(),
                    R.drawable.ic_done_white_24dp));
        } else {
            countButton.setText(countText);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and only while z() is set.
        return position == 0 && c.z() ? TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
            return new c_2.g_2(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumb_item, parent, false);
            return new c_2.h_2(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof c_2.g_2) {
            c_2.g_2 holderIsCamera = (c_2.g_2) holder;
            // The click does nothing unless d.a() is true, and the view's context must be an
            // Activity.
            holderIsCamera.t.setOnClickListener(v -> {
                if (d.a()) {
                    d.a((Activity) holderIsCamera.t.getContext(), f);
                }
            });
        }

        if (holder instanceof c_2.h_2) {
            // shift by one when the header occupies position 0
            int actualPos = c.z() ? position - 1 : position;
            final c_2.h_2 thumbViewHolder = (c_2.h_2) holder;
            final Uri uri = c.r()[actualPos];
            final Context itemContext = thumbViewHolder.t.getContext();
            // Each bind resets the count button before applying this uri's state, because holders
            // are recycled and could show an earlier item's badge.
            thumbViewHolder.t.setTag(uri);
            thumbViewHolder.v.a();
            thumbViewHolder.v.setCircleColor(c.d());
            thumbViewHolder.v.setTextColor(c.e());
            thumbViewHolder.v.setStrokeColor(c.f());
            // indexOf gives -1 for an unselected uri, which a(int, h_2) treats as not selected.
            int result = c.s().indexOf(uri);
            a(result, thumbViewHolder);
            if (uri != null && thumbViewHolder.u != null) {
                com.sangcomz.fishbun.f_2.I().l().a(thumbViewHolder.u, uri);
            }

            thumbViewHolder.v.setOnClickListener(v -> a(thumbViewHolder.t, uri));
            thumbViewHolder.u.setOnClickListener(v -> {
                // With F() set, tapping the thumbnail opens the detail screen at the header-free
                // index, and only from a PickerActivity. Otherwise it toggles the selection like
                // the count button.
                if (c.F()) {
                    if (itemContext instanceof PickerActivity) {
                        Intent intent = new Intent(itemContext, DetailActivity.class);
                        intent.putExtra(com.sangcomz.fishbun.n.a_2.a_3.POSITION.name(), actualPos);
                        ((PickerActivity) itemContext).startActivityForResult(intent, 130);
                    }
                } else {
                    a(thumbViewHolder.t, uri);
                }

            });
        }

    }

    public interface f_2 {
        void a();
    }

    public class g_2 extends RecyclerView.ViewHolder {
        RelativeLayout t;

        public g_2(View itemView) {
            super(itemView);
            this.t = this.itemView.findViewById(R.id.rel_header_area);
        }
    }

    public class h_2 extends RecyclerView.ViewHolder {
        ImageView u;
        RadioWithTextButton v;
        View t;

        public h_2(View itemView) {
            super(itemView);
            this.t = itemView;
            this.u = itemView.findViewById(R.id.img_thumb_image);
            this.v = itemView.findViewById(R.id.btn_thumb_count);
        }
    }
}
