/*
 * Stand-in for ARouter's SerializationService (com.alibaba:arouter-api). The app's
 * X$$ARouter$$Autowired classes only fetch it and call nothing on it, so it declares no member and
 * ARouter.navigation(SerializationService.class) answers null (no service is registered).
 */
package com.alibaba.android.arouter.facade.service;

/**
 * ARouter's version extends IProvider and declares conversion methods.
 */
public interface SerializationService {
}
