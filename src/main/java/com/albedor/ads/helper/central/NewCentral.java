/*
 * Loads the newest comics page by page into the adapter's item list, through the same create() and
 * scroll-listener flow as the other grid screens. Favorite and unfavorite clicks call the API, and
 * only on OK do they set the comic's flag, refresh and post the comic on the bus. onFavoriteChange
 * receives those posts, including ones from FavoriteCentral, and copies the flag onto matching
 * items here. Unlike FavoriteCentral, it never adds or removes list entries.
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

public class NewCentral extends MainDoujinCentral {

  private RequestCall mRequest;

  public NewCentral(Fragment fragment) {
    super(fragment);
    bus.register(this);
  }

  @Override
  public void load(int page, Consumer<DoujinResponse> callback) {
    // The pending call is kept until its callback clears it, so cancel() can abort only a request
    // still in flight.
    mRequest = API.getNew(page, Utils.getUID(mContext), response -> {
      mRequest = null;
      if (response.type == ResponseType.OK) {
        // Appending happens only for an OK, non-error response whose data has a comic list;
        // otherwise the callback gets just the type.
        if (!response.body.isError() && OptionalUtils.map(response.body.getData(), data -> data.comicList).isPresent()) {
          // Relies on create() having assigned the scroll listener before this response is
          // handled.
          endlessScrollListener.setLastPage(response.body.getData().lastPage);
          List<Comic> comicList = response.body.getData().comicList;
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
    // Does nothing once the request has completed, because the callback nulls mRequest.
    OptionalUtils.ifPresent(mRequest, RequestCall::cancel);
  }

  @Override
  public void onContainClick(Comic comic) {
    Intent i = new Intent(fragment.getContext(), DoujinActivity.class);
    i.putExtra("comic_id", comic.getId());
    fragment.getActivity().startActivity(i);
  }

  @Override
  public void onContainLongClick(Comic comic) {

  }

  @Override
  public void onFavoriteClick(Comic comic) {
    API.addFavorite(comic.getId(), Utils.getUID(fragment.getContext()), response -> {
      if (response.type == ResponseType.OK) {
        comic.setFavorite(true);
        notificationDataChange();
        // The posted comic also reaches this object's own onFavoriteChange, which sets the same
        // flag again on matching items.
        bus.post(comic);
      }
    });
  }

  @Override
  public void onUnFavoriteClick(Comic comic) {
    // A failed response leaves the comic's flag and the list unchanged.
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
    // Visits every item rather than stopping at the first match, and notifies the adapter once for
    // each item whose id matches.
    StreamSupport.stream(mAdapter.getItemList()).forEach(item -> {
      if (comic.getId() == item.getId()) {
        item.setFavorite(comic.isFavorite());
        mBaseAdapter.notifyDataSetChanged();
      }
    });
  }

}
