package belvira.demos;

import java.io.File;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment around a {@link FileBrowserDialog}; picking an entry calls {@link #onFileSelected(String)},
 * which opens a picked folder.
 */
public class FileBrowserDialogFragment extends DialogFragment {
    /** The view with the title ({@code R.id.tv_title}) and the list, once the dialog is created. */
    protected View mRootView;
    private FileBrowserDialog mDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new FileBrowserDialog(getActivity(), null) {
            @Override
            public void onFileSelected(String filePath) {
                FileBrowserDialogFragment.this.onFileSelected(filePath);
            }
        };
        mRootView = mDialog.getRootView();
        return mDialog;
    }

    /**
     * Called when an entry is picked: a folder is opened.
     */
    public void onFileSelected(String path) {
        File file = new File(path);
        if (file.isDirectory() && mDialog != null) {
            mDialog.showDirectory(file);
        }
    }
}
