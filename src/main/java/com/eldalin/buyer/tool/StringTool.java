package com.eldalin.buyer.tool;

import android.widget.EditText;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringTool {

    /**
     * The digits last formatted by addComma. The price watchers compare the field's digits with it,
     * so that the text they set themselves is not formatted again.
     */
    public static String touzi_ed_values22 = "";

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whether the text is null, empty or only blanks.
     */
    public static boolean isBank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null and "null" become "".
     */
    public static String reNull(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    /**
     * 1234567.5 -> "1,234,567.5"
     */
    public static String moneyForm(double money) {
        return new DecimalFormat("#,##0.##").format(money);
    }

    /**
     * Groups the digits by thousands ("1250000" -> "1,250,000") and remembers them in
     * touzi_ed_values22. Text that is no number is returned as it is.
     */
    public static String addComma(String digits, EditText editText) {
        touzi_ed_values22 = digits;
        if (isBank(digits)) {
            return "";
        }
        try {
            double value = Double.parseDouble(digits);
            int dot = digits.indexOf('.');
            if (dot < 0) {
                return new DecimalFormat("#,###.##").format(value);
            }
            String whole = digits.substring(0, dot);
            return (whole.length() == 0 ? "" : new DecimalFormat("#,##0").format(Double.parseDouble(whole)))
                    + digits.substring(dot);
        } catch (NumberFormatException e) {
            return digits;
        }
    }

    /**
     * The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String getMD5Str(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
