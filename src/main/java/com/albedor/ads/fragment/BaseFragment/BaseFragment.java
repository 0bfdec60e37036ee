/*
 * Splits view creation into two hooks. The final onCreateView and onViewCreated forward to
 * onCreateContentView, which subclasses must implement, and to onContentViewCreated, which they
 * may override; the framework's onViewCreated still runs before that hook.
 */
package com.albedor.ads.fragment.BaseFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose subclasses give their content view through onCreateContentView and set it up in
 * onContentViewCreated.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onContentViewCreated(view, savedInstanceState);
    }

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Empty by default; it receives the view that onCreateContentView returned.
     */
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
    }
}
