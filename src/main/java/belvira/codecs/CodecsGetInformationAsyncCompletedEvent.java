/*
 * Completion event for an asynchronous information request, carrying the resulting image info
 * beside the stream, error, cancel flag and user state held by the base event.
 */
package belvira.codecs;

import belvira.ILeadStream;

public class CodecsGetInformationAsyncCompletedEvent extends CodecsAsyncCompletedEvent {

	private static final long serialVersionUID = 1L;

	private CodecsImageInfo _info;

	/**
	 * Private; passes nulls and false to the base and leaves info null.
	 */
	private CodecsGetInformationAsyncCompletedEvent(Object source) {
		super(source, null, null, false, null);
	}

	public CodecsImageInfo getInfo() {
		return _info;
	}

	public CodecsGetInformationAsyncCompletedEvent(Object source, CodecsImageInfo info, ILeadStream stream,
			RuntimeException error, boolean cancelled, Object userState) {
		super(source, stream, error, cancelled, userState);
		_info = info;
	}

}
