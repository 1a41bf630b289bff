/*
 * Builds text in which one range gets both a foreground colour and an absolute pixel size taken
 * from a TextStyle.
 */
package lib.frame.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Styled text.
 */
public class SpannableUtils {

    /**
     * The text with [start, end) in the style's colour and size.
     */
    public static CharSequence highlight(String text, TextStyle style, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // For example, highlight("Total 12", style, 6, 8) styles only "12"; start and end must lie
        // within the text, or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(style.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with a single argument takes the size in pixels, not dp.
        spannable.setSpan(new AbsoluteSizeSpan(style.textSizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static class TextStyle {
        private final int color;
        private final int textSizePx;

        public TextStyle(int color, int textSizePx) {
            this.color = color;
            this.textSizePx = textSizePx;
        }
    }
}
