package app.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import o5.t_2;

/**
 * Kept at runtime so it can be read by reflection; defaults to t_2.
 */
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultImplementation {
    Class<? extends t_2> value() default t_2.class;
}
