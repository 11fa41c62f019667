/*
 * Computes salted message digests as lowercase hex strings and checks a supplied key against the
 * digest of an id. isKeyCorrect calls isCodeCorrect, which calls digest, which hex-encodes through
 * toString; any failure along that path is logged and yields false.
 */
package com.valdador.pwfl.util;

import java.security.MessageDigest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Encrypter
{
    private static Logger log = LoggerFactory.getLogger(Encrypter.class);

    protected String digest(String digestAlgorithm, String sourceMessage,
            String digestSalt) {
        try {
            MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
            // The salt is fed first, so the hash covers the salt bytes followed by the message
            // bytes, both in the platform default charset.
            md.update(digestSalt.getBytes());

            byte[] digestedMessage = md.digest(sourceMessage.getBytes());
            return toString(digestedMessage);
        } catch (Exception e) {
            // An unknown algorithm name or a null salt or message ends up here as an unchecked
            // exception, which isKeyCorrect catches.
            throw new RuntimeException(e);
        }
    }

    protected Boolean isKeyCorrect(String key, String digestAlgorithm, String id,
            String digestSalt) {
        try {
            // A null, empty or whitespace-only key is logged and returns false without computing
            // any digest.
            if (!StringUtils.isNotBlank(key)) {
                log.info("Empty key for id [{}].", id);
            } else if (isCodeCorrect(key, digestAlgorithm, id, digestSalt)) {
                return true;
            }
        } catch (Exception e) {
            log.error("Key validation error : ", e);
        }
        return false;
    }

    private Boolean isCodeCorrect(String codeToValidate, String digestAlgorithm,
            String sourceMessage, String digestSalt) {
        String codePattern = digest(digestAlgorithm, sourceMessage, digestSalt);
        // The comparison is case-sensitive, so the key must be lowercase hex.
        return codePattern.equals(codeToValidate);
    }

    // encodes the bytes as lowercase hex, high nibble first
    private String toString(byte[] digestedMessage) {
        final int nibbleMask = 15;
        final int nibblesPerByte = 2;
        final int nibbleShift = 4;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < digestedMessage.length; i++) {
            byte current = digestedMessage[i];
            for (int j = 0; j < nibblesPerByte; j++) {
                // With j 0 the high nibble is taken and with j 1 the low; the mask strips sign
                // extension, so byte -1 gives "ff" and byte 10 gives "0a".
                int nibble = nibbleMask & (1 == j ? current : current >> nibbleShift);
                buffer.append(Character.forDigit(nibble, 16));
            }
        }
        return buffer.toString();
    }
}
