/*
 * Method annotation carrying action strings. CLASS retention keeps it in class files but out of
 * runtime reflection, and the default is a single empty string.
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
@Target(ElementType.METHOD)
public @interface BroadcastResponder {
    String[] action() default "";
}
