/*
 * Stand-in for ARouter's ISyringe (com.alibaba:arouter-api): implemented by each
 * X$$ARouter$$Autowired class, which copies the extras into the @Autowired fields of X.
 */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {

    void inject(Object target);
}
