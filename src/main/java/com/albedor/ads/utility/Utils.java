package com.albedor.ads.utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.UUID;

public class Utils {
    /**
     * The package of the app's edition without ads.
     */
    public static final String NO_ADS_PACKAGE = "com.albedor.ads.noads";

    private static final String PREFERENCE_NAME = "install";
    private static final String KEY_UID = "uid";

    /**
     * An id of this install, made once and kept in the preferences.
     */
    public static synchronized String getUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            // apply() writes to disk later, but the in-memory preferences already return this id
            // on the next call.
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }

    /**
     * Opens the store page of the edition without ads; callers pass the application context, so
     * the page opens as a new task.
     */
    public static void gotoNoAdsApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + NO_ADS_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
