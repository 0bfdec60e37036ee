/*
 * Autocomplete adapter that searches Comic rows by title on a background thread and shows each
 * match's title and image. The framework runs runQueryOnBackgroundThread for each typed
 * constraint, inflates rows with newView, and fills them with bindView. convertToString supplies
 * the text for a chosen suggestion, and the adapter starts with no cursor until the first query.
 */
package com.albedor.ads.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.albedor.ads.R;
import com.albedor.ads.model.Comic;

import dallador.android.library.database.DBTable;
import dallador.android.library.database.DataBundle;

public class SuggestionAdapter extends CursorAdapter {

    public SuggestionAdapter(Context context) {
        // No cursor is given yet; with FLAG_REGISTER_CONTENT_OBSERVER the adapter watches each
        // later cursor for content changes.
        super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.autocomplete_item, parent, false);
        // The holder is stored as the tag so bindView can reuse the views it found once instead of
        // looking them up for every row.
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        DataBundle bundle = DBTable.getDataBundle(cursor);
        holder.textView.setText(bundle.get("title"));
        // Glide loads the row's "path" value into the image view tied to this context.
        Glide.with(context).load(bundle.get("path")).into(holder.movieImageView);
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        DataBundle bundle = DBTable.getDataBundle(cursor);
        // A picked suggestion is turned back into its title, which becomes the text shown for the
        // choice.
        return bundle.get("title");
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // The constraint is wrapped in % wildcards and then SQL-quoted, so typing ab matches any
        // title containing ab, sorted by title A to Z.
        return
                DBTable.newQuery().
                        withCondition("`title` LIKE %s", DatabaseUtils.sqlEscapeString("%" + constraint + "%")).
                        orderBy("`title` ASC").
                        getCursor(Comic.class);

    }

    static class ViewHolder {
        @BindView(R.id.text1)
        TextView textView;
        @BindView(R.id.movieImageView)
        ImageView movieImageView;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
