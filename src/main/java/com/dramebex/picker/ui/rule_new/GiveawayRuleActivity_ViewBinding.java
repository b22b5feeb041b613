/*
 * Binds the activity's fields and click handlers to views found under the given source view. Each
 * required view is looked up by id and cast, and the quoted description names the field or method
 * in the error when the view is missing or of the wrong type. The bottom button and the close view
 * each get a debouncing listener that calls onClickBtn or onClose. unbind detaches those two
 * listeners and drops this object's own view references.
 */
package com.dramebex.picker.ui.rule_new;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dramebex.picker.R;
import com.dramebex.picker.custom.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiveawayRuleActivity_ViewBinding implements Unbinder {
    /**
     * These two references exist only so that unbind can detach the click listeners later.
     */
    public View btnStartView;
    public View closeButtonView;

    public GiveawayRuleActivity_ViewBinding(GiveawayRuleActivity target, View source) {
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.rule_viewpager, "field 'viewPager'"),
                R.id.rule_viewpager, "field 'viewPager'", CustomViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.giveaway_rules_bottom_btn, "field 'btnStart' and method 'onClickBtn'");
        target.btnStart = Utils.castView(view, R.id.giveaway_rules_bottom_btn, "field 'btnStart'", Button.class);
        btnStartView = view;
        // The debouncing listener ignores a second click that arrives before it re-enables itself,
        // so a fast double tap does not fire onClickBtn twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClickBtn();
            }
        });
        target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.rootview, "field 'rootView'"),
                R.id.rootview, "field 'rootView'", ConstraintLayout.class);
        target.layoutBottom = Utils.castView(Utils.findRequiredView(source, R.id.giveaway_rules_bottom_layout, "field 'layoutBottom'"),
                R.id.giveaway_rules_bottom_layout, "field 'layoutBottom'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.rule_imb_close, "method 'onClose'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClose();
            }
        });
    }

    
    /**
     * Only the listeners and this object's references are cleared; the fields on the activity keep
     * their views.
     */
    public void unbind() {
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }

}
