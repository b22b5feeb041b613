/*
 * Binds an AddInputHolder to its row by finding the edit text and the image by id and storing each
 * in both the holder and this object's fields. A TextWatcher passes the full text to
 * holder.textChanged after every edit. A debounced click listener on the image calls
 * holder.onClickImage. Either lookup throws if its id is missing or the view is not of the
 * expected type.
 */
package com.dramebex.picker.ui.rule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramebex.picker.R;
import com.dramebex.picker.custom.KeyboardEditText;

public class RuleAddInputAdapter$AddInputHolder_ViewBinding implements Unbinder {
  public View editTextView;
  public View imgView;

  public RuleAddInputAdapter$AddInputHolder_ViewBinding(
      final RuleAddInputAdapter.AddInputHolder holder,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.cell_add_input_new_input_edittext, "field 'editTextInput' and method 'textChanged'");
    holder.editTextInput = Utils.castView(view, R.id.cell_add_input_new_input_edittext, "field 'editTextInput'", KeyboardEditText.class);
    editTextView = view;

    TextWatcher textView3Text;
    // Only afterTextChanged does any work. It passes along the Editable, which is itself a
    // CharSequence, so the holder gets the whole current text rather than just the changed span.
    // The other two callbacks are empty.
    textView3Text = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        Object text;
        try {
          text = CharSequence.class.cast(editable);
        } catch (ClassCastException e) {
          throw new IllegalStateException("Parameter #" + 1 + " of method '" + "afterTextChanged" + "' was of the wrong type for parameter #" + 1 + " of method '" + "textChanged" + "'. See cause for more info.", e);
        }
        holder.textChanged((CharSequence) text);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(textView3Text);

    view = Utils.findRequiredView(source, R.id.cell_add_input_new_input_img, "field 'imgInput' and method 'onClickImage'");
    holder.imgInput = Utils.castView(view, R.id.cell_add_input_new_input_img, "field 'imgInput'", ImageView.class);
    imgView = view;

    // Debouncing stops a double tap from running the remove-or-confirm logic twice on the same
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        holder.onClickImage();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
