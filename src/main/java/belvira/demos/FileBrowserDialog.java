package belvira.demos;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog that browses the folders of the device: a title ({@code R.id.tv_title}) and the entries of the current
 * folder, its parent ("..") first, then its folders, then the files the name filter accepts. Picking an entry
 * calls {@link #onFileSelected(String)}, which opens a picked folder.
 */
public class FileBrowserDialog extends Dialog {
    private final FilenameFilter mNameFilter;
    private final ArrayAdapter<String> mAdapter;
    private final List<File> mEntries = new ArrayList<File>();
    private final View mRootView;

    /**
     * @param nameFilter The files to list (folders are always listed), or null for all.
     */
    public FileBrowserDialog(Context context, FilenameFilter nameFilter) {
        super(context);
        mNameFilter = nameFilter;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setId(R.id.tv_title);
        root.addView(title);
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFileSelected(mEntries.get(position).getAbsolutePath());
            }
        });
        root.addView(list);
        mRootView = root;
        setContentView(root);
        showDirectory(Environment.getExternalStorageDirectory());
    }

    /**
     * Gets the view that holds the title and the list.
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * Called when an entry is picked: a folder is opened.
     */
    public void onFileSelected(String filePath) {
        File file = new File(filePath);
        if (file.isDirectory()) {
            showDirectory(file);
        }
    }

    /**
     * Lists a folder.
     */
    public void showDirectory(File directory) {
        mEntries.clear();
        mAdapter.clear();
        File parent = directory.getParentFile();
        if (parent != null) {
            mEntries.add(parent);
            mAdapter.add("..");
        }
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory()) {
                    mEntries.add(file);
                    mAdapter.add(file.getName() + "/");
                }
            }
            for (File file : files) {
                if (file.isFile() && (mNameFilter == null || mNameFilter.accept(directory, file.getName()))) {
                    mEntries.add(file);
                    mAdapter.add(file.getName());
                }
            }
        }
    }
}
