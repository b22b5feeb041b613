/*
 * Opens GiveawayRuleActivity through GiveawayRuleActivityTest's helpers and checks the rule pages
 * themselves. The SAVE test turns the save switch on with storage already granted and answers the
 * screen-capture consent. It then runs ScreenRecordService by hand from the recorded start intent
 * and expects the recorded file's path to reach the first rule page once the service is destroyed.
 * The second test detaches and reattaches page 0 to check that its new view is filled from the
 * same adapter.
 */
package com.dramebex.picker.ui.rule;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dramebex.picker.model.RuleModel;
import com.dramebex.picker.service.ScreenRecordService;
import com.dramebex.picker.ui.rule_new.GiveawayRuleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static com.dramebex.picker.ui.rule_new.GiveawayRuleActivityTest.open;
import static com.dramebex.picker.ui.rule_new.GiveawayRuleActivityTest.row;
import static com.dramebex.picker.ui.rule_new.GiveawayRuleActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SAVE rule records the giveaway as a video and keeps the file's path. */
@RunWith(RobolectricTestRunner.class)
public class RuleFragmentTest {
    private ActivityController<GiveawayRuleActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    @Test
    public void saveRuleRecordsTheGiveawayAndKeepsTheVideoPath() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting storage first skips the permission request, so the next activity started for a
        // result is the consent screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = open(true);
        GiveawayRuleActivity activity = controller.get();
        RuleFragment page0 = activity.pagerAdapter.getFragment(0);

        RuleAdapter.SaveGivewayHolder save = row(activity, 0, RuleAdapter.SaveGivewayHolder.class);
        save.switchSave.performClick();
        settle();
        // Storage is granted, so the screen-capture consent is asked for.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(consent);
        // The consent answer carries an intent with the action consent, so it can be recognised
        // among the service's extras.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent("consent"));
        settle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), started.getComponent().getClassName());
        assertEquals("consent", ((Intent) started.getParcelableExtra("INTENT_DATA")).getAction());
        // Row 1 of page 0 is the SAVE rule; its model now stores saveGiveaway as true, and the
        // rebound switch is checked.
        assertEquals(RuleModel.RuleType.SAVE, page0.adapter.ruleModels.get(1).getType());
        assertEquals(Boolean.TRUE, page0.adapter.ruleModels.get(1).getSaveGiveaway());
        assertTrue(row(activity, 0, RuleAdapter.SaveGivewayHolder.class).switchSave.isChecked());

        // Robolectric does not run a started service by itself, so the service is created and
        // given a start command from the recorded intent.
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class, started).create().startCommand(0, 1);
        String path = service.get().filePath;
        assertTrue(new File(path).exists());
        // The path is compared on page 0 only after destroy, once the service has finished
        // recording.
        service.destroy();
        assertEquals(path, page0.videoPath);
    }

    @Test
    public void aRulePageWhoseViewIsMadeAgainShowsItsRules() {
        controller = open(false);
        GiveawayRuleActivity activity = controller.get();
        RuleFragment page0 = activity.pagerAdapter.getFragment(0);
        // commitNow applies each change at once, so the view is torn down and made again before
        // settle runs.
        activity.getSupportFragmentManager().beginTransaction().detach(page0).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page0).commitNow();
        settle();
        // The post row shows the author again after its view is rebuilt.
        assertEquals("sunny.shop", row(activity, 0, RuleAdapter.PostDetailHolder.class).txtPostTitle.getText().toString());
    }
}
