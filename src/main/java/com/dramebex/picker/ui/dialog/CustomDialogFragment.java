/*
 * Shows a full-width message dialog whose title, detail text, OK label, cancel label, cancelable
 * flag and cancel visibility all come from a CustomDialogModel assigned before the fragment
 * resumes. ButterKnife.bind runs the matching CustomDialogFragment_ViewBinding, which fills the
 * four view fields and routes the OK and cancel clicks to onClickOkButton and onClickCancel. Each
 * click first notifies the optional PermissionDialogListener and then decides whether to dismiss.
 * The window background is rebuilt so that only the navigation bar strip is tinted.
 */
package com.dramebex.picker.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callbacks.PermissionDialogListener;

import com.dramebex.picker.R;
import com.dramebex.picker.model.CustomDialogModel;

import androidx.core.content.ContextCompat;

public class CustomDialogFragment extends DialogFragment {

    @BindView(R.id.fragment_custom_dialog_title)
    public TextView txtTitle;

    @BindView(R.id.fragment_custom_dialog_detail)
    public TextView txtDetail;

    @BindView(R.id.fragment_custom_dialog_btn)
    public Button btnOk;

    @BindView(R.id.fragment_custom_dialog_cancel)
    public TextView txtCancel;

    /**
     * Read only in onResume and onClickOkButton. When it is null, the layout's default texts stay
     * and the OK button never dismisses the dialog.
     */
    public CustomDialogModel model;
    /**
     * Optional. Each click handler checks it for null before notifying it.
     */
    public PermissionDialogListener callback;

    /**
     * The dialog is built with this theme, whatever style is passed to setStyle.
     */
    @Override
    public int getTheme() {
        return R.style.PreviewDialog;
    }


    /**
     * Adds the fragment with its own transaction, so that a commit made after the manager has
     * saved its state is swallowed instead of crashing. In that case the dialog simply does not
     * appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException ignored) {
            // the fragment manager may already have saved its state
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is created, so that the frameless style applies
        // to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @OnClick
    public void onClickOkButton() {
        // The listener is notified before any dismissal, so it still runs while the fragment is
        // attached.
        if (callback != null)
            callback.onOkClick();


        // For example, a model with isOkButtonIntentLink() true keeps the dialog open after OK,
        // and so does a null model. Only a non-null model without that flag dismisses.
        if (model != null && !model.isOkButtonIntentLink()) {
            dismiss();
        }
    }

    @OnClick
    public void onClickCancel() {
        if (callback != null)
            callback.onCancelClick();

        // Cancel dismisses in every case, whatever the model says.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_dialog, container, false);
        ButterKnife.bind(this, view);

        // Window styling is skipped if the dialog or its window is not available yet.
        if (getDialog() != null && getDialog().getWindow() != null) {

            // This transparent background is replaced a few lines below by the layered one
            // whenever the window is non-null, which it always is here.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Window window = getDialog().getWindow();
            if (window != null) {
                // heightPixels is the display height used as the top inset of the navigation bar
                // layer.
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // No color or shape is set, so this layer draws nothing and leaves the full window
                // transparent.
                GradientDrawable dimDrawable = new GradientDrawable();

                GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

                Drawable[] layers = {dimDrawable, navigationBarDrawable};

                // the second layer starts below the screen height, so it only tints the navigation bar area
                LayerDrawable windowBackground = new LayerDrawable(layers);
                windowBackground.setLayerInsetTop(1, metrics.heightPixels);

                window.setBackgroundDrawable(windowBackground);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes to the model made while the dialog is hidden are
        // applied when it comes back.
        if (model != null) {
            if (model.getTxtOkButton() != null) btnOk.setText(model.getTxtOkButton());
            if (model.getTxtTitle() != null) txtTitle.setText(model.getTxtTitle());

            if (model.getTxtDetail() != null) {
                // When isTextHtml() is set, the detail string is parsed as HTML markup; otherwise
                // it is shown literally.
                if (model.isTextHtml())
                    txtDetail.setText(Html.fromHtml(model.getTxtDetail()));
                else
                    txtDetail.setText(model.getTxtDetail());
            }

            // A null or empty cancel label keeps the text already set in the layout.
            if (model.getTxtCancelButton() != null && model.getTxtCancelButton().length() > 0) {
                txtCancel.setText(model.getTxtCancelButton());
            }

            // A dialog that is not cancelable ignores back presses and outside touches, yet the
            // cancel view can still be shown by isCancelActive().
            setCancelable(model.isCancelable());
            if (model.isCancelActive()) {
                txtCancel.setVisibility(View.VISIBLE);
            } else {
                txtCancel.setVisibility(View.GONE);
            }
        }
    }
}
