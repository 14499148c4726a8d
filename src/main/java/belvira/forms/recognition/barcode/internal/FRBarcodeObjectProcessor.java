/*
 * Turns barcodes read by the manager's BarcodeEngine into FRBarcodeObject entries, and scores how
 * well one page's barcodes match another's. getObjectsImplement checks the image and the engine,
 * then detectBarcodes reads every available symbology inside the processor bounds or the whole
 * image and appends one object per result. compareObj pairs master and target barcodes by
 * symbology and data. It uses the target labels as temporary used marks and sets them back to -1
 * before returning.
 */
package belvira.forms.recognition.barcode.internal;

import java.util.Arrays;
import java.util.List;

import belvira.ArgumentNullException;
import belvira.InvalidOperationException;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.barcode.BarcodeData;
import belvira.barcode.BarcodeEngine;
import belvira.barcode.BarcodeSymbology;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.RecognitionObjectsManager;
import belvira.forms.recognition.barcode.BarcodeObjectsManager;
import belvira.forms.recognition.internal.FRCompareResults;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;

public class FRBarcodeObjectProcessor extends FRObjectProcessor {
	public FRBarcodeObjectProcessor(RecognitionObjectsManager parent)
	{
		super(parent);
	}

	private void resetLabels(List<FRObject> collection)
	{
		if (collection == null) {
			return;
		}
		for (FRObject obj : collection)
		{
			// Label -1 marks an object as free for matching in compareObj.
			obj.setLabel(-1);
		}
	}

	@Override
	public Object clone()
	{
		// The copy shares the same objects manager and is built through the constructor.
		return new FRBarcodeObjectProcessor(this.getObjectsManager());
	}

	@Override
	public FRCompareResults compareObj(int newLabel, List<FRObject> master, List<FRObject> target, PageAlignment ap, PageProgressCallback callback, 
								PageProgressCallbackData callbackData, int alignmentPercent, int compareBarcodesPercent,
								PageRecognitionOptions recOptions) {
		// With nothing to compare on either side, the result is similarity 0 and weight 0.
		if ((master == null) || (master.size() == 0) || (target == null) || (target.size() == 0)) {
			return new FRCompareResults(0, 0);
		}

		int ccount = 0;
		int sumCount = 0;

		for (FRObject baseObj : master) {
			// Both lists must hold only FRBarcodeObject entries, or these casts throw
			// ClassCastException.
			FRBarcodeObject baseBarcode = (FRBarcodeObject)baseObj;
			for (FRObject templObj : target) {
				FRBarcodeObject templBarcode = (FRBarcodeObject)templObj;
				// Match an unprocessed object that has the same symbology and data
				if (templBarcode.getLabel() == -1 && (baseBarcode.getSymbology() == templBarcode.getSymbology())) {
					// Arrays.equals compares content, and two null data arrays count as equal.
					if (Arrays.equals(baseBarcode.getData(), templBarcode.getData())) {
						ccount++;
						// Marking the target as used keeps it from matching a second master
						// barcode; the break then moves on to the next master.
						templObj.setLabel(0);
						break;
					}
				}
			}
			// Fire the progress callback
			if ((callback != null)) {
				sumCount++;
				// Progress runs from alignmentPercent up to compareBarcodesPercent. With 20 and 60
				// and four master barcodes, the second step reports 2*40/4+20 = 40.
				callbackData.setPercentage((sumCount * (compareBarcodesPercent - alignmentPercent) / master.size()) + alignmentPercent);
				callback.onProgress(callbackData);
			}
		}

		// Restores every target label to -1 so later comparisons start with all targets free.
		resetLabels(target);
		// Scales the matched fraction to 0..128: 3 of 4 master barcodes matched gives 128*3/4 =
		// 96.
		int similarity = (128 * ccount) / master.size();
		int weight = 300;

		return new FRCompareResults(similarity, weight);
	}

	@Override
	public Class<?> getObjectType() {
		return FRBarcodeObject.class;
	}

	@Override
	public void getObjectsImplement(RasterImage image, boolean oneBitImage, PageProgressCallback callback,
			PageProgressCallbackData callbackData, int analyzeLayoutPercent, int detectBarcodesPercent,
			PageRecognitionOptions recOptions) {

		if (image == null) {
			throw new ArgumentNullException("image");
		}

		// The cast requires the owning manager to be a BarcodeObjectsManager. Its engine can be
		// null after setEngine(null), hence the check below.
		BarcodeEngine eng = ((BarcodeObjectsManager) getObjectsManager()).getEngine();

		if (eng == null) {
			throw new InvalidOperationException("You must set the Engine property of the BarcodeObjectsManager");
		}

		detectBarcodes(eng, image, callback, callbackData, analyzeLayoutPercent, detectBarcodesPercent);
	}

	@Override
	public void updateMasterWeights(List<FRObject> objects, List<LeadRect> exclusionZones, int orientationPercent, int classifyStringsPercent) {
		if ((exclusionZones == null)) {
			return;
		}

		for (FRObject obj : objects) {
			for (LeadRect rect : exclusionZones) {
				LeadPoint center = new LeadPoint();
				// Integer midpoint of the bounds: left 10 and right 31 give x = 20.
				center.setX((obj.getBounds().getRight() + obj.getBounds().getLeft()) / 2);
				center.setY((obj.getBounds().getBottom() + obj.getBounds().getTop()) / 2);
				// One containing zone is enough; objects whose center lies in no zone keep their
				// weight.
				if (rect.contains(center)) {
					obj.setWeight(100);
					break;
				}
			}
		}
	}

	@Override
	public String getObjectName() {
		return "Barcode";
	}

	@Override
	public boolean getRequires1BitBlackAndWhiteImage() {
		return false;
	}

	private void detectBarcodes(BarcodeEngine eng, RasterImage image, PageProgressCallback callback,
			PageProgressCallbackData callbackData, int startPercent, int endPercent) {
		
		int left = 0;
		int top = 0;
		int width = image.getWidth();
		int height = image.getHeight();

		// An empty processor bound means the whole image is searched; otherwise a copy of the
		// bounds is used.
		LeadRect rect = getBounds().isEmpty() ? new LeadRect(left, top, width, height) : getBounds().clone();

		BarcodeSymbology[] symbologies = eng.getReader().getAvailableSymbologies();
		BarcodeData[] barcodes = eng.getReader().readBarcodes(image, rect, 0, symbologies);

		// Fire the progress callback
		if ((callback != null)) {
			// Progress jumps straight to endPercent once the read returns.
			callbackData.setPercentage(endPercent);
			callback.onProgress(callbackData);
		}

		if (barcodes != null && barcodes.length > 0) {
			for (BarcodeData barcode : barcodes) {
				FRBarcodeObject frBarcode = new FRBarcodeObject();
				updateProperties(frBarcode);
				// Each object records the resolution and size of the image it came from, alongside
				// the barcode's own bounds.
				frBarcode.setDpiX(image.getXResolution());
				frBarcode.setDpiY(image.getYResolution());
				frBarcode.setHeight(image.getHeight());
				frBarcode.setWidth(image.getWidth());
				frBarcode.setSymbology(barcode.getSymbology());
				frBarcode.setLocation(barcode.getBounds().clone());
				frBarcode.setData(barcode.getData());
				getObjects().add(frBarcode);
			}
		}
	}
}
