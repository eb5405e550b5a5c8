/*
 * Encrypts and decrypts strings with AES in CBC mode under the fixed KEY. encrypt draws a new IV
 * per call and prefixes it to the cipher text, and decrypt splits it off again, so any output of
 * encrypt can be read back by decrypt.
 */
package io.zentaza.mibplustestnet.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of the values the app keeps in its preferences (login id, password, e-mail,
 * access token). The text it gives is Base64 of a random IV followed by the cipher text.
 */
public class CipherHelper {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * KEY is 16 bytes, so the cipher runs as AES-128.
     */
    private static final byte[] KEY = "MIB-miner-prefs!".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LENGTH = 16;

    public static String encrypt(String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV per call makes the same text encrypt to different output each time.
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plainText.getBytes("UTF-8"));
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        // The layout is the IV, then the cipher text. Example: 5 bytes of text pad to 16, giving
        // 32 bytes and 44 Base64 characters; 16 bytes of text pad to 32, giving 48 bytes.
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encoded) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
        byte[] iv = Arrays.copyOf(in, IV_LENGTH);
        // Only the bytes after the IV are decrypted; text that was encrypted with another key, or
        // altered, usually fails the padding check with BadPaddingException.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, "UTF-8");
    }

    private static Cipher cipher(int mode, byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException {
        // A new Cipher is made per call, as Cipher objects hold state between init and doFinal.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
