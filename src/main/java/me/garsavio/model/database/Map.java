package me.garsavio.model.database;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate on class field indicate this field is in database. It need key just like JSONDict
 * 
 */
@Documented
@Inherited
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.FIELD)
public @interface Map {
    /**
     * map arguments in database
     * @return map arguments in json<br/><br/>
     * 返回在json中的map参数
     */
    String key() default "";
    /**
     * if this key is or not primary key<br/><br/>
     * 是否是主键
     */
    boolean primary() default false;
}
