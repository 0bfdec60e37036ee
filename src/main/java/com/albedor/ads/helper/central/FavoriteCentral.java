/*
 * Loads the user's favorite comics page by page into the adapter's shared item list and keeps that
 * list matched to favorite toggles. The base class's create() calls load(1), and the scroll
 * listener later calls load with higher page numbers; each good response appends its comics and
 * records the last page. Toggle clicks call the API, and only on an OK response do they flip the
 * comic's flag, refresh the grid and post the comic on the bus. alterFavorite receives those
 * posts, including this object's own, and removes or appends the comic.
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
import java.util.ListIterator;

import java8.util.function.Consumer;

public class FavoriteCentral extends MainDoujinCentral {

  private RequestCall mRequest;

  public FavoriteCentral(Fragment fragment) {
    super(fragment);
    bus.register(this);
  }

  @Override
  public void load(int page, Consumer<DoujinResponse> callback) {
    // mRequest holds the in-flight call so cancel() can abort it; the callback clears it, so
    // cancel() after completion does nothing.
    mRequest = API.getFavorite(page, Utils.getUID(mContext), response -> {
      mRequest = null;
      if (response.type == ResponseType.OK) {
        // A page is appended only when the response is OK, the body is not an error and its data
        // carries a comic list; any other case reports just the response type.
        if (!response.body.isError() && OptionalUtils.map(response.body.getData(), data -> data.comicList).isPresent()) {
          // endlessScrollListener is assigned in create() after load(1) is issued, so it must be
          // set by the time this callback runs.
          endlessScrollListener.setLastPage(response.body.getData().lastPage);
          List<Comic> comicList = response.body.getData().comicList;
          // Pages are appended in the order responses arrive, so the list grows page after page
          // without clearing.
          mAdapter.getItemList().addAll(comicList);
          mBaseAdapter.notifyDataSetChanged();
          callback.accept(new DoujinResponse(response.type, comicList));
        } else {
          // For example, an OK response whose body is an error reaches the callback as OK with no
          // comic list.
          callback.accept(new DoujinResponse(response.type));
        }
      } else {
        callback.accept(new DoujinResponse(response.type));
      }
    });
  }

  @Override
  public void retry() {

  }

  @Override
  public void cancel() {
    // Cancels only when a request is still pending; mRequest is null otherwise.
    OptionalUtils.ifPresent(mRequest, RequestCall::cancel);
  }

  @Override
  public void resume() {
    // Registered on the bus since construction; resuming keeps that registration.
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
        // Every registered Comic subscriber gets the same object, including this object's
        // alterFavorite and NewCentral.onFavoriteChange.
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
  public void alterFavorite(Comic comic) {
    // An unfavorited comic is removed by id, and a favorited one is appended to the end of the
    // list.
    if (!comic.isFavorite()) {
      ListIterator<Comic> iter = mAdapter.getItemList().listIterator();
      while (iter.hasNext()) {
        Comic item = iter.next();
        if (item.getId() == comic.getId()) {
          iter.remove();
          // Stops after the first item with a matching id, so only one entry is removed.
          break;
        }
      }
      notificationDataChange();
    } else {
      mAdapter.getItemList().add(comic);
      notificationDataChange();
    }
  }
}
