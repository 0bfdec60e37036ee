/*
 * Fetches one page of a user's favorite comics. request substitutes the page and uid into the
 * path, prefixes the main API URL and passes the request to HttpRequest. The anonymous listener
 * parses the reply into Data, a comic list with paging counters, in its parsing callback. Its
 * completion callback then forwards that stored Response to the caller's Listener, which may be
 * null and is then skipped.
 */
package com.albedor.ads.api.web;

import com.google.gson.annotations.SerializedName;
import com.albedor.ads.api.API;
import com.albedor.ads.api.HttpRequest;
import com.albedor.ads.api.HttpRequestListener;
import com.albedor.ads.api.HttpResponse;
import com.albedor.ads.api.RequestCall;
import com.albedor.ads.api.Response;
import com.albedor.ads.model.Comic;

import java.util.List;

public class GetFavoriteRequest {

    private static final String SUB_URL = "getFavorite/{page}/{uid}", PARAM_PAGE = "{page}", PARAM_UID = "{uid}";

    public interface Listener {
        void onComplete(Response<Data> response);
    }

    public static RequestCall request(int page, String uid, final Listener listener) {
        HttpRequest.RequestData data = new HttpRequest.RequestData();
        // Page 1 with uid "u7" gives "getFavorite/1/u7"; the uid is inserted as given, and a null
        // uid throws in replace.
        String subURL = SUB_URL.replace(PARAM_PAGE, String.valueOf(page)).replace(PARAM_UID, uid);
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

    public  class Data {

        @SerializedName("comic")
        public List<Comic> comicList;

        public int page;
        public int nextPage;
        public int lastPage;
        public int limit;
        public int totalItems;

    }

}
