/*
 * Shows the inherited file browser as an "Open File" dialog whose attached activity acts as
 * listener. A path naming a regular file goes to that listener and the dialog closes, while any
 * other path goes back to the browser's own handling.
 */
package belvira.demos;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class OpenFileDialogFragment extends FileBrowserDialogFragment {

	private OpenFileDialogListener mListener;

	public interface OpenFileDialogListener {
		public void onFileOpened(String fileName);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Casting at attach time makes a host that cannot receive the chosen file fail before
			// any selection is made.
			mListener = (OpenFileDialogListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OpenFileDialogFragment.SaveFileDialogListener");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		TextView title = (TextView) mRootView.findViewById(R.id.tv_title);
		title.setText("Open File");

		return dialog;
	}

	@Override
	public void onFileSelected(String path) {
		File file = new File(path);
		if (file.isFile()) {
			if (mListener != null) {
				mListener.onFileOpened(path);
			}
			dismiss();
		} else {
			// Directories and missing paths fail isFile, so browsing continues in the superclass.
			super.onFileSelected(path);
		}
	}
}
