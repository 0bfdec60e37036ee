/*
 * Holds the views of one comic row so the adapter can fill them without repeated lookups.
 * ButterKnife binds every field in the constructor and fails if any id is missing from the row
 * layout.
 */
package com.albedor.ads.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albedor.ads.R;

public class DoujinViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.comicImageView)
    ImageView comicImageView;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.favoriteImageView)
    ImageView favoriteImageView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Covers the whole row and receives both the click and the long-click listeners.
     */
    @BindView(R.id.container)
    View container;

    public DoujinViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
