package lib.frame.module.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field that {@link ViewInjector} fills with the view of the given id (written as
 * id = ..., value = ... or positionally). With click = true the owner, when it is a
 * View.OnClickListener, becomes the view's click listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    int value() default 0;

    int id() default 0;

    boolean click() default false;
}
