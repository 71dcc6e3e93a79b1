/*
 * Marker annotation for methods and constructors, retained in class files but not readable through
 * reflection at run time.
 */
package me.garsavio.gradle.speed.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodSpeed {
}
