/*
 * Field marker read by ViewInjector. This variant names its members ids and click.
 */
package com.galvafen.sdk.p.util.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field to be filled with the view of the given id; the click flag makes the owner its click listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    /**
     * A single id despite the plural name; ViewInjector passes it to findViewById.
     */
    int ids();

    boolean click() default false;
}
