/*
 * Edit text whose setAllowSpace turns on or off a filter that strips spaces from typed or pasted
 * input.
 */
package com.calretor.plus.ajplusocr.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * @Description 输入框，可禁止输入空格
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowSpace(boolean allowSpace) {
        // Either choice replaces the whole filter array, so filters set elsewhere, such as a
        // length limit, are dropped.
        setFilters(allowSpace ? new InputFilter[0] : new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning null keeps the input unchanged; otherwise the text without spaces is
                // inserted, e.g. pasting "ab c" inserts "abc".
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        }});
    }
}
