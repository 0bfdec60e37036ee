/*
 * Gives a controller the comic list, its view adapter and the RecyclerView showing them.
 */
package com.albedor.ads.helper.central;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.albedor.ads.model.Comic;

import java.util.List;

public abstract class BaseDoujinAdapter {
    @NonNull
    public abstract List<Comic> getItemList();

    @NonNull
    public abstract BaseDoujinViewAdapter getAdapter();

    @NonNull
    public abstract RecyclerView getRecyclerView();
}
