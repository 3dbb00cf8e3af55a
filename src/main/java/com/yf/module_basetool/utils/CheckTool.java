/*
 * Pure input checks: each validator returns false for null. Phone and password are regex matches.
 * The ID card must pass a shape regex and then a weighted checksum over its first 17 digits.
 */
package com.yf.module_basetool.utils;

import android.os.Environment;

import java.util.regex.Pattern;

/**
 * Input checks: phone number, ID card number, password, and whether external storage is there.
 */
public class CheckTool {

    /**
     * A mainland mobile number: 11 digits, "1", then 3..9, then 9 digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The password rule: 6 to 20 characters, letters and digits only, with at least one letter and
     * at least one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");

    /**
     * 18-digit ID card: 6-digit area, birth date yyyyMMdd, 3-digit sequence, check character.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    /**
     * One weight per digit of the first 17 positions, in order.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Indexed by the weighted sum modulo 11, which picks the character the 18th position must
     * equal.
     */
    private static final char[] ID_CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private CheckTool() {
    }

    /**
     * True when external storage is mounted (photos and screenshots are written there).
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * An 18-digit ID card number whose last character is the ISO 7064 MOD 11-2 check character of
     * the first 17 digits ('X' may be written in either case).
     */
    public static boolean isIDCard(String idCard) {
        // The regex guarantees the first 17 characters are digits, so each charAt minus '0' in the
        // loop is 0 to 9.
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A weighted sum of 167 gives 167 % 11 = 2, so the last character must be 'X'; toUpperCase
        // lets 'x' pass too.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CHARS[sum % 11];
    }
}
