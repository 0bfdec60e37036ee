/*
 * Fetches one page of new comics for a user. request builds the path from the page number and uid,
 * joins it to the main API URL and sends it through HttpRequest. The anonymous listener keeps the
 * Response that it parsed into Data (comics plus paging counters) in a field. It hands that same
 * object to the caller's Listener on completion, so the two callbacks must run in that order.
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

public class GetNewRequest {

    private static final String SUB_URL = "getNew/{page}/{uid}", PARAM_PAGE = "{page}", PARAM_UID = "{uid}";

    public interface Listener {
        void onComplete(Response<Data> response);
    }

    public static RequestCall request(int page, String uid, final Listener listener) {
        HttpRequest.RequestData data = new HttpRequest.RequestData();
        // Page 2 with uid "u7" gives "getNew/2/u7"; page and uid go into the path without any
        // encoding.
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
