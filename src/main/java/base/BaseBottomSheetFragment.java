/*
 * Keeps the Context passed to onAttach in a public field, so subclasses can read it; the field is
 * null before attaching.
 */
package base;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
