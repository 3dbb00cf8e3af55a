/*
 * Describes one bank with three strings: a code, a name and an English short name, each with a
 * plain getter and setter.
 */
package com.yf.module_bean.publicbean;

public class Banks  {
    private String code;
    private String name;
    private String enSimpleName;   //英文简称



    public String getCode() {
        return code;
    }

    public String getEnSimpleName() {
        return enSimpleName;
    }

    /**
     * ActCommonBankSourceAdapter takes the row text for each bank from this value.
     */
    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnSimpleName(String enSimpleName) {
        this.enSimpleName = enSimpleName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
