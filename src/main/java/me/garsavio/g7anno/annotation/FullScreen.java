/*
 * Type annotation holding a boolean that defaults to true. CLASS retention hides it from runtime
 * reflection.
 */
package me.garsavio.g7anno.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface FullScreen {
    boolean value() default true;
}
