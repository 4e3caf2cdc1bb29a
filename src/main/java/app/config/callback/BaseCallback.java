/*
 * Fixes the result type to Object and passes the code-and-message error to onFailure unchanged.
 * onError is final, so subclasses handle failures only in onFailure.
 */
package app.config.callback;

import app.api2.ResultCallback;

/**
 * A value goes to onSuccess; an error to onFailure with the HTTP status, or -1 when there is none.
 */
public abstract class BaseCallback extends ResultCallback<Object> {

    public abstract void onFailure(int code, String msg);

    @Override
    public final void onError(int errCode, String errorMsg) {
        onFailure(errCode, errorMsg);
    }
}
