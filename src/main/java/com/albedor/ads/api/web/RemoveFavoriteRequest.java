/*
 * Removes a comic from a user's favorites and reports the server's answer to the caller. request
 * substitutes the comic id and uid into the path, prefixes the main API URL and sends the request
 * through HttpRequest. The anonymous listener parses the reply into Data in its parsing callback
 * and passes that stored Response to the caller's Listener on completion. The reply has the same
 * shape as the add request's reply.
 */
package com.albedor.ads.api.web;

import com.google.gson.annotations.SerializedName;
import com.albedor.ads.api.API;
import com.albedor.ads.api.HttpRequest;
import com.albedor.ads.api.HttpRequestListener;
import com.albedor.ads.api.HttpResponse;
import com.albedor.ads.api.RequestCall;
import com.albedor.ads.api.Response;

public class RemoveFavoriteRequest {

    private static final String SUB_URL = "removeFavorite/{comic_id}/{uid}", PARAM_COMIC = "{comic_id}", PARAM_UID = "{uid}";

    public interface Listener {
        void onComplete(Response<Data> response);
    }

    public static RequestCall request(int comicId, String uid, final Listener listener) {
        HttpRequest.RequestData data = new HttpRequest.RequestData();
        // For comicId 42 and uid "u7" the sub-URL is "removeFavorite/42/u7"; a null uid makes
        // replace throw.
        String subURL = SUB_URL.replace(PARAM_COMIC, String.valueOf(comicId)).replace(PARAM_UID, uid);
        data.setUrl(API.getMainUrl() + subURL);

        return HttpRequest.request(data, new HttpRequestListener() {
            Response<Data> response;

            @Override
            public void onCompletedInBackground(HttpResponse r) {
                response = API.toResponse(Data.class, r);
            }

            @Override
            public void onCompleted(HttpResponse r) {
                if (listener != null) listener.onComplete(response);
            }
        });
    }


    public class Data {
        @SerializedName("comic_id")
        public int comicId;
        @SerializedName("favorite")
        public boolean isFavorite;
    }

}
