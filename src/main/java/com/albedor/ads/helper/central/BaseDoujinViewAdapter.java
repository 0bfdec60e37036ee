/*
 * RecyclerView adapter base for comic view holders that keeps the listener which receives item
 * click events.
 */
package com.albedor.ads.helper.central;

import android.support.v7.widget.RecyclerView;

import com.albedor.ads.fragment.DoujinViewAdapter;
import com.albedor.ads.fragment.DoujinViewHolder;

public abstract class BaseDoujinViewAdapter extends RecyclerView.Adapter<DoujinViewHolder> {

    protected DoujinViewAdapter.Listener listener;

    public DoujinViewAdapter.Listener getListener() {
        return listener;
    }

    public void setListener(DoujinViewAdapter.Listener listener) {
        this.listener = listener;
    }

}
