/*
 * Callbacks FragmentTabController sends a tab fragment when its tab is shown or another tab
 * replaces it.
 */
package com.albedor.ads.tab;

public interface TabChild {
    void onTabSelected();

    void onTabDeselected();
}
