/*
 * Entry point for the comic server. It builds the language-specific base URL, sets up Gson with
 * Exclude-annotation rules, and turns raw HttpResponse results into typed Response objects. Its
 * static shortcuts each delegate to one request class.
 */
package com.albedor.ads.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.albedor.ads.api.web.AddFavoriteRequest;
import com.albedor.ads.api.web.GetComicRequest;
import com.albedor.ads.api.web.GetFavoriteRequest;
import com.albedor.ads.api.web.GetNewRequest;
import com.albedor.ads.api.web.GetPictureRequest;
import com.albedor.ads.api.web.GetSuggestionRequest;
import com.albedor.ads.api.web.RemoveFavoriteRequest;
import com.albedor.ads.api.web.SearchComicRequest;
import com.albedor.ads.model.Language;

import dallador.android.library.gson.ExcludeExclusionStrategy;
import dallador.android.library.gson.annotations.Exclude;

public class API {

    public static final int CODE_FORCE_UPDATE = 300;
    public static final int CODE_MAINTENANCE = 400;

    private static final String MAIN_URL = "https://203.0.113.10/comic/public/yaoi/";

    /**
     * The setting that gives the server's base address in place of MAIN_URL.
     */
    public static final String MAIN_URL_PROPERTY = "comic.server.url";

    /**
     * Uses the system property when it is set, otherwise MAIN_URL, then appends Language.language
     * and a slash. With no property and language "en", the result is MAIN_URL followed by "en/".
     * No separator is added before the language, so an overriding base must end with a slash.
     */
    public static String getMainUrl() {
        return System.getProperty(MAIN_URL_PROPERTY, MAIN_URL) + Language.language + "/";
    }

    /**
     * Builds a new Gson on each call. Fields marked with Exclude are skipped on serialization or
     * deserialization, according to the annotation's type.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new ExcludeExclusionStrategy(Exclude.Type.SERIALIZE))
                .addDeserializationExclusionStrategy(new ExcludeExclusionStrategy(Exclude.Type.DESERIALIZE))
                .create();
    }

    public static <T> Response<T> toResponse(Class<T> classOfT, HttpResponse r) {
        return toResponse(classOfT, r, false);
    }

    /**
     * Copies the transport type, and only an OK response is parsed. The result must be a JSON
     * object with response, message and data keys. A malformed body, a missing key, a wrong value
     * type, or data that does not fit classOfT switches the type to FAILED. Since body is assigned
     * before its fields are filled, a failure can leave it partly set. For a non-OK response, body
     * is not set here.
     */
    public static <T> Response<T> toResponse(Class<T> classOfT, HttpResponse r, boolean decrypt) {

        Response<T> response = new Response<>();
        response.type = r.type;
        if(r.type == ResponseType.OK) {
            try {
                Log.e("test", r.result);
                JsonObject bodyJson = new JsonParser().parse(r.result).getAsJsonObject();
                Gson gson = API.getGson();
                response.body = new Body<T>();
                // A missing key makes get return null, so getAsInt throws and the catch marks the
                // response FAILED.
                response.body.setResponseCode(bodyJson.get("response").getAsInt());
                response.body.setMessage(bodyJson.get("message").getAsString());
                response.body.setData(gson.fromJson(bodyJson.get("data"), classOfT));
            } catch (Exception e) {
                e.printStackTrace();
                response.type = ResponseType.FAILED;
            }
        }

        return response;
    }
    
    /**
     * Each method from here on forwards its arguments to the matching request class's static
     * request and returns that RequestCall.
     */
    public static RequestCall getComic(int page, String uid, GetComicRequest.Listener listener) {
        return GetComicRequest.request(page, uid, listener);
    }

    public static RequestCall getNew(int page, String uid, GetNewRequest.Listener listener) {
        return GetNewRequest.request(page, uid, listener);
    }

    public static RequestCall getFavorite(int page, String uid, GetFavoriteRequest.Listener listener) {
        return GetFavoriteRequest.request(page, uid, listener);
    }

    public static RequestCall addFavorite(int comicId, String uid, AddFavoriteRequest.Listener listener) {
        return AddFavoriteRequest.request(comicId, uid, listener);
    }

    public static RequestCall removeFavorite(int comicId, String uid, RemoveFavoriteRequest.Listener listener) {
        return RemoveFavoriteRequest.request(comicId, uid, listener);
    }

    public static RequestCall getPicture(int comicId, GetPictureRequest.Listener l) {
        return GetPictureRequest.request(comicId, l);
    }

    public static RequestCall getSearch(String title, SearchComicRequest.Listener l) {
        return SearchComicRequest.request(title, l);
    }

    public static RequestCall getSuggestion(int currentID, GetSuggestionRequest.Listener l) {
        return GetSuggestionRequest.request(currentID, l);
    }

}
