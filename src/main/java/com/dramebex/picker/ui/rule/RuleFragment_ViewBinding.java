/*
 * Connects RuleFragment's rcyRule to the RecyclerView with id rule_rcy in the inflated layout, and
 * fails when that view is missing or has another type. unbind nulls the field again, and a second
 * call throws.
 */
package com.dramebex.picker.ui.rule;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dramebex.picker.R;

public class RuleFragment_ViewBinding implements Unbinder {
    private RuleFragment target;

    @UiThread
    public RuleFragment_ViewBinding(RuleFragment target, View source) {
        this.target = target;

        // findRequiredView throws when no view has this id, and castView throws when the view is
        // not a RecyclerView.
        target.rcyRule = Utils.castView(Utils.findRequiredView(source, R.id.rule_rcy, "field 'rcyRule'"), R.id.rule_rcy, "field 'rcyRule'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RuleFragment target = this.target;
        // target is nulled on the first unbind, so a repeated call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyRule = null;
    }
}
