/*
 * Grid adapter for picking images: thumbnails come from the settings.r() array, and selection
 * state lives in the settings.s() list, which toggleSelection edits in place. When settings.z() is
 * true, position 0 is a header row and every thumbnail sits one position lower; getItemCount,
 * getItemViewType and onBindViewHolder all account for this. Selected thumbnails shrink to 0.8
 * scale, and their count button shows the 1-based selection order, or a done icon when m() is 1.
 * The presenter receives the new selection size after each toggle, and the Uri added through
 * a(Uri).
 */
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
     * Integer.MIN_VALUE keeps the header type apart from the default type 0 that
     * super.getItemViewType gives thumbnails.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    private com.sangcomz.fishbun.f_2 settings;
    private a_2 presenter;
    private c_2.f_2 listener;
    private String saveDir;

    public c_2(a_2 presenter, String saveDir) {
        this.presenter = presenter;
        this.saveDir = saveDir;
        settings = com.sangcomz.fishbun.f_2.I();
    }

    /**
     * position is the index in the selected list, so index 0 is labelled 1; -1 restores full scale
     * and sets no label.
     */
    private void showSelection(int position, c_2.h_2 holder) {
        if (position != -1) {
            animateScale(holder.thumbImage, true, false);
            a(holder.countButton, String.valueOf(position + 1));
        } else {
            animateScale(holder.thumbImage, false, false);
        }
    }

    private void toggleSelection(View itemView, Uri uri) {
        ArrayList<Uri> imageUris = settings.s();
        boolean isExist = imageUris.contains(uri);

        // When the selected count equals m() and uri is not yet selected, the click only shows a
        // Snackbar with n(). Nothing else changes, including the presenter, while deselecting
        // still works.
        if (settings.m() == imageUris.size() && !isExist) {
            Snackbar.make(itemView, settings.n(), Snackbar.LENGTH_SHORT).show();
            return;
        }

        ImageView thumbImage = itemView.findViewById(R.id.img_thumb_image);
        RadioWithTextButton countButton = itemView.findViewById(R.id.btn_thumb_count);

        if (isExist) {
            imageUris.remove(uri);
            countButton.a();
            animateScale(thumbImage, false, true);
        } else {
            animateScale(thumbImage, true, true);
            // Added after the limit check, so the size can reach m() but never pass it. With x()
            // set, reaching it calls presenter.c().
            imageUris.add(uri);
            if (settings.x() && settings.m() == imageUris.size()) {
                presenter.c();
            }
            a(countButton, String.valueOf(imageUris.size()));
        }
        presenter.a(imageUris.size());
    }

    private void animateScale(View view, boolean isSelected, boolean animate) {
        // Calls from binding pass animate false, giving duration 0; user toggles pass true, giving
        // 200 ms.
        int collapseTime = animate ? 200 : 0;
        float scale = isSelected ? 0.8F : 1.0F;
        ViewPropertyAnimatorCompat viewPropertyAnimator = ViewCompat.animate(view);
        viewPropertyAnimator.setDuration(collapseTime);
        viewPropertyAnimator.withStartAction(() -> {
        });
        viewPropertyAnimator.scaleX(scale);
        viewPropertyAnimator.scaleY(scale);
        // listener.a() runs only after an animated deselect, and listener must be set through
        // a(listener) before that can happen.
        viewPropertyAnimator.withEndAction(() -> {
            if (animate && !isSelected) {
                listener.a();
            }

        });
        viewPropertyAnimator.start();
    }

    @Override
    public int getItemCount() {
        // For example, with the header on and five uris the count is 6; with the header on and r()
        // null it is 1, the header alone.
        int appended = settings.r() == null ? 0 : settings.r().length;
        // the header takes one extra slot
        if (settings.z()) {
            return appended + 1;
        }
        return settings.r() == null ? 0 : appended;
    }

    public void a(Uri url) {
        ArrayList<Uri> uriArrayList = new ArrayList<>();
        // Needs r() to be non-null. The new uri goes first, so with the header on it appears at
        // adapter position 1, and the whole list is rebound.
        Collections.addAll(uriArrayList, settings.r());
        uriArrayList.add(0, url);
        Uri[] result = new Uri[uriArrayList.size()];
        settings.a(uriArrayList.toArray(result));
        notifyDataSetChanged();
        presenter.a(url);
    }

    /**
     * Gives a cell the selected look without animation. In the unselected case it only calls
     * countButton.a() and leaves the image scale unchanged.
     */
    public void a(ImageView thumbImageView, RadioWithTextButton countButton, String countText, boolean isSelected) {
        if (isSelected) {
            animateScale(thumbImageView, isSelected, false);
            if (settings.m() == 1) {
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
        this.listener = listener;
    }

    public void a(RadioWithTextButton countButton, String countText) {
        // When m() equals 1, the button shows the done icon in place of the count text.
        if (settings.m() == 1) {
            countButton.setDrawable(ContextCompat.getDrawable(countButton.getContext(),
                    R.drawable.ic_done_white_24dp));
        } else {
            countButton.setText(countText);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 with the header on is TYPE_HEADER; all thumbnails share the default
        // type.
        return position == 0 && settings.z() ? TYPE_HEADER : super.getItemViewType(position);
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
            c_2.g_2 headerHolder = (c_2.g_2) holder;
            // The click does nothing unless presenter.a() is true, and the view's context must be
            // an Activity.
            headerHolder.headerArea.setOnClickListener(v -> {
                if (presenter.a()) {
                    presenter.a((Activity) headerHolder.headerArea.getContext(), saveDir);
                }
            });
        }

        if (holder instanceof c_2.h_2) {
            // shift by one when the header occupies position 0
            int actualPos = settings.z() ? position - 1 : position;
            final c_2.h_2 thumbViewHolder = (c_2.h_2) holder;
            final Uri uri = settings.r()[actualPos];
            final Context itemContext = thumbViewHolder.item.getContext();
            thumbViewHolder.item.setTag(uri);
            // Holders are reused for other uris, so the button is set up again on every bind
            // before showSelection applies this uri's state.
            thumbViewHolder.countButton.a();
            thumbViewHolder.countButton.setCircleColor(settings.d());
            thumbViewHolder.countButton.setTextColor(settings.e());
            thumbViewHolder.countButton.setStrokeColor(settings.f());
            // indexOf gives -1 for an unselected uri, which showSelection treats as not selected.
            int selectedIndex = settings.s().indexOf(uri);
            showSelection(selectedIndex, thumbViewHolder);
            // Loads through the loader's a method, fetched fresh from f_2.I() rather than from the
            // settings field.
            if (uri != null && thumbViewHolder.thumbImage != null) {
                com.sangcomz.fishbun.f_2.I().l().a(thumbViewHolder.thumbImage, uri);
            }

            // The listeners capture this bind's uri and actualPos, so each rebind replaces them.
            thumbViewHolder.countButton.setOnClickListener(v -> toggleSelection(thumbViewHolder.item, uri));
            thumbViewHolder.thumbImage.setOnClickListener(v -> {
                // With F() true, a thumbnail click opens DetailActivity at actualPos (the index
                // into r(), header excluded) with request code 130, but only from a PickerActivity
                // context. Otherwise the click toggles selection like the count button.
                if (settings.F()) {
                    if (itemContext instanceof PickerActivity) {
                        Intent intent = new Intent(itemContext, DetailActivity.class);
                        intent.putExtra(com.sangcomz.fishbun.n.a_2.a_3.POSITION.name(), actualPos);
                        ((PickerActivity) itemContext).startActivityForResult(intent, 130);
                    }
                } else {
                    toggleSelection(thumbViewHolder.item, uri);
                }

            });
        }

    }

    public interface f_2 {
        void a();
    }

    /**
     * Holder for the header row; its area receives the click listener in onBindViewHolder.
     */
    public class g_2 extends RecyclerView.ViewHolder {
        RelativeLayout headerArea;

        public g_2(View itemView) {
            super(itemView);
            this.headerArea = this.itemView.findViewById(R.id.rel_header_area);
        }
    }

    /**
     * Holder for a thumbnail cell; item is the whole cell, which toggleSelection receives in order
     * to find its views again.
     */
    public class h_2 extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        RadioWithTextButton countButton;
        View item;

        public h_2(View itemView) {
            super(itemView);
            this.item = itemView;
            this.thumbImage = itemView.findViewById(R.id.img_thumb_image);
            this.countButton = itemView.findViewById(R.id.btn_thumb_count);
        }
    }
}
