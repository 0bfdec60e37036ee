/*
 * Fetches one page of comics for a user. request puts the page number and uid into the path,
 * appends the path to the main API URL and sends it through HttpRequest. The anonymous listener
 * parses the body into Data, which is a comic list plus paging counters, and later hands that
 * stored result to the caller's Listener. The caller gets null if the parsing callback has not run
 * by then.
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

public class GetComicRequest {

    private static final String SUB_URL = "getComic/{page}/{uid}", PARAM_PAGE = "{page}", PARAM_UID = "{uid}";

    public interface Listener {
        void onComplete(Response<Data> response);
    }

    public static RequestCall request(int page, String uid, final Listener listener) {
        HttpRequest.RequestData data = new HttpRequest.RequestData();
        // Page 3 with uid "u7" gives "getComic/3/u7"; the page is inserted as given, with no range
        // check.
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
