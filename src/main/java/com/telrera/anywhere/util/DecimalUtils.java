/*
 * Rounds, truncates and formats doubles to fixed numbers of decimal places.
 */
package com.telrera.anywhere.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalUtils {

    private final static String TAG = "DecimalUtils";

    public static double roundTo7Digits(double value) {
        // Going through String.valueOf rounds the shortest decimal form instead of the exact
        // binary value, so 0.12345675 becomes 0.1234568 with half-up.
        return new BigDecimal(String.valueOf(value)).setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static DecimalFormat decimalFormat;
    public static String formatSevenDecimals(double value) {
        if (decimalFormat == null) {
            // Locale.US forces '.' as the separator; for example, 1.5 formats as 1.5000000.
            decimalFormat = new DecimalFormat("0.0000000", DecimalFormatSymbols.getInstance(Locale.US));
        }
        return decimalFormat.format(value);
    }

    public static double truncateTo6Digits(double value) {
        // Cuts toward zero after the sixth decimal: 12.3456789 → 12345678.9 → 12345678 →
        // 12.345678.
        return (int)(value * 1000000) / 1000000.0;
    }

}
