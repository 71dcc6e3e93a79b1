/*
 * Static checks for an 11-digit phone number and a password of 6 to 20 characters.
 */
package me.garsavio.validation;

import java.util.regex.Pattern;

/**
 * 验证工具类。
 */
public final class ValidationUtils {

    /**
     * 验证手机号码是否合法。
     * 验证规则：数字，11位长度。
     */
    public static boolean isCellphoneValid(String cellphone) {
        // The whole string must match, so 12 digits fail.
        return Pattern.matches("[0-9]{11}", cellphone);
    }

    /**
     * 验证密码是否合法。
     */
    public static boolean isPasswordValid(String password) {
        int length = password.length();
        // Both bounds are inclusive.
        return 6 <= length && length <= 20;
    }
}
