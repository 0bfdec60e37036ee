/*
 * Tells Gson to skip a field when its Exclude annotation lists the direction this strategy was
 * built for; it never skips whole classes.
 */
package dallador.android.library.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.Arrays;

import dallador.android.library.gson.annotations.Exclude;

/**
 * Skips the fields whose @Exclude names this strategy's direction.
 */
public class ExcludeExclusionStrategy implements ExclusionStrategy {
    private final Exclude.Type mType;

    public ExcludeExclusionStrategy(Exclude.Type type) {
        mType = type;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        Exclude exclude = f.getAnnotation(Exclude.class);
        // Example: a bare @Exclude lists both directions, so both strategies skip the field, while
        // @Exclude(SERIALIZE) is skipped only by the SERIALIZE strategy.
        return exclude != null && Arrays.asList(exclude.value()).contains(mType);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
