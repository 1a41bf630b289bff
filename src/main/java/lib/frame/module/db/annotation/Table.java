/*
 * Kept at runtime so code can read it by reflection, and allowed only on type declarations.
 */
package lib.frame.module.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The table that stores a bean.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /**
     * Has no default value, so each use of the annotation must give the name.
     */
    String name();
}
