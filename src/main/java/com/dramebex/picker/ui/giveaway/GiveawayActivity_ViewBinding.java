/*
 * Binds GiveawayActivity's progress view by id when ButterKnife.bind runs; findRequiredView throws
 * if the layout lacks it.
 */
package com.dramebex.picker.ui.giveaway;

import android.view.View;

import butterknife.Unbinder;

import com.dramebex.picker.R;

import butterknife.internal.Utils;

public class GiveawayActivity_ViewBinding implements Unbinder {

    public GiveawayActivity_ViewBinding(GiveawayActivity target, View source) {
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind() {
    }
}
