/*
 * Finds, copies and moves the app's XML backup files and imports their readings into the shared
 * DebouncedRepository. Internal storage holds a legacy files/Diabetes.xml and one
 * files/users/<name>/Diabetes.xml per user. getAllUserFiles and importAll both walk the legacy
 * file first, then each user folder. importXml parses one file with XmlFormat and inserts its
 * readings for one user. copyBackupFile and moveFilesToUser work on the Diabetes folder in
 * external storage.
 */
package app.csv;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.tags.Tag;
import com.ralbelix.diabetes.R;
import data.Measurement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BackupManager {
    public Context context;
    public FileExporter exporter;

    public BackupManager(Context context) {
        this.context = context;
        exporter = new FileExporter(context);
    }

    /**
     * Copies the internal file to <external storage>/Diabetes/<user name>-Diabetes.xml, creating
     * the folder and file first. An existing copy is overwritten because FileOutputStream
     * truncates it. An IOException is only logged, so callers get no failure signal.
     */
    public static void copyBackupFile(User currentUser, File internal) {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Diabetes/");
        File externalLegacy = new File(file, currentUser.name + "-" + "Diabetes.xml");
        try {
            file.mkdirs();
            externalLegacy.createNewFile();

            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(internal);
                out = new FileOutputStream(externalLegacy);

                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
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
            Log.e("Copy", "Failed! " + externalLegacy.getName() + " to " + file.getPath(), e);
        }
    }

    /**
     * With root true the files come from the Diabetes folder itself; with false they come from its
     * users/<name> subfolder. Only .csv and .xml files are renamed into Diabetes/<name>, and each
     * failed rename is logged without stopping the loop.
     */
    public static void moveFilesToUser(String userName, boolean root) {
        File external;
        if (root) {
            external = new File(Environment.getExternalStorageDirectory().getPath() + "/Diabetes/");
        } else {
            external = new File(Environment.getExternalStorageDirectory().getPath() + "/Diabetes//users/" + userName);
        }
        if (!external.isDirectory()) {
            return;
        }
        File userFolder = new File(Environment.getExternalStorageDirectory().getPath() + "//Diabetes//" + userName);
        userFolder.mkdirs();
        for (File moved : external.listFiles()) {
            if ((moved.getName().endsWith(".csv") || moved.getName().endsWith(".xml")) && !moved.renameTo(new File(userFolder, moved.getName()))) {
                Log.e("ja.l", "Failed moving file");
            }
        }
        // The root folder is kept because it contains the per-user folders. A users/<name> folder
        // is removed only if it is now empty, since File.delete does not remove a directory that
        // still has files in it.
        if (!root) {
            external.delete();
        }
    }

    public static File getUserFile(Context context, String name) {
        File users = new File(context.getFilesDir().getAbsolutePath() + "/users/");
        File userFolder = new File(users.getPath() + "/" + name);
        return new File(userFolder.getPath() + "/" + "Diabetes.xml");
    }

    /**
     * Keys are display names: the legacy file goes under the default user name string and each
     * user file under its folder name. A folder named like the default therefore replaces the
     * legacy entry. Files that do not exist are left out.
     */
    public static HashMap getAllUserFiles(Context context) {
        HashMap userFilesByName = new HashMap();

        File file = BackupManager.getLegacyFile(context);
        if (file.exists()) {
            userFilesByName.put(context.getString(R.string.defaultUserName), file);
        }

        String[] userNames = listUserNames(context);
        if (userNames != null) {
            for (String userName : userNames) {
                file = BackupManager.getUserFile(context, userName);
                if (file.exists()) {
                    userFilesByName.put(userName, file);
                }
            }
        }
        return userFilesByName;
    }

    public static String[] listUserNames(Context context) {
        File users = new File(context.getFilesDir().getAbsolutePath() + "/users/");
        if (!users.isDirectory()) {
            return null;
        }

        return users.list();
    }

    public static void importXml(FileExporter exporter, User currentUser, File file) throws IOException {
        DebouncedRepository repo = DebouncedRepository.RepositoryHolder.INSTANCE;
        Log.i("ja.e", "Reading xml " + file.exists());
        InputStream in = new FileInputStream(file);
        List<Measurement> readings;
        try {
            DataFormat<Measurement> oldFormat = new XmlFormat(exporter.appContext);
            // A zero-length file is not parsed; readings stays null and nothing is imported, with
            // no exception.
            readings = file.length() != 0 ? oldFormat.read(in) : null;
        } finally {
            in.close();
        }
        if (readings != null) {
            for (Measurement reading : readings) {
                ArrayList<Tag> tags = new ArrayList<>();
                for (Tag oldTag : reading.tags) {
                    // Each tag name is resolved again for the target user through updateTagName; a
                    // null result is dropped and the reading keeps its other tags.
                    Tag newTag = (Tag) repo.updateTagName(oldTag.name, currentUser.id).blockingGet();
                    if (newTag != null)
                        tags.add(newTag);
                }
                repo.insertReading(reading.glucose, reading.timestamp, reading.weight, reading.description, tags, currentUser);
            }
        }
    }

    /**
     * Imports the legacy file into the current user, then each internal user folder into the user
     * found by that folder name. The first IOException stops the walk, and earlier imports stay.
     */
    public void importAll(Context context) throws IOException {
        User anotherUser;
        File file = getLegacyFile(context);
        User currentUser = DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser();
        if (file.exists()) {
            importXml(exporter, currentUser, file);
        }

        String[] userNames = listUserNames(context);
        if (userNames != null) {
            for (String userName : userNames) {
                anotherUser = DebouncedRepository.RepositoryHolder.INSTANCE.findUserByName(userName);
                file = getUserFile(context, anotherUser.name);
                if (file.exists()) {
                    importXml(exporter, anotherUser, file);
                }
            }
        }
    }

    /**
     * Moves the external root's files into the current user's folder before merging each external
     * users/<name> folder. The names come from internal files/users, so an external folder with no
     * internal match is not moved.
     */
    public void moveLegacyFiles() {
        File users = new File(this.context.getFilesDir().getAbsolutePath() + "/users/");
        String defaultUser = DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser().name;
        BackupManager.moveFilesToUser(defaultUser, true);

        if (users.isDirectory()) {
            for (String user : users.list())
                BackupManager.moveFilesToUser(user, false);
        }
    }

    public static File getLegacyFile(Context context) {
        return new File(context.getFilesDir().getAbsolutePath() + "/Diabetes.xml");
    }
}
