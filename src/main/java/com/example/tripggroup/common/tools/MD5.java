/*
 * Hashes bytes with MD5 into 32 lower-case hex digits; any exception yields null.
 */
package com.example.tripggroup.common.tools;

import java.security.MessageDigest;

public class MD5 {

    /**
     * @return the lower-case hex MD5 of the bytes
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder hex = new StringBuilder();
            // Masking with 0xff turns a negative byte such as -1 into 255, printed "ff".
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer))
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
