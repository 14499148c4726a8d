package belvira.document.writer;

import zenvitec.STATUSCALLBACK_jni;

/** Document Writer Thunk */
public class DocumentWriterThunk extends STATUSCALLBACK_jni {
	private DocumentWriter _receiver;
	private Object _userData;
	
	/** Updates the operation percentage complete
	 *  @param percent The percentage of the operation completed
	 *  @return The result of the receiver's progress callback
	*/
    public int run(int percent)
    {
    	super.run(percent);
        // The base run(percent) is called first. The receiver's return value then goes back to the
        // native caller as the callback result.
        return _receiver.DocumentProgressCallback(percent, _userData);
    }

    /** Creates a new instance of the  Document Writer Thunk */
    public DocumentWriterThunk(DocumentWriter receiver, Object userData)
    {
        _receiver = receiver; _userData = userData;
    }
}
