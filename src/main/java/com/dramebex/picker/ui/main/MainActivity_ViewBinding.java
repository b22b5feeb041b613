/*
 * Binds MainActivity to its layout for ButterKnife: each required view is looked up in the given
 * source view, cast to the field's type, and assigned to the activity's public fields. Because
 * findRequiredView throws when an id is missing, any layout change that drops one of these ids
 * fails at binding time. The three tab icon views also get DebouncingOnClickListener instances
 * that call onClickOne, onClickTwo and onClickThree. Each of these clickable views is stored in a
 * field.
 */
package com.dramebex.picker.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dramebex.picker.R;
import com.dramebex.picker.custom.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Runs when ButterKnife.bind(this, decorView) is called in MainActivity.onCreate, so source is
     * the window's decor view.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.main_viewpager, "field 'viewPager'"), R.id.main_viewpager, "field 'viewPager'", CustomViewPager.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.bottomLayout = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayout3, "field 'bottomLayout'"), R.id.constraintLayout3, "field 'bottomLayout'", ConstraintLayout.class);
        target.purchasesImg = Utils.castView(Utils.findRequiredView(source, R.id.purchase_img_logo, "field 'purchasesImg'"), R.id.purchase_img_logo, "field 'purchasesImg'", LinearLayout.class);
        target.img3dOne = Utils.castView(Utils.findRequiredView(source, R.id.post_img_asset3d_one, "field 'img3dOne'"), R.id.post_img_asset3d_one, "field 'img3dOne'", ImageView.class);
        target.img3dTwo = Utils.castView(Utils.findRequiredView(source, R.id.post_img_asset3d_two, "field 'img3dTwo'"), R.id.post_img_asset3d_two, "field 'img3dTwo'", ImageView.class);
        target.selectLayoutOne = Utils.castView(Utils.findRequiredView(source, R.id.activity_main_img_select_one, "field 'selectLayoutOne'"), R.id.activity_main_img_select_one, "field 'selectLayoutOne'", ImageView.class);
        // Reused for each clickable view, so it can both be cast to the field type and receive a
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.activity_main_img_one, "field 'selectImageOne' and method 'onClickOne'");
        target.selectImageOne = Utils.castView(view, R.id.activity_main_img_one, "field 'selectImageOne'", ImageView.class);
        selectImageOneView = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so a double tap switches the tab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOne();
            }
        });
        target.selectLayoutTwo = Utils.castView(Utils.findRequiredView(source, R.id.activity_main_img_select_two, "field 'selectLayoutTwo'"), R.id.activity_main_img_select_two, "field 'selectLayoutTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_main_img_two, "field 'selectImageTwo' and method 'onClickTwo'");
        target.selectImageTwo = Utils.castView(view, R.id.activity_main_img_two, "field 'selectImageTwo'", ImageView.class);
        selectImageTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTwo();
            }
        });
        target.selectLayoutThree = Utils.castView(Utils.findRequiredView(source, R.id.activity_main_img_select_three, "field 'selectLayoutThree'"), R.id.activity_main_img_select_three, "field 'selectLayoutThree'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_main_img_three, "field 'selectImageThree' and method 'onClickThree'");
        target.selectImageThree = Utils.castView(view, R.id.activity_main_img_three, "field 'selectImageThree'", ImageView.class);
        selectImageThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickThree();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

    }
    /**
     * Hold the views that received click listeners.
     */
    public View selectImageOneView;
    public View selectImageTwoView;
    public View selectImageThreeView;
}
