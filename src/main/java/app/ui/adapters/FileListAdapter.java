/*
 * Lists File objects by name, each with one of three icons: return for a path that does not exist,
 * folder for a directory, and file for anything else. Row views are reused through the view tag,
 * which caches the text and icon lookups.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import java.io.File;

public class FileListAdapter extends ArrayAdapter<File> {
    public final int layoutResId;

    public FileListAdapter(Context context, int resId) {
        super(context, resId);
        // Kept so getView can inflate the same layout the superclass was given.
        layoutResId = resId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameText = itemView.findViewById(R.id.list_item_file_text);
            holder.fileIcon = itemView.findViewById(R.id.file);
            holder.folderIcon = itemView.findViewById(R.id.folder);
            holder.returnIcon = itemView.findViewById(R.id.return_icon);
            itemView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) itemView.getTag();
        File entry = getItem(position);
        // getName gives only the last path part, e.g. "/sdcard/docs" shows "docs".
        holder.nameText.setText(entry.getName());

        // a missing file stands for the "go back" entry
        if (!entry.exists()) {
            holder.returnIcon.setVisibility(View.VISIBLE);
            holder.folderIcon.setVisibility(View.GONE);
            holder.fileIcon.setVisibility(View.GONE);
        } else if (entry.isDirectory()) {
            holder.returnIcon.setVisibility(View.GONE);
            holder.folderIcon.setVisibility(View.VISIBLE);
            holder.fileIcon.setVisibility(View.GONE);
        } else {
            holder.returnIcon.setVisibility(View.GONE);
            holder.folderIcon.setVisibility(View.GONE);
            holder.fileIcon.setVisibility(View.VISIBLE);
        }
        return itemView;
    }

    public class ViewHolder {
        public TextView nameText;
        public ImageView folderIcon;
        public ImageView fileIcon;
        public ImageView returnIcon;
    }

}
