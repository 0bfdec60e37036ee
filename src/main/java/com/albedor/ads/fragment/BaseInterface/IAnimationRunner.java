/*
 * Contract for running a callback once an animation completes.
 */
package com.albedor.ads.fragment.BaseInterface;

public interface IAnimationRunner {
    void runOnAnimationComplete(Runnable runnable);
}
