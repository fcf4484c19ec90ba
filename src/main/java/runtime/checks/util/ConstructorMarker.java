package runtime.checks.util;

/**
 * Marks a constructor signature apart from the private one; no instance is ever made.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
