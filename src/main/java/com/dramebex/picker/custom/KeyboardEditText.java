/*
 * EditText that tells one registered KeyboardListener when the keyboard is likely shown or hidden,
 * inferring it from focus changes and from the back key before the IME handles it. Gaining focus
 * sends true and losing focus sends false. Releasing back sends false and then cycles
 * focusability. Nothing is sent while no listener is set.
 */
package com.dramebex.picker.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class KeyboardEditText extends AppCompatEditText
{
    /**
     * Null until setOnKeyboardListener is called; both callbacks check for null before using it.
     */
    public KeyboardListener keyboardListener;

    public KeyboardEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Sends the new focus state: true when the field gains focus, false when it loses it.
     */
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
    {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (keyboardListener != null)
        {
            keyboardListener.onKeyboardStateChanged(this, focused);
        }
    }

    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Only the key-up of back counts, so one press reports false once rather than on both down
        // and up.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP))
        {
            if (keyboardListener != null)
            {
                keyboardListener.onKeyboardStateChanged(this, false);
            }

            // Reset focusability so the field can take focus again after the keyboard is closed with back.
            this.setFocusable(false);
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
        }

        // The event is not consumed here; the superclass result is returned so normal back
        // handling still runs.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardListener(KeyboardListener listener)
    {
        this.keyboardListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l)
    {
        super.setOnTouchListener(l);
    }

    public interface KeyboardListener
    {
        void onKeyboardStateChanged(KeyboardEditText editText, boolean state);
    }
}
