/*
 * Gives each thread its own SimpleDateFormat for month and day text.
 */
package me.garsavio.cyutil.os;

import java.text.SimpleDateFormat;

final class MmDdFormatThreadLocal extends ThreadLocal {
   protected final Object initialValue() {
      return new SimpleDateFormat("MM/dd");
   }
}
