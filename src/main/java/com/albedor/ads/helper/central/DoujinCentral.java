/*
 * Loads comic pages from the API into a shared list and opens a comic on tap. It also toggles
 * favourites and keeps the flag in sync across instances through the shared bus. load appends each
 * page and refreshes the adapter before calling back. Favourite changes are posted as the Comic
 * itself, and onFavoriteChange picks them up by matching ids.
 */
package com.albedor.ads.helper.central;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.squareup.otto.Subscribe;
import com.albedor.ads.activity.comic.DoujinActivity;
import com.albedor.ads.api.API;
import com.albedor.ads.api.RequestCall;
import com.albedor.ads.api.ResponseType;
import com.albedor.ads.model.Comic;
import com.albedor.ads.utility.OptionalUtils;
import com.albedor.ads.utility.Utils;

import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

public class DoujinCentral extends MainDoujinCentral {

    private RequestCall mRequest;

    public DoujinCentral(Fragment fragment) {
        super(fragment);
        // Registering here means this instance receives every Comic posted on the static bus, its
        // own posts included.
        bus.register(this);
    }

    @Override
    public void load(int page, Consumer<DoujinResponse> callback) {
        // The pending call is kept so cancel can stop it, and it is cleared once any response
        // arrives.
        mRequest = API.getComic(page, Utils.getUID(mContext), response -> {
            mRequest = null;
            if (response.type == ResponseType.OK) {
                // Rows are added only for an OK response whose body is not an error and whose data
                // holds a comic list; every other case calls back with the type and a null list.
                if (!response.body.isError() && OptionalUtils.map(response.body.getData(), data -> data.comicList).isPresent()) {
                    endlessScrollListener.setLastPage(response.body.getData().lastPage);
                    List<Comic> comicList = response.body.getData().comicList;
                    // New rows are added after the ones already shown, so loading page 2 extends
                    // the page-1 list.
                    mAdapter.getItemList().addAll(comicList);
                    mBaseAdapter.notifyDataSetChanged();
                    callback.accept(new DoujinResponse(response.type, comicList));
                } else {
                    callback.accept(new DoujinResponse(response.type));
                }
            } else {
                callback.accept(new DoujinResponse(response.type));
            }
        });
    }

    @Override
    public void resume() {
        // Registered on the bus since construction; resuming keeps that registration.
    }

    @Override
    public void retry() {

    }

    @Override
    public void cancel() {
        // Cancels the pending page load; favourite calls are not stored, so they never replace it.
        OptionalUtils.ifPresent(mRequest, RequestCall::cancel);
    }

    @Override
    public void onContainClick(Comic comic) {
        // The comic id is passed under the extra key "comic_id".
        Intent intent = new Intent(fragment.getContext(), DoujinActivity.class);
        intent.putExtra("comic_id", comic.getId());
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onContainLongClick(Comic comic) {

    }

    @Override
    public void onFavoriteClick(Comic comic) {
        API.addFavorite(comic.getId(), Utils.getUID(fragment.getContext()), response -> {
            if (response.type == ResponseType.OK) {
                // The flag changes only when the server answers OK, and the comic is then posted
                // so other registered instances update their copies.
                comic.setFavorite(true);
                notificationDataChange();
                bus.post(comic);
            }
        });

    }

    @Override
    public void onUnFavoriteClick(Comic comic) {
        API.removeFavorite(comic.getId(), Utils.getUID(fragment.getContext()), response -> {
            if (response.type == ResponseType.OK) {
                comic.setFavorite(false);
                notificationDataChange();
                bus.post(comic);
            }
        });
    }

    @Subscribe
    public void onFavoriteChange(Comic comic) {
        // Items are matched by id, so another instance's copy of the same comic gets the new flag;
        // the adapter is refreshed once for each match.
        StreamSupport.stream(mAdapter.getItemList()).forEach(item -> {
            if (comic.getId() == item.getId()) {
                item.setFavorite(comic.isFavorite());
                mBaseAdapter.notifyDataSetChanged();
            }
        });
    }
}
