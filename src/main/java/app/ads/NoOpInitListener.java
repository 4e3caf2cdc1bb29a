/*
 * A shared do-nothing listener, used where an SDK initialization callback is required but no
 * reaction is needed.
 */
package app.ads;

import com.mopub.common.SdkInitializationListener;

public final class NoOpInitListener implements SdkInitializationListener {
    public static final NoOpInitListener instance = new NoOpInitListener();

    @Override
    public final void onInitializationFinished() {
    }
}
