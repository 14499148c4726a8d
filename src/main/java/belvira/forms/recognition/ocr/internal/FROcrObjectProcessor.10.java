package belvira.forms.recognition.ocr.internal;
import java.util.ArrayList;
import java.util.List;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.internal.FRForm;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.forms.recognition.internal.FRPage;
import belvira.ocr.OcrProgressData;
import belvira.ocr.OcrProgressListener;
import belvira.ocr.OcrProgressOperation;

public class FROcrObjectProcessor extends FRObjectProcessor {

	/**
	 * Spliced into a regex character class in accumulateShifts, so any character added here must
	 * be valid inside square brackets.
	 */
	private static char[] TRIM_CHARS = new char[] { '-', '.', '/', '\\', '|', '\'', ',', '\"', '*', '$', '_', '&', '!',
			'@', '=', '(', ')', '^', '&', '%', '\u2751', '`', '?' };

	/**
	 * Checks if a test image has an OCR object that matches the OCR objects from the
	 * user defined page. The check is done by finding matches between OCR words
	 * of that are the same number of characters and the same (at least 2/3 or 1/2
	 * depending on whether the object has only one zone or more) characters in
	 * same positions
	 * 
	 * @param object
	 *            The object to match OCR words for
	 * @param form
	 *            The form
	 * @param alignment
	 *            The page alignment
	 * @param threshold
	 *            The percentage of matched words that must be exceeded
	 * @return True if the percentage of matched words is above a threshold
	 */
	private static boolean matchWordsAboveThreshold(FROcrObject object, FRForm form, OcrPageAlignment alignment, double threshold) {
		// Gathers OCR objects from every page of the form; each word is matched against all of
		// them, not just the same page.
		List<FROcrObject> allOcrObjects = new ArrayList<FROcrObject>();

		for (FRPage testPage : form.getPages()) {
			for (FRObject object1 : testPage.getList(FROcrObject.class)) {
				if (object1 instanceof FROcrObject) {
					allOcrObjects.add((FROcrObject) object1);
				}
			}
		}
		 
		// Only words longer than 2 characters count, both here and in the matching loop, so the
		// ratio compares like with like.
		int threshWordCount = 0;
		for (int i = 0; object.getWords() != null && i < object.getWords().size(); i++) {
			if (object.getWords().get(i).getValue().length() > 2) {
				threshWordCount++;
			}
		}

		int matchedWordCount = 0;
		for (int i = 0; object.getWords() != null && i < object.getWords().size(); i++) {
			if (object.getWords().get(i).getValue().length() > 2) {
				boolean bMatch = false;
				for (FROcrObject testObject : allOcrObjects) {
					if (bMatch) {
						break;
					}

					if (testObject.getWords() == null) {
						continue;
					}
					for (int j = 0; j < testObject.getWords().size(); j++) {
						// A label of -1 marks a test word not yet used; 0 marks one already
						// claimed by an earlier word in this call.
						if (testObject.getLabels().get(j) != -1) {
							continue;
						}

						if (object.getWords().get(i).getValue().length() != testObject.getWords().get(j).getValue()
								.length()) {
							continue;
						}

						int wordSize = object.getWords().get(i).getValue().length();

						int sameCharCount = 0;
						for (int k = 0; k < wordSize; k++) {
							if (object.getWords().get(i).getValue().charAt(k) == testObject.getWords().get(j).getValue()
									.charAt(k)) {
								sameCharCount++;
							}
						}

						// The number is truncated. A 6-letter word needs 3 same-position
						// characters against a multi-zone object and 4 against a single-zone one;
						// a 5-letter word needs 2 or 3.
						int minSameChars;
						if (testObject.getZones().size() > 1) {
							minSameChars = wordSize * 1 / 2;
						} else {
							minSameChars = wordSize * 2 / 3;
						}

						if (sameCharCount >= minSameChars) {
							matchedWordCount++;

							// set to matched so that we don't re-use this test
							// word
							testObject.getLabels().set(j, 0);
							bMatch = true;
							break;
						}
					}
				}

				// Stops once the threshold is passed. threshWordCount is at least 1 here, because
				// this word is longer than 2.
				if ((float) matchedWordCount / threshWordCount * 100.0 > threshold) {
					break;
				}
			}
		}

		// reset the test labels
		for (FROcrObject testObject : allOcrObjects) {
			if (testObject.getWords() == null) {
				continue;
			}

			for (int j = 0; j < testObject.getWords().size(); j++) {
				testObject.getLabels().set(j, -1);
			}
		}

		// An object with no word longer than 2 characters always matches.
		return (threshWordCount == 0 || (float) matchedWordCount / threshWordCount * 100.0 > threshold);
	}

	private void computeAlignment(List<BoundsCompare> boundsList, PageAlignment[] alignments) {
		// Scales are estimated first, then shifts are aligned into the same holder. Only the first
		// element's scales and shifts are copied out.
		OcrPageAlignment[] internal = new OcrPageAlignment[] { new OcrPageAlignment() };
		estimateScales(boundsList, internal);

		alignBoundsShifts(boundsList, internal, -1, -1);

		alignments[0].setScaleX(internal[0].getScaleX());
		alignments[0].setScaleY(internal[0].getScaleY());
		alignments[0].setShiftX(internal[0].getShiftX());
		alignments[0].setShiftY(internal[0].getShiftY());
	}

	/**
	 * Accumulates the shift between two OCR objects, based on the shift between
	 * matching words
	 * 
	 * @param object1
	 *            The first OCR object to match words from
	 * @param object2
	 *            The second OCR object to match words to
	 * @param alignment
	 *            The alignment that collects the shifts
	 * @param scaleX
	 *            The horizontal scale applied to the first object's words
	 * @param scaleY
	 *            The vertical scale applied to the first object's words
	 */
	private static void accumulateShifts(FROcrObject object1, FROcrObject object2, OcrPageAlignment alignment, double scaleX, double scaleY) {
		for (int i = 0; object1.getWords() != null && i < object1.getWords().size(); i++) {
			if (object1.getWords().get(i).getValue().length() <= 2) {
				continue;
			}

			// Check for only characters
			String test1 = object1.getWords().get(i).getValue();
			// A word must keep more than a third of its length once these marks are removed. For
			// "--a.", 1 <= 4/3 = 1, so it is skipped.
			test1 = test1.replaceAll("[" + String.valueOf(TRIM_CHARS) + "]", "");

			if (test1.length() <= object1.getWords().get(i).getValue().length() / 3) {
				continue;
			}

			int minSameChars = object1.getWords().get(i).getValue().length() / 2;
			int maxSameChars = 0;

			int minIndex = -1;

			// "differences" counts same-position characters. A candidate must beat both half the
			// length and the best so far, e.g. at least 4 of 6.
			for (int j = 0; object2.getWords() != null && j < object2.getWords().size(); j++) {
				if (object2.getLabels().get(j) != -1) {
					continue;
				}

				if (object1.getWords().get(i).getValue().length() != object2.getWords().get(j).getValue().length()) {
					continue;
				}

				int differences = 0;
				for (int k = 0; k < object1.getWords().get(i).getValue().length(); k++) {
					if (object1.getWords().get(i).getValue().charAt(k) == object2.getWords().get(j).getValue()
							.charAt(k)) {
						differences++;
					}
				}

				if (differences <= maxSameChars || differences <= minSameChars) {
					continue;
				}

				// A word whose letters all match is taken at once
				if (differences == object1.getWords().get(i).getValue().length()) {
					minIndex = j;
					break;
				}

				maxSameChars = differences;
				minIndex = j;
			}

			int j = minIndex;
			if (j > -1) {
				// Claims the chosen word so that later words in object1 cannot pair with it again.
				object2.getLabels().set(j, 0);
				int iShiftX = object2.getWords().get(j).getBounds().getX()
						- (int) (object1.getWords().get(i).getBounds().getX() * scaleX);
				int iShiftY = object2.getWords().get(j).getBounds().getY()
						- (int) (object1.getWords().get(i).getBounds().getY() * scaleY);

				// Voting scheme: a shift within 50 of the current estimate adds a vote and a
				// sample. Otherwise it removes a vote, and it replaces the estimate once the votes
				// drop to 1 or fewer.
				int factor = 50;
				if (Math.abs(iShiftX - alignment.getShiftX()) <= factor) {
					alignment.setCountShiftX(alignment.getCountShiftX() + 1);
					alignment.setSumShiftX(alignment.getSumShiftX() + iShiftX);
					alignment.setCountSumShiftX(alignment.getCountSumShiftX() + 1);
				} else {
					if (alignment.getCountShiftX() <= 1) {
						alignment.setShiftX(iShiftX);
						alignment.setCountShiftX(1);
						alignment.setSumShiftX(iShiftX);
						alignment.setCountSumShiftX(1);
					} else {
						alignment.setCountShiftX(alignment.getCountShiftX() - 1);
					}
				}

				if (Math.abs(iShiftY - alignment.getShiftY()) <= factor) {
					alignment.setCountShiftY(alignment.getCountShiftY() + 1);
					alignment.setSumShiftY(alignment.getSumShiftY() + iShiftY);
					alignment.setCountSumShiftY(alignment.getCountSumShiftY() + 1);
				} else {
					if (alignment.getCountShiftY() <= 1) {
						alignment.setShiftY(iShiftY);
						alignment.setCountShiftY(1);
						alignment.setSumShiftY(iShiftY);
						alignment.setCountSumShiftY(1);
					} else {
						alignment.setCountShiftY(alignment.getCountShiftY() - 1);
					}
				}

				// Picks the region from the word's position, e.g. 4 regions, x = 300, width 800
				// gives 1. The index stays in range only while x is below getWidth().
				int shiftXindex = (int) (alignment.getShiftXs().length * object1.getWords().get(i).getBounds().getX()
						/ object1.getWidth());

				int shiftYindex = (int) (alignment.getShiftYs().length * object1.getWords().get(i).getBounds().getY()
						/ object1.getHeight());

				// Regional shifts use half the tolerance, 25 instead of 50.
				if (Math.abs(iShiftX - alignment.getShiftXs()[shiftXindex]) <= factor / 2) {
					alignment.getCountShiftXs()[shiftXindex]++;
					alignment.getSumShiftXs()[shiftXindex] += iShiftX;
					alignment.getCountSumShiftXs()[shiftXindex]++;
				} else {
					if (alignment.getCountShiftXs()[shiftXindex] <= 1) {
						alignment.getShiftXs()[shiftXindex] = iShiftX;
						alignment.getCountShiftXs()[shiftXindex] = 1;
						alignment.getSumShiftXs()[shiftXindex] = iShiftX;
						alignment.getCountSumShiftXs()[shiftXindex] = 1;
					} else {
						alignment.getCountShiftXs()[shiftXindex]--;
					}
				}

				if (Math.abs(iShiftY - alignment.getShiftYs()[shiftYindex]) <= factor / 2) {
					alignment.getCountShiftYs()[shiftYindex]++;
					alignment.getSumShiftYs()[shiftYindex] += iShiftY;
					alignment.getCountSumShiftYs()[shiftYindex]++;
				} else {
					if (alignment.getCountShiftYs()[shiftYindex] <= 1) {
						alignment.getShiftYs()[shiftYindex] = iShiftY;
						alignment.getCountShiftYs()[shiftYindex] = 1;
						alignment.getSumShiftYs()[shiftYindex] = iShiftY;
						alignment.getCountSumShiftYs()[shiftYindex] = 1;
					} else {
						alignment.getCountShiftYs()[shiftYindex]--;
					}
				}
			}
		}
	}

	/**
	 * Check if the first string is the same as the second string, allowing 1/3
	 * inaccuracy
	 * 
	 * @param s1
	 *            The first string
	 * @param s2
	 *            The second string
	 * @return True if the strings are similar
	 */
	private boolean isSimilarText(String s1, String s2) {
		if (s1.length() != s2.length()) {
			return false;
		}

		int differences = 0;
		for (int i = 0; i < s1.length(); i++) {
			if (s1.charAt(i) == s2.charAt(i)) {
				differences++;
			}
		}

		// Truncated 2/3 of the length, so 2 of 4 characters is enough and empty strings count as
		// similar.
		if (differences >= s1.length() * 2 / 3) {
			return true;
		}

		return false;
	}

	@Override
	public String getObjectName()
	{
		return "Ocr";
	}

	@Override
	public boolean getRequires1BitBlackAndWhiteImage()
	{
		return false;
	}

	public static class RectPair {
		private LeadRect filledRect = new LeadRect();
		private LeadRect masterRect = new LeadRect();

		public RectPair(LeadRect filledRect, LeadRect masterRect) {
			setFilledRect(filledRect);
			setMasterRect(masterRect);
		}

		/**
		 * Uses the regional shift for the master's top-left corner. Same range rule as the index
		 * in accumulateShifts.
		 */
		public static LeadRect alignRectangle(LeadRect master, OcrPageAlignment alignment, FROcrObject ocrObject1) {
			int shiftXindex = (int) (alignment.getShiftXs().length * master.getX() / ocrObject1.getWidth());
			int shiftYindex = (int) (alignment.getShiftYs().length * master.getY() / ocrObject1.getHeight());

			return new LeadRect((int) (master.getLeft() * alignment.getScaleX() + alignment.getShiftXs()[shiftXindex]),
					(int) (master.getTop() * alignment.getScaleY() + alignment.getShiftYs()[shiftYindex]),
					(int) ((int) master.getWidth() * alignment.getScaleY()),
					(int) ((int) master.getHeight() * alignment.getScaleY()));
		}

		/**
		 * The result is truncated to a whole number.
		 */
		private static int distance(LeadPoint r1, LeadPoint r2) {
			return (int) Math.sqrt(
					(r1.getX() - r2.getX()) * (r1.getX() - r2.getX()) + (r1.getY() - r2.getY()) * (r1.getY() - r2.getY()));
		}

		public static LeadPoint rectCenter(LeadRect rect) {
			return new LeadPoint(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);
		}

		public int getDistance(OcrPageAlignment alignment, FROcrObject ocrObject1) {
			LeadPoint filledRectCenter = rectCenter(getFilledRect());
			LeadRect alignedRect = alignRectangle(getMasterRect(), alignment, ocrObject1);
			LeadPoint masterRectCenter = rectCenter(alignedRect);

			return RectPair.distance(filledRectCenter, masterRectCenter);
		}

		public LeadRect getFilledRect() {
			// Getters and setters clone, so a RectPair never shares a rectangle with its caller.
			return filledRect.clone();
		}

		public LeadRect getMasterRect() {
			return masterRect.clone();
		}

		public void setFilledRect(LeadRect filledRect2) {
			filledRect = filledRect2.clone();
		}

		public void setMasterRect(LeadRect master2) {
			masterRect = master2.clone();
		}
	}

	private PageProgressCallback progressCallback;
	private PageProgressCallbackData progressData;
	private int progressEnd;
	private int progressStart;

	public class MyOcrProgressCallback implements OcrProgressListener {
		private MyOcrProgressCallback() {}

		@Override
		public void onProgress(OcrProgressData progressData) {
			// Only the second recognition pass is reported. Its 0-100 is mapped into
			// progressStart..progressEnd, e.g. 50% with 20..60 gives 40.
			if (progressCallback != null && progressData.getOperation() == OcrProgressOperation.RECOGNIZE_SECOND_PASS) {
				FROcrObjectProcessor.this.progressData.setPercentage(
						progressData.getPercentage() * (progressEnd - progressStart) / 100 + progressStart);
				progressCallback.onProgress(FROcrObjectProcessor.this.progressData);
			}
		}
	}

}
