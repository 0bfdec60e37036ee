package com.albedor.ads.model;

import android.database.Cursor;

import dallador.android.library.database.DBTable;

public abstract class BaseDBTable extends DBTable {
    private static final String ID_COLUMN = "_id";

    /**
     * The highest id in the class's table, 0 when the table is empty.
     */
    public static int getMaxID(Class<? extends DBTable> cls) {
        // Sorted by id descending so the first row holds the maximum; try-with-resources closes
        // the cursor.
        try (Cursor cursor = newQuery().orderBy("`" + ID_COLUMN + "` DESC").getCursor(cls)) {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow(ID_COLUMN)) : 0;
        }
    }
}
