/*
 * Runs a RecyclerView over one caller-owned List<Object> that mixes title rows, editable input
 * rows and an add-button row. getItemViewType maps each element's class to a type code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder copies model values into
 * the views. The holders change the list in place, inserting rows on add or Done and removing rows
 * through the remove icon, then notify the adapter. Typed text is written back into each
 * AddInputNewInputModel, so the caller reads the current input from its own list.
 */
package com.dramebex.picker.ui.rule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dramebex.picker.R;
import com.dramebex.picker.custom.KeyboardEditText;
import com.dramebex.picker.model.RuleAddInputFieldModel;
import com.dramebex.picker.model.addinput.AddInputAddModel;
import com.dramebex.picker.model.addinput.AddInputNewInputModel;
import com.dramebex.picker.model.addinput.AddInputTitleModel;

import java.util.List;

import util.PermissionUtils;

public class RuleAddInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Picks the hint for new input rows. onClickAdd uses the tag hint for TAG and the word hint
     * otherwise; the Done action uses the word hint for WORD and the tag hint otherwise.
     */
    public RuleAddInputFieldModel.HolderType holderType;
    /**
     * The list is shared with the caller and changed in place. Every holder indexes it by
     * getLayoutPosition, so each element's class must match the view type of its row.
     */
    public List<Object> items;


    /**
     * Row holding the add button. Its viewLine divider is hidden when the label is the word-add
     * string.
     */
    public class AddHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_rule_double_multiple_selection_line)
        public View viewLine;
        @BindView(R.id.cell_add_holder_txt)
        public TextView txtTitle;

        public AddHolder(View v) {

            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.cell_add_holder)
        public void onClickAdd(){

            // Finds the first AddInputAddModel and inserts a new removable input row at its index,
            // which pushes the button down by one. For example, with [title, input, add] the scan
            // stops at 2, the new row goes in at 2 and the button moves to 3.
            int position = -1;

            // New input fields are inserted right before the add button
            for (int i = 0; i < items.size(); i++){
                if (items.get(i) instanceof AddInputAddModel){
                    position = i;
                    break;
                }
            }

            if (holderType == RuleAddInputFieldModel.HolderType.TAG){
                items.add(position, new AddInputNewInputModel(context.getString(R.string.add_input_hint_tag), true));
            }else items.add(position, new AddInputNewInputModel(context.getString(R.string.add_input_hint_word), true));
            // Only the inserted index is notified. Binding the new row then posts the focus
            // request that opens the keyboard on it.
            notifyItemInserted(position);
        }

    }

    /**
     * Header row whose info icon opens a dialog built from the title model at this row.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_add_input_title_txt)
        public TextView txtTitle;

        public TitleHolder(View v) {

            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.cell_rule_multiple_selection_img_info)
        public void onClickInformation() {

            // Passes the row's title and information text to PermissionUtils.showInfoDialog. The
            // casts assume the element at this layout position is an AddInputTitleModel.
            PermissionUtils.showInfoDialog(context, ( ((AddInputTitleModel) items.get(getLayoutPosition())).getTitle() ), ( ((AddInputTitleModel) items.get(getLayoutPosition())).getInformation() ));
        }
    }

    /**
     * Input row whose text is mirrored into its AddInputNewInputModel and whose icon either
     * removes the row or confirms the entry.
     */
    public class AddInputHolder extends RecyclerView.ViewHolder {

        public final RuleAddInputAdapter adapter = RuleAddInputAdapter.this;

        @BindView(R.id.cell_add_input_new_input_edittext)
        public KeyboardEditText editTextInput;
        @BindView(R.id.cell_add_input_new_input_img)
        public ImageView imgInput;

        public AddInputHolder(View v) {

            super(v);
            ButterKnife.bind(this, v);
        }

        @OnTextChanged(R.id.cell_add_input_new_input_edittext)
        public void textChanged(CharSequence charSequence){
            
            // Writes the new text into this row's model, then sets the icon to the check icon when
            // there is text or the tinted check when the field is empty. This also replaces a
            // remove icon, and removal requires the remove icon to be showing. So once text is
            // typed, the icon only confirms until the row is bound again.
            try {

                ((AddInputNewInputModel) items.get( getLayoutPosition() )).setTxtInput( charSequence.toString() );

                if (editTextInput.getText() != null && editTextInput.getText().toString().length() > 0){
                    imgInput.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.ic_check_icon) );
                }else imgInput.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.check_tint) );
            } catch (Exception ex) { }
        }

        @OnClick(R.id.cell_add_input_new_input_img)
        public void onClickImage() {

            // Acts only when the row's model is an input model that is either removable or holds
            // text; otherwise the click does nothing.
            if (items.get(getLayoutPosition()) instanceof AddInputNewInputModel &&
                    (( ((AddInputNewInputModel) items.get(getLayoutPosition())).isRemove()) ||
                            (editTextInput.getText() != null && editTextInput.getText().toString().length() > 0))){
                    // Only remove the field while the remove icon is shown
                    if ( ( ((AddInputNewInputModel) items.get(getLayoutPosition())).isRemove() ) &&
                                    imgInput.getDrawable().getConstantState() == ContextCompat.getDrawable(context, R.drawable.ic_remove_icon).getConstantState()){
                    // Clearing the text fires textChanged, which writes the empty string into this
                    // row's model before the row leaves the list.
                    editTextInput.setText("");
                    // The row goes now, so the clearFocus below must not remove it a second time.
                    editTextInput.setOnFocusChangeListener(null);

                    items.remove(getLayoutPosition());
                    notifyItemRemoved(getLayoutPosition());
                }

                // Runs for both a removal and a plain confirm. The field loses focus and the
                // keyboard is hidden using the field's window token.
                editTextInput.clearFocus();

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextInput.getWindowToken(), 0);

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (items != null)? items.size(): 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Type codes are 999 for the add button, 1000 for an input row and 1001 for anything else.
        // onBindViewHolder treats a 1001 element as an AddInputTitleModel.
        if (items.get(position) instanceof AddInputAddModel){
            return 999;
        }
        else if (items.get(position) instanceof AddInputNewInputModel){
            return 1000;
        } else return 1001;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch reads the model at the holder's layout position and casts it to the class
        // its view type was derived from.
        if (getItemViewType(position) == 999){

            AddHolder addHolder = (AddHolder) holder;
            addHolder.txtTitle.setText( ((AddInputAddModel)items.get(addHolder.getLayoutPosition())).getTxtBtn() );

            if (addHolder.txtTitle.getText().toString().equals( context.getString(R.string.add_input_btn_add_word))){
                addHolder.viewLine.setVisibility( View.INVISIBLE );
            }


        } else if (getItemViewType(position) == 1000){

            AddInputHolder addInputHolder = (AddInputHolder) holder;

            addInputHolder.editTextInput.setHint( ((AddInputNewInputModel) items.get(addInputHolder.getLayoutPosition())).getTxtHint() );
            // setText fires textChanged, which sets a check icon. The icon below is set
            // afterwards, so a removable row still shows the remove icon once bound.
            addInputHolder.editTextInput.setText( ((AddInputNewInputModel) items.get(addInputHolder.getLayoutPosition())).getTxtInput() );

            // Icon rules: the remove icon for removable rows; otherwise the check icon when there
            // is text and the tinted check when the field is empty.
            if ( ((AddInputNewInputModel) items.get(addInputHolder.getLayoutPosition())).isRemove() ){
                addInputHolder.imgInput.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.ic_remove_icon) );
            } else if (addInputHolder.editTextInput.getText() != null && addInputHolder.editTextInput.getText().toString().length() > 0){
                addInputHolder.imgInput.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.ic_check_icon) );
            } else addInputHolder.imgInput.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.check_tint) );

            // On Done, a removable row inserts another removable input directly after itself and
            // returns false, so the action is not consumed. A non-removable row drops focus and
            // hides the keyboard. Any other action is consumed by returning true.
            addInputHolder.editTextInput.setOnEditorActionListener( new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if ( ((AddInputNewInputModel) items.get(addInputHolder.getLayoutPosition())).isRemove() ){
                            items.add(addInputHolder.getLayoutPosition() + 1, new AddInputNewInputModel(holderType == RuleAddInputFieldModel.HolderType.WORD? context.getString(R.string.add_input_hint_word): context.getString(R.string.add_input_hint_tag), true));
                            notifyItemInserted(addInputHolder.getLayoutPosition() + 1);
                            return false;

                        } else {
                            addInputHolder.editTextInput.clearFocus();

                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(addInputHolder.editTextInput.getWindowToken(), 0);
                            return true;
                        }

                    }
                    else return true;
                }
            } );

            // A new InputFocusChangeListener is attached on every bind. onClickImage detaches it
            // before removing a row.
            addInputHolder.editTextInput.setOnFocusChangeListener( new InputFocusChangeListener(addInputHolder) );
            // Each bind posts, 200 ms later, a focus request and a keyboard show for this row, so
            // a newly inserted row takes focus. When several rows bind at once, the last runnable
            // to run keeps the focus.
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    addInputHolder.editTextInput.requestFocus();

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

                    imm.showSoftInput(addInputHolder.editTextInput, 0);
                }
            }, 200 );


        } else if (getItemViewType(position) == 1001){

            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.txtTitle.setText( ((AddInputTitleModel) items.get(titleHolder.getLayoutPosition())).getTitle() );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;

        // These codes must match getItemViewType. Any code other than 999 or 1000 gets the title
        // layout.
        if (viewType == 999) {

            v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_add_holder, parent, false);
            return new AddHolder(v);

        } else if (viewType == 1000){

            v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_add_input_new_input, parent, false);
            return new AddInputHolder(v);

        } else {

            v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_add_input_title, parent, false);
            return new TitleHolder(v);

        }

    }

    /**
     * The caller's list is kept by reference, not copied, so edits made through the holders show
     * up in the caller's list.
     */
    public RuleAddInputAdapter(Context context, List<Object> items, RuleAddInputFieldModel.HolderType holderType) {

        this.context = context;
        this.items = items;
        this.holderType = holderType;
    }
}
