/*
 * Clears focus from the holder's input field when the keyboard's Done action fires. It returns
 * false so the event is not consumed and the widget's own Done handling still runs.
 */
package com.dramebex.picker.ui.rule;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class InputEditorActionListener implements TextView.OnEditorActionListener {
    public final RuleAddInputAdapter.AddInputHolder holder;

    public InputEditorActionListener(RuleAddInputAdapter.AddInputHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Clearing focus lets any focus-change listener on this field react to the end of
            // editing.
            holder.editTextInput.clearFocus();
        }
        return false;
    }
}
