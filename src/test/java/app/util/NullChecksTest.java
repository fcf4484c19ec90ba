/*
 * Checks the two null-check helpers in NullChecks: both throw NullPointerException whose top stack
 * frame is the calling method, and the messages either name the caller or start with the given
 * name.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NullChecksTest {
    /**
     * Separate named methods give a known caller frame for the message and stack-trace assertions.
     */
    private void passNullWithCaller() {
        NullChecks.checkNotNullWithCaller(null, "value");
    }

    private void passNullWithSuffix() {
        NullChecks.checkNotNullWithSuffix(null, "value");
    }

    @Test
    public void callerMessageNamesCallerAndTraceStartsThere() {
        NullPointerException thrown = assertThrows(NullPointerException.class, this::passNullWithCaller);
        assertTrue(thrown.getMessage().contains(NullChecksTest.class.getName() + ".passNullWithCaller"));
        assertEquals("passNullWithCaller", thrown.getStackTrace()[0].getMethodName());
    }

    @Test
    public void suffixTraceStartsAtCaller() {
        NullPointerException thrown = assertThrows(NullPointerException.class, this::passNullWithSuffix);
        assertTrue(thrown.getMessage().startsWith("value"));
        assertEquals("passNullWithSuffix", thrown.getStackTrace()[0].getMethodName());
    }
}
