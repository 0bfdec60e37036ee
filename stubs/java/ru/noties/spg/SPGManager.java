// Stand-in for the SPG preferences library, which no registry here serves: holds the
// ContextProvider that generated preference classes open their SharedPreferences with.
package ru.noties.spg;

public class SPGManager {
    private static ContextProvider sContextProvider;

    public static ContextProvider getContextProvider() {
        return sContextProvider;
    }

    public static void setContextProvider(ContextProvider contextProvider) {
        sContextProvider = contextProvider;
    }
}
