/*
 * Shows a text-input dialog inflated from dialog_get_string and hands the trimmed text to a
 * StringCallback when OK is pressed.
 */
package app.util2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

public final class StringDialog {
    public static AlertDialog dialog;

    public static void showTextInputDialog(final Context context, final String title, final String prefillText, final StringCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_string, null);
        final EditText editText = view.findViewById(R.id.dialog_get_string_text);
        // With a null prefill, the field starts out empty.
        if (prefillText != null) {
            editText.setText(prefillText);
        }
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setView(view);
        b.setTitle(title);
        b.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimming makes whitespace-only input count as empty; for example, "  " becomes
                // "" and shows the toast instead of calling the callback, while the dialog still
                // closes.
                String text = editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(context, context.getString(R.string.empty_string), Toast.LENGTH_SHORT).show();
                } else {
                    callback.onTextEntered(text);
                }
            }
        });
        // Cancel has a null listener, so it only dismisses the dialog and the callback is never
        // called.
        b.setNegativeButton(R.string.Cancel, null);
        b.show();
    }

    public interface StringCallback {
        void onTextEntered(String input);
    }
}
