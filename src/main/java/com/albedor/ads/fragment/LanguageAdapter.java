/*
 * Lists the languages from the R.array.language string array, each with the flag at the same index
 * in R.array.flag_language. The row at Language.getPosition() is marked as selected. A row click
 * reports its position to the OnContainClick listener set with setListener.
 */
package com.albedor.ads.fragment;

import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albedor.ads.R;
import com.albedor.ads.application.Application;
import com.albedor.ads.model.Language;
import com.albedor.ads.utility.OptionalUtils;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Read once when the adapter is built, so later changes to the stored language don't move the
     * selection until a new adapter is made.
     */
    int positionLanguage = Language.getPosition();
    OnContainClick listener;
    String[] languageArr = Application.getInstance().getResources().getStringArray(R.array.language);
    /**
     * Indexed by the same position as languageArr, so it needs at least as many entries, because
     * getItemCount counts only languageArr.
     */
    TypedArray typedArray = Application.getInstance().getResources().obtainTypedArray(R.array.flag_language);
    public interface OnContainClick {
        void onContainClick(int position);
    }
    public void setListener(OnContainClick listener) {
        this.listener = listener;
    }
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.languageImageView)
        public ImageView mImageView;
        @BindView(R.id.languageTextView)
        public TextView mTextView;
        public LanguageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item, parent, false);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        // Both branches are needed because holders are recycled. Without the else, a reused row
        // could keep the selected state of another language.
        if (positionLanguage==position){
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
        holder.mImageView.setImageResource(typedArray.getResourceId(position, -1));
        holder.mTextView.setText(languageArr[position]);
        holder.itemView.setOnClickListener(v -> {
            OptionalUtils.ifPresent(listener, c -> c.onContainClick(position));
        });
    }

    @Override
    public int getItemCount() {
        return languageArr.length;
    }
}
