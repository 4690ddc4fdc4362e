/*
 * Displays one stored reading read-only and offers edit and delete from the toolbar menu. onCreate
 * takes the reading id from the launching intent and collects the detail views into an
 * ItemViewHolder. Every onResume reloads the reading from the shared DebouncedRepository and fills
 * those views. onOptionsItemSelected also reloads it before acting. The id is saved and restored
 * through the instance-state bundle under the same "ITEM_ID" key that the intent uses.
 */
package com.ralbelix.diabetes;

import com.ralbelix.diabetes.input.ItemEditActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.csv.DebouncedRepository;
import app.entry.form.ItemViewHolder;
import app.helpers.MenuHelper;
import app.tags.Tag;
import app.theme.ThemeManager;
import data.Measurement;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Shows one stored reading, chosen by the "ITEM_ID" extra, read-only, with menu actions to edit or
 * delete it.
 */
public class ItemInfoActivity extends AppCompatActivity {
   /**
    * Tag for every log line in this activity, taken from the fully qualified class name.
    */
   public final static String logTag = ItemInfoActivity.class.getName();

    /**
     * Holds the TextViews and layouts found in onCreate; onResume writes into them, so they must
     * be set before the first resume that has a valid id.
     */
    public ItemViewHolder mediator;
    /**
     * Id of the reading being shown; -1 means none was passed, and both onCreate and onResume
     * finish the activity on it.
     */
    public long              itemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.INSTANCE.applyTheme(this);

        mediator = new ItemViewHolder();

        // -1 is the default when the extra is missing, so a caller must pass "ITEM_ID" for
        // anything to be shown.
        itemId = getIntent().getLongExtra("ITEM_ID", -1);
        Log.i(logTag, "Creating activity " + itemId);
        if (itemId == -1) {
            Log.e(logTag, "Info activity didn't find Item id!");
            // Returning before setContentView leaves the holder's views null; onResume checks for
            // -1 again and finishes before touching them.
            finish();
            return;
        }

        setContentView(R.layout.dialog_data_info);
        MenuHelper.setupToolbar(this, findViewById(R.id.toolbar));
        String message = "initLayout view on mediator " + mediator + " with item " + itemId;
        View description = findViewById(R.id.dialog_description_info_id);
        View date = findViewById(R.id.dialog_date_info_id);
        View time = findViewById(R.id.dialog_digitalClock_info);
        View value = findViewById(R.id.dialog_systolic_info_id);
        View tags = findViewById(R.id.dialog_info_tag_id);
        View weight = findViewById(R.id.dialog_weight_info_id);
        View descriptionLayout = findViewById(R.id.dialog_description_layout);
        View tagsLayout = findViewById(R.id.dialog_tags_layout);
        // These casts rely on dialog_data_info declaring these ids as TextViews and the two
        // layouts as ViewGroups.
        mediator.dateView = (TextView) date;
        mediator.descriptionView = (TextView) description;
        mediator.timeView = (TextView) time;
        mediator.valueView = (TextView) value;
        mediator.tagsView = (TextView) tags;
        mediator.weightView = (TextView) weight;
        mediator.descriptionLayout = (ViewGroup) descriptionLayout;
        mediator.tagsLayout = (ViewGroup) tagsLayout;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_mode_edit, menu);
        MenuHelper.prepareMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        // The reading is fetched before the switch, so if it no longer exists even the home button
        // just finishes and reports the item unhandled.
        Measurement measurement = store.getReading(itemId);
        if (measurement == null) {
            finish();
            return false;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_mode_delete: {
                // updateReading deletes the reading; listeners get one flush after it.
                store.updateReading(measurement);
                finish();
                return true;
            }
            case R.id.menu_mode_edit: {
                Intent intent = new Intent(this, ItemEditActivity.class);
                // The edit screen receives the loaded record's id under the same "ITEM_ID"
                // key this screen reads.
                intent.putExtra("ITEM_ID", measurement.id);
                startActivity(intent);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only a saved id other than -1 replaces the one that onCreate read from the intent.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            long id = savedInstanceState.getLong("ITEM_ID", -1);
            if (id != -1) {
                itemId = id;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (itemId == -1) {
            finish();
            return;
        }
        // Reloaded on every resume, so changes saved on the edit screen show up when the user
        // comes back here.
        Measurement measurement = DebouncedRepository.RepositoryHolder.INSTANCE.getReading(itemId);
        if (measurement == null) {
            finish();
            return;
        }
        String description = measurement.description;
        if (TextUtils.isEmpty(description)) {
            mediator.descriptionLayout.setVisibility(View.GONE);
        } else {
            mediator.descriptionLayout.setVisibility(View.VISIBLE);
            mediator.descriptionView.setText(description);
        }
        // Each non-null tag name is followed by "; ", so tags "a" and "b" give "a; b; ". A null
        // list, an empty list or only null entries give "", which hides the tag row.
        StringBuilder builder = new StringBuilder();
        List<Tag> tags = measurement.tags;
        if (tags != null) {
            for (Tag tag : tags) {
                if (tag != null) {
                    builder.append(tag.name + "; ");
                }
            }
        }
        String tagsText = builder.toString();
        if (TextUtils.isEmpty(tagsText)) {
            mediator.tagsLayout.setVisibility(View.GONE);
        } else {
            mediator.tagsLayout.setVisibility(View.VISIBLE);
            mediator.tagsView.setText(tagsText);
        }
        // Date and time are formatted in the device locale from one Calendar set to the reading's
        // timestamp; the time text gets ", " appended.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(measurement.timestamp);
        mediator.dateView.setText(dateFormat.format(calendar.getTime()));
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        mediator.timeView.setText(timeFormat.format(calendar.getTime()) + ", ");
        // Float.toString shows a glucose of 5.5 as "5.5", with no locale formatting.
        mediator.valueView.setText(Float.valueOf(measurement.glucose).toString());
        float weight = measurement.weight;
        // A weight of exactly 0 counts as not recorded and is shown as "-".
        if (weight != 0.0F) {
            mediator.weightView.setText(Float.valueOf(weight).toString());
        } else {
            mediator.weightView.setText("-");
        }
        NumberFormat.getInstance().setMaximumFractionDigits(2);
        setTitle(R.string.measurement_details);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Storing the id lets a recreated activity show the same reading, through
        // onRestoreInstanceState.
        savedInstanceState.putLong("ITEM_ID", itemId);
        super.onSaveInstanceState(savedInstanceState);
    }
}
