/*
 * Opens a connection for a URI, hands its buffered input stream to a caller-supplied callback,
 * then closes the stream and the connection. Failures while opening or reading the connection
 * become a RasterException. getFileUri separately turns relative or file URIs into path strings.
 */
package belvira.svg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;

import belvira.RasterException;

public class Tools {

	/**
	 * Buffer size in bytes for the stream wrapper that getURLConnectionStream makes.
	 */
	private static int URI_OPERATION_BUFFER_SIZE = 1024;

	public static void closeURLConnection(URI uri, URLConnection conn) {
		// HTTP and HTTPS connections are disconnected; other kinds of connection are left as they
		// are here.
		if (conn instanceof HttpURLConnection) {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.disconnect();
		}
	}

	public static String getFileUri(URI uri) {
		String fileUri = null;
		// A relative URI is returned as its text. An absolute URI with any scheme other than file
		// gives null.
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
			throw RasterException.fromThrowable(ex);
		}
		return stream;
	}

	public static Object loadURIStreamSync(URI uri, URIStreamCallback uriStreamCallback, Object userState) {
		// This is opened outside the try, so a failure here leaves nothing to close.
		URLConnection conn = openURLConnection(uri);
		InputStream stream = null;
		try {
			stream = getURLConnectionStream(conn);
			// The stream is closed once the callback returns, so the callback must finish reading
			// before it returns. Its result is passed back unchanged.
			return uriStreamCallback.onStreamCallback(stream, userState);
		} finally {
			closeQuietly(stream);
			closeURLConnection(uri, conn);
		}
	}

	private static void closeQuietly(InputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException ex) {
			// Nothing more can be done with a stream that fails to close.
		}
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
