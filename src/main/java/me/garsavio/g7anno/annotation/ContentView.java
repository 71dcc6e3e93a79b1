/*
 * Type annotation with one numeric id and one string id. CLASS retention hides it from runtime
 * reflection, and the defaults are 0 and "".
 */
package me.garsavio.g7anno.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ContentView {
    int id() default 0;
    String idStr() default "";
}
