package dallador.android.library.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a DBTable class to its table: Table names it, Id marks the key column, Field marks a column
 * (an empty name takes the field's own).
 */
public class Annotation {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Table {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Id {
        /**
         * No default, so the key column is always named explicitly.
         */
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Field {
        /**
         * Empty by default; DBTable.columns then uses the Java field name.
         */
        String value() default "";
    }
}
