/*
 * Keeps an add-input row's icon and removal state in step with its field's focus, and acts only
 * when the item at the holder's position is an AddInputNewInputModel. Gaining focus marks the
 * model as kept and shows one of two check icons, depending on whether the field holds text.
 * Losing focus hides the soft keyboard, marks the model for removal and shows the remove icon. If
 * the field is then empty, the row is deleted from the adapter's list and the adapter is told
 * about the removal.
 */
package com.dramebex.picker.ui.rule;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dramebex.picker.R;
import com.dramebex.picker.model.addinput.AddInputNewInputModel;

import androidx.core.content.ContextCompat;

public class InputFocusChangeListener implements View.OnFocusChangeListener {
    public final RuleAddInputAdapter.AddInputHolder holder;

    public InputFocusChangeListener(RuleAddInputAdapter.AddInputHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The position is read from the holder on every call, so the lookup follows the row if
        // earlier rows were inserted or removed.
        if (holder.adapter.items.get(holder.getLayoutPosition()) instanceof AddInputNewInputModel) {
            if (hasFocus) {
                ((AddInputNewInputModel) holder.adapter.items.get(holder.getLayoutPosition())).setRemove(false);
                // Text of length one or more selects the plain check icon; null or empty text
                // selects the tinted one.
                if (holder.editTextInput.getText() != null && holder.editTextInput.getText().toString().length() > 0) {
                    holder.imgInput.setImageDrawable(ContextCompat.getDrawable(holder.adapter.context, R.drawable.ic_check_icon));
                } else {
                    holder.imgInput.setImageDrawable(ContextCompat.getDrawable(holder.adapter.context, R.drawable.check_tint));
                }
            }
            if (!hasFocus) {
                // The keyboard is hidden through the field's window token, which needs the field
                // to still be attached.
                InputMethodManager imm = (InputMethodManager) holder.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.editTextInput.getWindowToken(), 0);
                ((AddInputNewInputModel) holder.adapter.items.get(holder.getLayoutPosition())).setRemove(true);
                holder.imgInput.setImageDrawable(ContextCompat.getDrawable(holder.adapter.context, R.drawable.ic_remove_icon));
                // Right after setRemove(true), this test passes, so the emptiness check alone
                // decides whether the row goes.
                if (((AddInputNewInputModel) holder.adapter.items.get(holder.getLayoutPosition())).isRemove()) {
                    if (holder.editTextInput.getText() == null || holder.editTextInput.getText().toString().length() <= 0) {
                        holder.adapter.items.remove(holder.getLayoutPosition());
                        holder.adapter.notifyItemRemoved(holder.getLayoutPosition());
                    }
                }
            }
        }
    }
}
