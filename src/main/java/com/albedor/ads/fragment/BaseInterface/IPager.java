/*
 * Contract for pages that track selection, pause state and options-menu creation.
 */
package com.albedor.ads.fragment.BaseInterface;

public interface IPager {
    boolean canCreateOptionsMenu();

    boolean isPaused();

    boolean isPageSelected();

    void onPageSelected();

    void onPageDeselected();
}
