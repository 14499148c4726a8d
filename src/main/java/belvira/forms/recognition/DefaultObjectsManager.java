/*
 * Builds a recognition objects manager whose processor list, taken from the base class, gets a
 * line processor and then an inverted-text processor, each given this manager, so list order
 * follows the order of the two adds.
 */
package belvira.forms.recognition;

import java.util.List;

import belvira.forms.recognition.internal.FRInvertedTextObjectProcessor;
import belvira.forms.recognition.internal.FRLineObjectProcessor;
import belvira.forms.recognition.internal.FRObjectProcessor;

/**
 * Implements a default RecognitionObjectsManager that contains two form procesors: LineObjectProcessor and InvertedTextObjectProcessor
 **/
public class DefaultObjectsManager extends RecognitionObjectsManager {
	public DefaultObjectsManager() {
		List<FRObjectProcessor> processors = this.getProcessors();
		processors.add(new FRLineObjectProcessor(this));
		processors.add(new FRInvertedTextObjectProcessor(this));
	}
}
