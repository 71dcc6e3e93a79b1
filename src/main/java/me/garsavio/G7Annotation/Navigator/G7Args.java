/*
 * Holds the extra key naming where a navigation started.
 */
package me.garsavio.G7Annotation.Navigator;

public class G7Args {
  /**
   * 记录从哪触发的导航
   */
  public static final String ARG_NAV_FROM = "an_from";

}
