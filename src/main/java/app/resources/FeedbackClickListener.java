/*
 * Click handler that opens a chooser for sending a feedback email, prefilled from string resources
 * with the address, subject and a link.
 */
package app.resources;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.SettingsActivity;

public class FeedbackClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;

    public FeedbackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Activity context = activity;
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String email = context.getString(R.string.e_mail);
        String emailTopic = context.getString(R.string.e_mail_topic);
        String url = context.getString(R.string.url_play);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // The three leading newlines leave room to type above the link.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + url);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailTopic);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.e_mail_chooser_title)));

        return true;
    }
}
