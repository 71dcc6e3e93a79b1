/*
 * Runtime, type-level annotation that subclasses inherit, carrying a url and a class that code
 * checking for it reads through reflection.
 */
package me.garsavio.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import me.garsavio.G7Annotation.Annotation.NullEntry;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MembershipRequired {

    String url() default "garsavio://mediacenter/vip_intro/";
    /**
     * Annotation members cannot default to null, so NullEntry.class is the default when no class
     * is given.
     */
    Class<?> clz() default NullEntry.class;
}
