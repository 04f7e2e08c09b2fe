package com.galnerel.vournally.common.utils;

import android.util.Patterns;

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
}
