/*
 * Rewrites the field's text after every change in three steps: prefix a leading point, cut
 * decimals past two, and strip leading zeros. It writes back only when something changed, so the
 * write's own callback ends the chain.
 */
package com.yf.module_basetool.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money input well-formed: at most 2 decimals, a leading "." becomes "0.", and no
 * leading zeros before other digits ("05" becomes "5").
 */
public class MoneyTextWatcher implements TextWatcher {

    private static final int DECIMALS = 2;

    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        // ".5" becomes "0.5", so the zero-stripping below still leaves a digit before the point.
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int point = fixed.indexOf('.');
        // Truncates without rounding: "12.345" has its point at 2, and 6 - 2 - 1 = 3 > 2, so it is
        // cut to "12.34".
        if (point >= 0 && fixed.length() - point - 1 > DECIMALS) {
            fixed = fixed.substring(0, point + DECIMALS + 1);
        }
        // "007" becomes "7" and "00.5" becomes "0.5"; a lone "0" or "0." is kept.
        while (fixed.length() > 1 && fixed.charAt(0) == '0' && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        if (!fixed.equals(text)) {
            // Replacing the text calls this watcher again, which then finds nothing to change.
            s.replace(0, s.length(), fixed);
            if (editText != null) {
                // Puts the cursor at the end of the corrected text; min keeps it within the
                // field's current length.
                editText.setSelection(Math.min(fixed.length(), editText.getText().length()));
            }
        }
    }
}
