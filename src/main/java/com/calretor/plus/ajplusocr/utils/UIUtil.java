/*
 * Moves an EditText's cursor to the end, e.g. to index 3 for "abc".
 */
package com.calretor.plus.ajplusocr.utils;

import android.widget.EditText;

public class UIUtil {

    /**
     * 光标移到末尾
     */
    public static void setSelectionEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
