package belvira.forms.recognition.barcode;

import belvira.ArgumentNullException;
import belvira.barcode.BarcodeEngine;
import belvira.forms.recognition.RecognitionObjectsManager;
import belvira.forms.recognition.barcode.internal.FRBarcodeObjectProcessor;

/**
 * Provides the ability to extract the barcode objects from the image.
 * 
 */
public class BarcodeObjectsManager extends RecognitionObjectsManager {
	private BarcodeEngine engine;

	/**
	 * 
	 * 
	 * @param engine A valid BarcodeEngine used to read the barcodes.
	 * 
	 * @throws ArgumentNullException {@code engine} is {@code null}.
	 */
	public BarcodeObjectsManager(BarcodeEngine engine) {
		// Null is rejected only here. setEngine accepts null, so the processor checks the engine
		// again each time it extracts objects.
		if (engine == null) {
			throw new ArgumentNullException("engine");
		}

		this.engine = engine;
		// Registers a barcode processor bound to this manager; that processor reads the engine
		// back from here every time it runs.
		getProcessors().add(new FRBarcodeObjectProcessor(this));
	}

	/**
	 * 
	 * Attached barcode engine.
	 */
	public BarcodeEngine getEngine() {
		return engine;
	}

	public void setEngine(BarcodeEngine value) {
		this.engine = value;
	}
}
