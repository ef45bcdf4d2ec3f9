package com.briveria.mobilecockpit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for mixed Chinese and Latin text that may wrap after any character, so a long Latin
 * word or number does not leave a half-empty line before it.
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text with a zero-width space between characters, which gives the line breaker a
     * break point everywhere without changing what is drawn: "abc" is set as a, b, c with one
     * between each pair.
     */
    public void setMText(CharSequence text) {
        StringBuilder builder = new StringBuilder();
        if (text != null) {
            // Steps by code point so a surrogate pair, such as an emoji, is never split.
            for (int i = 0; i < text.length(); ) {
                int codePoint = Character.codePointAt(text, i);
                if (i > 0) builder.append('\u200B');
                builder.appendCodePoint(codePoint);
                i += Character.charCount(codePoint);
            }
        }
        setText(builder);
    }
}
