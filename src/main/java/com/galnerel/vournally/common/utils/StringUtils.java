package com.galnerel.vournally.common.utils;

import android.util.Base64;
import android.util.Patterns;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean verifyEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean verifyPassword(String password) {
        return password.length() >= MIN_PASSWORD_LENGTH;
    }

    public static boolean verifyPhoneNumber(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /** A salted one-way hash of a password, so that the cache keeps no plain copy of it. */
    public static String hashPassword(String userUid, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((userUid + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
