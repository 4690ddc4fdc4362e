/*
 * Keeps a shared list of Sample readings and builds the column values for the measurements table
 * and for its tag links in tags_measurement. deleteAllForUser first removes the tag links of each
 * cached sample through deleteMeasurement, then all of the user's measurement rows, and then
 * empties the cache.
 */
package app.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import app.tags.Tag;
import app.export.User;
import app.model.reading.Sample;
import app.database.schema.MeasurementsTable;
import app.database.schema.TagsMeasurementTable;

import java.util.ArrayList;
import java.util.List;

public class MeasurementRepository {

    public static class InstanceHolder {
        public static MeasurementRepository INSTANCE = new MeasurementRepository();
    }

    public List<Sample> measurements;
    public List<Sample> cache = new ArrayList<>();

    private MeasurementRepository() {
    }

    public void deleteAllForUser(Context context, User user) {
        ContentResolver resolver = context.getContentResolver();
        // Tag links go before the measurement rows because tags_measurement declares a foreign key
        // to measurements(_id).
        for (Sample m : cache)
            deleteMeasurement(resolver, m);

        resolver.delete(MeasurementsTable.contentUri, "user_id = " + user.userId, null);
        cache.clear();
    }

    /**
     * Deletes only the sample's tag link rows, not its measurement row, and returns the count the
     * resolver reports.
     */
    public final int deleteMeasurement(ContentResolver resolver, Sample m) {
        return resolver.delete(TagsMeasurementTable.contentUri, "measurement_id = " + m.sampleId, null);
    }

    public final ContentValues toContentValues(float value, String description, long hour, long userId, float weight) {
        ContentValues cv = new ContentValues();
        // The measurements table declares description not null, so null or empty text is stored as
        // an empty string.
        cv.put("description", TextUtils.isEmpty(description) ? "" : description);
        cv.put("hour", hour);
        // The value argument is stored in the glucose column.
        cv.put("glucose", value);
        cv.put("user_id", userId);
        cv.put("weight", weight);
        return cv;
    }

    public final ContentValues toTagLinkValues(Sample measurement, Tag tag) {
        ContentValues cv = new ContentValues();
        cv.put("measurement_id", measurement.sampleId);
        cv.put("tag_id", tag.id);
        return cv;
    }

}
