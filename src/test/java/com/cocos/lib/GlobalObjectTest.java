/*
 * Checks that GlobalObject returns Base64-decoded text from getUrlStr and getMmpStr, the stored
 * encoded text from getMmpNewStr, and null once the matching setters got null.
 */
package com.cocos.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Base64;

import org.junit.Test;

public class GlobalObjectTest {
    @Test
    public void urlAndMmpAreDecodedOnReadAndRawMmpIsKept() {
        String encoded = Base64.getEncoder().encodeToString("http://localhost/a?b=1".getBytes());
        GlobalObject.setURLStr(encoded);
        GlobalObject.setAStr(encoded);
        assertEquals("http://localhost/a?b=1", GlobalObject.getUrlStr());
        assertEquals("http://localhost/a?b=1", GlobalObject.getMmpStr());
        assertEquals(encoded, GlobalObject.getMmpNewStr());

        // Null input must come back as null rather than fail during decoding.
        GlobalObject.setURLStr(null);
        GlobalObject.setBStr(null);
        assertNull(GlobalObject.getUrlStr());
        assertNull(GlobalObject.getMmpStr());
    }
}
