/*
 * Adapts the raw listener to typed results. request() builds fresh RequestData from the supplier
 * and passes this object as the listener. The background hook converts the HttpResponse with
 * API.toResponse, and the final onCompleted hands that stored Response to the subclass. A retry
 * counter is kept for callers to step and read.
 */
package com.albedor.ads.api;

import java8.util.function.Supplier;

public abstract class HttpTokenRequest<T> implements HttpRequestListener {
    public static final int MAX_RETRY_TIME = 1;

    private final Class<T> mCls;
    private final boolean mUseDecryption;
    private final Supplier<HttpRequest.RequestData> mDataSupplier;

    private int mRetryNumber = 0;
    /**
     * Written in the background hook and read in onCompleted. With CACHE_AND_RELOAD one instance
     * receives two outcomes, and each overwrites this field.
     */
    private Response<T> mResponse;

    public HttpTokenRequest(Class<T> cls, boolean useDecryption, Supplier<HttpRequest.RequestData> dataSupplier) {
        mCls = cls;
        mUseDecryption = useDecryption;
        mDataSupplier = dataSupplier;
    }

    public HttpTokenRequest(Class<T> cls, Supplier<HttpRequest.RequestData> dataSupplier) {
        this(cls, false, dataSupplier);
    }

    public abstract void onCompleted(Response<T> response);

    public final RequestCall request() {
        return HttpRequest.request(mDataSupplier.get(), this);
    }

    /**
     * The default conversion passes the decryption flag given to the constructor; subclasses may
     * override it.
     */
    protected Response<T> getResponse(HttpResponse r) {
        return API.toResponse(mCls, r, mUseDecryption);
    }

    @Override
    public final void onCompletedInBackground(HttpResponse r) {
        mResponse = getResponse(r);
    }

    @Override
    public final void onCompleted(HttpResponse r) {
        if (mResponse != null && mResponse.type == ResponseType.OK && mResponse.body != null
                && mResponse.body.isError()) {
            mResponse.body.getResponseCode();
        }
        onCompleted(mResponse);
    }

    public void stepRetryNumber() {
        mRetryNumber += 1;
    }

    public int getRetryNumber() {
        return mRetryNumber;
    }

    public void setRetryNumber(int retryNumber) {
        mRetryNumber = retryNumber;
    }
}
