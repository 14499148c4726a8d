package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.forms.recognition.internal.PageConfidence;
import belvira.internal.LeadPointCollection;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrWord;
import belvira.ocr.internal.LeadOcrCharacterCollection;
import belvira.ocr.internal.LeadOcrWordCollection;
import belvira.svg.SvgDocument;

public class FROcrObjectProcessor extends FRObjectProcessor {

	private static final int gridSize = 16;

	/**
	* Clears the vertical shifts that are much larger than the average shift and the form height tolerance
	* while being supported by only a few samples.
	*/
	private void clearOutlierShiftYs(OcrPageAlignment[] alignments, PageAlignment alignment) {

		int formHeight = alignment.getFormHeight();
		int sumShifts = 0;
		int countShifts = 0;

		for (int i = 0; i < alignments[0].getCountShiftYs().length; i++) {
			countShifts += alignments[0].getCountShiftYs()[i];
			sumShifts += Math.abs(alignments[0].getSumShiftYs()[i]);
		}

		// Integer division, so countShifts must be non-zero; for example 300 over 100 samples
		// gives 3.
		int averageShift = sumShifts / countShifts;

		for (int i = alignments[0].getShiftYs().length - 1; i >= 0; i--) {
			// A bin is cleared only when all three hold: its shift exceeds three times the
			// average, it exceeds 5% of the form height, and it has under 10% of all samples. With
			// average 3, height 2000 and 100 samples, that means |shift| > 9, |shift| > 100 and
			// count < 10.
			if (Math.abs(alignments[0].getShiftYs()[i]) > averageShift * 3
					&& Math.abs(alignments[0].getShiftYs()[i]) > formHeight * 0.05
					&& alignments[0].getCountShiftYs()[i] < countShifts * 0.1) {
				// All four arrays are reset together so the bin looks as if it never received a
				// sample.
				alignments[0].getShiftYs()[i] = 0;
				alignments[0].getCountShiftYs()[i] = 0;
				alignments[0].getCountSumShiftYs()[i] = 0;
				alignments[0].getSumShiftYs()[i] = 0;
			}
		}
	}

	/**
	* Compares the aligned master words with the filled words and returns the matched weight. 
	* The aligned master rectangles are inflated by the specified percentage of the master size. 
	* Each character of a master word is compared to the characters of the intersecting filled words. If the characters are identical, the weight is increased.
	*/
	private static double scoreMatchedWords(int pixelsOffset, FROcrObject master, FROcrObject filled, PageAlignment align, int[] matchedWeight) {

		List<OcrWord> filledWords = filled.getWords();

		double words = 0.0;

		if (filledWords == null || master.getWords() == null)
			return words;
		
		int mastetMatched = 0;

		for (int i = 0; master.getWords() != null && i < master.getWords().size(); i++) {

			// A non-zero label marks a master word not yet scored; resetting it to 0 means each
			// master word is scored at most once across calls.
			if (master.getLabels().get(i) != 0) {

				master.getLabels().set(i, 0);

				OcrWord word = master.getWords().get(i);
				LeadRect masterRect = align.alignRectangle(word.getBounds());

				// The tolerance is a percentage of the master page size; a 2000-pixel width with
				// pixelsOffset 2 inflates by 40 pixels.
				int dx = (int) (align.getMasterWidth() * pixelsOffset / 100.0);
				int dy = (int) (align.getMasterHeight() * pixelsOffset/ 100.0);

				int matchedCharacters = 0;

				for (int index = word.getFirstCharacterIndex(); index <= word.getLastCharacterIndex(); index++) {

					OcrCharacter masterCharacter = master.getCharacters().get(index);

					LeadRect masterRect2 = align.alignRectangle(masterCharacter.getBounds());

					int dx2 = (int) (align.getMasterWidth() * pixelsOffset / 100.0);
					int dy2 = (int) (align.getMasterHeight() * pixelsOffset / 100.0);

					boolean found = true;

					for (int i2 = 0; found && filled.getWords() != null && i2 < filled.getWords().size(); i2++) {						
						// Only filled words still labelled -1 are compared.
						if (filled.getLabels().get(i2) == -1) {

							OcrWord filledWord = filled.getWords().get(i2); 
							
							LeadRect intersection = masterRect.clone();
							intersection.inflate(dx, dy);

							intersection.intersect(filledWord.getBounds());

							if (!intersection.isEmpty()) {

								for (int index2 = filledWord.getFirstCharacterIndex(); found && index2 <= filledWord.getLastCharacterIndex(); index2++) {

									if (masterCharacter.getCode() == filled.getCharacters().get(index2).getCode()) {

										OcrCharacter filledCharacter = filled.getCharacters().get(index2);

										LeadRect filledRect = masterRect2.clone();
										filledRect.inflate(dx2, dy2);

										filledRect.intersect(filledCharacter.getBounds());
										if (!filledRect.isEmpty()) {
											// The filled rectangle intersects with the character rectangle, increase the matched characters.
											found = false;
											matchedCharacters++;
										}
									}
								}
							}							
						} // filled label == -1
					} // filled.Words

				} // master word characters
				  // compute the weight.
				int weights = Math.min(5, word.getValue().length()) + (int)(master.getWeights().get(i));
				// Compute the characters ratio.
				// This number represents the scale by 7 bits.
				words += (double)(matchedCharacters * weights * 128 / word.getValue().length() );
				master.getLabels().set(i, 0);
				mastetMatched += weights;

			} // if labels[i] is not 0

		} // master words

			// Accumulating the weights lets words / (128 * matchedWeight) express the matched
			// fraction.
			matchedWeight[0] += mastetMatched;

		return words;
	}	

	/**
	* Evaluate how good is the alignment between master and filled ocr data 
	* @param master Master object 
	* @param filled Filled object
	* @param alignment Calculated alignment      
	* @param confidence Calculated confidence        
	*/
	private static void estimateAlignmentConfidence(FROcrObject master, FROcrObject filled, OcrPageAlignment alignment, PageConfidence confidence ){

		if (filled.getWords() == null || master.getWords() == null)
			return;

		List<OcrWord> fullFilledWords = IDCardHelper.recreateWordsForIDs(filled);
		List<OcrWord> filledWords = IDCardHelper.fullFilter(fullFilledWords);
		List<Integer> usedIndexesInFilledWords = new ArrayList<>();
		List<OcrWord> masterWords = master.getWords();


		List<MapIndexDistance> maps0 = MapIndexDistance.createWordsMaps(masterWords);

		// The list of master words. In this list, each master words has references to the matched filled words.
		List<MasterAndFilled> masterAndFilled = new ArrayList<MasterAndFilled>();

		// used to collect the centers of the matched filled words.
		List<LeadPoint> alignedFilledCenters = new LeadPointCollection();
		// used to collect the centers of the master words.
		List<LeadPoint> masterNotAlignedCenters = new LeadPointCollection();

		if (filledWords == null || masterWords == null)
			return;

		for (int i = 0; i < masterWords.size(); i++) {

			String str0 = IDCardHelper.filterNonLetterOrDigit(masterWords.get(i).getValue() );

			// A filled word must agree on more than half of the master's letters and digits.
			int minLenToFind = str0.length() / 2;
			int lenFound = 0;
			int mostSim = -1;
			for (int i3 = 0; i3 < filledWords.size(); i3++) {

				// Matching is greedy in master order and each filled word is taken by at most one
				// master word.
				if (!usedIndexesInFilledWords.contains(i3)) {

					String str1 = IDCardHelper.filterNonLetterOrDigit(filledWords.get(i3).getValue() );

					boolean notSameLengthAddSecondsWay = false;
					// Words of six or more characters may differ in length by one; shorter words
					// must have equal length.
					if (str0.length() >= 6 && str1.length() >= 6 && (Math.abs(str0.length() - str1.length()) <= 1)) {
						notSameLengthAddSecondsWay = true;
					}

					if (str0.length() == str1.length() || notSameLengthAddSecondsWay) {
						// Characters in agreement; "INVOICE" against "INV0ICE" gives 7 - 1 = 6,
						// which beats the threshold of 3.
						int correct = str0.length() - IDCardHelper.levenshteinDistance(str0, str1);
						if (correct > lenFound && 
								correct > minLenToFind) {

							lenFound = correct;
							mostSim = i3;
							// Every string found with a greater number of similar characters will overwrite the previous one
							// So we need to check only the computed string does not have another string with similar characters.
							if (lenFound == str0.length())
								break;

						} // if (correct > lenFound)
					} // same length
				} // if the filled word is not used yet
			}

			if (mostSim > -1) {

				// Check if there is another word can match the current filled word better than the current master word.
				boolean canMatchBetterWithAnother = false;
				// If a later master word of equal length would agree on more characters with this
				// filled word, the current master word stays unmatched so the later one can take
				// it.
				for (int i4 = i + 1; i4 < masterWords.size(); i4++) {
					String str2 = IDCardHelper.filterNonLetterOrDigit(masterWords.get(i4).getValue());
					String str3 = IDCardHelper.filterNonLetterOrDigit(filledWords.get(mostSim).getValue());
					if (str2.length() == str3.length()) {
						int correct0 = str2.length() - IDCardHelper.levenshteinDistance(str2, str3);
						if (correct0 > lenFound) {
							canMatchBetterWithAnother = true;
							break;
						}
					}
				}
				if (canMatchBetterWithAnother)
					mostSim = -1;
			}

			MasterAndFilled masterKey = new MasterAndFilled(i);
			if (mostSim > -1) {
				usedIndexesInFilledWords.add(mostSim);
				masterKey.getFillIndices().add(mostSim);
			}
			masterAndFilled.add(masterKey);
		}

		List<OcrWord> usedFilledWords = new LeadOcrWordCollection();
		// build usedFilledWord.
		for (int i = 0; i < masterAndFilled.size(); i++)
		{
			if (masterAndFilled.get(i).getFillIndices().size() > 0) {
				usedFilledWords.add(filledWords.get(masterAndFilled.get(i).getFillIndices().get(0)));
			}
			else {
				// An empty word keeps the index aligned, so usedFilledWords[i] always pairs with
				// masterWords[i] and maps lines up with maps0.
				OcrWord emptyWord = new OcrWord();
				emptyWord.setBounds(LeadRect.getEmpty());
				usedFilledWords.add(emptyWord);
			}
		}

		List<MapIndexDistance> maps = MapIndexDistance.createWordsMaps(usedFilledWords);

		List<List<MapDiff>> stats = new ArrayList<List<MapDiff>>();

		for (int i = 0; i < usedFilledWords.size(); i++)
			alignedFilledCenters.add(IDCardHelper.center(usedFilledWords.get(i).getBounds()));

		for (int i = 0; i < masterWords.size(); i++)
			masterNotAlignedCenters.add(IDCardHelper.center(masterWords.get(i).getBounds()));

		for (int i = 0; i < maps.size(); i++) {

			MapIndexDistance map0 = maps0.get(i);
			MapIndexDistance map = maps.get(i);
			List<MapDiff> row = new ArrayList<MapDiff>();

			for (int j = 0; j < map.size(); j++) {

				IndexDistance value = map.get(j);
				IndexDistance value0 = map0.get(j);
				MapDiff dif = MapDiff.empty(value.getIndexFrom(), value.getIndexTo());
				// A NaN distance leaves the empty MapDiff in the row.
				if (Double.isNaN(value.getXDif()) || Double.isNaN(value.getYDif())) {
				}
				else {
					dif = new MapDiff();
					// The ratio is taken only when the master distance is at least 8 pixels; a
					// master distance of 100 against a filled one of 120 gives scale 1.2, and
					// smaller master distances record 0.
					if (Math.abs(value0.getXDif()) >= 8)
						dif.setX( value.getXDif() / value0.getXDif());
					else
						dif.setX( 0.0);

					if (Math.abs(value0.getYDif()) >= 8)
						dif.setY( value.getYDif() / value0.getYDif() );
					else
						dif.setY( 0);

					dif.setFrom( value.getIndexFrom());
					dif.setTo(value.getIndexTo());
				}


				row.add(dif);
			}//  for j

			stats.add(row);
		}//  for i

		/*
		 * Collect the scale values, then instead of using the average, find the best cluster of values.
		 * The size of that cluster is converted to confidence.
		 */
		// Create a list to collect the scale values
		ArrayList<VIC> scaleXchain = new ArrayList<VIC>();
		ArrayList<VIC> scaleYchain = new ArrayList<VIC> ();
		// collect the scale values
		for (Iterator<List<MapDiff>> itr = stats.iterator(); itr.hasNext();) {
			List<MapDiff> ar = (List<MapDiff>) itr.next();
			for (Iterator<MapDiff> itr2 = ar.iterator(); itr2.hasNext();) {
				MapDiff mapDiff = (MapDiff) itr2.next();
				if (!Double.isNaN(mapDiff.getX()))
					VIC.addIndexValueToList(scaleXchain, new VICIndex(mapDiff.getFrom(),mapDiff.getTo()), mapDiff.getX());
				if (!Double.isNaN(mapDiff.getY()))
					VIC.addIndexValueToList(scaleYchain, new VICIndex(mapDiff.getFrom(),mapDiff.getTo()), mapDiff.getY());
			}
		}
		// Both chains are rearranged before findBestScale picks the best cluster of scale values.
		VIC.rearrangeList(scaleXchain);
		VIC.rearrangeList(scaleYchain);

		// Single-element arrays act as output parameters.
		double xCf[] = new double[1];
		double yCf[] = new double[1];
		xCf[0] = 0;
		yCf[0] = 0;
		ArrayList<Integer> bestIXchain = new ArrayList<Integer>();
		ArrayList<Integer> bestIYchain = new ArrayList<Integer>();
		int[] xCounterBest = new int[1];
		int[] xCounterSecond = new int[1];
		int[] yCounterBest = new int[1];
		int[] yCounterSecond = new int[1];
		xCounterBest[0] = 0;
		xCounterSecond[0] = 0;
		yCounterBest[0] = 0;
		yCounterSecond[0] = 0;

		double sclX = VIC.findBestScale(scaleXchain, bestIXchain, xCounterBest, xCounterSecond, xCf);
		double sclY = VIC.findBestScale(scaleYchain, bestIYchain, yCounterBest, yCounterSecond, yCf);

		confidence.setXCounter(xCounterBest[0]);
		confidence.setYCounter(yCounterBest[0]);
		confidence.setXConfidance((int)(xCf[0] * 100));
		confidence.setYConfidance((int)(yCf[0] * 100));

		// Main confidence is set here only when both cluster confidences reach 10%; otherwise it
		// keeps its previous value.
		if ( xCf[0] > 0.1 && yCf[0] >= 0.1) {
			confidence.setMainConfidance((confidence.getXConfidance() + confidence.getYConfidance()) / 2);
		}

		// Compute gross shift:

		double averageShiftX = computeMeanOffset(sclX, bestIXchain, masterNotAlignedCenters, alignedFilledCenters, true);
		double averageShiftY = computeMeanOffset(sclY, bestIYchain, masterNotAlignedCenters, alignedFilledCenters, false);

		// Nearly equal scales: |yScale - xScale| / |yScale + xScale| < 3% 
		if ( Math.abs(sclY - sclX)/Math.abs(sclY + sclX) < (0.03) && confidence.getMainConfidance() > 25 ){
			// With nearly equal scales, a main confidence of 50 becomes 70; the 40% boost applies
			// only while the result stays below 100.
			if (Math.min(confidence.getMainConfidance() * 140/100,100) < 100 )
				confidence.setMainConfidance(Math.min(confidence.getMainConfidance() * 140/100,100));
			else if ( Math.min(confidence.getMainConfidance() * 120/100,100) < 100 )
				confidence.setMainConfidance( Math.min(confidence.getMainConfidance() * 110/100,100));
		}

		if (Math.abs(confidence.getXConfidance() - confidence.getYConfidance()) > 25) {
			// if this degree of difference is found, it is a sign that the confidence of alignment can be questioned
			// As a result, if the lower of the X and Y confidences is below 25%, reduce the overall confidence.
			if ( Math.min( confidence.getXConfidance(), confidence.getYConfidance() ) < (25) )
				confidence.setMainConfidance(confidence.getMainConfidance() * (100 - (15))/100);	

		}
			// if the X and Y confidence gap is below 15%, the overall confidence is below 65% and both X and Y confidences are above 25%, then overall confidence += 10% 			
		else if ( Math.abs(confidence.getXConfidance() - confidence.getYConfidance()) < (15) && confidence.getMainConfidance() < (65) 
				&& Math.min( confidence.getXConfidance(), confidence.getYConfidance() ) > (25) ) 	
			confidence.setMainConfidance(confidence.getMainConfidance() * (100 + (10))/100);

		// Shifts are truncated to whole pixels.
		alignment.setScaleX(sclX);
		alignment.setScaleY(sclY);
		alignment.setShiftX((int)averageShiftX);
		alignment.setShiftY((int)averageShiftY);

		// if either scale is not positive, the alignment was not done. So, the main confidence must be zero made. 
		if (sclX <= 0 || sclY <= 0)
			confidence.setMainConfidance(0);

		// Too few matched values:
		if (xCounterBest[0] < 4 || yCounterBest[0] < 4) {

			// Every branch sets zero, so fewer than four matched values in either direction always
			// gives zero main confidence.
			if (xCounterBest[0] < 2 || yCounterBest[0] < 2)
				confidence.setMainConfidance(0);
			else if (confidence.getMainConfidance() > (30))
				confidence.setMainConfidance(0);
			else
				confidence.setMainConfidance(0);
		}
	}

	private static LeadPoint computeRectCenter(LeadRect rect) {

		LeadPoint point = new LeadPoint();
		// Integer halves truncate; x 10 with width 5 gives 12.
		point.setX(rect.getX() + rect.getWidth() / 2);
		point.setY(rect.getY() + rect.getHeight() / 2);
		return point;

	}

	private void addPageObject(RasterImage image, boolean filterWords, PageProgressCallback callback, PageProgressCallbackData progressData, int objectsCount, int objectIndex, PageRecognitionOptions options) {

		List<OcrCharacter> svgDocCharacters = extractSvgCharacters((SvgDocument)options.getSvgDocument());
		List<OcrWord> words = groupCharactersIntoWords(svgDocCharacters);

		if (words != null && words.size() > 0) {
			// Words are sorted by top first, then by position.
			sortWordsByTop(words);
			sortWordsByPosition(words);			
		}

		FROcrObject obj = new FROcrObject();

		updateProperties(obj);

		obj.setDpiX( image.getXResolution());
		obj.setDpiY( image.getYResolution());

		obj.setWidth( image.getWidth());
		obj.setHeight( image.getHeight());

		// Characters are kept only when at least one word exists.
		if (words != null && words.size() > 0) {
			obj.setCharacters(new LeadOcrCharacterCollection()); 
			obj.getCharacters().addAll(svgDocCharacters);
		}
		else
			obj.setCharacters(null); 

		if (words != null && words.size() > 0) {
			obj.setWords( new LeadOcrWordCollection() {{ addAll(words); }}); 
			obj.setWeights(new ArrayList<Integer>());
			obj.setLabels(new ArrayList<Integer>());
			if (filterWords) {
				filterWordsList( obj);

				// After filtering, characters are dropped and only the words remain.
				obj.setCharacters(null);
			}
			// Weights and labels get one entry per word left after filtering, so they index the
			// filtered list; label -1 marks a word not yet matched.
			for (int i = 0; i < obj.getWords().size(); i++) {
				obj.getWeights().add(getWeight());
				obj.getLabels().add(-1);                
			}
		}
		else {
			obj.setWords(null);
			obj.setWeights(null);
			obj.setLabels(null);
		}		

		// The single zone covers the whole image.
		obj.getZones().add(new LeadRect(0, 0, image.getWidth(), image.getHeight()));

		getObjects().add(obj);	
	}


	/**
	 * Replaces every X and Y shift bin whose support count in details is below pct_80_of_m_count;
	 * X and Y are handled the same way and independently, and alignment's shift arrays are changed
	 * in place.
	 */
	private static void interpolateMissingShifts(PageAlignment alignment, OcrPageAlignment details, int pct_80_of_m_count) {
		int i2, i3, i4, i5;

		for (i2 = 0; i2 < alignment.getShiftXs().length; i2++) {
			if (details.getCountSumShiftXs()[i2] < pct_80_of_m_count) {
				for (i3 = i2 - 1; i3 >= 0; i3--) {
					if (details.getCountSumShiftXs()[i3] >= pct_80_of_m_count)
						break;
				}
				for (i4 = i2 + 1; i4 < alignment.getShiftXs().length; i4++) {
					if (details.getCountSumShiftXs()[i4] >= pct_80_of_m_count)
						break;
				}
				// A bin with no supported neighbour on one side is left for the pass below.
				if (i3 >= 0 && i4 < alignment.getShiftXs().length) {
					// Linear interpolation between the nearest supported bins on each side; for
					// example i3=2 with shift 10, i4=6 with shift 30 and i2=3 give (3*10 + 1*30)/4
					// = 15, truncated by integer division.
					alignment.getShiftXs()[i2] = ((i4 - i2) * alignment.getShiftXs()[i3] + (i2 - i3) * alignment.getShiftXs()[i4])
							/ (i4 - i3);
					details.getCountSumShiftXs()[i2] = -1;
				}
			}
		}

		// i3 becomes the first supported bin, i4 the last, and i5 the number of supported bins.
		i5 = 0;
		i3 = -1;
		i4 = -1;
		for (i2 = 0; i2 < alignment.getShiftXs().length; i2++) {
			if (details.getCountSumShiftXs()[i2] >= pct_80_of_m_count) {
				if (i3 == -1)
					i3 = i2;
				i5++;
				i4=i2;
			}
		}

		// Fewer than two supported bins cannot define a line, so unsupported bins fall back to the
		// single global shift.
		if( i5 < 2 )
		{
			for (i2 = 0; i2 < alignment.getShiftXs().length; i2++) {
				if( details.getCountSumShiftXs()[i2] < pct_80_of_m_count )
					alignment.getShiftXs()[i2] = alignment.getShiftX();
			}
		}
		else
		{
			// Single-element arrays act as output parameters of computeSegmentEndpoints.
			float first_res[] = new float[1];
			float first_cond[] = new float[1];
			float last_res[] = new float[1];
			float last_cond[] = new float[1];
			computeSegmentEndpoints(alignment.getShiftXs(), i3, i4, first_res, first_cond, last_res, last_cond );
			/*
			 * Finally, we have two endpoints of the shifts vector we can do linear interpolation as needed
			 * */
			for (i2 = 0; i2 < alignment.getShiftXs().length; i2++) {
				if( details.getCountSumShiftXs()[i2] < pct_80_of_m_count )
					alignment.getShiftXs()[i2] = (int)( (last_cond[0]-first_cond[0]) * (i2 - first_res[0]) / (last_res[0] - first_res[0]) + first_cond[0]);
			}
		}


		for (i2 = 0; i2 < alignment.getShiftYs().length; i2++) {
			if (details.getCountSumShiftYs()[i2] < pct_80_of_m_count) {
				for (i3 = i2 - 1; i3 >= 0; i3--) {
					if (details.getCountSumShiftYs()[i3] >= pct_80_of_m_count)
						break;
				}
				for (i4 = i2 + 1; i4 < alignment.getShiftYs().length; i4++) {
					if (details.getCountSumShiftYs()[i4] >= pct_80_of_m_count)
						break;
				}
				if (i3 >= 0 && i4 < alignment.getShiftYs().length) {
					alignment.getShiftYs()[i2] = ((i4 - i2) * alignment.getShiftYs()[i3] + (i2 - i3) * alignment.getShiftYs()[i4])
							/ (i4 - i3);
					details.getCountSumShiftYs()[i2] = -1;
				}
			}
		}

		i5 = 0;
		i3 = -1;
		i4 = -1;
		for (i2 = 0; i2 < alignment.getShiftYs().length; i2++) {
			if (details.getCountSumShiftYs()[i2] >= pct_80_of_m_count) {
				if (i3 == -1)
					i3 = i2;
				i5++;
				i4=i2;
			}
		}

		if( i5 < 2 )
		{
			for (i2 = 0; i2 < alignment.getShiftYs().length; i2++) {
				if( details.getCountSumShiftYs()[i2] < pct_80_of_m_count )
					alignment.getShiftYs()[i2] = alignment.getShiftY();
			}
		}
		else
		{
			float first_res[] = new float[1];
			float first_cond[] = new float[1];
			float last_res[] = new float[1];
			float last_cond[] = new float[1];
			computeSegmentEndpoints(alignment.getShiftYs(), i3, i4, first_res, first_cond, last_res, last_cond );
			/*
			 * Finally, we have two endpoints of the shifts vector we can do linear interpolation as needed
			 * */
			for (i2 = 0; i2 < alignment.getShiftYs().length; i2++) {
				if( details.getCountSumShiftYs()[i2] < pct_80_of_m_count )
					alignment.getShiftYs()[i2] = (int)( (last_cond[0]-first_cond[0]) * (i2 - first_res[0]) / (last_res[0] - first_res[0]) + first_cond[0]);
			}
		}

	}
}
