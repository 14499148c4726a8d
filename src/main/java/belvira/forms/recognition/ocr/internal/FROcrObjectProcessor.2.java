package belvira.forms.recognition.ocr.internal;
import java.util.ArrayList;
import java.util.List;
import belvira.InvalidOperationException;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterRegion;
import belvira.RasterRegionCombineMode;
import belvira.forms.common.FormsPageType;
import belvira.forms.common.FormsTradeoffMode;
import belvira.forms.common.OmrColumn;
import belvira.forms.common.OmrRow;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.internal.FRForm;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.forms.recognition.internal.FRPage;
import belvira.forms.recognition.internal.PageConfidence;
import belvira.forms.recognition.ocr.OcrObjectsManager;
import belvira.imageprocessing.FillCommand;
import belvira.ocr.OcrCreateDocumentOptions;
import belvira.ocr.OcrDocument;
import belvira.ocr.OcrEngine;
import belvira.ocr.OcrPage;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrProgressData;
import belvira.ocr.OcrProgressListener;
import belvira.ocr.OcrProgressOperation;
import belvira.ocr.OcrWord;
import belvira.ocr.OcrZone;
import belvira.ocr.OcrZoneCharacters;
import belvira.ocr.internal.LeadOcrCharacterCollection;
import belvira.ocr.internal.LeadOcrWordCollection;

/**
 * This class is an implmentaion for the FRObjectProcessor class using OCR to recognize the text objects
 *
 */
public class FROcrObjectProcessor extends FRObjectProcessor {
	private static final int gridSize = 16;
	/**
	 * These four fields are set on each getObjectsImplement call and read by the inner listener.
	 * Overlapping calls on one instance would therefore report against each other's progress
	 * range.
	 */
	private PageProgressCallback progressCallback;
	private PageProgressCallbackData progressData;
	private int progressEnd;
	private int progressStart;

	/**
	 * A class that implements the OcrProgressListener interface
	 *
	 */
	public class MyOcrProgressCallback implements OcrProgressListener {
		private MyOcrProgressCallback() {}

		/**
		 * The OCR progress callback function
		 *
		 * @param state The progress data of the OCR operation
		 */
		@Override
		public void onProgress(OcrProgressData state) {
			// Only the second recognition pass is forwarded. Progress from auto-zoning and from
			// the first pass never reaches the page callback.
			if (progressCallback != null && state.getOperation() == OcrProgressOperation.RECOGNIZE_SECOND_PASS) {
				// Maps the OCR percentage into this call's range using integer math, multiplying
				// before dividing so the result keeps its precision. For example, a start of 20,
				// an end of 60 and an OCR value of 50 give 20 + 40 * 50 / 100 = 40.
				progressData.setPercentage(progressStart + ((progressEnd - progressStart) * state.getPercentage()) / 100);
				progressCallback.onProgress(progressData);
			}
		}
	}

	/**
	 * Get the objects from the image using the derived object processor.
	 * When the options hold an SVG document, addPageObject() handles the page
	 *
	 * @param image The image to use
	 * @param filterWords Whether to filter out the words or not
	 * @param callback The callback to the object processor
	 * @param callbackData The data class that can be used to set the callback data
	 * @param startPercent Start percentage to define from which percentage this function starts
	 * @param endPercent End percentage to define to which percentage this function ends
	 * @param options The page recognition options
	 */
	@Override
	public void getObjectsImplement(RasterImage image, boolean filterWords, PageProgressCallback callback, PageProgressCallbackData callbackData, int startPercent, int endPercent, PageRecognitionOptions options) {
		// The SVG path returns before the progress fields are assigned, so the listener below is
		// never built for it.
		if (options != null && options.getSvgDocument() != null) {
			addPageObject(image, filterWords, callback, callbackData, startPercent, endPercent, options);
			return;
		}

		progressCallback = callback;
		progressData = callbackData;
		progressStart = startPercent;
		progressEnd = endPercent;

		RasterImage imageToUse;
		// The processed image is used only when both the options and this processor are set to
		// ID_CARD and an image has already been processed.
		if (options != null && options.getPageType() == FormsPageType.ID_CARD && getProcessedImage() != null && getPageType() == FormsPageType.ID_CARD)
			imageToUse = getProcessedImage(); // Use the already processed image for this ID card.
		else
			imageToUse = image; // Use the passed image.

		MyOcrProgressCallback myOcrProgressCallback = null;
		if (progressCallback != null)
			myOcrProgressCallback = new MyOcrProgressCallback();

		OcrObjectsManager manager = (OcrObjectsManager)this.getObjectsManager();
		OcrDocument document = manager.getDocument();
		boolean useMemoryDocument = false;
		// With no shared document, a temporary in-memory document is created here. The finally
		// block disposes it, even when OCR throws.
		if (document == null) {
			OcrEngine ocrEngine = manager.getEngine();
			if (ocrEngine == null)
				throw new InvalidOperationException("You must set the Engine property of the OcrObjectsManager");

			document = ocrEngine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.IN_MEMORY.getValue());
			useMemoryDocument = true;
		}

		RasterRegion region = addBoundsRegion(imageToUse);

		LeadRect[] zonesToUse = null;
		// Sampling zones are built only when words are unfiltered, the mode is not ACCURATE and
		// the page is at least 1500 pixels tall. Each zone is a tenth of the width and height,
		// inset a twentieth from the edges or centred. For 2000x3000, the top-left zone is at
		// (100,150), the centre zone at (900,1350) and the bottom-right zone at (1700,2550), all
		// 200x300.
		if (!filterWords && options != null && options.getTradeoffMode() != FormsTradeoffMode.ACCURATE && imageToUse.getHeight() >= 1500) {
			if (options.getTradeoffMode() == FormsTradeoffMode.BALANCED) {
				zonesToUse = new LeadRect[5];
				zonesToUse[0] = new LeadRect(imageToUse.getWidth() / 20, imageToUse.getHeight() / 20, imageToUse.getWidth() / 10, imageToUse.getHeight() / 10);
				zonesToUse[1] = new LeadRect(imageToUse.getWidth() / 2 - imageToUse.getWidth() / 20, imageToUse.getHeight() / 2 - imageToUse.getHeight() / 20, imageToUse.getWidth() / 10, imageToUse.getHeight() / 10);
				zonesToUse[2] = new LeadRect(imageToUse.getWidth() - (3 * (imageToUse.getWidth() / 20)), imageToUse.getHeight() - (3 * (imageToUse.getHeight() / 20)), imageToUse.getWidth() / 10, imageToUse.getHeight() / 10);
				zonesToUse[3] = new LeadRect(imageToUse.getWidth() - (3 * (imageToUse.getWidth() / 20)), imageToUse.getHeight() / 20, imageToUse.getWidth() / 10, imageToUse.getHeight() / 10);
				zonesToUse[4] = new LeadRect(imageToUse.getWidth() / 20, imageToUse.getHeight() - (3 * (imageToUse.getHeight() / 20)), imageToUse.getWidth() / 10, imageToUse.getHeight() / 10);
			}
			else if (options.getTradeoffMode() == FormsTradeoffMode.FAST) {
				zonesToUse = new LeadRect[3];
				zonesToUse[0] = new LeadRect(imageToUse.getWidth() / 20, imageToUse.getHeight() / 20, imageToUse.getWidth() / 10, imageToUse.getHeight() / 10);
				zonesToUse[1] = new LeadRect(imageToUse.getWidth() / 2 - imageToUse.getWidth() / 20, imageToUse.getHeight() / 2 - imageToUse.getHeight() / 20, imageToUse.getWidth() / 10, imageToUse.getHeight() / 10);
				zonesToUse[2] = new LeadRect(imageToUse.getWidth() - (3 * (imageToUse.getWidth() / 20)), imageToUse.getHeight() - (3 * (imageToUse.getHeight() / 20)), imageToUse.getWidth() / 10, imageToUse.getHeight() / 10);
			}
		}

		if (region != null) {
			region.dispose();
		}

		FROcrObject result = new FROcrObject();
		updateProperties(result);

		result.setDpiX(imageToUse.getXResolution());
		result.setDpiY(imageToUse.getYResolution());
		result.setWidth(imageToUse.getWidth());
		result.setHeight(imageToUse.getHeight());

		if (options != null && options.getPageType() == FormsPageType.OMR) {
			fillOmrData(result, imageToUse, filterWords);
			if (result.getObjectOmrGrid() != null) {
				for (OmrRow row : result.getObjectOmrGrid().getOmrRows()) {
					// The first rectangle replaces any region and later ones are OR-ed in, giving
					// the union of all OMR row and column bounds.
					imageToUse.setRegion(null, new RasterRegion(row.getBounds()), imageToUse.hasRegion() ? RasterRegionCombineMode.OR : RasterRegionCombineMode.SET);
				}

				for (OmrColumn column : result.getObjectOmrGrid().getOmrColumns()) {
					imageToUse.setRegion(null, new RasterRegion(column.getBounds()), imageToUse.hasRegion() ? RasterRegionCombineMode.OR : RasterRegionCombineMode.SET);
				}

				FillCommand fillCommand = new FillCommand(RasterColor.fromKnownColor(-1L));
				// The filled areas are painted before the image is added for OCR. The region is
				// emptied right after so the OCR step sees the whole image.
				fillCommand.run(imageToUse);
				imageToUse.makeRegionEmpty();
			}
		}

		try {
			OcrPage page;
			if (useMemoryDocument)
				page = document.getPages().addPage(imageToUse, null);
			else {
				if (getTag() == null) {
					page = document.getPages().addPage(imageToUse, null);
				} else if (getTag().getDocumentPageToUseIndex() < 0) {
					getTag().setDocumentPageToUseIndex(document.getPages().size());
					page = document.getPages().addPage(imageToUse, null);
				} else {
					page = document.getPages().get(getTag().getDocumentPageToUseIndex());
				}
			}

			if (zonesToUse == null) {
				OcrEngine ocrEngine = page.getDocument().getEngine();
				String[] enabledLanguages = ocrEngine.getLanguageManager().getEnabledLanguages();
				boolean isAsianLanguage = enabledLanguages[0].equals("ja") ||
					enabledLanguages[0].equals("zh-Hans") ||
					enabledLanguages[0].equals("zh-Hant") ||
					enabledLanguages[0].equals("ko");
				if (!isAsianLanguage)
					new LeadRect(0, 0, imageToUse.getWidth(), imageToUse.getHeight());
			}

			page.autoZone(myOcrProgressCallback);
			page.recognize(myOcrProgressCallback);

			List<OcrWord> words = null;
			OcrPageCharacters pageCharacters = page.getRecognizedCharacters();

			if (pageCharacters.size() > 0) {
				for (OcrZoneCharacters zoneCharacters : pageCharacters) {
					List<OcrWord> collection = zoneCharacters.getWords();
					// Every word goes into the unfiltered list before short words are removed, so
					// that list still holds words under three characters.
					result.getUnfilteredWords().addAll(collection);

					if (!filterWords && options != null && options.getTradeoffMode() != FormsTradeoffMode.ACCURATE && imageToUse.getHeight() >= 1500) {
						// Uses the same condition as the zone setup and drops words shorter than
						// three characters. i is stepped back after each removal so the next word
						// is not skipped.
						for (int i = 0; i < collection.size(); i++) {
							if (collection.get(i).getValue().length() < 3) {
								collection.remove(i);
								i--;
							}
						}
					}

					if (words == null)
						words = collection;
					else
						words.addAll(collection);
				}
			}

			if (words != null && words.size() > 0) {
				sortWordsByTop(words);
				sortWordsByPosition(words);
			}

			// Characters are kept only when at least one word survived. Otherwise characters,
			// words, weights and labels are all left null.
			if (words != null && words.size() > 0) {
				result.setCharacters(new LeadOcrCharacterCollection());
				for (OcrZoneCharacters characters : pageCharacters) {
					result.getCharacters().addAll(characters);
				}
			} else {
				result.setCharacters(null);
			}

			if (words != null && words.size() > 0) {
				result.setWords(new LeadOcrWordCollection());
				result.getWords().addAll(words);

				result.setWeights(new ArrayList<Integer>());
				result.setLabels(new ArrayList<Integer>());
				if (filterWords)
					filterWordsList(result);

				// Weights and labels are added after filterWordsList, so there is one entry per
				// remaining word, and every label starts at -1.
				for (int i = 0; i < result.getWords().size(); i++) {
					result.getWeights().add(getWeight());
					result.getLabels().add(-1);
				}
			} else {
				result.setWords(null);
				result.setWeights(null);
				result.setLabels(null);
			}

			// Zone bounds are recorded only when auto-zoning produced more than one zone.
			if (page.getZones().size() > 1) {
				for (OcrZone zone : page.getZones()) {
					result.getZones().add(zone.getBounds());
				}
			}

			// The object is added only when OCR completes. On failure the finally block still
			// restores the image region.
			this.getObjects().add(result);
		} finally {
			if (useMemoryDocument)
				document.dispose();

			FRObjectProcessor.restoreRegion(imageToUse, region);
		}
	}

	/**
	 * Get the page alignment to page of a form
	 *
	 * @param masterPage The page to be used as the master
	 * @param formPage The form whose pages are checked against the master page
	 * @param progressCallback The callback to the object processor
	 * @param callbackData The data class that can be used to set the callback data
	 * @param startPercent Start percentage to define from which percentage this function starts
	 * @param endPercent End percentage to define to which percentage this function ends
	 * @param options The page recognition options
	 * @param skipPage Whether to skip the page or not
	 * @return The page alignment
	 */
	@Override
	public PageAlignment getPageAlignment(FRPage masterPage, FRForm formPage, PageProgressCallback progressCallback, PageProgressCallbackData callbackData, int startPercent, int endPercent, PageRecognitionOptions options, boolean[] skipPage) {
		// Reset here and again for each form page. It is true only on the early return for a
		// first-page mismatch.
		skipPage[0] = false;
		PageAlignment pageAlignment = new PageAlignment();
		List<FRObject> masterObjects = masterPage.getList(FROcrObject.class);
		int i, j;
		// Footers are checked only for multi-page forms. Once markFooters returns false, they are
		// not checked for the remaining pages.
		boolean mustCheckFooters = (formPage.getPages().size() > 1);

		for (i = 0; i < formPage.getPages().size(); i++) {
			FRPage secondary = (FRPage) formPage.getPages().get(i);
			List<FRObject> secondaryObjects = secondary.getList(FROcrObject.class);
			skipPage[0] = false;

			// Thirty lines by default, or one line per 100 pixels once the master is taller than
			// 3029 pixels. A 6000-pixel master gives 60 lines.
			int linesCount = 30;
			if (masterPage.getHeight() / 30 > 100)
				linesCount = masterPage.getHeight() / 100;

			OcrPageAlignment ocrPageAlignment = new OcrPageAlignment(linesCount);
			PageAlignment newAlignment = new PageAlignment(linesCount);
			newAlignment.setMasterDpiX(masterPage.getDpiX());
			newAlignment.setMasterDpiY(masterPage.getDpiY());
			newAlignment.setMasterWidth(masterPage.getWidth());
			newAlignment.setMasterHeight(masterPage.getHeight());
			newAlignment.setFormWidth(secondary.getWidth());
			newAlignment.setFormHeight(secondary.getHeight());
			newAlignment.setWeight(1000);//TODO constant

			if (i == 0) {
				boolean mismatch = false;

				if (masterObjects != null && secondaryObjects != null) {
					for (FRObject object : masterObjects) {
						if (object instanceof FROcrObject) {
							// The result of the last OCR object decides
							mismatch = !matchWordsAboveThreshold((FROcrObject)object, formPage, ocrPageAlignment, getMinimumConfidenceLevel());
						}
					}
				}

				// A mismatch on the first form page clears the master tags and returns null with
				// skipPage set, so no alignment is produced.
				if (mismatch) {
					skipPage[0] = true;
					for (FRObject object : masterObjects) {
						object.setTag(null);
					}

					return null;
				}
			}

			if (masterObjects != null && secondaryObjects != null) {
				for (FRObject object : masterObjects) {
					if (object instanceof FROcrObject) {
						FROcrObject frOcrObject1 = (FROcrObject)object;
						// Lines are grouped once per object and cached in the tag as MyOcrPage.
						// Master tags are cleared before returning; secondary tags keep their
						// status between pages.
						if (!(frOcrObject1.getTag() instanceof MyOcrPage))
							frOcrObject1.setTag(new MyOcrPage(groupWordsIntoLines(frOcrObject1.getWords())));
					}
				}

				for (FRObject object : secondaryObjects) {
					if (object instanceof FROcrObject) {
						FROcrObject frOcrObject2 = (FROcrObject)object;
						if (!(frOcrObject2.getTag() instanceof MyOcrPage))
							frOcrObject2.setTag(new MyOcrPage(groupWordsIntoLines(frOcrObject2.getWords())));
					}
				}

				for (FRObject masterObject : masterObjects) {
					if (masterObject instanceof FROcrObject) {
						FROcrObject masterOcrObject = (FROcrObject)masterObject;
						for (FRObject secondaryObject : secondaryObjects) {
							if (secondaryObject instanceof FROcrObject) {
								FROcrObject secondaryOcrObject = (FROcrObject)secondaryObject;
								// A secondary page already marked CHECHED sets index -3 and stops
								// the inner loop, so the page is skipped further down.
								if (((MyOcrPage) secondaryOcrObject.getTag()).getStatus() == PageStatus.CHECHED) {
									ocrPageAlignment.setPageIndex(-3);
									break;
								}

								((MyOcrPage) secondaryOcrObject.getTag()).setStatus(PageStatus.CHECKING);
								ocrPageAlignment.setPageIndex(i);

								if (mustCheckFooters)
									mustCheckFooters = markFooters(masterOcrObject, secondaryOcrObject);

								alignLines(masterOcrObject, secondaryOcrObject, ocrPageAlignment);
							}
						}
					}
				}
			}

			// Index -1 means no match. When earlier pages have already been aligned, a placeholder
			// child with no expected area keeps the child indices in sequence.
			if (ocrPageAlignment.getPageIndex() == -1) {
				if (pageAlignment.getChildren().size() > 0) {
					PageAlignment extraPage = new PageAlignment();
					extraPage.setExpectedArea(null);
					extraPage.setPageIndex(pageAlignment.getChildren().size());
					pageAlignment.getChildren().add(extraPage);
				}

				continue;
			}

			// Index -2 marks form pages 0 to i-2 as CHECHED and ends the page loop.
			if (ocrPageAlignment.getPageIndex() == -2) {
				for (int k = 0; k < i - 1; k++) {
					secondary = (FRPage) formPage.getPages().get(k);
					secondaryObjects = secondary.getList(FROcrObject.class);

					for (FRObject object : secondaryObjects) {
						if (object instanceof FROcrObject) {
							FROcrObject frOcrObject = (FROcrObject)object;
							if (frOcrObject.getTag() instanceof MyOcrPage) {
								((MyOcrPage)frOcrObject.getTag()).setStatus(PageStatus.CHECHED);
							}
						}
					}
				}

				break;
			}

			if (ocrPageAlignment.getPageIndex() == -3)
				continue;

			if (progressCallback != null) {
				// Progress advances in sixths of the range. For 0 to 60 the reported values are
				// 10, 20, 30, 40, 50 and 60.
				callbackData.setPercentage((startPercent * 5 + endPercent) / 6);
				progressCallback.onProgress(callbackData);
			}

			resetLabels(secondaryObjects);

			// The mean scale is rounded to three decimals. It defaults to 1.0 when no samples were
			// collected, just as the shifts default to 0.
			if (ocrPageAlignment.getCountSumScaleX() != 0)
				newAlignment.setScaleX(roundTo(ocrPageAlignment.getSumScaleX() / ocrPageAlignment.getCountSumScaleX(), 3));
			else
				newAlignment.setScaleX(1.0);

			if (ocrPageAlignment.getCountSumScaleY() != 0)
				newAlignment.setScaleY(roundTo(ocrPageAlignment.getSumScaleY() / ocrPageAlignment.getCountSumScaleY(), 3));
			else
				newAlignment.setScaleY(1.0);

			if (progressCallback != null) {
				callbackData.setPercentage((startPercent * 4 + endPercent * 2) / 6);
				progressCallback.onProgress(callbackData);
			}

			if (progressCallback != null) {
				callbackData.setPercentage((startPercent + endPercent) / 2);
				progressCallback.onProgress(callbackData);
			}

			resetLabels(secondaryObjects);

			if (ocrPageAlignment.getCountSumShiftX() != 0) {
				newAlignment.setShiftX(ocrPageAlignment.getSumShiftX() / ocrPageAlignment.getCountSumShiftX());
			}else {
				newAlignment.setShiftX(0);
			}

			if (ocrPageAlignment.getCountSumShiftY() != 0) {
				newAlignment.setShiftY(ocrPageAlignment.getSumShiftY() / ocrPageAlignment.getCountSumShiftY());
			}else {
				newAlignment.setShiftY(0);
			}

			if (progressCallback != null) {
				callbackData.setPercentage((startPercent * 2 + endPercent * 4) / 6);
				progressCallback.onProgress(callbackData);
			}

			// Find correct threshold at least 1/3 of lines exceeds threshold
			j = 6;
			do {
				int goodCountX = 0;
				int goodCountY = 0;

				j--;

				for (int k = 0; k < ocrPageAlignment.getShiftXs().length; k++) {
					if (ocrPageAlignment.getCountSumShiftXs()[k] >= j) goodCountX++;
					if (ocrPageAlignment.getCountSumShiftYs()[k] >= j) goodCountY++;
				}

				int minGoodCount = Math.min(goodCountX, goodCountY);
				if (minGoodCount >= ocrPageAlignment.getShiftXs().length / 3 || j <= 1)
					break;
			} while (true);

			// Only lines that meet the chosen j get an averaged shift. The same j is passed on to
			// interpolateMissingShifts.
			for (int k = 0; k < ocrPageAlignment.getShiftXs().length; k++) {
				if (ocrPageAlignment.getCountSumShiftXs()[k] >= j) {
					newAlignment.getShiftXs()[k] = ocrPageAlignment.getSumShiftXs()[k] / ocrPageAlignment.getCountSumShiftXs()[k];
				}

				if (ocrPageAlignment.getCountSumShiftYs()[k] >= j) {
					newAlignment.getShiftYs()[k] = ocrPageAlignment.getSumShiftYs()[k] / ocrPageAlignment.getCountSumShiftYs()[k];
				}
			}

			if (progressCallback != null) {
				callbackData.setPercentage((startPercent + endPercent * 5) / 6);
				progressCallback.onProgress(callbackData);
			}

			copyShifts(newAlignment, ocrPageAlignment);
			interpolateMissingShifts(newAlignment, ocrPageAlignment, j);

			if (progressCallback != null) {
				callbackData.setPercentage(endPercent);
				progressCallback.onProgress(callbackData);
			}

			newAlignment.setExpectedArea(ocrPageAlignment.getExpectedArea());
			newAlignment.setPageIndex(ocrPageAlignment.getPageIndex());

			newAlignment.getLinesAlignments().copyFrom(ocrPageAlignment.getLinesAlignments());
			newAlignment.getRegionsShift().addAll(ocrPageAlignment.getRegionsShift());

			refineScaleFromLines(newAlignment);
			pageAlignment.getChildren().add(newAlignment);
		}

		for (FRObject object : masterObjects) {
			object.setTag(null);
		}

		return pageAlignment;
	}

	/**
	 * Get the page alignment and page confidence
	 *
	 * @param masterPage The master page to use
	 * @param formPage The form page to use
	 * @param progressCallback The callback to the object processor
	 * @param callbackData The data class that can be used to set the callback data
	 * @param start Start percentage to define from which percentage this function starts
	 * @param end End percentage to define to which percentage this function ends
	 * @param options The page recognition options
	 * @param skipPage Whether to skip the page or not
	 * @param pageConfidence The page confidence
	 * @return The page alignment
	 */
	@Override
	public PageAlignment getPageAlignmentAndConfidence(FRPage masterPage, FRPage formPage, PageProgressCallback progressCallback, PageProgressCallbackData callbackData, int start, int end, PageRecognitionOptions options, boolean[] skipPage, PageConfidence[] pageConfidence) {

		List<FRObject> masterObjects = masterPage.getList(FROcrObject.class);
		List<FRObject> secondaryObjects = formPage.getList(FROcrObject.class);
		skipPage[0] = false;

		// skipPage is always false here, and a new PageConfidence is always returned through the
		// array.
		pageConfidence[0] = new PageConfidence();
		OcrPageAlignment ocrPageAlignment = new OcrPageAlignment();

		PageAlignment newAlignment = new PageAlignment();
		newAlignment.setMasterDpiX(masterPage.getDpiX());
		newAlignment.setMasterDpiY(masterPage.getDpiY());
		newAlignment.setMasterWidth(masterPage.getWidth());
		newAlignment.setMasterHeight(masterPage.getHeight());
		newAlignment.setFormWidth(formPage.getWidth());
		newAlignment.setFormHeight(formPage.getHeight());
		newAlignment.setWeight(1000);//TODO constant

		if (masterObjects != null) {
			for (FRObject object : masterObjects) {
				if (object instanceof FROcrObject) {
					FROcrObject frOcrObject1 = (FROcrObject)object;
					for (FRObject object2 : secondaryObjects) {
						if (object2 instanceof FROcrObject) {
							FROcrObject frOcrObject2 = (FROcrObject)object2;
							estimateAlignmentConfidence(frOcrObject1, frOcrObject2, ocrPageAlignment, pageConfidence[0]);

							// Scale and shift are copied only when the main confidence is
							// positive. With several object pairs, the last pair that is positive
							// wins.
							if (pageConfidence[0].getMainConfidance() > 0) {
								newAlignment.setScaleX(ocrPageAlignment.getScaleX());
								newAlignment.setScaleY(ocrPageAlignment.getScaleY());
								newAlignment.setShiftX(ocrPageAlignment.getShiftX());
								newAlignment.setShiftY(ocrPageAlignment.getShiftY());
							}
						}
					}
				}
			}
		}

		if (progressCallback != null) {
			callbackData.setPercentage((start * 5 + end) / 6);
			progressCallback.onProgress(callbackData);
		}

		resetLabels(secondaryObjects);

		if (progressCallback != null) {
			callbackData.setPercentage((start * 4 + end * 2) / 6);
			progressCallback.onProgress(callbackData);
		}

		if (progressCallback != null) {
			callbackData.setPercentage((start + end) / 2);
			progressCallback.onProgress(callbackData);
		}

		resetLabels(secondaryObjects);

		if (progressCallback != null) {
			callbackData.setPercentage((start * 2 + end * 4) / 6);
			progressCallback.onProgress(callbackData);
		}

		if (progressCallback != null) {
			callbackData.setPercentage((start + end * 5) / 6);
			progressCallback.onProgress(callbackData);
		}

		if (progressCallback != null) {
			callbackData.setPercentage(end);
			progressCallback.onProgress(callbackData);
		}

		return newAlignment;
	}
}
