/*
 * Reacts to one row's switch inside a rule list. It walks from the row's view context up to
 * GiveawayRuleActivity, asks that activity's pager adapter for the RuleFragment on the given page,
 * and points that fragment at the row's rule before acting. Turning the switch on only starts the
 * permission request, with the fragment as the callback. Turning it off stops ScreenRecordService
 * and saves the cleared flag at once. If any link is missing (no activity, adapter, fragment or
 * bound row), the change does nothing.
 */
package listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.picker.service.ScreenRecordService;
import com.dramebex.picker.ui.rule.RuleAdapter;
import com.dramebex.picker.ui.rule.RuleFragment;
import com.dramebex.picker.ui.rule_new.GiveawayRuleActivity;

import app.support.PermissionHelper;

/**
 * The save-giveaway switch. On: the RuleFragment of pager page `page` takes the row's rule as its
 * ruleModel and runs the storage permission, then the screen-capture consent; the rule is saved
 * only when both are given. Off: the rule is cleared and a recording it started is stopped.
 */
public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RuleAdapter.SaveGivewayHolder holder;
    public final int page;

    public SwitchCheckListener(RuleAdapter.SaveGivewayHolder holder, int page) {
        this.holder = holder;
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GiveawayRuleActivity activity = findActivity(holder.itemView.getContext());
        if (activity == null || activity.pagerAdapter == null) {
            return;
        }
        RuleFragment fragment = activity.pagerAdapter.getFragment(page);
        // The position is read when the switch changes, not when the row was bound, so a row that
        // has moved still picks its current rule. NO_POSITION means the row is not tied to an item
        // right now, and it ends the call.
        int position = holder.getAdapterPosition();
        if (fragment == null || fragment.adapter == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // updateSaveGiveaway and the permission callbacks write through ruleModel.
        fragment.ruleModel = fragment.adapter.ruleModels.get(position);
        if (isChecked) {
            PermissionHelper.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, fragment);
        } else {
            activity.stopService(new Intent(activity, ScreenRecordService.class));
            fragment.updateSaveGiveaway(false);
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. A chain that ends at a context that
     * is neither a wrapper nor an Activity gives null, and so does an Activity of another class.
     */
    public static GiveawayRuleActivity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof GiveawayRuleActivity ? (GiveawayRuleActivity) context : null;
    }
}
