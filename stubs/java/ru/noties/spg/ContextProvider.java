// Stand-in for the SPG preferences library, which no registry here serves.
package ru.noties.spg;

import android.content.Context;

public interface ContextProvider {
    Context provide();
}
