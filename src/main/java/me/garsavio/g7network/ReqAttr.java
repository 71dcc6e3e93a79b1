/*
 * Kept at runtime and marked @Inherited, so a request subclass without its own annotation takes
 * its parent's settings.
 */
package me.garsavio.g7network;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 每个Request可以指定它所使用的方法、HTTPS与否、URL所使用的Charset
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Inherited
@Documented
public @interface ReqAttr {

    boolean ssl() default false;

    HttpMethod method() default HttpMethod.GET;

    // Charset defaults to utf-8 when the annotation does not name one.
    String charset() default "utf-8";
}
