/*
 * Fetches comics suggested for the comic being viewed and, as a side effect, copies four ad text
 * lines from the reply into the static AdsLine holder. request builds the URL from the current
 * comic id and sends it. The listener's parsing callback stores the Response and updates AdsLine,
 * and its completion callback passes that same Response to the caller's Listener. AdsLine is
 * shared by every caller of this class, so the latest successful suggestion reply decides its
 * content.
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

public class GetSuggestionRequest {

    private static final String SUB_URL = "getSuggestion/{currentID}", PARAM_CURRENT_ID = "{currentID}";

    public interface Listener {
        void onComplete(Response<Data> response);
    }

    public static RequestCall request(int currentId, final Listener listener) {
        HttpRequest.RequestData data = new HttpRequest.RequestData();
        // Current id 42 gives "getSuggestion/42"; no user id is part of this path.
        String subURL = SUB_URL.replace(PARAM_CURRENT_ID, String.valueOf(currentId));
        data.setUrl(API.getMainUrl() + subURL);

        return HttpRequest.request(data, new HttpRequestListener() {
            Response<Data> response;

            @Override
            public void onCompletedInBackground(HttpResponse r) {
                response = API.toResponse(Data.class, r);
                // AdsLine is updated only when a body with data was parsed, so a failed request or
                // an error reply keeps the previous lines.
                if (response != null && response.isPresent()) {
                    AdsLine.adsLine1 = response.body.getData().adsLine1;
                    AdsLine.adsLine2 = response.body.getData().adsLine2;
                    AdsLine.adsLine3 = response.body.getData().adsLine3;
                    AdsLine.adsLine4 = response.body.getData().adsLine4;
                }
            }

            @Override
            public void onCompleted(HttpResponse r) {
                if (listener != null) listener.onComplete(response);
            }
        });
    }

    /**
     * Besides the suggested comics, the reply carries an isUpdate flag and the four ad lines that
     * the parsing callback mirrors into AdsLine.
     */
    public class Data {

        @SerializedName("comic")
        public List<Comic> comicList;

        @SerializedName("isUpdate")
        public boolean isUpdate;

        public String adsLine1;
        public String adsLine2;
        public String adsLine3;
        public String adsLine4;
    }

    /**
     * Holder that outlives any single request: each successful suggestion reply replaces all four
     * lines together, and the lines start as null.
     */
    public static class AdsLine {
        public static String adsLine1;
        public static String adsLine2;
        public static String adsLine3;
        public static String adsLine4;
    }
}
