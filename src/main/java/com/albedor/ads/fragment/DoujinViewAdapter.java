/*
 * Binds each comic in a list to a RecyclerView row: the title, a favorite toggle icon, and a cover
 * image loaded with Glide while a progress bar shows. Clicks, long clicks and favorite taps are
 * forwarded to an optional Listener. The list is kept by reference rather than copied, so later
 * changes to it show up here.
 */
package com.albedor.ads.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.albedor.ads.R;
import com.albedor.ads.helper.central.BaseDoujinViewAdapter;
import com.albedor.ads.model.Comic;
import com.albedor.ads.utility.OptionalUtils;

import java.util.List;

public class DoujinViewAdapter extends BaseDoujinViewAdapter {

    private List<Comic> mComicList;

    /**
     * Read when a click happens, not when the row is bound, so a listener set after binding still
     * receives the events.
     */
    private Listener listener;

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public DoujinViewAdapter(List<Comic> comicList) {
        this.mComicList = comicList;
    }

    @Override
    public DoujinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView without attaching, so the item's own layout params apply.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.doujin_item, parent, false);
        return new DoujinViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(DoujinViewHolder holder, int position) {
        // position must be within mComicList, whose size getItemCount reports.
        Comic comic = mComicList.get(position);
        holder.titleTextView.setText(comic.getTitle());
        // The icon and the callback are chosen together from the flag at bind time: a favorite row
        // reports onUnFavoriteClick, and a non-favorite row reports onFavoriteClick.
        if (comic.isFavorite()) {
            holder.favoriteImageView.setImageResource(R.mipmap.ic_favorite);
            holder.favoriteImageView.setOnClickListener(view -> OptionalUtils.ifPresent(listener, listener1 -> listener1.onUnFavoriteClick(comic)));
        } else {
            holder.favoriteImageView.setImageResource(R.mipmap.ic_non_favorite);
            holder.favoriteImageView.setOnClickListener(view -> OptionalUtils.ifPresent(listener, listener1 -> listener1.onFavoriteClick(comic)));
        }

        holder.container.setOnLongClickListener(view -> {
            OptionalUtils.ifPresent(listener, listener1 -> listener1.onContainLongClick(comic));
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });

        holder.container.setOnClickListener(view -> OptionalUtils.ifPresent(listener, listener1 -> listener1.onContainClick(comic)));

        // Shown again on every bind because a recycled row may have hidden it for an earlier
        // comic.
        holder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(holder.container.getContext()).load(comic.getImg()).asBitmap().into(new BitmapImageViewTarget(holder.comicImageView) {
            @Override
            public void onResourceReady(Bitmap drawable, GlideAnimation anim) {
                super.onResourceReady(drawable, anim);
                // Hidden only once the bitmap is ready; if the load fails, the bar stays visible.
                holder.progressBar.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public int getItemCount() {
        return mComicList.size();
    }

    public interface Listener {
        void onContainClick(Comic comic);

        void onContainLongClick(Comic comic);

        void onFavoriteClick(Comic comic);

        void onUnFavoriteClick(Comic comic);
    }
}
