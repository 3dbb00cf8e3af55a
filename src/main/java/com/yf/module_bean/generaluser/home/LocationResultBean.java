/*
 * Two read-only strings filled by the parser; neither is split, checked or formatted here.
 */
package com.yf.module_bean.generaluser.home;

/**
 * Answer of api_411: the location and address saved by api_410.
 */
public class LocationResultBean {

    private String location;
    private String address;

    public String getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
