/*
 * Shows a file-opening dialog built on FileBrowserDialog. Choosing a regular file passes its path
 * to the callback and closes the dialog, while any other path goes to the base class to browse.
 */
package belvira.demos;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;

public class OpenFileDialog extends FileBrowserDialog {
    private final OnFileSelectedListener mCallBack;

    public OpenFileDialog(Context context, FilenameFilter nameFilter, OnFileSelectedListener callBack)
    {
        super(context, nameFilter);
        mCallBack = callBack;
    }

    @Override
    public void onFileSelected(String filePath) {
        // If the file is the one to open, notify the listener
        if(new File(filePath).isFile()) {
            // A null callback is allowed, and the dialog still closes.
            if (mCallBack != null)
                mCallBack.onFileSelected(filePath);

            dismiss();
        } else {
            // Otherwise, change directories
            super.onFileSelected(filePath);
        }
    }

    public interface OnFileSelectedListener {
        void onFileSelected(String fileName);
    }
}
