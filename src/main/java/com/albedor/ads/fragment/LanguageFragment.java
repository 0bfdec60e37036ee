/*
 * Screen for picking a language: it lists the languages with LanguageAdapter and registers itself
 * as the click listener. On a click it stores the matching value and resets
 * SuggestionUtils.download. It then empties the Comic table, starts MainActivity and finishes the
 * current activity.
 */
package com.albedor.ads.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albedor.ads.R;
import com.albedor.ads.activity.MainActivity;
import com.albedor.ads.fragment.BaseFragment.BaseFragment;
import com.albedor.ads.model.Comic;
import com.albedor.ads.model.Language;
import com.albedor.ads.utility.SuggestionUtils;

import dallador.android.library.database.DBTable;

public class LanguageFragment extends BaseFragment implements LanguageAdapter.OnContainClick {
    LanguageAdapter mAdapter;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    String[] language;

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.language_fragment, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up by the adapter's row position, so R.array.service_language must list entries
        // in the same order as R.array.language. If this array is shorter, a click past its end
        // throws ArrayIndexOutOfBoundsException.
        language = getResources().getStringArray(R.array.service_language);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mAdapter = new LanguageAdapter());
        mAdapter.setListener(this);
    }
    @Override
    public void onContainClick(int position) {
        Language.pref().setLanguage(language[position]);
        SuggestionUtils.download=false;
        // The table is emptied before MainActivity starts, so MainActivity starts with no Comic
        // rows stored.
        DBTable.empty(Comic.class);
        Intent i =new Intent(getContext(), MainActivity.class);
        startActivity(i);
        getActivity().finish();
    }

}
