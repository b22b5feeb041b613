/*
 * AppCompatTextView subclass that adds no behaviour. Its three constructors pass straight to the
 * superclass, so it can be created in code or inflated from layouts with or without a default
 * style attribute.
 */
package com.dramebex.picker.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView used for the countdown texts of the giveaway screen, which show a compound drawable
 * beside the text.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
