/*
 * Runtime-visible class annotation, inherited by subclasses, that carries an action string and an
 * entry class for a login requirement.
 */
package me.garsavio.G7Annotation.Annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface LoginRequired {
    public static final String ACTION_LOGIN="me.garsavio.G7Annotation.Annotation.LoginRequired.ACTION_LOGIN";
    String action() default ACTION_LOGIN;
    /**
     * Annotation members cannot default to null, so NullEntry stands for "no entry class".
     */
    Class<?> entry() default NullEntry.class;
}
