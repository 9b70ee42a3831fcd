/* MD5 of a string's UTF-8 bytes as 32 lowercase hex digits (password hashes). */
package lorviren.hashcloud.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hashes with a new MessageDigest on each call and hex-encodes the 16-byte digest.
 */
public class FileMD5 {

    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the signed byte into 0..255 so that %02x prints two digits: byte
                // -1 gives "ff" and byte 5 gives "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
