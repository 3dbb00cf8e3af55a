/*
 * Stand-in for Android-PickerView's wheel item interface (com.contrarywind.interfaces): an item
 * that gives the text its picker row shows.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
