/*
 * Colours part of a string by setting one foreground colour span on a SpannableString, after
 * clipping the given offsets to the text.
 */
package cn.bravonix.housemoving.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers for hint lines.
 */
public class MTextUtils {

    private MTextUtils() {
    }

    /**
     * text with the characters from start (inclusive) to end (exclusive) in color. Offsets outside
     * the text are clipped to it.
     */
    public static CharSequence highlightSpan(String text, int color, int start, int end) {
        if (text == null) {
            // A null text returns an empty plain string rather than a span.
            return "";
        }
        SpannableString span = new SpannableString(text);
        // Trace for "abcde": start 3, end 10 gives 3 to 5; start 7 gives 5 to 5 and no span; an
        // end before start also gives an empty range.
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        if (to > from) {
            // EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge uncoloured.
            span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
