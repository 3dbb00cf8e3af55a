package com.yf.module_bean.publicbean

/**
 * depositAmount is an Int but simAmount is a Double, so the two differ in precision.
 */
class SignInfoBean(
    var depositAmount: Int,  //必交押金金额
    var simAmount: Double,   //刷卡押金
    var holdPlanDays: String,  //    垫资天数
    var customerName: String,   //代理商名字
    var xposServiceChargeShow: Boolean   //是否显示xpos服务费
)
