/*
 * Marker annotation for types, kept in class files but not visible to reflection at run time.
 */
package me.garsavio.gradle.speed.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassMethodSpeed {
}
