/*
 * Fills annotated view fields and wires annotated click methods of an owner object, using views
 * found under a root view. inject walks the owner's class and then its superclasses, stopping at
 * the first class whose name starts with android. or java., so members declared there are never
 * scanned. Each BindView field gets the view with its id, and optionally the owner as that view's
 * click listener. Each OnClick method gets a listener that calls it with the clicked view. Ids
 * with no matching view are skipped without error.
 */
package lib.frame.module.ui;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills the {@link BindView} fields of an owner (activity, fragment, view or dialog) from its root
 * view and wires its {@link OnClick} methods, walking the owner's own classes up to the framework's.
 */
public final class ViewInjector {

    private ViewInjector() {
    }

    public static void inject(final Object owner, View root) {
        if (owner == null || root == null) {
            return;
        }
        // Subclasses are scanned before superclasses, so when both set a click listener on the
        // same view, the superclass's listener is set last and replaces the other.
        for (Class<?> c = owner.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                // A nonzero id wins over value, so @BindView(id = 5, value = 7) looks up view 5.
                View view = root.findViewById(bind.id() != 0 ? bind.id() : bind.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(owner, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (bind.click() && owner instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) owner);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick click = method.getAnnotation(OnClick.class);
                if (click == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : click.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    method.invoke(owner, v);
                                } catch (IllegalAccessException e) {
                                    throw new IllegalStateException(e);
                                } catch (InvocationTargetException e) {
                                    Throwable cause = e.getCause();
                                    // The handler's own RuntimeException is rethrown unchanged;
                                    // checked exceptions from the handler are wrapped.
                                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }
}
