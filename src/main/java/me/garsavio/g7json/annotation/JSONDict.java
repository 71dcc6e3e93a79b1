/*
 * Field annotation kept at runtime so reflection can read it; it carries an array of key names and
 * one default value as text.
 */
package me.garsavio.g7json.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Inherited
@Documented
public @interface JSONDict {

    String[] key() default {""};

    String defValue() default "";

}
