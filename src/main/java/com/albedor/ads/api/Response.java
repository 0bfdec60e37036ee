/*
 * Typed result built from an HttpResponse; isPresent needs both the body and its data to be
 * non-null.
 */
package com.albedor.ads.api;

public class Response<T> {
    public ResponseType type;
    public Body<T> body;

    public boolean isPresent() {
        return body != null && body.getData() != null;
    }
}
