package app.csv;

import android.net.Uri;

import app.tags.Tag;
import data.Measurement;
import data2.MeasurementRepository;
import data2.UserRepository;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImportTask implements Callable {

	public final Uri      uri;
	public final boolean  replace;
	public final ContentRepository owner;

	public ImportTask(final ContentRepository cs, final Uri uri, final boolean replace) {

		this.owner   = cs;
		this.uri     = uri;
		this.replace = replace;
	}

	@Override
	public final Object call() throws IOException {

		DataFormat<Measurement>  reader;
		String type = owner.context.getContentResolver().getType(uri);
		// A file Uri (the import screen's file list) has no type; its extension tells.
		if (type == null && uri.getPath().endsWith(".csv")) {
			type = "text/comma-separated-values";
		}
		if ("text/comma-separated-values".equalsIgnoreCase(type)) {
			FallbackFormat<Measurement> fallback = new FallbackFormat<>(owner.context, uri);
			reader = fallback;
			// CSV layouts the fallback reader can choose from
			fallback.formats.add(new GlucoCheckXlFormat(owner.context));
			fallback.formats.add(new GlucoCheckExcellentFormat(owner.context));
			fallback.formats.add(new CsvFormat(owner.context));
		}
		else {
			reader = new XmlFormat(owner.context);
		}

		// Reading finishes before anything is deleted, so a read that throws leaves the stored
		// measurements intact.
		List<Measurement> list;
		try (InputStream is = owner.context.getContentResolver().openInputStream(uri)) {
			list = reader.read(is);
		}

        if (replace) {
            User user = UserRepository.Holder.INSTANCE.currentUser;
            MeasurementRepository.Holder.INSTANCE.deleteMeasurements(owner.context, user);
        }
		// These readings are loaded after any deletion. With replace set they are not used for
		// duplicate checks.
		List<Measurement> readings = owner.getReadings();

		for(Measurement m : list) {
			boolean shouldAdd = true;

            List<Tag> tags = new ArrayList<>();
            if(m.tags != null && m.tags.size() > 0) {
                for(Tag t : m.tags) {
                    // Tags are resolved by name through the owner. A name that repeats within one
                    // row is attached once.
                    Tag existingTag = (Tag) owner.createTag(t.name).blockingGet();
                    if(!tags.contains(existingTag))
                        tags.add(existingTag);
                }
            }

			if(!replace) {
				//Remove duplicates
                Calendar cal = Calendar.getInstance();
                Calendar calM = Calendar.getInstance();
                calM.setTimeInMillis(m.timestamp);
				for(Measurement r : readings) {
                    cal.setTimeInMillis(r.timestamp);
					// A reading counts as a duplicate when it matches down to the second in the
					// default time zone. Milliseconds are ignored.
					if(cal.get(Calendar.YEAR) == calM.get(Calendar.YEAR) &&
                        cal.get(Calendar.DAY_OF_YEAR) == calM.get(Calendar.DAY_OF_YEAR) &&
                        cal.get(Calendar.HOUR_OF_DAY) == calM.get(Calendar.HOUR_OF_DAY) &&
                        cal.get(Calendar.MINUTE) == calM.get(Calendar.MINUTE) &&
                        cal.get(Calendar.SECOND) == calM.get(Calendar.SECOND)) {
						shouldAdd = false;
						break;
					}
				}
			}

			if (shouldAdd)
			{
                float glucose    = m.glucose;
                long  datetime   = m.timestamp;
                float weight     = m.weight;
                String note      = m.description;
                // Rows with no user go to the current user.
                if (m.user == null)
                    m.user = DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser();

				owner.insertReading(glucose, datetime, weight, note, tags, m.user);
            }
		}
        // User data is reloaded so the inserted readings show up.
        owner.loadUserData(owner.context, UserRepository.Holder.INSTANCE.currentUser);
		return false;
	}
}
