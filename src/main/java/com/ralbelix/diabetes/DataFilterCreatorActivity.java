/*
 * Hosts the form used both to create a new filter and to edit an existing one. onCreate chooses
 * the presenter from the filter_id extra: an ItemFilterPanel built around the stored filter when
 * an id is present, otherwise a blank FilterFormPanel. It then hands the presenter every form
 * widget and wires the date and time fields to picker dialogs that report back to listeners
 * holding the presenter. initialize runs only after all of this wiring is done. The save menu item
 * calls submit and closes the activity, while the up button closes it without saving.
 */
package com.ralbelix.diabetes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.base.activity.BaseActivity;
import app.csv.DebouncedRepository;
import app.helpers.MenuHelper;
import app.listeners.DatePickerAndReminderListener;
import app.theme.ThemeManager;
import app.ui.filter.EndTimeListener;
import app.ui.filter.FilterFormPanel;
import app.ui.filter.ItemFilterPanel;
import app.ui.filter.StartTimeListener;
import data.Filter;
import picker.DatePickerFragment;
import picker.TimePickerFragment;

import java.util.Calendar;

public class DataFilterCreatorActivity extends BaseActivity {

    public FilterFormPanel creatorPresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
		setContentView(R.layout.data_filter);

		MenuHelper.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar));

		// -1 stands for a missing extra; DataFilterActivity omits filter_id when it creates a new
		// filter, so the default applies.
		long filterId = getIntent().getLongExtra("filter_id", -1);
		if(filterId != -1) {
			// The ItemFilterPanel is held through the FilterFormPanel field, so the widget wiring
			// below is the same for both modes.
			Filter filter = DebouncedRepository.RepositoryHolder.INSTANCE.getSession(filterId);
			creatorPresenter = new ItemFilterPanel(this, filter);
		} else {
			creatorPresenter = new FilterFormPanel(this);
		}

        View endDate = findViewById(R.id.data_filter_endDate);
        View endTime = findViewById(R.id.data_filter_endTime);
        View startDate = findViewById(R.id.data_filter_startDate);
        View startTime = findViewById(R.id.data_filter_startTime);
        View tagList = findViewById(R.id.data_filter_tagsLayout);
        View togglePeriodEnd = findViewById(R.id.data_filter_togglePeriodEnd);
        View togglePeriodStart = findViewById(R.id.data_filter_togglePeriodStart);
        View toggleStartTime = findViewById(R.id.data_filter_toggleStartTime);
        View toggleEndTime = findViewById(R.id.data_filter_toggleEndTime);
        View name = findViewById(R.id.data_filter_name);
        View lastDays = findViewById(R.id.data_filter_lastDays);
        View toggleLastDays = findViewById(R.id.data_filter_togglePeriodLastDays);
        View tagsListCB = findViewById(R.id.data_filter_tags_list_cb);
        View listUntaggedCB = findViewById(R.id.data_filter_list_untagged_cb);
        View toggleAndOrTags = findViewById(R.id.data_filter_tags_and_or_toggle);
        // Each view is cast to the widget type its presenter field expects; a layout that declared
        // a different widget type for one of these ids would fail here with ClassCastException.
        creatorPresenter.toggleSwitch = (Switch)toggleAndOrTags;
        creatorPresenter.rangeEndDateView = (TextView) endDate;
        creatorPresenter.endTimeView = (TextView) endTime;
        creatorPresenter.rangeStartDateView = (TextView) startDate;
        creatorPresenter.startTimeView = (TextView) startTime;
        creatorPresenter.listContainer = (LinearLayout) tagList;
        creatorPresenter.rangeEndCheckBox = (CheckBox)togglePeriodEnd;
        creatorPresenter.rangeStartCheckBox = (CheckBox)togglePeriodStart;
        creatorPresenter.startCheckBox = (CheckBox)toggleStartTime;
        creatorPresenter.endCheckBox = (CheckBox)toggleEndTime;
        creatorPresenter.nameEditText = (EditText) name;
        creatorPresenter.countEditText = (EditText)lastDays;
        creatorPresenter.countCheckBox = (CheckBox)toggleLastDays;
        creatorPresenter.listCheckBox = (CheckBox)tagsListCB;
        creatorPresenter.flagCheckBox = (CheckBox)listUntaggedCB;


        // The date picker opens at the year, month and day of rangeEndCalendar, and
        // DatePickerAndReminderListener receives that same calendar and the label to update.
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is read from the field when the click happens, so the handler
                // always uses the presenter chosen above.
                FilterFormPanel presenter = creatorPresenter;
                FragmentManager fragmentManager = getSupportFragmentManager();
                Calendar calendar = presenter.rangeEndCalendar;
                TextView label = presenter.rangeEndDateView;
                DatePickerFragment.show(presenter.context, fragmentManager,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        new DatePickerAndReminderListener(presenter, calendar, label));
            }
        });
        // The time picker opens at endCalendar's hour of day (0 to 23) and minute.
        // EndTimeListener receives the chosen time.
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFormPanel presenter = creatorPresenter;
                FragmentManager fragmentManager = getSupportFragmentManager();
                TimePickerFragment.show(presenter.context, fragmentManager,
                        presenter.endCalendar.get(Calendar.HOUR_OF_DAY), presenter.endCalendar.get(Calendar.MINUTE),
                        new EndTimeListener(presenter));
            }
        });
        // This works like the end date handler but uses rangeStartCalendar and rangeStartDateView.
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFormPanel presenter = creatorPresenter;
                FragmentManager fragmentManager = getSupportFragmentManager();
                Calendar calendar = presenter.rangeStartCalendar;
                TextView label = presenter.rangeStartDateView;
                DatePickerFragment.show(presenter.context, fragmentManager,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        new DatePickerAndReminderListener(presenter, calendar, label));
            }
        });
        // This mirrors the end time handler but reads startCalendar and reports to
        // StartTimeListener.
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFormPanel presenter = creatorPresenter;
                FragmentManager fragmentManager = getSupportFragmentManager();
                TimePickerFragment.show(presenter.context, fragmentManager,
                        presenter.startCalendar.get(Calendar.HOUR_OF_DAY), presenter.startCalendar.get(Calendar.MINUTE),
                        new StartTimeListener(presenter));
            }
        });

        // Every widget field and click listener is set by this point, so the presenter's view
        // references are in place before it initializes.
        creatorPresenter.initialize();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mode_confirm, menu);
        // The view of the save menu item is looked up after the menu is inflated and stored as the
        // presenter's rootView.
        View view = findViewById(R.id.menu_mode_save);
        creatorPresenter.rootView = view;
        MenuHelper.prepareMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_mode_save:
                // submit runs before finish, while the form views are still available; the break
                // then leads to the superclass call, whose result is returned.
                creatorPresenter.submit();
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitle(R.string.filter_setup);
    }

}
