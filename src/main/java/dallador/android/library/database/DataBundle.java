package dallador.android.library.database;

import java.util.HashMap;
import java.util.Map;

/**
 * One row's values as text, by column name.
 */
public class DataBundle {
    private final Map<String, String> mValues = new HashMap<>();

    void put(String column, String value) {
        mValues.put(column, value);
    }

    public String get(String column) {
        // Null both for a column that is absent and for a NULL value.
        return mValues.get(column);
    }
}
