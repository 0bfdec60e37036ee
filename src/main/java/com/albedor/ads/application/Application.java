/*
 * Runs at process start. It keeps the instance for static access, gives the preferences library
 * its context and opens comic.db with the Comic table. It then stores a default language if none
 * is stored, and applies the stored language.
 */
package com.albedor.ads.application;

import com.albedor.ads.R;
import com.albedor.ads.model.Comic;
import com.albedor.ads.model.Language;

import dallador.android.library.database.DBTable;
import ru.noties.spg.SPGManager;

public class Application extends android.app.Application {
    private static final String DATABASE_NAME = "comic.db";

    private static Application sInstance;

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the calls below can already use getInstance().
        sInstance = this;
        SPGManager.setContextProvider(() -> this);
        DBTable.setup(this, DATABASE_NAME, Comic.class);

        // The first start has no stored language: the first service language is taken.
        if (Language.pref().getLanguage() == null) {
            Language.pref().setLanguage(getResources().getStringArray(R.array.service_language)[0]);
        }
        // Runs after the first-start default above, so a language is stored by this point.
        Language.setLanguage();
    }
}
