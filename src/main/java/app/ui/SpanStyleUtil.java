/*
 * Helpers for cue text size. resetTextSize clears a Cue.Builder's size and strips inline size
 * spans from its text. resolveSizeValue turns a size and its type into pixels using the cell or
 * view height.
 */
package app.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import com.google.android.exoplayer2.text.Cue;

import java.util.Objects;

public final class SpanStyleUtil {
    public static void resetTextSize(Cue.Builder builder) {
        // -3.4028235E38f and Integer.MIN_VALUE mark the size as unset
        builder.setTextSize(-3.4028235E38f, Integer.MIN_VALUE);
        CharSequence charSequence = builder.getText();
        if (charSequence instanceof Spanned) {
            // Spanned text that can't be changed is first copied into a SpannableString so its
            // spans can be removed; text that isn't Spanned is left alone.
            if (!(charSequence instanceof Spannable)) {
                builder.setText(SpannableString.valueOf(charSequence));
            }
            Spannable spannable = (Spannable) builder.getText();
            Objects.requireNonNull(spannable);
            for (Object span : spannable.getSpans(0, spannable.length(), Object.class)) {
                // Only absolute and relative size spans are removed, so other styling such as
                // color or bold stays on the text.
                if ((span instanceof AbsoluteSizeSpan) || (span instanceof RelativeSizeSpan)) {
                    spannable.removeSpan(span);
                }
            }
        }
    }

    /**
     * Type 0 scales by viewHeight, type 1 by cellHeight, and type 2 returns size unchanged. An
     * unset size or any other type returns the unset marker. Example: type 0 with size 0.05 and
     * viewHeight 1000 gives 50.
     */
    public static float resolveSizeValue(int sizeType, float size, int cellHeight, int viewHeight) {
        if (size != -3.4028235E38f) {
            if (sizeType == 0) {
                return size * viewHeight;
            }
            if (sizeType == 1) {
                return size * cellHeight;
            }
            if (sizeType == 2) {
                return size;
            }
        }
        return -3.4028235E38f;
    }
}
