/*
 * Checks the digest and key check of Encrypter. digest hashes the salt and then the value with the
 * named algorithm and writes the hash as lowercase hex. isKeyCorrect compares a given key with
 * that digest.
 */
package com.valdador.pwfl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

class EncrypterTest {

    /**
     * Encrypter is used through a subclass that adds nothing.
     */
    private static class KeyChecker extends Encrypter {
    }

    private final KeyChecker checker = new KeyChecker();

    @Test
    void digestIsTheSaltedHashInLowercaseHex() throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update("salt".getBytes());
        // The salt is fed to the digest before the value, and %064x pads to 64 hex digits, the
        // length of a 256-bit hash, so leading zero bytes still show.
        String expected = String.format("%064x", new BigInteger(1, md.digest("user-42".getBytes())));

        assertEquals(expected, checker.digest("SHA-256", "user-42", "salt"));
        // An unknown algorithm surfaces as an unchecked exception.
        assertThrows(RuntimeException.class, () -> checker.digest("NO-SUCH-ALGORITHM", "user-42", "salt"));
    }

    @Test
    void acceptsOnlyTheMatchingKey() {
        String key = checker.digest("MD5", "user-42", "salt");

        assertTrue(checker.isKeyCorrect(key, "MD5", "user-42", "salt"));
        // The comparison is case sensitive, and a wrong value, a blank key or an unknown algorithm
        // gives false rather than throwing.
        assertFalse(checker.isKeyCorrect(key.toUpperCase(), "MD5", "user-42", "salt"));
        assertFalse(checker.isKeyCorrect(key, "MD5", "user-43", "salt"));
        assertFalse(checker.isKeyCorrect(" ", "MD5", "user-42", "salt"));
        assertFalse(checker.isKeyCorrect(key, "NO-SUCH-ALGORITHM", "user-42", "salt"));
    }
}
