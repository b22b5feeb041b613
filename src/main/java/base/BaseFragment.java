/*
 * Captures the attaching Context and the host activity in public fields for subclasses; all three
 * fields stay null until onAttach runs.
 */
package base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's pages. It is a DialogFragment so that a page can also be shown as a dialog
 * (PrivacyFragment); added to a container it shows as a plain fragment.
 */
public class BaseFragment extends DialogFragment {
    public Context context;
    public Activity activity;
    public FragmentActivity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Runs after super.onAttach, when getActivity already returns the host; activity and
        // hostActivity hold the same object.
        this.hostActivity = getActivity();
        this.activity = hostActivity;
    }
}
