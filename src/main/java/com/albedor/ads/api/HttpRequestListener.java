/*
 * Receives each request outcome, first through the background hook, then through onCompleted.
 */
package com.albedor.ads.api;

public interface HttpRequestListener {
    void onCompletedInBackground(HttpResponse r);
    void onCompleted(HttpResponse r);
}
