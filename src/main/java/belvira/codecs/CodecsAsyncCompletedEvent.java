package belvira.codecs;

import belvira.AsyncCompletedEvent;
import belvira.ILeadStream;

/**
 * Data of the completion of an asynchronous codecs operation on a stream.
 */
public class CodecsAsyncCompletedEvent extends AsyncCompletedEvent {
    private static final long serialVersionUID = 1L;

    private final transient ILeadStream _stream;

    public CodecsAsyncCompletedEvent(Object source, ILeadStream stream, RuntimeException error, boolean cancelled,
            Object userState) {
        super(source, error, cancelled, userState);
        _stream = stream;
    }

    /**
     * Gets the stream the operation worked on.
     */
    public ILeadStream getStream() {
        return _stream;
    }
}
