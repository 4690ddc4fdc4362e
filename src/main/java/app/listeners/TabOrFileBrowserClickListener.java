/*
 * Click listener with two roles picked by id. id 0 switches the main activity to tab 3, and any
 * other id treats view as a UartActionHandler and lets its UartActivity pick a text/xml file. The
 * panel is closed first. Then a GET_CONTENT request goes out if some app can serve it; otherwise a
 * dialog lists file browser apps with yes and no choices.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;

import dialogs.DeclineClickListener;
import dialogs.FileBrowserChoiceListener;
import filebrowser.FileBrowserAppAdapter;
import no.nordicsemi.android.nrftoolbox.uart.UartActionHandler;
import no.nordicsemi.android.nrftoolbox.uart.UartActivity;

public final class TabOrFileBrowserClickListener implements View.OnClickListener {
    public final int id;
    public final Object view;


    public TabOrFileBrowserClickListener(final int id, final Object view) {
        this.id = id;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        switch (id) {
            case 0:
                ((MainActivity) view).selectTab(3);
                break;
            default:
                // The activity is reached through the handler's owner, which must be a
                // UartActivity for the cast to hold.
                final UartActivity activity = (UartActivity) ((UartActionHandler) view).owner;
                activity.panel.close();
                final Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("text/xml");
                intent.addCategory("android.intent.category.OPENABLE");
                // Without this check, starting an intent that no app handles throws
                // ActivityNotFoundException. The chosen file comes back to onActivityResult under
                // request code 2678.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(intent, 2678);
                } else {
                    // No app can open the file, offer a list of file browsers instead
                    final View browserView = activity.getLayoutInflater().inflate(R.layout.app_file_browser, null);
                    final ListView appsList = (ListView) browserView.findViewById(android.R.id.list);
                    appsList.setAdapter(new FileBrowserAppAdapter(activity));
                    // Choice mode 1 is the ListView single-choice mode. Checking row 0 means one
                    // row is already selected when the dialog opens.
                    appsList.setChoiceMode(1);
                    appsList.setItemChecked(0, true);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.d(R.string.dfu_alert_no_filebrowser_title);
                    builder.a.s = browserView;
                    builder.b(R.string.no, new DeclineClickListener());
                    builder.c(R.string.yes, new FileBrowserChoiceListener(activity, appsList));
                    builder.e();
                }
                break;
        }

    }
}
