/*
 * Holds one page of a bank list result: the list of Banks entries and a separate total count, each
 * read and set through a plain accessor.
 */
package com.yf.module_bean.publicbean;

import java.util.List;

/***
 * 银行列表返回数据
 */
public class BankNameBean {

    private List<Banks> list;
    private int totalCount;

    public List<Banks> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<Banks> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
