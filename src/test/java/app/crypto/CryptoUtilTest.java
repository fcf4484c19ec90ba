/*
 * Checks the CryptoUtil decrypt helpers on two known hex ciphertexts and on the malformed input
 * "zz": the throwing variant caches its results, the safe variant turns bad hex into an empty
 * string, and the array variant keeps each result at its input's position.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CryptoUtilTest {
    // Ciphertexts that CCHelper decodes
    private static final String FIRST = "8566dddd90d977e6e7151231293fb10d";
    private static final String SECOND = "f152afcad8b1abfd7d65ae31e3070d58";

    @Test
    public void decryptsCodeCiphertextOnceAndCachesIt() {
        String text = CryptoUtil.decryptOrThrow(FIRST);
        assertFalse(text.isEmpty());
        // assertSame rather than assertEquals: the second call must return the very instance
        // cached by the first.
        assertSame(text, CryptoUtil.decryptOrThrow(FIRST));
    }

    @Test
    public void badHexGivesEmptyTextOrThrows() {
        assertEquals("", CryptoUtil.decryptSafe("zz"));
        assertThrows(NumberFormatException.class, () -> CryptoUtil.decryptOrThrow("zz"));
    }

    @Test
    public void decryptAllKeepsOrder() {
        assertArrayEquals(new String[] {CryptoUtil.decryptSafe(SECOND), "", CryptoUtil.decryptSafe(FIRST)},
                CryptoUtil.decryptAll(new String[] {SECOND, "zz", FIRST}));
    }
}
