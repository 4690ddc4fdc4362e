/*
 * Shows File objects as list rows, each with the file's name and exactly one of three icons: a
 * return icon when the path does not exist, a folder icon for a directory and a file icon
 * otherwise. Row views are recycled, and the child views of each row are kept in a holder stored
 * in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import java.io.File;

public final class FileListAdapter extends ArrayAdapter<File> {
	/**
	 * Caches the four child views found once at inflation, so rebinding a recycled row needs no
	 * further lookups.
	 */
	public final class FileViewHolder {
		public TextView		nameText;
		public ImageView	folderIcon;
		public ImageView	fileIcon;
		public ImageView	returnIcon;
	}

	public final int	layoutResId;

	// ======================================================================

	public FileListAdapter(Context context) {
		super(context, R.layout.list_item_file);
		this.layoutResId = R.layout.list_item_file;
	}

	// ======================================================================

	@Override
	public final View getView(int position, View convertView,
			ViewGroup viewGroup) {
		// Only a freshly inflated row gets a holder. A recycled convertView already carries one in
		// its tag, and the cast below relies on that.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					this.layoutResId, viewGroup, false);
			FileViewHolder holder = new FileViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.list_item_file_text);
			holder.fileIcon = (ImageView) convertView.findViewById(R.id.file);
			holder.folderIcon = (ImageView) convertView.findViewById(R.id.folder);
			holder.returnIcon = (ImageView) convertView
					.findViewById(R.id.return_icon);
			convertView.setTag(holder);
		}
		FileViewHolder holder = (FileViewHolder) convertView
				.getTag();
		File file = this.getItem(position);
		holder.nameText.setText(file.getName());
		// Each branch sets all three icons, not just the visible one, because a recycled row may
		// still show the icon of the file it held before.
		if (!file.exists()) {
			holder.returnIcon.setVisibility(View.VISIBLE);
			holder.folderIcon.setVisibility(View.GONE);
			holder.fileIcon.setVisibility(View.GONE);
		} else {
			if (file.isDirectory()) {
				holder.returnIcon.setVisibility(View.GONE);
				holder.folderIcon.setVisibility(View.VISIBLE);
				holder.fileIcon.setVisibility(View.GONE);
			} else {
				holder.returnIcon.setVisibility(View.GONE);
				holder.folderIcon.setVisibility(View.GONE);
				holder.fileIcon.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
}
