package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import tasks.Task;

/**
 * Opens a web page, such as the app's store page for rating, in whatever app handles it.
 */
public final class OpenUrlTask implements Task {
    public final Activity activity;
    public final String url;

    public OpenUrlTask(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        activity.startActivity(intent);
    }

    @Override
    public void cancel() {
    }
}
