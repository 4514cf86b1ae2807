package com.lge.cac.partner.estimate;

import android.text.InputFilter;
import android.text.Spanned;

/**
 *
 * doubleInputFilter is implements InputFilter
 *
 **/

public class doubleInputFilter implements InputFilter {
    /**
     * Bounds are inclusive and may be given in either order.
     */
    private double max, min;

    public doubleInputFilter(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public doubleInputFilter(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Tests the text as it would read after the edit. With bounds 0 and 100, typing 5
            // after 9 gives 95, which is kept. Returning "" drops the input.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            double input = Double.parseDouble(result);
            if (isInRange(min, max, input))

                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(double a, double b, double c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
