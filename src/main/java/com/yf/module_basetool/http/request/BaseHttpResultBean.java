/*
 * Plain Gson-bound holder with getters only. Gson fills the private fields by reflection, and a
 * key missing from the JSON leaves its getter returning null.
 */
package com.yf.module_basetool.http.request;

/**
 * Envelope of every backend answer: {"HEAD":{"CODE":"000","MSG":"..."},"BODY":...}. Gson binds the
 * fields by name, so the upper-case field names are the JSON keys. CODE "000" means success.
 */
public class BaseHttpResultBean<T> {

    private HEADBean HEAD;
    /**
     * With a raw BaseHttpResultBean, a JSON object BODY arrives as a map.
     */
    private T BODY;

    public HEADBean getHEAD() {
        return HEAD;
    }

    public T getBODY() {
        return BODY;
    }

    /**
     * Result code and message of one answer.
     */
    public static class HEADBean {
        private String CODE;
        private String MSG;

        public String getCODE() {
            return CODE;
        }

        public String getMSG() {
            return MSG;
        }
    }
}
