/*
 * Gives each thread its own SimpleDateFormat for month, day and year text.
 */
package me.garsavio.cyutil.os;

import java.text.SimpleDateFormat;

final class MmDdYyyyFormatThreadLocal extends ThreadLocal {
   protected final Object initialValue() {
      return new SimpleDateFormat("MM/dd/yyyy");
   }
}
