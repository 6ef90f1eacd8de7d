/*
 * Builds styled text piece by piece. append records where each new piece begins, and
 * setForegroundColor colours from that point to the current end.
 */
package com.eltator.mobile.scan.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/*分段设置样式的文字：样式作用于最后追加的一段*/
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Offset where the latest append began. After appending "ab" then "cde", start is 2 and a
         * colour covers offsets 2 to 5.
         */
        private int start;

        public Builder append(CharSequence text) {
            start = builder.length();
            builder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            // Returns the builder field itself, so later appends through this Builder still change
            // the returned text.
            return builder;
        }
    }
}
