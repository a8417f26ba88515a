/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), an outside patch service that is not
 * served. Marks the nested class whose value names the real Application class; see
 * SophixApplication.
 */
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
