/*
 * Builds date strings in day/month/year form and works out a fiscal year that runs July to June.
 * formatDate and reformatDate produce dd/MM/yyyy text. The fiscal-year methods read the current
 * date from the device clock in the default time zone.
 */
package app.core;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
   public static final DateUtils instance = new DateUtils();
   /** The same instance, under the name Kotlin-style callers use. */
   public static final DateUtils INSTANCE = instance;

   private DateUtils() {
   }

   /**
    * Month is zero-based as in Calendar, so month 0 is January and 11 is December.
    */
   public final String formatDate(int year, int month, int day) {
      Calendar calendar = Calendar.getInstance();
      // Resets to the epoch first, so the time-of-day fields are fixed rather than taken from the
      // current moment.
      calendar.setTimeInMillis(0L);
      calendar.set(year, month, day);
      Date date = calendar.getTime();
      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
      String formatted = sdf.format(date);
      Intrinsics.checkNotNullExpressionValue(formatted, "sdf.format(date)");
      return formatted;
   }

   // The fiscal year ends in June
   public final int getFiscalYear() {
      // MONTH is zero-based. July or later counts toward next year, so July of year Y is fiscal
      // year Y+1.
      Calendar calendar = Calendar.getInstance();
      int currentYear = calendar.get(Calendar.YEAR);
      calendar = Calendar.getInstance();
      int month = calendar.get(Calendar.MONTH);
      return month > Calendar.JUNE ? currentYear + 1 : currentYear;
   }

   /**
    * Returns yyyy-07-01 text for the start of the current fiscal year: before July it uses the
    * previous calendar year, and from July on the current one.
    */
   public final String getFiscalYearStart() {
      Calendar calendar = Calendar.getInstance();
      int currentYear = calendar.get(Calendar.YEAR);
      calendar = Calendar.getInstance();
      int month = calendar.get(Calendar.MONTH);
      if (month < Calendar.JULY) {
         --currentYear;
      }

      StringBuilder builder = (new StringBuilder()).append(currentYear);
      return builder.append("-07-01").toString();
   }

   @SuppressLint({"SimpleDateFormat"})
   public final String reformatDate(String unFormattedDate) {
      Intrinsics.checkNotNullParameter(unFormattedDate, "unFormattedDate");
      SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
      SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
      String finalDateString = null;

      try {
         finalDateString = output.format(input.parse(unFormattedDate));
      } catch (ParseException e) {
         e.printStackTrace();
      }

      return finalDateString;
   }
}
