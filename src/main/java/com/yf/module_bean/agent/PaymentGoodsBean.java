package com.yf.module_bean.agent;

/**
 * Answer of fetchPaymentGoodsInfo (agent side); no field is read in this app.
 */
public class PaymentGoodsBean {
}
