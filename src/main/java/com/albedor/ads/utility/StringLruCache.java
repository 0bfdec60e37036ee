package com.albedor.ads.utility;

import android.util.LruCache;

/**
 * An LRU cache of strings whose size is the characters of its keys and values together.
 */
public class StringLruCache extends LruCache<String, String> {

    public StringLruCache(int maxCharacters) {
        super(maxCharacters);
    }

    @Override
    protected int sizeOf(String key, String value) {
        // So maxCharacters caps the total characters: key "ab" with value "cde" counts 5.
        return key.length() + value.length();
    }
}
