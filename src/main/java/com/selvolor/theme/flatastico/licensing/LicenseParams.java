package com.selvolor.theme.flatastico.licensing;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Obfuscation parameters for what the licence policy stores: an AES key derived from the salt, the
 * package name and the device id, so stored values are unreadable and belong to this app on this
 * device only.
 */
public final class LicenseParams {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final byte[] IV = { 16, 74, 71, -80, 32, 101, -47, 72, 117, -14, 0, -29, 70, 65, -12, 74 };
    private static final String HEADER = "com.selvolor.theme.flatastico.licensing.LicenseParams-1|";

    private final SecretKey key;

    public LicenseParams(byte[] salt, String packageName, String deviceId) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec spec = new PBEKeySpec((packageName + deviceId).toCharArray(), salt, 1024, 256);
            key = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot derive the obfuscation key", e);
        }
    }

    /** Encrypts value stored under name; the name is sealed in, so a value moved to another name fails. */
    String obfuscate(String value, String name) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
            byte[] sealed = cipher.doFinal((HEADER + name + '|' + value).getBytes(UTF_8));
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot obfuscate", e);
        }
    }

    /** Reverses obfuscate; a value not sealed with this key and name throws. */
    String unobfuscate(String obfuscated, String name) throws GeneralSecurityException {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV));
            String plain = new String(cipher.doFinal(Base64.decode(obfuscated, Base64.DEFAULT)), UTF_8);
            String prefix = HEADER + name + '|';
            if (!plain.startsWith(prefix)) {
                throw new GeneralSecurityException("Value was not stored as " + name);
            }
            return plain.substring(prefix.length());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Value is not Base64", e);
        }
    }
}
