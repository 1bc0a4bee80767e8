/*
 * Holds four shared DecimalFormat patterns for whole numbers, whole dollars and two-decimal
 * amounts, returned by getters.
 */
package app.core;

import java.text.DecimalFormat;

public final class NumberFormats {
   public static final NumberFormats instance = new NumberFormats();
   /** The same instance, under the name Kotlin-style callers use. */
   public static final NumberFormats INSTANCE = instance;
   private static final DecimalFormat integerFormat = new DecimalFormat("#,###");
   /**
    * The negative subpattern puts the minus before the dollar sign, so -1234 formats as -$1,234.
    */
   private static final DecimalFormat currencyFormat = new DecimalFormat("$#,###;-$#,###");
   /**
    * The 0.00 part forces two decimals, so 0.5 prints as 0.50 and 1234 as 1,234.00.
    */
   private static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
   private static final DecimalFormat currencyDecimalFormat = new DecimalFormat("$#,##0.00;-$#,##0.00");

   private NumberFormats() {
   }

   public final DecimalFormat getCurrencyDecimalFormat() {
      return currencyDecimalFormat;
   }

   public final DecimalFormat getDecimalFormat() {
      return decimalFormat;
   }

   public final DecimalFormat getCurrencyFormat() {
      return currencyFormat;
   }

   public final DecimalFormat getIntegerFormat() {
      return integerFormat;
   }
}
