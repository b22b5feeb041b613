/*
 * Drives the steps after a recording. Step 0 stops ScreenRecordService and schedules step 3 two
 * seconds later. Every non-zero step requests the review flow and registers a step 2 runner as its
 * completion listener. onComplete launches the flow once that request succeeds. One class plays
 * both roles: an Action through run and a task listener through onComplete.
 */
package ui.result.listeners;

import android.content.Intent;

import callback.Action;

import com.dramebex.picker.service.ScreenRecordService;
import com.dramebex.picker.ui.giveaway.result.ResultGiveawayFragment;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import app.support.DisplayUtils;

public final class ReviewStepRunner implements Action, OnCompleteListener {
    public final int step;
    public final ResultGiveawayFragment fragment;

    public ReviewStepRunner(ResultGiveawayFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (step) {
            case 0: {
                Intent intent = new Intent(fragment.activity, ScreenRecordService.class);
                fragment.activity.stopService(intent);
                // Step 3 takes the default branch, so after the 2000 ms delay it requests the
                // review flow.
                DisplayUtils.runDelayed(2000L, new ReviewStepRunner(fragment, 3));
                return;
            }
            case 1:
                // The step 2 instance serves only as the completion listener here; its run is not
                // called.
                fragment.reviewManager.requestReviewFlow().addOnCompleteListener(
                        new ReviewStepRunner(fragment, 2));
                return;
            // Any step other than 0 and 1, step 3 included, behaves the same as step 1.
            default:
                fragment.reviewManager.requestReviewFlow().addOnCompleteListener(
                        new ReviewStepRunner(fragment, 2));
        }
    }

    @Override
    public void onComplete(Task task) {
        // When the request fails the chain stops here and no review is shown.
        if (task.isSuccessful()) {
            ReviewInfo result = (ReviewInfo) task.getResult();
            // onReviewFlowLaunched ignores the launch result.
            fragment.reviewManager.launchReviewFlow(fragment.activity, result)
                    .addOnCompleteListener(Callbacks.onReviewFlowLaunched);
        }
    }
}
