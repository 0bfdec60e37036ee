/*
 * Cancel handle shared by the caller and HttpRequest, holding the OkHttp call once it exists, a
 * completed flag, and a pending cancel for when cancel() comes first.
 */
package com.albedor.ads.api;

import com.squareup.okhttp.Call;

public class RequestCall {
    private Call mCall;
    private boolean mIsCompleted, mWillCancel;

    protected RequestCall() {
    }

    /**
     * With no call yet, the first cancel is recorded and returns true, and a second returns false.
     * With a call, it returns false if that call is already cancelled or finished.
     */
    public boolean cancel() {
        boolean canCancel = true;

        if (mCall == null && ! mWillCancel) {
            mWillCancel = true;
        } else if (mCall == null || mCall.isCanceled() || mIsCompleted) {
            canCancel = false;
        } else {
            mCall.cancel();
        }

        return canCancel;
    }

    protected void setCall(Call call) {
        mCall = call;

        if (mWillCancel) {
            mWillCancel = false;
            mCall.cancel();
        }
    }

    public boolean isCanceled() {
        return mWillCancel || (mCall != null && mCall.isCanceled());
    }

    public boolean isCompleted() {
        return mIsCompleted;
    }

    protected void setCompleted(boolean completed) {
        mIsCompleted = completed;
    }

    protected void clear() {
        mCall = null;
        mIsCompleted = false;
        mWillCancel = false;
    }
}
