/*
 * Data item that supplies the text shown in a picker.
 */
package com.galrolin.merchantForAndroid.customerControls.timePickerView.model;

public interface IPickerViewData {
    String getPickerViewText();
}
