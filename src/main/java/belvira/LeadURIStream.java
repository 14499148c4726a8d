package belvira;

import java.io.IOException;
import java.net.URI;

/**
 * A read stream over the data a URI names.
 */
public class LeadURIStream extends LeadStream {
    private final URI _uri;

    /**
     * Opens the data the URI names.
     */
    public LeadURIStream(URI uri) throws IOException {
        super(uri.toURL().openStream(), true);
        _uri = uri;
    }

    /**
     * Gets the URI of the data.
     */
    public URI getURI() {
        return _uri;
    }
}
