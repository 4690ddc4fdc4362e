/*
 * Completion callback for an ImportDataTask's import. It uses the task's context to toast the
 * error's message if a Throwable arrived, and a data-restored message otherwise.
 */
package backup;

import android.widget.Toast;

import com.ralbelix.diabetes.R;

import io.reactivex.functions.BiConsumer;

public final class RestoreResultHandler
        implements BiConsumer<Boolean, Throwable>
{
    public final ImportDataTask importTask;

    public RestoreResultHandler(ImportDataTask task)
    {
        this.importTask = task;
    }

    @Override
    public void accept(Boolean result, Throwable throwable) {
        if (throwable != null) {
            // The Boolean result is never inspected; only whether a Throwable is present decides
            // the message.
            Toast.makeText(importTask.context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(importTask.context, R.string.message_data_restored, Toast.LENGTH_SHORT).show();
        }
    }
}
