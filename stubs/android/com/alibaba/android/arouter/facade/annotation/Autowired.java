/*
 * Stand-in for ARouter (com.alibaba:arouter-annotation): marks a field that the matching
 * X$$ARouter$$Autowired class fills from the intent extras or fragment arguments.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only name; ARouter's also declares required and desc.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Autowired {

    /** The extra's key; empty means the field's own name. */
    String name() default "";
}
