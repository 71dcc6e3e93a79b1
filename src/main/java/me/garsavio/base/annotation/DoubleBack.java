/*
 * Marks a type with a memberless annotation kept at runtime, so code can find it by reflecting on
 * the class.
 */
package me.garsavio.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DoubleBack {

}
