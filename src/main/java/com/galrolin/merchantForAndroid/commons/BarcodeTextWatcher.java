package com.galrolin.merchantForAndroid.commons;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a barcode field to letters and digits: any other typed or pasted character is removed.
 */
public class BarcodeTextWatcher implements TextWatcher {
    public BarcodeTextWatcher(Context context) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.delete re-enters this watcher, which may shorten s further: keep i inside it.
        for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
            char c = s.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                s.delete(i, i + 1);
            }
        }
    }
}
