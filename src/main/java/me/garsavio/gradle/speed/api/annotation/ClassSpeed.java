/*
 * Marker annotation on types only; CLASS retention keeps it in bytecode but out of runtime
 * reflection.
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
public @interface ClassSpeed {
}
