package belvira.svg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;

import belvira.RasterException;

public class Tools {

	/**
	 * Size in bytes of the buffer wrapped around connection streams.
	 */
	private static int URI_OPERATION_BUFFER_SIZE = 1024;

	public static void closeURLConnection(URI uri, URLConnection conn) {
		// Only the exact scheme "http" is cast and disconnected; other schemes are left as they
		// are here.
		if (uri.getScheme().equalsIgnoreCase("http")) {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.disconnect();
		}
	}

	public static String getFileUri(URI uri) {
		String fileUri = null;
		// A relative URI is returned as its text; an absolute file URI becomes a local path; any
		// other scheme gives null.
		if (!uri.isAbsolute()) {
			fileUri = uri.toString();
            
		} else if (uri.getScheme().equalsIgnoreCase("file")) {
			File file = new File(uri.getPath());
			fileUri = file.getPath();
		}
		return fileUri;
	}

	public static InputStream getURLConnectionStream(URLConnection conn) {
		InputStream stream = null;
		try {
			stream = new BufferedInputStream(conn.getInputStream(), URI_OPERATION_BUFFER_SIZE);
		} catch (Throwable ex) {
			// Any failure, checked or not, is rethrown as a RasterException.
			throw RasterException.fromThrowable(ex);
		}
		return stream;
	}

	public static Object loadURIStreamSync(URI uri, URIStreamCallback uriStreamCallback, Object userState) {
		URLConnection conn = openURLConnection(uri);
		Object result = uriStreamCallback.onStreamCallback(getURLConnectionStream(conn), userState);
		// The callback must finish reading before it returns, since the connection is closed right
		// after.
		closeURLConnection(uri, conn);
		return result;
	}

	public static URLConnection openURLConnection(URI uri) {
		try {
			URLConnection conn = uri.toURL().openConnection();
			conn.setAllowUserInteraction(true);
			return conn;
		} catch (Throwable ex) {
			throw RasterException.fromThrowable(ex);
		}
	}

	public interface URIStreamCallback {

		public Object onStreamCallback(InputStream stream, Object userState);
	}

}
