package com.dallavex.frame.mylibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request data for the server: AES (ECB, PKCS5 padding) over the UTF-8 text, as Base64.
 */
public class CryptoUtils {

    /**
     * The 16-byte key shared with the server; a placeholder like the app's other keys.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";

    private CryptoUtils() {
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // AES with this padding is present on every Android device.
            throw new IllegalStateException(e);
        }
    }
}
