/*
 * A dialog button listener that reads an EditText, trims it, and hands non-empty text to a
 * TextCallback; blank input only shows a short toast.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.picker.binding.StringIds;

public final class TextConfirmListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final EditText editText;
    public final TextCallback callback;

    public TextConfirmListener(EditText editText, Context context, TextCallback callback) {
        this.editText = editText;
        this.context = context;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Trimming means "  abc " reaches the callback as "abc", and input made only of spaces
        // counts as empty.
        String s = this.editText.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            this.callback.onTextEntered(s);
        } else {
            String noText = this.context.getString(StringIds.empty_string);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast toast = Toast.makeText(this.context, noText, 0);
            toast.show();
        }
    }
}
