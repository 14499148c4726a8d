/*
 * Reads ID cards from a stream of camera frames by running two RecognizeThread passes over each
 * frame in parallel and pooling their results across frames. processFrame calls recognizeImages,
 * which runs the first passes, pairs overlapping zones from both passes into a combined read, and
 * runs second passes on detected zones while fields are still missing. Each read appends a
 * field-result set to resultsHistory, and mergeFieldResult reconciles the newest set against
 * currentResults. Dates are pooled in datesByHash and gain confidence when seen again.
 * buildResults turns the newest set plus pooled dates into an IDCardResults. On success the
 * history and dates are cleared for the next card.
 */
package belvira.forms.commands;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.internal.LeadRectCollection;
import belvira.internal.StringHelper;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrEngine;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrZoneCharacters;

//Handle ID Card Recognition Process
public class IDCardReader
{
	/**
	 * The frame passed to processFrame; the reader disposes it when the next frame arrives.
	 */
	private RasterImage image;
	/**
	 * Taken from the zone-binarization thread and disposed in processFrame's finally block for
	 * every frame.
	 */
	private RasterImage processedImage;
	private OcrEngine ocrEngine;
	/**
	 * Passed to DataManupliation and RecognizeThread, and selects the extra EU prefix stripping in
	 * cleanFieldText; defaults to USA.
	 */
	private IDCardRegion region;
	/**
	 * Replaced by each buildResults call and set to null by resetRecognitionData.
	 */
	private IDCardResults results;
	
	// used to store the latest set of field results
	private List<IDCardFieldResults> currentResults;
	
	// used to store all the results from all frames and all dynamic binarization modes
	private List<List<IDCardFieldResults>> resultsHistory;
	
	/**
	 * Each first pass adds one entry, or the marker text "Not valid image!" when it finds nothing;
	 * the merged read and the second passes append their text to the last entry.
	 */
	private List<String> ocrTexts;
	
	private LeadRect zoneBounds;
	private List<LeadRect> zoneRects;
	/**
	 * Keyed by DateObject hashCode, so a date seen again in a later pass or frame raises the
	 * stored entry's confidence instead of adding a second entry.
	 */
	private Map<Integer, DateObject> datesByHash;
	
	/**
	 * The last EU country a first pass reported; isIncomplete counts it as one found field.
	 */
	private String euCountry;
	private int euCountryConfidence;
	
	/**
	 * Lets recognizeImages run a RecognizeThread's recognizeImage on its own java.lang.Thread.
	 */
	public class RecognizeThreadRunnable implements Runnable
	{
		private RecognizeThread thread;
		
		public RecognizeThreadRunnable(RecognizeThread thread)
		{
			this.thread = thread;
		}
		@Override
		public void run()
		{
			this.thread.recognizeImage();
		}	
	}

	/**
	 * The engine must be started before processFrame is called; setOcrEngine can replace it later.
	 */
	public IDCardReader(OcrEngine ocrEngine)
	{
		this.ocrEngine = ocrEngine;
		resultsHistory = new ArrayList<List<IDCardFieldResults>>();
		ocrTexts = new ArrayList<String>();
		region = IDCardRegion.USA;
		zoneBounds = LeadRect.getEmpty();
		datesByHash = new HashMap<Integer, DateObject>();
		zoneRects = new LeadRectCollection();
	}

	public OcrEngine getOcrEngine() {
		return this.ocrEngine;
	}
	
	public IDCardRegion getRegion() {
		return this.region;
	}
	
	public IDCardResults getResults() {
		return this.results;
	}
	
	/**
	 * Returns true only when this frame completed a card, after which getResults holds the answer.
	 * A single frame where both passes succeed already adds three history entries, so the
	 * more-than-three branch can be reached within one or two frames.
	 */
	public boolean processFrame(RasterImage frame)
	{
		// Precondition: an engine that is present and started.
		if (this.ocrEngine == null || !this.ocrEngine.isStarted())
			throw new RuntimeException("Ocr Engine has not been set");
		
		if (this.image != null)
			this.image.dispose();
		this.image = frame;
		
		recognizeImages();
		
		boolean results = false;
		
		try
		{
			// With enough history, fields are merged first, and a built result is accepted only
			// when the newest two sets agree. buildResults still runs on a mismatch, so getResults
			// reflects the latest attempt.
			if (this.resultsHistory.size() > 3)
			{
				updateFieldResults();
				
				boolean built = buildResults();
				
				if (framesMatch() && built)
				{
					// Clearing history and pooled dates starts the next card from scratch; the
					// built results object is kept.
					datesByHash.clear();
					resultsHistory.clear();
					results = true;
				}
			}
			else
			{
				// With little history, a result is accepted as soon as buildResults finds enough
				// fields, without the agreement check.
				if (buildResults())
				{	
					datesByHash.clear();
					resultsHistory.clear();
					results = true;
				}
			}
		}
		finally
		{
			// Runs even when an exception is thrown, so currentResults points to the newest set
			// and the binarized image is released every frame.
			if (resultsHistory.size() >= 1)
				currentResults = resultsHistory.get(resultsHistory.size() - 1);
			
			this.processedImage.dispose();
		}
		
		return results;
	}
	
	/**
	 * Clears the accumulated recognition state but keeps the engine, region and euCountry.
	 */
	public void resetRecognitionData()
	{
		if (resultsHistory != null)
			resultsHistory.clear();
		if (currentResults != null)
			currentResults.clear();
		if (ocrTexts != null)
			ocrTexts.clear();
		if (datesByHash != null)
			datesByHash.clear();
		results = null;
	}
	
	public void setOcrEngine(OcrEngine ocrEngine) {
		this.ocrEngine = ocrEngine;
	}
	
	public void setRegion(IDCardRegion region) {
		this.region = region; 
	}
	
	/**
	 * For every pair of same-typed fields in currentResults and the second-newest set, correctness
	 * is (shorter length − edit distance) / shorter length, and an average of at least 0.8 counts
	 * as a match. Example: "D1234567" against "D1234561" gives distance 1 and length 8, so (8 − 1)
	 * / 8 = 0.875. Several fields of one type, such as UNKNOWN, are compared pairwise, and each
	 * pair counts.
	 */
	private boolean framesMatch()
	{
		List<IDCardFieldResults> curResults = this.currentResults;
		List<IDCardFieldResults> lastResults = this.resultsHistory.get(this.resultsHistory.size() - 2);
		double averageCorrectness = 0.0;
		int count = 0;
		for (int x = 0; x < curResults.size(); x++)
		{
			for (int y = 0; y < lastResults.size(); y++)
			{
				if (curResults.get(x).getType() == lastResults.get(y).getType())
				{
					String resultStrOne = Helpers.zoneCharactersToString(curResults.get(x).getCharacters());
					String resultStrTwo = Helpers.zoneCharactersToString(lastResults.get(y).getCharacters());
					int distance = Helpers.levenshteinDistance(resultStrOne, resultStrTwo);
					int length = Math.min(resultStrOne.length(), resultStrTwo.length());
					// The tiny constant keeps the denominator from being zero when a string is
					// empty.
					double correctness = (double)(length - distance) / ((double)length + 0.00000000001);
					averageCorrectness += correctness;
					count++;
				}
			}
		}
		averageCorrectness /= count;
		
		if (averageCorrectness >= 0.8)
			return true;
		else
			return false;
	}
	
	/**
	 * Unreachable from outside; a usable reader needs an engine from the public constructor.
	 */
	private IDCardReader()
	{
        
    }
	
	/**
	 * Collects fields of the given type from every history set except the newest two, to serve as
	 * votes in mergeFieldResult. Returns null with two or fewer sets. UNKNOWN is never collected,
	 * so for UNKNOWN the result is an empty list.
	 */
	private List<IDCardFieldResults> getPreviousFieldResults(IDCardFieldType type)
	{
		List<IDCardFieldResults> list;
		if (resultsHistory.size() > 2)
		{
			list = new ArrayList<IDCardFieldResults>();
			for (int p = 0; p < resultsHistory.size() - 2; p++)
				for (int k = 0; k < resultsHistory.get(p).size(); k++)
					if (type == resultsHistory.get(p).get(k).getType() && type != IDCardFieldType.UNKNOWN)
						list.add(resultsHistory.get(p).get(k));
		}
		else
			return null;
		return list;
	}
	
	/**
	 * foundFields counts NUMBER and STATE fields plus every surviving date. Success needs at least
	 * four of them and at least two dates; for example, a number, a state and two dates give 4 and
	 * succeed.
	 */
	private boolean buildResults()
	{
		if (resultsHistory.size() == 0)
			return false;
		
		List<IDCardFieldResults> lastResults = resultsHistory.get(resultsHistory.size() - 1);
		
		results = new IDCardResults();
		
		int foundFields = 0;
		
		LeadRect addressFieldBounds = LeadRect.getEmpty();
		for (IDCardFieldResults field : lastResults)
		{
			if (field.getType() == IDCardFieldType.NUMBER)
			{
				// Only the ID number goes through cleanFieldText; the STATE text is stored
				// unchanged as the country.
				results.setIDNumber(new FieldResult(cleanFieldText(field.getText()), field.getConfidence()));
				foundFields++;
			}
			else if (field.getType() == IDCardFieldType.STATE)
			{
				results.setCountry(new FieldResult(field.getText(), field.getConfidence()));
				foundFields++;
			}
			else if (field.getType() == IDCardFieldType.ADDRESS)
				addressFieldBounds = field.getBounds();
		}
		
		// Sorted oldest first; the role choices below rely on that order, with index 0 taken as
		// the birth date.
		List<DateObject> intersectingDates = new ArrayList<DateObject>(datesByHash.values());
		Collections.sort(intersectingDates, new Comparator<DateObject>() {
	        @Override
	        public int compare(DateObject one, DateObject other)
	        { 
	            return one.getDate().compareTo(other.getDate());
	        }
	    });
		
		// The address filter applies only when the address box is between 1/35 and 1/6 of the
		// image height, using integer division. For a 700-pixel frame the height must exceed 20
		// and stay below 116.
		if (!addressFieldBounds.isEmpty() && addressFieldBounds.getHeight() > image.getHeight() / 35 && addressFieldBounds.getHeight() < image.getHeight() / 6)
		{
			for (int p = 0; p < intersectingDates.size(); p++)
			{
				LeadRect i = LeadRect.intersect(intersectingDates.get(p).getBounds(), addressFieldBounds);
				// A date whose overlap with the address covers more than half its height and half
				// its width is dropped, so text inside the address is not taken as a date. p--
				// revisits the element that shifted into the freed index.
				if (!i.isEmpty() && i.getHeight() > intersectingDates.get(p).getBounds().getHeight() * 0.5 && i.getWidth() > intersectingDates.get(p).getBounds().getWidth() * 0.5)
				{
					intersectingDates.remove(p);
					p--;
				}
			}
		}
		
		// Dates whose top-left corners are closer than two-thirds of the date's height count as
		// the same spot, and the more confident one is kept. Example: a height of 30 gives a
		// threshold of 20, so corners 12 pixels apart drop one of the two.
		for (int p = 0; p < intersectingDates.size(); p++)
		{
			LeadPoint pos = intersectingDates.get(p).getBounds().getLocation();
			double x = pos.getX();
			double y = pos.getY();
			int confidence = intersectingDates.get(p).getFieldData().getConfidence();
			double distance = intersectingDates.get(p).getBounds().getHeight() / 1.5;
			
			for (int k = 0; k < intersectingDates.size(); k++)
			{
				if (p == k)
					continue;
				
				LeadPoint otherPos = intersectingDates.get(k).getBounds().getLocation();
				
				double xx = x - otherPos.getX();
				double yy = y - otherPos.getY();
				double distance2 = Math.sqrt(xx*xx+yy*yy);
				
				if (distance2 < distance)
				{
					if (intersectingDates.get(k).getFieldData().getConfidence() > confidence)	intersectingDates.remove(p);
					else intersectingDates.remove(k);
				}
			}
		}
		
		// With four or more dates, those below confidence 65 are dropped. The loop walks backwards
		// so removals do not shift unvisited indices.
		if (intersectingDates.size() >= 4)
		{
			for (int k = intersectingDates.size() - 1; k >= 0; k--)
			{
				if (intersectingDates.get(k).getFieldData().getConfidence() < 65)
					intersectingDates.remove(k);
			}
		}
		// Every remaining date counts toward foundFields, even one that receives no role below.
		foundFields += intersectingDates.size();
		
		// With four dates, the search looks for a pair 1–10 years apart to use as issue and
		// expiry, and for each p it keeps the last matching k. Example with years A, A+30, A+31,
		// A+35: p=0 matches nothing, while p=1 matches k=2 and then k=3. Issue is therefore A+30
		// and expiry A+35.
		if (intersectingDates.size() == 4)
		{
			int issueIndex = -1;
			int expireIndex = -1;
			
			for (int p = 0; p < intersectingDates.size(); p++)
			{
				for (int k = 0; k < intersectingDates.size(); k++)
				{
					if (p == k)
						continue;
					else if (Math.abs(intersectingDates.get(p).getDate().get(Calendar.YEAR) - intersectingDates.get(k).getDate().get(Calendar.YEAR)) <= 10 
							&& Math.abs(intersectingDates.get(p).getDate().get(Calendar.YEAR) - intersectingDates.get(k).getDate().get(Calendar.YEAR)) >= 1)
					{
						issueIndex = p;
						expireIndex = k;
					}
						
				}
				
				if (issueIndex != -1 && expireIndex != -1)
					break;
			}
			
			if (issueIndex != -1 && expireIndex != -1)
			{
				results.setBirthDate(intersectingDates.get(0).getFieldData());
				results.setIssueDate(intersectingDates.get(issueIndex).getFieldData());
				results.setExpireDate(intersectingDates.get(expireIndex).getFieldData());
			}
			else
			{
				// With no such pair, positions 0, 1 and 3 are used, and index 2 gets no role.
				results.setBirthDate(intersectingDates.get(0).getFieldData());
				results.setIssueDate(intersectingDates.get(1).getFieldData());
				results.setExpireDate(intersectingDates.get(3).getFieldData());
			}
				
		}
		else if (intersectingDates.size() == 3)
		{
			results.setBirthDate(intersectingDates.get(0).getFieldData());
			results.setIssueDate(intersectingDates.get(1).getFieldData());
			results.setExpireDate(intersectingDates.get(2).getFieldData());
		}
		else if (intersectingDates.size() == 2)
		{
			// With two dates, the year gap chooses the roles. A gap of 1–10 means issue and
			// expiry. A gap of 15 or more with the later year before the current year means birth
			// and issue; with the later year after the current year it means birth and expiry.
			// Gaps of 11–14, or a later year equal to the current year, assign nothing.
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			
			if (intersectingDates.get(1).getDate().get(Calendar.YEAR) - intersectingDates.get(0).getDate().get(Calendar.YEAR) >= 1
					&& intersectingDates.get(1).getDate().get(Calendar.YEAR) - intersectingDates.get(0).getDate().get(Calendar.YEAR) <= 10)
			{
				results.setIssueDate(intersectingDates.get(0).getFieldData());
				results.setExpireDate(intersectingDates.get(1).getFieldData());
			}
			else if (intersectingDates.get(1).getDate().get(Calendar.YEAR) - intersectingDates.get(0).getDate().get(Calendar.YEAR) >= 15
					&& intersectingDates.get(1).getDate().get(Calendar.YEAR) < currentYear)
			{
				results.setBirthDate(intersectingDates.get(0).getFieldData());
				results.setIssueDate(intersectingDates.get(1).getFieldData());
			}
			else if (intersectingDates.get(1).getDate().get(Calendar.YEAR) - intersectingDates.get(0).getDate().get(Calendar.YEAR) >= 15
					&& intersectingDates.get(1).getDate().get(Calendar.YEAR) > currentYear)
			{
				results.setBirthDate(intersectingDates.get(0).getFieldData());
				results.setExpireDate(intersectingDates.get(1).getFieldData());
			}
		}
		
		if (foundFields >= 4 && intersectingDates.size() >= 2)
			return true;
		else
			return false;
	}
	
	/**
	 * Normalizes an OCR'd ID number. Example "no.~123|45": the separator swap gives "no.-123/45",
	 * dots become dashes ("no--123/45"), uppercasing gives "NO--123/45", the prefix "NO" is
	 * removed, and the final trim leaves "123/45".
	 */
	private String cleanFieldText(String text)
	{
		List<Character> acceptableSpecialCharacters = new ArrayList<Character>();
        
        Collections.addAll(acceptableSpecialCharacters, '.', '-', '/', ' ');
        
        // Normalize unrecognized separators
        if (text.contains("~") || text.contains("|"))
        	text = text.replace('~', '-').replace('|', '/');
        if (text.contains(".."))
        	text = text.replace("..", "-");
        text = text.replace(".", "-");
        
        for (int p = 0; p < text.length(); p++)
        {
        	// After a removal, p-- keeps the index on the character that shifted into place.
        	if (!Character.isLetterOrDigit(text.charAt(p)) && !acceptableSpecialCharacters.contains(text.charAt(p))) {
        		text = StringHelper.remove(text, p, 1);
        		p--;
        	}
        }
        
        List<String> invalidPrefixes = new ArrayList<String>();
        Collections.addAll(invalidPrefixes, "NO.", "N0.", "N0-", "DL#:", "ID:", "DLN", "ND.", "NO", "DL.");
		
		String cleanedString = text;
		cleanedString = cleanedString.toUpperCase();
		
        String regex = "^[\\s.-]+|[\\s.-]+$";
        // Strips leading and trailing runs of whitespace, dots and dashes.
        cleanedString = cleanedString.replaceAll(regex, "");
        
        // Only the first matching prefix in list order is removed, so longer forms such as "NO."
        // must come before "NO".
        for(String prefix:invalidPrefixes)
        {
        	if (cleanedString.startsWith(prefix))
        	{
        		cleanedString = StringHelper.remove(cleanedString, 0, prefix.length());
        		break;
        	}
        }
        
        if(region == IDCardRegion.EU)
        {
        	List<String> invalidPrefixesEu = new ArrayList<String>();
        	invalidPrefixesEu.add("5.");
        	invalidPrefixesEu.add("S.");
        	invalidPrefixesEu.add("5,");
        	invalidPrefixesEu.add("S,");
        	invalidPrefixesEu.add("S-");
        	
        	for(String prefix:invalidPrefixesEu)
        	{
        		if (cleanedString.startsWith(prefix))
            	{
            		cleanedString = StringHelper.remove(cleanedString, 0, prefix.length());
            		break;
            	}
        	}
        }
        
        // The second trim removes separators exposed by stripping a prefix.
        regex = "^[\\s.-]+|[\\s.-]+$";
        cleanedString = cleanedString.replaceAll(regex, "");
		
		return cleanedString;
	}
	
	/**
	 * Reads every field type from a thread's field data, appends the set to the history, pools its
	 * dates and returns the zones for a later second pass. Returns null when the thread produced
	 * no page characters.
	 */
	private List<LeadRect> processFirstPass(RecognizeThread thread)
	{
		OcrPageCharacters pageCharacters = thread.getPageCharactersFieldData();
		
		if (pageCharacters != null)
		{
			DataManupliation dataManipulator = new DataManupliation(pageCharacters, this.image, region);
			dataManipulator.setFindAll(true);
			dataManipulator.processData();
			
			List<IDCardFieldResults> fieldResults = new ArrayList<IDCardFieldResults>(dataManipulator.getFrameResults());
			
			// the EU country is detected by the recognition thread, add it as a state field
			if (region == IDCardRegion.EU && !StringHelper.isNullOrEmpty(thread.getEUCountry()))
			{
				// The added STATE field carries only text; euCountry is kept so isIncomplete can
				// count it.
				IDCardFieldResults countryField = new IDCardFieldResults();
				countryField.setText(thread.getEUCountry());
				countryField.setType(IDCardFieldType.STATE);
				fieldResults.add(countryField);
				euCountry = thread.getEUCountry();
				euCountryConfidence = thread.getEUCountryConfidence();
			}
			
			// currentResults is set to the previous newest set before appending, so the next
			// updateFieldResults compares that set with this one.
			if (resultsHistory.size() > 0)
				currentResults = resultsHistory.get(resultsHistory.size() - 1);
			else
				currentResults = fieldResults;
			
			resultsHistory.add(fieldResults);
			
			// The trailing blank lines separate the texts that the merged read and the second
			// passes append to this entry.
			ocrTexts.add(dataManipulator.getOcrText() + "\n\n");
			
			for (DateObject date : dataManipulator.getUniqueDates())
			{
				// A date seen again gains 10 confidence, capped at 100; for example, 95 becomes
				// 100.
				if (datesByHash.containsKey(date.hashCode()))
					datesByHash.get(date.hashCode()).getFieldData().setConfidence(Math.min(datesByHash.get(date.hashCode()).getFieldData().getConfidence() + 10, 100));
				else
					datesByHash.put(date.hashCode(), date);
			}
			
			return dataManipulator.getValidZones();
		}
		
		return null;
	}
	
	/**
	 * For each non-empty zone, unions the boxes of all its characters into one rectangle and pairs
	 * that rectangle with the zone. p counts only non-empty zones, so it stays aligned with
	 * bounds2.
	 */
	private List<Map.Entry<OcrZoneCharacters, LeadRect>> getZoneEntries(OcrPageCharacters zoneCharacters)
	{
		List<LeadRect> bounds2 = new LeadRectCollection();
		List<Map.Entry<OcrZoneCharacters, LeadRect>> zonesBounds = new ArrayList<Map.Entry<OcrZoneCharacters, LeadRect>>();
		
		int p = 0;
		
		for (int f = 0; f < zoneCharacters.size(); f++)
		{
			if (zoneCharacters.get(f).size() > 0)
			{
				for (int y = 0; y < zoneCharacters.get(f).size(); y++)
				{
					if (y == 0)
						bounds2.add(zoneCharacters.get(f).get(0).getBounds().clone());
					else
						bounds2.set(p, LeadRect.union(bounds2.get(p), zoneCharacters.get(f).get(y).getBounds()));
				}
			
				zonesBounds.add(new AbstractMap.SimpleEntry<OcrZoneCharacters, LeadRect>(zoneCharacters.get(f), LeadRect.fromLTRB(bounds2.get(p).getLeft(), bounds2.get(p).getTop(), bounds2.get(p).getRight(), bounds2.get(p).getBottom())));
				p++;
			}
		}
		
		return zonesBounds;
	}
	
	/**
	 * Reconciles one field type between currentResults (older) and the newest set, editing the
	 * newest set in place. Each side uses its first entry of the type. For UNKNOWN, the newest
	 * entry must lie within edit distance 2 of the older one.
	 */
	private void mergeFieldResult(IDCardFieldType type)
	{
		List<IDCardFieldResults> lastResults = resultsHistory.get(resultsHistory.size() - 1);
		List<IDCardFieldResults> previousIdCardFieldResults = getPreviousFieldResults(type);
		
		int currentEntryIndex = -1;
		int lastEntryIndex = -1;
		
		for (int x = 0; x < currentResults.size(); x++)
		{
			if (currentResults.get(x).getType() == type)
			{
				currentEntryIndex = x;
				break;
			}
		}
		
		for (int x = 0; x < lastResults.size(); x++)
		{
			if (lastResults.get(x).getType() == type)
			{
				// Prevent confusing UNKNOWN entires with each other
				if (type == IDCardFieldType.UNKNOWN)
				{
					if (currentEntryIndex == -1)
						break;
					else
					{
						String lastString = lastResults.get(x).getText();
						String currentString = currentResults.get(currentEntryIndex).getText();
						int distance = Helpers.levenshteinDistance(lastString, currentString);
						if (distance > 2)
							continue;
						else
						{
							lastEntryIndex = x;
							break;
						}
					}
				}
				
				lastEntryIndex = x;
				break;
			}
		}
		
		if (currentEntryIndex != -1 && lastEntryIndex != -1)
		{
			IDCardFieldResults currentEntry = currentResults.get(currentEntryIndex);
			IDCardFieldResults lastEntry = lastResults.get(lastEntryIndex);
			
			// The older number replaces the newest when the newest number's box overlaps an
			// UNKNOWN field in the older set while the older box overlaps no UNKNOWN in the newest
			// set.
			if (type == IDCardFieldType.NUMBER)
			{
				LeadRect oneBounds = currentEntry.getBounds();
				LeadRect twoBounds = lastEntry.getBounds();
				boolean oneHasUnknowns = false;
				for (int x = 0; x < lastResults.size(); x++)
				{
					if (oneBounds.intersectsWith(lastResults.get(x).getBounds()))
						if (lastResults.get(x).getType() == IDCardFieldType.UNKNOWN)
							oneHasUnknowns = true;
				}
				
				boolean twoHasUnknowns = false;
				for (int x = 0; x < currentResults.size(); x++)
				{
					if (twoBounds.intersectsWith(currentResults.get(x).getBounds()))
						if (currentResults.get(x).getType() == IDCardFieldType.UNKNOWN)
							twoHasUnknowns = true;
				}
				
				if (twoHasUnknowns && !oneHasUnknowns)
				{
					lastResults.remove(lastEntryIndex);
					lastResults.add(currentEntry);
				}
			}
			else if (previousIdCardFieldResults != null)
			{
				// Each earlier field whose edit distance to a candidate is below 10% of the longer
				// text votes for that candidate; for 20-character texts only distances 0 or 1
				// count. The winner gains 15 confidence, capped at 100, and a tie changes nothing.
				int oneTallies = 0;
				int twoTallies = 0;
				
				for (int x = 0; x < previousIdCardFieldResults.size(); x++)
				{
					IDCardFieldResults otherEntry = previousIdCardFieldResults.get(x);
					
					int lastDistance = Helpers.levenshteinDistance(otherEntry.getText(), lastEntry.getText());
					if (lastDistance < Math.max(lastEntry.getText().length(), otherEntry.getText().length()) * 0.1)
						twoTallies++;
					
					int curDistance = Helpers.levenshteinDistance(otherEntry.getText(), currentEntry.getText());
					if (curDistance < Math.max(currentEntry.getText().length(), otherEntry.getText().length()) * 0.1)
						oneTallies++;
				}
				
				if (oneTallies > twoTallies)
				{
					lastResults.remove(lastEntryIndex);
					currentEntry.setConfidence(Math.min(currentEntry.getConfidence() + 15, 100));
					lastResults.add(currentEntry);
				}
				else if (oneTallies < twoTallies)
				{
					lastResults.get(lastEntryIndex).setConfidence(Math.min(lastResults.get(lastEntryIndex).getConfidence() + 15, 100));
				}
			}
			else
			{
				// Without older history the more confident entry wins, and a tie keeps the newest.
				if (currentEntry.getConfidence() > lastEntry.getConfidence())
				{
					lastResults.remove(lastEntryIndex);
					lastResults.add(currentEntry);
				}
			}
		}
		else if (currentEntryIndex != -1 && lastEntryIndex == -1)
		{
			// When the newest set lacks the type, the older entry is carried forward.
			lastResults.add(currentResults.get(currentEntryIndex));
		}
	}
	
	/**
	 * For each character in zoneOne, takes the first zoneTwo character overlapping more than 70%
	 * of the narrower width. A matching code adds 10 confidence, capped at 100. A different code
	 * is replaced only by a strictly more confident one. zoneOne is changed in place and returned.
	 */
	private OcrZoneCharacters mergeCharacterConfidence(OcrZoneCharacters zoneOne, OcrZoneCharacters zoneTwo)
	{
		for (int x = 0; x < zoneOne.size(); x++)
		{
			OcrCharacter oneChar = zoneOne.get(x);
			for (int y = 0; y < zoneTwo.size(); y++)
			{
				OcrCharacter twoChar = zoneTwo.get(y);
				
				LeadRect intersect = LeadRect.intersect(oneChar.getBounds(), twoChar.getBounds());
				
				if (!intersect.isEmpty() && intersect.getWidth() > Math.min(oneChar.getBounds().getWidth(), twoChar.getBounds().getWidth()) * 0.7)
				{
					if (oneChar.getCode() == twoChar.getCode())
						oneChar.setConfidence(Math.min(oneChar.getConfidence() + 10, 100));
					else if (oneChar.getConfidence() < twoChar.getConfidence())
						oneChar = twoChar;
					zoneOne.set(x, oneChar);
					break;
				}
			}
		}
		
		return zoneOne;
	}
	
	/**
	 * The edit distance is divided by the shorter length, and a value under 0.2 counts as similar.
	 * Example: distance 2 over 10 characters gives 0.2, which is not similar.
	 */
	private boolean isSimilarText(List<OcrCharacter> listOne, List<OcrCharacter> listTwo)
	{
		String stringOne = Helpers.zoneCharactersToString(listOne);
		String stringTwo = Helpers.zoneCharactersToString(listTwo);
		
		int dist= Helpers.levenshteinDistance(stringOne, stringTwo);
		
		double correctness = (double) dist / Math.min(stringOne.length(), stringTwo.length());
		
		if (correctness < 0.2)
			return true;
		else
			return false;
	}
	
	/**
	 * Re-recognizes only the given zones. It looks just for what is still missing: dates while
	 * fewer than three are pooled, and a number or state when the newest set has none. The result
	 * is appended to the history in the same way as the first pass.
	 */
	private void processSecondPass(RecognizeThread thread, List<LeadRect> zones)
	{
		thread.recognizePageSecondPass(zones);
		OcrPageCharacters pageCharacters = thread.getPageCharactersText();
		
		if (pageCharacters != null)
		{
			DataManupliation dataManipulator = new DataManupliation(pageCharacters, this.image, region);
			if (datesByHash.size() < 3)
				dataManipulator.setFindDates(true);
			if (!hasFieldType(IDCardFieldType.NUMBER))
				dataManipulator.setFindNumber(true);
			if (!hasFieldType(IDCardFieldType.STATE))
				dataManipulator.setFindUSAState(true);
			
			dataManipulator.processData();
			
			List<IDCardFieldResults> type = new ArrayList<IDCardFieldResults>();
			type.addAll(dataManipulator.getFrameResults());
			
			currentResults =  resultsHistory.get(resultsHistory.size() - 1);
			
			resultsHistory.add(type);
			
			if (ocrTexts.size() > 0)
				ocrTexts.set(ocrTexts.size() - 1, ocrTexts.get(ocrTexts.size() - 1) + "\n\n" + dataManipulator.getOcrText());
			else
				ocrTexts.add(dataManipulator.getOcrText());
			
			for (DateObject date : dataManipulator.getUniqueDates())
			{
				if (datesByHash.containsKey(date.hashCode()))
					datesByHash.get(date.hashCode()).getFieldData().setConfidence(Math.min(datesByHash.get(date.hashCode()).getFieldData().getConfidence() + 10, 100));
				else
					datesByHash.put(date.hashCode(), date);
			}
		}
		
	}
	
	/**
	 * Integer mean, truncated, and 0 for an empty zone. Example: confidences 90 and 81 give 171 /
	 * 2 = 85.
	 */
	private int averageConfidence(OcrZoneCharacters characters)
	{
		int total = 0;
		if (characters.size() == 0)
			return 0;
		
		for (OcrCharacter c : characters)
			total += c.getConfidence();
		
		return total / characters.size();
	}
	
	/**
	 * Counts the STATE and NUMBER fields in the set, every pooled date, and one more if an EU
	 * country was seen; fewer than five counts as incomplete. A number, a state and three dates
	 * make five, which is complete.
	 */
	private boolean isIncomplete(List<IDCardFieldResults> first)
	{
		int count = 0;
		for (int x = 0; x < first.size(); x++)
		{
			if (first.get(x).getType() == IDCardFieldType.STATE || first.get(x).getType() == IDCardFieldType.NUMBER)
				count++;
		}
		
		count += datesByHash.size();
		
		if (!StringHelper.isNullOrEmpty(euCountry))
			count++;
		
		if (count < 5)
			return true;
		else
			return false;
	}
	
	/**
	 * Pairs zones from the two passes whose boxes overlap by more than 80% of the smaller width
	 * and height. The more confident zone, judged by average confidence, is the base for
	 * mergeCharacterConfidence, and a tie picks the second. Only the first qualifying partner is
	 * used, and unpaired zones are left out.
	 */
	private List<OcrZoneCharacters> pairZones(OcrPageCharacters firstZones, OcrPageCharacters secondZones)
	{
		if (firstZones == null || secondZones == null)
			return null;
		
		List<Map.Entry<OcrZoneCharacters, LeadRect>> firstZonesBounds = getZoneEntries(firstZones);
		List<Map.Entry<OcrZoneCharacters, LeadRect>> secondZonesBounds = getZoneEntries(secondZones);
		List<LeadRect> finZones = new LeadRectCollection();
		List<OcrZoneCharacters> finCharacters = new ArrayList<OcrZoneCharacters>();
		
		// The outer loop runs over the list with more zones.
		if (secondZonesBounds.size() > firstZonesBounds.size())
		{
			List<Map.Entry<OcrZoneCharacters, LeadRect>> temp = firstZonesBounds;
			firstZonesBounds = secondZonesBounds;
			secondZonesBounds = temp;
		}
		
		for (int x = 0; x < firstZonesBounds.size(); x++)
		{
			Map.Entry<OcrZoneCharacters, LeadRect> cur = firstZonesBounds.get(x);
			int curAverageConfidence = averageConfidence(cur.getKey());
			
			for (int y = 0; y < secondZonesBounds.size(); y++)
			{
				Map.Entry<OcrZoneCharacters, LeadRect> other = secondZonesBounds.get(y);
				int otherAverageConfidence = averageConfidence(other.getKey());
				LeadRect intersection = LeadRect.intersect(cur.getValue(), other.getValue());
				
				if (intersection.isEmpty())
					continue;
				
				if (intersection.getWidth() > Math.min(cur.getValue().getWidth(), other.getValue().getWidth()) * 0.8)
				{
					if (intersection.getHeight() > Math.min(cur.getValue().getHeight(), other.getValue().getHeight()) * 0.8)
					{
						if (curAverageConfidence > otherAverageConfidence)
						{
							finZones.add(cur.getValue().clone());
							finCharacters.add(mergeCharacterConfidence(cur.getKey(), other.getKey()));
							break;
						}
						else
						{
							finZones.add(other.getValue().clone());
							finCharacters.add(mergeCharacterConfidence(other.getKey(), cur.getKey()));
							break;
						}
					}
					else
						continue;
				}
			}
		}
		return finCharacters;
	}
	
	/**
	 * Looks only at the newest result set.
	 */
	private boolean hasFieldType(IDCardFieldType type)
	{
		List<IDCardFieldResults> lastResults = resultsHistory.get(resultsHistory.size() - 1);
		for (IDCardFieldResults field : lastResults)
			if (field.getType() == type)
				return true;
		
		return false;
	}
	
	/**
	 * Does nothing until a first pass has set currentResults. UNKNOWN is merged three times in a
	 * row, and each call sees the state left by the previous one.
	 */
	private void updateFieldResults()
	{
		if (currentResults == null)
			return;
		
		mergeFieldResult(IDCardFieldType.NAME);
		mergeFieldResult(IDCardFieldType.NUMBER);
		mergeFieldResult(IDCardFieldType.ADDRESS);
		mergeFieldResult(IDCardFieldType.STATE);
		mergeFieldResult(IDCardFieldType.UNKNOWN);
		mergeFieldResult(IDCardFieldType.UNKNOWN);
		mergeFieldResult(IDCardFieldType.UNKNOWN);
	}
	
	/**
	 * Both threads run concurrently, and both are joined before any result is read; a throwable
	 * during the join is rethrown as a RasterException.
	 */
	private void recognizeImages()
	{
		// create images and threads to process them
		RecognizeThread binarizeZonesThread = new RecognizeThread(ocrEngine, image);
		RecognizeThread binarizeDynamicThread = new RecognizeThread(ocrEngine, image);
		
		// set the regions
		binarizeZonesThread.setRegion(region);
		binarizeDynamicThread.setRegion(region);
		
		// begin running the threads on the page
		Runnable binarizeZonesRunnable =  new RecognizeThreadRunnable(binarizeZonesThread); 
		Thread btzThread = new Thread(binarizeZonesRunnable, "BinarizeZones");
		
		Runnable binarizeDynamicRunnable = new RecognizeThreadRunnable(binarizeDynamicThread); 
		Thread bdThread = new Thread(binarizeDynamicRunnable, "BinarizeDynamic");
		
		// start theads and wait for them to finish.
		btzThread.start();
		bdThread.start();
		
		try
		{
			btzThread.join();
			bdThread.join();
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
		
		this.processedImage = binarizeZonesThread.getProcessedImage();
		
		OcrPageCharacters firstZones = binarizeZonesThread.getPageCharactersFieldData();
		
		List<LeadRect> regionZones = null;
		if (firstZones != null)
		{
			// When both passes succeed, the dynamic pass overwrites regionZones below, so both
			// second passes use the dynamic pass's zones.
			regionZones = processFirstPass(binarizeZonesThread);
		}
		else
		{
			this.ocrTexts.add("Not valid image!");
		}
		
		OcrPageCharacters secondZones = binarizeDynamicThread.getPageCharactersFieldData();
		if (secondZones != null)
		{
			regionZones = processFirstPass(binarizeDynamicThread);
		}
		else
		{
			this.ocrTexts.add("Not valid image!");
		}
		
		// When neither pass found anything, only the marker texts were added and the history is
		// unchanged.
		if (firstZones == null && secondZones == null)
		{
			binarizeZonesThread.freeResources();
			binarizeDynamicThread.freeResources();
			return;
		}
		
		// Merges the dynamic pass's set with the zone pass's set before the paired read is added.
		updateFieldResults();
		List<OcrZoneCharacters> finCharacters = pairZones(firstZones, secondZones);
	    
	    if (finCharacters != null)
	    {
		    // The paired zones are read again for every field and the number; its text is appended
		    // to the last ocrTexts entry.
		    DataManupliation dataManipulator = new DataManupliation(finCharacters, this.image, region);
			dataManipulator.setFindAll(true);
			dataManipulator.setFindNumber(true);
			dataManipulator.processData();
			
			ocrTexts.set(ocrTexts.size() - 1, ocrTexts.get(ocrTexts.size() - 1) + "\n\n" + dataManipulator.getOcrText());
			
			List<IDCardFieldResults> fieldResults = dataManipulator.getFrameResults();
			
			currentResults =  resultsHistory.get(resultsHistory.size() - 1);
			
			resultsHistory.add(fieldResults);
			updateFieldResults();
			
			for (DateObject date : dataManipulator.getUniqueDates())
			{
				if (datesByHash.containsKey(date.hashCode()))
					datesByHash.get(date.hashCode()).getFieldData().setConfidence(Math.min(datesByHash.get(date.hashCode()).getFieldData().getConfidence() + 10, 100));
				else
					datesByHash.put(date.hashCode(), date);
			}
	    }
	    
	    // Second passes run only while the newest set is still incomplete and at least two zones
	    // exist. Each pass uses its own thread, and both use the shared regionZones.
	    if (isIncomplete(resultsHistory.get(resultsHistory.size() - 1)) && firstZones != null && regionZones.size() >= 2)
	    {
	    	processSecondPass(binarizeZonesThread, regionZones);
			updateFieldResults();
	    }
	    
	    if (isIncomplete(resultsHistory.get(resultsHistory.size() - 1)) && secondZones != null && regionZones.size() >= 2)
	    {
	    	processSecondPass(binarizeDynamicThread, regionZones);
	    	updateFieldResults();
	    }
	    
	    // Thread resources are released only after every pass has read from them.
	    binarizeZonesThread.freeResources();
	    binarizeDynamicThread.freeResources();
	    currentResults = resultsHistory.get(resultsHistory.size() - 1);
	}
}
