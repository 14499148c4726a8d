/*
 * Holds the OCR document or engine that recognition uses. When built from either one, it also
 * registers an FROcrObjectProcessor that is given this manager.
 */
package belvira.forms.recognition.ocr;

import belvira.ArgumentNullException;
import belvira.forms.recognition.RecognitionObjectsManager;
import belvira.forms.recognition.ocr.internal.FROcrObjectProcessor;
import belvira.ocr.OcrDocument;
import belvira.ocr.OcrEngine;

public class OcrObjectsManager extends RecognitionObjectsManager {
	/**
	 * Leaves document and engine null and adds no processor.
	 */
	public OcrObjectsManager()
	{
		super();
	}
	private OcrDocument document;
	private OcrEngine engine;

	public OcrDocument getDocument() {
		return document;
	}

	public OcrEngine getEngine() {
		return engine;
	}

	public void setDocument(OcrDocument document)
	{
		this.document = document;
	}

	public void setEngine(OcrEngine engine)
	{
		this.engine = engine;
	}

	/**
	 * Throws ArgumentNullException on a null document. Engine stays null until setEngine is
	 * called.
	 */
	public OcrObjectsManager(OcrDocument document) {
		super();
		if (document == null) {
			throw new ArgumentNullException("document");
		}

		this.document = document;
		this.engine = null;
		this.getProcessors().add(new FROcrObjectProcessor(this));
	}

	/**
	 * Works like the document constructor, but with engine set and document left null.
	 */
	public OcrObjectsManager(OcrEngine engine) {
		super();
		if (engine == null) {
			throw new ArgumentNullException("engine");
		}

		this.engine = engine;
		this.document = null;
		this.getProcessors().add(new FROcrObjectProcessor(this));
	}
}
