// Stand-in for the SPG preferences library, which no registry here serves.
package ru.noties.spg;

import android.content.SharedPreferences;

import java.util.Map;

public interface SPGPreferenceObject {
    Map<String, Object> toMap();

    SharedPreferences getSharedPreferences();

    SharedPreferences.Editor getEditor();

    String getSharedPreferencesName();

    int getSharedPreferencesMode();

    <T> T get(String key);
}
