/*
 * Fills annotated view fields by reflection, one root view per call. It walks the target's class
 * and each superclass, reads whichever of four ViewInject variants a field carries and stores the
 * matching view from the root. When the annotation asks for clicks, it sets the target as that
 * view's click listener. Fields with no marker are left untouched. Call it after the root's layout
 * exists, or every marked field receives null.
 */
package com.galvafen.sdk.p.util.inject;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the fields marked with any of the SDK's ViewInject annotations from a root view, and sets the target as the
 * click listener of the views whose annotation asks for it.
 */
public final class ViewInjector {

    public static void inject(Object target, View root) {
        // Climbing to the superclasses fills private fields declared in base classes, which
        // getDeclaredFields on the subclass alone would miss. The loop stops before Object.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int id;
                boolean click;
                com.galvafen.sdk.ui.util.annotation.ViewInject a = field.getAnnotation(com.galvafen.sdk.ui.util.annotation.ViewInject.class);
                ViewInject b = field.getAnnotation(ViewInject.class);
                com.galvafen.sdk.p.util.annotation.ViewInject c1 = field.getAnnotation(com.galvafen.sdk.p.util.annotation.ViewInject.class);
                com.galvafen.sdk.p.utils.annotation.ViewInject d = field.getAnnotation(com.galvafen.sdk.p.utils.annotation.ViewInject.class);
                // When a field carries more than one variant, the first match in this order wins
                // and the others are ignored.
                if (a != null) {
                    id = a.id();
                    click = a.click();
                } else if (b != null) {
                    id = b.ids();
                    click = b.click();
                } else if (c1 != null) {
                    id = c1.id();
                    click = c1.clickable();
                } else if (d != null) {
                    id = d.value();
                    click = d.setOnClick();
                } else {
                    continue;
                }
                // If no view has this id, the field is set to null and no listener is attached.
                View view = root.findViewById(id);
                try {
                    // Needed because the fields are usually private.
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (click && view != null) {
                    // The cast requires the target to implement View.OnClickListener whenever any
                    // of its annotations asks for clicks, or this throws ClassCastException.
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
    }
}
