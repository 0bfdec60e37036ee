/*
 * Sends form requests through one shared OkHttp client and reports each outcome to an
 * HttpRequestListener, with an optional in-memory string cache in front. request() computes the
 * cache key and looks it up in the Async background step. The main step then either reports a
 * cancel, delivers the cached body, or runs the network runnable. With CACHE_AND_RELOAD, the
 * runnable is chained after the cached delivery. Successful network bodies are stored through
 * cacheRequest before the listener hears of them, and the returned RequestCall is the caller's
 * handle for cancelling.
 */
package com.albedor.ads.api;

import com.koushikdutta.async.util.FileCache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.albedor.ads.helper.FileHelper;
import com.albedor.ads.utility.StringLruCache;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import dallador.android.library.concurrent.Async;
import dallador.android.library.concurrent.QThread;
import dallador.android.library.concurrent.ThreadQueue;
import lombok.Data;

public class HttpRequest {
    private static final String BASIC_AUTH_PASSWORD = "password";
    private static final String BASIC_AUTH_USERNAME = "username";
    private static final OkHttpClient mClient = new OkHttpClient();
    /**
     * The client and the cache are static, so every request in the process shares the same cache
     * entries and the same timeout settings.
     */
    private static final StringLruCache mRequestCache = new StringLruCache(2 * 1024 * 1024);

    public static RequestCall request(RequestData data, HttpRequestListener listener) {
        final RequestCall requestCall = new RequestCall();
        // Filled once in the background step and read later in onResponse. It stays empty when
        // cacheMode is NONE, which does no harm because the caching branch in onResponse also
        // skips NONE.
        final StringBuilder keyBuilder = new StringBuilder();
        final Runnable requestRunnable = () -> {
            Request.Builder requestBuilder = new Request.Builder();
            MultipartBuilder builder = null;

            // Any non-empty params make the request a multipart form POST. Null values are left
            // out, File values become file parts typed by FileHelper.getMimeType, and every other
            // value is sent as its toString().
            if (data.params != null && data.params.size() > 0) {
                builder = new MultipartBuilder().type(MultipartBuilder.FORM);

                Iterator<Map.Entry<String, Object>> iterator = data.params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> pairs = iterator.next();
                    String paramName = pairs.getKey();
                    Object value = pairs.getValue();

                    if (value != null) {
                        if (File.class.isInstance(value)) {
                            File file = (File) value;

                            builder.addFormDataPart(paramName, file.getName(),
                                    RequestBody.create(MediaType.parse(FileHelper.getMimeType(file)), file));
                        } else {
                            builder.addFormDataPart(paramName, value.toString());
                        }
                    }
                }
            }

            requestBuilder.url(data.url);

            // Without a body the builder keeps OkHttp's default GET.
            if (builder != null) {
                requestBuilder.post(builder.build());
            }

            mClient.setConnectTimeout(200, TimeUnit.SECONDS);
            mClient.setReadTimeout(200, TimeUnit.SECONDS);
            mClient.setWriteTimeout(200, TimeUnit.SECONDS);

            final Call call = mClient.newCall(requestBuilder.build());

            // Resets the shared handle so that the reload after a cached delivery starts with no
            // call and not completed, before the new call is attached.
            requestCall.clear();
            requestCall.setCall(call);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Read before reporting so that a failure caused by RequestCall.cancel() is
                    // reported as CANCELED and any other I/O failure as FAILED, both with a null
                    // result.
                    final boolean isCanceled = call.isCanceled();

                    requestCall.setCompleted(true);

                    onRequestComplete(isCanceled ? ResponseType.CANCELED : ResponseType.FAILED, null, listener, null);
                }

                @Override
                public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                    AtomicReference<String> result = new AtomicReference<>();
                    AtomicReference<IOException> e = new AtomicReference<>();

                    requestCall.setCompleted(true);

                    try {
                        result.set(response.body().string());
                        // Only status 200 counts as success, so 204 or 404 become FAILED, yet the
                        // body text read above is still passed on with FAILED.
                        e.set(response.code() == 200 ? null : new IOException(response.toString()));
                    } catch (IOException exception) {
                        e.set(exception);
                    }

                    Runnable runnable = () -> onRequestComplete(e.get() == null ?
                                    ResponseType.OK : ResponseType.FAILED,
                            result.get(), listener, null);

                    // Only successful bodies are cached, and the listener is notified after the
                    // put, so a later request with the same key can find it.
                    if (data.getCacheMode() != CacheMode.NONE && e.get() == null) {
                        cacheRequest(keyBuilder.toString(), result.get(),runnable);
                    } else {
                        runnable.run();
                    }
                }
            });
        };
        final AtomicBoolean hasCache = new AtomicBoolean();
        final AtomicReference<String> result = new AtomicReference<>();

        // The main step picks one path. A cancel made before any call existed is reported as
        // CANCELED without sending. A cache hit is delivered as OK. Otherwise the request is sent.
        Async.background(() -> {
            if (data.getCacheMode() != CacheMode.NONE) {
                keyBuilder.append(getKey(data.url, data.params));
                result.set(mRequestCache.get(keyBuilder.toString()));

                if (result.get() != null) {
                    hasCache.set(true);
                }
            }
        }).main(() -> {
            if (requestCall.isCanceled()) {
                onRequestComplete(ResponseType.CANCELED, null, listener, null);
            } else if (hasCache.get()) {
                // Deliver the cached result first; with CACHE_AND_RELOAD the request is sent afterwards.
                onRequestComplete(ResponseType.OK, result.get(), listener,
                        data.cacheMode != CacheMode.CACHE_AND_RELOAD ? null : requestRunnable);
            } else {
                requestRunnable.run();
            }
        });

        return requestCall;
    }

    /**
     * Wraps type and result in an HttpResponse and hands it to a one-task ThreadQueue. The task's
     * run calls listener.onCompletedInBackground, and its onCompleted calls listener.onCompleted
     * and then completeListener, if one is given.
     */
    static void onRequestComplete(ResponseType type, String result, HttpRequestListener listener,
                                  Runnable completeListener) {
        HttpResponse response = new HttpResponse();

        response.type = type;
        response.result = result;

        final ThreadQueue threadQueue = new ThreadQueue();

        threadQueue.add(new QThread<Void, Void>() {
            @Override
            public Void run(Void... params) {
                listener.onCompletedInBackground(response);

                return null;
            }

            @Override
            public void onCompleted(Void result) {
                listener.onCompleted(response);

                if (completeListener != null) {
                    completeListener.run();
                }
            }
        });
        threadQueue.start();
    }

    /**
     * Stores the body on the background step, then runs the listener on the main step; a null
     * listener means the call only stores.
     */
    static void cacheRequest(String key, String result, Runnable listener) {
        Async.background(() -> {
            mRequestCache.put(key, result);
        }).main(() -> {
            if (listener != null) {
                listener.run();
            }
        });
    }

    public static void removeCache(RequestData data) {
        String key = getKey(data.url, data.params);
        mRequestCache.remove(key);
    }

    /**
     * Appends "#name:value" for each non-null param in the map's iteration order, so "/items" with
     * {id=5} becomes "/items#id:5" before FileCache.toKeyString. Because the order matters,
     * removeCache only matches when the params iterate in the same order.
     */
    public static String getKey(String url, Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();

        builder.append(url);

        if (params != null) {
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, Object> pairs = iterator.next();

                if (pairs.getValue() != null) {
                    String paramName = pairs.getKey();
                    Object value = pairs.getValue();

                    builder.append("#").append(paramName).append(":").append(value.toString());
                }
            }
        }

        return FileCache.toKeyString(builder.toString());
    }

    @Data
    public static class RequestData {
        private String url;
        private Map<String, Object> params;
        private CacheMode cacheMode = CacheMode.NONE;
    }
}
