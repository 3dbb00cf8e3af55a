/*
 * Stateless formatting helpers. Numeric input goes through toDecimal, which strips commas and
 * turns anything unreadable into zero, then through DecimalFormat or BigDecimal with HALF_UP
 * rounding. Masking helpers share mask, which keeps a head and tail and stars the middle. Time
 * input goes through parseTime, which tries epoch milliseconds and then each pattern in order. The
 * formatters that take a time return an unreadable value unchanged.
 */
package com.yf.module_basetool.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the values the screens show: money, rates, masked card/ID/phone numbers and names, and
 * the server's time values. Every String argument may be null, "" or "null" (a Kotlin
 * {@code null.toString()}); an amount that cannot be read counts as 0.
 */
public class DataTool {

    /**
     * Time patterns the server's values are read with, tried in this order.
     */
    private static final String[] TIME_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd",
            "yyyyMMddHHmmss", "yyyyMMdd"};

    private DataTool() {
    }

    /**
     * True for null, "", blanks only and "null".
     */
    public static boolean isEmpty(String str) {
        // Trims before both tests, so "  " and " NULL " are empty too.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    private static BigDecimal toDecimal(String number) {
        if (isEmpty(number)) {
            return BigDecimal.ZERO;
        }
        try {
            // Commas are removed first, so "1,234.5" reads as 1234.5; "abc" throws and falls to
            // the catch.
            return new BigDecimal(number.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String format(String pattern, BigDecimal value) {
        DecimalFormat format = new DecimalFormat(pattern);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.345 becomes "2.35", not "2.34".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * A money amount with thousands separators and 2 decimals: "1234.5" gives "1,234.50".
     */
    public static String currencyFormat(String money) {
        return format("#,##0.00", toDecimal(money));
    }

    /**
     * An amount with 2 decimals and no separators: "1234.5" gives "1234.50", null gives "0.00".
     */
    public static String numberFormat(String number) {
        return format("0.00", toDecimal(number));
    }

    /**
     * An amount without trailing zeros, so a whole amount has no decimal point: "100.0" gives
     * "100", "12.50" gives "12.5" (at most 2 decimals).
     */
    public static String numberNoPointFormat(String number) {
        // Rounds to at most 2 decimals too: "12.345" gives "12.35".
        return format("0.##", toDecimal(number));
    }

    /**
     * A rate fraction shown as a percentage: the value times 100 with {@code scale} decimals and
     * the suffix, e.g. rateXpoint("0.0055", 2, "%") gives "0.55%".
     */
    public static String rateXpoint(String rate, int scale, String suffix) {
        // "0.0055" times 100 is 0.5500, which setScale(2) makes 0.55; with scale 1 it becomes 0.6.
        // toPlainString keeps the result out of exponent notation.
        BigDecimal value = toDecimal(rate).multiply(new BigDecimal(100)).setScale(scale, RoundingMode.HALF_UP);
        return value.toPlainString() + (suffix == null ? "" : suffix);
    }

    /**
     * Compares two amounts: -1, 0 or 1 as the first is less than, equal to or greater than the
     * second.
     */
    public static int compareNumber(String first, String second) {
        // compareTo ignores scale, so "1.0" and "1" are equal; unreadable input counts as 0, so
        // ("abc", "0") gives 0.
        return toDecimal(first).compareTo(toDecimal(second));
    }

    /**
     * A card number with only its first and last 4 digits shown: "6222021234567890" gives
     * "6222 **** **** 7890". Numbers of 8 digits or fewer are returned as they are.
     */
    public static String formatCardUser(String cardNo) {
        if (isEmpty(cardNo)) {
            return "";
        }
        // Spaces are removed first, so output of formatCardSpace can be passed in again.
        String card = cardNo.replace(" ", "");
        if (card.length() <= 8) {
            return card;
        }
        // Always three groups of stars whatever the length: a 12-digit number also gives four
        // digits, " **** **** ", four digits.
        return card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4);
    }

    /**
     * A card number in groups of 4 digits: "6222021234567" gives "6222 0212 3456 7".
     */
    public static String formatCardSpace(String cardNo) {
        if (isEmpty(cardNo)) {
            return "";
        }
        String card = cardNo.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < card.length(); i++) {
            // A space goes before every fourth character except the first, so a trailing group may
            // be shorter than four.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(card.charAt(i));
        }
        return sb.toString();
    }

    /**
     * An ID card number with only its first and last 4 characters shown:
     * "110101199003071234" gives "1101**********1234".
     */
    public static String formatIDCardNo(String idCard) {
        return mask(idCard, 4, 4);
    }

    /**
     * A name with only its first character shown: "张三" gives "张*", "张小三" gives "张**".
     */
    public static String formatName(String name) {
        return mask(name, 1, 0);
    }

    /**
     * A mobile number with its middle 4 digits hidden: "13812345678" gives "138****5678".
     */
    public static String hideMobilePhone4(String phone) {
        if (isEmpty(phone)) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        // Keeps everything from index 7, so input longer than 11 characters keeps more than 4
        // trailing characters.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String mask(String text, int head, int tail) {
        if (isEmpty(text)) {
            return "";
        }
        // Text no longer than head plus tail is returned whole, so a one-character name stays
        // unmasked.
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        // One star per hidden character: an 18-character ID with head 4 and tail 4 gets 10 stars.
        for (int i = head; i < text.length() - tail; i++) {
            sb.append('*');
        }
        // With tail 0, substring(length) is "", so nothing follows the stars.
        return sb.append(text.substring(text.length() - tail)).toString();
    }

    /**
     * Reads a server time: epoch milliseconds (13 digits), or one of {@link #TIME_PATTERNS}.
     * Null if the value cannot be read.
     */
    private static Date parseTime(String time) {
        if (isEmpty(time)) {
            return null;
        }
        String value = time.trim();
        // Exactly 13 digits counts as epoch milliseconds; "20200102030405" has 14, so it goes on
        // to the patterns.
        if (value.matches("\\d{13}")) {
            return new Date(Long.parseLong(value));
        }
        for (String pattern : TIME_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient, so a month of 13 or a day of 32 fails instead of rolling into the next
            // month.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            // This parse overload returns null on failure instead of throwing, which lets the loop
            // move on to the next pattern.
            Date date = format.parse(value, position);
            // Only a pattern that reads the whole value counts.
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * A server time written with the given pattern, e.g. dateFormat("20200102030405",
     * "yyyy-MM-dd HH:mm") gives "2020-01-02 03:04". A value that cannot be read is returned as it
     * is ("" for null).
     */
    public static String dateFormat(String time, String pattern) {
        Date date = parseTime(time);
        if (date == null) {
            // Keeps the raw text, so an unreadable time still shows what the server sent.
            return isEmpty(time) ? "" : time;
        }
        // Written in the device's default time zone; parseTime read the value in the same zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Epoch milliseconds written with the given pattern.
     */
    public static String dateFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A server time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeDataValue(String time) {
        return dateFormat(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A server time as year and month, "yyyy-MM".
     */
    public static String getTimeYearMonValue(String time) {
        return dateFormat(time, "yyyy-MM");
    }
}
