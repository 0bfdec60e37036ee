/*
 * Empty interface with no methods; it only gives listeners a shared type.
 */
package com.albedor.ads.api;

public interface BaseServiceListener {
}
