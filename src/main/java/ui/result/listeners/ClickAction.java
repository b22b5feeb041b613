package ui.result.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dramebex.picker.ui.giveaway.result.ResultGiveawayFragment;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import app.support.StringHolder;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickAction(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens the video at the path in payload. Any other kind runs the click listener in
        // payload on view, then dismisses the Snackbar in target.
        switch (kind) {
            case 0: {
                ResultGiveawayFragment fragment = (ResultGiveawayFragment) target;
                StringHolder video = (StringHolder) payload;
                File file = new File(video.value);
                // The authority must match a FileProvider declared for this package with the
                // ".provider" suffix.
                Uri uri = FileProvider.getUriForFile(fragment.activity, fragment.activity.getPackageName() + ".provider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/mp4");
                // Lets the chosen player read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fragment.startActivity(Intent.createChooser(intent, ""));
                return;
            }
            default:
                ((View.OnClickListener) payload).onClick(view);
                ((Snackbar) target).dismiss();
        }
    }
}
