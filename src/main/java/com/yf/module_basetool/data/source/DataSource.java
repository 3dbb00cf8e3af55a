package com.yf.module_basetool.data.source;

/**
 * Marker for the app's data sources; UserRepository implements it.
 */
public interface DataSource {
}
