/*
 * Holds the list of customer rebate grades and the rebate cycle as a string. Both fields are
 * public and also have accessors, and levelList is read and set under the name
 * CustomerRabateGrade.
 */
package com.yf.module_bean.publicbean;

import java.util.List;

/**
 * 查询返佣等级
 */

public class CustomerRabateGradeBean {


    public List<CustomerRabateGrade> levelList;

    public String customerRebateCycle;

    public List<CustomerRabateGrade> getCustomerRabateGrade() {
        return levelList;
    }

    public String getCustomerRebateCycle() {
        return customerRebateCycle;
    }

    public void setCustomerRabateGrade(List<CustomerRabateGrade> levelList) {
        this.levelList = levelList;
    }

    public void setCustomerRebateCycle(String customerRebateCycle) {
        this.customerRebateCycle = customerRebateCycle;
    }


}
