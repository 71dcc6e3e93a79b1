/*
 * Gives each thread its own SimpleDateFormat for full date and 24-hour time.
 */
package me.garsavio.cyutil.os;

import java.text.SimpleDateFormat;

final class YyyyMmDdHhMmSsFormatThreadLocal extends ThreadLocal {
   protected final Object initialValue() {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   }
}
