package belvira.forms.recognition.ocr.internal;
import java.util.List;

import belvira.ArgumentNullException;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.LeadRectD;
import belvira.forms.common.RegionShifts;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrCharacterPosition;
import belvira.ocr.OcrWord;
import belvira.ocr.internal.LeadOcrCharacterCollection;
import belvira.svg.SvgDocument;
import belvira.svg.SvgElementInfo;
import belvira.svg.SvgElementType;
import belvira.svg.SvgExtractText;
import belvira.svg.SvgFilterElementsCallback;
import belvira.svg.SvgNodeHandle;
import belvira.svg.SvgSortElementsCallback;
import belvira.svg.SvgSortFlags;
import belvira.svg.SvgSortOptions;
import belvira.svg.SvgTextCharacterFlags;
import belvira.svg.SvgTextData;

public class FROcrObjectProcessor extends FRObjectProcessor{
	
	// last character added while extracting SVG text, used to drop duplicates
	private static OcrCharacter lastCharacter = new OcrCharacter();
	private static List<OcrCharacter> characters = new LeadOcrCharacterCollection();

	private double estimateScaleFactor(List<LeadPoint> master, List<LeadPoint> filled, boolean yaxis){

		  // Initial guess is the ratio of the first-to-last y spans, e.g. filled span 300 over
		  // master span 150 gives 2.0. Both lists need at least one point, and the master's first
		  // and last y must differ for the ratio to be finite.
		  double ma = ((double)(filled.get(0).getY() - filled.get(filled.size()-1).getY())) / ((double)(master.get(0).getY() - master.get(master.size()-1).getY()));

		  double maBest = Double.MAX_VALUE;
		  double sadBest = Double.MAX_VALUE;

		  // Brute-force search over ma±0.5 in steps of 0.0001 (about 10,000 candidates). Only a
		  // strictly smaller sum replaces the best, so on a tie the lower factor is kept.
		  for (double f = ma - 0.5; f < ma + 0.5; f+= 0.0001){
				double sad = 0;
				for (int i = 0; i < Math.min(master.size(), filled.size()); i++){
					// On the y axis both sides are measured from their first point, so a constant
					// offset cancels. On the x axis raw coordinates are compared, so any x offset
					// adds to the sum.
					double v = yaxis ? Math.abs(f * (master.get(i).getY() - master.get(0).getY()) - 
											   (filled.get(i).getY() - filled.get(0).getY()))
										:	Math.abs(f * master.get(i).getX() - filled.get(i).getX());
					sad += v;
				}
				if (sad < sadBest){
					sadBest = sad;
					maBest = f;
				}
		  }

		  return maBest;
	}
	
	/**
	 * Votes one shift per bounds pair. A shift within tolerance of the current candidate raises
	 * its count and adds to the sums. A far one lowers the count, and once the count is at most 1
	 * the far shift becomes the new candidate and the sums restart. alignments is a one-element
	 * holder written in place.
	 */
	private static void alignBoundsShifts(List<BoundsCompare> bestBounds, OcrPageAlignment[] alignments, int w, int h) {
		
		
		int N = alignments[0].getShiftXs().length;
		
		
		for (int i = 0; i < bestBounds.size(); i++){
			LeadRect Fc = computeRectCenter(bestBounds.get(i).getFilledBounds());
			LeadRect Mc = computeRectCenter(bestBounds.get(i).getMasterBounds());
		
		    // Shift between centres, with the master centre scaled first, e.g. filled 210, master
		    // 100, scale 2.0 gives 10.
		    int shiftx =  Fc.getX() - (int)(Mc.getX() * alignments[0].getScaleX());
		    int shifty =  Fc.getY() - (int)(Mc.getY() * alignments[0].getScaleY());
		    
		    // Tolerance is 50 for the page-wide vote and 25 for the per-cell vote below.
		    int ty = 50;

		    // average shift x
			if (Math.abs(shiftx - alignments[0].getShiftX()) <= ty){
				alignments[0].setCountShiftX(alignments[0].getCountShiftX() + 1);
				alignments[0].setSumShiftX(alignments[0].getSumShiftX() + shiftx);
				alignments[0].setCountSumShiftX(alignments[0].getCountSumShiftX() + 1);
			}
		    else{
		    	if (alignments[0].getCountShiftX() <= 1){
			        alignments[0].setShiftX(shiftx);
			        alignments[0].setCountShiftX(1);
			        alignments[0].setSumShiftX(shiftx); 
			        alignments[0].setCountSumShiftX(1); 
		        }
		   	    else
			        alignments[0].setCountShiftX(alignments[0].getCountShiftX() - 1);
			}

			// average shift y
			if (Math.abs(shifty - alignments[0].getShiftY()) <= ty){
				alignments[0].setCountShiftY(alignments[0].getCountShiftY() + 1);
				alignments[0].setSumShiftY(alignments[0].getSumShiftY() + shifty);
				alignments[0].setCountSumShiftY(alignments[0].getCountSumShiftY() + 1);
			}
		    else{
		    	if (alignments[0].getCountShiftY() <= 1){
			        alignments[0].setShiftY(shifty);
			        alignments[0].setCountShiftY(1);
		        	alignments[0].setSumShiftY(shifty); 
		        	alignments[0].setCountSumShiftY(1);
		        }
		        else
			        alignments[0].setCountShiftY(alignments[0].getCountShiftY() - 1);
		    }

		    // averaged shifts by position on the page
			if (h != -1 && w != -1){
				// Cell index from master position, e.g. x 300, 10 cells, w 1000 gives cell 3.
				// Master x and y must stay below w and h to keep the index in range.
				int iW = bestBounds.get(i).getMasterBounds().getX() * N / w;
				int iH = bestBounds.get(i).getMasterBounds().getY() *	alignments[0].getShiftYs().length / h;

				ty = 25;

				// x
				if (Math.abs(shiftx - alignments[0].getShiftXs()[iW]) <= ty){
					alignments[0].getCountShiftXs()[iW]++;
					alignments[0].getSumShiftXs()[iW] += shiftx;
					alignments[0].getCountSumShiftXs()[iW]++;
				}
		        else{
		        	if (alignments[0].getCountShiftXs()[iW] <= 1){
		            alignments[0].getShiftXs()[iW] = shiftx;
		            alignments[0].getCountShiftXs()[iW] = 1;
		            alignments[0].getSumShiftXs()[iW] = shiftx;
		            alignments[0].getCountSumShiftXs()[iW] = 1;
		        }
		        else
		            alignments[0].getCountShiftXs()[iW]--;
		        }

				// y
				if (Math.abs(shifty - alignments[0].getShiftYs()[iH]) <= ty) {
					alignments[0].getCountShiftYs()[iH]++;
					alignments[0].getSumShiftYs()[iH] += shifty;
					alignments[0].getCountSumShiftYs()[iH]++;
				}
				else
		        {
		        	if (alignments[0].getCountShiftYs()[iH] <= 1){
		            alignments[0].getShiftYs()[iH] = shifty;
		            alignments[0].getCountShiftYs()[iH] = 1;
		            alignments[0].getSumShiftYs()[iH] = shifty;
		            alignments[0].getCountSumShiftYs()[iH] = 1;
		        }
		        else
		            alignments[0].getCountShiftYs()[iH]--;
		        }   
			}
		}
		
		//////////////////////////////////
		//calculate shift in each region///
		////////////////////////////////
		
		List<LeadRect> regions = alignments[0].getLinesAlignments().getRegions();
		// Cleared even when there is at most one region, so the list is then left empty.
		alignments[0].getRegionsShift().clear();
		
		
		if (regions.size() > 1){
			for (int i = 0 ; i < regions.size(); i++){
				LeadRect region = regions.get(i);
				LeadRect nextRegion =  (i+1) < regions.size() ?  regions.get(i + 1) : LeadRect.getEmpty(); 
				List<BoundsCompare> bestBoundsInRegion = filterBoundsCompare(bestBounds,region, nextRegion);
				// Each region gets a fresh alignment that inherits only the page scales. The
				// region's y shift comes from voting on its own bounds alone.
				OcrPageAlignment[] localAlignment = {new OcrPageAlignment(alignments[0].getShiftXs().length)};
				localAlignment[0].setScaleX(alignments[0].getScaleX());
				localAlignment[0].setScaleY(alignments[0].getScaleY());
				FROcrObjectProcessor.alignBoundsShifts(bestBoundsInRegion, localAlignment, w, h);
				RegionShifts rgShift = new RegionShifts();
				LeadRect rRect  = regions.get(i);
				// This changes the rectangle held in the regions list, widening it to the full
				// page. The area stored is a clone.
				rRect.setX(0);
				rRect.setWidth(w);
				rgShift.setArea(rRect.clone());
				rgShift.setRegionIndex(i);
				rgShift.setYShift(localAlignment[0].getShiftY());
				alignments[0].getRegionsShift().add(rgShift);
			}
		}
	}
	


	/**
	 * x and y are read as ordered, so their first and last entries give the extent. Results come
	 * back through single-element arrays.
	 */
	private static void computeLineEndpoints(int[] y, int[] x, float[] x1, float[] y1,
			float[] x2, float[] y2) {
		float[] lineInfo = {0.0f};
		float[] sigma2Slope = {0.0f};
		float[] absDevAvg = {0.0f};

		int minxVal = x[0];
		int minyVal = y[0];

		int maxxVal = x[x.length - 1];
		int maxyVal = y[y.length - 1];

		/* Decide what axis to regress on */
		final boolean doX = (Math.abs(maxxVal - minxVal) > Math
				.abs(maxyVal - minyVal));

		/*
		 * We read out both the x and y endpoints on the "best fit" line.
		 */
		if (doX) {
			robustLinearFit(x, y, lineInfo, sigma2Slope, absDevAvg);
			y1[0] = lineInfo[0] + (sigma2Slope[0] * minxVal);
			y2[0] = lineInfo[0] + (sigma2Slope[0] * maxxVal);
			x1[0] = minxVal;
			x2[0] = maxxVal;
		} else {
			robustLinearFit(y, x, lineInfo, sigma2Slope, absDevAvg);
			x1[0] = lineInfo[0] + (sigma2Slope[0] * minyVal);
			x2[0] = lineInfo[0] + (sigma2Slope[0] * maxyVal);
			y1[0] = minyVal;
			y2[0] = maxyVal;
		}
	}


	/**
	 * Tags mark words already consumed. A tagged line, or a tagged word, takes no part in
	 * matching.
	 */
	private static CompareLinesResults compareLines(OcrLine master, OcrLine filled) {
		CompareLinesResults compareWords = new CompareLinesResults();

		if (!master.getTag().equals(null) && !master.getTag().equals("")) 
			return compareWords;

		if (!filled.getTag().equals(null) && !filled.getTag().equals("")) 
			return compareWords;

		compareWords.setMasterSize(master.getCharCount());
		compareWords.setFilledSize(filled.getCharCount());
		
		for (int masterWordIndex = 0; masterWordIndex < master.getWordsCount(); masterWordIndex++)
		{
			int nIndex = 0, nBestIndex = -1, nBestCount = 0;
			int nWordMas = 0, nWordFill = 0;
			boolean bCombined = false;


			if (master.getWordTag(masterWordIndex) != "") 
				continue;

			OcrWord masterWord = master.getWord(masterWordIndex);
			OcrWord matchWord = new OcrWord();
			OcrWord combineWord = new OcrWord();
			nWordMas = masterWord.getValue().length();

			// More than half the characters must look alike to count, e.g. a 6-letter master word
			// needs at least 4.
			int nSmallerLen = nWordMas / 2;
			int nB;
			
			for ( nIndex = 0; nIndex < filled.getWordsCount(); nIndex++)
			{	
				if (filled.getWordTag(nIndex) != "") 
					continue;

				bCombined = false;
				matchWord = filled.getWord(nIndex);

				nWordFill = matchWord.getValue().length();
				
				
				if (nIndex < filled.getWordsCount() - 1)
					combineWord = filled.getWord(nIndex + 1);
				else
				{
					combineWord.setValue("");
					combineWord.setBounds(LeadRect.getEmpty());
				}


				// When lengths differ, the next filled word is appended, if it has bounds, to
				// cover a word split in two. The candidate is skipped if the length still differs.
				if ((nWordMas != nWordFill))
				{
					if (combineWord.getBounds().isEmpty() == false)
					{
						
						String cut =  combineWord.getValue();
						matchWord.setValue( matchWord.getValue() + cut);
						matchWord.setBounds(LeadRect.union(matchWord.getBounds(),combineWord.getBounds()));
						bCombined = true;
					}

					if (nWordMas != matchWord.getValue().length()) 				
						continue;
				}
				
				nB = 0;
				for (int c = 0; c < masterWord.getValue().length(); c++)
				{
					char mC = masterWord.getValue().charAt(c);
					char fC = matchWord.getValue().charAt(c);
					if (charsLookAlike(mC, fC)) 
						nB++;
				}
				// A full match or a merged match stops the search at once, so nIndex stays below
				// the word count. Other matches are only remembered as the best so far.
				if (nB > nBestCount && nB > nSmallerLen)
				{
					if (nB == masterWord.getValue().length() || bCombined)
						break;

					nBestCount = nB;
					nBestIndex = nIndex;
				}
			}

			// no early stop: fall back to the best partial match, if any
			if (nIndex >= filled.getWordsCount())
				nIndex = nBestIndex;

			// -1 means no filled word passed the half-length threshold.
			if (nIndex != -1)
			{
				// Tags every master word up to this one, not just the matched one.
				for (int ic = 0; ic <= masterWordIndex; ic++)
					master.setWordTag(ic, "checked");
				

				if (!bCombined) 
					matchWord = filled.getWord(nIndex);

				int wordIndex = filled.indexOfWord(bCombined ? combineWord : matchWord);
				
				// Tags only filled words before the match, so later master words can still match
				// it or words after it.
				for (int i = 0; i < wordIndex; i++)
					filled.setWordTag(i, "checked");


				compareWords.getMatchedWords().add(new OcrWord[]{masterWord.clone(),matchWord.clone()});
			}
		}

		compareWords.update();

		return compareWords;
	}

	private static List<OcrCharacter> extractSvgCharacters(final SvgDocument document) {
		if(document == null)
			throw new ArgumentNullException("document");

		// Sort the document with all the elements
		SvgSortOptions sortOptions = new SvgSortOptions();
		// CHARACTER with EXACT_BOUNDS gives per-character bounds and flags, which the loop below
		// indexes by character position.
		sortOptions.setExtractText(SvgExtractText.CHARACTER.getValue() | SvgExtractText.EXACT_BOUNDS.getValue());
		sortOptions.setSortFlags(SvgSortFlags.DEFAULT.getValue());
		
		// Only text elements reach the sort callback.
		document.setFilterElementsCallback(new SvgFilterElementsCallback() {
			@Override
			public boolean onFilter(SvgDocument document, SvgNodeHandle nodeHandle, Object userData) {
				return nodeHandle.getElementType() == SvgElementType.TEXT;
			}
		}, null);
		
		document.sortElements(sortOptions, new SvgSortElementsCallback() {
			@Override
			public boolean onSort(SvgDocument document, SvgElementInfo elementInfo, Object userData) {
				// Get the text data
                SvgTextData textData = elementInfo.getTextData();
                if(textData != null)
                {
                	// Get the text and character data
                    String text = textData.getText();
                    int length = text.length();
                    int[] characterFlags = textData.getCharacterFlags();
                    LeadRectD[] bounds = textData.getBounds();

                    for(int i = 0; i < length; i++)
                    {
                    	int characterFlag = characterFlags[i];
                    	LeadRectD leadRectD = bounds[i].clone();
                    	
						OcrCharacter character = new OcrCharacter();
						character.setCode(text.charAt(i));                                    
						// Text comes straight from the SVG, not from recognition, so every
						// character gets full confidence.
						character.setConfidence(100);                                    
						character.setBounds(leadRectD.toLeadRect().clone());                                    
						character.setPosition(OcrCharacterPosition.NONE.getValue());
                    	
                    	//  Set special character positions
                        if((characterFlag & SvgTextCharacterFlags.END_OF_WORD.getValue()) == SvgTextCharacterFlags.END_OF_WORD.getValue())
                        	character.setPosition(character.getPosition() | OcrCharacterPosition.END_OF_WORD.getValue());

                        if((characterFlag & SvgTextCharacterFlags.END_OF_LINE.getValue()) == SvgTextCharacterFlags.END_OF_LINE.getValue())
                        	character.setPosition(character.getPosition() | OcrCharacterPosition.END_OF_LINE.getValue());

                        // A character equal in code and bounds to the previous one replaces it, so
                        // glyphs drawn twice at one spot yield one entry.
                        if ((FROcrObjectProcessor.lastCharacter.getBounds().equals(character.getBounds())) && (FROcrObjectProcessor.lastCharacter.getCode() == character.getCode()))
                        {
                            if (characters.contains(FROcrObjectProcessor.lastCharacter)){
                            	characters.remove(FROcrObjectProcessor.lastCharacter);
                            }
                        }
                        
                        characters.add(character);
                        lastCharacter = character.clone();
                    }
                }
				return true;
			}
		}, null);		
		return characters;
	}

	private static boolean isBestWordMatch(OcrWord masterWord,	List<OcrMasterWordMatches> wordIndices, List<OcrWord>  filledWords, int bestIndex) {
		// A single candidate is the best by default.
		if (wordIndices.size() == 1)
            return true;

          int nDiffBest = Math.abs(filledWords.get(bestIndex).getValue().length() - masterWord.getValue().length());
          OcrMasterWordMatches kvBest = null;
          for (OcrMasterWordMatches mi : wordIndices){
            int nLengthDiff = Math.abs(filledWords.get(mi.getIndex()).getValue().length() - masterWord.getValue().length());
            if (nLengthDiff < nDiffBest)
                kvBest = mi;
          }

          return kvBest == null ? true :(kvBest.getIndex() == bestIndex)? true : false;
	       
		}

	

	/**
	 * Fits y against its own index, e.g. begInd 10 and endInd 14 give x values 10..14. Both
	 * indices must lie inside y, with begInd not after endInd.
	 */
	private static void computeSegmentEndpoints(int[] y, int begInd, int endInd, float[] x1,
			float[] y1, float[] x2, float[] y2) {
		float[] lineInfo = { 0.0f };
		float[] sigma2Slope = { 0.0f };
		float[] absDevAvg = { 0.0f };

		final int minyVal = y[begInd];
		final int maxyVal = y[endInd];
		int nLen = endInd - begInd + 1;
		int[] xnew = new int[nLen]; 
		int[] ynew = new int[nLen];

		/* populate the new arrays */
		for (int i = 0; i < nLen; i++)
		{
			xnew[i] = begInd + i;
			ynew[i] = y[begInd + i];
		}
		
		/* Decide what axis to regress on */
		final boolean bX = (Math.abs(endInd - begInd) > Math.abs(maxyVal - minyVal));
		
		/*
		 * We read out both the x and y endpoints on the "best fit" line.
		 */
		if (bX)
		{
			robustLinearFit(xnew, ynew, lineInfo, sigma2Slope, absDevAvg);
			y1[0] = lineInfo[0] + (sigma2Slope[0] * begInd);
			y2[0] = lineInfo[0] + (sigma2Slope[0] * endInd);
			x1[0] = begInd;
			x2[0] = endInd;
		}
		else
		{
			robustLinearFit(ynew, xnew, lineInfo, sigma2Slope, absDevAvg);
			x1[0] = (lineInfo[0] + (sigma2Slope[0] * minyVal));
			x2[0] = (lineInfo[0] + (sigma2Slope[0] * maxyVal));
			y1[0] = minyVal;
			y2[0] = maxyVal;
		}
	}
	
	
	private int findBestOffset(int[] arrMaster, int[] arrFilled,
			int maxOffset, OcrPageAlignment alignment, int offsetX, boolean bGoodRect) {
		int i = 0;


		/* Skip white space */
		for (i = 0; i < arrFilled.length; i++)
			if (arrFilled[i] != 0) 
				break;

		for (i = 0; i < arrMaster.length; i++)
			if (arrMaster[i] != 0) 
				break;

		double sfx = alignment.getScaleX();
		double sfy = alignment.getScaleY();

		// For a rotated profile the two scales swap roles.
		if (bGoodRect){
			sfx = alignment.getScaleY();
			sfy = alignment.getScaleX();
		}

		int nEnd = arrFilled.length / 35;

		int iBestOffset = Integer.MAX_VALUE, iSadMin = Integer.MAX_VALUE;

		// try every offset in the range and keep the one with the smallest sum of differences
		for (int iCurOffset = -maxOffset; iCurOffset <= maxOffset; iCurOffset++){
			int iCurSad = 0;

			if (iCurOffset < 0)
			{
				for (i = Math.abs(iCurOffset); i < arrFilled.length; i++){
					// A filled index maps to a master index by dividing by the scale. The scan
					// stops before the last master entry.
					int nFillIndex = (int)(((i - Math.abs(iCurOffset))) / sfx);
					if (nFillIndex >= arrMaster.length - 1) 
						break;

					int iTotal = i >= arrFilled.length ? arrMaster[nFillIndex]
										: Math.abs((int)((arrFilled[i]) / sfy - arrMaster[nFillIndex]));
					iCurSad += iTotal;
				}
			}
			else{
				
				for (i = -iCurOffset; i < arrFilled.length - iCurOffset; i++)
				{
					int nFillIndex = (int)((i + iCurOffset) / sfx);
					if (nFillIndex >= arrMaster.length - 1) 
						break;

					int iTotal = i < 0 ? arrMaster[nFillIndex]
										:Math.abs((int)((arrFilled[i] / sfy) - arrMaster[nFillIndex]));
					iCurSad += iTotal;
				}
			}

			if (iCurSad < iSadMin){
				iSadMin = iCurSad;
				// Stored negated, so the result is the shift to apply to the filled profile.
				iBestOffset = -iCurOffset;
			}
		}
		return iBestOffset;
	}
	

	/**
	 * Same voting scheme as alignBoundsShifts, but using top-left corners instead of centres.
	 */
	private void alignRectPairs(FROcrObject  masterDoc, FROcrObject filledDoc, List<RectPair> matchedRects, OcrPageAlignment[] alignment) {
		
		
		double sx =	alignment[0].getScaleX();
		double sy = alignment[0].getScaleY();
		// determine guesstimates of x and y shifts
		for (int i = 0; i < matchedRects.size(); i++){
			RectPair rpair = matchedRects.get(i);
			LeadRect rf = rpair.getFilledRect();
			LeadRect rm = rpair.getMasterRect();
			int dx = rf.getX() - (int)(rm.getX() * sx);
			int dy = rf.getY() - (int)(rm.getY() * sy);
			// Tolerance scales with page height, e.g. height 1400 gives 20 for the page-wide vote
			// and 10 per cell after the halving below.
			int ty = filledDoc.getHeight() / 70;

			// average shift x
			if (Math.abs(dx - alignment[0].getShiftX()) <= ty)
			{
				alignment[0].setCountShiftX(alignment[0].getCountShiftX() + 1);
				alignment[0].setSumShiftX(alignment[0].getSumShiftX() + dx);
				alignment[0].setCountSumShiftX(alignment[0].getCountSumShiftX() + 1);
			}
			else
			{
				if (alignment[0].getCountShiftX() <= 1){
					alignment[0].setShiftX(dx);
					alignment[0].setCountShiftX(1);
					alignment[0].setSumShiftX(dx);
					alignment[0].setCountSumShiftX(1);
				}
				else
					alignment[0].setCountShiftX(alignment[0].getCountShiftX()-1);
			}

			// average shift y
			if (Math.abs(dy - alignment[0].getShiftY()) <= ty){
				alignment[0].setCountShiftY(alignment[0].getCountShiftY() + 1);
				alignment[0].setSumShiftY(alignment[0].getSumShiftY() + dy);
				alignment[0].setCountSumShiftY(alignment[0].getCountSumShiftY() + 1);
			}
			else{
				if (alignment[0].getCountShiftY() <= 1){
					alignment[0].setShiftY(dy);
					alignment[0].setCountShiftY(1);
					alignment[0].setSumShiftY(dy);
					alignment[0].setCountSumShiftY(1);
				}
				else
					alignment[0].setCountShiftY(alignment[0].getCountShiftY() - 1);
			}

			// averaged shifts by position on the page
			ty /= 2;

			// choose the proper index
			int iW = rm.getX() * alignment[0].getShiftXs().length / masterDoc.getWidth();
			int iH = rm.getY() * alignment[0].getShiftYs().length / masterDoc.getHeight();

			if (Math.abs(dx - alignment[0].getShiftXs()[iW]) <= ty)
			{
				// x
				alignment[0].getCountShiftXs()[iW]++;
				alignment[0].getSumShiftXs()[iW] += dx;
				alignment[0].getCountSumShiftXs()[iW]++;
			}
			else
			{
				if (alignment[0].getCountShiftXs()[iW] <= 1)
				{
					alignment[0].getShiftXs()[iW] = dx;
					alignment[0].getCountShiftXs()[iW] = 1;
					alignment[0].getSumShiftXs()[iW] = dx;
					alignment[0].getCountSumShiftXs()[iW] = 1;
				}
				else
					alignment[0].getCountShiftXs()[iW]--;
			}

			// y
			if (Math.abs(dy - alignment[0].getShiftYs()[iH]) <= ty)
			{
				alignment[0].getCountShiftYs()[iH]++;
				alignment[0].getSumShiftYs()[iH] += dy;
				alignment[0].getCountSumShiftYs()[iH]++;
			}
			else
			{
				if (alignment[0].getCountShiftYs()[iH] <= 1)
				{
					alignment[0].getShiftYs()[iH] = dy;
					alignment[0].getCountShiftYs()[iH] = 1;
					alignment[0].getSumShiftYs()[iH] = dy;
					alignment[0].getCountSumShiftYs()[iH] = 1;
				}
				else
					alignment[0].getCountShiftYs()[iH]--;
			}
		}
	}	


}
