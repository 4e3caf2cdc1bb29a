/*
 * Stand-in for the SmartTurbo ad SDK's settings, which no registry serves: only what MyApp calls.
 */
package sdk.core;

public class SmartTurboSettings {
    public final boolean debug;

    private SmartTurboSettings(boolean debug) {
        this.debug = debug;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean debug;

        public Builder isDebug(Boolean debug) {
            this.debug = debug;
            return this;
        }

        public SmartTurboSettings build() {
            return new SmartTurboSettings(debug);
        }
    }
}
