/*
 * Holds one mutable boolean, read by isInitialized and written by setInitialized; starts false.
 */
package app.main;

public final class AppStateFlag {
    private boolean initialized;

    public final boolean isInitialized() {
        return initialized;
    }

    public final void setInitialized(boolean value) {
        initialized = value;
    }
}
