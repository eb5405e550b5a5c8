/*
 * Pins three behaviours of Utils: encryption that round-trips, the e-mail check's rules for
 * domains, and formatEther's conversion of wei strings to ether text.
 */
package io.zentaza.mibplustestnet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored values are encrypted and decrypted through Utils; e-mail addresses are checked;
 * amounts are shown in ether.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void encryptedValuesDecryptToTheOriginal() {
        String sealed = Utils.encrypt("secret123!");

        assertNotEquals("secret123!", sealed);
        // Encrypting the same text twice must give different results, so callers can't match
        // stored values by comparing their encrypted forms.
        assertNotEquals(sealed, Utils.encrypt("secret123!"));
        assertEquals("secret123!", Utils.decrypt(sealed));
        // Empty input to encrypt and null input to decrypt both give null, not an exception.
        assertNull(Utils.encrypt(""));
        assertNull(Utils.decrypt(null));
    }

    @Test
    public void emailDomainsMayHaveSubdomainsButNeedADot() {
        assertTrue(Utils.isValidEmail("alice@mail.example"));
        assertTrue(Utils.isValidEmail("alice@mail.example.co.uk"));
        // A domain with no dot is rejected, and so is one with an empty label between dots.
        assertFalse(Utils.isValidEmail("alice@localhost"));
        assertFalse(Utils.isValidEmail("alice@mail..example"));
    }

    @Test
    public void etherAmountsAreRoundedToEightDecimals() {
        assertEquals("1.5", Utils.formatEther("1500000000000000000"));
        assertEquals("0.000021", Utils.formatEther("21000000000000"));
        // Worked number: 123456789000000000 wei is 0.123456789 ether, which rounds up at the
        // eighth decimal to 0.12345679. Trailing zeros are dropped, as 1.5 and 0.000021 show.
        assertEquals("0.12345679", Utils.formatEther("123456789000000000"));
        // Text that is not a number gives an empty string rather than throwing.
        assertEquals("", Utils.formatEther("not a number"));
    }
}
