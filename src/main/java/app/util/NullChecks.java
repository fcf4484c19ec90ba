/*
 * Provides null checks that throw NullPointerException with this helper's own frames cut from the
 * stack trace, so the trace starts at the code that passed the null. The three check methods
 * differ only in the message: none, the given text plus a decoded suffix, or a "Class.method"
 * prefix read from the live call stack followed by the given name. Each throw path creates the
 * exception inside this class, then passes it through filterStackTrace before throwing.
 */
package app.util;

import java.util.Arrays;

import app.crypto.CryptoUtil;

public class NullChecks {

    private NullChecks() {}

    public static String buildCallerMessage(String message) {
        return buildCallerMessageText(message);
    }

    public static void throwNullPointerFor(String message) {
        throwNullPointerWithMessage(message);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder appendClassName(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String methodNameOf(StackTraceElement element) {
        return element.getMethodName();
    }

    public static StringBuilder appendMessage(StringBuilder builder, String text) {
        return builder.append(text);
    }

    /**
     * True when both are null, false when only first is null; otherwise first.equals(second)
     * decides, including when second is null.
     */
    public static boolean nullSafeEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * On null, the trace thrown by throwNullPointer starts at the method that called checkNotNull;
     * any non-null value returns normally.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throwNullPointer();
            throw null;
        }
    }

    public static void checkNotNullWithSuffix(Object value, String message) {
        if (value == null) {
            // Under StringBuilder rules, a null message appears as the text "null" before the
            // decoded suffix.
            NullPointerException ex = new NullPointerException(builderToString(new StringBuilder().append(message)
                    .append(decodeMessageSuffix("3a03c42775e1ad43b6c9e571bc6dee3c6efab3831780af494983515a804eb5fb"))));
            // The exception records its frames when it is constructed here, so trimming must come
            // after construction.
            filterStackTrace(ex);
            throw ex;
        }
    }

    public static void checkNotNullWithCaller(Object value, String name) {
        if (value == null) {
            // This is the only path into buildCallerMessageText, so the frame it reads is the
            // method that called checkNotNullWithCaller.
            throwNullPointerFor(name);
            throw null;
        }
    }

    public static Throwable filterThrowable(Throwable throwable) {
        return filterStackTrace(throwable);
    }

    // Prefixes the message with "Class.method" of a frame further up the current stack
    private static String buildCallerMessageText(String message) {
        // Frames: 0 getStackTrace, 1 this method, 2 buildCallerMessage, 3 throwNullPointerWithMessage,
        // 4 throwNullPointerFor, 5 checkNotNullWithCaller, 6 its caller. Adding or removing one
        // wrapper changes which frame names the caller.
        StackTraceElement element = Thread.currentThread().getStackTrace()[6];
        String className = element.getClassName();
        String methodName = methodNameOf(element);
        StringBuilder builder = new StringBuilder();
        // The message is the decoded prefix, the class name, a dot, the method name, the decoded
        // separator, then the given message.
        builder.append(decodeCallerPrefix("950abbaec9cd8b0ad46157371abffc61897372715723dab6b7718c36f552b90f92120748d5ac1b8ebb2ef73030630dfb7aa7558c0a93a930055169f365469e03"));
        appendClassName(builder, className);
        builder.append(".");
        appendMethodName(builder, methodName);
        appendSeparator(builder, decodeCallerSeparator("d57c0c1973298b0f461f678930b8c88e"));
        appendMessage(builder, message);
        return builder.toString();
    }

    public static void setStackTrace(Throwable throwable, StackTraceElement[] elements) {
        throwable.setStackTrace(elements);
    }

    public static String classNameOf(StackTraceElement element) {
        return element.getClassName();
    }

    private static <T extends Throwable> T filterStackTrace(T throwable) {
        trimStackTrace(throwable, NullChecks.class.getName());
        return throwable;
    }

    // Drops every frame up to and including the last one that belongs to the given class
    static <T extends Throwable> T trimStackTraceAfter(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        // Starting at -1 keeps the whole trace when no frame matches: the increment gives 0. With
        // frames [NullChecks, NullChecks, App] the last match is 1, so the copy starts at 2 and
        // App is on top.
        int lastIndex = -1;
        // The loop scans every frame, so a matching frame further down also cuts everything above
        // it.
        for (int index = 0; index < length; index++) {
            if (stringEquals(className, classNameOf(stackTrace[index]))) {
                lastIndex = index;
            }
        }
        lastIndex++;
        setStackTrace(throwable, Arrays.copyOfRange(stackTrace, lastIndex, length));
        return throwable;
    }

    public static void throwNullPointer() {
        NullPointerException ex = new NullPointerException();
        filterThrowable(ex);
        throw ex;
    }

    private static void throwNullPointerWithMessage(String message) {
        // buildCallerMessage runs inside this method, and the fixed frame index counts this
        // method's frame.
        NullPointerException ex = new NullPointerException(buildCallerMessage(message));
        filterStackTrace(ex);
        throw ex;
    }

    public static String decodeMessageSuffix(String text) {
        return CryptoUtil.decryptSafe(text);
    }

    public static boolean stringEquals(String text, Object other) {
        return text.equals(other);
    }

    public static StringBuilder appendMethodName(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static Throwable trimStackTrace(Throwable throwable, String className) {
        return trimStackTraceAfter(throwable, className);
    }

    public static String decodeCallerPrefix(String text) {
        return CryptoUtil.decryptSafe(text);
    }

    public static StringBuilder appendSeparator(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String decodeCallerSeparator(String text) {
        return CryptoUtil.decryptSafe(text);
    }
}
