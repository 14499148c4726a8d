/*
 * Pulls ID-card fields (address, name, state, dates and a document number) out of OCR zone
 * characters and returns them as IDCardFieldResults. processData first rewrites each zone's
 * characters and turns each zone into one OcrLineExt, then builds vertical line pairs and strips
 * label and noise words, and then runs the address/name/state search (USA region only), the date
 * search and the number search in that order. Every line carries a tag, and an empty tag means the
 * line is still free: each finder skips tagged lines and tags the lines it claims, so the order of
 * the finders decides which lines the later ones can see. Build the object, set the find flags,
 * call processData, then read frameResults, uniqueDates, ocrText and the lines through the
 * getters.
 */
package belvira.forms.commands;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.internal.LeadRectCollection;
import belvira.internal.StringHelper;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrCharacterPosition;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrWord;
import belvira.ocr.OcrZoneCharacters;

public class DataManupliation {

	/**
	 * One entry per OCR zone, appended by normalizePunctuation. Candidates and
	 * findNearestLineIndex refer to lines by their index here, and nothing removes entries, so
	 * marking a line as used is done only through its tag.
	 */
	private List<OcrLineExt> ocrLines = new ArrayList<OcrLineExt>();
	/**
	 * Pairs of (line, nearest line directly below it), rebuilt by pairLinesBelow and read by
	 * findAddressRect for its fallback address search.
	 */
	private List<Map.Entry<OcrLineExt, OcrLineExt>> pairFields;
	/**
	 * Keys are abbreviations and values are full words. Lookups uppercase a word and strip its
	 * non-letters, then test it against both keys and values. For example "St." becomes "ST" (a
	 * key) and "Avenue" becomes "AVENUE" (a value).
	 */
	private static final HashMap<String, String> streetSuffixes = new HashMap<String, String>() {
		private static final long serialVersionUID = -2896747888620567593L;
		{
			put("ALY", "ALLEY");
			put("ANX", "ANNEX");
			put("APT", "APARTMENT");
			put("ARC", "ARCADE");
			put("AVE", "AVENUE");
			put("BSMT", "BASEMENT");
			put("BYU", "BAYOU");
			put("BCH", "BEACH");
			put("BND", "BEND");
			put("BLF", "BLUFF");
			put("BTM", "BOTTOM");
			put("BLVD", "BOULEVARD");
			put("BR", "BRANCH");
			put("BRG", "BRIDGE");
			put("BRK", "BROOK");
			put("BLDG", "BUILDING");
			put("BG", "BURG");
			put("BYP", "BYPASS");
			put("CP", "CAMP");
			put("CYN", "CANYON");
			put("CPE", "CAPE");
			put("CSWY", "CAUSEWAY");
			put("CTR", "CENTER");
			put("CIR", "CIRCLE");
			put("CLF", "CLIFF");
			put("CLFS", "CLIFFS");
			put("CLB", "CLUB");
			put("COR", "CORNER");
			put("CORS", "CORNERS");
			put("CRSE", "COURSE");
			put("CT", "COURT");
			put("CTS", "COURTS");
			put("CV", "COVE");
			put("CRK", "CREEK");
			put("CRES", "CRESCENT");
			put("XING", "CROSSING");
			put("DL", "DALE");
			put("DM", "DAM");
			put("DEPT", "DEPARTMENT");
			put("DV", "DIVIDE");
			put("DR", "DRIVE");
			put("EST", "ESTATE");
			put("EXPY", "EXPRESSWAY");
			put("EXT", "EXTENSION");
			put("FLS", "FALLS");
			put("FRY", "FERRY");
			put("FLD", "FIELD");
			put("FLDS", "FIELDS");
			put("FLT", "FLAT");
			put("FL", "FLOOR");
			put("FRD", "FORD");
			put("FRST", "FOREST");
			put("FRG", "FORGE");
			put("FRK", "FORK");
			put("FRKS", "FORKS");
			put("FT", "FORT");
			put("FWY", "FREEWAY");
			put("FRNT", "FRONT");
			put("GDN", "GARDEN");
			put("GDNS", "GARDENS");
			put("GTWY", "GATEWAY");
			put("GLN", "GLEN");
			put("GRN", "GREEN");
			put("GRV", "GROVE");
			put("HNGR", "HANGER");
			put("HBR", "HARBOR");
			put("HVN", "HAVEN");
			put("HTS", "HEIGHTS");
			put("HWY", "HIGHWAY");
			put("HL", "HILL");
			put("HLS", "HILLS");
			put("HOLW", "HOLLOW");
			put("INLT", "INLET");
			put("IS", "ISLAND");
			put("ISS", "ISLANDS");
			put("JCT", "JUNCTION");
			put("KY", "KEY");
			put("KNL", "KNOLL");
			put("KNLS", "KNOLLS");
			put("LK", "LAKE");
			put("LKS", "LAKES");
			put("LNDG", "LANDING");
			put("LN", "LANE");
			put("LGT", "LIGHT");
			put("LF", "LOAF");
			put("LBBY", "LOBBY");
			put("LCK", "LOCK");
			put("LCKS", "LOCKS");
			put("LDG", "LODGE");
			put("LOWR", "LOWER");
			put("MNR", "MANOR");
			put("MDW", "MEADOW");
			put("MDWS", "MEADOWS");
			put("ML", "MILL");
			put("MLS", "MILLS");
			put("MSN", "MISSION");
			put("MT", "MOUNT");
			put("MTN", "MOUNTAIN");
			put("NCK", "NECK");
			put("OFC", "OFFICE");
			put("ORCH", "ORCHARD");
			put("PKWY", "PARKWAY");
			put("PH", "PENTHOUSE");
			put("PNE", "PINE");
			put("PNES", "PINES");
			put("PL", "PLACE");
			put("PLN", "PLAIN");
			put("PLNS", "PLAINS");
			put("PLZ", "PLAZA");
			put("PT", "POINT");
			put("PRT", "PORT");
			put("PR", "PRAIRIE");
			put("RADL", "RADIAL");
			put("RNCH", "RANCH");
			put("RPDS", "RAPID");
			put("RST", "REST");
			put("RDG", "RIDGE");
			put("RIV", "RIVER");
			put("RD", "ROAD");
			put("RM", "ROOM");
			put("SHL", "SHOAL");
			put("SHLS", "SHOALS");
			put("SHR", "SHORE");
			put("SHRS", "SHORES");
			put("SPC", "SPACE");
			put("SPG", "SPRING");
			put("SPGS", "SPRINGS");
			put("SQ", "SQUARE");
			put("STA", "STATION");
			put("STRA", "STRAVENUE");
			put("STRM", "STREAM");
			put("ST", "STREET");
			put("STS", "STREET");
			put("STE", "SUITE");
			put("SMT", "SUMMIT");
			put("TER", "TERRACE");
			put("TRCE", "TRACE");
			put("TRAK", "TRACK");
			put("TRFY", "TRAFFICWAY");
			put("TRL", "TRAIL");
			put("TRLR", "TRAILER");
			put("TUNL", "TUNNEL");
			put("TPKE", "TURNPIKE");
			put("UN", "UNION");
			put("UPPR", "UPPER");
			put("VLY", "VALLEY");
			put("VIA", "VIADUCT");
			put("VW", "VIEW");
			put("VLG", "VILLAGE");
			put("VL", "VILLE");
			put("VIS", "VISTA");
			put("WAY", "WAY");
			put("WLS", "WELL");
			// Unknown Suffix
			put("PLACEAVE", "PLACEAVE");
		}
	};

	/**
	 * Keys are two-letter codes, and these are the only part matched against words. The value
	 * becomes the text of a STATE result in addStateResult and addStateFromLines.
	 */
	private static final HashMap<String, String> stateNames = new HashMap<String, String>() {

		private static final long serialVersionUID = -2896747888620567583L;
		{
			put("AA", "Armed Forces Americas");
			put("AE", "Armed Forces Other");
			put("AK", "Alaska");
			put("AL", "Alabama");
			put("AP", "Armed Forces Pacific");
			put("AR", "Arkansas");
			put("AS", "American Somoa");
			put("AZ", "Arizona");
			put("CA", "California");
			put("CO", "Colorado");
			put("CT", "Connecticut");
			put("DC", "District of Columbia");
			put("DE", "Delaware");
			put("FL", "Florida");
			put("FM", "Federated States of Micronesia");
			put("GA", "Georgia");
			put("GU", "Guam");
			put("HI", "Hawaii");
			put("IA", "Iowa");
			put("ID", "Idaho");
			put("IL", "Illinois");
			put("IN", "Indiana");
			put("KS", "Kansas");
			put("KY", "Kentucky");
			put("LA", "Louisiana");
			put("MA", "Massachusetts");
			put("MD", "Maryland");
			put("ME", "Maine");
			put("MH", "Marshall Islands");
			put("MI", "Michigan");
			put("MN", "Minnesota");
			put("MO", "Missouri");
			put("MP", "Northern Mariana Islands");
			put("MS", "Mississippi");
			put("MT", "Montana");
			put("NC", "North Carolina");
			put("ND", "North Dakota");
			put("NE", "Nebraska");
			put("NH", "New Hampshire");
			put("NJ", "New Jersey");
			put("NM", "New Mexico");
			put("NV", "Nevada");
			put("NY", "New York");
			put("OH", "Ohio");
			put("OK", "Oklahoma");
			put("OR", "Oregon");
			put("PA", "Pennsylvania");
			put("PR", "Puerto Rico");
			put("PW", "Palau");
			put("RI", "Rhode Island");
			put("SC", "South Carolina");
			put("SD", "South Dakota");
			put("TN", "Tennessee");
			put("TX", "Texas");
			put("UT", "Utah");
			put("VA", "Virginia");
			put("VI", "Virgin Islands");
			put("VT", "Vermont");
			put("WA", "Washington");
			put("WI", "Wisconsin");
			put("WV", "West Virginia");
			put("WY", "Wyoming");
		}
	};
	/**
	 * These zones are edited in place by normalizePunctuation: characters are replaced, merged and
	 * re-flagged before the lines are built from them.
	 */
	private List<OcrZoneCharacters> pageCharacters;
	private RasterImage image;
	private IDCardRegion region;
	/**
	 * The three find flags start false, so processData searches for nothing unless they are set or
	 * findAll is set.
	 */
	private boolean findDates;
	private boolean findUSAState;
	private boolean findNumber;
	/**
	 * When true, processData switches the other three flags on. It never switches them off.
	 */
	private boolean findAll;
	/**
	 * Filled by addDateResults with one DateObject per accepted date, holding its formatted text,
	 * confidence and line bounds. This is a separate set from the local Calendar set used inside
	 * findDatesInLines.
	 */
	private HashSet<DateObject> uniqueDates;
	/**
	 * Output of every finder, in the order the finders add to it. addNumberResult reads the
	 * UNKNOWN-typed date entries back from this list, and hasStateResult checks it for a STATE
	 * entry.
	 */
	private List<IDCardFieldResults> frameResults;
	/**
	 * Each line's text followed by '\n'. It is taken after punctuation normalization but before
	 * tagNoiseLines removes words.
	 */
	private String ocrText;
	// ctor
	public DataManupliation(List<OcrZoneCharacters> pageCharacters, RasterImage image, IDCardRegion region) {
		// The collections start empty. ocrLines is only ever appended to, so calling processData a
		// second time adds the zones again.
		this.pageCharacters = pageCharacters;
		this.image = image;
		this.region = region;
		uniqueDates = new HashSet<DateObject>();
		frameResults = new ArrayList<IDCardFieldResults>();
	}

	public void processData() {

		if (getFindAll()) {

			setFindDates(true);
			setFindUSAState(true);
			setFindNumber(true);
		}

		// This step has to come first, because it is the only thing that fills ocrLines from
		// pageCharacters.
		normalizePunctuation();
		StringBuilder sb = new StringBuilder();
		for (OcrLineExt line : ocrLines) {
			sb.append(line.getText());
			sb.append('\n');
		}
		this.ocrText = sb.toString();
		// At this point no line has a tag yet, so every line gets a chance to pair with the
		// nearest line below it. Lines that tagNoiseLines later marks "REMOVED" can still appear
		// in pairs, and findAddressRect checks tags itself.
		pairLinesBelow();
		// Removes label and noise words and tags empty or mostly low-confidence lines "REMOVED",
		// so no later finder looks at them.
		tagNoiseLines();

		if (this.region == IDCardRegion.USA && getFindUSAState()) {
			// Find the address in a first attempt

			List<OcrLineExt> SuffixLines = new ArrayList<OcrLineExt>();
			List<OcrLineExt> stateLines = new ArrayList<OcrLineExt>();

			// Besides returning the candidate address lines, this fills SuffixLines and
			// stateLines, which buildAddressRect then uses to choose which two lines form the
			// address.
			List<OcrLineExt> addressLines = collectKeywordLines(SuffixLines, stateLines);
			LeadRect addressRect;
			addressRect = buildAddressRect(addressLines, SuffixLines, stateLines);

			// buildAddressRect returns an empty rectangle when it could not settle on any line. In
			// that case the pair-based search over pairFields and the lower two thirds of the
			// image is tried instead.
			if (addressRect.isEmpty()) {
				// Find the address in a second attempt
				addressRect = findAddressRect();
			}

			if (!addressRect.isEmpty()) {
				// The name is looked for in the line or lines just above the address rectangle, so
				// it is only searched once an address was located.
				addNameResult(addressRect);
			}

			// Both address paths may already have added STATE results from the address lines. The
			// single-line state search only runs when neither did.
			if (!hasStateResult()) {
				// Try to find state from single line only if there is no state regions
				addStateFromLines();
			}
		}
		if (getFindDates()) {
			// Dates run before numbers on purpose: the EU number selection uses the bounds of the
			// UNKNOWN-typed date results to pick its line.
			findDatesInLines();
		}
		if (getFindNumber()) {

			// Only lines still untagged at this point are considered, so lines claimed as address,
			// name or date are excluded.
			List<OcrLineExt> numberLines = collectNumberLines();
			if (numberLines != null && numberLines.size() > 0)
				addNumberResult(numberLines);
		}

		for (int i = 0; i < ocrLines.size(); i++) {

			if (StringHelper.isNullOrEmpty(this.ocrLines.get(i).getTag()))

				LeadRect.fromLTRB(ocrLines.get(i).getArea().getLeft(), ocrLines.get(i).getArea().getTop(),
						ocrLines.get(i).getArea().getRight(), ocrLines.get(i).getArea().getBottom());
		}

	}

	/**
	 * Scans untagged lines of at least 5 characters, with spaces removed, for two word characters,
	 * a separator, and four word characters, optionally preceded by another two characters and a
	 * separator (e.g. "12/31/2020" or "31.12.2020"). Each match becomes a single-word candidate
	 * line that remembers the index of its source line. The word's value is the matched text, and
	 * the line's own character list is attached to it.
	 */
	private List<CandidateDate> extractDateCandidates() {

		List<CandidateDate> candidateLines = new ArrayList<CandidateDate>();
		Pattern pattern;
		Matcher matcher;
		for (int i = 0; i < ocrLines.size(); i++) {
			OcrLineExt currentLine = ocrLines.get(i);

			if (ocrLines.get(i).getCharCount() < 5 || !StringHelper.isNullOrEmpty(ocrLines.get(i).getTag())) {
				continue;
			}

			String lineText = currentLine.getText();
			lineText = lineText.replace(" ", "");

			pattern = Pattern.compile("(\\w{2}(-|/|\\.|:))?\\w{2}(-|/|\\.|:)\\w{4}");
			matcher = pattern.matcher(lineText);

			while (matcher.find()) {
				OcrLineExt candidateLine = new OcrLineExt();
				OcrWord newWord = new OcrWord();
				newWord.setValue(lineText.substring(matcher.start(), matcher.end()));
				newWord.setFirstCharacterIndex(matcher.start());
				newWord.setLastCharacterIndex(matcher.end() - matcher.start());
				candidateLine.addWord(new OcrWordExt(newWord, currentLine.getCharList()));

				CandidateDate dateCandidate = new CandidateDate();
				dateCandidate.line = candidateLine;
				dateCandidate.lineIdx = i;
				candidateLines.add(dateCandidate);
			}
		}

		return candidateLines;

	}

	/**
	 * dates and lines are parallel lists, so every removal is done at the same index in both to
	 * keep them aligned. Four filters run in order: years more than 100 away from the current year
	 * are dropped; an inner entry whose year equals the next entry's year is dropped; with 4 or
	 * more entries the line with the fewest characters is dropped if it has under 7; and, if 4 or
	 * more still remain, a single extreme date more than 40 years away from its nearest neighbour
	 * is dropped.
	 */
	private void filterOutlierDates(List<Calendar> dates, List<OcrLineExt> lines) {

		// check for exact match
		for (int i = 0; i < dates.size(); i++) {

			// After the removal, i-- makes the next check look at the entry that moved into this
			// slot. The i > 0 guard below keeps a negative i from being used as an index.
			if (Math.abs(dates.get(i).get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR)) > 100) {
				dates.remove(i);
				lines.get(i).setTag("");
				lines.remove(i);
				i--;
			}

			// Only inner positions (neither the first nor the last) are compared with their
			// successor. For example, with years [1990, 2020, 2020, 2030], index 1 matches index 2
			// and is removed.
			if (i > 0 && i < (dates.size() - 1)) {
				if (Math.abs(dates.get(i).get(Calendar.YEAR) - dates.get(i + 1).get(Calendar.YEAR)) == 0) {
					dates.remove(i);
					lines.remove(i);
					i--;
				}
			}

		}

		if (dates.size() >= 4) {

			// Filter Worst Line Text
			int minLength = 1000;
			int idx = -1;
			for (int j = 0; j < dates.size(); j++) {
				if (lines.get(j).getCharCount() < minLength) {
					minLength = lines.get(j).getCharCount();
					idx = j;
				}
			}

			// A line is only dropped if it is very short. With counts 9, 6, 12, 10, the line with
			// 6 characters goes, and its date goes with it.
			if (idx != -1 && minLength < 7) {
				lines.get(idx).setTag("");
				lines.remove(idx);
				dates.remove(idx);
			}

			if (dates.size() >= 4) {

				List<Calendar> sortedDates;

				// verify for the edge ones (check more then 4 dates)
				sortedDates = new ArrayList<Calendar>(dates);
				Collections.sort(sortedDates, new Comparator<Calendar>() {

					@Override
					public int compare(Calendar o1, Calendar o2) {
						return o1.compareTo(o2);
					}

				});
				// Example: sorted years 1955, 2001, 2015, 2025. 2001 - 1955 = 46 > 40, so the 1955
				// entry is removed and the method returns without also testing the high end.
				Calendar lowest = sortedDates.get(0);
				Calendar secondLowest = sortedDates.get(1);
				Calendar highest = sortedDates.get(sortedDates.size() - 1);
				Calendar secondHighest = sortedDates.get(sortedDates.size() - 2);

				if ((secondLowest.get(Calendar.YEAR) - lowest.get(Calendar.YEAR)) > 40

				) {
					for (int i = 0; i < dates.size(); i++) {
						if (lowest.equals(dates.get(i))) {
							dates.remove(i);
							lines.get(i).setTag("");
							lines.remove(i);
							break;
						}
					}
					return;
				} else if ((highest.get(Calendar.YEAR) - secondHighest.get(Calendar.YEAR)) > 40) {

					for (int i = 0; i < dates.size(); i++) {
						if (highest.equals(dates.get(i))) {
							dates.remove(i);
							lines.get(i).setTag("");
							lines.remove(i);
							break;
						}
					}
				}

			}

		}
	}

	/**
	 * Collects dates in two passes over numeric-looking candidate lines. The first pass works word
	 * by word on words of 7 to 20 characters. The second pass, run only when fewer than 3 distinct
	 * dates were found, works on whole short lines that are still untagged. Each text goes through
	 * correctOcrDigits, prefix stripping and parseDates, and any line that yields a date is tagged
	 * UNKNOWN so the second pass and the later finders skip it.
	 */
	private void findDatesInLines() {
		List<CandidateDate> candidateLines = collectNumericLines();
		// Iterate through candidate fields, looking for dates

		StringBuilder sb = new StringBuilder();
		List<String> output;
		// LinkedHashSet drops repeated Calendar values but keeps discovery order. dateLines only
		// gets a line when its date is new, so position k in dateLines matches the k-th element of
		// the set.
		HashSet<Calendar> uniqueDates = new LinkedHashSet<Calendar>();
		List<OcrLineExt> dateLines = new ArrayList<OcrLineExt>();
		for (int i = 0; i < candidateLines.size(); i++) {

			OcrLineExt line = candidateLines.get(i).line;
			int lineIdx = candidateLines.get(i).lineIdx;
			// The limit is checked once per candidate line, not per date, so a line holding
			// several date words can push the count past 4.
			if (uniqueDates.size() < 4) {
				for (int j = 0; j < line.getWordsCount(); j++) {

					OcrWordExt word = line.getWord(j);
					// Ignore small words
					if (word.getCharCount() < 7 || word.getCharCount() > 20) {
						continue;
					}

					// Correct OCR mistakes
					List<OcrCharacter> normalizedCharactersList = new ArrayList<OcrCharacter>();
					// The word's characters are copied into a new list because correctOcrDigits
					// replaces entries of the list it is given.
					normalizedCharactersList.addAll(word.getCharList());

					output = new ArrayList<String>();

					int corrections = correctOcrDigits(normalizedCharactersList, output);
					// Strip known noise prefixes
					for (String part : output) {
						sb.append(part);
						
						// On EU cards, a leading two-character prefix from this fixed set is cut
						// before parsing. For example "4b12.03.2019" is parsed as "12.03.2019".
						// The check looks only at the start of the buffer.
						if(region == IDCardRegion.EU)
						{
							String partstr = sb.toString();
							if(partstr.indexOf("4b") == 0) {
								sb.delete(0,2);
							}
							else if(partstr.indexOf("48") == 0)
							{
								sb.delete(0,2);
							}
							else if(partstr.indexOf("40") == 0)
							{
								sb.delete(0,2);
							}
							else if(partstr.indexOf("46") == 0)
							{
								sb.delete(0,2);
							}
						}
						else
						{
							// For regions other than EU, a leading "008" is cut in the same way.
							if(sb.toString().startsWith("008"))
							{
								sb.delete(0,3);
							}
						}
						
						// A part is thrown away when the corrections made to the whole word exceed
						// 40% of its characters. For a 10-character word, 5 corrections exceed
						// 4.0, so every part of that word is skipped.
						if (corrections > (word.getCharCount() * 0.4)) {
							sb.setLength(0);
							continue;
						}
						boolean abort = false;

						for (Calendar date : parseDates(sb.toString())) {

							abort = true;
							if (uniqueDates.add(date)) {

								dateLines.add(line);
							}

							// The source line is tagged even when its date was a duplicate, so the
							// fallback pass and the later finders never use it again.
							ocrLines.get(lineIdx).setTag(IDCardFieldType.UNKNOWN.toString());
						}
						sb.setLength(0);
						// The first part of a word that yields any date ends the search for that
						// word only. The loop then moves on to the line's next word.
						if (abort)
							break;

					}

				}

			}
		}

		// If we only found 2 or less, then take whole lines
		if (uniqueDates.size() < 3) {

			// Fallback pass: a whole candidate line is treated as one text. It covers dates that
			// the OCR split across several words, each shorter than 7 characters.
			for (CandidateDate candidate : candidateLines) {

				OcrLineExt line = candidate.line;
				int lineIdx = candidate.lineIdx;
				// Correct OCR mistakes on the line's own characters
				List<OcrCharacter> normalizedCharactersList;

				if (!StringHelper.isNullOrEmpty(ocrLines.get(lineIdx).getTag()))
					continue;
				// Only short lines are joined whole: at most 5 words and at most 15 characters.
				if (line.getWordsCount() > 5 || line.getCharCount() > 15) {
					continue;
				}
				boolean abort;
				// Unlike the first pass, the list here comes straight from the line's getCharList
				// rather than from a copy.
				normalizedCharactersList = line.getCharList();
				output = new ArrayList<String>();
				int corrections = correctOcrDigits(normalizedCharactersList, output);
				// Strip known noise prefixes
				for (String part : output) {
					sb.append(part);
					
					if(region == IDCardRegion.EU)
					{
						String partstr = sb.toString();
						if(partstr.indexOf("4b") == 0) {
							sb.delete(0,2);
						}
						else if(partstr.indexOf("48") == 0)
						{
							sb.delete(0,2);
						}
						else if(partstr.indexOf("40") == 0)
						{
							sb.delete(0,2);
						}
						else if(partstr.indexOf("46") == 0)
						{
							sb.delete(0,2);
						}
					}

					// The tolerance is looser than in the word pass: corrections may reach 50% of
					// the line's characters before a part is dropped.
					if (corrections > (line.getCharCount() * 0.5)) {
						sb.setLength(0);
						continue;
					}
					abort = false;

					for (Calendar date : parseDates(sb.toString())) {

						abort = true;

						if (uniqueDates.add(date)) {

							dateLines.add(line);
						}
						ocrLines.get(lineIdx).setTag(IDCardFieldType.UNKNOWN.toString());
					}
					sb.setLength(0);
					if (abort)
						break;
				}

			}
		}
		// The set is copied into a list because filterOutlierDates removes entries by index, in
		// step with dateLines.
		addDateResults(new ArrayList<Calendar>(uniqueDates), dateLines);

	}

	/**
	 * Filters outliers, sorts the remaining dates in ascending order together with their lines,
	 * formats each one (MM/dd/yyyy for USA, dd/MM/yyyy otherwise) and adds one UNKNOWN-typed
	 * result per date to frameResults. It then records a DateObject for each date in the
	 * uniqueDates field. Nothing is added for a null or empty list, or when filtering removes
	 * every date.
	 */
	private void addDateResults(List<Calendar> dates, List<OcrLineExt> lines) {
		if (dates == null || dates.size() == 0)
			return;

		filterOutlierDates(dates, lines);
		if (dates.size() == 0)
			return;

		// Sort dates together with their lines
		List<Map.Entry<Calendar, OcrLineExt>> datePairs = new ArrayList<Map.Entry<Calendar, OcrLineExt>>();
		// Each date is paired with its line so that sorting by date carries the line along.
		for (int i = 0; i < dates.size(); i++) {
			datePairs.add(new AbstractMap.SimpleEntry<Calendar, OcrLineExt>(dates.get(i), lines.get(i)));
		}
		Collections.sort(datePairs, new Comparator<Map.Entry<Calendar, OcrLineExt>>() {

			@Override
			public int compare(Map.Entry<Calendar, OcrLineExt> o1, Map.Entry<Calendar, OcrLineExt> o2) {
				return o1.getKey().compareTo(o2.getKey());
			}

		});
		// The caller's lists are cleared and refilled in sorted order, so both loops below can use
		// the same index for a date, its line and its result.
		dates.clear();
		lines.clear();

		String dateFormat;
		if (region == IDCardRegion.USA)
			dateFormat = "MM/dd/yyyy";
		else
			dateFormat = "dd/MM/yyyy";

		for (int i = 0; i < datePairs.size(); i++) {
			dates.add(datePairs.get(i).getKey());
			lines.add(datePairs.get(i).getValue());
		}

		List<IDCardFieldResults> dateResults = new ArrayList<IDCardFieldResults>();
		for (int i = 0; i < dates.size(); i++) {
			// Every date gets the UNKNOWN type. addNumberResult relies on that type to find where
			// the dates are on EU cards.
			IDCardFieldType type = IDCardFieldType.UNKNOWN;
			IDCardFieldResults result = new IDCardFieldResults(lines.get(i).getCharList(), type);
			result.setText(new SimpleDateFormat(dateFormat).format(dates.get(i).getTime()));
			result.setType(type);
			dateResults.add(result);
		}
		frameResults.addAll(dateResults);

		for (int i = 0; i < dates.size(); i++) {
			Calendar date = dates.get(i);
			String dateText = new SimpleDateFormat(dateFormat).format(date.getTime());
			// The result at index i was built from the same date and line, so its confidence
			// belongs to this date.
			int confidence = dateResults.get(i).getConfidence();
			DateObject dateObject = new DateObject();
			dateObject.setDate(date);
			dateObject.setFieldData(new FieldResult(dateText, confidence));
			dateObject.setBounds(lines.get(i).getArea());
			uniqueDates.add(dateObject);
		}
	}

	/**
	 * Removes every non-letter. idx-- makes the loop look again at the position the next character
	 * shifted into. Example: "1ST." becomes "ST", which then matches the suffix table.
	 */
	private String stripNonLetters(String s) {
		for (int idx = 0; idx < s.length(); idx++) {
			if (!Character.isLetter(s.charAt(idx))) {
				s = StringHelper.remove(s, idx, 1);
				idx--;
			}
		}
		return s;
	}

	/**
	 * Holds a candidate line together with its index in ocrLines. The index is used to set tags on
	 * the ocrLines entry itself.
	 */
	public class CandidateDate {

		public OcrLineExt line;
		public int lineIdx;

		private CandidateDate() {
		}
	}

	/**
	 * For each line: removes words that are mostly punctuation, removes (USA only) words exactly
	 * equal to or one edit away from a card label, and removes the word "DRIVER". Along the way it
	 * counts END_OF_LINE flags. A line with more than 2 such flags is cut down to its single best
	 * word; otherwise it is tagged "REMOVED" when nothing is left or when more than half its
	 * characters are below 65 confidence. A line with no characters is tagged at once.
	 */
	private void tagNoiseLines() {

		List<String> removeWords = new ArrayList<String>();
		Collections.addAll(removeWords, new String[] { "SEX", "HGT", "DOB", "EYE", "EYES", "WGT", "ISS", "EXP", "HT",
				"DRlVER'S", "DRIVER'S", "LICENSE", "DL#:", "ID:", "CLASS", "NO.", "DLN", "EXPIRES", "EXPIRES:",
				"EXPIRES.", "ISSUED:", "ISSUED", "DATE", "OF", "BIRTH", "DOB" });

		for (int i = 0; i < ocrLines.size(); i++) {
			OcrLineExt line = ocrLines.get(i);

			int lineEOLCount = 0;

			if (line.getCharCount() == 0) {
				line.setTag("REMOVED");
				continue;
			}

			for (int j = 0; j < line.getWordsCount(); j++) {

				if (j == -1)
					break;
				OcrWordExt currentWord = line.getWord(j);
				int nonAlphaNumericCount = 0;
				for (int k = 0; k < currentWord.getCharCount(); k++) {
					OcrCharacter currentChar = currentWord.getCharAt(k);

					if (!Character.isLetter(currentChar.getCode()) && !Character.isDigit(currentChar.getCode())) {
						nonAlphaNumericCount++;
					}

					// END_OF_LINE flags are counted for every word visited, including words that
					// are removed afterwards.
					if ((currentChar.getPosition() & OcrCharacterPosition.END_OF_LINE.getValue()) == OcrCharacterPosition.END_OF_LINE
							.getValue()) {
						lineEOLCount++;
					}

				}

				// if too many non alpha
				if (nonAlphaNumericCount > currentWord.getCharCount() * 0.5) {
					line.removeWordAt(j);
					j--;
					continue;
				}

				// Remove exact and fuzzy matches
				if (region == IDCardRegion.USA && j >= 0) {
					for (int idx = 0; idx < removeWords.size(); idx++) {

						int dist = Helpers.levenshteinDistance(
								currentWord.getWord().getValue().toUpperCase(),
								removeWords.get(idx).toUpperCase());
						// Words longer than 2 characters may be one edit away from a label;
						// 2-character words must match exactly. So "EXF" is removed as "EXP",
						// while "ST" stays even though it is one edit from "HT".
						if ((dist <= 1 && currentWord.getWord().getValue().length() > 2) || dist == 0)// Edit Distance
																											// of 1 or
																											// Identical
						{
							line.removeWordAt(j);
							j--;
							break;
						}

					}
				}

				// This check runs in every region, not only USA.
				if (currentWord.getWord().getValue().toUpperCase().equals("DRIVER")) {
					line.removeWordAt(j);
					j--;
					continue;
				}
			}

			if (lineEOLCount > 2) {
				// With several line ends inside one zone, only the single word with the best
				// confidence is kept.
				pickBestWord(line);
			} else if (StringHelper.isNullOrEmpty(line.getText()))
				line.setTag("REMOVED");
			else if (isMostlyLowConfidence(line, 65))
				line.setTag("REMOVED");
		}
	}

	/**
	 * For each word, sums character confidences up to and including the first character flagged
	 * END_OF_LINE and divides by the number of characters seen, so only words that contain such a
	 * flag can win. Example: confidences 80 and 90 with the flag on the second give 85. The
	 * highest average wins, and the line is rebuilt to hold only that word. Nothing changes if no
	 * word has the flag.
	 */
	private void pickBestWord(OcrLineExt line) {
		OcrWordExt bestWord;
		int bestIdx = -1;
		int bestConf = -1;
		for (int j = 0; j < line.getWordsCount(); j++) {
			int avgConf = 0;
			int confidenceCount = 0;
			OcrWordExt currentWord = line.getWord(j);
			for (int k = 0; k < currentWord.getCharCount(); k++) {
				OcrCharacter currentChar = currentWord.getCharAt(k);
				confidenceCount++;
				avgConf += currentChar.getConfidence();

				if ((currentChar.getPosition() & OcrCharacterPosition.END_OF_LINE.getValue()) == OcrCharacterPosition.END_OF_LINE
						.getValue()) {
					avgConf /= confidenceCount;
				} else
					continue;

				if (avgConf > bestConf) {
					bestConf = avgConf;
					bestIdx = j;
				}

			}
		}
		if (bestIdx != -1) {
			bestWord = line.getWord(bestIdx);
			while (line.getWordsCount() > 0)
				line.removeWordAt(0);
			line.addWord(bestWord);
		}
	}

	/**
	 * Keeps untagged lines of at least 5 characters that look numeric, by one of two rules.
	 * Example for the first rule: "12/31/2020" has 8 digits, 2 other characters and 0 letters. The
	 * second rule accepts any number of letters when there are at least 6 digits and 1 to 6 other
	 * characters. Each candidate stores the ocrLines object itself together with its index.
	 */
	private List<CandidateDate> collectNumericLines() {
		List<CandidateDate> candidateLines = new ArrayList<CandidateDate>();
		int ocrLinesCount = ocrLines.size();
		for (int i = 0; i < ocrLinesCount; i++) {

			if (ocrLines.get(i).getCharCount() < 5 || !StringHelper.isNullOrEmpty(ocrLines.get(i).getTag())) {
				continue;
			}

			int digitCount = 0;
			int nondigitCount = 0;
			int letterCount = 0;
			List<OcrCharacter> normalizedLineCharacters = ocrLines.get(i).getCharList();
			OcrCharacter copyCharacter;
			for (int j = 0; j < normalizedLineCharacters.size(); j++) {
				copyCharacter = normalizedLineCharacters.get(j).clone();

				if (Character.isDigit(copyCharacter.getCode())) {
					digitCount++;
				} else if (Character.isLetter(copyCharacter.getCode())) {
					letterCount++;
				} else {
					nondigitCount++;
				}

			}

			if (digitCount >= 4 && nondigitCount < 5 && letterCount <= 10) {
				CandidateDate candidate = new CandidateDate();
				candidate.line = ocrLines.get(i);
				candidate.lineIdx = i;
				candidateLines.add(candidate);
				continue;
			}
			// heavy nondigit
			else if (digitCount >= 6 && nondigitCount <= 6 && nondigitCount >= 1) {
				CandidateDate candidate = new CandidateDate();
				candidate.line = ocrLines.get(i);
				candidate.lineIdx = i;
				candidateLines.add(candidate);
				continue;
			}

		}
		return candidateLines;
	}

	/**
	 * Tests each untagged line of at least 5 characters in three ways: a word that is a suffix
	 * abbreviation or full suffix name (added to both the address and suffix lists), a word that
	 * is a state code (added to both the address and state lists), and, for lines of 2 or more
	 * words, a first and last word of opposite kinds (one mostly digits, the other mostly
	 * letters). The merge step then adds every line that overlaps an already-collected address
	 * line.
	 */
	private List<OcrLineExt> collectKeywordLines(List<OcrLineExt> SuffixLines, List<OcrLineExt> stateLines) {
		List<OcrLineExt> addressLines = new ArrayList<OcrLineExt>();
		for (OcrLineExt line : ocrLines) {

			// Check all whole ocr lines
			if (!StringHelper.isNullOrEmpty(line.getTag()))
				continue;
			if (line.getCharCount() < 5)
				continue;

			for (int word = 0; word < line.getWordsCount(); word++) {
				// A word such as "CT" is both a suffix key and a state code, so its line ends up
				// in both SuffixLines and stateLines.
				if (streetSuffixes.containsKey(stripNonLetters(line.getWord(word).getWord().getValue().toUpperCase()))) {
					if (!addressLines.contains(line))
						addressLines.add(line);// Adding Everything which contains Suffix
					if (!SuffixLines.contains(line))
						SuffixLines.add(line);
				}
				// Also match full suffix names
				else if (streetSuffixes
						.containsValue(stripNonLetters(line.getWord(word).getWord().getValue().toUpperCase()))) {
					if (!addressLines.contains(line))
						addressLines.add(line);// Adding Everything which contains Suffix
					if (!SuffixLines.contains(line))
						SuffixLines.add(line);
				}

				if (stateNames.containsKey(stripNonLetters(line.getWord(word).getWord().getValue().toUpperCase()))) {
					if (!addressLines.contains(line))
						addressLines.add(line);// Adding Everything which contains a state
					if (!stateLines.contains(line))
						stateLines.add(line);
				}
			}

			// Lines mixing a number-dominant word and a letter-dominant word at their ends may be address lines

			if (line.getWordsCount() >= 2) {
				int wordCount = line.getWordsCount();

				String firstWord = line.getWord(0).getWord().getValue();
				String lastWord = line.getWord(wordCount - 1).getWord().getValue();

				boolean firstWordIsLetter = false;
				boolean secondWordIsLetter = false;
				boolean firstWordIsDigit = false;
				boolean secondWordIsDigit = false;
				int letterCount = 0;
				int digitCount = 0;
				for (int idx = 0; idx < firstWord.length(); idx++) {
					if (Character.isLetter(firstWord.charAt(idx)))
						letterCount++;
					else if (Character.isDigit(firstWord.charAt(idx)))
						digitCount++;
				}
				// Ties count as letter-dominant. Example: "123 MAIN" (digits, then letters) is
				// added, and "MAIN ST 45" (letters, then digits) is added too. "JOHN SMITH" and
				// "123 456" are not added.
				if (digitCount > letterCount) {
					firstWordIsDigit = true;
					secondWordIsLetter = true;
				} else {
					firstWordIsLetter = true;
					firstWordIsDigit = false;
				}
				letterCount = 0;
				digitCount = 0;
				for (int idx = 0; idx < lastWord.length(); idx++) {
					if (Character.isLetter(lastWord.charAt(idx)))
						letterCount++;
					else if (Character.isDigit(lastWord.charAt(idx)))
						digitCount++;
				}

				if (digitCount > letterCount) {
					secondWordIsDigit = true;
					secondWordIsLetter = false;
				} else {
					secondWordIsDigit = false;
					secondWordIsLetter = true;
				}

				// Make sure either numberic dominant is first word and its letter dominant in
				// second word
				if (firstWordIsDigit && secondWordIsLetter) {

					if (!addressLines.contains(line))
						addressLines.add(line);
				} else if (firstWordIsLetter && secondWordIsDigit) {
					if (!addressLines.contains(line))
						addressLines.add(line);
				}

			}

		}

		// merge lines
		for (int idx1 = 0; idx1 < addressLines.size(); idx1++) {
			// The loop bound is re-read on every pass, so lines added here are themselves grown
			// and merged. Address lines that touch each other pull in whole blocks this way.
			LeadRect rc = addressLines.get(idx1).getArea();
			rc.inflate(10, 10);

			for (int idx2 = 0; idx2 < ocrLines.size(); idx2++) {
				if (!StringHelper.isNullOrEmpty(ocrLines.get(idx2).getTag()))
					continue;
				if (ocrLines.get(idx2).getCharCount() < 5)
					continue;

				LeadRect rc2 = ocrLines.get(idx2).getArea();

				// Both lines must have more than 5 characters, and the candidate is tested against
				// the address rectangle grown by 10 in each direction.
				if (addressLines.get(idx1).getCharCount() > 5 && ocrLines.get(idx2).getCharCount() > 5
						&& !addressLines.contains(ocrLines.get(idx2)) && rc.intersectsWith(rc2)) {
					addressLines.add(ocrLines.get(idx2));
				}
			}
		}
		return addressLines;
	}

	public List<OcrLineExt> getOcrLines() {
		// Returns the live list, so a caller that changes it changes this object's lines.
		return ocrLines;
	}

	public List<Map.Entry<OcrLineExt, OcrLineExt>> getPairFields() {
		return pairFields;
	}

	public HashSet<DateObject> getUniqueDates() {
		return uniqueDates;
	}

	/**
	 * Returns the rectangles of lines that no finder or noise filter has tagged, in ocrLines
	 * order, after processData.
	 */
	public List<LeadRect> getValidZones() {
		
		List<LeadRect> retZone = new LeadRectCollection();
		for (int i = 0; i < ocrLines.size(); i++) {
			// Go from left to right
			if (StringHelper.isNullOrEmpty(this.ocrLines.get(i).getTag())) {
				LeadRect rcScaled = LeadRect.fromLTRB(this.ocrLines.get(i).getArea().getLeft(),
						this.ocrLines.get(i).getArea().getTop(), this.ocrLines.get(i).getArea().getRight(),
						this.ocrLines.get(i).getArea().getBottom());
				retZone.add(rcScaled);
			}
		}
		
		return retZone;
	}

	public List<IDCardFieldResults> getFrameResults() {
		return frameResults;
	}

	public String getOcrText() {
		return ocrText;
	}

	/**
	 * Pairs each untagged line with the nearest line below it, searching within 1.5 times the
	 * line's height. Example: for a line of height 20 with its bottom at 100, a line whose top is
	 * at 125 (gap 25 < 30) that overlaps it horizontally is accepted.
	 */
	private void pairLinesBelow() {
		if (pairFields == null)
			pairFields = new ArrayList<Map.Entry<OcrLineExt, OcrLineExt>>();
		else
			pairFields.clear();

		LeadRect rc;
		for (int i = 0; i < ocrLines.size(); i++) {
			rc = ocrLines.get(i).getArea();
			if (StringHelper.isNullOrEmpty(ocrLines.get(i).getTag())) {
				int idx = findNearestLineIndex(rc, Direction.DOWN, rc.getHeight() * 1.5);
				if (idx != -1) {
					AbstractMap.SimpleEntry<OcrLineExt, OcrLineExt> pair = new AbstractMap.SimpleEntry<OcrLineExt, OcrLineExt>(
							ocrLines.get(i), ocrLines.get(idx));
					pairFields.add(pair);
				}
			}
		}
	}

	/**
	 * Returns the index of the closest line in direction dir, or -1. A candidate's gap from
	 * distanceBetween must be below the current limit, and one box's centre must lie inside the
	 * other box's span on the cross axis. Each accepted gap becomes the new limit, so a later line
	 * only wins if it is closer. Gaps down to -5 are allowed, so slightly overlapping boxes still
	 * count. Any line whose rectangle equals the source rectangle is skipped, and tagged lines are
	 * considered too.
	 */
	private int findNearestLineIndex(LeadRect source, Direction dir, double maxDist) {
		int bestIdx = -1;
		double maxDistance = maxDist;
		double centerX = source.getX() + source.getWidth() / 2;
		double centerY = source.getY() + source.getHeight() / 2;

		for (int i = 0; i < ocrLines.size(); i++) {

			LeadRect rc = ocrLines.get(i).getArea();
			if (rc.equals(source)) {
				continue;
			}

			double dist = distanceBetween(source, rc, dir);
			double centerDstX = rc.getX() + rc.getWidth() / 2;
			double centerDstY = rc.getY() + rc.getHeight() / 2;
			boolean overlap = false;
			if (dir == Direction.UP || dir == Direction.DOWN) {
				if ((dist < maxDistance && ((centerDstX > source.getLeft() && centerDstX < source.getRight())
						|| (centerX > rc.getLeft() && centerX < rc.getRight())))) {
					overlap = true;
				}
			} else if (dir == Direction.LEFT || dir == Direction.RIGHT) {
				if ((dist < maxDistance && ((centerDstY > source.getTop() && centerDstY < source.getBottom())
						|| (centerY > rc.getTop() && centerY < rc.getBottom())))) {
					overlap = true;
				}
			}

			if (dist < maxDistance && overlap) {

				if (dist > -5) {
					maxDistance = dist;
					bestIdx = i;
					
				}
			}
		}

		return bestIdx;
	}

	/**
	 * Returns the gap between the facing edges, which is positive when b lies in direction dir
	 * from a and negative when they overlap. Example: DOWN with a's bottom at 100 and b's top at
	 * 110 gives 10. 1E06 remains only for a direction that has no case here.
	 */
	private double distanceBetween(LeadRect a, LeadRect b, Direction dir) {
		double retVal = 1E06;

		switch (dir) {
		case LEFT:
			retVal = a.getLeft() - b.getRight();
			break;

		case RIGHT:
			retVal = b.getLeft() - a.getRight();
			break;

		case UP:
			retVal = a.getTop() - b.getBottom();
			break;

		case DOWN:
			retVal = b.getTop() - a.getBottom();
			break;
		}

		return retVal;
	}

	public boolean getFindAll() {
		return findAll;
	}

	public void setFindAll(boolean findAll) {
		this.findAll = findAll;
	}

	public boolean getFindUSAState() {
		return findUSAState;
	}

	public void setFindUSAState(boolean find) {
		this.findUSAState = find;
	}

	public void setPageCharacters(OcrPageCharacters pageCharacters) {
		// Only affects a later processData call, because that is when the zones are read.
		this.pageCharacters = pageCharacters;
	}

	/**
	 * True if any result gathered so far is of type STATE.
	 */
	private boolean hasStateResult() {
		for (IDCardFieldResults result : frameResults) {
			if (result.getType() == IDCardFieldType.STATE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the character at idx. If that character carried END_OF_LINE and had a predecessor,
	 * its full position flags are copied onto a clone of the previous character, so the line still
	 * ends where it did.
	 */
	private void removeCharacterAt(OcrZoneCharacters characters, int idx) {
		OcrCharacter charToRemove = characters.get(idx).clone();
		characters.remove(idx);
		if ((charToRemove.getPosition() & OcrCharacterPosition.END_OF_LINE.getValue()) == OcrCharacterPosition.END_OF_LINE
				.getValue() && idx > 0) {
			OcrCharacter prevChar = characters.get(idx - 1).clone();
			prevChar.setPosition(charToRemove.getPosition());
			characters.set(idx - 1, prevChar);
		}
	}

	/**
	 * For each zone, rewrites characters in place so that separators and word breaks suit date and
	 * address parsing. It then builds one OcrLineExt per zone from the zone's words and appends it
	 * to ocrLines. The rules run in a fixed order on each index, and each rule sees the changes
	 * made by the earlier ones.
	 */
	private void normalizePunctuation() {
		OcrCharacter currentChar;

		OcrZoneCharacters currentZoneCharacters;
		List<OcrZoneCharacters> zoneCharacters = this.pageCharacters;
		List<OcrLineExt> normalizedZoneLines = new ArrayList<OcrLineExt>();

		for (int z = 0; z < zoneCharacters.size(); z++) {
			currentZoneCharacters = zoneCharacters.get(z);
			// Splitting words by horizontal gaps is only done for zones of 12 or more characters.
			if (currentZoneCharacters.size() >= 12) {
				insertWordSpaces(currentZoneCharacters);
			}

			int lastDotIdx = -1;

			for (int i = 0; i < currentZoneCharacters.size(); i++) {

				// Two adjacent dots become a single '-'. The second dot is recoded, the first is
				// removed, and i-- keeps i on the merged character. So ".." turns into "-", and
				// the later rules then see that '-'.
				if (currentZoneCharacters.get(i).getCode() == '.' && i - lastDotIdx == 1 && lastDotIdx != -1) {
					OcrCharacter mergedDot = currentZoneCharacters.get(i);
					mergedDot.setCode('-');
					currentZoneCharacters.set(i, mergedDot);
					currentZoneCharacters.remove(lastDotIdx);
					i--;
				}

				// check if the char its punctuation and it has padding left
				if ((currentZoneCharacters.get(i).getCode() == '.' || currentZoneCharacters.get(i).getCode() == '-'
						|| currentZoneCharacters.get(i).getCode() == '\u2022')
						&& currentZoneCharacters.get(i).getLeadingSpaces() > 0) {
					// Punctuation with a leading space is joined to the previous character: the
					// space is cleared, the code becomes '.', and the previous character's
					// position flags are reset. Example: "12 .05" becomes "12.05".
					currentChar = currentZoneCharacters.get(i).clone();
					currentChar.setLeadingSpaces(0);
					currentChar.setCode('.');

					// Clear the position flags of the previous char
					currentZoneCharacters.set(i, currentChar);

					if (i > 0) {
						OcrCharacter prevChar = currentZoneCharacters.get(i - 1);
						prevChar.setPosition(OcrCharacterPosition.NONE.getValue());
						currentZoneCharacters.set(i - 1, prevChar);
					}
				}

				// if a digit follows punctuation
				if (i < (currentZoneCharacters.size() - 1)
						&& (currentZoneCharacters.get(i).getCode() == '.'
								|| currentZoneCharacters.get(i).getCode() == '-'
								|| currentZoneCharacters.get(i).getCode() == '\u2022')
						&& Character.isDigit(currentZoneCharacters.get(i + 1).getCode())
						&& (currentZoneCharacters.get(i + 1).getLeadingSpaces() > 0
								|| (currentZoneCharacters.get(i).getPosition()
										& OcrCharacterPosition.END_OF_WORD.getValue()) == OcrCharacterPosition.END_OF_WORD
												.getValue())
						&& ((currentZoneCharacters.get(i + 1).getBounds().getLeft()
								- currentZoneCharacters.get(i).getBounds().getRight()) < currentZoneCharacters.get(i)
										.getBounds().getWidth() * 1.5
								|| currentZoneCharacters.get(i).getCode() == '\u2022')) {

					// Punctuation followed by a digit that is set apart (by a leading space or by
					// the punctuation ending a word) is joined when the gap is under 1.5 times the
					// punctuation's width; for a bullet the gap is not checked. Example: "12. 05"
					// becomes "12.05".
					currentChar = currentZoneCharacters.get(i + 1).clone();
					currentChar.setLeadingSpaces(0);
					currentZoneCharacters.set(i + 1, currentChar);

					currentChar = currentZoneCharacters.get(i);
					currentChar.setCode('.');
					currentChar.setPosition(OcrCharacterPosition.NONE.getValue());
					currentZoneCharacters.set(i, currentChar);
				}

				// Split words at any ':' and at a ';' inside a word

				if (currentZoneCharacters.get(i).getCode() == ':' || (currentZoneCharacters.get(i).getCode() == ';'
						&& (currentZoneCharacters.get(i).getPosition()
								& OcrCharacterPosition.END_OF_WORD.getValue()) != OcrCharacterPosition.END_OF_WORD
										.getValue())) {

					// A ':' anywhere, or a ';' that does not end a word, closes a word and gives
					// the next character a leading space. Nothing is split when it is the first or
					// last character.
					if (i > 0 && i < (currentZoneCharacters.size() - 1)) {
						currentChar = currentZoneCharacters.get(i).clone();
						currentChar.setPosition(OcrCharacterPosition.END_OF_WORD.getValue());

						currentZoneCharacters.set(i, currentChar);
						currentChar = currentZoneCharacters.get(i + 1);
						currentChar.setLeadingSpaces(1);
						currentZoneCharacters.set(i + 1, currentChar);

					}
				}

				// Check any intraword with leading of EOW

				if (i < (currentZoneCharacters.size() - 1)
						&& (currentZoneCharacters.get(i).getCode() == '.' || currentZoneCharacters.get(i).getCode() == ',')
						&& Character.isLetter(currentZoneCharacters.get(i + 1).getCode())
						&& (currentZoneCharacters.get(i + 1).getLeadingSpaces() == 0
								|| (currentZoneCharacters.get(i).getPosition()
										& OcrCharacterPosition.END_OF_WORD.getValue()) != OcrCharacterPosition.END_OF_WORD
												.getValue())) {

					// A '.' or ',' directly before a letter is turned into a '.' that closes a
					// word, and the letter starts a new word. Example: "ST.LOUIS" becomes the two
					// words "ST." and "LOUIS".
					currentChar = currentZoneCharacters.get(i + 1).clone();
					currentChar.setLeadingSpaces(1);
					currentZoneCharacters.set(i + 1, currentChar);

					currentChar = currentZoneCharacters.get(i).clone();

					currentChar.setCode('.');
					currentChar.setPosition(OcrCharacterPosition.END_OF_WORD.getValue());

					currentZoneCharacters.set(i, currentChar);
				}

				// For ~ followed by a letter
				if (i < (currentZoneCharacters.size() - 2) && currentZoneCharacters.get(i).getCode() == '~'
						&& Character.isLetter(currentZoneCharacters.get(i + 1).getCode())
						&& (currentZoneCharacters.get(i + 1).getLeadingSpaces() == 0
								|| (currentZoneCharacters.get(i).getPosition()
										& OcrCharacterPosition.END_OF_WORD.getValue()) != OcrCharacterPosition.END_OF_WORD
												.getValue())) {

					// Same split as for '.', but for '~', which is also recoded to '.'. The bound
					// requires at least two more characters after it.
					currentChar = currentZoneCharacters.get(i + 1).clone();
					currentChar.setLeadingSpaces(1);
					currentZoneCharacters.set(i + 1, currentChar);

					currentChar = currentZoneCharacters.get(i).clone();
					currentChar.setCode('.');
					currentChar.setPosition(OcrCharacterPosition.END_OF_WORD.getValue());

					currentZoneCharacters.set(i, currentChar);
				}

				// check dot with taller dot
				if (i < (currentZoneCharacters.size() - 2) && currentZoneCharacters.get(i).getCode() == '.'
						&& currentZoneCharacters.get(i).getBounds().getHeight() > 15 && currentZoneCharacters.get(i)
								.getPosition() != OcrCharacterPosition.END_OF_WORD.getValue()) {

					// A '.' taller than 15 pixels whose position value is not exactly END_OF_WORD
					// is recoded as ':' and starts a new word after it.
					currentChar = currentZoneCharacters.get(i).clone();
					currentChar.setCode(':');
					currentChar.setPosition(OcrCharacterPosition.END_OF_WORD.getValue());

					currentZoneCharacters.set(i, currentChar);

					currentChar = currentZoneCharacters.get(i + 1).clone();
					currentChar.setLeadingSpaces(1);
					currentZoneCharacters.set(i + 1, currentChar);

				}

				// check if 1 followed by another 1
				if (i < (currentZoneCharacters.size() - 1)) {

					// A single '1' that ends a word, followed by a character that also ends a
					// word, is joined to it. Example: the words "1" and "7" become "17".
					if (currentZoneCharacters.get(i).getCode() == '1'
							&& (currentZoneCharacters.get(i).getPosition() & OcrCharacterPosition.END_OF_WORD
									.getValue()) == OcrCharacterPosition.END_OF_WORD.getValue()
							&& (currentZoneCharacters.get(i + 1).getPosition() & OcrCharacterPosition.END_OF_WORD
									.getValue()) == OcrCharacterPosition.END_OF_WORD.getValue()) {
						currentChar = currentZoneCharacters.get(i).clone();
						currentChar.setPosition(OcrCharacterPosition.NONE.getValue());
						currentZoneCharacters.set(i, currentChar);
						currentChar = currentZoneCharacters.get(i + 1).clone();
						currentChar.setLeadingSpaces(0);
						currentZoneCharacters.set(i + 1, currentChar);
					}

				}

				if (currentZoneCharacters.get(i).getCode() == '.') {
					// lastDotIdx is updated after all rules have run, so a '.' produced by any
					// rule counts for the dot-merge test at the next index.
					lastDotIdx = i;
				}

			}

			// Words are read from the zone after the edits, so the position flags set above decide
			// the word boundaries of the new line.
			OcrLineExt newLine = new OcrLineExt();
			// Create a new OcrLineExt

			for (OcrWord currentWord : currentZoneCharacters.getWords()) {
				OcrWordExt currentWordExt = new OcrWordExt(currentWord, currentZoneCharacters);
				newLine.addWord(currentWordExt);
			}

			// Add the new OcrLineExt to a list
			normalizedZoneLines.add(newLine);
		}
		// added to ocrlines

		this.ocrLines.addAll(normalizedZoneLines);

	}

	/**
	 * Fallback address search over pairFields, limited to pairs whose two lines both have their
	 * bottom at or below one third of the image height. A pair qualifies when its upper line is
	 * untagged, has at least 8 characters and contains a suffix word that is not a state code;
	 * when no such pair is found, the first pair whose lower line holds a state code is used. The
	 * missing partner is then taken from the pairs, both lines are tagged ADDRESS, and their union
	 * rectangle is returned. An empty rectangle means nothing matched.
	 */
	private LeadRect findAddressRect() {
		OcrLineExt streetSuffixLine = null;
		OcrLineExt stateLine = null;
		// Example: a 600-pixel-high image gives 200, so only pairs whose two bottoms are at y >=
		// 200 are tested.
		int midHeight = image.getHeight() / 3;

		boolean suffixFound = false;
		boolean stateFound = false;
		for (int idx = 0; idx < pairFields.size(); idx++) {

			OcrLineExt line = pairFields.get(idx).getKey();
			OcrLineExt nextLine = pairFields.get(idx).getValue();

			if (line.getArea().getBottom() >= midHeight && nextLine.getArea().getBottom() >= midHeight) {
				// check if the key is invalid
				if (StringHelper.isNullOrEmpty(line.getTag()) && (line.getCharCount() >= 8)) {

					for (int j = 0; j < line.getWordsCount(); j++) {

						if ((streetSuffixes.containsKey(stripNonLetters(line.getWord(j).getWord().getValue().toUpperCase()))
								|| streetSuffixes
										.containsValue(stripNonLetters(line.getWord(j).getWord().getValue().toUpperCase())))
								&& !stateNames.containsKey(stripNonLetters(line.getWord(j).getWord().getValue().toUpperCase()))) {
							streetSuffixLine = line;
							suffixFound = true;
							break;
						}

					}
				}
				if (suffixFound) {
					// Also look for state name
					for (int j = 0; j < nextLine.getWordsCount(); j++) {
						String section;
						String sections[];
						section = nextLine.getWord(j).getWord().getValue();
						// Words of 8 or more characters are split at '.', '~' and '-' so a
						// run-together "SPRINGFIELD.IL" still yields "IL". Shorter words are
						// tested whole.
						if (section.length() >= 8) {
							sections = section.split("[.~-]");
						} else {
							sections = new String[] { nextLine.getWord(j).getWord().getValue().toUpperCase() };
						}
						for (String test : sections) {

							String testString = stripNonLetters(test.toUpperCase());
							if (stateNames.containsKey(testString)) {
								// break only leaves the sections loop, so every word of the lower
								// line that holds a state code adds its own STATE result.
								addStateResult(nextLine.getWord(j), testString);
								break;
							}
						}

					}

					// The lower line becomes the state line even when no state code was found in
					// it.
					stateLine = nextLine;
					break;
				} else {
					// Also look for state name
					if (StringHelper.isNullOrEmpty(nextLine.getTag()) && (nextLine.getCharCount() >= 8)) {
						for (int j = 0; j < nextLine.getWordsCount(); j++) {
							String section = nextLine.getWord(j).getWord().getValue();
							String sections[];
							if (section.length() >= 8) {
								sections = section.split("[.~-]");
							} else {
								sections = new String[] { nextLine.getWord(j).getWord().getValue().toUpperCase() };
							}
							for (String test : sections) {
								String testString = stripNonLetters(test).toUpperCase();
								if (stateNames.containsKey(testString)) {
									addStateResult(nextLine.getWord(j), testString);
									stateFound = true;
									stateLine = nextLine;
									break;
								}
							}
							if (stateFound)
								break;
						}

					}
					if (stateFound) {
						break;
					}
				}

			}
		}

		// Cross check either street or state
		if (streetSuffixLine == null && stateLine != null) {
			// Only a state line was found: the street line is the upper line of the first pair
			// whose lower line is that state line.
			for (int idx = 0; idx < pairFields.size(); idx++) {
				if (pairFields.get(idx).getValue().equals(stateLine)) {
					streetSuffixLine = pairFields.get(idx).getKey();
					break;
				}
			}
		} else if (streetSuffixLine != null && stateLine == null) {
			for (int idx = 0; idx < pairFields.size(); idx++) {
				if (pairFields.get(idx).getKey().equals(streetSuffixLine)) {
					stateLine = pairFields.get(idx).getValue();
					// Make it a state result
					for (int idx2 = 0; idx2 < stateLine.getWordsCount(); idx2++) {
						String section;
						String sections[];
						section = stateLine.getWord(idx2).getWord().getValue();
						if (section.length() >= 8) {
							sections = section.split("[.~-]");
						} else {
							sections = new String[] { stateLine.getWord(idx2).getWord().getValue().toUpperCase() };
						}
						for (String test : sections) {
							String testString = stripNonLetters(test);
							if (stateNames.containsKey(testString)) {
								addStateResult(stateLine.getWord(idx2), testString);
								break;
							}

						}
					}

					break;
				}
			}
		}

		if (streetSuffixLine != null && stateLine != null) {
			if (streetSuffixLine == stateLine) {
				streetSuffixLine = stateLine;
			}

			// The street line's characters come first, then the state line's, in one ADDRESS
			// result. Both lines are tagged, so the later finders skip them.
			List<OcrCharacter> addressChars = new ArrayList<OcrCharacter>();
			addressChars.addAll(streetSuffixLine.getCharList());
			streetSuffixLine.setTag(IDCardFieldType.ADDRESS.toString());
			addressChars.addAll(stateLine.getCharList());
			stateLine.setTag(IDCardFieldType.ADDRESS.toString());

			IDCardFieldResults streetResult = new IDCardFieldResults(addressChars, IDCardFieldType.ADDRESS);
			frameResults.add(streetResult);

			return LeadRect.union(streetSuffixLine.getArea(), stateLine.getArea());

		}
		return LeadRect.getEmpty();
	}

	/**
	 * Splits on '/', '.' or '-' and reads the parts as numbers, so every part must be a digit
	 * string. Two parts are month and year with day 1. Three parts are read as month/day/year for
	 * USA or day/month/year for EU; for any other region all three values stay 0. The year is then
	 * repaired and checked, out-of-range days and months are folded back, and a MM/dd/yyyy (USA)
	 * or dd/MM/yyyy (EU) string is returned, or "" when the date cannot be made valid.
	 */
	private String normalizeDate(String date) {
		String[] parts = date.split("[/.-]");
		if (parts.length > 3 || parts.length == 1) {
			return "";
		}

		// Get Current Year
		Calendar rightNow = Calendar.getInstance();
		int presentYear = rightNow.get(Calendar.YEAR);
		int month = 0;
		int day = 0;
		int year = 0;

		int part1IsYear = 0;

		if (parts.length == 2) {
			month = Integer.parseInt(parts[0]);
			year = Integer.parseInt(parts[1]);
			day = 1;
			// Holds the length of the year part. A 4-digit year must lie between 1800 and 3000,
			// and a 3-digit year is always rejected.
			part1IsYear = parts[1].length();
		} else if (parts.length == 3) {
			if (region == IDCardRegion.USA) {
				month = Integer.parseInt(parts[0]);
				day = Integer.parseInt(parts[1]);
				year = Integer.parseInt(parts[2]);
			} else if (region == IDCardRegion.EU) {
				// EU is dd/mm/yyyy (dd.mm.yyyy)
				day = Integer.parseInt(parts[0]);
				month = Integer.parseInt(parts[1]);
				year = Integer.parseInt(parts[2]);
			}
			part1IsYear = parts[2].length();
		}

		// Validate if the year is 4 digit and its invalid
		if ((part1IsYear == 4 && (year < 1800 || year > 3000)) || part1IsYear == 3) {
			return "";
		}

		// Fix misread leading digits of the year
		if (year > 2900 && ((year % 2900) < 100)) {
			// A misread leading digit of the year is undone. Examples: 2915 has remainder 15
			// against 2900 and becomes 2015; 2815 and 2615 also become 2015 through the next two
			// checks.
			year -= 900;
		}
		if (year > 2800 && ((year % 2800) < 100)) {
			year -= 800;
		}
		if (year > 2600 && ((year % 2600) < 100)) {
			year -= 600;
		}

		// Two-digit years near the present (up to 15 years ahead) are taken as 20xx
		if (year < 100) {
			// The cutoff is the current year's last two digits plus 15. Example: with a remainder
			// of 24 the cutoff is 39, so 30 becomes 2030 and 45 becomes 1945.
			if (year < (presentYear % 2000) + 15) {
				year += 2000;
			} else {
				year += 1900;
			}
		}

		// "Error Fixes"
		if (year % 1800 < 100) {
			// Years just above 1800 are moved up a century. Example: 1875 has remainder 75 < 100
			// and becomes 1975.
			year += 100;
		}

		if (part1IsYear == 4 && (year > (presentYear + 100) || year < (presentYear - 100))) {
			return "";
		}

		// First exit: the values are already in range. Day and month only have upper bounds here;
		// parseDates' round-trip check handles what gets past this.
		if (day <= 31 && month <= 12 && year > presentYear - 100 && year < presentYear + 100) {
			if (region == IDCardRegion.USA)
				return String.format("%02d/%02d/%d", month, day, year);
			else if (region == IDCardRegion.EU)
				return String.format("%02d/%02d/%d", day, month, year);
		}

		// Remove ending decades
		if (day > 80) {
			// The following steps fold a day or month that has an extra tens digit back into
			// range, each one only when the remainder is under 10. Examples: day 85 becomes 5 (mod
			// 80); month 93 becomes 3 (mod 90); day 35 becomes 5 (mod 30).
			int temp = day % 80;
			if (temp < 10) {
				// set day
				day = temp;
			}
		}
		if (month > 80) {
			int temp = month % 80;
			if (temp < 10) {
				// set month
				month = temp;
			}
		}
		if (day > 90) {
			int temp = day % 90;
			if (temp < 10) {
				// set day
				day = temp;
			}
		}
		if (month > 90) {
			int temp = month % 90;
			if (temp < 10) {
				// set month
				month = temp;
			}
		}

		if (day > 60) {
			int temp = day % 60;
			if (temp < 10) {
				// set day
				day = temp;
			}
		}
		if (month > 60) {
			int temp = month % 60;
			if (temp < 10) {
				// set month
				month = temp;
			}
		}

		if (day > 31) {
			int temp = day % 30;
			if (temp < 10) {
				// set day
				day = temp;
			}
		}
		if (month > 30) {
			int temp = month % 30;
			if (temp < 10) {
				// set month
				month = temp;
			}
		}
		if (day > 70) {
			// Here the remainder is lifted into the twenties. Example: day 75 gets past the
			// earlier steps (remainders 15 and 15) and becomes 5 + 20 = 25.
			int temp = day % 70;
			if (temp < 10) {
				// set day
				day = temp + 20;
			}
		}

		if (month > 12) {
			// The remainder against 12 only decides whether to act; the new month is the last
			// digit. Example: month 15 has 15 % 12 = 3, so it becomes 15 % 10 = 5.
			int temp = month % 12;
			if (temp < 10) {
				// set month
				month = month % 10;
			}
		}

		// Second and last chance after the repairs; otherwise the date is rejected with "".
		if (day <= 31 && month <= 12 && year > presentYear - 100 && year < presentYear + 100) {
			if (region == IDCardRegion.USA)
				return String.format("%02d/%02d/%d", month, day, year);
			else if (region == IDCardRegion.EU)
				return String.format("%02d/%02d/%d", day, month, year);
		}

		return "";
	}

	public void setFindDates(boolean findDates) {
		this.findDates = findDates;
	}

	public void setFindNumber(boolean findNumber) {
		this.findNumber = findNumber;
	}

	public boolean getFindDates() {
		return this.findDates;
	}

	public boolean getFindNumber() {
		return this.findNumber;
	}

	/**
	 * Runs normalizeNumber, then finds every [d{1,2}/]d{1,2}/d{2,4} run in the result. Each run of
	 * at least 7 characters is normalized by normalizeDate and tried against the region's formats
	 * in order. A parse is kept only if formatting it back gives exactly the same text, so lenient
	 * roll-overs are rejected. The first format that passes wins, and a format that throws is
	 * skipped.
	 */
	private List<Calendar> parseDates(String dateString) {

		List<Calendar> dates = new ArrayList<Calendar>();
		dateString = normalizeNumber(dateString);

		Pattern pattern;
		Matcher matcher;
		String[] formatStrings, formatStringsWithoutDay;
		pattern = Pattern.compile("(\\d{1,2}/)?\\d{1,2}/\\d{2,4}");
		// The round-trip test decides which format can match. normalizeDate always writes
		// two-digit months and days, so for "05/01/2025" the format "M/d/yyyy" formats back as
		// "5/1/2025" and is rejected, while "MM/dd/yyyy" passes.
		formatStrings = new String[] { "M/d/yyyy", "MM/dd/yyyy", "M/dd/yyyy", "MM/d/yyyy", "M/d/yy", "MM/dd/yy",
				"MM/dd/yy", "MM/yy", "MM/yyyy" };

		formatStringsWithoutDay = new String[] { "MM/yyyy", "M/yyyy", "dd/MM/yyyy", "d/M/yyyy", "d/MM/yyyy",
				"dd/M/yyyy", "dd/MM/yy" };

		// EU dates put the day first
		Locale locale = new Locale("en-US");

		if (region == IDCardRegion.EU) {
			locale = new Locale("en-GB");
			// EU cards use this second list, which starts with month/year forms and then tries
			// day-first forms.
			formatStrings = formatStringsWithoutDay;
		}

		
		matcher = pattern.matcher(dateString);
		while (matcher.find()) {
			String newString = dateString.substring(matcher.start(), matcher.end());

			// Example: "1/1/20" has 6 characters and is skipped.
			if (newString.length() < 7)
				continue;

			Date date = null;
			String normalizedDate;
			normalizedDate = normalizeDate(newString);

			for (String format : formatStrings) {
				try {
					SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
					date = formatter.parse(normalizedDate);
					String string = formatter.format(date);
					// Reject parses that don't format back to the same text
					if (!string.equals(normalizedDate))
						date = null;
				} catch (Throwable ex) {
				}
				if (date != null) {
					Calendar valid = Calendar.getInstance();
					valid.setTime(date);
					dates.add(valid);
					break;
				}
			}
		}

		return dates;
	}

	/**
	 * Turns OCR text into a slash-separated digit string. It drops everything that is neither a
	 * digit nor a listed punctuation mark, drops the second of two punctuation marks in a row, and
	 * turns the remaining punctuation into '/'. It then applies repairs based on the length and
	 * the number of digits. Example: "DOB12.31.2020" becomes "12/31/2020".
	 */
	private String normalizeNumber(String text) {

		List<Character> validPunctuation = new ArrayList<Character>();
		Collections.addAll(validPunctuation, new Character[] { ',', '|', '.', '~', '-', '/', '{', '}', '(', ')', '[', ']',
				'!' });

		int lastNumIndex = -1;
		int digitCount = 0;
		int nonDigitCount = 0;
		// Clean up/normalize input

		for (int idx = 0; idx < text.length(); idx++) {

			if (!Character.isDigit(text.charAt(idx)) && !validPunctuation.contains(text.charAt(idx))) {
				text = StringHelper.remove(text, idx, 1);
				idx--;
				continue;
			}

			if (validPunctuation.contains(text.charAt(idx))) {
				// Despite its name, lastNumIndex holds the index of the last punctuation mark. A
				// mark directly after another is deleted, so "12..31" becomes "12.31".
				if (lastNumIndex == idx - 1 && lastNumIndex > -1) {
					text = StringHelper.remove(text, idx, 1);

				}

				lastNumIndex = idx;
			}

		}

		// '/' is taken off the list so the replacement loop only rewrites the other marks.
		validPunctuation.remove((Character) '/');

		for (int idx = 0; idx < text.length(); idx++) {
			if (validPunctuation.contains(text.charAt(idx))) {
				text = StringHelper.remove(text, idx, 1);
				text = StringHelper.insert(text, idx, "/");

			}
		}
		// [Begin] Clean up

		// A '4' at a separator position is often a misread "/1"
		if (text.length() > 5) {

			// For texts of 6 to 9 characters, a '4' in the third position is replaced with "/1".
			// When the text then has 9 or 11 characters, the character right after the new slash
			// is dropped again. The same is done at the sixth position, and with '8' replaced by
			// "/3" at the third position.
			if (text.charAt(2) == '4' && text.length() < 10) {
				text = StringHelper.remove(text, 2, 1);
				text = StringHelper.insert(text, 2, "/1");
				if (text.length() == 11 || text.length() == 9)
					text = StringHelper.remove(text, 3, 1);
			}
			if (text.charAt(5) == '4' && text.length() < 10) {
				text = StringHelper.remove(text, 5, 1);
				text = StringHelper.insert(text, 5, "/1");

				if (text.length() == 11) {
					text = StringHelper.remove(text, 6, 1);
				}
			}
			// An '8' at a separator position is often a misread "/3"
			if (text.charAt(2) == '8' && text.length() < 10) {

				text = StringHelper.remove(text, 2, 1);
				text = StringHelper.insert(text, 2, "/3");
				if (text.length() == 11)
					text = StringHelper.remove(text, 3, 1);

			}

		}
		// [End] Clean up

		// [Begin] Clean up
		// Check if digits are mostly more than others
		digitCount = 0;
		nonDigitCount = 0;
		for (int idx = 0; idx < text.length(); idx++) {
			if (Character.isDigit(text.charAt(idx)))
				digitCount++;
			else
				nonDigitCount++;
		}

		// Exactly 8 digits with more than 2 other characters in a text over 10 long: the text is
		// rebuilt from the digits alone. Example: "12/31//2020" becomes "12/31/2020".
		if (digitCount == 8 && nonDigitCount > 2 && text.length() > 10) {

			StringBuilder sb = new StringBuilder();
			for (int idx = 0; idx < text.length(); idx++) {
				if (Character.isDigit(text.charAt(idx))) {
					sb.append(text.charAt(idx));
					if (sb.length() == 2 || sb.length() == 5)
						sb.append('/');
				}
			}
			return sb.toString();
		}

		// [End] Clean up
		// Handle known configurations
		int idx = -1;
		// 7 characters with a single separator. At index 2 on USA cards a month/year such as
		// "05/2025" becomes "05/01/2025". At index 4, "1231/20" becomes "12/31/20".
		if (text.length() == 7 && digitCount == 6 && nonDigitCount == 1) {

			for (idx = 0; idx < text.length(); idx++) {
				if (!Character.isDigit(text.charAt(idx))) {
					break;
				}
			}

			if (idx == 2) {

				if (region == IDCardRegion.USA) {

					String months[];
					months = text.split("/");
					if (months[0].length() == 2 && months[1].length() == 4) {
						text = months[0] + "/01" + "/" + months[1];
					}
				}
			}

			else if (idx == 4)
				text = StringHelper.insert(text, 2, "/");

		}

		// 8 digit with no punctuation, add punctuation
		else if (text.length() == 8 && digitCount == 8 && nonDigitCount == 0) {

			// Example: "12312020" becomes "12/31/2020".
			text = StringHelper.insert(text, 2, "/");
			text = StringHelper.insert(text, 5, "/");
		}

		// one digit was replaced with a punctuation
		else if (text.length() == 9 && nonDigitCount == 1) {

			for (idx = 0; idx < text.length(); idx++) {
				if (!Character.isDigit(text.charAt(idx))) {
					break;
				}
			}
			// A separator at index 2 gets its partner inserted at 5 ("12/312020" becomes
			// "12/31/2020"); a separator at index 4 gets one inserted at 2 ("1231/2020" becomes
			// "12/31/2020").
			if (idx == 2) {
				text = StringHelper.insert(text, 5, "/");
			} else if (idx == 4) {

				text = StringHelper.insert(text, 2, "/");
			}


		}

		// replace the characters at the separator positions with '/'
		else if (text.length() == 10 && nonDigitCount <= 1) {
			// Positions 2 and 5 are overwritten whatever they held. Example: "12731/2020" becomes
			// "12/31/2020".
			text = StringHelper.remove(text, 2, 1);
			text = StringHelper.insert(text, 2, "/");

			text = StringHelper.remove(text, 5, 1);
			text = StringHelper.insert(text, 5, "/");
		}
		// three punctuations were inserted, remove position and remove garbage
		else if (text.length() == 11 && nonDigitCount == 3) {

			int[] positions = new int[3];
			int counter = 0;

			for (idx = 0; idx < text.length(); idx++) {
				if (text.charAt(idx) == '/') {
					positions[counter] = idx;
					counter++;
				}
			}
			// With three slashes, the third is dropped when the first two sit at 2 and 5 or are 3
			// apart. Example: "12/31/20/20" becomes "12/31/2020".
			if ((positions[0] == 2 && positions[1] == 5) || (positions[1] - positions[0]) == 3) {

				text = StringHelper.remove(text, positions[2], 1);

			}
		}

		// two punctuations were inserted and one garbage
		else if (text.length() == 11 && nonDigitCount == 2) {

			String months[];

			// With two slashes in 11 characters, one part has a stray character. The first
			// over-long part loses one character: the first character, the one after the first
			// slash, or the last one. Example: "123/31/2020" becomes "23/31/2020".
			months = text.split("/");

			if (months[0].length() > 2) {
				text = StringHelper.remove(text, 0, 1);
			} else if (months[1].length() > 2) {
				text = StringHelper.remove(text, 3, 1);
			} else if (months[2].length() > 4) {
				text = StringHelper.remove(text, 10, 1);
			}
		}
		return text;
	}

	/**
	 * Keeps untagged lines of 5 to 20 characters and at most 5 words, skipping lines whose text
	 * has a 'D' either as the first character followed by any character and whitespace, or after
	 * any character and before whitespace. A line is accepted with at least 6 digits, at most 5
	 * letters and at most 6 other characters. On EU cards a looser rule also accepts at least 3
	 * digits, under 10 letters and under 4 others.
	 */
	private List<OcrLineExt> collectNumberLines() {
		List<OcrLineExt> numberLines = new ArrayList<OcrLineExt>();
		for (int i = 0; i < ocrLines.size(); i++) {

			if (!StringHelper.isNullOrEmpty(ocrLines.get(i).getTag()))
				continue;
			if (ocrLines.get(i).getCharCount() < 5 || ocrLines.get(i).getCharCount() > 20)
				continue;
			if (ocrLines.get(i).getWordsCount() > 5)
				continue;
			if (Pattern.compile("^D.\\s|.D\\s").matcher(ocrLines.get(i).getText()).find())
				continue;

			int digitCount = 0;
			int letterCount = 0;
			int otherCount = 0;
			List<OcrCharacter> lineCharacters = ocrLines.get(i).getCharList();
			for (int j = 0; j < lineCharacters.size(); j++) {
				if (Character.isDigit(lineCharacters.get(j).getCode())) {
					digitCount++;
				} else if (Character.isLetter(lineCharacters.get(j).getCode())) {
					letterCount++;
				} else {
					otherCount++;
				}
			}

			if (digitCount >= 6 && letterCount <= 5 && otherCount <= 6) {
				numberLines.add(ocrLines.get(i));
			} else if (digitCount >= 3 && letterCount >= 0 && letterCount < 10 && otherCount < 4
					&& region == IDCardRegion.EU) {
				numberLines.add(ocrLines.get(i));
			}
		}
		return numberLines;
	}

	/**
	 * Adds one NUMBER result. On USA cards a single candidate is taken as it is; otherwise each
	 * line is scored by its place from the top (n - index), minus its word count when over 1,
	 * minus its '/' and '|' count, plus 5 times its height over the tallest height. Example with
	 * two one-word lines: the top one, height 20, scores 2 + 3.33; the bottom one, height 30 (the
	 * tallest), scores 1 + 5 = 6 and wins.
	 */
	private void addNumberResult(List<OcrLineExt> numberLines) {

		// check USA regions
		if (region == IDCardRegion.USA) {
			List<OcrCharacter> numberChars = null;
			if (numberLines.size() == 1) {
				numberChars = numberLines.get(0).getCharList();
			} else {
				List<Map.Entry<OcrLineExt, Float>> candidate = new ArrayList<Map.Entry<OcrLineExt, Float>>();
				// Sort lines from top to bottom
				Collections.sort(numberLines, new Comparator<OcrLineExt>() {

					@Override
					public int compare(OcrLineExt o1, OcrLineExt o2) {
						return o1.getArea().getY() - o2.getArea().getY();
					}

				});
				double maxHeight = -1;

				for (int idx = 0; idx < numberLines.size(); idx++) {
					candidate.add(new AbstractMap.SimpleEntry<OcrLineExt, Float>(numberLines.get(idx),
							(float) (numberLines.size() - idx)));// Bias toward upper lines
					if (numberLines.get(idx).getArea().getHeight() > maxHeight)
						maxHeight = numberLines.get(idx).getArea().getHeight();

				}

				float temp = -1000.0F;
				int candidateIdx = -1;
				for (int idx = 0; idx < candidate.size(); idx++) {
					int wordCount = candidate.get(idx).getKey().getWordsCount();
					float confidence = candidate.get(idx).getValue();
					String lineString = candidate.get(idx).getKey().getText();
					double lineHeight = candidate.get(idx).getKey().getArea().getHeight();
					// penalize lines with several words
					if (wordCount > 1)
						confidence -= wordCount;

					// bias slash count
					int slashCount = 0;
					for (int idx2 = 0; idx2 < lineString.length(); idx2++) {
						if (lineString.charAt(idx2) == '/' || lineString.charAt(idx2) == '|')
							slashCount++;

					}
					confidence -= slashCount;

					// bias toward taller lines
					confidence += (float) (lineHeight / maxHeight * 5.0);

					if (confidence > temp) {
						temp = confidence;
						candidateIdx = idx;
					}

				}

				if (candidateIdx != -1)
					numberChars = candidate.get(candidateIdx).getKey().getCharList();
				else
					numberChars = numberLines.get(0).getCharList();
			}
			if (numberChars != null) {

				IDCardFieldResults result = new IDCardFieldResults(numberChars, IDCardFieldType.NUMBER);
				frameResults.add(result);
			}
		} else if (region == IDCardRegion.EU) {
			List<OcrCharacter> numberChars = null;
			int idx = -1;
			if (numberLines.size() != 1) {
				for (idx = 0; idx < numberLines.size(); idx++) {
					// EU cards: a line whose first word is "5." or "5,", or "S." or "S," in either
					// case, is taken as the number line directly.
					if (numberLines.get(idx).getWord(0).getWord().getValue().equals("5.")
							|| numberLines.get(idx).getWord(0).getWord().getValue().equals("5,")
							|| numberLines.get(idx).getWord(0).getWord().getValue().toUpperCase().equals("S.")
							|| numberLines.get(idx).getWord(0).getWord().getValue().toUpperCase().equals("S,"))
						break;
				}
				if (idx == numberLines.size()) {

					// No such line: the bounds of all UNKNOWN-typed results (the dates) are
					// joined, and the number line whose top is closest below their bottom is
					// chosen.
					List<IDCardFieldResults> tempFrameResults = frameResults;
					LeadRect dateFieldRects = LeadRect.getEmpty();
					for (int idx2 = 0; idx2 < tempFrameResults.size(); idx2++) {
						IDCardFieldResults currentDateResult = tempFrameResults.get(idx2);
						if (currentDateResult.getType() == IDCardFieldType.UNKNOWN) {
							if (dateFieldRects.isEmpty()) {
								dateFieldRects = currentDateResult.getBounds();
							} else {
								dateFieldRects = LeadRect.union(dateFieldRects, currentDateResult.getBounds());
							}
						}
					}

					double bestDistance = Double.valueOf(10000);
					int lineIdx = -1;
					double bottomOfDate = dateFieldRects.getBottom();

					for (int idx2 = 0; idx2 < numberLines.size(); idx2++) {
						if (numberLines.get(idx2).getArea().getTop() > bottomOfDate
								&& (numberLines.get(idx2).getArea().getTop() - bottomOfDate) < bestDistance) {
							lineIdx = idx2;
							bestDistance = numberLines.get(idx2).getArea().getTop() - bottomOfDate;
						}
					}
					// When no number line lies below the dates, idx stays -1 and no NUMBER result
					// is added.
					idx = lineIdx;

					if (idx != -1) {
						// If another number line sits directly below the chosen one, within one
						// line height, that lower line is used instead. findNearestLineIndex
						// returns an index into ocrLines, so it is mapped back through indexOf.
						int bottomLineIdx = findNearestLineIndex(numberLines.get(idx).getArea(), Direction.DOWN,
								numberLines.get(idx).getArea().getHeight());
						if (bottomLineIdx != -1) {
							// check if in numberlines
							OcrLineExt item = ocrLines.get(bottomLineIdx);
							if (numberLines.contains(item)) {
								idx = numberLines.indexOf(item);
							}
						}

					}
				}

			} else
				idx = 0;
			if (idx != -1) {
				// The leading "5."/"5,"/"S."/"S," word is removed only when the line has more
				// words. Unlike the search above, this test is case-sensitive for 'S'.
				if (numberLines.get(idx).getWordsCount() > 1
						&& (numberLines.get(idx).getWord(0).getWord().getValue().equals("5.")
								|| numberLines.get(idx).getWord(0).getWord().getValue().equals("5,")
								|| numberLines.get(idx).getWord(0).getWord().getValue().equals("S.")
								|| numberLines.get(idx).getWord(0).getWord().getValue().equals("S,"))) {
					// Remove first word
					numberLines.get(idx).removeWordAt(0);
				}
				numberChars = numberLines.get(idx).getCharList();

				// The first character's leading space is set to zero on a clone, and the clone
				// replaces it in the list.
				OcrCharacter first = numberChars.get(0);
				if (numberChars.get(0).getLeadingSpaces() > 0) {
					first = first.clone();
					first.setLeadingSpaces(0);
					numberChars.set(0, first);
				}

			}
			if (numberChars != null) {

				IDCardFieldResults result = new IDCardFieldResults(numberChars, IDCardFieldType.NUMBER);
				frameResults.add(result);
			}
		}

	}

	/**
	 * Picks two lines that form a street line and a state line and returns their joint rectangle.
	 * Which lists are matched against each other depends on which keyword lists are non-empty;
	 * with both present, lines found in both are first removed from stateLines. Each line of the
	 * first list is grown vertically by 1.5 times its height and tested against the other list's
	 * lines; both lines must have over 10 characters and must lie in the required vertical order.
	 * The inner search stops at its first hit, but the outer loop goes on, so the last line of the
	 * first list that finds a match decides the result.
	 */
	private LeadRect buildAddressRect(List<OcrLineExt> addressLines, List<OcrLineExt> SuffixLines,
			List<OcrLineExt> stateLines) {

		if (addressLines.size() == 0 && SuffixLines.size() == 0 && stateLines.size() == 0)
			return LeadRect.getEmpty();

		StringBuilder fullAddress = new StringBuilder();
		List<OcrLineExt> lowerList;
		List<OcrLineExt> upperList;
		int idx1 = -1;
		int idx2 = -1;
		boolean stateStartedOnline = false;
		if (stateLines.size() > 0 && SuffixLines.size() > 0) {
			// Remove from all other lists
			for (int idx = 0; idx < SuffixLines.size(); idx++) {
				if (stateLines.contains(SuffixLines.get(idx))) {
					stateLines.remove(SuffixLines.get(idx));
				}
			}
			lowerList = SuffixLines;
			upperList = stateLines;
			stateStartedOnline = false;
		} else if (stateLines.size() > 0) {
			lowerList = stateLines;
			upperList = addressLines;
			stateStartedOnline = true;
		} else if (SuffixLines.size() > 0) {
			lowerList = addressLines;
			upperList = SuffixLines;
			stateStartedOnline = false;
		} else {
			// case not found Suffix or state
			lowerList = addressLines;
			upperList = addressLines;
			stateStartedOnline = false;
		}

		for (int l = 0; l < lowerList.size(); l++) {
			LeadRect rc1 = lowerList.get(l).getArea();
			rc1.inflate(0, (int) (rc1.getHeight() * 1.5));

			for (int u = 0; u < upperList.size(); u++) {


				LeadRect rc2 = upperList.get(u).getArea();


				if (lowerList.get(l).getCharCount() > 10 && upperList.get(u).getCharCount() > 10
						&& !lowerList.contains(upperList.get(u)) && rc1.intersectsWith(rc2)) {
					// if lowerlist is state, then it has to be under
					if (stateLines.size() > 0 && stateStartedOnline) {
						// When the state list is the first list, the state line must lie lower on
						// the image (larger Y) than its partner. Otherwise the partner must lie
						// below the first line.
						if (!(lowerList.get(l).getArea().getY() > rc2.getY()))
							continue;
					} else if (!(rc2.getY() > lowerList.get(l).getArea().getY()))
						continue;

					idx1 = l;
					idx2 = u;
					break;
				}
			}

		}

		if (idx1 != -1 && idx2 != -1) {
			// The lists and indices are swapped so that idx1 always points at the upper line,
			// whose text goes first.
			if (lowerList.get(idx1).getArea().getY() > upperList.get(idx2).getArea().getY()) {
				List<OcrLineExt> temp = upperList;
				upperList = lowerList;
				lowerList = temp;
				int tempIdx = idx1;
				idx1 = idx2;
				idx2 = tempIdx;
			}

			fullAddress.append(lowerList.get(idx1).getText());
			fullAddress.append(upperList.get(idx2).getText());

		} else {
			// iterate SuffixLines and remove any shorter than 10
			if (SuffixLines.size() > 0 && stateLines.size() > 0) {

				// Fallback when no pair was found: only suffix and state lines of at least 10
				// characters stay, and exactly one of each (or one of either kind alone) is used.
				for (int idx = 0; idx < SuffixLines.size(); idx++) {
					if (SuffixLines.get(idx).getCharCount() < 10) {
						SuffixLines.remove(idx);
						idx--;
					}
				}
				for (int idx = 0; idx < stateLines.size(); idx++) {
					if (stateLines.get(idx).getCharCount() < 10) {
						stateLines.remove(idx);
						idx--;
					}
				}

				if (SuffixLines.size() == 1 && stateLines.size() == 1) {
					StringBuilder streetAddress;
					streetAddress = new StringBuilder();

					for (int idx = 0; idx < SuffixLines.get(0).getWordsCount(); idx++) {
						streetAddress.append(SuffixLines.get(0).getWord(idx).getWord().getValue());
						streetAddress.append(' ');
					}
					// Both lines are used only when the state line lies below the suffix line;
					// otherwise only the suffix line is used.
					if (stateLines.get(0).getArea().getY() > SuffixLines.get(0).getArea().getY()) {
						streetAddress.append(stateLines.get(0).getText());
						idx1 = 0;
						idx2 = 0;
					} else {
						idx2 = -1;
						idx1 = 0;
					}
					fullAddress = streetAddress;
				} else if (SuffixLines.size() == 1 && stateLines.size() == 0) {
					StringBuilder streetAddress;
					streetAddress = new StringBuilder();

					for (int idx = 0; idx < SuffixLines.get(0).getWordsCount(); idx++) {
						streetAddress.append(SuffixLines.get(0).getWord(idx).getWord().getValue());
						streetAddress.append(' ');
					}

					fullAddress = streetAddress;
					idx1 = 0;
					idx2 = -1;

				} else if (SuffixLines.size() == 0 && stateLines.size() == 1) {
					StringBuilder stateAddress;
					stateAddress = new StringBuilder();
					for (int idx = 0; idx < stateLines.get(0).getWordsCount(); idx++) {
						stateAddress.append(stateLines.get(0).getWord(idx).getWord().getValue());
						stateAddress.append(' ');
					}
					fullAddress = stateAddress;
					idx2 = 0;
					idx1 = -1;
				}
			}
		}

		LeadRect rcAddress = LeadRect.getEmpty();

		// fullAddress is only used as a non-empty check. The result itself is built from the
		// characters of the chosen lines, and those lines are tagged ADDRESS.
		if (fullAddress.length() > 0) {
			List<OcrCharacter> addressChars = new ArrayList<OcrCharacter>();
			if (idx1 != -1) {
				addressChars.addAll(lowerList.get(idx1).getCharList());
				lowerList.get(idx1).setTag(IDCardFieldType.ADDRESS.toString());
			}
			if (idx2 != -1)  {
				addressChars.addAll(upperList.get(idx2).getCharList());
				upperList.get(idx2).setTag(IDCardFieldType.ADDRESS.toString());
			}
			IDCardFieldResults streetResult = new IDCardFieldResults(addressChars, IDCardFieldType.ADDRESS);
			frameResults.add(streetResult);

			// Every word of the state line that holds a state code adds a STATE result; there is
			// no stop after the first hit.
			if (idx2 != -1) {
				String section;// this is the state part
				for (int j = 0; j < upperList.get(idx2).getWordsCount(); j++) {
					
					OcrWordExt word = upperList.get(idx2).getWord(j);
					section = word.getWord().getValue();
					
					
					String sections[];
					if (section.length() >= 8) {
						sections = section.split("[.~-]");
					} else {
						sections = new String[] { upperList.get(idx2).getWord(j).getWord().getValue().toUpperCase() };
					}

					for (String test : sections) {

						String testString = stripNonLetters(test.toUpperCase());
						if (stateNames.containsKey(testString)) {
							addStateResult(word, testString);
						}
					}
				}

				if (idx1 != -1)
					rcAddress = LeadRect.union(lowerList.get(idx1).getArea(), upperList.get(idx2).getArea());
				else
					rcAddress = upperList.get(idx2).getArea();
			} else {
				rcAddress = lowerList.get(idx1).getArea();
			}
		}

		return rcAddress;

	}

	/**
	 * Builds a STATE result from the first two characters of the word. It raises each one's
	 * confidence by 10 on a clone, capped at 100 (95 becomes 100), and sets the text to the
	 * state's full name. The word must have at least two characters.
	 */
	private void addStateResult(OcrWordExt nextLineWord, String testString) {
		// Make it a state result
		
		List<OcrCharacter> newWordChars = new ArrayList<OcrCharacter>();

		newWordChars.add(nextLineWord.getCharAt(0));
		newWordChars.add(nextLineWord.getCharAt(1));
		OcrCharacter first = newWordChars.get(0).clone();
		first.setConfidence(Math.min(first.getConfidence() + 10, 100));
		newWordChars.set(0, first);
		OcrCharacter second = newWordChars.get(1).clone();
		second.setConfidence(Math.min(second.getConfidence() + 10, 100));
		newWordChars.set(1, second);

		IDCardFieldResults streetResult = new IDCardFieldResults(newWordChars, IDCardFieldType.STATE);
		streetResult.setText(stateNames.get(testString));
		frameResults.add(streetResult);
	}

	/**
	 * Takes the closest line above the address rectangle, within twice its height, as the name. If
	 * that line has at most 2 words or is narrower than 60% of the address (e.g. 150 against 300 *
	 * 0.6 = 180), the next line above, within its own height, is appended when it is untagged and
	 * made of letters only. Every line used is tagged NAME.
	 */
	private void addNameResult(LeadRect addressRect) {
		// Extract out the name
		int idx = findNearestLineIndex(addressRect, Direction.UP, addressRect.getHeight() * 2);

		if (idx != -1) {

			LeadRect rcNamePart = ocrLines.get(idx).getArea();
			List<OcrCharacter> nameChars = new ArrayList<OcrCharacter>(ocrLines.get(idx).getCharList());
			// Check if there is another line above to add
			if (ocrLines.get(idx).getWordsCount() <= 2
					|| ocrLines.get(idx).getArea().getWidth() < addressRect.getWidth() * 0.6) {
				int bottomLineIndex = findNearestLineIndex(rcNamePart, Direction.UP, rcNamePart.getHeight());
				if (bottomLineIndex != -1 && StringHelper.isNullOrEmpty(ocrLines.get(bottomLineIndex).getTag())) {

					// Confirm only letter
					int letterCount = 0;
					List<OcrCharacter> secondNameChars = ocrLines.get(bottomLineIndex).getCharList();
					for (int j = 0; j < secondNameChars.size(); j++) {
						if (Character.isLetter(secondNameChars.get(j).getCode())) {
							letterCount++;
						}
					}

					if (letterCount == secondNameChars.size()) {// 2 lines of names possible
						nameChars.addAll(ocrLines.get(bottomLineIndex).getCharList());
						// make 2cond line as leading space
						OcrCharacter leading = nameChars.get(ocrLines.get(idx).getCharCount()).clone();
						leading.setLeadingSpaces(1);
						nameChars.set(ocrLines.get(idx).getCharCount(), leading);
						ocrLines.get(bottomLineIndex).setTag(IDCardFieldType.NAME.toString());//double line of name so both only name field
					}
				}
			}
			// add name Result
			ocrLines.get(idx).setTag(IDCardFieldType.NAME.toString());
			IDCardFieldResults nameResult = new IDCardFieldResults(nameChars, IDCardFieldType.NAME);
			frameResults.add(nameResult);
		}
	}

	/**
	 * Splits words wherever the gap between neighbouring characters is at least a quarter of the
	 * typical character height. The typical height is the mean height of characters at least 90%
	 * as tall as the average, which leaves small punctuation out of the mean. Example: a mean of
	 * 20 gives a threshold of 5 pixels. Only gaps inside each original word are tested, and no
	 * split is made right after a '1'.
	 */
	private void insertWordSpaces(OcrZoneCharacters currentZoneCharacters) {
		// Split words where the gap between characters is wide compared to the character height
		OcrCharacter currentChar, nextChar;
		double heightSum = 0;
		double totalHeightSum = 0;
		double averageHeight = 0;
		for (int i = 0; i < currentZoneCharacters.size(); i++) {
			totalHeightSum += currentZoneCharacters.get(i).getBounds().getBottom()
					- currentZoneCharacters.get(i).getBounds().getTop();
		}

		averageHeight = (totalHeightSum / currentZoneCharacters.size()) * 0.9;

		int count = 0;
		for (int i = 0; i < currentZoneCharacters.size(); i++) {

			if (currentZoneCharacters.get(i).getBounds().getHeight() >= Math.floor(averageHeight)) {
				heightSum += currentZoneCharacters.get(i).getBounds().getBottom()
						- currentZoneCharacters.get(i).getBounds().getTop();
				count++;
			}

		}

		if (count > 0) {
			heightSum /= count;
		}

		int firstIndex = 0;

		for (int i = 0; i < currentZoneCharacters.size(); i++) {
			currentChar = currentZoneCharacters.get(i).clone();

			if ((currentChar.getPosition() & OcrCharacterPosition.END_OF_WORD.getValue()) == OcrCharacterPosition.END_OF_WORD
					.getValue()) {

				for (int j = firstIndex; j < i; j++) {
					currentChar = currentZoneCharacters.get(j).clone();
					nextChar = currentZoneCharacters.get(j + 1);
					if (nextChar.getBounds().getLeft()
							- currentChar.getBounds().getRight() >= Math.floor(heightSum / 4)) {
						// make sure the numbers don't contain 1
						if (!(currentChar.getCode() == '1')) {
							// we add a position to current char
							currentChar.setPosition(currentChar.getPosition() | OcrCharacterPosition.END_OF_WORD.getValue());
							// Set Back Character
							currentZoneCharacters.set(j, currentChar);

							// Add a marker onto next char
							nextChar.setLeadingSpaces(1);
							currentZoneCharacters.set(j + 1, nextChar);

						}
					}

				}
				firstIndex = i + 1;
			}

		}

	}

	/**
	 * Falls back to searching single lines for a state. The first exact code match in an untagged
	 * line adds a result and ends the method. Otherwise, 2-character words in lines of 2 or more
	 * words (untagged, or tagged "Address") are tested with each character's code and its second
	 * OCR guess in four combinations. The best candidate is added only if its confidence exceeds
	 * 65.
	 */
	private void addStateFromLines() {
		List<IDCardFieldResults> stateResults = new ArrayList<IDCardFieldResults>();
		// first check for full names - easy match

		for (OcrLineExt line : ocrLines) {
			if (!StringHelper.isNullOrEmpty(line.getTag()))
				continue;

			String section;
			int wordCount = line.getWordsCount();
			for (int j = 0; j < wordCount; j++) {
				OcrWordExt word = line.getWord(j);
				section = word.getWord().getValue();
				String sections[];
				if (section.length() >= 8) {
					sections = section.split("[.~-]");
				} else {
					sections = new String[] { line.getWord(j).getWord().getValue().toUpperCase() };
				}
				for (String test : sections) {
					// check for exact matches
					String testString = stripNonLetters(test.toUpperCase());
					if (stateNames.containsKey(testString)) {
						addStateResult(word, testString);
						return;
					}
				}
			}

		}

		// Now find 2 character abbrevs via pattern match
		for (OcrLineExt line : ocrLines) {
			if (line.getWordsCount() < 2)
				continue;

			if (!StringHelper.isNullOrEmpty(line.getTag()) && !line.getTag().equals("Address"))
				continue;

			for (int j = 0; j < line.getWordsCount(); j++) {
				OcrWordExt word = line.getWord(j);

				OcrCharacter currentChar;
				if (word.getCharList().size() == 2) {
					if (word.getCharList().size() > 2) {

						for (int k = 0; k < word.getCharList().size(); k++) {
							if (!Character.isLetter(word.getCharList().get(k).getCode())) {
								word.getCharList().remove(k);
								k--;
								if (word.getCharList().size() == 2)
									break;
							}
						}

					}

					List<OcrCharacter> modifiedChars = new ArrayList<OcrCharacter>();
					for (int idx = 0; idx < word.getCharList().size(); idx++) {
						String[] testWords = new String[] {
								new String(new char[] { word.getCharList().get(0).getCode(),
										word.getCharList().get(1).getCode() }),
								new String(new char[] { word.getCharList().get(0).getCode(),
										word.getCharList().get(1).getGuessCode2() }),
								new String(new char[] { word.getCharList().get(0).getGuessCode2(),
										word.getCharList().get(1).getCode() }),
								new String(new char[] { word.getCharList().get(0).getGuessCode2(),
										word.getCharList().get(1).getGuessCode2() }) };

						for (int k = 0; k < testWords.length; k++) {
							String test = testWords[k];

							if (stateNames.containsKey(test.toUpperCase())) {
								modifiedChars = new ArrayList<OcrCharacter>();
								currentChar = word.getCharList().get(0).clone();
								// Each matching combination lowers both characters' confidence by
								// 15 (not below 0), so a word matching two combinations loses 30.
								// The lowered values are written back into the list returned by
								// the word's getCharList.
								currentChar.setConfidence(Math.max(currentChar.getConfidence() - 15, 0));
								word.getCharList().set(0, currentChar);
								currentChar = word.getCharList().get(1);
								currentChar.setConfidence(Math.max(currentChar.getConfidence() - 15, 0));
								word.getCharList().set(1, currentChar);
								modifiedChars.add(word.getCharList().get(0).clone());
								modifiedChars.add(word.getCharList().get(1).clone());

								IDCardFieldResults result = new IDCardFieldResults(modifiedChars, IDCardFieldType.STATE);
								result.setText(stateNames.get(test.toUpperCase()));
								stateResults.add(result);
							}
						}
						break;
					}

				}

			}

		}
		int maxConf = -1;
		int idx = -1;
		for (int j = 0; j < stateResults.size(); j++) {
			if (stateResults.get(j).getConfidence() > maxConf) {
				maxConf = stateResults.get(j).getConfidence();
				idx = j;
			}
		}
		if (idx != -1 && maxConf > 65) {
			IDCardFieldResults result = stateResults.get(idx);
			frameResults.add(result);
		}
	}

	/**
	 * A line with no characters counts as low. Otherwise the line counts as low when more than
	 * half its characters fall below minimum. Example: 10 characters with 6 below gives 0.6, which
	 * is low; 5 below gives 0.5, which is not.
	 */
	private boolean isMostlyLowConfidence(OcrLineExt ocrLine, int minimum) {
		if (ocrLine.getCharCount() == 0) {
			return true;
		} else {
			List<OcrCharacter> charList = ocrLine.getCharList();
			OcrCharacter currentChar;

			double mostlyAverage = minimum;
			int lowConfCount = 0;
			for (int charIndex = 0; charIndex < charList.size(); charIndex++) {
				currentChar = charList.get(charIndex);
				if (currentChar.getConfidence() < mostlyAverage) {
					lowConfCount++;
				}
			}
			return (lowConfCount / (double) charList.size()) > 0.5;
		}
	}

	/**
	 * Produces candidate date strings into output and returns how many characters were
	 * substituted. If digits plus non-letters number at least 8, a first string of only digits and
	 * non-alphanumerics is added. A second string then maps each character: very short characters
	 * become '.', other characters take a digit from the OCR guesses or from a fixed lookalike
	 * table, and 'H', 'u' and low-confidence 'B' expand to "/1" or "/2". The corrected characters
	 * replace the list's entries.
	 */
	private int correctOcrDigits(List<OcrCharacter> normalizedCharactersList, List<String> output) {
		double avgHeight = 0;
		int noiseCount = 0;
		int overallHeight = 0;
		int digitCount = 0;
		int nondigitCount = 0;
		OcrCharacter copyCharacter;
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < normalizedCharactersList.size(); j++) {
			overallHeight += normalizedCharactersList.get(j).getBounds().getHeight();

			if (Character.isDigit(normalizedCharactersList.get(j).getCode())) {
				digitCount++;
			} else if (!Character.isLetter(normalizedCharactersList.get(j).getCode())) {
				nondigitCount++;
			}

		}
		avgHeight = overallHeight / (double) normalizedCharactersList.size();

		if (digitCount + nondigitCount >= 8) {
			for (int j = 0; j < normalizedCharactersList.size(); j++) {

				if ((Character.isDigit(normalizedCharactersList.get(j).getCode())
						|| !Character.isLetterOrDigit(normalizedCharactersList.get(j).getCode()))) {// seperate number
																									// string
					sb.append(normalizedCharactersList.get(j).getCode());
				}
			}
			output.add(sb.toString());
			sb = new StringBuilder();
		}

		for (int j = 0; j < normalizedCharactersList.size(); j++) {

			copyCharacter = normalizedCharactersList.get(j).clone();

			// Numeric characters are left as they are
			int unicodeValue = Character.getType(copyCharacter.getCode());
			boolean isPeriod = false;
			// 9, 10 and 11 are Character.DECIMAL_DIGIT_NUMBER, LETTER_NUMBER and OTHER_NUMBER, so
			// isPeriod is true for numeric characters.
			if (unicodeValue == 9 || unicodeValue == 10 || unicodeValue == 11) {
				isPeriod = true;
			}
			// Example: with an average height of 20, characters under 9 pixels high that are not
			// already '.' become '.'.
			if (copyCharacter.getBounds().getHeight() < (0.45 * avgHeight) && !(copyCharacter.getCode() == '.')) {
				copyCharacter.setCode('.');
				noiseCount++;
			} else if (!isPeriod) {
				// The second and third OCR guesses are tried before the fixed lookalike table. '/'
				// and '.' are never replaced by a guess.
				if (Character.isDigit(copyCharacter.getGuessCode2())
						&& !(copyCharacter.getCode() == '/' || copyCharacter.getCode() == '.')) {
					copyCharacter.setCode(copyCharacter.getGuessCode2());
					noiseCount++;
				} else if (Character.isDigit(copyCharacter.getGuessCode3())
						&& !(copyCharacter.getCode() == '/' || copyCharacter.getCode() == '.')) {
					copyCharacter.setCode(copyCharacter.getGuessCode3());
					noiseCount++;
				} else if (copyCharacter.getCode() == 'o' || copyCharacter.getCode() == 'O'
						|| copyCharacter.getCode() == 'Q' || copyCharacter.getCode() == 'U'
						|| copyCharacter.getCode() == 'D' || copyCharacter.getCode() == 'e'
						|| copyCharacter.getCode() == 'G' || copyCharacter.getCode() == 'c'
						|| copyCharacter.getCode() == 'C' || copyCharacter.getCode() == 'n') {
					copyCharacter.setCode('0');
					noiseCount++;
				} else if (copyCharacter.getCode() == 'I' || copyCharacter.getCode() == 'i'
						|| copyCharacter.getCode() == 'l' || copyCharacter.getCode() == '!'
						|| copyCharacter.getCode() == 'f' || copyCharacter.getCode() == 't'
						|| copyCharacter.getCode() == 'r') {
					copyCharacter.setCode('1');
					noiseCount++;
				} else if (copyCharacter.getCode() == 'z' || copyCharacter.getCode() == 'Z') {
					copyCharacter.setCode('2');
					noiseCount++;
				} else if (copyCharacter.getCode() == 'S' || copyCharacter.getCode() == 's') {
					copyCharacter.setCode('5');
					noiseCount++;
				} else if (copyCharacter.getCode() == '\u00a7') {
					copyCharacter.setCode('6');
					noiseCount++;
				} else if (copyCharacter.getCode() == '?') {
					copyCharacter.setCode('7');
					noiseCount++;
				} else if (copyCharacter.getCode() == 'a') {
					copyCharacter.setCode('8');
					noiseCount++;
				} else if (copyCharacter.getCode() == 'g' || copyCharacter.getCode() == 'q'
						|| (copyCharacter.getCode() == 39 && copyCharacter.getBounds().getHeight() > (0.5 * avgHeight))
						|| copyCharacter.getCode() == 'e') {
					copyCharacter.setCode('9');
					noiseCount++;
				}
			}
			normalizedCharactersList.set(j, copyCharacter);

			// These expansions make the string longer than the character list and do not add to
			// noiseCount.
			if (copyCharacter.getCode() == 'H') {
				sb.append('/');
				sb.append('1');
			} else if (copyCharacter.getCode() == 'u') {
				sb.append('/');
				sb.append('1');
			} else if (copyCharacter.getCode() == 'B' && copyCharacter.getConfidence() < 65) {
				sb.append('/');
				sb.append('2');

			} else {
				sb.append(copyCharacter.getCode());
			}
		}

		// The digits-only string is dropped when the corrected string is exactly 10 long and it is
		// shorter, when the two are equal, or when there were more than 3 punctuation characters.
		// Example: "12312020" is dropped in favour of "12/31/2020".
		if (output.size() == 1 && ((sb.length() == 10 && output.get(0).length() < 10)
				|| output.get(0).equals(sb.toString()) || nondigitCount > 3)) {

			output.remove(0);
		}
		output.add(sb.toString());

		return noiseCount;
	}

}
