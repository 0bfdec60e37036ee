/*
 * Searches comics by title. request encodes the title, places it in the path after the main API
 * URL and sends it through HttpRequest. The anonymous listener parses the reply into Data in its
 * parsing callback and hands that stored result to the caller's Listener in its completion
 * callback. The Listener gets null if the completion callback runs before the parsing one.
 */
package com.albedor.ads.api.web;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.albedor.ads.api.API;
import com.albedor.ads.api.HttpRequest;
import com.albedor.ads.api.HttpRequestListener;
import com.albedor.ads.api.HttpResponse;
import com.albedor.ads.api.RequestCall;
import com.albedor.ads.api.Response;
import com.albedor.ads.model.Comic;

import java.util.List;

public class SearchComicRequest {

    private static final String SUB_URL = "getSearch/{title}", PARAM_TITLE = "{title}";

    public interface Listener {
        void onComplete(Response<SearchComicRequest.Data> response);
    }

    public static RequestCall request(String title, final Listener listener) {
        HttpRequest.RequestData data = new HttpRequest.RequestData();
        // The title is encoded as one path segment, so spaces, slashes or question marks stay part
        // of it; a null title throws here.
        String subURL = SUB_URL.replace(PARAM_TITLE, Uri.encode(title));
        // For the title "red moon" the sub-URL is "getSearch/red%20moon".
        data.setUrl(API.getMainUrl() + subURL);

        return HttpRequest.request(data, new HttpRequestListener() {
            Response<SearchComicRequest.Data> response;

            @Override
            public void onCompletedInBackground(HttpResponse r) {
                response = API.toResponse(SearchComicRequest.Data.class, r);
            }

            @Override
            public void onCompleted(HttpResponse r) {
                if (listener != null) listener.onComplete(response);
            }
        });
    }

    /**
     * Holds only the comic list; unlike the paged list requests, no page or count fields are read
     * from the reply.
     */
    public  class Data {

        @SerializedName("comic")
        public List<Comic> comicList;
    }

}
