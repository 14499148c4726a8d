package belvira.demos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Helpers of the applications that use the imaging engine.
 */
public final class Utils {
    /** The assets folder whose files the OCR engine needs in its runtime directory. */
    public static final String OCR_RUNTIME_ASSETS = "OcrRuntime";

    private Utils() {
    }

    /**
     * Gets the directory of the application's native libraries.
     */
    public static String getSharedLibsPath(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }

    /**
     * Creates the OCR runtime directory and copies the files of the {@link #OCR_RUNTIME_ASSETS} assets folder
     * (with its subfolders) into it, keeping files that are already there.
     *
     * @throws IOException when a file cannot be copied.
     */
    public static void copyOcrRuntimeFiles(Context context, String runtimeDirectory) throws IOException {
        copyAssets(context.getAssets(), OCR_RUNTIME_ASSETS, new File(runtimeDirectory));
    }

    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        if (!target.isDirectory() && !target.mkdirs()) {
            throw new IOException("Cannot create " + target);
        }
        String[] names = assets.list(path);
        if (names == null) {
            return;
        }
        for (String name : names) {
            String child = path + "/" + name;
            String[] grandChildren = assets.list(child);
            if (grandChildren != null && grandChildren.length > 0) {
                copyAssets(assets, child, new File(target, name));
                continue;
            }
            File file = new File(target, name);
            if (file.exists()) {
                continue;
            }
            File part = new File(target, name + ".part");
            try (InputStream in = assets.open(child); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("Cannot create " + file);
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels of the device's screen.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }
}
