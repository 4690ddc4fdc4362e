/*
 * Finds the XML data files in the app's private files directory and loads their samples into the
 * DataStoreWrapper singleton through XmlFormat. The default file sits at the directory's root, and
 * each profile's file sits under users/<name>/. Each sample's tags are looked up or created for
 * the owning user before the record is added. The class also copies a data file to external
 * storage and moves exported .csv and .xml files there into per-user folders.
 */
package app.export;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ralbelix.diabetes.R;

import app.model.reading.Sample;
import async.tasks.Task;
import app.tags.Tag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackupManager {

	public FileExporter store;
	public Context context;

	public BackupManager(Context c) {
		context = c;
		store = new FileExporter(context);
	}

	/**
	 * Builds <filesDir>/users/<name>/Diabetes.xml without checking that it exists, so callers test
	 * exists() themselves.
	 */
	public static File userFile(String name, Context context) {
		File profiles = new File(context.getFilesDir().getAbsolutePath() + "/users/");
		return new File(profiles.getPath() + "/" + name + "/Diabetes.xml");
	}

	public static File defaultFile(Context context) {
		return new File(context.getFilesDir().getAbsolutePath() + "/Diabetes.xml");
	}

	/**
	 * Maps a display name to each existing data file. The default file is keyed by the localized
	 * default user name, and a profile directory with that same name replaces it in the map.
	 */
	public static Map<String, File> listUserFiles(Context context) {
		Map<String, File> out = new HashMap<String, File>();

		File f = defaultFile(context);
		if (f.exists()) {
			out.put(context.getString(R.string.defaultUserName), f);
		}

		String[] fileList = listUserNames(context);
		if (fileList != null) {
			for (String user : fileList) {
				f = userFile(user, context);
				if (f.exists()) {
					out.put(user, f);
				}
			}
		}
		return out;
	}

	/**
	 * Returns null when the users directory is absent, and File.list also returns null on an I/O
	 * error, so callers must check for null.
	 */
	public static String[] listUserNames(Context context) {
		File file = context.getFilesDir();
		File profiles = new File(file.getAbsolutePath() + "/users/");
		if (profiles.isDirectory()) {
			return profiles.list();
		}
		return null;
	}

	public static void readXml(FileExporter store, User u, File inFile) {
		List<Sample> records = null;
		try {
			DataStoreWrapper wrapper = DataStoreWrapper.getInstance();
			Log.i("b.a.a.d0.d", "Reading xml " + inFile.exists());
			FileInputStream input = new FileInputStream(inFile);
			try {
				FileFormat<Sample> importer = new XmlFormat(store.appContext);
				// An empty file is skipped, which leaves records null so nothing is added.
				if (inFile.length() != 0) {
					records = importer.read(input);
				}
			} finally {
				input.close();
			}

			if (records != null) {
				for (Sample it : records) {
					ArrayList<Tag> tags = new ArrayList<Tag>();
					for (Tag tag : it.readings) {
						// Each tag lookup blocks on its task and the wrapper is refreshed after
						// every tag; tags that resolve to null are dropped from the record.
						Tag found = (Tag) wrapper.database.getOrCreateTag(tag.name, u.userId).await();
						wrapper.refresh();
						Tag saved = (Tag) Task.of(found).await();
						if (saved != null) {
							tags.add(saved);
						}
					}

					wrapper.addRecord(
							it.weight, it.timestamp, it.value, it.label, tags, u);
				}
			}
		} catch (Throwable t) {
			// Checked exceptions such as IOException leave the method unchanged, without a throws
			// clause.
			throw sneakyThrow(t);
		}
	}

	public final void copyToExternal(User user, File from) {
		File outdir, outfile;
		outdir = new File(Environment.getExternalStorageDirectory().getPath() + "/Diabetes/");
		outfile = new File(outdir, user.name + "-Diabetes.xml");

		try {
			outdir.mkdirs();
			outfile.createNewFile();
			InputStream in = null;
			OutputStream out = null;
			try {
				in = new FileInputStream(from);

				out = new FileOutputStream(outfile);
				// byte buffer
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1024-byte chunks until read returns -1 at end of file; failures below
				// are only logged and the method returns normally.
				while ((length = in.read(buffer)) > 0) {
					// write into out
					out.write(buffer, 0, length);
				}
			} finally {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
		} catch (IOException e) {
			Log.e("Copy", "Failed! " + outfile.getName() + " to " + outdir.getPath(), e);
		}
	}

	/**
	 * import all data from given context
	 */
	public final void importAll(Context context) {

		File f;
		f = defaultFile(context);
		// The default file belongs to the current user, while a profile file is read only when the
		// database holds a user with that directory's name.
		User u = DataStoreWrapper.getInstance().getUser();
		if (f.exists()) {
			readXml(store, u, f);
		}

		String[] fileList = listUserNames(context);
		if (fileList != null) {
			for (String user : fileList) {
				u = DataStoreWrapper.instance.database.getUserByName(user);
				if (u == null) {
					continue;
				}
				f = userFile(u.name, context);
				if (f.exists()) {
					readXml(store, u, f);
				}
			}
		}
	}

	public final void exportAll() {
		File file = context.getFilesDir();
		File profiles = new File(file.getAbsolutePath() + "/users/");
		// The current user's files come from the root of the external Diabetes folder; each
		// internal profile name then has its files moved from Diabetes/users/<name>.
		moveFiles(DataStoreWrapper.getInstance().getUser().name, true);
		if (profiles.isDirectory()) {
			for (String user : profiles.list())
				moveFiles(user, false);
		}
	}

	/**
	 * move files from one directory to another
	 *
	 * @param name  copied user name
	 * @param admin whether the files lie directly in the external Diabetes folder
	 */
	public final void moveFiles(String name, boolean admin) {
		File from;
		if (admin) {
			from = new File(Environment.getExternalStorageDirectory().getPath()
					+ "/Diabetes/");
		} else {
			from = new File(Environment.getExternalStorageDirectory().getPath()
					+ "/Diabetes/" + "/users/" + name);
		}
		if (!from.isDirectory())
			return;
		File copyTo = new File(
				Environment.getExternalStorageDirectory().getPath() + "//Diabetes//" + name);
		// File collapses the doubled separators, so the target is <external>/Diabetes/<name>.
		copyTo.mkdirs();
		for (File f : from.listFiles()) {
			// Only .csv and .xml entries are moved, by rename, and all others stay where they are.
			if (!(f.getName().endsWith(".csv") || f.getName().endsWith(".xml")))
				continue;
			boolean renamed = f.renameTo(new File(copyTo, f.getName()));
			if (!renamed)
				Log.e("b.a.a.d0.l", "Failed moving file");
		}
		// File.delete fails on a directory that still holds entries, so a profile folder is
		// removed only when nothing is left in it.
		if (!admin)
			from.delete();
	}

	// rethrows checked exceptions without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original Throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
