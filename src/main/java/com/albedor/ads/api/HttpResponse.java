/*
 * Raw outcome given to listeners: the type and the body text, which is null on a cancel or an I/O
 * failure.
 */
package com.albedor.ads.api;

public class HttpResponse {
    public ResponseType type;
    public String result;
}
