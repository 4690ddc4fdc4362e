/*
 * Shows an ad-consent dialog on a single window that swaps between three pages: the main choice
 * page, the provider list page and the non-personalised confirmation page. Settings carries all
 * texts, flags, providers and callbacks. The view fields stay null until onCreate looks them up.
 * onClick, PrivacyLinkSpan and onItemSelected then move between pages, open privacy URLs through
 * openUrl, or report the final choice to the ConsentListener and dismiss.
 */
package app.ads.consent.form;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.LayoutIds;
import app.picker.binding.StringIds;
import app.StyleIds;
import app.picker.binding.ViewIds;

import com.google.ads.consent.AdProvider;

import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

/**
 * The dialog registers itself as the click listener for every button and link, and as the
 * spinner's selection listener, so one onClick dispatches on view id for all of them.
 */
public class ConsentDialog extends AppCompatDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Used for resource strings, intents and toasts; every view field below is null until onCreate
     * has run.
     */
    public Context context;
    public Settings settings;
    public ImageView appIcon;
    public TextView appName;
    public TextView topLabel;
    public TextView mainLabel;
    public TextView explanationLabel;
    public TextView listProvidersLink;
    public Button personalisedButton;

    public TextView nonPersonalisedExplanation;
    public TextView nonProvidersLink;


    public Button nonPersonalisedButton;
    public Button paidButton;
    public Button backProviderPolicyButton; // button at the list of providers page
    public Button backNonPersonalisedButton; // button at the personalised/non-personalised confirmation page
    public Button agreeNonPersonalisedButton;

    public LinearLayout mainLayout;
    public LinearLayout providerUrlLayout;
    public LinearLayout nonPersonalisedLayout;
    public Spinner providerSpinner;

    /**
     * Required by the spinner listener interface; an empty selection needs no action.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView){}

    public TextView personalisedLabel;

    /**
     * The caller fills this in before creating the dialog; onCreate reads it once. String fields
     * that default to "" mean "use the built-in resource text", and any other value replaces that
     * text.
     */
    public static class Settings {
        public Drawable icon;
        public List<AdProvider> providers;
        public String appName;
        public String supportingLabel;
        public String mainLabel;
        /**
         * When non-empty, replaces the whole built-in explanation, and linkText becomes the
         * clickable part appended after it.
         */
        public String explanationPrefix;
        public String privacyPolicyUrl = "";
        public String backButtonLabel;
        public String agreeButtonLabel;
        public String learnHowLabel = "";
        public String linkText = "";

        /**
         * Must be set before the personalised, non-personalised-agree or paid buttons are pressed,
         * since onClick calls it without a null check.
         */
        public ConsentListener listener;
        public Context context;
        /**
         * Each show flag only ever makes its button visible; leaving it false keeps whatever
         * visibility the layout gives the button.
         */
        public boolean showPersonalisedButton = false;
        public boolean showNonPersonalisedButton = false;
        public boolean showPaidButton = false;
        public String nonPersonalisedButtonLabel;
        public String personalisedButtonLabel;
        public String paidButtonLabel;

        public String nonProvidersLearnHowLabel = "";
        public String nonPersonalisedExplanationText = "";
        public String personalisedLabelText = "";

        /**
         * When set, receives every URL that openUrl would otherwise hand to a browser.
         */
        public LinkCallback linkCallback;

        /**
         * Reads several labels from string resources right away, so context must be usable here;
         * providers is the same list the spinner adapter and onItemSelected index into.
         */
        public Settings(Context context, List<AdProvider> providers) {
            this.context = context;
            this.providers = providers;
            explanationPrefix = "";
            appName = "";
            supportingLabel = context.getString(StringIds.supporting_label);
            mainLabel = context.getString(StringIds.main_label);
            backButtonLabel = context.getString(StringIds.back_lib);
            agreeButtonLabel = context.getString(StringIds.agree_button);
            nonPersonalisedButtonLabel = context.getString(StringIds.nonpersonalised_button);
            personalisedButtonLabel = context.getString(StringIds.personalised_button);
            paidButtonLabel = context.getString(StringIds.pay_button);
        }

        public interface LinkCallback {
            void onLinkClicked(String link);
        }

    }

    public ConsentDialog(Context context, Settings settings) {
        super(context, StyleIds.MyAlertDialogTheme);

        this.context = context;
        this.settings = settings;
    }

    /**
     * With no linkCallback, builds an ACTION_VIEW intent and starts it only if some activity can
     * handle it; otherwise nothing happens.
     */
    public final void openUrl(String url) {
        if(settings.linkCallback != null) {
            settings.linkCallback.onLinkClicked(url);
        } else {
            try
            {
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // NEW_TASK allows starting the activity even when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            catch (Exception e)
            {
                // Any exception while parsing or starting the URL ends here, so the user sees a
                // toast instead of a crash.
                Toast toast = Toast.makeText(context, context.getString(StringIds.error_privacy_load), Toast.LENGTH_LONG);
                toast.show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Personalised, paid and the confirmation page's agree button end the dialog through the
        // listener. The non-personalised main button only opens the confirmation page, and the
        // back buttons return to the main page.
        int id = view.getId();

        if(id == ViewIds.personalised_main_button) {
            settings.listener.onPersonalised();
            this.dismiss();
        } else if(id == ViewIds.backButtonProviderPolicy) {
            mainLayout.setVisibility(View.VISIBLE);
            providerUrlLayout.setVisibility(View.GONE);
        } else if(id == ViewIds.listProvidersLearnHow) {
            openUrl(settings.privacyPolicyUrl);
        } else if(id == ViewIds.nonpersonalised_main_button) {
            mainLayout.setVisibility(View.GONE);
            nonPersonalisedLayout.setVisibility(View.VISIBLE);
        } else if(id == ViewIds.NonProvidersLearnHow) {
            openUrl(settings.privacyPolicyUrl);
        } else if(id == ViewIds.agreeButtonNonPersonalised) {
            settings.listener.onNonPersonalised();
            this.dismiss();
        } else if(id == ViewIds.paid_main_button) {
            settings.listener.onPaid();
            this.dismiss();
        } else if(id == ViewIds.backButtonNonPersonalised) {
            mainLayout.setVisibility(View.VISIBLE);
            nonPersonalisedLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The theme's window background is cleared so only what the layout draws is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(LayoutIds.dialog_layout);

        appIcon = findViewById(ViewIds.app_icon);
        appName = findViewById(ViewIds.app_name);
        topLabel = findViewById(ViewIds.topLabel);
        mainLabel = findViewById(ViewIds.mainLabel);
        explanationLabel = findViewById(ViewIds.explanation_label);

        mainLayout = findViewById(ViewIds.mainLayout);
        providerUrlLayout = findViewById(ViewIds.providerUrlLayout);
        nonPersonalisedLayout = findViewById(ViewIds.non_personalised_layout);
        listProvidersLink = findViewById(ViewIds.listProvidersLearnHow);

        nonPersonalisedExplanation = findViewById(ViewIds.nonPersonalisedExplanation);
        nonProvidersLink = findViewById(ViewIds.NonProvidersLearnHow);
        agreeNonPersonalisedButton = findViewById(ViewIds.agreeButtonNonPersonalised);

        personalisedButton = findViewById(ViewIds.personalised_main_button);
        nonPersonalisedButton = findViewById(ViewIds.nonpersonalised_main_button);
        paidButton = findViewById(ViewIds.paid_main_button);
        backProviderPolicyButton = findViewById(ViewIds.backButtonProviderPolicy);
        providerSpinner = findViewById(ViewIds.spinner_providers);
        backNonPersonalisedButton = findViewById(ViewIds.backButtonNonPersonalised);
        personalisedLabel = findViewById(ViewIds.personalised_l_m_label);

        listProvidersLink.setOnClickListener(this);
        nonProvidersLink.setOnClickListener(this);
        providerSpinner.setOnItemSelectedListener(this);
        agreeNonPersonalisedButton.setOnClickListener(this);
        personalisedButton.setOnClickListener(this);
        nonPersonalisedButton.setOnClickListener(this);
        paidButton.setOnClickListener(this);
        backProviderPolicyButton.setOnClickListener(this);
        backNonPersonalisedButton.setOnClickListener(this);

        // By default the link text is the privacy label formatted with the app name, appended
        // after the formatted explanation. For example, with explanationPrefix "We use ads." and
        // linkText "Privacy", the text becomes "We use ads. Privacy".
        String privacyLabel = this.context.getString(StringIds.privacyurl_supporting_label);
        String appNameLabel = String.format(privacyLabel, settings.appName);
        String explainText = this.context.getString(StringIds.explanation_label);
        String explanationText = String.format(explainText, settings.appName) + " "+appNameLabel;

        // Both appNameLabel and explanationText are replaced, so the span below still covers the
        // text that was actually appended.
        if(!settings.explanationPrefix.equals("")) {
            appNameLabel = settings.linkText;
            explanationText = settings.explanationPrefix + " " + appNameLabel;
        }

        explanationLabel.setText(explanationText);
        topLabel.setText(settings.supportingLabel);
        mainLabel.setText(settings.mainLabel);
        // The learn-how resource is a format string that receives the app name.
        if(settings.learnHowLabel.equals("")) {
            String learnHowLabel = this.context.getString(StringIds.lable_learn);

            listProvidersLink.setText(String.format(learnHowLabel, settings.appName));
        } else {
            listProvidersLink.setText(settings.learnHowLabel);
        }

        // create a list of providers spinner adapter
        ProviderAdapter adapter = new ProviderAdapter(this.context,
                android.R.layout.simple_spinner_dropdown_item,
                settings.providers);
        providerSpinner.setAdapter(adapter);

        if(settings.icon != null) {
            appIcon.setImageDrawable(settings.icon);
        }
        appName.setText(settings.appName);

        personalisedButton.setText(settings.personalisedButtonLabel);
        nonPersonalisedButton.setText(settings.nonPersonalisedButtonLabel);
        paidButton.setText(settings.paidButtonLabel);
        // Both this label and the non-personalised explanation fall back to the same
        // non_personalised_explain resource.
        if(settings.personalisedLabelText.equals("")) {
            personalisedLabel.setText(this.context.getString(StringIds.non_personalised_explain));
        } else {
            personalisedLabel.setText(settings.personalisedLabelText);
        }
        if(settings.nonPersonalisedExplanationText.equals("")) {
            nonPersonalisedExplanation.setText(this.context.getString(StringIds.non_personalised_explain));
        } else {
            nonPersonalisedExplanation.setText(settings.nonPersonalisedExplanationText);
        }
        if(settings.nonProvidersLearnHowLabel.equals("")) {
            String learnHowLabel = this.context.getString(StringIds.lable_learn);

            nonProvidersLink.setText(String.format(learnHowLabel, settings.appName));
        } else {
            nonProvidersLink.setText(settings.nonProvidersLearnHowLabel);
        }
        backProviderPolicyButton.setText(settings.backButtonLabel);
        backNonPersonalisedButton.setText(settings.backButtonLabel);
        agreeNonPersonalisedButton.setText(settings.agreeButtonLabel);

        TextView tv = explanationLabel;
        SpannableString ss = new SpannableString(explanationText);

        // The link is the first occurrence of appNameLabel. In the example above it starts at 12
        // and ends at 19. Since the label is always appended, it is found, but an earlier
        // identical run of text would take the span instead.
        int startIndexOfLink = explanationText.indexOf(appNameLabel);
        ss.setSpan(new PrivacyLinkSpan(this), startIndexOfLink, startIndexOfLink + appNameLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        if(settings.showPersonalisedButton) {
            personalisedButton.setVisibility(View.VISIBLE);
        }
        if(settings.showNonPersonalisedButton) {
            nonPersonalisedButton.setVisibility(View.VISIBLE);
        }
        if(settings.showPaidButton) {
            paidButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position indexes settings.providers directly, because the adapter shows that list in
     * order.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 never opens a URL, including the selection the spinner reports when it first
        // shows.
        if(i == 0) {
            return;
        }

        AdProvider ap = settings.providers.get(i);
        openUrl(ap.getPrivacyPolicyUrlString());
    }
}
