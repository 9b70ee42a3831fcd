/*
 * Turns a fixed encoded constant into text: each pair of input characters is looked up as two
 * 4-bit halves of a byte, the bytes are XORed with a repeating key, and the result is built as a
 * String.
 */
package com.geetest.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class O00000Oo {
    /**
     * Public entry point that passes the constant to the private decoder and returns its result.
     */
    public static String O000000o() {
        return O000000o("");
    }

    // hex-decodes the input, then XORs the bytes with "geetest"
    private static String O000000o(String data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length() / 2);
        String xorString = "geetest";

        for (int i=0; i< data.length(); i+=2) {
            int high = "".indexOf(data.charAt(i)) << 4;
            int low = "".indexOf(data.charAt(i+1));
            byteArrayOutputStream.write(low | high);
        }

        byte[] dec = byteArrayOutputStream.toByteArray();

        int len = dec.length;
        int klen = xorString.length();

        for(int i=0; i<len; i++){
            // The key index wraps with i % klen, so with a seven-character key, byte 7 reuses the
            // key's first character.
            dec[i] ^= xorString.charAt(i % klen);
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Converts the bytes with the platform default charset.
        String result = new String(dec);
        return result;
    }
}
