/*
 * Stand-in for ARouter (com.alibaba:arouter-annotation): marks an activity as the destination of a
 * route path. Kept at run time so the stand-in router can read it from each declared activity.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only path; ARouter's Route also has group, name and priority.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {

    /** The route path, e.g. "/common/ActCommonLogon". */
    String path();
}
