/*
 * Gives each thread its own SimpleDateFormat for the two-digit hour of day.
 */
package me.garsavio.cyutil.os;

import java.text.SimpleDateFormat;

final class HourFormatThreadLocal extends ThreadLocal {
   protected final Object initialValue() {
      return new SimpleDateFormat("HH");
   }
}
