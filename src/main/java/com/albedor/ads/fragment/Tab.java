/*
 * Names the four tabs, and tab fragments report theirs through getTab.
 */
package com.albedor.ads.fragment;

public enum Tab {
    NEW,
    DOUJIN,
    FAVORITES,
    LANGUAGE
}
