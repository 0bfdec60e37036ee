/*
 * OK for status 200 or a cache hit, CANCELED after RequestCall.cancel, FAILED otherwise.
 */
package com.albedor.ads.api;

public enum ResponseType {
    OK, CANCELED, FAILED;
}
