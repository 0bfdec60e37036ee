/*
 * Displays one reader page. newInstance stores the image path in the fragment's arguments, and the
 * content view is inflated from the page layout. Once that view exists, its image view is bound
 * and Glide loads the stored path into it.
 */
package com.albedor.ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.albedor.ads.R;
import com.albedor.ads.fragment.BaseFragment.BaseFragment;

/**
 * One page of the reader: the image at the path it was made with.
 */
public class DoujonPageFragment extends BaseFragment {
    private static final String ARG_PATH = "path";

    @BindView(R.id.pageImageView)
    ImageView mPageImageView;

    public static DoujonPageFragment newInstance(String path) {
        DoujonPageFragment fragment = new DoujonPageFragment();
        // The path travels in the arguments rather than in a field, because the framework keeps
        // arguments when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.doujon_page_fragment, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Binding must come first so that mPageImageView is set before Glide targets it;
        // with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(getArguments().getString(ARG_PATH)).into(mPageImageView);
    }
}
