/*
 * Turns amounts held as whole cents into text with a ZAR or R prefix, using one shared
 * DecimalFormat.
 */
package app.money;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import text.StringBuilderFactory;

public abstract class CurrencyFormatter {
    public static final DecimalFormat format;
    
    public static final String formatZar(final long cents) {
        // Divides by 100 before formatting, so 123456 cents gives "ZAR 1,234.56" and -5 gives "ZAR
        // -0.05".
        return StringBuilderFactory.concat("ZAR ", CurrencyFormatter.format.format(((double) cents) / 100.0d));
    }
    
    public static final String formatRand(final long cents) {
        return StringBuilderFactory.concat("R ", CurrencyFormatter.format.format(((double) cents) / 100.0d));
    }
    
    static {
        // Always shows two decimals with comma grouping, and Locale.US fixes the separators
        // whatever the device locale is.
        format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }
}
