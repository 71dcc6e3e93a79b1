/*
 * Gives each thread its own SimpleDateFormat for year-month-day dash text.
 */
package me.garsavio.cyutil.os;

import java.text.SimpleDateFormat;

final class YyyyMmDdFormatThreadLocal extends ThreadLocal {
   protected final Object initialValue() {
      return new SimpleDateFormat("yyyy-MM-dd");
   }
}
