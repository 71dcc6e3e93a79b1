package me.garsavio.G7Annotation.Navigator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate this in the head of corresponding Activity classes, mainly used for
 * scanning && identifying those corresponding classes in the package. This Annotation should be
 * in conjunction with AN.
 */
@Deprecated
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface URLRegister {
  /**
   * An empty url means the class is not registered by AN.explorePackage.
   */
  public String url() default "";
}
