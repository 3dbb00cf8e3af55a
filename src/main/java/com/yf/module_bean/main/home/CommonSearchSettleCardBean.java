/*
 * Wraps one list of cards, each with id, account, bank name, logo url and an int default marker,
 * all read-only.
 */
package com.yf.module_bean.main.home;

import java.util.List;

/**
 * Answer of api_013: the bank cards of the customer.
 */
public class CommonSearchSettleCardBean {

    /**
     * No initializer, so this is null rather than empty when the answer carries no list.
     */
    private List<BankListBean> bankList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    /**
     * One card; isDefault 1 marks the default card.
     */
    public static class BankListBean {
        private String bankCardId;
        private String account;
        private String bankName;
        private String bankLogUrl;
        /**
         * Any value other than 1, including 0 when unset, means the card is not the default.
         */
        private int isDefault;

        public String getBankCardId() {
            return bankCardId;
        }

        public String getAccount() {
            return account;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankLogUrl() {
            return bankLogUrl;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
