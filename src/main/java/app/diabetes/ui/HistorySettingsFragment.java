/*
 * Shows a radio group for choosing the simple or extended history layout and stores the choice in
 * the default shared preferences under key_adapter_type, as 0 or 1. The group starts checked from
 * the stored value. Each new selection is saved first and then reported to the host activity
 * through HistorySettingsListener. HistoryFragment also calls the static getAdapterType and
 * setAdapterType directly to read and flip the same preference.
 */
package app.diabetes.ui;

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

import com.ralbelix.diabetes.R;

public class HistorySettingsFragment extends BaseFragment {

    /**
     * The host activity, cast in onAttach; it stays unassigned when the activity does not
     * implement the interface.
     */
    public HistorySettingsListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (HistorySettingsListener) activity;
        } catch (ClassCastException e) {
            Log.e(null, "Activity must implement FragmentSettingsMediator");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View adapterSettingsLayout = inflater
                .inflate(R.layout.history_settings, container, false);
        RadioGroup group = (RadioGroup) adapterSettingsLayout
                .findViewById(R.id.history_settings_radiogroup);
        // The stored button is checked before the listener is attached, so the initial state is
        // neither saved again nor reported.
        switch (getAdapterType(getActivity())) {
            case SIMPLE:
                group.check(R.id.history_settings_simple);
                break;
            case EXTENDED:
                group.check(R.id.history_settings_extended);
                break;
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Any other checked id, such as -1 when the group is cleared, changes nothing.
                if (checkedId == R.id.history_settings_extended) {
                    setAdapterType(getActivity(), AdapterType.EXTENDED);
                    listener.onTypeSelected(AdapterType.EXTENDED);
                } else if (checkedId == R.id.history_settings_simple) {
                    setAdapterType(getActivity(), AdapterType.SIMPLE);
                    listener.onTypeSelected(AdapterType.SIMPLE);
                }
            }
        });
        return adapterSettingsLayout;
    }

    public enum AdapterType {
        SIMPLE, EXTENDED;
    }

    public static AdapterType getAdapterType(final Context context) {
        SharedPreferences sharedPref
                = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0, so the default layout is SIMPLE, and any other stored number
        // also falls back to SIMPLE.
        int type = sharedPref.getInt("key_adapter_type", 0);
        switch (type) {
            case 0:
                return AdapterType.SIMPLE;
            case 1:
                return AdapterType.EXTENDED;
            default:
                return AdapterType.SIMPLE;
        }
    }

    public static void setAdapterType(final Context context, final AdapterType type) {
        SharedPreferences sharedPref
                = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        switch (type) {
            case SIMPLE:
                editor.putInt("key_adapter_type", 0);
                break;
            case EXTENDED:
                editor.putInt("key_adapter_type", 1);
                break;
        }
        // commit writes the value to storage before returning, on the calling thread.
        editor.commit();
    }

    /**
     * Implemented by whoever reacts to layout changes; it is called after the new type is already
     * stored.
     */
    public interface HistorySettingsListener {

        void onTypeSelected(HistorySettingsFragment.AdapterType type);
    }
}
