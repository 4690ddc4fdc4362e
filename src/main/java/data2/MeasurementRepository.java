package data2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import app.csv.User;

import data.Measurement;

import db.schema.MeasurementsTable;
import db.schema.TagsMeasurementTable;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementRepository {

    public static final class Holder {
        public static MeasurementRepository INSTANCE = new MeasurementRepository();
    }



    public ArrayList<Measurement> measurements = new ArrayList<>();
    public List<Measurement> cachedMeasurements;

    /**
     * A null or empty description is stored as "", so the column never receives null.
     */
    public static ContentValues measurementValues(float glucose, String description,
                                                   long hour, long userId, float weight) {

        ContentValues values = new ContentValues();
        values.put("description",
                (TextUtils.isEmpty(description)) ? "" : description);
        values.put("hour", hour);
        values.put("glucose", glucose);
        values.put("user_id", userId);
        values.put("weight", weight);

        return values;
    }

    /**
     * The tag links of the user's measurements go first, then all measurement rows of the user;
     * the in-memory list is cleared whichever user was given.
     */
    public final void deleteMeasurements(Context context, User user) {

        ContentResolver cr = context.getContentResolver();
        // By the user's rows, not the in-memory list: that holds the current user's readings.
        cr.delete(TagsMeasurementTable.CONTENT_URI,
                "measurement_id in (select _id from measurements where user_id = ?)",
                new String[]{Long.toString(user.id)});

        cr.delete(MeasurementsTable.CONTENT_URI,
                "user_id = " + user.id, null);

        this.measurements.clear();

    }
}
