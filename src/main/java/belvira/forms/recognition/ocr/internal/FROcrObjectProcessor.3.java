package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.List;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.forms.common.ExpectedArea;
import belvira.forms.common.OcrLineInfo;
import belvira.forms.common.PageAlignment;
import belvira.forms.recognition.RecognitionObjectsManager;
import belvira.forms.recognition.internal.FRForm;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.forms.recognition.internal.FRPage;
import belvira.imageprocessing.core.internal.AttributeOcrWord;
import belvira.internal.StringHelper;
import belvira.ocr.OcrWord;

/**
 * Processes OCR word objects of form pages. It locates table areas through the page alignment,
 * returns words inside rectangles, sets master weights and votes alignment shifts from matching
 * words.
 */
public class FROcrObjectProcessor extends FRObjectProcessor {

	/**
	 * Tolerance, in word-bounds units, for the whole-page shift votes.
	 */
	private static final int MAX_SHIFT_STDEV_OFFSET = 50;
	/**
	 * Tighter tolerance for the per-bucket shift votes.
	 */
	private static final int MAX_SHIFT_STDEV_GRID_OFFSET = 25;	
	/**
	 * Number of cells per side of the word lookup grid.
	 */
	private static final int GRID_SIZE = 16;		
	private final int defaultLimit;	
	
	/**
	 * Characters stripped before judging whether a master word has enough real content.
	 */
	private static char[] TRIM_CHARS = {'-', '.', '/', '\\', '|',
		'\'', ',', '"', '*',
		'$', '_', '&', '!', '@', '=', '(', ')',
		'^', '&', '%', (char)10065, '`',
		'?'
	};

	/**
	* Returns a list of expected areas in the used master page alignments that can be found in the specified rectangle. 
	* 
	* @param rect A rectangle within the page to search for.
	* @param masterPage The master page whose lines are searched.
	* @param tableMasterPage An optional page whose lines are appended to the master page lines, or null.
	* @param masterForm The master form whose pages are searched for the corresponding lines.
	* @param alignment The page alignment object.
	* @param createNewAlignment If a new alignment is needed.
	* @return a list of expected areas in the used master page alignments that can be found in the specified rectangle.
	*/
	@Override
	public List<ExpectedArea> getTableAreasAndAlignments(LeadRect rect, FRPage masterPage, FRPage tableMasterPage, FRForm masterForm, PageAlignment alignment, boolean createNewAlignment) {
		List<ExpectedArea> areas = new ArrayList<ExpectedArea>();
		// A null alignment yields an empty list.
		if (alignment == null) return areas;
		/*
		This function starts with a rectangle(rect), 
		and tries to find a line within masterPage / tableMasterPage,
		that is related to the rect rectangle, and relocates the same line in
		the master pages included in the current master MasterForm.		
		*/

		List<OcrLine> masterLines = new ArrayList<OcrLine>();					
		
		List<OcrLine> masterPageLines = null;		
		// Each FROcrObject replaces the previous result, so only the last object's lines are used.
		for (FRObject obj : masterPage.getList(FROcrObject.class)){
			if (obj instanceof FROcrObject) {
				FROcrObject ocrObj = (FROcrObject)obj;
				masterPageLines = FROcrObjectProcessor.groupWordsIntoLines(ocrObj.getWords());
			}
		}
		if (tableMasterPage != null){
			for (FRObject obj : tableMasterPage.getList(FROcrObject.class)){
				if (obj instanceof FROcrObject){
					FROcrObject ocrObj = (FROcrObject)obj;
					masterPageLines.addAll(FROcrObjectProcessor.groupWordsIntoLines(ocrObj.getWords()));
				}
			}
		}				
		//find master line that intersects primarily with the rect rectangle
		OcrLine masterTopLine = null;
		OcrLine masterBottomLine = null;
		double maxArea = 0;		
		double area;
		// If no line intersects rect, index 0 stays selected and the first line serves as the best
		// line.
		int maxLineIndex = 0; 
		for (int j = 0; j < masterPageLines.size(); j++){
			if (masterPageLines.get(j).getArea().intersectsWith(rect.clone())){
				LeadRect area2 = LeadRect.intersect(masterPageLines.get(j).getArea(), rect.clone());
				area = area2.getWidth() * area2.getHeight();
				if (area > maxArea){
					maxArea = area;
					maxLineIndex = j;	
				}								
			}		
		}
		
		//find master lines around maxLineIndex's found line
		for (int j = 0; j < masterPageLines.size(); j++){
			if (j == maxLineIndex){
				if ((masterLines.size() == 0) && (masterTopLine == null) && (j > 0)) masterTopLine = masterPageLines.get(j - 1);
				masterLines.add(masterPageLines.get(j));
			}
			else if ((masterLines.size() > 0) && (masterPageLines.get(j).getArea().getTop() - masterLines.get(0).getArea().getBottom() > 2 * masterPageLines.get(j).getArea().getHeight())){
					if (masterPageLines.get(j).getWordsCount() > 1){
					int maxlen = 0, sumlen = 0;
					for (int k = 0; k < masterPageLines.get(j).getWordsCount(); k++){
						sumlen += masterPageLines.get(j).getWord(k).getValue().length();
						maxlen = Math.max(maxlen,  masterPageLines.get(j).getWord(k).getValue().length());
					}
					// Lines made of tiny fragments are rejected: "ab cd" (sum 4) fails, "abc de"
					// (sum 5, max 3) passes.
					if (sumlen > 4 && maxlen > 2) {
						masterBottomLine = masterPageLines.get(j);
						break;
					}
				}
			} 
		}
		if (masterBottomLine != null && masterBottomLine.getWordsCount() < 2 && masterBottomLine.getWordsCount() > 0){
			if (masterBottomLine.getWord(0).getValue().length() < 3){
				if (masterBottomLine.getLineIndex() < masterPageLines.size() - 1){
					masterBottomLine = masterPageLines.get(masterBottomLine.getLineIndex() + 1);
				}
			}
		}

		//find the corresponding top line
		OcrLineInfo filledTopLine = null;
		int filledTopPageIndex = -1;
		
		if (masterLines.size() > 0){
			// The area starts below the best-matching line itself, which also becomes
			// masterTopLine for the gap check.
			filledTopLine = alignment.getFilledLineInfo(masterLines.get(masterLines.size() - 1).getLineIndex());
			filledTopPageIndex = alignment.getFilledPageIndexForMasterLine(masterLines.get(masterLines.size() - 1).getLineIndex());					
			masterTopLine = masterLines.get(masterLines.size() - 1);
		}
		else if (masterTopLine != null) {
			filledTopLine = alignment.getFilledLineInfo(masterTopLine.getLineIndex());
			filledTopPageIndex = alignment.getFilledPageIndexForMasterLine(masterTopLine.getLineIndex());				
		}
		
		//find the corresponding bottom line
		OcrLineInfo filledBottomLine = null;
		int filledBottomPageIndex = -1;
		if (masterBottomLine != null){
			filledBottomLine = alignment.getFilledLineInfo(masterBottomLine.getLineIndex());
			filledBottomPageIndex = alignment.getFilledPageIndexForMasterLine(masterBottomLine.getLineIndex());
			int masterRow = 0;
			// Each step moves masterRow lines past the line tried before, so the indexes tried are
			// base+1, base+3, base+6 and so on. This continues until a line has a filled
			// counterpart or the page runs out.
			while (filledBottomLine == null && filledBottomPageIndex == -1){
				masterRow++;
				if (masterBottomLine.getLineIndex() + masterRow < masterPageLines.size()){
					masterBottomLine = masterPageLines.get(masterBottomLine.getLineIndex() + masterRow);
					filledBottomLine = alignment.getFilledLineInfo(masterBottomLine.getLineIndex());
					filledBottomPageIndex = alignment.getFilledPageIndexForMasterLine(masterBottomLine.getLineIndex());
					
					if (filledBottomLine != null && filledBottomPageIndex != -1){
						//map to the real master line before using it
						List<OcrLine> lines = null;
						for (FRObject obj : masterForm.getPages().get(filledBottomPageIndex).getList(FROcrObject.class)){
							if (obj instanceof FROcrObject){
								FROcrObject ocrObj = (FROcrObject)obj;
								lines = FROcrObjectProcessor.groupWordsIntoLines(ocrObj.getWords());								
							}
						}
						
						// The filled line is moved back by masterRow lines on its page. This
						// happens only when the result stays strictly inside the page's line
						// range.
						if (lines.size() - 1 > filledBottomLine.getIndex() && filledBottomLine.getIndex() > masterRow){ 
							OcrLine mappedMasterLine = lines.get(filledBottomLine.getIndex() - masterRow);
							filledBottomLine = new OcrLineInfo(mappedMasterLine.getLineIndex(), mappedMasterLine.getArea().clone());
						}												
					}					
				}
				else break;
			}				
		}
		// When the filled gap between top and bottom equals the master gap on the same page, the
		// area ends at the line after the bottom line instead.
		if (filledBottomLine != null && filledTopLine != null 
				&& filledTopPageIndex == filledBottomPageIndex 
					&& filledBottomLine.getIndex() - filledTopLine.getIndex() == masterBottomLine.getLineIndex() - masterTopLine.getLineIndex()){
			if (masterBottomLine.getLineIndex() < masterPageLines.size() - 1){
				OcrLine temp = masterPageLines.get(masterBottomLine.getLineIndex() + 1);
				if (temp != null){
					filledBottomLine = alignment.getFilledLineInfo(temp.getLineIndex());
					filledBottomPageIndex = alignment.getFilledPageIndexForMasterLine(temp.getLineIndex());
				}
			}			
		}
		
		if (filledTopLine != null && filledTopPageIndex < masterForm.getPages().size()){
			List<OcrLine> filMasterPageLines = null;
			for (FRObject obj : masterForm.getPages().get(filledTopPageIndex).getList(FROcrObject.class)){
				if (obj instanceof FROcrObject){
					FROcrObject ocrObj = (FROcrObject)obj;
					filMasterPageLines = FROcrObjectProcessor.groupWordsIntoLines(ocrObj.getWords());
				}
			}
			if (filledTopLine.getIndex() < filMasterPageLines.size()){
				OcrLine temp = filMasterPageLines.get(filledTopLine.getIndex()); 
			}
		}		
		// With no bottom line and no table page, the area runs to the last page of the master
		// form.
		if (tableMasterPage == null && filledBottomPageIndex == -1) {
			filledBottomPageIndex = masterForm.getPages().size() - 1;
		}
		
		if (filledBottomLine != null && filledBottomPageIndex < masterForm.getPages().size()){
			List<OcrLine> filMasterPageLines = null;
			for (FRObject obj : masterForm.getPages().get(filledBottomPageIndex).getList(FROcrObject.class)){
				if (obj instanceof FROcrObject){
					FROcrObject ocrObj = (FROcrObject)obj;
					filMasterPageLines = FROcrObjectProcessor.groupWordsIntoLines(ocrObj.getWords());
				}
			}
			if (filledBottomLine.getIndex() < filMasterPageLines.size()){
				OcrLine temp = filMasterPageLines.get(filledBottomLine.getIndex()); 
			}
		}

		// A table spanning pages gets one area per page. The first page starts below the top line,
		// the last page ends above the bottom line, and middle pages are unbounded (-1, -1).
		if (filledBottomPageIndex - filledTopPageIndex >= 1)
		{								
			for (int j = filledTopPageIndex; j <= filledBottomPageIndex; j++)
			{
				ExpectedArea[] areasRun = new ExpectedArea[1];										
				if (j == filledTopPageIndex)
				{
					if (filledTopLine != null) areasRun[0] = new ExpectedArea(j, filledTopLine.getArea().getBottom(), -1);
					else areasRun[0] = new ExpectedArea(j, -1, -1);
				}
				else if (j == filledBottomPageIndex)
				{
					if (filledBottomLine != null) areasRun[0] = new ExpectedArea(j, -1, filledBottomLine.getArea().getTop());
						else if (masterPageLines.size() > 0 && masterLines.get(masterLines.size() - 1).getLineIndex() == masterPageLines.get(masterPageLines.size() - 1).getLineIndex()) 
							areasRun[0] = new ExpectedArea(j, -1, -2);
						else areasRun[0] = new ExpectedArea(j, -1, -1);
				}
				else areasRun[0] = new ExpectedArea(j, -1, -1);

				// For later pages, the child alignment at offset j - filledTopPageIndex is
				// refitted only when it has no page index or no expected area. Its Y shift is then
				// reset to 0 and its page index set to j.
				if (createNewAlignment && j != filledTopPageIndex){
					if (alignment.getChildren().size() > j - filledTopPageIndex){
						PageAlignment tempAlignment = ((PageAlignment)((PageAlignment)alignment).getChildren().get(j - filledTopPageIndex));
						if (masterLines.size() > 0){
							PageAlignment newAlignment = matchLines(masterForm.getPages().get(j), masterLines, areasRun, tempAlignment.getPageIndex() == -1 ||
																														tempAlignment.getExpectedArea() == null);
							if (tempAlignment.getPageIndex() == -1 || tempAlignment.getExpectedArea() == null){
								((PageAlignment)((PageAlignment)alignment).getChildren().get(j - filledTopPageIndex)).setScaleX(newAlignment.getScaleX());
								((PageAlignment)((PageAlignment)alignment).getChildren().get(j - filledTopPageIndex)).setScaleY(newAlignment.getScaleX());
								((PageAlignment)((PageAlignment)alignment).getChildren().get(j - filledTopPageIndex)).setShiftX(newAlignment.getShiftX());									
								((PageAlignment)((PageAlignment)alignment).getChildren().get(j - filledTopPageIndex)).setShiftY(0);
								((PageAlignment)((PageAlignment)alignment).getChildren().get(j - filledTopPageIndex)).setPageIndex(j);
							}
						}
					}
				}
				areas.add(areasRun[0]);					
			}
		}
		else
		{
			// With no mapped top line the page index stays -1.
			areas.add(new ExpectedArea(filledTopPageIndex, (filledTopLine != null) ? filledTopLine.getArea().getBottom() : -1, (filledBottomLine != null) ? filledBottomLine.getArea().getTop() : -1));
		}			
		
		// A non-negative end is kept no smaller than the start. For example, start 400 and end 350
		// becomes 400. Negative end values are left as they are.
		for (int j = 0; j < areas.size(); j++){									
			ExpectedArea tempArea = areas.get(j);
			if (tempArea.getYEnd() >= 0) tempArea.setYEnd(Math.max(tempArea.getYStart(), tempArea.getYEnd()));			
		}
		
		return areas;
		
	}

	/**
	 * Returns the OcrWord objects that are fully contained in rect.
	 * 
	 * @param page The FRPage to retrieve the objects from, including an FROcrObject object containing the OcrWord objects.
	 * @param rect A rectangle where the searched words should be found.
	 * @return Returns the OcrWord objects that are fully contained in rect.
	 */
	@Override
	public List<Object> getWordsInBounds(FRPage page, LeadRect rect) {
		FROcrObject ocrObj = null;
		List<Object> words = new ArrayList<Object>();
		for (FRObject frObj : page.getList(FROcrObject.class)){
			if (frObj instanceof FROcrObject) {			
				ocrObj = (FROcrObject)frObj;
				for (OcrWord word : ocrObj.getWords())  {
					if (rect.contains(word.getBounds())) {
						// Clones are returned, so callers can change them without touching the
						// page words.
						words.add(word.clone());
					}				
				}
			}
		}
		return words;
	}
	
	@Override
	public List<AttributeOcrWord> getWordsInBoundsWithCharacterFlag(FRPage page, LeadRect rect) {
		FROcrObject ocrObj = null;
		List<AttributeOcrWord> words = new ArrayList<AttributeOcrWord>();
		for (FRObject frObj : page.getList(FROcrObject.class)){			
			ocrObj = (FROcrObject)frObj;
			for (OcrWord word : ocrObj.getWords())  {
				// An empty rect selects every word on the page.
				if (rect.contains(word.getBounds()) || rect.isEmpty()) {
					AttributeOcrWord AttributeOcrWord = new AttributeOcrWord();
					AttributeOcrWord.ActualBaseEndPoint = word.getActualBaseEndPoint();
					AttributeOcrWord.ActualBaseStartPoint = word.getActualBaseStartPoint();
					AttributeOcrWord.Bounds = word.getBounds();
					AttributeOcrWord.stringLength = word.getValue().length();
					AttributeOcrWord.Value = word.getValue();

					// The last-character flag is set only when the word's character index is
					// inside the character list.
					if (word.getLastCharacterIndex() < ocrObj.getCharacters().size())
						AttributeOcrWord.LastCharacterPositionFlag = ocrObj.getCharacters().get(word.getLastCharacterIndex()).getPosition();

					words.add(AttributeOcrWord);
				}				
			}
		}
		return words;
	}
	
	/**
	 * Unlike TRIM_CHARS, '?' is not in this set.
	 */
	public boolean isUnwantedCharacter(Character testChar){		
		return testChar.compareTo('-') == 0 || testChar.compareTo('.') == 0 || testChar.compareTo('/') == 0 || testChar.compareTo('\\') == 0 || testChar.compareTo('|') == 0
			|| testChar.compareTo('\'') == 0
			|| testChar.compareTo(',') == 0
			|| testChar.compareTo('"') == 0
			|| testChar.compareTo('*') == 0
			|| testChar.compareTo('$') == 0
			|| testChar.compareTo('_') == 0
			|| testChar.compareTo('&') == 0
			|| testChar.compareTo('!') == 0
			|| testChar.compareTo('@') == 0
			|| testChar.compareTo('=') == 0
			|| testChar.compareTo('(') == 0
			|| testChar.compareTo(')') == 0
			|| testChar.compareTo('^') == 0
			|| testChar.compareTo('&') == 0		
			|| testChar.compareTo((char)10065) == 0		
			|| testChar.compareTo('%') == 0
			|| testChar.compareTo('`') == 0;
	}

	/**
	 * Sets a weight of 100 for all words whose center lies in one of the rects.
	 * 
	 * @param pages The objects to process.
	 * @param rects The rectangles where weights should be set.
	 */
	@Override  		
	public void updateMasterWeights(List<FRObject> pages, List<LeadRect> rects, int imageWidth, int imageHeight) {
		
		// A null rects list leaves all weights unchanged.
		if(rects == null)
			return;
		for (FRObject page : pages) {
			if (page instanceof FROcrObject) {
				FROcrObject pageObj = (FROcrObject)page;
				for (int i = 0; pageObj.getWords() != null && i < pageObj.getWords().size(); i++) {
					for (LeadRect zone : rects) {
						// A word counts when the integer midpoint of its bounds lies in a zone.
						// Its weight, at the same index as the word, becomes 100, and the first
						// matching zone ends the check.
						if (zone.contains(new LeadPoint((int)(pageObj.getWords().get(i).getBounds().getRight() + pageObj.getWords().get(i).getBounds().getLeft()) / 2, (int)(pageObj.getWords().get(i).getBounds().getBottom() + pageObj.getWords().get(i).getBounds().getTop()) / 2).clone()))
						{					
							pageObj.getWeights().set(i, 100);
							break;
						}
					}
				}
			}
		}
	}	
	
	private static List<BoundsCompare> filterBoundsCompare(List<BoundsCompare> boundsCompareArray, LeadRect windowRect, LeadRect translatedWindowRect)
	{
		List<BoundsCompare> filteredList = new ArrayList<BoundsCompare>();
		for (int j = 0; j < boundsCompareArray.size(); j++){
			// Entries that intersect the window are kept. Otherwise, with a translated window,
			// only entries lying between the window bottom and the translated window top are kept;
			// without one, every entry below the window is kept.
			if (windowRect.intersectsWith(boundsCompareArray.get(j).getMasterBounds())){
				filteredList.add(boundsCompareArray.get(j));
			}
			else if (!translatedWindowRect.isEmpty())
			{
				if (translatedWindowRect.getTop() > boundsCompareArray.get(j).getMasterBounds().getBottom() &&
						windowRect.getBottom() < boundsCompareArray.get(j).getMasterBounds().getTop()){
					filteredList.add(boundsCompareArray.get(j));
				}
			}
			else if (windowRect.getBottom() < boundsCompareArray.get(j).getMasterBounds().getTop()){
				filteredList.add(boundsCompareArray.get(j));
			}						
		}
		return filteredList;
	}
	
	public FROcrObjectProcessor(RecognitionObjectsManager manager) {
		super(manager);
		defaultLimit = 1500;
	}

	private static boolean hasEnoughMatchingWords(FROcrObject masterObj, FROcrObject testObj, OcrPageAlignment alignment, double minMatchingRatio){
		if (testObj.getWords() == null || masterObj.getWords() == null) return false;
		int matchingWords = 0;
		int totalWords = 0;
		for (int j = 0; j < masterObj.getWords().size(); j++){
			if (masterObj.getWords().get(j).getValue().length() > 2){
				totalWords++;
				for (int k = 0; k < testObj.getWords().size(); k++){
					// Label -1 means the test word is still unclaimed. Setting it to 0 stops one
					// test word from matching two master words.
					if ((int)testObj.getLabels().get(k) == -1 && masterObj.getWords().get(j).getValue().length() == testObj.getWords().get(k).getValue().length())
					{
						int sameChars = 0;
						int len = masterObj.getWords().get(j).getValue().length();
						for (int m = 0; m < len; m++){
							if (masterObj.getWords().get(j).getValue().charAt(m) == testObj.getWords().get(k).getValue().charAt(m)){
								sameChars++;
							}
						}
						// Characters are compared by position. A match needs half the length when
						// the test object has several zones, otherwise two-thirds; for length 6
						// that is 3 or 4.
						int minsamechars;
						int numzones = testObj.getZones().size();
						if (numzones > 1){
							minsamechars = (len * 1) / 2;
						}
						else {
							minsamechars = (len * 2) / 3;
						}
						
						if (sameChars >= minsamechars){
							testObj.getLabels().set(k, 0);
							matchingWords++;
							break;
						}
					}
				}
			}
		}
		//clean up labels again
		for (int k = 0; k < testObj.getWords().size(); k++){
			testObj.getLabels().set(k, -1);
		}
		
		// This is a percentage compared strictly. For example, 3 of 4 gives 75, which passes a 70
		// threshold. With no master word longer than 2 characters, the check always passes.
		return (totalWords == 0 || ((float)matchingWords / totalWords * 100.0) > minMatchingRatio);		
	}
	
	private static void updateAlignmentShifts(FROcrObject masterObj, FROcrObject testObj, OcrPageAlignment alignment, double scaleX, double scaleY, 
		boolean wasSevereAlignment, List<Integer>[][] gridIndexes, int testWidth, int testHeight, double gridIndexesScaleX, double gridIndexesScaleY){
		
		int YWordPos = 0;
		
		if (testObj.getWords() == null) return;
		for (int j = 0; j < testObj.getWords().size(); j++){
			if ((int)testObj.getLabels().get(j) == -1){
				OcrWord word = testObj.getWords().get(j); 				
				final int testY = j;
				// Grid cell of the test word from its top-left corner on a 16 by 16 grid, clamped
				// to 15. For example, x = 850 with scale 1 and width 1700 gives 850 * 16 / 1700 =
				// 8.
				int digX = (int)Math.min(GRID_SIZE - 1, word.getBounds().getX() * gridIndexesScaleX * GRID_SIZE / testWidth);
				int digY = (int)Math.min(GRID_SIZE - 1, word.getBounds().getY() * gridIndexesScaleY * GRID_SIZE / testHeight);	
				// The first grid index is the row (from Y) and the second is the column (from X).
				// The search covers the 3 by 3 block of cells around the word, cut off at the grid
				// edges.
				int X0 = Math.max(0 , digY - 1);				
				int X1 = Math.min(GRID_SIZE - 1, digY + 1);

				int Y0 = Math.max(0 , digX - 1);
				int Y1 = Math.min(GRID_SIZE - 1, digX + 1);
				
				int minSameCharactersSum = word.getValue().length() / 2;
				int maxSameCharactersSum = 0;
				
				int minSame = minSameCharactersSum;
				boolean computationDone = false;
				OcrWord bestWord = word;
				
				//search the neighbouring grid cells for the master word that best matches this word
				for (int n = X0; n <= X1 && !computationDone; n++){
					for (int m = Y0; m <= Y1 && !computationDone; m++){					
						List<Integer> innerIndexes = gridIndexes[n][m];
						int indexesCount = innerIndexes.size();
						for (int s = 0; s < indexesCount && !computationDone; s++){
							int masterIndex = innerIndexes.get(s);
							OcrWord masterWord = masterObj.getWords().get(masterIndex);
							// A master word is a candidate only if it has the same length as the
							// test word and, after TRIM_CHARS are stripped, keeps more than a
							// third of its length.
							if (StringHelper.trim(masterWord.getValue(), TRIM_CHARS).length() > masterWord.getValue().length() / 3 && masterWord.getValue().length() == word.getValue().length()){
								int sameCharactersSum = 0;
								int len = masterWord.getValue().length();
								for (int k = 0; k < len; k++){
									if (masterWord.getValue().charAt(k) == word.getValue().charAt(k)){
										sameCharactersSum++;
									}
								}
								// minSame is raised to each new best, so a later candidate must
								// match strictly more characters. An exact match ends the whole
								// search.
								if (sameCharactersSum > maxSameCharactersSum && sameCharactersSum > minSame) {
									maxSameCharactersSum = sameCharactersSum;
									bestWord = masterWord;
									minSame = sameCharactersSum;									
									YWordPos = testY;
									if (maxSameCharactersSum == len) {
										computationDone = true;
										break;
									}
								}							
							}													
						}

					}
				}				

				// The best match must share more than half of the word's characters. For a
				// 6-letter word that means 4 or more.
				if (maxSameCharactersSum > minSameCharactersSum) 
				{
					int shiftX = 0;
					int shiftY = 0;							
					// Label 0 marks this test word as matched, so later passes that only look at
					// label -1 skip it.
					testObj.getLabels().set(YWordPos, 0);					
					shiftX = word.getBounds().getX() - (int)(bestWord.getBounds().getX() * scaleX); 
					shiftY = word.getBounds().getY() - (int)(bestWord.getBounds().getY() * scaleY); 			

					//-----------------------------X Compute------------------------------

					if (Math.abs(shiftX - alignment.getShiftX()) <= MAX_SHIFT_STDEV_OFFSET) 
					{
						alignment.setCountShiftX(alignment.getCountShiftX() + 1);
						alignment.setSumShiftX(alignment.getSumShiftX() + shiftX);
						alignment.setCountSumShiftX(alignment.getCountSumShiftX() + 1);					   
					}
					else if (alignment.getCountShiftX() <= 1){
							alignment.setShiftX(shiftX);
							alignment.setCountShiftX(1);						   
							alignment.setCountSumShiftX(1);
							alignment.setSumShiftX(shiftX);
					   }
					   else{
							alignment.setCountShiftX(alignment.getCountShiftX() - 1);
					   }
					
					//-----------------------------Y Compute------------------------------
					
					if (Math.abs(shiftY - alignment.getShiftY()) <= MAX_SHIFT_STDEV_OFFSET) 
					{
						alignment.setCountShiftY(alignment.getCountShiftY() + 1);
						alignment.setCountSumShiftY(alignment.getCountSumShiftY() + 1);
						alignment.setSumShiftY(alignment.getSumShiftY() + shiftY);
					}
					else if (alignment.getCountShiftY() <= 1){
							alignment.setShiftY(shiftY);
							alignment.setCountShiftY(1);
							alignment.setCountSumShiftY(1);
							alignment.setSumShiftY(shiftY);
					}
					else{
						alignment.setCountShiftY(alignment.getCountShiftY() - 1);					   
					}
					
					
					//-----------------------------X-Y Grid Compute------------------------------
					
					int shiftGridX = 0;
					int shiftGridY = 0;
					
					// The bucket is taken from the master word's position scaled by the test page
					// size and the bucket array length. Each bucket votes like the global shift,
					// with a tighter tolerance of 25.
					int index1 = (bestWord.getBounds().getX() * alignment.getShiftXs().length) / testWidth;
					int index2 = (bestWord.getBounds().getY() * alignment.getShiftYs().length) / testHeight;
					
					shiftGridX = shiftX;
					shiftGridY = shiftY;
   
					if (Math.abs(shiftGridX - alignment.getShiftXs()[index1]) <= FROcrObjectProcessor.MAX_SHIFT_STDEV_GRID_OFFSET)
					{
						alignment.getCountShiftXs()[index1]++;   
						alignment.getCountSumShiftXs()[index1]++;
						alignment.getSumShiftXs()[index1] += shiftGridX;
					}
					else if (alignment.getCountShiftXs()[index1] <= 1){
							alignment.getShiftXs()[index1] = shiftGridX;
							alignment.getCountShiftXs()[index1] = 1;						   
							alignment.getCountSumShiftXs()[index1] = 1;
							alignment.getSumShiftXs()[index1] = shiftGridX;
					}
					else
					{
						alignment.getCountShiftXs()[index1]--;
					}                                                     

					if (Math.abs(shiftGridY - alignment.getShiftYs()[index2]) <= FROcrObjectProcessor.MAX_SHIFT_STDEV_GRID_OFFSET)
					{
						alignment.getCountShiftYs()[index2]++;
						alignment.getCountSumShiftYs()[index2]++;
						alignment.getSumShiftYs()[index2] += shiftGridY;
					}
					else if (alignment.getCountShiftYs()[index2] <= 1) {
							alignment.getShiftYs()[index2] = shiftGridY;
							alignment.getCountShiftYs()[index2] = 1;
							alignment.getCountSumShiftYs()[index2] = 1;
							alignment.getSumShiftYs()[index2] = shiftGridY;
					}
					else
					{
						alignment.getCountShiftYs()[index2]--;
					}
					//-----------------------------End X-Y Grid Compute------------------------------
				
				}				
	  
			}
		}
	}	
}
