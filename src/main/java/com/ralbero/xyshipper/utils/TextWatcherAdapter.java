/*
 * Abstract TextWatcher with empty beforeTextChanged and afterTextChanged, which leaves
 * onTextChanged as the only method a subclass has to implement.
 */
package com.ralbero.xyshipper.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher的适配器,为beforeTextChanged和afterTextChanged提供空实现
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
