package data2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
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
     * Tag links are removed only for measurements in the in-memory list, so that list must hold
     * this user's measurements. All measurement rows of the user are then deleted, and the list is
     * cleared whichever user was given.
     */
    public final void deleteMeasurements(Context context, User user) {

        ContentResolver cr = context.getContentResolver();
        Uri tm_uri;
        for (Measurement m : measurements) {
            tm_uri = TagsMeasurementTable.CONTENT_URI;
            cr.delete(tm_uri, "measurement_id = " + m.id, null);
        }

        cr.delete(MeasurementsTable.CONTENT_URI,
                "user_id = " + user.id, null);

        this.measurements.clear();

    }
}
