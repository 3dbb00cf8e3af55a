/*
 * Stand-in for the Tencent Cloud face SDK's request encryptor (imported under the renamed
 * package common): encrypts a request body with AES before it is sent. Encoding used here:
 * AES/CBC/PKCS5Padding with the UTF-8 bytes of the key (16, 24 or 32 bytes) and a random 16-byte
 * IV; the result is Base64 (NO_WRAP) of IV followed by ciphertext. It only encrypts.
 */
package common;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES encryption of request bodies. */
public class Encryptor {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Encrypts plainText with key; throws if the key is not 16, 24 or 32 bytes long. */
    public static String encrypt(String plainText, String key) throws Exception {
        if (plainText == null || key == null) {
            throw new IllegalArgumentException("text and key must not be null");
        }
        byte[] keyBytes = key.getBytes(UTF_8);
        if (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32) {
            throw new IllegalArgumentException("AES key must be 16, 24 or 32 bytes, got " + keyBytes.length);
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
