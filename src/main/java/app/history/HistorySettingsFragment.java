/*
 * Lets the user pick one of two history list layouts with a radio group, stores the pick in the
 * default shared preferences and tells the host activity about each change. onAttach takes the
 * activity as the Mediator. onCreateView reads the stored type to preselect a button, then
 * installs the change listener. Each change is saved as an int under key_adapter_type (0 for
 * SIMPLE, 1 for EXTENDED) before the mediator is called, so the stored value and the notification
 * always agree.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.ralbelix.diabetes.R;

public class HistorySettingsFragment extends HistoryFragmentBase {

    /**
     * Persisted as 0 for SIMPLE and 1 for EXTENDED; the ordinal is not used.
     */
    public enum AdapterType { SIMPLE, EXTENDED }

    public interface Mediator {
        void onAdapterTypeChanged(AdapterType type, Fragment who);
    }

    /**
     * Assigned in onAttach only when the activity implements Mediator; otherwise it keeps its
     * previous value.
     */
    public Mediator mediator;

    /**
     * commit() writes synchronously, so a loadAdapterType call right after returns the new type.
     */
    public static void saveAdapterType(Context context, AdapterType type) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        switch (type) {
            case SIMPLE:
                editor.putInt("key_adapter_type", 0);
                break;

            case EXTENDED:
                editor.putInt("key_adapter_type", 1);
                break;
        }
        editor.commit();
    }

    public static AdapterType loadAdapterType(Context context) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        // A missing key reads as 0, and any stored value other than 0 or 1 also falls back to
        // SIMPLE.
        int intType = preferences.getInt("key_adapter_type", 0);

        switch (intType) {
            case 0:
                return AdapterType.SIMPLE;
            case 1:
                return AdapterType.EXTENDED;
            default:
                return AdapterType.SIMPLE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_settings, container, false);

        RadioGroup radioGroup = view.findViewById(R.id.history_settings_radiogroup);

        AdapterType adapterType = loadAdapterType(i());
        switch (adapterType) {
            case SIMPLE:
                radioGroup.check(R.id.history_settings_simple);
                break;

            case EXTENDED:
                radioGroup.check(R.id.history_settings_extended);
                break;
        }

        // The listener is attached after check(), so the preselection above neither saves nor
        // notifies the mediator.
        radioGroup.setOnCheckedChangeListener(
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.history_settings_simple:
                            saveAdapterType(i(), AdapterType.SIMPLE);
                            // The fragment is passed along so the receiver can tell which fragment
                            // raised the change.
                            mediator.onAdapterTypeChanged(AdapterType.SIMPLE, HistorySettingsFragment.this);
                            break;

                        case R.id.history_settings_extended:
                            saveAdapterType(i(), AdapterType.EXTENDED);
                            mediator.onAdapterTypeChanged(AdapterType.EXTENDED, HistorySettingsFragment.this);
                            break;
                    }
                }
            });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A ClassCastException is caught and logged, so attaching still succeeds for an
            // activity without Mediator.
            mediator = (Mediator) activity;
        } catch (ClassCastException e) {
            final String msg = "Activity must implement FragmentSettingsMediator";
            Log.e(null, msg);
        }
    }
}
