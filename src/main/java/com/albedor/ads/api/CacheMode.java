/*
 * Three cache modes as enum constants: NONE, CACHE_ONLY and CACHE_AND_RELOAD.
 */
package com.albedor.ads.api;

public enum CacheMode {
    NONE, CACHE_ONLY, CACHE_AND_RELOAD
}
