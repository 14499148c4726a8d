package belvira;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Facts about the platform the imaging classes run on, and the loader of the native engine.
 * <p>
 * Every {@link LTLibrary} module lives in one native library, {@code belvira} ({@code libbelvira.so}).
 * {@link #loadLibrary(LTLibrary)} looks for it first in the directory given to {@link #setLibPath(String)}, then
 * as the class-path resource {@code /belvira/native/libbelvira.so} that the build writes.
 */
public final class Platform {

    /** The name of the native library that holds every engine module. */
    public static final String LIBRARY_NAME = "belvira";

    private static final String LIBRARY_RESOURCE = "/belvira/native/" + System.mapLibraryName(LIBRARY_NAME);

    private static String _libPath;
    private static boolean _loaded;

    private Platform() {
    }

    /**
     * Sets the directory that holds the native library.
     */
    public static void setLibPath(String path) {
        _libPath = path;
    }

    /**
     * Gets the directory set with {@link #setLibPath(String)}, or null.
     */
    public static String getLibPath() {
        return _libPath;
    }

    /**
     * Loads the native library that holds the module. Loading it again does nothing.
     *
     * @throws RasterException if the library cannot be found or loaded.
     */
    public static synchronized void loadLibrary(LTLibrary library) {
        if (library == null) {
            throw new ArgumentNullException("library");
        }
        if (_loaded) {
            return;
        }
        File file = findLibrary();
        if (file == null) {
            throw new RasterException("Cannot find the native library " + System.mapLibraryName(LIBRARY_NAME)
                    + " for " + library, RasterExceptionCode.FILE_OPEN);
        }
        try {
            System.load(file.getAbsolutePath());
        } catch (UnsatisfiedLinkError error) {
            // A library file binds to one class loader; a second loader (another sandbox) gets its own copy.
            try {
                System.load(copyToTempFile(file.toURI().toURL()).getAbsolutePath());
            } catch (IOException | UnsatisfiedLinkError second) {
                throw new RasterException("Cannot load " + file + " for " + library + ": " + error.getMessage(),
                        RasterExceptionCode.FAILURE, error);
            }
        }
        _loaded = true;
    }

    private static File findLibrary() {
        if (_libPath != null) {
            File file = new File(_libPath, System.mapLibraryName(LIBRARY_NAME));
            if (file.isFile()) {
                return file;
            }
        }
        URL url = Platform.class.getResource(LIBRARY_RESOURCE);
        if (url == null) {
            return null;
        }
        if ("file".equals(url.getProtocol())) {
            try {
                return new File(url.toURI());
            } catch (URISyntaxException | IllegalArgumentException ex) {
                return new File(url.getPath());
            }
        }
        try {
            return copyToTempFile(url);
        } catch (IOException ex) {
            return null;
        }
    }

    private static File copyToTempFile(URL url) throws IOException {
        File copy = File.createTempFile(LIBRARY_NAME, ".so");
        copy.deleteOnExit();
        try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return copy;
    }

    /**
     * Gets a value that indicates whether the platform is Windows.
     */
    public static boolean isWindows() {
        return System.getProperty("os.name", "").startsWith("Windows");
    }

    /**
     * Gets a value that indicates whether the platform is Android.
     */
    public static boolean isAndroid() {
        try {
            Class.forName("android.os.Build");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /**
     * Gets a value that indicates whether the process is 64-bit.
     */
    public static boolean is64Bit() {
        return System.getProperty("os.arch", "").contains("64");
    }
}
