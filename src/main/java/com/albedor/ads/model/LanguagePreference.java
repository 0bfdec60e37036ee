/*
 * Wraps the private SharedPreferences file named Language, which holds one string under the key
 * language. One instance is created lazily from the SPG context provider and shared. Reads go
 * straight to the preferences. Writes go through a single editor that setLanguage and every Setter
 * share, and apply() saves them.
 */
package com.albedor.ads.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import ru.noties.spg.ContextProvider;
import ru.noties.spg.SPGManager;
import ru.noties.spg.SPGPreferenceObject;

@SuppressWarnings("all")
public final class LanguagePreference implements SPGPreferenceObject {

    private static volatile LanguagePreference sInstance = null;
    /**
     * Double-checked locking: the volatile field and the local copy let callers skip the lock once
     * the instance exists and read the field only once on that path.
     */
    public static LanguagePreference getInstance() {
        LanguagePreference local = sInstance;
        if (local == null) {
            synchronized (LanguagePreference.class) {
                local = sInstance;
                if (local == null) {
                    final ContextProvider cp = SPGManager.getContextProvider();
                    // The SPGManager context provider must be configured before the first call,
                    // since the constructor needs a Context.
                    local = new LanguagePreference(cp.provide());
                    sInstance = local;
                }
            }
        }
        return local;
    }

    private final SharedPreferences prefs;
    /**
     * One editor serves setLanguage and every Setter, so an apply from either also commits any
     * puts another left pending.
     */
    private final SharedPreferences.Editor editor;

    public LanguagePreference(Context context) {
        this.prefs = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
        this.editor = this.prefs.edit();
    }

    public static final int PREFERENCE_MODE = Context.MODE_PRIVATE;
    public static final String PREFERENCE_NAME = "Language";

    /**
     * Only DEF_STRING is read in this class; the other defaults go unused here.
     */
    public static final float DEF_FLOAT = Float.NaN;
    public static final int DEF_INT = -1;
    public static final long DEF_LONG = -1L;
    public static final boolean DEF_BOOL = false;
    public static final String DEF_STRING = null;

    public static final String KEY_LANGUAGE = "language";

    public String getLanguage() {
        // Returns null until a language has been stored.
        return prefs.getString(KEY_LANGUAGE, DEF_STRING);
    }

    public void setLanguage(final String value) {
        // apply updates the in-memory values at once and writes them to disk in the background
        // without reporting failure.
        editor.putString(KEY_LANGUAGE, value).apply();
    }

    @Override
    public Map<String, Object> toMap() {
        final Map<String, Object> map = new HashMap<>();


        map.put("language", getLanguage());

        return map;
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    @Override
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    @Override
    public String getSharedPreferencesName() {
        return PREFERENCE_NAME;
    }

    @Override
    public int getSharedPreferencesMode() {
        return PREFERENCE_MODE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(final String key) {

        if (key == null) {
            return null;
        }

        switch (key) {
            case KEY_LANGUAGE:
                return (T) getLanguage();

            default: return null;
        }
    }

    /**
     * Collects puts on the shared editor until apply is called, letting several values be written
     * in one batch.
     */
    public static final class Setter {
        private final SharedPreferences.Editor editor;
        Setter(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Setter setLanguage(String value) {
            editor.putString(KEY_LANGUAGE, value);
            return this;
        }


        public void apply() {
            editor.apply();
        }
    }

    public Setter setter() {
        return new Setter(editor);
    }
}
