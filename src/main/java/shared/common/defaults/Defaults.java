/*
 * Returns fixed default values. emptyBytes allocates a new zero-length array on every call.
 */
package shared.common.defaults;

import java.util.List;

public class Defaults {
	public static String emptyString() { return ""; }
    public static int zero() { return 0; }
    // returns null, not an empty list
    public static List emptyList() { return null; }
    public static boolean falseValue() { return false; }
    public static byte[] emptyBytes() { return new byte[0]; }
    public static void noop() {}
}
