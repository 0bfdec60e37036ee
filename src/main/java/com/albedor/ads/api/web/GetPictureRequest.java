/*
 * Fetches the picture record of one comic. request puts the comic id into the path, prefixes the
 * main API URL and sends it through HttpRequest. The anonymous listener parses the body into Data,
 * which wraps a single Picture, and passes that stored result to the caller's Listener. A null
 * listener is skipped, so the request can run with nobody waiting for the result.
 */
package com.albedor.ads.api.web;

import com.albedor.ads.api.API;
import com.albedor.ads.api.HttpRequest;
import com.albedor.ads.api.HttpRequestListener;
import com.albedor.ads.api.HttpResponse;
import com.albedor.ads.api.RequestCall;
import com.albedor.ads.api.Response;
import com.albedor.ads.model.Picture;

public class GetPictureRequest {

    private static final String SUB_URL = "getPicture/{comic_id}", PARAM_COMIC_ID = "{comic_id}";

    public interface Listener {
        void onComplete(Response<Data> response);
    }

    public static RequestCall request(int comicId, final Listener listener) {
        HttpRequest.RequestData data = new HttpRequest.RequestData();
        // Comic id 42 gives "getPicture/42"; the id is written in decimal, so a negative id keeps
        // its minus sign.
        String subURL = SUB_URL.replace(PARAM_COMIC_ID, String.valueOf(comicId));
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
        public Picture picture;
    }

}
