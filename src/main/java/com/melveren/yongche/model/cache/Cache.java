/*
 * Method annotation kept at run time so reflection can read it. key has no default, so every use
 * must supply one.
 */
package com.melveren.yongche.model.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model method whose response DataCache.find stores under key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cache {
    String key();
}
