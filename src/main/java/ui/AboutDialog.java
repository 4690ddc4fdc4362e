/*
 * Builds an about dialog with a fixed title and an OK button. Its message is a string resource
 * picked by the fragment arguments, and it can be followed by the app's version name, formatted
 * through a second resource.
 */
package ui;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralbelix.diabetes.R;

public class AboutDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown; a missing bundle fails on the first
        // read below.
        final Bundle args = getArguments();

        final StringBuilder msg = new StringBuilder(getString(args.getInt("ARG_TEXT")));
        // ARG_TEXT holds a string resource id; if ARG_VERSION is absent or false, the version
        // lookup is skipped.
        if (args.getBoolean("ARG_VERSION")) {
            try {
                final String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                msg.append(requireContext().getResources().getString(R.string.about_version, version));
            } catch (final PackageManager.NameNotFoundException ignored) {
                // Without package info the text is shown without a version
            }
        }

        final AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());
        aBuilder.setTitle(R.string.about_title);
        aBuilder.setMessage(msg);
        // A null listener means the button only closes the dialog.
        aBuilder.setPositiveButton(R.string.ok, null);
        return aBuilder.create();
    }

}
