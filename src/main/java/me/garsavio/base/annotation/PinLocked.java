/*
 * Runtime, type-level annotation carrying a pin-check url; unlike MembershipRequired it is not
 * @Inherited, so subclasses do not report it.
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
public @interface PinLocked {

    String pinUrl() default "garsavio://account/checkpin/";
}
