/*
 * Base controller for a comic list: it holds the list source set through setAdapter and handles
 * view-adapter clicks.
 */
package com.albedor.ads.helper.central;

import android.support.annotation.NonNull;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.albedor.ads.fragment.DoujinViewAdapter;

public abstract class BaseDoujinCentral implements DoujinViewAdapter.Listener {
    /**
     * A single static bus shared by all instances; ThreadEnforcer.ANY lets posts come from any
     * thread.
     */
    public static Bus bus = new Bus(ThreadEnforcer.ANY);
    BaseDoujinAdapter mAdapter;

    public void setAdapter(@NonNull BaseDoujinAdapter adapter) {
        this.mAdapter = adapter;
    }

    public abstract void resume();

    public abstract void create();
}
