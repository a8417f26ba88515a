/*
 * Stand-in for the app's native RSA part (com.torvenor.RSANative, a JNI library that is absent from
 * the sources). It keeps the two members RsaMain calls: getDeviceId reads the device's Android id
 * (a random id for this process when the device gives none), and encrypt RSA-encrypts text with a
 * key pair of its own, generated once per process, and returns the Base64 of the cipher text. The
 * key pair the native part carried is not known, so the server cannot decrypt this value; it only
 * lets the dvkey parameter be sent.
 */
package com.torvenor;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.UUID;

import javax.crypto.Cipher;

public class RSANative {

    private static final int KEY_BITS = 2048;
    // PKCS#1 v1.5 padding takes 11 bytes of each block.
    private static final int MAX_CHUNK = KEY_BITS / 8 - 11;

    private static KeyPair keyPair;
    private static String fallbackDeviceId;

    private static synchronized KeyPair keyPair() throws GeneralSecurityException {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_BITS);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }

    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        synchronized (RSANative.class) {
            if (fallbackDeviceId == null) {
                fallbackDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
            return fallbackDeviceId;
        }
    }

    /**
     * Encrypts the UTF-8 bytes in blocks with the public key; longer input gives several blocks,
     * joined before Base64. Returns null when the platform offers no RSA.
     */
    public String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyPair().getPublic());
            byte[] input = plain.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            do {
                int length = Math.min(MAX_CHUNK, input.length - offset);
                out.write(cipher.doFinal(input, offset, length));
                offset += length;
            } while (offset < input.length);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | java.io.IOException e) {
            return null;
        }
    }
}
