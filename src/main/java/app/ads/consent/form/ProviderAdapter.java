/*
 * Supplies AdProvider names to the consent dialog's provider spinner. The closed view and the
 * dropdown rows both come from getItemView, which inflates the given layout once per recycled
 * view, writes the provider name into its text1 view and forces black text.
 */
package app.ads.consent.form;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.ads.consent.AdProvider;

import java.util.List;

public class ProviderAdapter extends ArrayAdapter<AdProvider> {

    /**
     * The same list given to the ArrayAdapter superclass; getCount and getItemView read it
     * directly.
     */
    public List<AdProvider> providers;
    public Context context;
    public int layoutResId;

    public ProviderAdapter(Context context,
                           int textViewResourceId,
                           List<AdProvider> providers) {
        super(context, textViewResourceId, providers);

        this.context = context;
        this.layoutResId = textViewResourceId;
        this.providers = providers;
    }

    @Override
    public int getCount() {
        return providers.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * A non-null convertView is reused as-is, so the layout must contain android.R.id.text1 or
     * findViewById returns null and setText fails.
     */
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutResId, parent, false);
        }

        TextView providerName = convertView.findViewById(android.R.id.text1);
        providerName.setText(this.providers.get(position).getName());
        // The colour is set on every bind, because recycled views may come from any row.
        providerName.setTextColor(Color.BLACK);

        return convertView;
    }


}
