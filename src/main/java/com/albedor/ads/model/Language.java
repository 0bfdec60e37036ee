/*
 * Keeps the chosen service language in a static field loaded from LanguagePreference and finds its
 * index in the service_language string array.
 */
package com.albedor.ads.model;

import com.albedor.ads.R;
import com.albedor.ads.application.Application;

import lombok.Data;

@Data
public class Language {
    public static String language;

    /**
     * getPosition reads the cached field, not the preference, so this must run before it or after
     * any change to the stored value.
     */
    public static void setLanguage() {
        language = pref().getLanguage();
    }

    public static LanguagePreference pref() {
        return LanguagePreference.getInstance();
    }

    /**
     * Returns -1 when the language is unset or not in the array; for example, a language equal to
     * the third array entry yields 2.
     */
    public static int getPosition() {
        int position = -1;
        String[] languages = Application.getInstance().getResources().getStringArray(R.array.service_language);
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].equals(Language.language)) {
                position = i;
                break;
            }
        }
        return position;
    }
}
