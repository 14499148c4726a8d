/*
 * Encrypts and decrypts strings with AES under a key held in static fields, so every caller shares
 * one key and the latest results. deriveKey or deriveKeyFromSeed must run first to set secretKey.
 * encrypt then returns base64 ciphertext of the UTF-8 text, and decrypt reverses it. Any failure,
 * including an unset key, is printed and yields null.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class CryptoUtils {
    /**
     * Overwritten by each key derivation; after a successful one it holds the 16 key bytes.
     */
    public static byte[] keyBytes;
    public static SecretKeySpec secretKey;

    public static String encryptedText;

    public static String decryptedText;

    public static String decrypt(String strToDecrypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            setDecryptedText(new String(cipher.doFinal(Base64.decode(strToDecrypt,Base64.DEFAULT))));
            return getDecryptedText();
        } catch (Exception e) {
            // A failed decrypt clears decryptedText, so the getter then also returns null.
            setDecryptedText(null);
            System.out.println("Error while decrypting: " + e.toString());
        }
        return null;
    }

    public static String encrypt(String strToEncrypt) {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            setEncryptedText(Base64.encodeToString(cipher.doFinal(strToEncrypt.getBytes(StandardCharsets.UTF_8)),Base64.DEFAULT));
            return getEncryptedText();
        }
        catch (Exception e)
        {
            // Unlike decrypt, a failure here leaves encryptedText at its previous value.
            System.out.println("Error while encrypting: " + e.toString());
        }
        return null;
    }

    public static String getDecryptedText() {
        return decryptedText;
    }

    public static String getEncryptedText() {
        return encryptedText;
    }

    public static void setDecryptedText(String decryptedText) {
        CryptoUtils.decryptedText = decryptedText;
    }

    public static void setEncryptedText(String encryptedText) {
        CryptoUtils.encryptedText = encryptedText;
    }

    /**
     * Hashes the seed's UTF-8 bytes with SHA-256 and keeps the first 16 of the 32 bytes, giving a
     * 128-bit AES key. For the seed "abc" the printed lengths are 3 and 16. The same seed always
     * yields the same key.
     */
    public static void deriveKey(String seed) {
        try {
            keyBytes = seed.getBytes(StandardCharsets.UTF_8);
            System.out.println(keyBytes.length);
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            keyBytes = sha.digest(keyBytes);
            keyBytes = Arrays.copyOf(keyBytes, 16);
            System.out.println(keyBytes.length);
            secretKey = new SecretKeySpec(keyBytes, "AES");
        }
        catch (NoSuchAlgorithmException e) {
            Timber.e("Error" + e.getMessage());
        }
    }

    /**
     * Same steps as deriveKey, so both give an identical key for the same seed.
     */
    public static void deriveKeyFromSeed(String seed) {
        try {
            keyBytes = seed.getBytes(StandardCharsets.UTF_8);
            System.out.println(keyBytes.length);
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            keyBytes = sha.digest(keyBytes);
            keyBytes = Arrays.copyOf(keyBytes, 16);
            System.out.println(keyBytes.length);
            secretKey = new SecretKeySpec(keyBytes, "AES");
        }
        catch (NoSuchAlgorithmException e) {
            Timber.e("Error" + e.getMessage());
        }
    }
}
