/*
 * Builds FROcrObject word lists from OCR or SVG text and uses them to score and align filled form
 * pages against master pages. getObjectsImplement or addPageObject fill each object's words,
 * characters, and parallel weight and label lists. Labels start at -1; matching passes set a label
 * to 0 to claim a word, and resetLabels restores -1 afterwards, so those lists must stay as long
 * as the word list. Alignment estimates scale first, then shifts measured with that scale, then
 * votes per-band shift arrays, removes outlier bands and interpolates the gaps. OMR sheets use
 * timing patterns and mark grids instead of words.
 */
package belvira.forms.recognition.ocr.internal;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.forms.common.FormsTradeoffMode;
import belvira.forms.common.OmrGrid;
import belvira.forms.common.OmrTimingPattern;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.internal.FRCompareResults;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.imageprocessing.core.DetectOmrMarksCommand;
import belvira.imageprocessing.core.DetectTimingPatternCommand;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrWord;
import belvira.ocr.internal.LeadOcrCharacterCollection;
import belvira.InvalidOperationException;
import belvira.RasterColor;
import belvira.RasterRegion;
import belvira.RasterRegionCombineMode;
import belvira.forms.common.FormsPageType;
import belvira.forms.common.OmrColumn;
import belvira.forms.common.OmrRow;
import belvira.forms.recognition.internal.FRForm;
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
import belvira.ocr.OcrZone;
import belvira.ocr.OcrZoneCharacters;
import belvira.ocr.internal.LeadOcrWordCollection;
import belvira.LeadPoint;
import belvira.forms.common.ExpectedArea;
import belvira.forms.common.OcrLineInfo;
import belvira.forms.recognition.RecognitionObjectsManager;
import belvira.imageprocessing.core.internal.AttributeOcrWord;
import belvira.internal.StringHelper;
import belvira.internal.LeadRectCollection;
import belvira.forms.common.LineAlignmentEntity;
import java.util.Iterator;
import belvira.internal.LeadPointCollection;
import belvira.svg.SvgDocument;
import belvira.ocr.OcrCharacterPosition;
import belvira.ArgumentNullException;
import belvira.LeadRectD;
import belvira.forms.common.RegionShifts;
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

/**
 * This class is an implmentaion for the FRObjectProcessor class using OCR to recognize the text objects
 *
 * Processes OCR word objects of form pages. It locates table areas through the page alignment,
 * returns words inside rectangles, sets master weights and votes alignment shifts from matching
 * words.
 *
 * Matches OCR words and lines between a master form page and a filled page to estimate the scale
 * and shift that map one onto the other.
 *
 * Scores how well OCR words on a form page match those of a master page and derives the page
 * alignment from timing patterns and OMR grids.
 */
public class FROcrObjectProcessor extends FRObjectProcessor {
	/**
	 * Side of the square grid used to bucket master words by the top-left corner of their bounds
	 * (16 x 16 cells). In the grid-based passes a form word is then compared only with master
	 * words in its own cell and the eight cells around it, instead of with every master word.
	 */
	private static final int gridSize = 16;

	/**
	 * Characters stripped before judging whether a master word has enough real content.
	 * Spliced into a regex character class in accumulateShifts, so any character added here must
	 * be valid inside square brackets.
	 */
	private static char[] TRIM_CHARS = new char[] { '-', '.', '/', '\\', '|', '\'', ',', '\"', '*', '$', '_', '&', '!',
			'@', '=', '(', ')', '^', '&', '%', '\u2751', '`', '?' };

  private final int defaultLimit;

	/**
	 * Progress target for the OCR run. getObjectsImplement stores the caller's callback, data and
	 * percentage range in these four fields, and MyOcrProgressCallback reads them to rescale
	 * engine progress, so they must be set before recognition starts.
	 */
	private PageProgressCallback progressCallback;

  private PageProgressCallbackData progressData;

  private int progressEnd;

  private int progressStart;

  // Copy ctor
  public FROcrObjectProcessor(FROcrObjectProcessor other) {
    // Copies the base state and the progress fields; the callback and data objects are shared by
    // reference with other, not duplicated.
    super(other);

    this.defaultLimit = 1500;
    this.progressCallback = other.progressCallback;
    this.progressData = other.progressData;
    this.progressEnd = other.progressEnd;
    this.progressStart = other.progressStart;
  }

  /**
   * Treats a set of rectangles as one row when the spread between the highest and lowest top is
   * less than their average height. Example: heights 20 and 20 with tops 100 and 115 give a spread
   * of 15, below the average 20, so true; tops 100 and 125 give 25, so false. Empty input counts
   * as aligned, and more than 30 rectangles never do.
   */
  private static boolean isTopAligned(List<LeadRect> words) {
    if (words.size() < 1) {
      // No rects - treat as top aligned
      return true;
    }

    double maxTop = words.get(0).getTop();
    double minTop = words.get(0).getTop();
    if (words.size() > 30) {
      return false;
    }
    double sumHeight = 0;
    for (int i = 0; i < words.size(); i++) {
      sumHeight += words.get(i).getHeight(); // sum of all heights
      minTop = Math.min(minTop, words.get(i).getTop());
      maxTop = Math.max(maxTop, words.get(i).getTop());
    }
    double diff = maxTop - minTop; // if diff smaller than average height than
                                   // aligned
    double average = sumHeight / words.size(); // average height

    return !(diff >= average);
  }

  /**
   * Same test on the horizontal axis: left edges spread less than the average width means the
   * rectangles form one column. Example: widths 50 and 70 (average 60) with lefts 10 and 80 spread
   * 70, so false. estimateScales uses a false result to measure vertical scale from distances
   * between word centres instead of from word heights.
   */
  private static boolean isLeftAligned(List<LeadRect> words) {
    if (words.size() < 1) {
      // No rects - treat as left aligned
      return true;
    }

    double maxLeft = words.get(0).getLeft();
    double minLeft = words.get(0).getLeft();

    if (words.size() > 30) {
      return false;
    }

    double sumWidth = 0;
    for (int i = 0; i < words.size(); i++) {
      sumWidth += words.get(i).getWidth(); // sum of all widths
      minLeft = Math.min(minLeft, words.get(i).getLeft());
      maxLeft = Math.max(maxLeft, words.get(i).getLeft());
    }
    double diff = maxLeft - minLeft; // if diff smaller than average width than
                                     // aligned
    double average = sumWidth / words.size(); // average width

    return !(diff >= average);
  }

  /**
   * Returns the smallest rectangle covering every word's bounds, or the empty rectangle when the
   * list is null or empty.
   */
  private LeadRect getUnionBounds(List<OcrWord> words) {
    int i;
    if (words == null || words.size() == 0)
      return LeadRect.getEmpty();

    LeadRect unionBounds = words.get(0).getBounds();

    for (i = 1; i < words.size(); i++)
      unionBounds = LeadRect.union(unionBounds.clone(), words.get(i).getBounds());

    return unionBounds;
  }

  /**
   * Applies resetLabels to each list; a null outer list is ignored.
   */
  private static void resetAllLabels(List<List<FRObject>> objectLists) {
    if (objectLists == null)
      return;

    for (List<FRObject> objectList : objectLists)
      resetLabels(objectList);
  }

  /**
   * Sets every label of each OCR object back to -1, the value the matching passes read as an
   * unclaimed word. This must run between passes that claim words, or the next pass would skip
   * words the previous one took. Objects of other types are skipped, and the label list must be at
   * least as long as the word list.
   */
  private static void resetLabels(List<FRObject> objects) {
    if (objects == null)
      return;

    int i;
    for (FRObject object : objects) {
      FROcrObject ocrObject = null;
      if (!(object instanceof FROcrObject))
        continue;

      ocrObject = (FROcrObject) object;

      for (i = 0; (ocrObject.getWords() != null) && (i < ocrObject.getWords().size()); i++)
        ocrObject.getLabels().set(i, -1);
    }
  }

  /**
   * Pairwise pass that, for each pair of positions i < j, swaps the words when the earlier one
   * lies further right and its vertical span covers the later word's vertical middle, meaning both
   * sit on the same text row. Run after sortWordsByTop, it leaves each row ordered left to right.
   * Cost grows with the square of the word count.
   */
  private void sortWordsByPosition(List<OcrWord> words) {
    if (words == null)
      return;

    int i, j;
    for (i = 0; i < words.size(); i++) {
      for (j = i + 1; j < words.size(); j++) {
        // Example: word i at left 500 spanning y 100 to 130 and word j at left 200 spanning y 105
        // to 135 (middle 120): 500 > 200 and 100 < 120 < 130, so they swap.
        if (words.get(i).getBounds().getLeft() > words.get(j).getBounds().getLeft() && words.get(i).getBounds().getTop() < (words.get(j).getBounds().getTop() + words.get(j).getBounds().getBottom()) / 2
            && words.get(i).getBounds().getBottom() > (words.get(j).getBounds().getTop() + words.get(j).getBounds().getBottom()) / 2) {
          // switch words
          OcrWord temp = words.get(j);
          words.set(j, words.get(i));
          words.set(i, temp);
        }
      }
    }
  }

  /**
   * Estimates the form-to-master size ratio from word pairs found through the master grid. Each
   * unclaimed form word is placed in master coordinates with scaleX and scaleY, the 3 x 3 cells
   * around it are searched for a master word of equal length with the most characters equal at the
   * same positions, and the width and height ratios of the pair feed both a running majority vote
   * on the alignment and a 0.1-wide histogram. Unless some width ratio reached 20, the fullest
   * histogram bin replaces the vote's sums and counts at the end.
   */
  private static void updateAlignmentScale(FROcrObject masterOcrObject, FROcrObject formOcrObject, OcrPageAlignment ocrPageAlignment, boolean updateMaster, List<Integer>[][] masterGrid,
      int masterWidth, int masterHeight, double scaleX, double scaleY) {
    int i, j;
    int wordLength;
    int count, foundIndex = -1;
    OcrWord bestMatch, word, oword;
    int bestCount = 0;
    boolean found;
    int curY, scantop, scanbottom;
    int curX, scanleft, scanright;
    double dsw;
    int w;
    double curw, curh;
    int index;
    int maxLoc;
    List<Integer> matches;
    int sw, sh;

    // Histogram bins are indexed by the ratio times ten, rounded: a ratio of 1.04 lands in bin 10
    // and 1.36 in bin 14. The sums let the winning bin report the mean of its own ratios.
    int[] swcount = new int[200];
    double[] swsum = new double[200];
    int[] shcount = new int[200];
    double[] shsum = new double[200];

    boolean largeScale;

    if (formOcrObject.getWords() == null)
      return;

    largeScale = false;
    // Now try each word in relative to other
    for (i = 0; i < formOcrObject.getWords().size(); i++) {
      if (formOcrObject.getLabels().get(i) == -1) {
        word = formOcrObject.getWords().get(i);
        w = word.getValue().length();
        // The form x is multiplied by scaleX (master width over form width) to move into master
        // coordinates before bucketing, and the cell is clamped to 15. Example: x 500, scale 1.0,
        // master width 2400 gives 500 * 16 / 2400 = 3.33, cell 3, so columns 2 to 4 are scanned.
        curX = (int) Math.min(gridSize - 1, (word.getBounds().getX() * scaleX * gridSize / masterWidth));
        scanleft = Math.max(0, curX - 1);
        scanright = Math.min(gridSize - 1, curX + 1);

        curY = (int) Math.min(gridSize - 1, (word.getBounds().getY() * scaleY * gridSize / masterHeight));
        scantop = Math.max(0, curY - 1);
        scanbottom = Math.min(gridSize - 1, curY + 1);

        // Set the max word index where max char match happened
        foundIndex = -1;
        bestMatch = word;
        found = false;
        // A candidate must share strictly more than half of its positions: for a 5-letter word w /
        // 2 is 2, so at least 3 equal characters are needed.
        bestCount = w / 2; // the word must be at list 50% the same length

        for (curY = scantop; curY <= scanbottom && !found; curY++) {
          for (curX = scanleft; curX <= scanright && !found; curX++) {
            matches = masterGrid[curY][curX];
            maxLoc = matches.size();
            // The !found tests end all three loops as soon as a candidate matches every character,
            // so an exact match is never displaced by a later one.
            for (j = 0; j < maxLoc && !found; j++) {
              count = 0;
              index = matches.get(j);
              oword = masterOcrObject.getWords().get(index);
              if (oword.getValue().length() != w)
                continue;
              for (wordLength = 0; wordLength < oword.getValue().length(); wordLength++) {
                if (oword.getValue().charAt(wordLength) == word.getValue().charAt(wordLength)) {
                  count++;
                }
              } // end for

              // The strict comparison keeps the first of several equally good candidates, in cell
              // scan order from top to bottom and left to right.
              if (count > bestCount && count > w / 2) {
                bestMatch = oword;
                bestCount = count;
                foundIndex = i;
                found = (bestCount == w);// matches all letters
              }
            } // end for each all words with same position
          } // end for x
        } // end for y

        // foundIndex is the form word's own index, set only when a candidate passed; labelling it
        // 0 makes later matching passes treat it as taken until resetLabels runs.
        if (foundIndex > -1) {
          // Found a best match, mark as found
          formOcrObject.getLabels().set(foundIndex, 0);

          // Ratios are form size over master size, so 1.05 means the form word is 5% larger.
          // Example: form width 84 over master width 80 gives 1.05.
          dsw = word.getBounds().getWidth();
          curw = dsw / bestMatch.getBounds().getWidth();

          dsw = word.getBounds().getHeight();
          curh = dsw / bestMatch.getBounds().getHeight();

          curw = roundTo(curw, 2);
          curh = roundTo(curh, 2);

          // add the scale values to the histograms only when the width scale is below 20
          if (curw < 20) {
            sw = (int) (roundValue(curw * 10));
            swcount[sw]++;
            swsum[sw] += curw;

            sh = (int) (roundValue(curh * 10));
            shcount[sh]++;
            shsum[sh] += curh;
          } else {
            largeScale = true;
          }

          // Update scale and count
          if (Math.abs(curw - ocrPageAlignment.getScaleX()) <= .055) {
            // Another one like it
            ocrPageAlignment.setCountScaleX(ocrPageAlignment.getCountScaleX() + 1);
            ocrPageAlignment.setSumScaleX(ocrPageAlignment.getSumScaleX() + curw);
            ocrPageAlignment.setCountSumScaleX(ocrPageAlignment.getCountSumScaleX() + 1);
          } else {
            // Not like it
            if (ocrPageAlignment.getCountScaleX() <= 1) {
              // start again
              ocrPageAlignment.setScaleX(curw); // guess
              ocrPageAlignment.setCountScaleX(1);// initial
              ocrPageAlignment.setSumScaleX(curw);// initial

              // Update the sum count
              ocrPageAlignment.setCountSumScaleX(1);
            } else {
              // May be an outlier so ignore one time
              ocrPageAlignment.setCountScaleX(ocrPageAlignment.getCountScaleX() - 1);
            }
          }

          // Same vote for the height ratio, independent of the width vote.
          if (Math.abs(curh - ocrPageAlignment.getScaleY()) <= .055) {
            // Another one like it
            ocrPageAlignment.setCountScaleY(ocrPageAlignment.getCountScaleY() + 1);
            ocrPageAlignment.setSumScaleY(ocrPageAlignment.getSumScaleY() + curh);
            ocrPageAlignment.setCountSumScaleY(ocrPageAlignment.getCountSumScaleY() + 1);
          } else {
            // Not like it
            if (ocrPageAlignment.getCountScaleY() <= 1) {
              // start again
              ocrPageAlignment.setScaleY(curh); // guess
              ocrPageAlignment.setCountScaleY(1);// initial
              ocrPageAlignment.setSumScaleY(curh);// initial

              // Update the sum count
              ocrPageAlignment.setCountSumScaleY(1);
            } else {
              // May be an outlier so ignore one time
              ocrPageAlignment.setCountScaleY(ocrPageAlignment.getCountScaleY() - 1);
            }
          }
        }
      }
    } // end for each word

    // Find the one with most words defined
    if (!largeScale) {
      ocrPageAlignment.setCountSumScaleX(0);
      ocrPageAlignment.setCountSumScaleY(0);
      for (i = 0; i < 200; i++) {
        if (shcount[i] > ocrPageAlignment.getCountSumScaleY()) {
          // set the width and height scales
          ocrPageAlignment.setCountSumScaleY(shcount[i]);
          ocrPageAlignment.setSumScaleY(shsum[i]);
        }

        if (swcount[i] > ocrPageAlignment.getCountSumScaleX()) {
          ocrPageAlignment.setCountSumScaleX(swcount[i]);
          ocrPageAlignment.setSumScaleX(swsum[i]);
        }
      } // end for
    } // end if
  }

  /**
   * Rounds to at most decimalPlaces fraction digits with half-even rounding by formatting with a
   * pattern such as #.## and parsing the text back. Example: roundTo(1.236, 2) gives 1.24 and
   * roundTo(1.0, 3) gives 1.0. Zero is returned at once.
   */
  private static double roundTo(double number, int decimalPlaces) {
    String format = "#.#";
    if (number == 0)
      return number;

    // One extra # per decimal place beyond the first: 2 gives #.## and 3 gives #.###.
    for (int i = 1; i < decimalPlaces; i++) {
      format = format + "#";
    }
    // locale-independent symbols so the formatted text parses back as a double
    DecimalFormat df = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
    df.setRoundingMode(RoundingMode.HALF_EVEN);
    return Double.valueOf(df.format(number));
  }

  /**
   * Groups words into text lines. The list is sorted with ListWordsHelper.compareWordBoundY, then
   * each word joins the current OcrLine when the line accepts its bounds; a rejected word still
   * joins when the word after it is accepted, which tolerates one stray word, and otherwise it
   * closes the line and starts a new one. Each line is numbered by its position in the result,
   * which callers use as an index back into the list. Returns null for null or empty input.
   */
  private static List<OcrLine> groupWordsIntoLines(List<OcrWord> inputWords) {
    List<OcrWord> words;
    int i;
    OcrLine currentLine = null;
    OcrWord word;
    List<OcrLine> lines;

    // Validate the input parameter
    if (inputWords == null || inputWords.size() == 0)
      return null;

    // Get a ordered slots of words from top to the bottom
    words = inputWords;
    // Sorts the list passed in, not a copy, so indexes into that list taken before this call may
    // point at other words afterwards.
    Collections.sort(words, ListWordsHelper.compareWordBoundY);

    // Now return each line that has at least one word
    currentLine = null;
    lines = new ArrayList<OcrLine>();
    for (i = 0; i < words.size(); i++) {
      // allocate if not already allocated
      if (currentLine == null)
        currentLine = new OcrLine(lines.size());

      // Add the word if it belongs in this line
      word = words.get(i);
      if (currentLine.isAccepted(word.getBounds())) {
        currentLine.addWord(word);
      } else {
        // Look-ahead: the word is kept in the current line when the next word fits it, so one word
        // whose bounds the line rejects does not split the line.
        if (i < words.size() - 1 && currentLine.isAccepted(words.get(i + 1).getBounds())) {
          currentLine.addWord(word);
        } else {
          lines.add(currentLine);
          currentLine = new OcrLine(lines.size());
          currentLine.addWord(word);
        }
      }
    }
    // The last open line is always added, so non-empty input yields at least one line.
    lines.add(currentLine);
    return lines;
  }

  @Override
  public Object clone() {
    // Clones through the copy constructor, sharing the progress callback and data with this
    // instance.
    return new FROcrObjectProcessor(this);
  }

  /**
   * Scores how well the master's OCR objects match the form's. Each master and form object pair is
   * scored by scoreGridWordMatches (any mode but ACCURATE) or scoreAllWordMatches (ACCURATE or no
   * options). Scores and weights are summed over all pairs, and the result is the rounded score
   * per unit weight; a perfectly matched word contributes 128 times its weight, so the value is at
   * most 128. Labels are reset afterwards.
   */
  @Override
  public FRCompareResults compareObj(int listIndex, List<FRObject> masterObjectList, List<FRObject> formObjectList, PageAlignment pageAlignment, PageProgressCallback callback,
      PageProgressCallbackData data, int progressStart, int progressEnd, PageRecognitionOptions recognitionOptions) {

    double diff;
    int count[] = new int[1];
    int i;
    FROcrObject masterObject;
    FROcrObject formObject;
    boolean gridScan;
    double scaleX;
    double scaleY;
    int step;
    int maxcount;
    int prog;
    int loop;

    if (masterObjectList == null || masterObjectList.size() == 0 || formObjectList == null || formObjectList.size() == 0) {
      return new FRCompareResults(0, 0);
    }

    count[0] = 0;
    diff = 0;

    // Grid scanning needs options with a mode other than ACCURATE; only then are the size ratios
    // computed, so otherwise scaleX and scaleY stay 1. step, set just below, is a tolerance in
    // percent of the master size: 1 for the grid scan and 7 for the full scan, so a
    // 2480-pixel-wide master inflates each aligned master word by 173 pixels horizontally in the
    // full scan.
    gridScan = (recognitionOptions != null && recognitionOptions.getTradeoffMode() != FormsTradeoffMode.ACCURATE);
    scaleX = 1;
    scaleY = 1;
    if (gridScan) {
      // Use scaling
      scaleX = (double) (pageAlignment.getMasterWidth()) / pageAlignment.getFormWidth();
      scaleY = (double) (pageAlignment.getMasterHeight()) / pageAlignment.getFormHeight();
    }
    // scan step through the word list
    if (gridScan)
      step = 1;
    else
      step = 7;

    // Each object pair gets an equal slice of the progress range. Example: range 0 to 100 with 2
    // master and 2 form objects gives slices of 25, the second pair running from 25 to 50.
    maxcount = masterObjectList.size() * formObjectList.size();
    prog = 0;
    for (i = 0; i < masterObjectList.size(); i++) {
      // Use the list type
      if (!(masterObjectList.get(i) instanceof FRObject))
        continue;
      masterObject = (FROcrObject) masterObjectList.get(i);

      for (loop = 0; loop < formObjectList.size(); loop++) {
        if (!(formObjectList.get(loop) instanceof FRObject))
          continue;
        formObject = (FROcrObject) formObjectList.get(loop);

        // ocr compare
        if (gridScan)
          diff += scoreGridWordMatches(step, masterObject, formObject, pageAlignment, count, callback, data, progressStart + prog * (progressEnd - progressStart) / maxcount,
              progressStart + (++prog * (progressEnd - progressStart) / maxcount), gridScan, pageAlignment.getMasterWidth(), pageAlignment.getMasterHeight(), scaleX, scaleY);
        else
          diff += scoreAllWordMatches(step, masterObject, formObject, pageAlignment, count, callback, data, progressStart + prog * (progressEnd - progressStart) / maxcount, progressStart
              + (++prog * (progressEnd - progressStart) / maxcount));
      }
    }

    // reset the labels flags
    resetLabels(masterObjectList);
    resetLabels(formObjectList);

    // Adding half the weight before dividing rounds to the nearest integer: score 1000 over weight
    // 7 gives (1000 + 3) / 7 = 143.
    if (count[0] > 0)
      return new FRCompareResults((int) ((diff + (count[0] >> 1)) / count[0]), 300);
    else
      return new FRCompareResults(0, 0);
  }

  /**
   * Like compareObj but against several form lists at once. Every master OCR object is scored
   * against each OCR object of every list with scoreWordMatches at a fixed 7% tolerance, passing
   * the running list counter i as the page index, so only master words that the alignment places
   * on that page take part. The result is the rounded score per unit weight, and all labels are
   * reset afterwards.
   */
  @Override
  public FRCompareResults compareObjList(int listIndex, List<FRObject> masterObjectList, List<List<FRObject>> formLists, PageAlignment pageAlignment, PageProgressCallback callback,
      PageProgressCallbackData data, int progressStart, int progressEnd, PageRecognitionOptions recognitionOptions) {

    double diff;
    int count[] = new int[1];
    int i;
    FROcrObject masterObject;
    int step;
    int maxcount;
    int progindex;
    int formlistcount, loopcount;

    if (masterObjectList == null || masterObjectList.size() == 0 || formLists == null || formLists.size() == 0) {
      return new FRCompareResults(0, 0);
    }

    count[0] = 0;
    diff = 0;

    // scan step through the word list
    step = 7;

    // find max count
    formlistcount = 0;
    // Total number of form objects across all lists, used with the master count to size each
    // progress slice.
    for (List<FRObject> formObjectList : formLists) {
      formlistcount += formObjectList.size();
    }

    maxcount = masterObjectList.size() * formlistcount;
    progindex = 0;
    i = -1;
    for (loopcount = 0; loopcount < masterObjectList.size(); loopcount++) {
      // Use the list type
      if (!(masterObjectList.get(loopcount) instanceof FROcrObject))
        continue;

      masterObject = (FROcrObject) masterObjectList.get(loopcount);

      // for each form list
      for (List<FRObject> formObjectList : formLists) {
        i++;

        // ocr compare
        for (FRObject fRObject : formObjectList) {
          if (!(fRObject instanceof FROcrObject))
            continue;

          diff += scoreWordMatches(step, masterObject, (FROcrObject) fRObject, i, pageAlignment, count, callback, data, progressStart + progindex * (progressEnd - progressStart) / maxcount,
              progressStart + (++progindex * (progressEnd - progressStart) / maxcount));
        }
      } // Loop through all definitions
    }

    // reset the labels flags
    resetLabels(masterObjectList);
    resetAllLabels(formLists);

    if (count[0] > 0)
      return new FRCompareResults((int) ((diff + (count[0] >> 1)) / count[0]), 300);
    else
      return new FRCompareResults(0, 0);
  }

  /**
   * Finds timing patterns and OMR marks on the image and attaches them to the object. Marks are
   * detected twice, without and with the minimum filter; when both runs yield a grid, the one with
   * more unique marks wins, and a grid is stored only when it has at least 100 unique marks.
   * Returns false only for a null object.
   */
  @Override
  public boolean fillOmrData(FRObject object, RasterImage image, boolean bMaster) {
    FROcrObject ocrObject = (FROcrObject) object;
    DetectTimingPatternCommand cmd = null;
    DetectOmrMarksCommand detectMarkCmd = null;
    OmrGrid normalGrid = null;
    OmrGrid grayScaleGrid = null;
    OmrGrid grid = null;

    if (ocrObject == null)
      return false;

    // find the timing pattern
    cmd = new DetectTimingPatternCommand();
    cmd.run(image);

    // A pattern found on either side is enough to build the timing pattern, but it is stored only
    // when it reports itself valid.
    if (cmd.getLeftPattern() != null || cmd.getRightPattern() != null) {
      OmrTimingPattern ocrTimingPattern = new OmrTimingPattern(cmd.getLeftPattern(), cmd.getRightPattern());
      if (ocrTimingPattern.isValid())
        ocrObject.setTimingPattern(ocrTimingPattern);
    }

    // find the OMR marks
    detectMarkCmd = new DetectOmrMarksCommand();
    detectMarkCmd.setMaster(bMaster);
    detectMarkCmd.setUseMinFilter(false);
    detectMarkCmd.run(image);
    normalGrid = OmrGrid.fromLeadRect(detectMarkCmd.getOmrMarks(), image.getWidth(), image.getHeight());

    detectMarkCmd.setUseMinFilter(true);
    detectMarkCmd.run(image);
    grayScaleGrid = OmrGrid.fromLeadRect(detectMarkCmd.getOmrMarks(), image.getWidth(), image.getHeight());

    if (normalGrid != null)
      grid = normalGrid;
    else if (grayScaleGrid != null)
      grid = grayScaleGrid;

    if (grid != null) {
      if (normalGrid == null || grayScaleGrid == null) {
      } else if (grayScaleGrid.getUniqueMarks().size() > normalGrid.getUniqueMarks().size()) {
        grid = grayScaleGrid;
      } else {
        grid = normalGrid;
      }

      // With fewer than 100 unique marks the object gets no grid, so the grid-based alignment path
      // in getPageAlignment is not taken for it.
      if (grid.getUniqueMarks().size() >= 100) {
        // Trust that this is an OMR sheet
        ocrObject.setObjectOmrGrid(grid);
      }
    }

    return true;
  }

  /**
   * Removes words that the OCR is unsure of or that are mostly punctuation: a word goes when any
   * of its characters has confidence below 38, or when more than half of its characters are in the
   * isUnwantedCharacter set. Example: '--a' has 2 of 3 such characters, more than 3 / 2 = 1, so it
   * goes; 'a-b' has 1 and stays. The index advances only when a word is kept, because removal
   * shifts the next word into place. Characters are not removed, so the kept words' character
   * indexes stay valid.
   */
  public void filterWordsList(FROcrObject ocrObject) {
    int i, j, s, e;
    int bad;
    int remove;

    // Filter the words
    for (i = 0; ocrObject.getWords() != null && i < ocrObject.getWords().size();) {
      remove = 0;
      bad = 0;
      s = ocrObject.getWords().get(i).getFirstCharacterIndex();
      e = ocrObject.getWords().get(i).getLastCharacterIndex();
      for (j = s; j <= e; j++) {
        if (ocrObject.getCharacters().get(j).getConfidence() < 38) {
          // Confidence less than threshold
          remove = 1;
          break;
        }

        if (isUnwantedCharacter(ocrObject.getCharacters().get(j).getCode())) {
          // Filter these characters
          bad++;// count the bad characters
        }
      } // end for

      if (bad > (e - s + 1) / 2)
        remove = 1;

      if (remove == 1) {
        ocrObject.getWords().remove(i);
      } else {
        i++;
      }
    }
  }

  @Override
  public Class<?> getObjectType() {
    return FROcrObject.class;
  }

  /**
   * Concatenates every OCR word value, each followed by a space, across all objects. A first pass
   * counts the words so progress can be spread evenly over the range; the callback fires only when
   * the integer percentage changes, and once more at endProgress.
   */
  @Override
  public String getObjectsFullTextForFullTextSearchDatabase(List<FRObject> objects, PageProgressCallback callback, PageProgressCallbackData data, int startProgress, int endProgress) {
    FROcrObject ocr;
    String value;
    OcrWord word;
    int loop, wordcount;
    int prog, maxcount;
    int progresspercent = -1;

    value = "";
    maxcount = 0;
    for (FRObject frObject : objects) {
      if (!(frObject instanceof FROcrObject))
        continue;

      ocr = (FROcrObject) frObject;
      if (ocr.getWords() != null)
        maxcount += ocr.getWords().size();
    }

    wordcount = 0;
    for (FRObject frObject : objects) {
      if (!(frObject instanceof FROcrObject))
        continue;
      ocr = (FROcrObject) frObject;
      for (loop = 0; ocr.getWords() != null && loop < ocr.getWords().size(); loop++) {
        word = ocr.getWords().get(loop);
        if (word.getValue() != null) {
          value += word.getValue() + " ";
        }
        prog = ++wordcount;

        if (callback != null) {
          // Example: range 0 to 100 with 200 words reports 25 after the 50th word.
          prog = (endProgress - startProgress) * prog / maxcount + startProgress;
          data.setPercentage(prog);
          if (data.getPercentage() != progresspercent) {
            callback.onProgress(data);
            progresspercent = data.getPercentage();
          }
        }
      } // end for each word
    } // end for each list

    if (callback != null) {
      data.setPercentage(endProgress);
      callback.onProgress(data);
    }

    return value;
  }

	/**
	 * A class that implements the OcrProgressListener interface
	 *
	 */
	public class MyOcrProgressCallback implements OcrProgressListener {
		/**
		 * Private, so only the enclosing processor creates the relay, which it does only when a
		 * page callback was given.
		 */
		private MyOcrProgressCallback() {}

		/**
		 * The OCR progress callback function
		 *
		 * @param state The progress data of the OCR operation
		 */
		@Override
		public void onProgress(OcrProgressData state) {
			// Only the RECOGNIZE_SECOND_PASS operation is reported, rescaled into the stored
			// range. Example: range 20 to 60 with the engine at 50% reports 20 + 40 * 50 / 100 =
			// 40.
			if (progressCallback != null && state.getOperation() == OcrProgressOperation.RECOGNIZE_SECOND_PASS) {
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
		// Pages that come with an SVG document take their text from it through addPageObject, and
		// none of the OCR steps below run.
		if (options != null && options.getSvgDocument() != null) {
			addPageObject(image, filterWords, callback, callbackData, startPercent, endPercent, options);
			return;
		}

		// Stored before recognition so MyOcrProgressCallback, which reads these fields, maps
		// progress into this call's range.
		progressCallback = callback;
		progressData = callbackData;
		progressStart = startPercent;
		progressEnd = endPercent;

		RasterImage imageToUse;
		// For ID cards, an image already processed by this processor is used instead of the passed
		// one, but only when both the options and the processor say the page is an ID card.
		if (options != null && options.getPageType() == FormsPageType.ID_CARD && getProcessedImage() != null && getPageType() == FormsPageType.ID_CARD)
			imageToUse = getProcessedImage(); // Use the already processed image for this ID card.
		else
			imageToUse = image; // Use the passed image.

		MyOcrProgressCallback myOcrProgressCallback = null;
		if (progressCallback != null)
			myOcrProgressCallback = new MyOcrProgressCallback();

		// The manager's shared document is used when present; otherwise an in-memory document is
		// created from the engine and disposed in the finally block. Without either a document or
		// an engine the call throws.
		OcrObjectsManager manager = (OcrObjectsManager)this.getObjectsManager();
		OcrDocument document = manager.getDocument();
		boolean useMemoryDocument = false;
		if (document == null) {
			OcrEngine ocrEngine = manager.getEngine();
			if (ocrEngine == null)
				throw new InvalidOperationException("You must set the Engine property of the OcrObjectsManager");

			document = ocrEngine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.IN_MEMORY.getValue());
			useMemoryDocument = true;
		}

		// The region returned here is restored onto the image in the finally block.
		RasterRegion region = addBoundsRegion(imageToUse);

		LeadRect[] zonesToUse = null;
		// For modes other than ACCURATE on images at least 1500 pixels tall, sample zones are laid
		// out, each a tenth of the width and height: BALANCED places five (top-left, centre,
		// bottom-right, top-right, bottom-left) and FAST three. Example: a 2000 x 3000 image gives
		// 200 x 300 zones, the top-left one at (100, 150) and the centre one at (900, 1350).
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

		// The result takes its common properties from the processor and its resolution and size
		// from the image actually recognized.
		FROcrObject result = new FROcrObject();
		updateProperties(result);

		result.setDpiX(imageToUse.getXResolution());
		result.setDpiY(imageToUse.getYResolution());
		result.setWidth(imageToUse.getWidth());
		result.setHeight(imageToUse.getHeight());

		// On OMR pages the mark grid is detected first; when one is stored, every row and column
		// bound is added to the image region (SET for the first, OR after), the region is filled
		// with the fill command's colour and then cleared, so recognition runs on the page with
		// the grid areas painted over. filterWords is passed as the master flag.
		if (options != null && options.getPageType() == FormsPageType.OMR) {
			fillOmrData(result, imageToUse, filterWords);
			if (result.getObjectOmrGrid() != null) {
				for (OmrRow row : result.getObjectOmrGrid().getOmrRows()) {
					imageToUse.setRegion(null, new RasterRegion(row.getBounds()), imageToUse.hasRegion() ? RasterRegionCombineMode.OR : RasterRegionCombineMode.SET);
				}

				for (OmrColumn column : result.getObjectOmrGrid().getOmrColumns()) {
					imageToUse.setRegion(null, new RasterRegion(column.getBounds()), imageToUse.hasRegion() ? RasterRegionCombineMode.OR : RasterRegionCombineMode.SET);
				}

				FillCommand fillCommand = new FillCommand(RasterColor.fromKnownColor(-1L));
				fillCommand.run(imageToUse);
				imageToUse.makeRegionEmpty();
			}
		}

		try {
			OcrPage page;
			// Chooses the OCR page. An in-memory document always gets a new page. With the shared
			// document, no tag means a new page; a tag whose page index is negative records the
			// index the new page will get, so later calls with the same tag reuse it; otherwise
			// the page already at that index is used and no image is added.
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

			// Zoning and recognition both report through the relay, which is null when no callback
			// was given.
			page.autoZone(myOcrProgressCallback);
			page.recognize(myOcrProgressCallback);

			List<OcrWord> words = null;
			OcrPageCharacters pageCharacters = page.getRecognizedCharacters();

			// All zone words are kept as unfiltered words. words starts as the list returned for
			// the first zone, and later zones are appended to that same list object.
			if (pageCharacters.size() > 0) {
				for (OcrZoneCharacters zoneCharacters : pageCharacters) {
					List<OcrWord> collection = zoneCharacters.getWords();
					result.getUnfilteredWords().addAll(collection);

					// In modes other than ACCURATE on tall images, words shorter than three
					// characters are dropped from the list used for matching; i is stepped back
					// after a removal so the word shifted into place is checked too.
					if (!filterWords && options != null && options.getTradeoffMode() != FormsTradeoffMode.ACCURATE && imageToUse.getHeight() >= 1500) {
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

			// sortWordsByTop first puts words in rough top-to-bottom order, then
			// sortWordsByPosition orders each row left to right.
			if (words != null && words.size() > 0) {
				sortWordsByTop(words);
				sortWordsByPosition(words);
			}

			// Characters of every zone are copied only when some word survived; otherwise the
			// object has no characters.
			if (words != null && words.size() > 0) {
				result.setCharacters(new LeadOcrCharacterCollection());
				for (OcrZoneCharacters characters : pageCharacters) {
					result.getCharacters().addAll(characters);
				}
			} else {
				result.setCharacters(null);
			}

			// filterWordsList must run before the weight and label lists are filled, so both end
			// up exactly as long as the filtered word list; each weight starts at the processor's
			// weight and each label at -1.
			if (words != null && words.size() > 0) {
				result.setWords(new LeadOcrWordCollection());
				result.getWords().addAll(words);

				result.setWeights(new ArrayList<Integer>());
				result.setLabels(new ArrayList<Integer>());
				if (filterWords)
					filterWordsList(result);

				for (int i = 0; i < result.getWords().size(); i++) {
					result.getWeights().add(getWeight());
					result.getLabels().add(-1);
				}
			} else {
				result.setWords(null);
				result.setWeights(null);
				result.setLabels(null);
			}

			// Zone bounds are recorded only when recognition produced more than one zone;
			// hasEnoughMatchingWords and matchWordsAboveThreshold relax their character threshold
			// from two thirds to one half for such objects.
			if (page.getZones().size() > 1) {
				for (OcrZone zone : page.getZones()) {
					result.getZones().add(zone.getBounds());
				}
			}

			this.getObjects().add(result);
		} finally {
			// Runs even if recognition throws: the in-memory document is disposed and the image
			// region restored.
			if (useMemoryDocument)
				document.dispose();

			FRObjectProcessor.restoreRegion(imageToUse, region);
			if (region != null)
				region.dispose();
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
		// Aligns each page of a multi-page filled form against one master page by matching text
		// lines. The first filled page must pass matchWordsAboveThreshold, or the form is skipped
		// with a null result. For every filled page, each master and filled OCR object gets its
		// lines cached in a MyOcrPage tag, footers are marked while they keep matching, and
		// alignLines fills an OcrPageAlignment; its page index then decides whether a child
		// alignment is built, an empty child is added, the page is skipped or the loop stops.
		// Master tags are cleared before returning.
		skipPage[0] = false;
		PageAlignment pageAlignment = new PageAlignment();
		List<FRObject> masterObjects = masterPage.getList(FROcrObject.class);
		int i, j;
		boolean mustCheckFooters = (formPage.getPages().size() > 1);

		for (i = 0; i < formPage.getPages().size(); i++) {
			FRPage secondary = formPage.getPages().get(i);
			List<FRObject> secondaryObjects = secondary.getList(FROcrObject.class);
			skipPage[0] = false;

			// Band count passed to both alignment constructors: 30, or one band per 100 pixels
			// when height / 30 exceeds 100. Example: height 2200 gives 30, height 3300 gives 33.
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

				// A mismatch on the first page clears the master tags and skips the page with no
				// alignment.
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
						// Line grouping is cached in the tag so alignLines and markFooters work on
						// the same OcrLine objects and see each other's line tags.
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
								// A filled object already marked CHECHED sets page index -3, which
								// makes this page be skipped below.
								if (((MyOcrPage) secondaryOcrObject.getTag()).getStatus() == PageStatus.CHECHED) {
									ocrPageAlignment.setPageIndex(-3);
									break;
								}

								((MyOcrPage) secondaryOcrObject.getTag()).setStatus(PageStatus.CHECKING);
								ocrPageAlignment.setPageIndex(i);

								// Footers are checked only on multi-page forms, and only while
								// every pair so far had a footer: the first pair without one turns
								// the check off for the rest of the call.
								if (mustCheckFooters)
									mustCheckFooters = markFooters(masterOcrObject, secondaryOcrObject);

								// alignLines leaves the page index at i when it paired lines, sets
								// -1 when no word pairs came out, or -2 when the master's last
								// line was already matched.
								alignLines(masterOcrObject, secondaryOcrObject, ocrPageAlignment);
							}
						}
					}
				}
			}

			// -1: alignLines found no word pairs. An empty child with no expected area is added
			// only when some child already exists, its page index being its position in the child
			// list.
			if (ocrPageAlignment.getPageIndex() == -1) {
				if (pageAlignment.getChildren().size() > 0) {
					PageAlignment extraPage = new PageAlignment();
					extraPage.setExpectedArea(null);
					extraPage.setPageIndex(pageAlignment.getChildren().size());
					pageAlignment.getChildren().add(extraPage);
				}

				continue;
			}

			// -2: the master page was used up. Filled pages with index below i - 1 are marked
			// CHECHED and the page loop ends.
			if (ocrPageAlignment.getPageIndex() == -2) {
				for (int k = 0; k < i - 1; k++) {
					secondary = formPage.getPages().get(k);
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
				// Progress steps through sixths of the range as the stages complete.
				callbackData.setPercentage((startPercent * 5 + endPercent) / 6);
				progressCallback.onProgress(callbackData);
			}

			resetLabels(secondaryObjects);

			// Scale is the mean of the accepted ratios rounded to three decimals, or 1.0 when no
			// ratio was accepted. Example: sum 3.12 over 3 samples gives 1.04.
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

			// Whole-page shifts are integer means of the shifts that agreed with the vote, or 0
			// when none did.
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
			// Lowers the vote threshold j from 5 until at least a third of the bands on both axes
			// reached it, stopping at 1. Example: 30 bands need 10; if only 8 bands have 5 votes
			// but 12 on each axis have 4, j ends at 4.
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

			// Only bands meeting the threshold get their mean shift here; the others are left for
			// copyShifts and interpolateMissingShifts to settle.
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

			// copyShifts clears single-vote bands far from the fitted trend, then
			// interpolateMissingShifts fills every band below the threshold j from trusted
			// neighbours or a fitted line.
			copyShifts(newAlignment, ocrPageAlignment);
			interpolateMissingShifts(newAlignment, ocrPageAlignment, j);

			if (progressCallback != null) {
				callbackData.setPercentage(endPercent);
				progressCallback.onProgress(callbackData);
			}

			// Expected area, page index, line pairs and per-region shifts pass from the working
			// alignment into the child before refineScaleFromLines adjusts its vertical scale.
			newAlignment.setExpectedArea(ocrPageAlignment.getExpectedArea());
			newAlignment.setPageIndex(ocrPageAlignment.getPageIndex());

			newAlignment.getLinesAlignments().copyFrom(ocrPageAlignment.getLinesAlignments());
			newAlignment.getRegionsShift().addAll(ocrPageAlignment.getRegionsShift());

			refineScaleFromLines(newAlignment);
			pageAlignment.getChildren().add(newAlignment);
		}

		// Clearing the master tags drops the cached line groupings, so the next call groups the
		// lines afresh.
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

		// Aligns one filled page to one master page and reports how trustworthy the alignment is.
		// estimateAlignmentConfidence runs for every master and form OCR object pair, writing into
		// the same confidence object; the pair's scale and shift are copied into the result only
		// when its main confidence is positive, and later pairs overwrite earlier values. The
		// remaining steps only reset labels and step progress through sixths of the range.
		List<FRObject> masterObjects = masterPage.getList(FROcrObject.class);
		List<FRObject> secondaryObjects = formPage.getList(FROcrObject.class);
		skipPage[0] = false;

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

	/**
	 * Pixel tolerance for the whole-page shift vote in updateAlignmentShifts; a shift further than
	 * this from the current guess counts against it.
	 */
	private static final int MAX_SHIFT_STDEV_OFFSET = 50;

	/**
	 * Tighter pixel tolerance for the per-band shift votes in updateAlignmentShifts.
	 */
	private static final int MAX_SHIFT_STDEV_GRID_OFFSET = 25;

	/**
	 * Grid side used by updateAlignmentShifts, equal to gridSize.
	 */
	private static final int GRID_SIZE = 16;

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
		// Maps a table rectangle on the master to expected areas on filled pages. The master line
		// that overlaps rect most becomes the top line and a later, well-separated line with real
		// text becomes the bottom line; both are looked up in the alignment's line pairs to find
		// the filled pages and lines that bound the table. One ExpectedArea per page is returned,
		// optionally updating the child alignments of pages the table continues onto. An empty
		// list comes back when there is no alignment.
		List<ExpectedArea> areas = new ArrayList<ExpectedArea>();
		if (alignment == null) return areas;
		/*
		This function starts with a rectangle(rect), 
		and tries to find a line within masterPage / tableMasterPage,
		that is related to the rect rectangle, and relocates the same line in
		the master pages included in the current master MasterForm.		
		*/

		List<OcrLine> masterLines = new ArrayList<OcrLine>();					
		
		// Lines come from the last OCR object of the master page, with lines of the table page,
		// when given, appended after them.
		List<OcrLine> masterPageLines = null;		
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
					List<OcrLine> tableLines = FROcrObjectProcessor.groupWordsIntoLines(ocrObj.getWords());
					if (tableLines != null) {
						if (masterPageLines == null) masterPageLines = new ArrayList<OcrLine>();
						masterPageLines.addAll(tableLines);
					}
				}
			}
		}				
		//find master line that intersects primarily with the rect rectangle
		OcrLine masterTopLine = null;
		OcrLine masterBottomLine = null;
		double maxArea = 0;		
		double area;
		int maxLineIndex = 0; 
		// Picks the line with the largest overlap area with rect; when none overlaps, index 0 is
		// used.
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
			// From the matched line on, the first later line whose top is more than two of its own
			// heights below the matched line's bottom, has at least two words, more than four
			// characters in all and a word longer than two becomes the bottom line. Example:
			// matched bottom 500, candidate top 560 and height 25 give 60 > 50, so it qualifies if
			// its words do. The line just above the matched one is remembered as a top-line
			// fallback.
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
					if (sumlen > 4 && maxlen > 2) {
						masterBottomLine = masterPageLines.get(j);
						break;
					}
				}
			} 
		}
		// A bottom line holding a single word under three characters is replaced by the line after
		// it.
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
		
		// The matched line is always collected when lines exist, so it serves as the top line and
		// its filled counterpart is looked up; the line-above fallback is used only when
		// masterLines stays empty.
		if (masterLines.size() > 0){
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
		// When the bottom line has no filled counterpart, later master lines are tried. Each step
		// adds the growing masterRow to the current candidate's index, so candidates lie 1, 3, 6
		// and so on lines below the original. The loop ends at the first line with a counterpart
		// or past the last line.
		if (masterBottomLine != null){
			filledBottomLine = alignment.getFilledLineInfo(masterBottomLine.getLineIndex());
			filledBottomPageIndex = alignment.getFilledPageIndexForMasterLine(masterBottomLine.getLineIndex());
			int masterRow = 0;
			while (filledBottomLine == null && filledBottomPageIndex == -1){
				masterRow++;
				if (masterBottomLine.getLineIndex() + masterRow < masterPageLines.size()){
					masterBottomLine = masterPageLines.get(masterBottomLine.getLineIndex() + masterRow);
					filledBottomLine = alignment.getFilledLineInfo(masterBottomLine.getLineIndex());
					filledBottomPageIndex = alignment.getFilledPageIndexForMasterLine(masterBottomLine.getLineIndex());
					
					// Once found, the lines of the master form page that holds it are regrouped
					// and, when the index allows, the line masterRow positions above the found one
					// supplies the bottom line info.
					if (filledBottomLine != null && filledBottomPageIndex != -1){
						//map to the real master line before using it
						List<OcrLine> lines = null;
						for (FRObject obj : masterForm.getPages().get(filledBottomPageIndex).getList(FROcrObject.class)){
							if (obj instanceof FROcrObject){
								FROcrObject ocrObj = (FROcrObject)obj;
								lines = FROcrObjectProcessor.groupWordsIntoLines(ocrObj.getWords());								
							}
						}
						
						if (lines.size() - 1 > filledBottomLine.getIndex() && filledBottomLine.getIndex() > masterRow){ 
							OcrLine mappedMasterLine = lines.get(filledBottomLine.getIndex() - masterRow);
							filledBottomLine = new OcrLineInfo(mappedMasterLine.getLineIndex(), mappedMasterLine.getArea().clone());
						}												
					}					
				}
				else break;
			}				
		}
		// When top and bottom lie on the same page and their filled line distance equals the
		// master line distance, the bottom is re-read from the master line after masterBottomLine.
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
		// Without a table page and without a bottom page, the table is taken to run to the last
		// page of the master form.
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

		// A table spanning pages yields one area per page: the first page starts below the top
		// line, the last ends above the bottom line, and pages between are open at both ends (-1).
		// On the last page without a bottom line, yEnd is -2 when the matched master line is the
		// final master line.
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

				// With createNewAlignment, each later page's child alignment at offset j minus the
				// top page is re-estimated by matchLines; the result overwrites the child only
				// when the child had no page index or no expected area, giving it the new scales
				// and horizontal shift, a zero vertical shift and page j. matchLines also moves
				// the area's yStart below the last matched line.
				if (createNewAlignment && j != filledTopPageIndex){
					if (alignment.getChildren().size() > j - filledTopPageIndex){
						PageAlignment tempAlignment = alignment.getChildren().get(j - filledTopPageIndex);
						if (masterLines.size() > 0){
							PageAlignment newAlignment = matchLines(masterForm.getPages().get(j), masterLines, areasRun, tempAlignment.getPageIndex() == -1 ||
																														tempAlignment.getExpectedArea() == null);
							if (tempAlignment.getPageIndex() == -1 || tempAlignment.getExpectedArea() == null){
								alignment.getChildren().get(j - filledTopPageIndex).setScaleX(newAlignment.getScaleX());
								alignment.getChildren().get(j - filledTopPageIndex).setScaleY(newAlignment.getScaleY());
								alignment.getChildren().get(j - filledTopPageIndex).setShiftX(newAlignment.getShiftX());									
								alignment.getChildren().get(j - filledTopPageIndex).setShiftY(0);
								alignment.getChildren().get(j - filledTopPageIndex).setPageIndex(j);
							}
						}
					}
				}
				areas.add(areasRun[0]);					
			}
		}
		else
		{
			// Single page: the area runs from below the top line to above the bottom line, -1
			// marking an open end.
			areas.add(new ExpectedArea(filledTopPageIndex, (filledTopLine != null) ? filledTopLine.getArea().getBottom() : -1, (filledBottomLine != null) ? filledBottomLine.getArea().getTop() : -1));
		}			
		
		// A real yEnd is raised to at least yStart, while negative markers stay as they are.
		// Example: yStart 800 and yEnd 600 become 800 and 800.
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
		// Collects clones of the words of every OCR object whose bounds lie entirely inside rect;
		// words crossing the edge are left out.
		FROcrObject ocrObj = null;
		List<Object> words = new ArrayList<Object>();
		for (FRObject frObj : page.getList(FROcrObject.class)){
			if (frObj instanceof FROcrObject) {			
				ocrObj = (FROcrObject)frObj;
				for (OcrWord word : ocrObj.getWords())  {
					if (rect.contains(word.getBounds())) {
						words.add(word.clone());
					}				
				}
			}
		}
		return words;
	}

	/**
	 * Like getWordsInBounds but builds AttributeOcrWord records, and an empty rect selects every
	 * word. The last character's position flag is copied only when the word's last character index
	 * lies inside the character list.
	 */
	@Override
	public List<AttributeOcrWord> getWordsInBoundsWithCharacterFlag(FRPage page, LeadRect rect) {
		FROcrObject ocrObj = null;
		List<AttributeOcrWord> words = new ArrayList<AttributeOcrWord>();
		for (FRObject frObj : page.getList(FROcrObject.class)){			
			ocrObj = (FROcrObject)frObj;
			for (OcrWord word : ocrObj.getWords())  {
				if (rect.contains(word.getBounds()) || rect.isEmpty()) {
					AttributeOcrWord AttributeOcrWord = new AttributeOcrWord();
					AttributeOcrWord.ActualBaseEndPoint = word.getActualBaseEndPoint();
					AttributeOcrWord.ActualBaseStartPoint = word.getActualBaseStartPoint();
					AttributeOcrWord.Bounds = word.getBounds();
					AttributeOcrWord.stringLength = word.getValue().length();
					AttributeOcrWord.Value = word.getValue();

					if (word.getLastCharacterIndex() < ocrObj.getCharacters().size())
						AttributeOcrWord.LastCharacterPositionFlag = ocrObj.getCharacters().get(word.getLastCharacterIndex()).getPosition();

					words.add(AttributeOcrWord);
				}				
			}
		}
		return words;
	}

	/**
	 * True when the character is one of the fixed punctuation and symbol marks listed here;
	 * filterWordsList removes words made mostly of these.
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
		
		// Each word whose integer centre falls in any rectangle gets weight 100, checking
		// rectangles in order and stopping at the first hit. Scoring weights a word by min(5,
		// length) plus this value, so a 4-letter word inside a zone then weighs 104.
		if(rects == null)
			return;
		for (FRObject page : pages) {
			if (page instanceof FROcrObject) {
				FROcrObject pageObj = (FROcrObject)page;
				for (int i = 0; pageObj.getWords() != null && i < pageObj.getWords().size(); i++) {
					for (LeadRect zone : rects) {
						if (zone.contains(new LeadPoint((pageObj.getWords().get(i).getBounds().getRight() + pageObj.getWords().get(i).getBounds().getLeft()) / 2, (pageObj.getWords().get(i).getBounds().getBottom() + pageObj.getWords().get(i).getBounds().getTop()) / 2).clone()))
						{					
							pageObj.getWeights().set(i, 100);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps the word pairs that belong to a region: master bounds intersecting it, or lying wholly
	 * below it and above the next region when one is given, or anywhere below it when the next
	 * region is empty.
	 */
	private static List<BoundsCompare> filterBoundsCompare(List<BoundsCompare> boundsCompareArray, LeadRect windowRect, LeadRect translatedWindowRect)
	{
		List<BoundsCompare> filteredList = new ArrayList<BoundsCompare>();
		for (int j = 0; j < boundsCompareArray.size(); j++){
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

	/**
	 * Creates a processor bound to the objects manager.
	 */
	public FROcrObjectProcessor(RecognitionObjectsManager manager) {
		super(manager);
		defaultLimit = 1500;
	}

	/**
	 * Checks whether more than minMatchingRatio percent of the master words longer than two
	 * characters find an unclaimed test word of equal length sharing enough characters in place:
	 * half when the test object has several zones, two thirds otherwise. Example: a 6-letter word
	 * in a single-zone object needs 4. Matched test words are claimed during the count so none is
	 * reused, then every test label goes back to -1. No qualifying master word counts as a match.
	 */
	private static boolean hasEnoughMatchingWords(FROcrObject masterObj, FROcrObject testObj, OcrPageAlignment alignment, double minMatchingRatio){
		if (testObj.getWords() == null || masterObj.getWords() == null) return false;
		int matchingWords = 0;
		int totalWords = 0;
		for (int j = 0; j < masterObj.getWords().size(); j++){
			if (masterObj.getWords().get(j).getValue().length() > 2){
				totalWords++;
				for (int k = 0; k < testObj.getWords().size(); k++){
					if ((int)testObj.getLabels().get(k) == -1 && masterObj.getWords().get(j).getValue().length() == testObj.getWords().get(k).getValue().length())
					{
						int sameChars = 0;
						int len = masterObj.getWords().get(j).getValue().length();
						for (int m = 0; m < len; m++){
							if (masterObj.getWords().get(j).getValue().charAt(m) == testObj.getWords().get(k).getValue().charAt(m)){
								sameChars++;
							}
						}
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
		
		return (totalWords == 0 || ((float)matchingWords / totalWords * 100.0) > minMatchingRatio);		
	}

	/**
	 * Votes the shift between master and form from word pairs found through the master grid. Each
	 * unclaimed form word is placed in a grid cell with the grid scales, the 3 x 3 neighbourhood
	 * is searched for an equal-length master word with enough real content that shares more than
	 * half its characters in place, and the pair's top-left difference, measured against the
	 * master position times scaleX and scaleY, feeds a whole-page vote and a per-band vote.
	 */
	private static void updateAlignmentShifts(FROcrObject masterObj, FROcrObject testObj, OcrPageAlignment alignment, double scaleX, double scaleY, 
		boolean wasSevereAlignment, List<Integer>[][] gridIndexes, int testWidth, int testHeight, double gridIndexesScaleX, double gridIndexesScaleY){
		
		int YWordPos = 0;
		
		if (testObj.getWords() == null) return;
		for (int j = 0; j < testObj.getWords().size(); j++){
			if ((int)testObj.getLabels().get(j) == -1){
				OcrWord word = testObj.getWords().get(j); 				
				final int testY = j;
				// digX is the grid column and digY the row; X0 to X1 span rows and Y0 to Y1
				// columns, matching the [row][column] layout of the grid.
				int digX = (int)Math.min(GRID_SIZE - 1, word.getBounds().getX() * gridIndexesScaleX * GRID_SIZE / testWidth);
				int digY = (int)Math.min(GRID_SIZE - 1, word.getBounds().getY() * gridIndexesScaleY * GRID_SIZE / testHeight);	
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
							// A master word qualifies when, after StringHelper.trim with
							// TRIM_CHARS, more than a third of its length is left, and its length
							// equals the form word's.
							if (StringHelper.trim(masterWord.getValue(), TRIM_CHARS).length() > masterWord.getValue().length() / 3 && masterWord.getValue().length() == word.getValue().length()){
								int sameCharactersSum = 0;
								int len = masterWord.getValue().length();
								for (int k = 0; k < len; k++){
									if (masterWord.getValue().charAt(k) == word.getValue().charAt(k)){
										sameCharactersSum++;
									}
								}
								// Raising minSame to the best count means a later candidate must
								// beat it, and a full match ends the search.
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

				if (maxSameCharactersSum > minSameCharactersSum) 
				{
					int shiftX = 0;
					int shiftY = 0;							
					testObj.getLabels().set(YWordPos, 0);					
					// Example: master x 400 at scaleX 1.02 gives 408, so a form word at 430 gives
					// shiftX 22. The votes below work as in the scale estimate: within 50 pixels
					// of the guess adds support and joins the sum; otherwise the guess is replaced
					// only when it has at most one supporter, or else loses one.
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
					
					// The band comes from the master word's position against the passed width and
					// height. Example: 30 bands, x 1200, width 2400 gives band 15.
					int index1 = (bestWord.getBounds().getX() * alignment.getShiftXs().length) / testWidth;
					int index2 = (bestWord.getBounds().getY() * alignment.getShiftYs().length) / testHeight;
					
					shiftGridX = shiftX;
					shiftGridY = shiftY;
   
					// The per-band vote uses the tighter 25-pixel tolerance.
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

	/**
	 * Finds the entry with the smallest distance, letting an entry with the given index win a tie,
	 * and reports whether that entry has the index. Example: distances 40 (index 3), 40 (index 5)
	 * and 60 (index 7) return true for index 5 and false for index 7.
	 */
	private static boolean isBestMatchIndex(List<OcrMasterWordMatches> matches, int index) {

		OcrMasterWordMatches bestMatches = matches.get(0);

		for (OcrMasterWordMatches word : matches) {
			if (word.getDistance() < bestMatches.getDistance() || (word.getDistance() == bestMatches.getDistance() && word.getIndex() == index)) {
				bestMatches = word;
			}
		}

		if (bestMatches.getIndex() == index) {
			return true;
		}

		return false;
	}

	/**
	 * True when any entry carries the index.
	 */
	private static boolean containsIndex(List<OcrMasterWordMatches> matches, int index) {

		for (OcrMasterWordMatches match : matches) {
			if (match.getIndex() == index) {
				return true;
			}
		}

		return false;
	}

	/**
	 * For OMR grids, the horizontal and vertical mark projections of master and form are compared
	 * at every offset within an eighth of the form's size, and the best offset becomes the
	 * whole-page shift and every band's shift on that axis, with no vote counts recorded.
	 */
	private void alignProjections(FROcrObject master, FROcrObject form, OcrPageAlignment[] alignment) {
		int[] masterHorizantalOmrProjection = master.getObjectOmrGrid().getHorizantalOmrProjection();
		int[] masterVerticalOmrProjection = master.getObjectOmrGrid().getVerticalOmrProjection();

		int[] rawHorizantalOmrProjection = form.getObjectOmrGrid().getHorizantalOmrProjection();
		int[] rawVerticalOmrProjection = form.getObjectOmrGrid().getVerticalOmrProjection();

		int shiftLimitX = form.getWidth() / 8;
		int shiftLimitY = form.getHeight() / 8;

		int shiftXProj = alignment[0].getShiftX();

		shiftXProj = findBestOffset(masterHorizantalOmrProjection, rawHorizantalOmrProjection, shiftLimitX, alignment[0], shiftXProj, false);
		alignment[0].setShiftX(shiftXProj);

		for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
			alignment[0].getShiftXs()[i] = shiftXProj;
		}

		int shiftYProj = alignment[0].getShiftY();

		shiftYProj = findBestOffset(masterVerticalOmrProjection, rawVerticalOmrProjection, shiftLimitY, alignment[0], shiftYProj, true);
		alignment[0].setShiftY(shiftYProj);

		for (int i = 0; i < alignment[0].getShiftYs().length; i++) {
			alignment[0].getShiftYs()[i] = shiftYProj;
		}
	}

	/**
	 * Swaps two entries in place.
	 */
	private static void swapFloats(int i, int j, float[] xs) {
		float temp = xs[i];
		xs[i] = xs[j];
		xs[j] = temp;
	}

	// Moves words whose top lies below the vertical middle of a later word behind it
	private void sortWordsByTop(List<OcrWord> words) {
		if (words == null) {
			return;
		}

		for (int i = 0; i < words.size(); i++) {
			for (int j = i + 1; j < words.size(); j++) {
				// Example: word i with top 140 and word j spanning 100 to 130 (middle 115): 140 >
				// 115, so i moves after j. The word now at i keeps being compared with the
				// remaining j.
				if (words.get(i).getBounds().getTop() > (words.get(j).getBounds().getTop() + words.get(j).getBounds().getBottom()) / 2) {
					OcrWord temp = words.get(j);
					words.set(j, words.get(i));
					words.set(i, temp);
				}
			}
		}
	}

	/**
	 * Fits y = intercept + slope * x by least absolute deviations. Least squares gives the
	 * starting slope and its spread; estimateDeviation returns a value whose sign shows on which
	 * side of the best slope a trial lies, so the slope interval is widened until that sign flips
	 * and then halved until narrower than 1% of the spread. Both searches stop after as many steps
	 * as there are points. intercept is the median residual at the last trial and sigma the mean
	 * absolute deviation.
	 */
	private static void robustLinearFit(int[] xs, int[] ys, float[] intercept, float[] slope, float[] sigma) {
		float[] bestintercept = new float[] { 0f };
		float[] minerror = new float[] { 0f };
		float sxx = 0.0f, sx = 0.0f, sy = 0.0f, sxy = 0.0f;

		for (int i = 0; i < xs.length; i++) {
			sx += xs[i];
			sy += ys[i];
			sxy += xs[i] * ys[i];
			sxx += xs[i] * xs[i];
		}
		// dum is n * sum(x^2) - (sum x)^2, zero only when all x are equal; then the fit is the
		// mean of y with slope 0. Example: x = {2, 2, 2} gives 3 * 12 - 36 = 0.
		float dum = xs.length * sxx - sx * sx;

		if (dum == 0.0) {
			intercept[0] = sy / xs.length;
			slope[0] = 0.0f;
			sigma[0] = 0.0f;
			return;
		}

		// least squares start values
		bestintercept[0] = (sxx * sy - sx * sxy) / dum;
		float tlo = (xs.length * sxy - sx * sy) / dum;

		float sxt = 0.0f;
		for (int i = 0; i < xs.length; i++) {
			float residual = ys[i] - (bestintercept[0] + xs[i] * tlo);
			sxt += residual * residual;
		}

		// sigma0 is the spread of the least-squares residuals; the first trial steps three of it
		// in the direction the deviation sign points.
		float sigma0 = (float) Math.sqrt(sxt / dum);

		float flo = estimateDeviation(xs, ys, minerror, bestintercept, tlo);

		float delx = Math.abs(3.0f * sigma0);

		if (flo < 0.0f) {
			delx *= -1.0f;
		}

		float thi = delx + tlo;

		float fhi = estimateDeviation(xs, ys, minerror, bestintercept, thi);

		// A zero spread means the least-squares line already fits exactly, so its slope is
		// returned.
		if (thi == tlo) {
			intercept[0] = bestintercept[0];
			slope[0] = tlo;
			sigma[0] = minerror[0] / xs.length;
			return;
		}

		// widen the interval until the deviation changes its sign
		int icount = 0;
		float tnew = tlo;
		// Each widening step moves 1.6 times the current interval width beyond the upper end.
		while (flo * fhi > 0.0f) {
			if (icount++ >= xs.length) {
				break;
			}
			tnew = thi + (thi - tlo) * 1.6f;
			float fmid = estimateDeviation(xs, ys, minerror, bestintercept, tnew);
			flo = fhi;
			fhi = fmid;
			tlo = thi;
			thi = tnew;
		}

		// bisect the interval
		float stwo = sigma0 * 0.01f;
		icount = 0;
		// Bisection keeps the half whose ends give opposite deviation signs.
		while (Math.abs(thi - tlo) > stwo) {
			if (icount++ >= xs.length) {
				break;
			}

			tnew = tlo + (thi - tlo) * 0.5f;
			if (tnew == tlo || tnew == thi) {
				break;
			}
			float fmid = estimateDeviation(xs, ys, minerror, bestintercept, tnew);
			if ((fmid * flo) >= 0.0f) {
				tlo = tnew;
				flo = fmid;
			}
			else {
				thi = tnew;
			}
		}

		intercept[0] = bestintercept[0];
		slope[0] = tnew;
		sigma[0] = minerror[0] / xs.length;
	}

	/**
	 * Aligns an OMR sheet from its mark grid. Pages whose unique mark counts differ by more than
	 * 30% of the master's count are rejected: master 200 and form 150 give 0.25 and pass, while
	 * 130 gives 0.35 and is rejected. Otherwise scale comes from the mark spacing and shifts from
	 * the mark projections, both refined with matched mark pairs before the usual band vote,
	 * outlier filter and interpolation.
	 */
	private PageAlignment getOmrAlignment(FRPage masterPage, FRPage formPage, PageRecognitionOptions options, boolean[] rejected) {
		List<FRObject> masterOmrs = masterPage.getList(FROcrObject.class);
		List<FRObject> formOmrs = formPage.getList(FROcrObject.class);
		FROcrObject master = (FROcrObject) masterOmrs.get(0);
		FROcrObject form = (FROcrObject) formOmrs.get(0);

		double div = Math.abs(master.getObjectOmrGrid().getUniqueMarks().size() - form.getObjectOmrGrid().getUniqueMarks().size());
		div = div / master.getObjectOmrGrid().getUniqueMarks().size();

		if (div > 0.30) {
			rejected[0] = true;
			return null;
		}

		rejected[0] = false;

		// Band count: 30, or one per 100 pixels of master height when that is more.
		int step = 30;
		if (masterPage.getHeight() / step > 100) {
			step = masterPage.getHeight() / 100;
		}

		PageAlignment finalAlignment = new PageAlignment(step);
		OcrPageAlignment[] alignment = new OcrPageAlignment[] { new OcrPageAlignment(step) };

		finalAlignment.setMasterDpiX(masterPage.getDpiX());
		finalAlignment.setMasterDpiY(masterPage.getDpiY());
		finalAlignment.setMasterWidth(masterPage.getWidth());
		finalAlignment.setMasterHeight(masterPage.getHeight());
		finalAlignment.setFormWidth(formPage.getWidth());
		finalAlignment.setFormHeight(formPage.getHeight());
		finalAlignment.setWeight(1000);

		// Order matters: projections are searched with the grid scale, mark pairs are formed with
		// that scale and the projection shift, then the scales are refined by distance and the
		// pairs vote the shifts.
		scaleFromOmrGrid(master, form, alignment);
		alignProjections(master, form, alignment);

		ArrayList<RectPair> rectPairs = new ArrayList<RectPair>();
		collectRectPairs(master, form, alignment, rectPairs);
		alignRectPairs(master, form, rectPairs, alignment);

		finalAlignment.setScaleX(alignment[0].getScaleX());
		finalAlignment.setScaleY(alignment[0].getScaleY());

		// The voted mean shift is used when any pair agreed; otherwise the current shift guess
		// stays.
		if (alignment[0].getCountSumShiftX() != 0) {
			finalAlignment.setShiftX(alignment[0].getSumShiftX() / alignment[0].getCountSumShiftX());
		}
		else {
			finalAlignment.setShiftX(alignment[0].getShiftX());
		}

		if (alignment[0].getCountSumShiftY() != 0) {
			finalAlignment.setShiftY(alignment[0].getSumShiftY() / alignment[0].getCountSumShiftY());
		}
		else {
			finalAlignment.setShiftY(alignment[0].getShiftY());
		}

		// Lowers the band vote threshold from 5 until a third of the bands on both axes reach it,
		// stopping at 1.
		int votes = 6;
		int votesNeeded = alignment[0].getShiftXs().length / 3;

		// Now set the shift Xs and shift Ys
		do {
			votes--;
			int votesX = 0;
			int votesY = 0;
			for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
				if (alignment[0].getCountSumShiftXs()[i] >= votes) {
					votesX++;
				}
				if (alignment[0].getCountSumShiftYs()[i] >= votes) {
					votesY++;
				}
			}
			if (Math.min(votesX, votesY) >= votesNeeded || votes <= 1) {
				break;
			}
		}
		while (true);

		for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
			if (alignment[0].getCountSumShiftXs()[i] >= votes) {
				finalAlignment.getShiftXs()[i] = alignment[0].getSumShiftXs()[i] / alignment[0].getCountSumShiftXs()[i];
			}
			if (alignment[0].getCountSumShiftYs()[i] >= votes) {
				finalAlignment.getShiftYs()[i] = alignment[0].getSumShiftYs()[i] / alignment[0].getCountSumShiftYs()[i];
			}
		}

		copyShifts(finalAlignment, alignment[0]);
		interpolateMissingShifts(finalAlignment, alignment[0], votes);

		return finalAlignment;
	}

	/**
	 * Picks the alignment method for a single page pair, using the first OCR object of each page
	 * for the OMR checks. Timing patterns on both pages are tried first, then mark grids; a result
	 * from either is marked as an OMR alignment and carries the form's mark rectangles. Otherwise
	 * words are matched: a page sharing too few words is rejected, else scale is estimated from
	 * word-size ratios, shifts from word positions at that scale, and the band shifts are voted,
	 * filtered and interpolated.
	 */
	@Override
	public PageAlignment getPageAlignment(FRPage masterPage, FRPage formPage, PageProgressCallback progressCallback, PageProgressCallbackData progressData, int progressStart, int progressEnd, PageRecognitionOptions options, boolean[] rejectDocument) {
		List<FRObject> masterOMRs = masterPage.getList(FROcrObject.class);
		List<FRObject> formOMRs = formPage.getList(FROcrObject.class);
		FROcrObject master = (FROcrObject) masterOMRs.get(0);
		FROcrObject form = (FROcrObject) formOMRs.get(0);

		if (form != null && master != null && master.getTimingPattern() != null && form.getTimingPattern() != null) {
			PageAlignment alignment = computePageAlignment(masterPage, formPage, options, rejectDocument);
			// A rejection from the timing-pattern path is undone so the later paths still get a
			// chance.
			if (rejectDocument[0] || alignment == null) {
				rejectDocument[0] = false;
			}
			else {
				alignment.setOmrAlignment(true);
				alignment.setOmrFilledRects(form.getObjectOmrGrid().toLeadRect());
				return alignment;
			}
		}

		if (form != null && master != null && master.getObjectOmrGrid() != null && form.getObjectOmrGrid() != null) {
			double div = 0;
			div = Math.abs(master.getObjectOmrGrid().getUniqueMarks().size() - form.getObjectOmrGrid().getUniqueMarks().size());
			div = div / master.getObjectOmrGrid().getUniqueMarks().size();

			// Mark grids whose unique counts differ by more than half of the master's count reject
			// the document outright. Example: master 120 and form 50 give 70 / 120 = 0.58.
			if (div > 0.5) {
				rejectDocument[0] = true;
				return null;
			}
			else {
				PageAlignment alignment = getOmrAlignment(masterPage, formPage, options, rejectDocument);
				if (rejectDocument[0] || alignment == null) {
					rejectDocument[0] = false;
				}
				else {
					alignment.setOmrAlignment(true);
					alignment.setOmrFilledRects(form.getObjectOmrGrid().toLeadRect());
					return alignment;
				}
			}
		}

		rejectDocument[0] = false;

		int step = 30;
		if (masterPage.getHeight() / step > 100) {
			step = masterPage.getHeight() / 100;
		}

		double rx = 1;
		double ry = 1;

		boolean useAlignmentGrid = false;

		// Any tradeoff mode other than ACCURATE uses the grid-based word matching.
		if (options != null && options.getTradeoffMode() != FormsTradeoffMode.ACCURATE) {
			useAlignmentGrid = true;
		}

		if (useAlignmentGrid) {
			rx = (double) masterPage.getWidth() / (double) formPage.getWidth();
			ry = (double) masterPage.getHeight() / (double) formPage.getHeight();
			// In grid mode, size ratios outside 0.75 to 1.34 reject the page. Example: a
			// 2480-pixel master against a 4960-pixel form gives 0.5.
			if (rx < 0.75 || rx > 1.34 || ry < 0.75 || ry > 1.34) {
				rejectDocument[0] = true;
				return null;
			}
		}

		OcrPageAlignment[] alignment = new OcrPageAlignment[] { new OcrPageAlignment(step) };
		PageAlignment finalAlignment = new PageAlignment(step);

		finalAlignment.setMasterDpiX(masterPage.getDpiX());
		finalAlignment.setMasterDpiY(masterPage.getDpiY());
		finalAlignment.setMasterWidth(masterPage.getWidth());
		finalAlignment.setMasterHeight(masterPage.getHeight());
		finalAlignment.setFormWidth(formPage.getWidth());
		finalAlignment.setFormHeight(formPage.getHeight());
		finalAlignment.setWeight(1000);

		// One 16 x 16 grid of master word indexes per master OCR object, indexed
		// [object][row][column], built once and reused by the matching, scale and shift passes.
		ArrayList[][][] indexedElemsPerObjectPerGrid = null;

		if (useAlignmentGrid && masterOMRs != null && formOMRs != null) {
			int objectsCount = 0;

			for (FRObject frObject : masterOMRs) {
				if (frObject instanceof FROcrObject) {
					objectsCount++;
				}
			}

			indexedElemsPerObjectPerGrid = new ArrayList[objectsCount][][];

			int index = 0;
			for (FRObject frObject : masterOMRs) {
				if (frObject instanceof FROcrObject) {
					FROcrObject master1 = (FROcrObject) frObject;

					indexedElemsPerObjectPerGrid[index] = new ArrayList[gridSize][];
					ArrayList[][] indexedElemsPerObjectPerGrid1 = indexedElemsPerObjectPerGrid[index];

					// now allocate memory for each slot
					for (int r = 0; r < gridSize; r++) {
						indexedElemsPerObjectPerGrid1[r] = new ArrayList[gridSize];
						ArrayList[] indexedElemsPerObjectPerGrid2 = indexedElemsPerObjectPerGrid1[r];

						for (int c = 0; c < gridSize; c++) {
							indexedElemsPerObjectPerGrid2[c] = new ArrayList<Integer>();
						}
					}

					indexWordsByGrid(indexedElemsPerObjectPerGrid1, master1, masterPage.getWidth(), masterPage.getHeight());

					index++;
				}
			}
		}

		boolean needToChange = false;

		if (masterOMRs != null && formOMRs != null) {
			if (useAlignmentGrid) {
				int index = 0;

				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;
						ArrayList[][] indexedElemsPerObjectPerGrid1 = indexedElemsPerObjectPerGrid[index];

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;

								// Grid mode requires more than 40% of the form words to find a
								// master partner; only the last object pair's result is kept in
								// needToChange.
								needToChange = !matchRemainingWords(master1, form2, alignment[0], useAlignmentGrid, indexedElemsPerObjectPerGrid1, masterPage.getWidth(), masterPage.getHeight(), rx, ry);
							}
						}

						index++;
					}
				}
			}
			else {
				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;

								// Without the grid, more than the minimum confidence level, in
								// percent, of the master words must find a partner; again the last
								// pair decides.
								needToChange = !hasEnoughMatchingWords(master1, form2, alignment[0], getMinimumConfidenceLevel());
							}
						}
					}
				}
			}
		}

		if (needToChange) {
			rejectDocument[0] = true;
			return null;
		}

		// Master words are reordered by top and then by row position unless the page reports them
		// already sorted.
		if (!masterPage.getSortedWords()) { // Sort the master words by position
			for (FRObject frObject : masterOMRs) {
				if (frObject instanceof FROcrObject) {
					FROcrObject master1 = (FROcrObject) frObject;
					sortWordsByTop(master1.getWords());
					sortWordsByPosition(master1.getWords());
				}
			}
		}

		// Scale pass: grid mode votes width and height ratios through the grid, the other mode
		// uses estimateWordScale. Both claim form words, which is why labels are reset before the
		// shift pass.
		if (masterOMRs != null && formOMRs != null) {
			if (useAlignmentGrid) {
				int index = 0;

				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;

						ArrayList[][] indexedElemsPerObjectPerGrid1 = indexedElemsPerObjectPerGrid[index];

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;
								updateAlignmentScale(master1, form2, alignment[0], useAlignmentGrid, indexedElemsPerObjectPerGrid1, masterPage.getWidth(), masterPage.getHeight(), rx, ry);
							}
						}

						index++;
					}
				}
			}
			else {
				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;
								estimateWordScale(master1, form2, alignment[0]);
							}
						}
					}
				}
			}
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart * 5 + progressEnd) / 6);
			progressCallback.onProgress(progressData);
		}

		resetLabels(formOMRs);

		// Scale is the winning mean rounded to three decimals, or 1 when no ratio was collected.
		if (alignment[0].getCountSumScaleX() != 0) {
			finalAlignment.setScaleX(roundTo((alignment[0].getSumScaleX() / alignment[0].getCountSumScaleX()), 3));
		}
		else {
			finalAlignment.setScaleX(1);
		}

		if (alignment[0].getCountSumScaleY() != 0) {
			finalAlignment.setScaleY(roundTo((alignment[0].getSumScaleY() / alignment[0].getCountSumScaleY()), 3));
		}
		else {
			finalAlignment.setScaleY(1);
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart * 4 + progressEnd * 2) / 6);
			progressCallback.onProgress(progressData);
		}

		// Do translations
		if (masterOMRs != null && formOMRs != null) {
			// Shift pass: both methods measure shifts against master positions multiplied by the
			// scale just found, so the scale pass must come first.
			if (useAlignmentGrid) {
				int index = 0;

				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;
						ArrayList[][] indexedElemsPerObjectPerGrid1 = indexedElemsPerObjectPerGrid[index];

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;
								updateAlignmentShifts(master1, form2, alignment[0], finalAlignment.getScaleX(), finalAlignment.getScaleY(), useAlignmentGrid, indexedElemsPerObjectPerGrid1, masterPage.getWidth(), masterPage.getHeight(), rx, ry);
							}
						}

						index++;
					}
				}
			}
			else {
				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;
								accumulateShifts(master1, form2, alignment[0], finalAlignment.getScaleX(), finalAlignment.getScaleY());
							}
						}
					}
				}
			}
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart + progressEnd) / 2);
			progressCallback.onProgress(progressData);
		}

		// Bands whose vertical shift is large, far above average and weakly supported are cleared
		// before the means are taken.
		clearOutlierShiftYs(alignment, finalAlignment);

		resetLabels(formOMRs);

		if (alignment[0].getCountSumShiftX() != 0) {
			finalAlignment.setShiftX(alignment[0].getSumShiftX() / alignment[0].getCountSumShiftX());
		}
		else {
			finalAlignment.setShiftX(0);
		}

		if (alignment[0].getCountSumShiftY() != 0) {
			finalAlignment.setShiftY(alignment[0].getSumShiftY() / alignment[0].getCountSumShiftY());
		}
		else {
			finalAlignment.setShiftY(0);
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart * 2 + progressEnd * 4) / 6);
			progressCallback.onProgress(progressData);
		}

		// Lowers the band vote threshold from 5 until a third of the bands on both axes reach it,
		// stopping at 1.
		int votes = 6;
		int votesNeeded = alignment[0].getShiftXs().length / 3;

		// Now set the shift Xs and shift Ys
		do {
			votes--;

			int votesX = 0;
			int votesY = 0;
			for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
				if (alignment[0].getCountSumShiftXs()[i] >= votes) {
					votesX++;
				}
				if (alignment[0].getCountSumShiftYs()[i] >= votes) {
					votesY++;
				}
			}

			if (Math.min(votesX, votesY) >= votesNeeded || votes <= 1) {
				break;
			}
		}
		while (true);

		for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
			if (alignment[0].getCountSumShiftXs()[i] >= votes) {
				finalAlignment.getShiftXs()[i] = alignment[0].getSumShiftXs()[i] / alignment[0].getCountSumShiftXs()[i];
			}

			if (alignment[0].getCountSumShiftYs()[i] >= votes) {
				finalAlignment.getShiftYs()[i] = alignment[0].getSumShiftYs()[i] / alignment[0].getCountSumShiftYs()[i];
			}
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart + progressEnd * 5) / 6);
			progressCallback.onProgress(progressData);
		}

		// Clears single-vote outlier bands, then fills bands below the threshold from neighbours
		// or a fitted line.
		copyShifts(finalAlignment, alignment[0]);
		interpolateMissingShifts(finalAlignment, alignment[0], votes);

		if (progressCallback != null) {
			progressData.setPercentage(progressEnd);
			progressCallback.onProgress(progressData);
		}

		return finalAlignment;
	}

	// Clears single-vote shifts that stray more than 30% from the line fitted through the others
	private static void filterOutlierShifts(int[] shifts, int[] sums, int[] counts) {
		List<Integer> absShifts = new ArrayList<Integer>();
		List<Integer> fitShifts = new ArrayList<Integer>();
		List<Integer> fitIndices = new ArrayList<Integer>();
		List<Integer> negativeShifts = new ArrayList<Integer>();
		List<Integer> negativeIndices = new ArrayList<Integer>();
		List<Integer> positiveShifts = new ArrayList<Integer>();
		List<Integer> positiveIndices = new ArrayList<Integer>();

		// Only bands with at least one vote take part.
		for (int i = 0; i < shifts.length; i++) {
			if (counts[i] > 0) {
				absShifts.add(Integer.valueOf(Math.abs(shifts[i])));
			}
		}

		if (absShifts.size() == 0) {
			return;
		}

		// Sparse case, at most a sixth of the bands voted: the fit uses bands with two or more
		// votes, replaced by the voted bands with non-positive shifts or those with non-negative
		// shifts when either set is larger. Example: 30 bands with 4 voted give 4 <= 5, so this
		// branch runs.
		if (absShifts.size() <= shifts.length / 6) {
			absShifts.clear();
			for (int i = 0; i < shifts.length; i++) {
				if (counts[i] > 1) {
					fitShifts.add(Integer.valueOf(shifts[i]));
					fitIndices.add(Integer.valueOf(i));
				}
				if (shifts[i] <= 0 && counts[i] > 0) {
					negativeShifts.add(Integer.valueOf(shifts[i]));
					negativeIndices.add(Integer.valueOf(i));
				}
				if (shifts[i] >= 0 && counts[i] > 0) {
					positiveShifts.add(Integer.valueOf(shifts[i]));
					positiveIndices.add(Integer.valueOf(i));
				}
			}

			if (fitShifts.size() < negativeShifts.size()) {
				fitShifts = negativeShifts;
				fitIndices = negativeIndices;
			}

			if (fitShifts.size() < positiveShifts.size()) {
				fitShifts = positiveShifts;
				fitIndices = positiveIndices;
			}
		}
		else {
			// Dense case: bands whose shift magnitude does not exceed the 75th-percentile
			// magnitude are fitted. Example: magnitudes sorted 2, 3, 5, 40 give index 4 * 3 / 4 -
			// 1 = 2 and limit 5, so the band with 40 is left out.
			Collections.sort(absShifts);
			int limit = absShifts.get(absShifts.size() * 3 / 4 - 1);
			for (int i = 0; i < shifts.length; i++) {
				if (counts[i] > 0 && Math.abs(shifts[i]) <= limit) {
					fitShifts.add(Integer.valueOf(shifts[i]));
					fitIndices.add(Integer.valueOf(i));
				}
			}
		}

		float[] x1 = new float[] { 0f };
		float[] y1 = new float[] { 0f };
		float[] x2 = new float[] { 0f };
		float[] y2 = new float[] { 0f };

		int[] indices = new int[fitIndices.size()];
		for (int i = 0; i < fitIndices.size(); i++) {
			indices[i] = fitIndices.get(i);
		}

		int[] values = new int[fitShifts.size()];
		for (int i = 0; i < fitShifts.size(); i++) {
			values[i] = fitShifts.get(i);
		}

		// computeLineEndpoints takes the shifts as y and the band indexes as x and returns two
		// points on the robust line through them.
		computeLineEndpoints(values, indices, x1, y1, x2, y2);

		for (int i = 0; i < shifts.length; i++) {
			// The expected shift at band i is read off that line; a band with one vote differing
			// from it by more than 30% of its magnitude is zeroed in the shift, sum and count
			// arrays, so interpolateMissingShifts later treats it as empty. Example: endpoints (0,
			// 10) and (29, 20) give 15 at band 15, so a single vote of 25, off by 67%, is cleared.
			int expected = (int) (x2[0] == x1[0] ? y1[0] : (y2[0] - y1[0]) * (i - x1[0]) / (x2[0] - x1[0]) + y1[0]);
			if (counts[i] == 1 && (double) Math.abs(shifts[i] - expected) / Math.abs(expected) > 0.3) {
				counts[i] = 0;
				sums[i] = 0;
				shifts[i] = 0;
			}
		}
	}

   private static final int DEFAULT_SIZE = 16;

   /**
    * Estimates the scale from word-size ratios without the grid. For each master word longer than
    * two characters, the filled word right after the previous match is tried first and kept only
    * when identical; otherwise every unclaimed filled word of equal length is compared and the one
    * with the most characters in place, more than half, wins, a full match ending the search.
    * Width and height ratios of each pair go into 0.1-wide histograms, and the fullest bin's count
    * and sum become the result.
    */
   private static void estimateWordScale(FROcrObject formPage, FROcrObject filledForm, OcrPageAlignment alignment) {
      if (filledForm.getWords() != null && formPage.getWords() != null) {
         int[] scaleXMatch = new int[200];
         double[] scaleXSumMatch = new double[200];
         int[] scaleYMatch = new int[200];
         double[] scaleYSumMatch = new double[200];

         int wordIndex = -1;
         for (int i = 0; formPage.getWords() != null && i < formPage.getWords().size(); i++) {
            if (formPage.getWords().get(i).getValue().length() > 2) {
               if (wordIndex != -1) {
                  wordIndex++;
                  if (wordIndex< filledForm.getWords().size() && formPage.getWords().get(i).getValue().length() == filledForm.getWords().get(wordIndex).getValue().length() && formPage.getWords().get(i).getValue().equals(filledForm.getWords().get(wordIndex).getValue())) {

                  } else {
                     wordIndex = -1;
                  }
               } else {
                  wordIndex = -1;
               }
               if (wordIndex == -1) {
                  int test = formPage.getWords().get(i).getValue().length() / 2;
                  int best = 0;
                  for (int j = 0; j < filledForm.getWords().size(); j++) {
                     if (filledForm.getLabels().get(j) == -1 && formPage.getWords().get(i).getValue().length() == filledForm.getWords().get(j).getValue().length()) {
                        int subMatch = 0;
                        for (int ii = 0; ii < formPage.getWords().get(i).getValue().length(); ii++) {
                           if (formPage.getWords().get(i).getValue().charAt(ii) == filledForm.getWords().get(j).getValue().charAt(ii)) {
                              subMatch++;
                           }
                        }
                        if (subMatch > best && subMatch > test) {
                           best = subMatch;
                           wordIndex = j;
                           if (subMatch == formPage.getWords().get(i).getValue().length()) {
                              break;
                           }
                        }
                     }
                  }
               }
               if (wordIndex > -1) {
                  filledForm.getLabels().set(wordIndex, 0);
                  double num1 = (double) filledForm.getWords().get(wordIndex).getBounds().getWidth() / formPage.getWords().get(i).getBounds().getWidth();
                  double num2 = (double) filledForm.getWords().get(wordIndex).getBounds().getHeight() / formPage.getWords().get(i).getBounds().getHeight();
                  double num3 = roundTo(num1, 2);
                  double num4 = roundTo(num2, 2);
                  double indexX = num3 * 10.0;
                  scaleXMatch[(int) roundValue(indexX)]++;
                  scaleXSumMatch[(int) roundValue(indexX)] += num3;
                  double indexY = 10.0 * num4;
                  scaleYMatch[(int) roundValue(indexY)]++;
                  scaleYSumMatch[(int) roundValue(indexY)] += num4;
               }
            }
         }
         alignment.setCountSumScaleX(0);
         alignment.setCountSumScaleY(0);
         for (wordIndex = 0; wordIndex < 200; wordIndex++) {
            if (scaleYMatch[wordIndex] > alignment.getCountSumScaleY()) {
               alignment.setCountSumScaleY(scaleYMatch[wordIndex]);
               alignment.setSumScaleY(scaleYSumMatch[wordIndex]);
            }
            if (scaleXMatch[wordIndex] > alignment.getCountSumScaleX()) {
               alignment.setCountSumScaleX(scaleXMatch[wordIndex]);
               alignment.setSumScaleX(scaleXSumMatch[wordIndex]);
            }
         }
      }
   }

   /**
    * Scale from the average spacing between marks: filled spacing over master spacing, so 52
    * against 50 gives 1.04.
    */
   private void scaleFromOmrGrid(FROcrObject formPage, FROcrObject filledForm, OcrPageAlignment[] alignments) {
      alignments[0].setScaleX((filledForm.getObjectOmrGrid().getAverageXDist() / formPage.getObjectOmrGrid().getAverageXDist()));
      alignments[0].setScaleY((filledForm.getObjectOmrGrid().getAverageYDist() / formPage.getObjectOmrGrid().getAverageYDist()));
   }

   /**
    * Votes vertical shifts from paired timing-pattern centres: the first list is the master's, the
    * second the filled page's, paired by position. Each shift is the filled y minus the master y
    * times scaleY, voted page-wide with a tolerance of the filled height / 70 and per band with
    * half of it, the band found from the master y against the master height. Example: filled
    * height 3300 gives 47 and 23 pixels.
    */
   private void estimateShifts(List<LeadPoint> formPoints, List<LeadPoint> pagePoints, FROcrObject formPage, FROcrObject filledPage, OcrPageAlignment[] alignments) {
      if (pagePoints != null && formPoints != null) {
         int firstShift = 0;
         int condShift;
         for (int i = 0; i < pagePoints.size(); i++) {
            int shiftY = pagePoints.get(i).getY() - (int) (formPoints.get(i).getY() * alignments[0].getScaleY());
            if (i == 0)
               firstShift = shiftY;
            condShift = filledPage.getHeight() / 70;
            if (Math.abs(shiftY - alignments[0].getShiftY()) <= condShift) {
               alignments[0].setCountShiftY(alignments[0].getCountShiftY() + 1);
               alignments[0].setSumShiftY(alignments[0].getSumShiftY() + shiftY);
               alignments[0].setCountSumShiftY(alignments[0].getCountSumShiftY() + 1);
            } else {
               if (alignments[0].getCountShiftY() <= 1) {
                  alignments[0].setShiftY(shiftY);
                  alignments[0].setCountShiftY(1);
                  alignments[0].setSumShiftY(shiftY);
                  alignments[0].setCountSumShiftY(1);
               } else {
                  alignments[0].setCountShiftY(alignments[0].getCountShiftY() - 1);
               }
            }
            condShift = condShift / 2;
            int idx = formPoints.get(i).getY() * alignments[0].getShiftYs().length / formPage.getHeight();
            if (Math.abs(shiftY - alignments[0].getShiftYs()[idx]) <= condShift) {
               alignments[0].getCountShiftYs()[idx]++;
               alignments[0].getSumShiftYs()[idx] += shiftY;
               alignments[0].getCountSumShiftYs()[idx]++;
            } else {
               if (alignments[0].getCountShiftYs()[idx] <= 1) {
                  alignments[0].getShiftYs()[idx] = shiftY;
                  alignments[0].getCountShiftYs()[idx] = 1;
                  alignments[0].getSumShiftYs()[idx] = shiftY;
                  alignments[0].getCountSumShiftYs()[idx] = 1;
               } else {
                  alignments[0].getCountShiftYs()[idx]--;
               }
            }
         }
         // The page-wide vertical shift is then set to the first pair's shift, whatever the vote
         // found.
         alignments[0].setShiftY(firstShift);
         int sum = 0;
         int counter = 0;
         for (int i = 0; i < alignments[0].getShiftYs().length; i++) {
            if (Math.abs(alignments[0].getShiftYs()[i]) > 0) {
               counter++;
               sum += Math.abs(alignments[0].getShiftYs()[i]);
            }
         }
         // medianShiftYs holds the mean magnitude of the non-zero band shifts; bands beyond three
         // times it are cleared.
         int medianShiftYs = counter > 0 ? sum / counter : 0;
         for (int i = 0; i < alignments[0].getShiftYs().length; i++) {
            if (Math.abs(alignments[0].getShiftYs()[i]) > medianShiftYs * 3) {
               alignments[0].getShiftYs()[i] = 0;
               alignments[0].getCountShiftYs()[i] = 0;
               alignments[0].getSumShiftYs()[i] = 0;
               alignments[0].getCountSumShiftYs()[i] = 0;
            }
         }
         // The horizontal shift is the plain mean over all pairs, using scaleY, which
         // computePageAlignment has just made equal to scaleX; every band gets that value with one
         // vote.
         int shiftXs = 0;
         for (int i = 0; i < pagePoints.size(); i++) {
            shiftXs += pagePoints.get(i).getX() - (int) (formPoints.get(i).getX() * alignments[0].getScaleY());
         }
         shiftXs /= pagePoints.size();
         alignments[0].setShiftX(shiftXs);
         for (int i = 0; i < alignments[0].getShiftXs().length; i++) {
            alignments[0].getCountShiftXs()[i] = 1;
            alignments[0].getCountSumShiftXs()[i] = 1;
            alignments[0].getSumShiftXs()[i] = shiftXs;
            alignments[0].getShiftXs()[i] = shiftXs;
         }
      }
   }

   /**
    * Returns the k-th smallest value of arr[1..n] by partition-based selection, reordering the
    * array in place; index 0 is not used. Example: arr = {_, 5, 1, 3}, k = 2, n = 3 returns 3.
    */
   private static float selectKth(int k, int n, float[] arr) {
      int i, j, l, m;
      float x;

      l = 1;
      m = n;
      while (m > l + 1) {
         i = (l + m) >> 1;
         swapFloats(i, l + 1, arr);
         if (arr[l] > arr[m]) {
            swapFloats(l, m, arr);
         }
         if (arr[l + 1] > arr[m]) {
            swapFloats(l + 1, m, arr);
         }
         if (arr[l] > arr[l + 1]) {
            swapFloats(l, l + 1, arr);
         }
         i = l + 1;
         j = m;
         x = arr[l + 1];
         while (true) {
            do {
               i++;
               if (i > n) {
                  i = n;
                  break;
               }
            } while (arr[i] < x);
            do {
               j--;
               if (j <= 0) {
                  j = 1;
                  break;
               }
            } while (arr[j] > x);
            if (j < i) {
               break;
            }
            swapFloats(i, j, arr);
         }
         arr[l + 1] = arr[j];
         arr[j] = x;
         if (j >= k) {
            m = j - 1;
         }
         if (j <= k) {
            l = i;
         }
      }
      if (m == l + 1 && arr[m] < arr[l]) {
         swapFloats(l, m, arr);
      }
      return arr[k];
   }

   /**
    * Estimates scales from matched word pairs. The horizontal scale votes width ratios (both
    * widths over 5) within 0.055; if the vote ends with support 1, the plain mean of all ratios is
    * used. The pairs are then sorted by master x and, unless the page index is -1, set the
    * expected area's vertical range from their master bounds with a 5-pixel margin, starting at 0
    * on page 0. The vertical scale votes either centre-distance ratios or height ratios.
    */
   private static void estimateScales(List<BoundsCompare> matchedWorlds, OcrPageAlignment[] alignments) {
      List<LeadRect> masterRects = new LeadRectCollection();

      for (int idx = 0; idx < matchedWorlds.size(); idx++) {
         masterRects.add(matchedWorlds.get(idx).getMasterBounds());
      }

      // When the master words are not left aligned, the vertical scale comes from distances
      // between word centres; otherwise from word heights.
      boolean estimateLineScale = !isLeftAligned(masterRects);

      for (int idx = 0; idx < matchedWorlds.size(); idx++) {
         double w1 = matchedWorlds.get(idx).getMasterBounds().getWidth();
         double w2 = matchedWorlds.get(idx).getFilledBounds().getWidth();
         if (w1 > 5 && w2 > 5) {
            double r1 = roundTo(w2 / w1, 2);
            if (Math.abs(r1 - alignments[0].getScaleX()) <= 0.055) {
               alignments[0].setCountScaleX(alignments[0].getCountScaleX() + 1);
               alignments[0].setSumScaleX(alignments[0].getSumScaleX() + r1);
               alignments[0].setCountSumScaleX(alignments[0].getCountSumScaleX() + 1);
            } else {
               if (alignments[0].getCountScaleX() <= 1) {
                  alignments[0].setScaleX(r1);
                  alignments[0].setCountScaleX(1);
                  alignments[0].setSumScaleX(r1);
                  alignments[0].setCountSumScaleX(1);
               } else {
                  alignments[0].setCountScaleX(alignments[0].getCountScaleX() - 1);
               }
            }
         }
      }

      // Support 1 after the vote means no ratio gathered a following, so the vote is dropped for
      // the unrounded mean of every usable ratio.
      if (alignments[0].getCountScaleX() == 1) {
         alignments[0].setScaleX(1);
         alignments[0].setCountScaleX(0);
         alignments[0].setSumScaleX(0);
         alignments[0].setCountSumScaleX(0);
         for (int idx = 0; idx < matchedWorlds.size(); idx++) {
            double w1 = matchedWorlds.get(idx).getMasterBounds().getWidth();
            double w2 = matchedWorlds.get(idx).getFilledBounds().getWidth();
            if (w1 > 5 && w2 > 5) {
               alignments[0].setCountScaleX(alignments[0].getCountScaleX() + 1);
               alignments[0].setSumScaleX(alignments[0].getSumScaleX() + w2 / w1);
               alignments[0].setCountSumScaleX(alignments[0].getCountSumScaleX() + 1);
            }
         }
         if (alignments[0].getCountSumScaleX() != 0) {
            alignments[0].setScaleX(alignments[0].getSumScaleX() / alignments[0].getCountSumScaleX());
         }
      }
      sortBoundsByAxis(matchedWorlds, false);

      if (matchedWorlds.size() > 0 && alignments[0].getPageIndex() != -1) {
         if (alignments[0].getPageIndex() != 0) {
            alignments[0].getExpectedArea().setYStart(matchedWorlds.get(0).getMasterBounds().getTop() - 5);
            for (int idx = 1; idx < matchedWorlds.size(); idx++) {
               alignments[0].getExpectedArea().setYStart(Math.min(alignments[0].getExpectedArea().getYStart(), matchedWorlds.get(idx).getMasterBounds().getTop() - 5));
            }
         } else {
            alignments[0].getExpectedArea().setYStart(0);
         }
         alignments[0].getExpectedArea().setYEnd(matchedWorlds.get(0).getMasterBounds().getBottom() + 5);
         for (int idx = 1; idx < matchedWorlds.size(); idx++) {
            alignments[0].getExpectedArea().setYEnd(Math.max(alignments[0].getExpectedArea().getYEnd(), matchedWorlds.get(idx).getMasterBounds().getBottom() + 5));
         }
      }
      if (estimateLineScale) {
         for (int i1 = 0; i1 < matchedWorlds.size() - 1; i1++) {
            for (int i2 = 0; i2 < matchedWorlds.size() - 1; i2++) {
               // Two pairs are compared only when their master-minus-filled line index differences
               // agree. Example: master centres at y 100 and 400 (300 apart) and filled ones at
               // 110 and 425 (315 apart) give 1.05.
               if (i1 != i2 && (matchedWorlds.get(i1).getMasterIndex() - matchedWorlds.get(i1).getFilledIndex()) == (matchedWorlds.get(i2).getMasterIndex() - matchedWorlds.get(i2).getFilledIndex())) {
                  double h1 = Math.abs(computeRectCenter(matchedWorlds.get(i1).getMasterBounds()).getY() - computeRectCenter(matchedWorlds.get(i2).getMasterBounds()).getY());
                  double h2 = Math.abs(computeRectCenter(matchedWorlds.get(i1).getFilledBounds()).getY() - computeRectCenter(matchedWorlds.get(i2).getFilledBounds()).getY());
                  if (Math.abs(h1) > 1 && Math.abs(h2) > 1) {
                     double r1 = roundTo(h2 / h1, 2);
                     if (Math.abs(r1 - alignments[0].getScaleY()) <= 0.055) {
                        alignments[0].setCountScaleY(alignments[0].getCountScaleY() + 1);
                        alignments[0].setSumScaleY(alignments[0].getSumScaleY() + r1);
                        alignments[0].setCountSumScaleY(alignments[0].getCountSumScaleY() + 1);
                     } else {
                        if (alignments[0].getCountScaleY() <= 1) {
                           alignments[0].setScaleY(r1);
                           alignments[0].setCountScaleY(1);
                           alignments[0].setSumScaleY(r1);
                           alignments[0].setCountSumScaleY(1);
                        } else {
                           alignments[0].setCountScaleY(alignments[0].getCountScaleY() - 1);
                        }
                     }
                  }
               }
            }
         }
         if (alignments[0].getCountScaleY() == 1) {
            alignments[0].setScaleY(1);
            alignments[0].setCountScaleY(0);
            alignments[0].setSumScaleY(0);
            alignments[0].setCountSumScaleY(0);
            for (int i1 = 0; i1 < matchedWorlds.size() - 1; i1++) {
               for (int i2 = 0; i2 < matchedWorlds.size() - 1; i2++) {
                  if (i1 != i2 && (matchedWorlds.get(i1).getMasterIndex() - matchedWorlds.get(i1).getFilledIndex()) == (matchedWorlds.get(i2).getMasterIndex() - matchedWorlds.get(i2).getFilledIndex())) {
                     double h1 = Math.abs(computeRectCenter(matchedWorlds.get(i1).getMasterBounds()).getY() - computeRectCenter(matchedWorlds.get(i2).getMasterBounds()).getY());
                     double h2 = Math.abs(computeRectCenter(matchedWorlds.get(i1).getFilledBounds()).getY() - computeRectCenter(matchedWorlds.get(i2).getFilledBounds()).getY());
                     if (Math.abs(h1) > 1 && Math.abs(h2) > 1) {
                        double r1 = roundTo(h2 / h1, 2);
                        alignments[0].setCountScaleY(alignments[0].getCountScaleY() + 1);
                        alignments[0].setSumScaleY(alignments[0].getSumScaleY() + r1);
                        alignments[0].setCountSumScaleY(alignments[0].getCountSumScaleY() + 1);
                     }
                  }
               }
            }
            if (alignments[0].getCountSumScaleY() > 0) {
               alignments[0].setScaleY(alignments[0].getSumScaleY() / alignments[0].getCountSumScaleY());
            }
         }
      } else {
         for (int idx = 0; idx < matchedWorlds.size(); idx++) {
            double h1 = matchedWorlds.get(idx).getMasterBounds().getHeight();
            double h2 = matchedWorlds.get(idx).getFilledBounds().getHeight();
            if (h1 != 0 && h2 != 0) {
               double r1 = roundTo(h2 / h1, 2);
               if (Math.abs(r1 - alignments[0].getScaleY()) <= 0.055) {
                  alignments[0].setCountScaleY(alignments[0].getCountScaleY() + 1);
                  alignments[0].setSumScaleY(alignments[0].getSumScaleY() + r1);
                  alignments[0].setCountSumScaleY(alignments[0].getCountSumScaleY() + 1);
               } else {
                  if (alignments[0].getCountScaleY() <= 1) {
                     alignments[0].setScaleY(r1);
                     alignments[0].setCountScaleY(1);
                     alignments[0].setSumScaleY(r1);
                     alignments[0].setCountSumScaleY(1);
                  } else {
                     alignments[0].setCountScaleY(alignments[0].getCountScaleY() - 1);
                  }
               }
            }
         }
         // Without a vertical consensus the plain mean of all height ratios is used; unlike the
         // other fallbacks, the scale is not first reset to 1, so with no usable height the
         // previous guess stays.
         if (alignments[0].getCountScaleY() == 1) {
            alignments[0].setCountScaleY(0);
            alignments[0].setSumScaleY(0);
            alignments[0].setCountSumScaleY(0);
            for (int idx = 0; idx < matchedWorlds.size(); idx++) {
               double h1 = matchedWorlds.get(idx).getMasterBounds().getHeight();
               double h2 = matchedWorlds.get(idx).getFilledBounds().getHeight();
               if (h1 != 0 && h2 != 0) {
                  double r1 = roundTo(h2 / h1, 2);
                  alignments[0].setCountScaleY(alignments[0].getCountScaleY() + 1);
                  alignments[0].setSumScaleY(alignments[0].getSumScaleY() + r1);
                  alignments[0].setCountSumScaleY(alignments[0].getCountSumScaleY() + 1);
               }
            }
            if (alignments[0].getCountSumScaleY() != 0) {
               alignments[0].setScaleY(alignments[0].getSumScaleY() / alignments[0].getCountSumScaleY());
            }
         }
      }
   }

   /**
    * Runs filterOutlierShifts on each axis, pairing the PageAlignment shift array with the OCR
    * sums and counts for that axis.
    */
   private static void copyShifts(PageAlignment formAlignment, OcrPageAlignment ocrFormAlignment) {
      filterOutlierShifts(formAlignment.getShiftXs(), ocrFormAlignment.getSumShiftXs(), ocrFormAlignment.getCountSumShiftXs());
      filterOutlierShifts(formAlignment.getShiftYs(), ocrFormAlignment.getSumShiftYs(), ocrFormAlignment.getCountSumShiftYs());
   }

   /**
    * Re-estimates the alignment of one master form page from a set of lines. The page's lines are
    * compared with each given line, considering page lines with at least as many words as the
    * first given line; every comparison matching half or more of the master characters adds its
    * word pairs and tags page lines up to it Founded, which makes compareLines ignore them later.
    * yStart moves just below the last matched page line, and with estimateScale the pairs yield
    * scale and shift through computeAlignment.
    */
   private PageAlignment matchLines(FRPage formPage, List<OcrLine> formLines, ExpectedArea[] scaleEstimateArea, boolean estimateScale) {
      PageAlignment[] alignment = {new PageAlignment()};
      List<OcrLine> pageLines = null;
      for (FRObject obj : formPage.getList(FROcrObject.class)) {
         if (obj instanceof FROcrObject) {
            pageLines = groupWordsIntoLines(((FROcrObject) obj).getWords());
         }
      }
      if (pageLines == null || pageLines.size() == 0) {
         return alignment[0];
      }

      {
         // Tags of the given lines and their words are cleared so compareLines, which ignores
         // tagged lines and words, considers all of them.
         for (int i = 0; i < formLines.size(); i++) {
            OcrLine line = formLines.get(i);
            line.setTag("");
            for (int j = 0; j < line.getWordsCount(); j++) {
               line.setWordTag(j, "");
            }
         }

         List<BoundsCompare> m = new ArrayList<BoundsCompare>();
         int lastIndex = -1;
         for (int i = 0; i < formLines.size(); i++) {
            OcrLine formLine = formLines.get(i);
            for (int j = 0; j < pageLines.size(); j++) {
               OcrLine pageLine = pageLines.get(j);
               if (pageLine.getWordsCount() >= formLines.get(0).getWordsCount()) {
                  CompareLinesResults compareLinesResults = compareLines(formLine, pageLine);
                  if (compareLinesResults.getMasterMatch() >= 0.5) {
                     List<BoundsCompare> newM = new ArrayList<>();
                     for (int iii = 0; iii < compareLinesResults.getMatchedWords().size(); iii++) {
                        newM.add(new BoundsCompare(compareLinesResults.getMatchedWords().get(iii)[0].getBounds(), compareLinesResults.getMatchedWords().get(iii)[1].getBounds(), formLine.getLineIndex(), pageLine.getLineIndex()));
                     }
                     m.addAll(newM);
                     for (int ii = 0; ii <= j; ii++) {
                        pageLines.get(ii).setTag("Founded");
                     }
                     lastIndex = j;
                  }
               }

            }
         }
         if (lastIndex != -1) {
            if (lastIndex < pageLines.size() - 1) {
               // yStart goes 2 pixels into the next line's top, or 2 pixels above the bottom when
               // the last line matched.
               scaleEstimateArea[0].setYStart(pageLines.get(lastIndex + 1).getArea().getTop() + 2);
            } else {
               scaleEstimateArea[0].setYStart(pageLines.get(lastIndex).getArea().getBottom() - 2);
            }
         }

         if (estimateScale) {
            computeAlignment(m, alignment);
            return alignment[0];
         } else {
            return alignment[0];
         }
      }
   }

   /**
    * Counts how many other offsets disagree with the one at idx: two disagree when the smaller
    * over the larger is below 0.95, unless both are under 20. Example: 100 and 90 give 0.9 and
    * disagree; 10 and 15 are both small and agree.
    */
   private static int countOutliers(int idx, List<Double> spacesDiff) {
      double th = 0.95;
      double d1 = spacesDiff.get(idx);

      int count = 0;

      for (int cIdx = 0; cIdx < spacesDiff.size(); cIdx++) {
         double d2 = spacesDiff.get(cIdx);
         if (cIdx != idx && !(d1 < 20 && d2 < 20) && Math.min(d1, spacesDiff.get(cIdx)) / Math.max(d1, spacesDiff.get(cIdx)) < th) {
            count++;
         }
      }
      return count;
   }

   /**
    * Marks matching footers: from the last line of both pages upwards, line pairs matching half or
    * more of the master characters are tagged Footer until the first pair that does not, or until
    * either page runs out of lines. Word tags left by compareLines are cleared after each
    * comparison. Returns whether any footer was found.
    */
   private static boolean markFooters(FROcrObject masterPage, FROcrObject filledPage) {
      List<OcrLine> masterLines;
      if (masterPage.getTag() instanceof MyOcrPage) {
         masterLines = ((MyOcrPage) masterPage.getTag()).getLines();
      } else {
         masterLines = groupWordsIntoLines(masterPage.getWords());
      }

      List<OcrLine> fillLines;
      if (filledPage.getTag() instanceof MyOcrPage) {
         fillLines = ((MyOcrPage) filledPage.getTag()).getLines();
      } else {
         fillLines = groupWordsIntoLines(filledPage.getWords());
      }

      int masterLineIndex = masterLines.size() - 1;
      int fillLineIndex = fillLines.size() - 1;
      boolean b = false;
      boolean foundFooter = false;
      // Walk both pages from the last line upwards while the lines keep matching
      while (!b) {
         OcrLine masterLine = masterLines.get(masterLineIndex);
         OcrLine fillLine = fillLines.get(fillLineIndex);
         CompareLinesResults compareLinesResults = compareLines(masterLine, fillLine);
         masterLine.clearWordsTags();
         fillLine.clearWordsTags();

         if (compareLinesResults.getMasterMatch() >= 0.5) {
            fillLine.setTag("Footer");
            masterLine.setTag("Footer");
            foundFooter = true;
         } else {
            b = true;
         }
         masterLineIndex -= 1;
         fillLineIndex -= 1;
         if (masterLineIndex < 0 || fillLineIndex < 0) {
            b = true;
         }

      }
      return foundFooter;
   }

   /**
    * Refines both scales by brute force: every value from 0.1 below to 0.1 above the current
    * scale, in steps of 0.0001 (about 2000 trials), is tried, and the one giving the smallest
    * summed centre distance over the pairs is kept. The horizontal scale is settled first and
    * stays fixed while the vertical one is searched. Example: scale 1.00 tries 0.90 to just under
    * 1.10.
    */
   private void refineScalesByDistance(List<RectPair> pairs, OcrPageAlignment[] alignments, FROcrObject master)
   {
      if (pairs == null || pairs.size() == 0)
         return;

      double startValue = alignments[0].getScaleX();
      double endValue = Math.max(startValue - 0.1, 0);
      double toValue = startValue + 0.1;
      double scaleValue = Double.MAX_VALUE;
      double minDistance = Double.MAX_VALUE;
      for (double a = endValue; a < toValue; a += ((double)1 / 10000))
      {
         alignments[0].setScaleX(a);
         double totalDistance = 0.0;
         for(int j = 0; j < pairs.size(); j++)
         {
            totalDistance += pairs.get(j).getDistance(alignments[0], master);
         }
         if (totalDistance < minDistance)
         {
            minDistance = totalDistance;
            scaleValue = a;
         }
      }
      alignments[0].setScaleX(scaleValue);

      startValue = alignments[0].getScaleY();
      endValue = Math.max(startValue - 0.1, 0);
      toValue = startValue + 0.1;
      scaleValue = Double.MAX_VALUE;
      minDistance = Double.MAX_VALUE;
      for (double a = endValue; a < toValue; a += ((double) 1 / 10000))
      {
         alignments[0].setScaleY(a);
         double totalDistance = 0.0;
         for (int j = 0; j < pairs.size(); j++)
         {
            totalDistance += pairs.get(j).getDistance(alignments[0], master);
         }
         if (totalDistance < minDistance)
         {
            minDistance = totalDistance;
            scaleValue = a;
         }
      }
      alignments[0].setScaleY(scaleValue);
   }

   /**
    * Treats OCR lookalikes as equal: 0, O and o form one group, vertical strokes and brackets
    * another; otherwise the characters must be identical.
    */
   private static boolean charsLookAlike(char char1, char char2)
   {
      List<Character> zeros = new ArrayList<Character>();
      Collections.addAll(zeros, new Character[] { '0', 'O', 'o' });
      List<Character> columning = new ArrayList<Character>();
      Collections.addAll(columning, new Character[] { '1', 'I', 'l', '|', '(', ')', '{', '}', '[', ']' });

      if (zeros.contains(char1) && zeros.contains(char2))
         return true;
      if (columning.contains(char1) && columning.contains(char2))
         return true;
      return char1 == char2;
   }

   /**
    * Adds the index of each word longer than two characters to the cell of its top-left corner,
    * grid[row][column]. Example: x 1250 on a 2500-wide page lands in column 1250 * 16 / 2500 = 8.
    */
   private static void indexWordsByGrid(List<Integer>[][] grid, FROcrObject item, int width, int height)
   {
      if (item.getWords() == null)
         return;
      
      int counter = item.getWords().size();
      for (int i = 0; i < counter; i++)
      {
         OcrWord word = item.getWords().get(i);
         if (word.getValue().length() > 2)
         {
            LeadRect bounds = word.getBounds();
            int x = bounds.getX() * gridSize / width;
            int y = bounds.getY() * gridSize / height;
            grid[y][x].add(i);
         }
      }
   }

   /**
    * Checks whether the filled page shares enough words with the master: each unclaimed filled
    * word is placed in master coordinates and the 3 x 3 cells around it are searched for an
    * equal-length master word with at least half its characters in place. Returns true when more
    * than 40% of the filled words found one, or when there are none; labels are reset afterwards.
    */
   private static boolean matchRemainingWords(FROcrObject masterItem, FROcrObject filledItem, OcrPageAlignment documentAlignment, boolean thisIsBackgroudProcess, List<Integer>[][] masterGrid, int masterWidth, int masterHeight, double scaleFactorX, double scaleFactorY)
   {
      if (filledItem.getWords() == null)
         return false;
      
      int counter = 0;
      for (int i = 0; i < filledItem.getWords().size(); i++)
      {
         if (filledItem.getLabels().get(i) == -1)
         {
            OcrWord word = filledItem.getWords().get(i);
            int x = (int) Math.min(gridSize - 1, word.getBounds().getX() * scaleFactorX * gridSize / masterWidth);
            int y = (int) Math.min(gridSize - 1, word.getBounds().getY() * scaleFactorY * gridSize / masterHeight);
            int startY = Math.max(0, y - 1);
            int endY = Math.min(gridSize - 1, y + 1);
            int startX = Math.max(0, x - 1);
            int endX = Math.min(gridSize - 1, x + 1);
            cells: while (startY <= endY)
            {
               for (int j = startX; j <= endX; j++)
               {
                  List<Integer> indexes = masterGrid[startY][j];
                  int count = indexes.size();
                  for(int k = 0; k < count; k++)
                  {
                     int index = indexes.get(k);
                     OcrWord word2 = masterItem.getWords().get(index);
                     if (word2.getValue().length() == word.getValue().length())
                     {
                        int wordLen = word2.getValue().length();
                        int match = 0;
                        for (int charsCounter = 0; charsCounter < wordLen; charsCounter++)
                        {
                           if (word2.getValue().charAt(charsCounter) == word.getValue().charAt(charsCounter))
                           {
                              match++;
                           }
                        }
                        
                        // Integer halving lowers the bar for odd lengths: a 5-letter word needs 2
                        // equal characters.
                        if (wordLen * 1 / 2 <= match)
                        {
                           counter++;
                           filledItem.getLabels().set(i, 0);
                           // Breaking out of the labelled loop ends the search across all
                           // remaining cells once the word has a partner.
                           break cells;
                        }
                     }
                  }
               }
               startY++;
            }
         }
      }
      for (int i = 0; i < filledItem.getWords().size(); i++)
      {
         filledItem.getLabels().set(i, -1);
      }
      return (filledItem.getWords().size() == 0 || (float)counter / (float)filledItem.getWords().size() > 0.4);
   }

   /**
    * Returns the first word similar to the text as a one-element array, or null when none is
    * similar or the list is null.
    */
   private OcrWord[] findMatchingWord(List<OcrWord> wordsToSearch, String wordToFind)
   {
      if (wordsToSearch == null)
         return null;

      for (int i = 0; i < wordsToSearch.size(); i++)
      {
         OcrWord word = wordsToSearch.get(i);
         if (isSimilarText(word.getValue(), wordToFind))
            return new OcrWord[] { word };
      }

      return null;
   }

   /**
    * Trial function for robustLinearFit at slope a. The residuals y - a * x go into t[1..n] for
    * selectKth, b becomes their median, adev their summed absolute deviation, and the return value
    * sums +x or -x by the sign of each non-negligible relative residual. Example: x = {1, 2, 3}, y
    * = {2, 4, 7}, a = 2 gives residuals 0, 0, 1, median 0, and a return of +3.
    */
   private static float estimateDeviation(int[] x, int[] y, float[] adev, float[] b, float a)
   {
      float[] t = new float[x.length + 1];
      float sx = 0;

      for (int i = 0; i < x.length; i++)
         t[i + 1] = y[i] - (a * x[i]);

      // Odd n takes the middle element; even n averages the two middle ones.
      if ((x.length % 2) == 1)
      {
         b[0] = selectKth((x.length + 1) >> 1, x.length, t);
      }
      else
      {
         int k = x.length >> 1;
         b[0] = 0.5f * (selectKth(k, x.length, t) + selectKth(k + 1, x.length, t));
      }

      adev[0] = 0;
      for (int i = 0; i < x.length; i++)
      {
         float temp = y[i] - ((a * x[i]) + b[0]);
         adev[0] += Math.abs(temp);
         if (y[i] != 0)
            temp /= (float) Math.abs(y[i]);
         if (Math.abs(temp) > 1E-8f)
            sx += (temp >= 0 ? x[i] : -x[i]);
      }

      return sx;
   }

   /**
    * Bubble sort on the master bounds' x or y; equal keys keep their order.
    */
   private static void sortBoundsByAxis(List<BoundsCompare> all, boolean byY)
   {
      for (int i = 0; i < all.size(); i++)
      {
         for (int j = 0; j < all.size() - 1; j++)
         {
            if (byY)
            {
               if (all.get(j).getMasterBounds().getY() > all.get(j + 1).getMasterBounds().getY())
               {
                  BoundsCompare temp = all.get(j);
                  all.set(j, all.get(j + 1));
                  all.set(j + 1, temp);
               }
            }
            else
            {
               if (all.get(j).getMasterBounds().getX() > all.get(j + 1).getMasterBounds().getX())
               {
                  BoundsCompare temp = all.get(j);
                  all.set(j, all.get(j + 1));
                  all.set(j + 1, temp);
               }
            }

         }
      }

   }

   /**
    * Rounds to a whole number with half-even rounding by formatting and parsing: 10.5 gives 10 and
    * 11.5 gives 12. Turns scale ratios times ten into histogram bins.
    */
   private static double roundValue(double doubleValue)
   {
      if (doubleValue == 0)
         return doubleValue;
      DecimalFormat format = new DecimalFormat("#");
      format.setRoundingMode(RoundingMode.HALF_EVEN);
      return Double.valueOf(format.format(doubleValue));
   }

   /**
    * Mean offset between filled points and scaled master points over the given indexes. With more
    * than 8 offsets, those disagreeing with at least half of the others are dropped, but only if 5
    * or more remain. Example: nine offsets, eight between 10 and 12 and one of 80: the 80
    * disagrees with eight and is left out. An empty index list gives NaN.
    */
   private static double computeMeanOffset(double scale, List<Integer> indexes, List<LeadPoint> masterValues, List<LeadPoint> filledValues, boolean isX)
   {
      int index = 0;

      List<Double> offsets = new ArrayList<Double>();
      if (isX)
      {
         for(int i = 0; i < indexes.size(); i++)
         {
             int curIndex = indexes.get(i);
             offsets.add(filledValues.get(curIndex).getX() - (masterValues.get(curIndex).getX() * scale));
         }
      }
      else
      {
         for(int i = 0; i < indexes.size(); i++)
         {
            int curIndex = indexes.get(i);
            offsets.add(filledValues.get(curIndex).getY() - (masterValues.get(curIndex).getY() * scale));
         }
      }

      List<Double> filtered = new ArrayList<Double>();
      if (offsets.size() > 8)
      {
         for (int i = 0; i < offsets.size(); i++)
         {
            int outliers = countOutliers(i, offsets);
            if (outliers < offsets.size() / 2)
                filtered.add(offsets.get(i));
         }
         if (filtered.size() >= 5)
         {
            offsets.clear();
            offsets = filtered;
         }
      }

      double sum = 0;
      for (int i = index; i < offsets.size(); i++)
      {
         sum += offsets.get(i);
      }

      return sum / offsets.size();
   }

   /**
    * For each rectangle of the second list, mapped with the scale and whole-page shift, the not
    * yet paired rectangle of the first list that it overlaps most is taken, and a RectPair is
    * added with the first-list rectangle as its filled one. Each first-list rectangle is paired at
    * most once.
    */
   private static void pairIntersectingRects(List<RectPair> pairs, List<LeadRect> masterLineWords, List<LeadRect> filledLineWords, OcrPageAlignment localAlignment, FROcrObject masterItem)
   {
      boolean[] matched = new boolean[masterLineWords.size()];
      for (int i = 0; i < filledLineWords.size(); i++)
      {
         // Transform the bounds to see if it intersects
         int rowIndex = filledLineWords.get(i).getX() * localAlignment.getShiftXs().length / masterItem.getWidth();
         int columnIndex = filledLineWords.get(i).getY() * localAlignment.getShiftYs().length / masterItem.getHeight();
         int shiftX = localAlignment.getShiftX();
         int shiftY = localAlignment.getShiftY();

         LeadRect filledLineWord = new LeadRect((int)(filledLineWords.get(i).getLeft() * localAlignment.getScaleX() + shiftX), (int)(filledLineWords.get(i).getTop() * localAlignment.getScaleY() + shiftY), (int)(filledLineWords.get(i).getWidth() * localAlignment.getScaleY()), (int)(filledLineWords.get(i).getHeight() * localAlignment.getScaleY()));
         int matchIndex = -1;
         int value = -1;
         for (int j = 0; j < masterLineWords.size(); j++)
         {
            if (!matched[j])
            {
               LeadRect masterLineWord = masterLineWords.get(j);
               LeadRect interSectRect = LeadRect.intersect(masterLineWord, filledLineWord);
               if (!interSectRect.isEmpty())
               {
                  int intersectArea = interSectRect.getWidth() * interSectRect.getHeight();
                  if (intersectArea > value)
                  {
                     matchIndex = j;
                     value = intersectArea;
                  }
               }

            }
         }

         if (matchIndex != -1)
         {
            matched[matchIndex] = true;
            pairs.add(new RectPair(masterLineWords.get(matchIndex), filledLineWords.get(i)));
         }
      }
   }

   /**
    * Pairs master and filled text lines and derives scale and shifts from their words. All line
    * areas are stored on the alignment first. Each master line not yet Founded and carrying real
    * text is compared with every filled line not yet Founded, also trying the next master line,
    * and the best pairing by compare value is recorded; master lines up to it and filled lines up
    * to its partner become Founded unless they are footers, so later lines only match further
    * down. The word pairs feed estimateScales and alignBoundsShifts.
    */
   private static void alignLines(FROcrObject masterItem, FROcrObject filledItem, OcrPageAlignment localAlignment)
   {
      List<OcrLine> diffOne; // The master lines, contains all lines
      if (masterItem.getTag() instanceof MyOcrPage)
         diffOne = ((MyOcrPage) masterItem.getTag()).getLines();
      else
         diffOne = groupWordsIntoLines(masterItem.getWords());

      List<OcrLine> diffTwo; // The filled lines, contains all lines
      if (filledItem.getTag() instanceof MyOcrPage)
         diffTwo = ((MyOcrPage) filledItem.getTag()).getLines();
      else
         diffTwo = groupWordsIntoLines(filledItem.getWords());

      List<OcrLineInfo> masterLineInfoList = new ArrayList<OcrLineInfo>();
      List<OcrLineInfo> filledLineInfoList = new ArrayList<OcrLineInfo>();
      for (int i = 0; i < diffOne.size(); i++)
      {
         masterLineInfoList.add(new OcrLineInfo(diffOne.get(i).getLineIndex(), diffOne.get(i).getArea()));
      }
      for (int i = 0; i < diffTwo.size(); i++)
      {
         filledLineInfoList.add(new OcrLineInfo(diffTwo.get(i).getLineIndex(), diffTwo.get(i).getArea()));
      }
      localAlignment.getLinesAlignments().setAllMasterLines(masterLineInfoList);
      localAlignment.getLinesAlignments().setAllFilledLines(filledLineInfoList);

      List<BoundsCompare> comp = new ArrayList<BoundsCompare>(); // For getting scales and shifts, used the matched words
      OcrLine next;
      // If the master's last line was already Founded, the master is used up and -2 is reported
      // through the page index.
      if (diffOne.size() > 0 && diffOne.get(diffOne.size() - 1).getTag().equals("Founded"))
      {
         localAlignment.setPageIndex(-2);
         return;
      }

      for (int i = 0; i < diffOne.size(); i++)
      {
         OcrLine first = diffOne.get(i);
         if (i + 1 < diffOne.size())
            next = diffOne.get(i + 1);
         else
            next = null;

         // Single-word lines, and lines of at most two words none longer than two characters, are
         // skipped as too weak to pair.
         if (first.getTag().equals("Founded"))
            continue;
         else if (first.getWordsCount() == 1) // We continue now
            continue;
         else if (first.getWordsCount() <= 2)
         {
            boolean found = true;
            for (int j = 0; j < first.getWordsCount(); j++)
            {
               if (first.getWord(j).getValue().length() > 2)
               {
                  found = false;
                  break;
               }
            }

            if (found == true)
               continue;
         }

         int firstItem = -1;
         int secondItem = -1;

         // At least if we have a word to compare we need to evaluate if there is a match
         CompareLinesResults linesResultFirst, linesResultSecond = null;
         CompareLinesResults matchedData = null;
         for (int j = 0; j < diffTwo.size(); j++)
         {
            OcrLine second = diffTwo.get(j);
            if (second.getTag().equals("Founded"))
                continue;

            // Match the current line against the filled line
            linesResultFirst = compareLines(first, second);

            // Now the next line against the filled line
            if (next != null)
               linesResultSecond = compareLines(next, second);

            // When only the next master line matches, or both match and the next scores higher,
            // the next line takes the place of first for the remaining filled lines, so a master
            // line missing from the filled page is passed over.
            if (linesResultSecond == null)
            {
               // No next line, just check the current
            }
            else if (linesResultFirst.getMasterMatch() < 0.5 && linesResultSecond.getMasterMatch() < 0.5)
            {
               // Both are not matching in the master, keep the current
            }
            else if (linesResultFirst.getMasterMatch() < 0.5 && linesResultSecond.getMasterMatch() >= 0.5)
            {
               // First not found, second found
               linesResultFirst = linesResultSecond;
               first = next;
            }
            else if (linesResultFirst.getMasterMatch() >= 0.5 && linesResultSecond.getMasterMatch() >= 0.5)
            {
               // Both found, check if the next has more matches
               if (linesResultFirst.getCompareValue() < linesResultSecond.getCompareValue())
               {
                  linesResultFirst = linesResultSecond;
                  first = next;
               }
            }

            if (linesResultFirst.getMasterMatch() >= 0.5)
            {
               // Short lines of at most two words also need at least 30% of the filled characters
               // matched.
               if (first.getWordsCount() <= 2 && linesResultFirst.getFilledMatch() < 0.3)
                  continue;

               if (firstItem == -1 && secondItem == -1 && matchedData == null)
               {
                  firstItem = first.getLineIndex();
                  secondItem = second.getLineIndex();
                  matchedData = linesResultFirst;
               }
               else if (linesResultFirst.getCompareValue() > matchedData.getCompareValue())
               {
                  // Replace!!!
                  firstItem = first.getLineIndex();
                  secondItem = second.getLineIndex();
                  matchedData = linesResultFirst;
               }
            }

            // Clear some of the tags
            first.clearWordsTags();
            if (next != null)
               next.clearWordsTags();
            second.clearWordsTags();
         }

         if (firstItem != -1 && secondItem != -1 && matchedData != null)
         {
            // The chosen pair is stored as a line alignment entity carrying both line areas.
            localAlignment.getLinesAlignments().addLineEntity(new LineAlignmentEntity(new OcrLineInfo(firstItem, diffOne.get(firstItem).getArea()), new OcrLineInfo(secondItem, diffTwo.get(secondItem).getArea())));

            for (int j = 0; j <= firstItem; j++)
            {
               if (!diffOne.get(j).getTag().equals("Footer"))
                  diffOne.get(j).setTag("Founded");
            }

            for (int j = 0; j <= secondItem; j++)
            {
               if (!diffTwo.get(j).getTag().equals("Footer"))
                  diffTwo.get(j).setTag("Founded");
            }

            for(int j = 0; j < matchedData.getMatchedWords().size(); j++)
            {
               comp.add(new BoundsCompare(matchedData.getMatchedWords().get(j)[0].getBounds(), matchedData.getMatchedWords().get(j)[1].getBounds(), firstItem, secondItem));
            }

         } 
      } 

      // No word pairs means this page did not align: page index -1.
      if (comp.size() == 0)
      {
         // No matches
         localAlignment.setPageIndex(-1);
         return;
      }

      // Estimate the scales and shifts from the matched words
      OcrPageAlignment[] alignments = new OcrPageAlignment[1];
      alignments[0] = localAlignment;
      estimateScales(comp, alignments);
      alignBoundsShifts(comp, new OcrPageAlignment[] { localAlignment }, masterItem.getWidth(), masterItem.getHeight());
   }

   /**
    * Scores master words that the alignment places on masterPageIndex against filled words near
    * their aligned position. First, every unclaimed filled word intersecting the aligned master
    * word, inflated by nearMultiplier percent of the master size, becomes a candidate whose
    * similarity is the characters in place minus the length difference; each filled word keeps the
    * master words that gave it its highest similarity. Then each master word takes its most
    * similar free candidate that ranks it best, adding similarity * weight * 128 / length.
    */
   private static double scoreWordMatches(int nearMultiplier, FROcrObject masterItem, FROcrObject filledItem, int masterPageIndex, PageAlignment alignment, int[] totalWeight, PageProgressCallback callback, PageProgressCallbackData eventArgs, int start, int end)
   {
      if (filledItem.getWords() == null || masterItem.getWords() == null)
         return 0;

      int tmpCounter = masterItem.getWords().size();
      @SuppressWarnings("unchecked")
      ArrayList<OcrMasterWordMatches>[] here = new ArrayList[tmpCounter];
      for (int i = 0; i < tmpCounter; i++)
      {
         here[i] = new ArrayList<OcrMasterWordMatches>();
      }

      tmpCounter = filledItem.getWords().size();
      @SuppressWarnings("unchecked")
      ArrayList<OcrMasterWordMatches>[] masterwords = new ArrayList[tmpCounter];
      for (int i = 0; i < tmpCounter; i++)
      {
         masterwords[i] = new ArrayList<OcrMasterWordMatches>();
      }

      for (int j = 0; masterItem.getWords() != null && j < masterItem.getWords().size(); j++)
      {
         OcrWord word = masterItem.getWords().get(j);
         if (word.getValue().length() > 2 && alignment.pageIndexOfRect(word.getBounds()) == masterPageIndex)
         {
            LeadRect aligned = alignment.alignRectangle(word.getBounds());
            int x1 = (int)(alignment.getMasterWidth() * nearMultiplier / 100.0);
            int y1 = (int)(alignment.getMasterHeight() * nearMultiplier / 100.0);

            for (int k = 0; filledItem.getWords() != null && k < filledItem.getWords().size(); k++)
            {
               if (filledItem.getLabels().get(k) == -1)
               {
                  OcrWord filledWord = filledItem.getWords().get(k);
                  LeadRect searchRect = aligned.clone();
                  searchRect.inflate(x1, y1);
                  searchRect.intersect(filledWord.getBounds());
                  if (!searchRect.isEmpty())
                  {
                     int wordLen = Math.min(word.getValue().length(), filledWord.getValue().length());
                     int matchCounter = 0;
                     for (int l = 0; l < wordLen; l++)
                     {
                        if (word.getValue().charAt(l) == filledWord.getValue().charAt(l))
                           matchCounter++;
                     }

                     OcrMasterWordMatches value = new OcrMasterWordMatches();
                     // Example: master TOTAL against T0TAL has 4 in place and no length
                     // difference, similarity 4; against TOTALS it is 5 - 1 = 4. Non-positive
                     // similarities are dropped.
                     value.setSimilarity(Math.max(0, matchCounter - Math.abs(word.getValue().length() - filledWord.getValue().length())));
                     if (value.getSimilarity() > 0)
                     {
                        value.setDistance((int) Math.hypot((double) aligned.getX() - filledWord.getBounds().getX(), (double) aligned.getY() - filledWord.getBounds().getY()));
                        value.setIndex(k);
                        here[j].add(value);
                        // masterwords[k] keeps only the master words tied for the best similarity
                        // seen for filled word k.
                        if (masterwords[k].size() == 0)
                           masterwords[k].add(new OcrMasterWordMatches(j, value.getSimilarity(), value.getDistance()));
                        else if (value.getSimilarity() > masterwords[k].get(0).getSimilarity())
                        {
                           masterwords[k].clear();
                           masterwords[k].add(new OcrMasterWordMatches(j, value.getSimilarity(), value.getDistance()));
                        }
                        else if (value.getSimilarity() == masterwords[k].get(0).getSimilarity())
                           masterwords[k].add(new OcrMasterWordMatches(j, value.getSimilarity(), value.getDistance()));
                     }
                  }

               }
            }

            if (callback != null)
            {
               eventArgs.setPercentage(((end - start) * j / (masterItem.getWords().size() * 2)) + start);
               callback.onProgress(eventArgs);
            }
         }
      }

      // The first pass reports progress over the first half of the range and the second pass over
      // the rest. Example: range 20 to 60 splits at 40.
      int statics = (end + start) / 2;

      int weightQnt = 0;
      double totalSimilariy = 0;
      for (int j = 0; masterItem.getWords() != null && j < masterItem.getWords().size(); j++)
      {
         OcrWord word = masterItem.getWords().get(j);
         if (word.getValue().length() > 2 && alignment.pageIndexOfRect(word.getBounds()) == masterPageIndex)
         {
            List<OcrMasterWordMatches> properMatches = here[j];
            // Weight is min(5, length) plus the master word's weight, added to the total whether
            // or not the word matches, so unmatched words lower the average.
            int weight = Math.min(5, word.getValue().length()) + masterItem.getWeights().get(j);
            weightQnt += weight;

            if (properMatches.size() == 0)
               continue;

            int m = 0;
            while (m == 0)
            {
               // Picks the most similar candidate still available; ties go to the earlier
               // candidate.
               OcrMasterWordMatches index = null;
               for (int k = 0; k < properMatches.size(); k++)
               {
                  if (properMatches.get(k).getAvailable())
                  {
                     if (index == null)
                        index = properMatches.get(k);
                     else if (index.getSimilarity() < properMatches.get(k).getSimilarity())
                     {
                        index = properMatches.get(k);
                     }
                  }
               }

               if (index == null)
               {
                  m = 1;
               }
               else
               {
                  // A filled word already claimed by an earlier master word is ruled out for this
                  // one.
                  if (filledItem.getLabels().get(index.getIndex()) != -1)
                  {
                     index.setAvailable(false);
                     continue;
                  }

                  // A candidate whose filled word prefers other master words is set unavailable
                  // and the next best candidate is tried.
                  if (!containsIndex(masterwords[index.getIndex()], j))
                  {
                     // Not in favorites?
                     index.setAvailable(false);
                     continue;
                  }
                  else if (masterwords[index.getIndex()].size() > 1)
                  {
                     // Multiple words
                     double multipliedSimilatiry = index.getSimilarity() * weight * 128 / word.getValue().length();
                     totalSimilariy += multipliedSimilatiry;

                     // Still keep the value
                     filledItem.getLabels().set(index.getIndex(), 0);
                     masterItem.getLabels().set(j, 0);

                     m = 1;
                     continue;
                  }
                  else if (!isBestWordMatch(filledItem.getWords().get(index.getIndex()), masterwords[index.getIndex()], masterItem.getWords(), j))
                  {
                     // No Best ?
                     // No word mutual match
                     index.setAvailable(false);
                     continue;
                  }
                  else if (!isBestMatchIndex(masterwords[index.getIndex()], j))
                  {
                     // Match inconsistent?
                     index.setAvailable(false);
                     continue;
                  }
                  else
                  {
                     double multipliedSimilatiry = index.getSimilarity() * weight * 128 / word.getValue().length();
                     totalSimilariy += multipliedSimilatiry;

                     // Now label this word
                     filledItem.getLabels().set(index.getIndex(), 0);
                     masterItem.getLabels().set(j, 0);
                     m = 1;
                     continue;
                  }
               }
            }

            if (callback != null)
            {
               eventArgs.setPercentage(((end - statics) * j / (masterItem.getWords().size())) + statics);
               callback.onProgress(eventArgs);
            }
         }
      }

      totalWeight[0] += weightQnt;

      if (callback != null)
      {
         eventArgs.setPercentage(end);
         callback.onProgress(eventArgs);
      }
      return totalSimilariy;
   }

   /**
    * Sorts a copy of the values, finds the position of the largest weight, and returns the sorted
    * value at that position, with that weight's share of the total weight in percentage[0].
    * Example: weights 1, 3, 1 give a share of 0.6.
    */
   private static double selectWeightedValue(List<Double> arrayList, List<Integer> weightedData, double[] percentage)
   {
      percentage[0] = 0;
      if (weightedData.size() != arrayList.size() && weightedData.size() == 0)
         return Double.NaN;

      List<Integer> weightedCopy = new ArrayList<Integer>(weightedData);
      List<Double> arrayListCopy = new ArrayList<Double>(arrayList); // Just UseIt to preserve the original arrayList 

      Collections.sort(arrayListCopy);
      int maxIndex = 0;
      int counter = 0;
      for (int i = 0; i < weightedCopy.size(); i++)
      {
         counter += weightedCopy.get(i);
         if (weightedCopy.get(i) > weightedCopy.get(maxIndex))
            maxIndex = i;
      }

      double maxValue = weightedCopy.get(maxIndex);
      double returnValue = arrayListCopy.get(maxIndex);
      percentage[0] = maxValue / counter;
      return returnValue;
   }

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

		if (countShifts == 0)
			return;
		// Average magnitude per vote: the sum of the band sums' magnitudes over the sum of the
		// band support counts. Example: formHeight 3300 puts the height limit at 165; with an
		// average of 10 and 40 votes in all, a band shifted 200 with 2 votes meets all three tests
		// and is cleared.
		int averageShift = sumShifts / countShifts;

		for (int i = alignments[0].getShiftYs().length - 1; i >= 0; i--) {
			if (Math.abs(alignments[0].getShiftYs()[i]) > averageShift * 3
					&& Math.abs(alignments[0].getShiftYs()[i]) > formHeight * 0.05
					&& alignments[0].getCountShiftYs()[i] < countShifts * 0.1) {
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

			if (master.getLabels().get(i) != 0) {

				master.getLabels().set(i, 0);

				OcrWord word = master.getWords().get(i);
				LeadRect masterRect = align.alignRectangle(word.getBounds());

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

		// Texts are compared on letters and digits only. A candidate must have the same length, or
		// both be six or more characters long and differ by at most one, and must score length
		// minus edit distance above half the master length. Example: PASSPORT against PA5SPORT
		// scores 8 - 1 = 7, above 4.
		for (int i = 0; i < masterWords.size(); i++) {

			String masterText = IDCardHelper.filterNonLetterOrDigit(masterWords.get(i).getValue() );

			int minLenToFind = masterText.length() / 2;
			int lenFound = 0;
			int mostSim = -1;
			for (int i3 = 0; i3 < filledWords.size(); i3++) {

				if (!usedIndexesInFilledWords.contains(i3)) {

					String filledText = IDCardHelper.filterNonLetterOrDigit(filledWords.get(i3).getValue() );

					boolean notSameLengthAddSecondsWay = false;
					if (masterText.length() >= 6 && filledText.length() >= 6 && (Math.abs(masterText.length() - filledText.length()) <= 1)) {
						notSameLengthAddSecondsWay = true;
					}

					if (masterText.length() == filledText.length() || notSameLengthAddSecondsWay) {
						int correct = masterText.length() - IDCardHelper.levenshteinDistance(masterText, filledText);
						if (correct > lenFound && 
								correct > minLenToFind) {

							lenFound = correct;
							mostSim = i3;
							// Every string found with a greater number of similar characters will overwrite the previous one
							// So we need to check only the computed string does not have another string with similar characters.
							if (lenFound == masterText.length())
								break;

						} // if (correct > lenFound)
					} // same length
				} // if the filled word is not used yet
			}

			// The pairing is dropped when a later master word of the same length as the chosen
			// filled word would score higher with it, leaving that filled word for the later word.
			if (mostSim > -1) {

				// Check if there is another word can match the current filled word better than the current master word.
				boolean canMatchBetterWithAnother = false;
				for (int i4 = i + 1; i4 < masterWords.size(); i4++) {
					String laterMasterText = IDCardHelper.filterNonLetterOrDigit(masterWords.get(i4).getValue());
					String chosenFilledText = IDCardHelper.filterNonLetterOrDigit(filledWords.get(mostSim).getValue());
					if (laterMasterText.length() == chosenFilledText.length()) {
						int correct0 = laterMasterText.length() - IDCardHelper.levenshteinDistance(laterMasterText, chosenFilledText);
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

		// Filled words are lined up by master index, with an empty-bounds word where a master word
		// found no partner, so both difference maps use the same positions.
		List<OcrWord> usedFilledWords = new LeadOcrWordCollection();
		// build usedFilledWord.
		for (int i = 0; i < masterAndFilled.size(); i++)
		{
			if (masterAndFilled.get(i).getFillIndices().size() > 0) {
				usedFilledWords.add(filledWords.get(masterAndFilled.get(i).getFillIndices().get(0)));
			}
			else {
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
				if (Double.isNaN(value.getXDif()) || Double.isNaN(value.getYDif())) {
				}
				else {
					dif = new MapDiff();
					// Ratios use only master differences of at least 8 pixels, giving 0 otherwise;
					// entries whose filled difference is NaN stay as MapDiff.empty. Example:
					// master x difference 200 and filled 210 give 1.05.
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
			List<MapDiff> ar = itr.next();
			for (Iterator<MapDiff> itr2 = ar.iterator(); itr2.hasNext();) {
				MapDiff mapDiff = itr2.next();
				if (!Double.isNaN(mapDiff.getX()))
					VIC.addIndexValueToList(scaleXchain, new VICIndex(mapDiff.getFrom(),mapDiff.getTo()), mapDiff.getX());
				if (!Double.isNaN(mapDiff.getY()))
					VIC.addIndexValueToList(scaleYchain, new VICIndex(mapDiff.getFrom(),mapDiff.getTo()), mapDiff.getY());
			}
		}
		VIC.rearrangeList(scaleXchain);
		VIC.rearrangeList(scaleYchain);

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

		// VIC.findBestScale returns each axis scale and fills the index list, the two counters and
		// the fraction passed to it.
		double sclX = VIC.findBestScale(scaleXchain, bestIXchain, xCounterBest, xCounterSecond, xCf);
		double sclY = VIC.findBestScale(scaleYchain, bestIYchain, yCounterBest, yCounterSecond, yCf);

		confidence.setXCounter(xCounterBest[0]);
		confidence.setYCounter(yCounterBest[0]);
		confidence.setXConfidance((int)(xCf[0] * 100));
		confidence.setYConfidance((int)(yCf[0] * 100));

		// The main confidence is the mean of the X and Y percentages when X exceeds 0.1 and Y
		// reaches 0.1. Example: 0.6 and 0.5 give 60 and 50, main 55.
		if ( xCf[0] > 0.1 && yCf[0] >= 0.1) {
			confidence.setMainConfidance((confidence.getXConfidance() + confidence.getYConfidance()) / 2);
		}

		// Compute gross shift:

		double averageShiftX = computeMeanOffset(sclX, bestIXchain, masterNotAlignedCenters, alignedFilledCenters, true);
		double averageShiftY = computeMeanOffset(sclY, bestIYchain, masterNotAlignedCenters, alignedFilledCenters, false);

		// Nearly equal scales: |yScale - xScale| / |yScale + xScale| < 3% 
		if ( Math.abs(sclY - sclX)/Math.abs(sclY + sclX) < (0.03) && confidence.getMainConfidance() > 25 ){
			// With a main confidence above 25, the confidence is raised by 40% when that stays
			// below 100, otherwise by 10% when a 20% raise would stay below 100. Example: 55
			// becomes 77; 75 would reach 105, so it becomes 82.
			if (Math.min(confidence.getMainConfidance() * 140/100,100) < 100 )
				confidence.setMainConfidance(Math.min(confidence.getMainConfidance() * 140/100,100));
			else if ( Math.min(confidence.getMainConfidance() * 120/100,100) < 100 )
				confidence.setMainConfidance( Math.min(confidence.getMainConfidance() * 110/100,100));
		}

		// Example: X 70 and Y 20 differ by 50 and the lower is below 25, so a main confidence of
		// 45 becomes 45 * 85 / 100 = 38.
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

		alignment.setScaleX(sclX);
		alignment.setScaleY(sclY);
		alignment.setShiftX((int)averageShiftX);
		alignment.setShiftY((int)averageShiftY);

		// if either scale is not positive, the alignment was not done. So, the main confidence must be zero made. 
		if (sclX <= 0 || sclY <= 0)
			confidence.setMainConfidance(0);

		// Too few matched values:
		if (xCounterBest[0] < 4 || yCounterBest[0] < 4) {

			// Inside the fewer-than-four branch above, every path sets the main confidence to 0,
			// whatever its value.
			if (xCounterBest[0] < 2 || yCounterBest[0] < 2)
				confidence.setMainConfidance(0);
			else if (confidence.getMainConfidance() > (30))
				confidence.setMainConfidance(0);
			else
				confidence.setMainConfidance(0);
		}
	}

	/**
	 * Integer centre: a rectangle at (10, 20) sized 7 x 9 gives (13, 24).
	 */
	private static LeadPoint computeRectCenter(LeadRect rect) {

		LeadPoint point = new LeadPoint();
		point.setX(rect.getX() + rect.getWidth() / 2);
		point.setY(rect.getY() + rect.getHeight() / 2);
		return point;

	}

	/**
	 * Builds the page object from SVG text instead of OCR: characters are extracted, grouped into
	 * words, sorted and stored like OCR results, with one zone covering the whole image. When
	 * filtering, characters are dropped after filterWordsList runs, so the object keeps words but
	 * no characters.
	 */
	private void addPageObject(RasterImage image, boolean filterWords, PageProgressCallback callback, PageProgressCallbackData progressData, int objectsCount, int objectIndex, PageRecognitionOptions options) {

		List<OcrCharacter> svgDocCharacters = extractSvgCharacters((SvgDocument)options.getSvgDocument());
		List<OcrWord> words = groupCharactersIntoWords(svgDocCharacters);

		if (words != null && words.size() > 0) {
			sortWordsByTop(words);
			sortWordsByPosition(words);			
		}

		FROcrObject obj = new FROcrObject();

		updateProperties(obj);

		obj.setDpiX( image.getXResolution());
		obj.setDpiY( image.getYResolution());

		obj.setWidth( image.getWidth());
		obj.setHeight( image.getHeight());

		if (words != null && words.size() > 0) {
			obj.setCharacters(new LeadOcrCharacterCollection()); 
			obj.getCharacters().addAll(svgDocCharacters);
		}
		else
			obj.setCharacters(null); 

		if (words != null && words.size() > 0) {
			// An anonymous subclass whose initializer copies the words into the new collection.
			obj.setWords( new LeadOcrWordCollection() {{ addAll(words); }}); 
			obj.setWeights(new ArrayList<Integer>());
			obj.setLabels(new ArrayList<Integer>());
			if (filterWords) {
				filterWordsList( obj);

				obj.setCharacters(null);
			}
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

		obj.getZones().add(new LeadRect(0, 0, image.getWidth(), image.getHeight()));

		getObjects().add(obj);	
	}

	/**
	 * Fills bands whose vote count is below the threshold. A band between two trusted bands first
	 * gets the linear blend of their shifts and its count becomes -1. Then, with fewer than two
	 * trusted bands, every untrusted band takes the whole-page shift; otherwise a robust line is
	 * fitted to the shifts from the first to the last trusted band, and every untrusted band,
	 * blended ones included, is set from that line. The Y axis is handled the same way.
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
				// Example: threshold 3, counts 5, 0, 0, 4 and end shifts 10 and 16 give (2 * 10 +
				// 1 * 16) / 3 = 12 and (1 * 10 + 2 * 16) / 3 = 14.
				if (i3 >= 0 && i4 < alignment.getShiftXs().length) {
					alignment.getShiftXs()[i2] = ((i4 - i2) * alignment.getShiftXs()[i3] + (i2 - i3) * alignment.getShiftXs()[i4])
							/ (i4 - i3);
					details.getCountSumShiftXs()[i2] = -1;
				}
			}
		}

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

		if( i5 < 2 )
		{
			for (i2 = 0; i2 < alignment.getShiftXs().length; i2++) {
				if( details.getCountSumShiftXs()[i2] < pct_80_of_m_count )
					alignment.getShiftXs()[i2] = alignment.getShiftX();
			}
		}
		else
		{
			float first_res[] = new float[1];
			float first_cond[] = new float[1];
			float last_res[] = new float[1];
			float last_cond[] = new float[1];
			// The fit covers every band between the first and last trusted one, blended values
			// included.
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

    /**
     * Grid-based scoring for modes other than ACCURATE. Master words longer than two characters
     * are bucketed in a grid; each unclaimed form word, placed in master coordinates with the
     * scales, is compared with master words in the 3 x 3 cells around it whose aligned and
     * inflated bounds overlap at least 90% of the form word's area. Candidates and best matches
     * are resolved as in scoreAllWordMatches, but only master words that got a candidate list add
     * to the total weight.
     */
    private static double scoreGridWordMatches(int tolerancePercent, FROcrObject master, FROcrObject form, PageAlignment alignment, int[] totalWeight, PageProgressCallback callback, PageProgressCallbackData callbackData, int startPercentage, int endPercentage, boolean flag, int objectWidth, int objectHeight, double scaleX, double scaleY)
    {
        if (form.getWords() == null || master.getWords() == null)
        {
            return 0.0;
        }

        int wordCount = master.getWords().size();
        List<OcrMasterWordMatches>[] wordMatches = new List[wordCount];

        //The index of the label is the index of the Form word
        //The value of the label can be:
        //-1:   This form word does not belong to the master word at index wordMatches.get(Index), yet
        //0:    This index is visited and it may belong to the master word at index wordMatches.get(Index) with value>0
        List<Integer>[][] grid = new ArrayList[gridSize][gridSize];
        for (int i = 0; i < gridSize; i++)
        {
            grid[i] = new ArrayList[gridSize];
            for (int j = 0; j < gridSize; j++)
            {
                grid[i][j] = new ArrayList<Integer>();
            }
        }
        indexWordsByGrid(grid, master, objectWidth, objectHeight);

        wordCount = form.getWords().size();

        List<OcrMasterWordMatches>[] bestMatches = new List[wordCount];

        for (int i = 0; i < wordCount; i++)
        {
            bestMatches[i] = new ArrayList<OcrMasterWordMatches>();
        }

        OcrWord masterWord = new OcrWord();
        OcrWord formWord = new OcrWord();

        // Tolerance in pixels from the percentage. Example: master width 2480 at 1% gives 24.
        int tolerance = (int)(alignment.getMasterWidth() * tolerancePercent / 100.0);
        int toleranceV = (int)(alignment.getMasterHeight() * tolerancePercent / 100.0);

        int x, y;
        for (int formIndex = 0; formIndex < form.getWords().size(); formIndex++)
        {
            if (form.getLabels().get(formIndex) == -1)
            {
                //Go to the corresponding grid and then try the grid neighbors
                formWord = form.getWords().get(formIndex);
                x = (int)Math.min(gridSize - 1, formWord.getBounds().getX() * scaleX * gridSize / objectWidth);
                y = (int)Math.min(gridSize - 1, formWord.getBounds().getY() * scaleY * gridSize / objectHeight);

                int yStart = Math.max(0, y - 1);
                int yEnd = Math.min(gridSize - 1, y + 1);
                int xStart = Math.max(0, x - 1);
                int xEnd = Math.min(gridSize - 1, x + 1);
                int i, j, k;


                //Get the possible words and process them
                for (i = yStart; i <= yEnd; i++)
                {
                    for (j = xStart; j <= xEnd; j++)
                    {
                        List<Integer> list = grid[i][j];
                        for (k = 0; k < list.size(); k++)
                        {
                            int mIndex = list.get(k);
                            masterWord = master.getWords().get(mIndex);
                            LeadRect rcMasterWord = alignment.alignRectangle(masterWord.getBounds());
                            rcMasterWord.inflate(tolerance, toleranceV);
                            LeadRect rcFormWord = formWord.getBounds();
                            rcMasterWord.intersect(rcFormWord.clone());

                            int intersectArea = rcMasterWord.getHeight() * rcMasterWord.getWidth();
                            // After intersect, rcMasterWord holds the overlap itself, so the test
                            // comes down to a non-empty overlap covering at least 90% of the form
                            // word's area.
                            if ((rcMasterWord.isEmpty()) ||
                                    (intersectArea < (rcMasterWord.getWidth() * rcMasterWord.getHeight()) * 0.9) ||
                                    (intersectArea < (rcFormWord.getWidth() * rcFormWord.getHeight()) * 0.9))
                            {
                                continue;
                            }

                            if (wordMatches[mIndex] == null)
                                wordMatches[mIndex] = new ArrayList<OcrMasterWordMatches>();

                            int maxLen = Math.min(masterWord.getValue().length(), formWord.getValue().length());
                            int sim = 0;
                            for (int l = 0; l < maxLen; l++)
                            {
                                if (masterWord.getValue().charAt(l) == formWord.getValue().charAt(l))
                                {
                                    sim++;
                                }
                            }

                            OcrMasterWordMatches masterWordMatch = new OcrMasterWordMatches();
                            masterWordMatch.setSimilarity(Math.max(0, sim - Math.abs(masterWord.getValue().length() - formWord.getValue().length())));

                            if (masterWordMatch.getSimilarity() > 0)
                            {
                                masterWordMatch.setDistance((int)Math.hypot(rcMasterWord.getX() - formWord.getBounds().getX(),
                                        rcMasterWord.getY() - formWord.getBounds().getY()));

                                masterWordMatch.setIndex(formIndex);

                                wordMatches[mIndex].add(masterWordMatch);

                                if (bestMatches[formIndex].size() == 0)
                                {
                                    bestMatches[formIndex].add(new OcrMasterWordMatches(mIndex, masterWordMatch.getSimilarity(), masterWordMatch.getDistance()));
                                }
                                else if (masterWordMatch.getSimilarity() > bestMatches[formIndex].get(0).getSimilarity())
                                {
                                    bestMatches[formIndex].clear();
                                    bestMatches[formIndex].add(new OcrMasterWordMatches(mIndex, masterWordMatch.getSimilarity(), masterWordMatch.getDistance()));
                                }
                                else if (masterWordMatch.getSimilarity() == bestMatches[formIndex].get(0).getSimilarity())
                                {
                                    bestMatches[formIndex].add(new OcrMasterWordMatches(mIndex, masterWordMatch.getSimilarity(), masterWordMatch.getDistance()));
                                }
                            }
                        }
                    }
                }

                if (callback != null)
                {
                    callbackData.setPercentage(startPercentage + (endPercentage - startPercentage) * formIndex / (form.getWords().size() * 2));
                    callback.onProgress(callbackData);
                }
            }
        }

        //Process the best matches
        int maxWeight = 0;
        double score = 0;
        int wi;
        int si;
        int weight = 0;

        for (wi = 0; master.getWords() != null && wi < master.getWords().size(); wi++)
        {
            // Master words without any candidate list add neither weight nor score.
            if (wordMatches[wi] == null)
            {
                if (callback != null)
                {
                    callbackData.setPercentage((endPercentage - (startPercentage + endPercentage) / 2) * wi / master.getWords().size() + (startPercentage + endPercentage) / 2);
                    callback.onProgress(callbackData);
                }
                continue;
            }

            masterWord = master.getWords().get(wi);
            OcrMasterWordMatches currentMatch = null;
            List<OcrMasterWordMatches> currentMatches = wordMatches[wi];

            //Get the weight
            weight = Math.min(5, masterWord.getValue().length()) + master.getWeights().get(wi);
            maxWeight += weight;

            if (currentMatches.size() == 0)
            {
                if (callback != null)
                {
                    callbackData.setPercentage((endPercentage - (startPercentage + endPercentage) / 2) * wi / master.getWords().size() + (startPercentage + endPercentage) / 2);
                    callback.onProgress(callbackData);
                }
                continue;
            }

            boolean finished = false;
            while (!finished)
            {

                currentMatch = null;
                //Find the max that is still available
                for (si = 0; si < currentMatches.size(); si++)
                {
                    if (currentMatches.get(si).getAvailable())
                    {
                        if (currentMatch == null)//Current does not exist
                        {
                            currentMatch = currentMatches.get(si);
                        }
                        else if (currentMatch.getSimilarity() < currentMatches.get(si).getSimilarity())
                        {
                            currentMatch = currentMatches.get(si);
                        }
                    }
                }

                //Process this match
                if (currentMatch != null)
                {
                    if (form.getLabels().get(currentMatch.getIndex()) != -1)
                    {
                        //This form word already has a master word, discard
                        currentMatch.setAvailable(false);
                        continue;
                    }

                    //Check that this match belongs to the master word we are processing
                    if (!containsIndex(bestMatches[currentMatch.getIndex()], wi))
                    {
                        //This master word is not a best match candidate for this form word, discard
                        currentMatch.setAvailable(false);
                        //This is wrong, this form word maps to a different master word
                        continue;
                    }

                    // When the form word is tied between several master words, the first of them
                    // to reach it claims it.
                    if (bestMatches[currentMatch.getIndex()].size() > 1)
                    {
                        score += (currentMatch.getSimilarity() * weight * 128) / (masterWord.getValue().length());

                        //Label this index
                        form.getLabels().set(currentMatch.getIndex(), 0);
                        //Label the master word
                        master.getLabels().set(wi, 0);

                        finished = true;
                        break;
                    }

                    if (!isBestWordMatch(form.getWords().get(currentMatch.getIndex()), bestMatches[currentMatch.getIndex()], master.getWords(), wi))
                    {
                        currentMatch.setAvailable(false);
                        continue;
                    }

                    if (!isBestMatchIndex(bestMatches[currentMatch.getIndex()], wi))
                    {
                        currentMatch.setAvailable(false);
                        continue;
                    }

                    //This is the best index
                    score += (currentMatch.getSimilarity() * weight * 128) / (masterWord.getValue().length());
                    //Label this index
                    form.getLabels().set(currentMatch.getIndex(), 0);
                    //Label the master word
                    master.getLabels().set(wi, 0);
                    break;
                }
                finished = true;
            }
            if (callback != null)
            {
                callbackData.setPercentage((endPercentage - (startPercentage + endPercentage) / 2) * wi / master.getWords().size() + (startPercentage + endPercentage) / 2);
                callback.onProgress(callbackData);
            }
        }

        totalWeight[0] += maxWeight;

        if (callback != null)
        {
            callbackData.setPercentage(endPercentage);
            callback.onProgress(callbackData);
        }
        return score;
    }

    /**
     * Pairs the form and master OMR mark rectangles under the current alignment, then refines both
     * scales against those pairs.
     */
    private void collectRectPairs(FROcrObject masterOcr, FROcrObject formOcr, OcrPageAlignment[] ocrAlignments, List<RectPair> rectPairs)
    {

        // Add the pair
        List<LeadRect> masterOmr = masterOcr.getObjectOmrGrid().toLeadRect();
        pairIntersectingRects(rectPairs, formOcr.getObjectOmrGrid().toLeadRect(),
                masterOmr, ocrAlignments[0], masterOcr);

        refineScalesByDistance(rectPairs, ocrAlignments, masterOcr);
    }

    /**
     * Aligns an OMR page from its timing pattern. Patterns that do not match set hasTemplate and
     * return null. The left pattern, or the right one when there is no left, gives a scale used on
     * both axes and the shifts from its mark centres; when the unique mark counts differ by less
     * than 30%, mark pairs refine the scales and add shift votes. The band vote, outlier filter
     * and interpolation follow as in the other alignment methods.
     */
    private PageAlignment computePageAlignment(FRPage master, FRPage form, PageRecognitionOptions recOpt, boolean[] hasTemplate)
    {
        //Get the OCR objects
        List<FRObject> masterOcr = master.getList(FROcrObject.class);
        List<FRObject> formOcr = form.getList(FROcrObject.class);

        FROcrObject masterOcr0 = (FROcrObject)(masterOcr.get(0));
        FROcrObject formOcr0 = (FROcrObject)(formOcr.get(0));

        //First check timing rects
        if (!masterOcr0.getTimingPattern().isMatch(formOcr0.getTimingPattern()))
        {
            hasTemplate[0] = true;
            return null;
        }

        // Band count: 30, or one per 100 pixels of master height when that is more.
        int maxLenToCheck = 30;

        if (master.getHeight() / maxLenToCheck > 100)
        {
            maxLenToCheck = master.getHeight() / 100;
        }

        //Get the alignment object and interpolate the missing shifts
        PageAlignment alignment = new PageAlignment(maxLenToCheck);
        OcrPageAlignment[] ocrAlignments = new OcrPageAlignment[]{new OcrPageAlignment(maxLenToCheck)};

        alignment.setMasterDpiX(master.getDpiX());
        alignment.setMasterDpiY(master.getDpiY());
        alignment.setMasterWidth(master.getWidth());
        alignment.setMasterHeight(master.getHeight());
        alignment.setFormWidth(form.getWidth());
        alignment.setFormHeight(form.getHeight());
        alignment.setWeight(1000);
        //Compute the scale and shifts
        //Use the left timing pattern, or the right one if there is no left one
        if (formOcr0.getTimingPattern().getLeftPattern() != null)
        {
            List<LeadPoint> formPatternCenters = OmrTimingPattern.getRectsCenters(formOcr0.getTimingPattern().getLeftPattern(), true);
            List<LeadPoint> masterPatternCenter = OmrTimingPattern.getRectsCenters(masterOcr0.getTimingPattern().getLeftPattern(), true);

            // estimateScaleFactor receives the master centres first, so the ratio is filled over
            // master.
            ocrAlignments[0].setScaleY(estimateScaleFactor(masterPatternCenter, formPatternCenters, true));
            ocrAlignments[0].setScaleX(ocrAlignments[0].getScaleY());

            // estimateShifts likewise receives the master centres first and the filled ones
            // second.
            estimateShifts(masterPatternCenter, formPatternCenters, masterOcr0, formOcr0, ocrAlignments);
        }
        else if (formOcr0.getTimingPattern().getRightPattern() != null)
        {
            List<LeadPoint> formPatternCenters = OmrTimingPattern.getRectsCenters(formOcr0.getTimingPattern().getRightPattern(), false);
            List<LeadPoint> masterPatternCenter = OmrTimingPattern.getRectsCenters(masterOcr0.getTimingPattern().getRightPattern(), false);

            ocrAlignments[0].setScaleY(estimateScaleFactor(masterPatternCenter, formPatternCenters, true));
            ocrAlignments[0].setScaleX(ocrAlignments[0].getScaleY());

            estimateShifts(masterPatternCenter, formPatternCenters, masterOcr0, formOcr0, ocrAlignments);
        }

        if (masterOcr0.getObjectOmrGrid() != null && formOcr0.getObjectOmrGrid() != null)
        {
            //Only when Abs(MasterOmrCount-FormOmrCount)/MasterOmrCount < 0.3
            if (((double) Math.abs(masterOcr0.getObjectOmrGrid().getUniqueMarks().size() - formOcr0.getObjectOmrGrid().getUniqueMarks().size()) /
                    masterOcr0.getObjectOmrGrid().getUniqueMarks().size()) < 0.3)
            {
                List<RectPair> pairRects = new ArrayList<>();
                collectRectPairs(masterOcr0, formOcr0, ocrAlignments, pairRects);
                alignRectPairs(masterOcr0, formOcr0, pairRects, ocrAlignments);
            }
        }

        alignment.setScaleX(ocrAlignments[0].getScaleX());
        alignment.setScaleY(ocrAlignments[0].getScaleY());

        if (ocrAlignments[0].getCountSumShiftX() != 0)
        {
            alignment.setShiftX(ocrAlignments[0].getSumShiftX() / ocrAlignments[0].getCountSumShiftX());
        }
        else
        {
            alignment.setShiftX(ocrAlignments[0].getShiftX());
        }

        if (ocrAlignments[0].getCountSumShiftY() != 0)
        {
            alignment.setShiftY(ocrAlignments[0].getSumShiftY() / ocrAlignments[0].getCountSumShiftY());
        }
        else
        {
            alignment.setShiftY(ocrAlignments[0].getShiftY());
        }

        //Set the shift vector
        int countXs = 0;
        int countYs = 0;
        int maxCount = 6;
        // The same threshold search as the other methods, written as a do-while: it stops once a
        // third of the bands on both axes reach maxCount or maxCount is 1.
        do
        {
            maxCount--;
            countXs = 0;
            countYs = 0;
            for (int i = 0; i < ocrAlignments[0].getShiftXs().length; i++)
            {
                if (ocrAlignments[0].getCountSumShiftXs()[i] >= maxCount)
                {
                    ++countXs;
                }
                if (ocrAlignments[0].getCountSumShiftYs()[i] >= maxCount)
                {
                    ++countYs;
                }
            }
        }
        while (Math.min(countXs, countYs) < (ocrAlignments[0].getShiftXs().length / 3) && maxCount > 1);
        for (int i = 0; i < ocrAlignments[0].getShiftXs().length; i++)
        {
            if (ocrAlignments[0].getCountSumShiftXs()[i] >= maxCount)
            {
                alignment.getShiftXs()[i] = (ocrAlignments[0].getSumShiftXs()[i] / ocrAlignments[0].getCountSumShiftXs()[i]);
            }
            if (ocrAlignments[0].getCountSumShiftYs()[i] >= maxCount)
            {
                alignment.getShiftYs()[i] = (ocrAlignments[0].getSumShiftYs()[i] / ocrAlignments[0].getCountSumShiftYs()[i]);
            }
        }

        copyShifts(alignment, ocrAlignments[0]);
        interpolateMissingShifts(alignment, ocrAlignments[0], maxCount);

        hasTemplate[0] = false;
        return alignment;
    }

    /**
     * Splits a character sequence into words: each word runs from the current character through
     * the first one flagged END_OF_WORD or END_OF_LINE, or to the end of the list; its value joins
     * the character codes, its bounds are their union, and the first and last character indexes
     * are recorded. Example: A, B (end of word), C gives AB with indexes 0 to 1 and C with 2 to 2.
     */
    private List<OcrWord> groupCharactersIntoWords(List<OcrCharacter> characters)
    {
        int charCount = characters.size();
        LeadRect rcWord;
        OcrCharacter character1 = new OcrCharacter();

        LeadOcrWordCollection words = new LeadOcrWordCollection();

        int charIndex;

        for (int charIndex0 = 0; charIndex0 < charCount; )
        {
            rcWord = LeadRect.getEmpty();

            boolean flag = true;

            for (charIndex = charIndex0; flag && charIndex < charCount; charIndex++)
            {
                character1 = (characters.get(charIndex));

                LeadRect rcChar = character1.getBounds();

                if (rcWord.isEmpty())
                    rcWord = rcChar.clone();
                else
                    rcWord = LeadRect.union(rcWord.clone(), rcChar.clone());

                //A word ends at the end of a word or of a line
                boolean word = (character1.getPosition() & OcrCharacterPosition.END_OF_WORD.getValue()) == OcrCharacterPosition.END_OF_WORD.getValue();
                boolean line = (character1.getPosition() & OcrCharacterPosition.END_OF_LINE.getValue()) == OcrCharacterPosition.END_OF_LINE.getValue();
                flag = !word && !line;
            }


            String word_value = "";

            for (int i = charIndex0; i < charIndex; i++)
            {
                word_value += characters.get(i).getCode();
            }

            OcrWord word = new OcrWord();
            word.setValue(word_value);
            word.setBounds(rcWord);
            word.setFirstCharacterIndex(charIndex0);
            word.setLastCharacterIndex(charIndex - 1);
            words.add(word);

            charIndex0 = charIndex;
        }

        return words;
    }

    /**
     * Full scan used in ACCURATE mode: every master word longer than two characters is compared
     * with every unclaimed form word that intersects its aligned bounds inflated by
     * tolerancePercent of the master size. Similarity is the characters in place minus the length
     * difference; each form word keeps the master words tied for its best similarity, and each
     * master word then claims its most similar free candidate that also ranks it best. Every
     * considered master word adds min(5, length) plus its weight to the total weight, matched or
     * not.
     */
    private static double scoreAllWordMatches(int tolerancePercent, FROcrObject master, FROcrObject form, PageAlignment alignment, int[] totalWeight, PageProgressCallback callback, PageProgressCallbackData callbackData, int startPercentage, int endPercentage)
    {

        if (form.getWords() == null || master.getWords() == null)
            return 0.0;

        int wordCount = master.getWords().size();

        List<OcrMasterWordMatches>[] wordMatches = new List[wordCount];
        for (int i = 0; i < wordCount; i++)
            wordMatches[i] = new ArrayList<OcrMasterWordMatches>();

        //The index of the label is the index of the Form word
        //The value of the label can be:
        //-1:   This form word does not belong to the master word at index wordMatches.get(Index), yet
        //0:    This index is visited and it may belong to the master word at index wordMatches.get(Index) with value>0

        wordCount = form.getWords().size();

        ArrayList<OcrMasterWordMatches>[] bestMatches = new ArrayList[wordCount];

        for (int i = 0; i < wordCount; i++)
        {
            bestMatches[i] = new ArrayList<OcrMasterWordMatches>();
        }



        for (int wi = 0; master.getWords() != null && wi < master.getWords().size(); wi++)
        {
            OcrWord currentWord = master.getWords().get(wi);

            LeadRect rcAlignedWord;

            int tolerance;
            int toleranceV;
            int maxLen;
            int sim;

            if (currentWord.getValue().length() <= 2)
            {
                continue;
            }

            rcAlignedWord = alignment.alignRectangle(currentWord.getBounds());
            tolerance = (int)(alignment.getMasterWidth() * tolerancePercent / 100.0);
            toleranceV = (int)(alignment.getMasterHeight() * tolerancePercent / 100.0);
            for (int wj = 0; form.getWords() != null && wj < form.getWords().size(); wj++)
            {
                if (form.getLabels().get(wj) == -1)
                {
                    //Get the intersection between the aligned master word and the current word
                    OcrWord fmrWord = form.getWords().get(wj);
                    LeadRect rcWord = rcAlignedWord.clone();
                    rcWord.inflate(tolerance, toleranceV);
                    rcWord.intersect((fmrWord.getBounds()));

                    if (rcWord.isEmpty())
                    {
                        continue;
                    }

                    //Get the similarity between the words
                    maxLen = Math.min(currentWord.getValue().length(), fmrWord.getValue().length());
                    sim = 0;
                    for (int l = 0; l < maxLen; l++)
                    {
                        if (currentWord.getValue().charAt(l) == fmrWord.getValue().charAt(l))
                        {
                            sim++;
                        }
                    }

                    OcrMasterWordMatches masterWordMatch = new OcrMasterWordMatches();
                    masterWordMatch.setSimilarity(Math.max(0, sim - Math.abs(currentWord.getValue().length() - fmrWord.getValue().length())));

                    if (masterWordMatch.getSimilarity() > 0)
                    {
                        masterWordMatch.setDistance((int)Math.hypot(rcAlignedWord.getX() - fmrWord.getBounds().getX(), rcAlignedWord.getY() - fmrWord.getBounds().getY()));
                        masterWordMatch.setIndex(wj);
                        wordMatches[wi].add(masterWordMatch);

                        if (bestMatches[wj].size() == 0)
                        {
                            bestMatches[wj].add(new OcrMasterWordMatches(wi, masterWordMatch.getSimilarity(), masterWordMatch.getDistance()));
                        }
                        else if (masterWordMatch.getSimilarity() > bestMatches[wj].get(0).getSimilarity())
                        {
                            bestMatches[wj].clear();
                            bestMatches[wj].add(new OcrMasterWordMatches(wi, masterWordMatch.getSimilarity(), masterWordMatch.getDistance()));
                        }
                        else if (masterWordMatch.getSimilarity() == bestMatches[wj].get(0).getSimilarity())
                        {
                            bestMatches[wj].add(new OcrMasterWordMatches(wi, masterWordMatch.getSimilarity(), masterWordMatch.getDistance()));
                        }
                    }
                }
            }

            if (callback != null)
            {
                callbackData.setPercentage(startPercentage + (endPercentage - startPercentage) * wi / (master.getWords().size() * 2));
                callback.onProgress(callbackData);
            }
        }


        //Process the best matches
        double score = 0;
        int wi;
        int weight;
        int maxWeight = 0;
        int si;

        for (wi = 0; master.getWords() != null && wi < master.getWords().size(); wi++)
        {
            OcrWord fmrWord;
            OcrWord currentWord = master.getWords().get(wi);

            if (currentWord.getValue().length() <= 2)
                continue;
            OcrMasterWordMatches currentMatch = null;
            List<OcrMasterWordMatches> currentMatches = wordMatches[wi];

            //Get the weight
            weight = Math.min(5, currentWord.getValue().length()) + master.getWeights().get(wi);
            maxWeight += weight;

            if (currentMatches.size() == 0)
            {
                continue;
            }

            boolean finished = false;
            while (!finished)
            {
                currentMatch = null;

                //Find the max that is still available
                for (si = 0; si < currentMatches.size(); si++)
                {
                    if (currentMatches.get(si).getAvailable())
                    {
                        if (currentMatch == null)//Current does not exist
                        {
                            currentMatch = currentMatches.get(si);
                        }
                        else if (currentMatch.getSimilarity() < currentMatches.get(si).getSimilarity())
                        {
                            currentMatch = currentMatches.get(si);
                        }
                    }
                }

                //Process this match
                if (currentMatch != null)
                {
                    if (form.getLabels().get(currentMatch.getIndex()) != -1)
                    {
                        //This form word already has a master word, discard
                        currentMatch.setAvailable(false);
                        continue;
                    }

                    //Check that this match belongs to the master word we are processing
                    if (!containsIndex(bestMatches[currentMatch.getIndex()], wi))
                    {
                        //This master word is not a best match candidate for this form word, discard
                        currentMatch.setAvailable(false);
                        //This is wrong, this form word maps to a different master word
                        continue;
                    }

                    // A form word tied between several master words goes to the first of them that
                    // reaches it, without the tie-break checks below.
                    if (bestMatches[currentMatch.getIndex()].size() > 1)
                    {
                        score += (currentMatch.getSimilarity() * weight * 128) / (currentWord.getValue().length());

                        //Label this index
                        form.getLabels().set(currentMatch.getIndex(), 0);
                        //Label the master word
                        master.getLabels().set(wi, 0);

                        finished = true;

                        break;
                    }

                    fmrWord = form.getWords().get(currentMatch.getIndex());
                    if (!isBestWordMatch(fmrWord, bestMatches[currentMatch.getIndex()], master.getWords(), wi))
                    {
                        currentMatch.setAvailable(false);
                        continue;
                    }

                    if (!isBestMatchIndex(bestMatches[currentMatch.getIndex()], wi))
                    {
                        currentMatch.setAvailable(false);
                        continue;
                    }

                    //This is the best index
                    score += (currentMatch.getSimilarity() * weight * 128) / (currentWord.getValue().length());
                    //Label this index
                    form.getLabels().set(currentMatch.getIndex(), 0);
                    //Label the master word
                    master.getLabels().set(wi, 0);
                    break;
                }

                finished = true;
            }

            if (callback != null)
            {
                callbackData.setPercentage((endPercentage - (startPercentage + endPercentage) / 2) * wi / master.getWords().size() + (startPercentage + endPercentage) / 2);
                callback.onProgress(callbackData);
            }
        }

        totalWeight[0] += maxWeight;

        if (callback != null)
        {
            callbackData.setPercentage(endPercentage);
            callback.onProgress(callbackData);
        }

        return score;
    }

    /**
     * Refines the vertical scale from at most two line pairs; with more, the scale is left alone.
     * For each pair whose aligned master top misses the filled top by more than 10 pixels, (filled
     * top - shiftY) / master top is a sample, kept only within 0.1 of the current scale, and the
     * kept samples are averaged. Example: master top 1000, filled top 1060 and shift 20 give 1.04,
     * kept against 1.0.
     */
    private static void refineScaleFromLines(PageAlignment alignment)
    {
        //We already have the angle and the translation
        //We need to get the scale

        if (alignment.getLinesAlignments().getCount() > 2)
            return;
        //Refine the vertical scale, reference to the left upper corner
        double scaleY = alignment.getScaleY();
        double shiftY = alignment.getShiftY();

        List<Double> listResScales = new ArrayList<Double>();
        double ratio;

        for (int i = 0; i < alignment.getLinesAlignments().getCount(); i++)
        {
            LeadRect rcMasterLine = alignment.getLinesAlignments().getEntityAt(i).getMasterLine().getArea();
            LeadRect rcFilledLine = alignment.getLinesAlignments().getEntityAt(i).getFilledLine().getArea();

            LeadRect rcAlignedLine = alignment.alignRectangle(rcMasterLine);

            if (Math.abs(rcAlignedLine.getTop() - rcFilledLine.getTop()) > 10)
            {
                //Compute the scale
                ratio = (rcFilledLine.getTop() - shiftY) / rcMasterLine.getTop();

                if (Math.abs(ratio - scaleY) < 0.1)
                {
                    listResScales.add(ratio);
                }
            }
        }

        if (listResScales.size() > 0)
        {
            double sumScales = 0;

            for (int i = 0; i < listResScales.size(); i++)
            {
                sumScales += listResScales.get(i);
            }

            alignment.setScaleY(sumScales / listResScales.size());
        }
    }

	/**
	 * Finds the factor that best maps master spacing onto filled spacing along a timing pattern.
	 * The first-to-last span ratio is the starting guess, and every factor within 0.5 of it in
	 * steps of 0.0001 (about 10000 trials) is scored by the summed absolute difference between
	 * scaled master offsets and filled offsets from the first point. Example: spans 3000 and 3090
	 * start at 1.03 and try 0.53 to 1.53.
	 */
	private double estimateScaleFactor(List<LeadPoint> master, List<LeadPoint> filled, boolean yaxis){

		  double ma = ((double)(filled.get(0).getY() - filled.get(filled.size()-1).getY())) / ((double)(master.get(0).getY() - master.get(master.size()-1).getY()));

		  double maBest = Double.MAX_VALUE;
		  double sadBest = Double.MAX_VALUE;

		  for (double f = ma - 0.5; f < ma + 0.5; f+= 0.0001){
				double sad = 0;
				for (int i = 0; i < Math.min(master.size(), filled.size()); i++){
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
	 * Votes shifts from matched word pairs using their centres: shift = filled centre - master
	 * centre times scale. The page-wide vote uses a 50-pixel tolerance and, when the size is given
	 * (not -1), a band vote uses 25 pixels, the band found from the master top-left. Then, when
	 * the line alignments define more than one region, each region's pairs are re-voted in a fresh
	 * alignment, and its vertical shift is stored with a full-width version of the region area.
	 */
	private static void alignBoundsShifts(List<BoundsCompare> bestBounds, OcrPageAlignment[] alignments, int w, int h) {
		
		
		int N = alignments[0].getShiftXs().length;
		
		
		for (int i = 0; i < bestBounds.size(); i++){
			LeadPoint Fc = computeRectCenter(bestBounds.get(i).getFilledBounds());
			LeadPoint Mc = computeRectCenter(bestBounds.get(i).getMasterBounds());
		
		    int shiftx =  Fc.getX() - (int)(Mc.getX() * alignments[0].getScaleX());
		    int shifty =  Fc.getY() - (int)(Mc.getY() * alignments[0].getScaleY());
		    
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
				// Example: 30 bands, master x 600, width 2400 gives band 7.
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
		alignments[0].getRegionsShift().clear();
		
		
		if (regions.size() > 1){
			for (int i = 0 ; i < regions.size(); i++){
				LeadRect region = regions.get(i);
				LeadRect nextRegion =  (i+1) < regions.size() ?  regions.get(i + 1) : LeadRect.getEmpty(); 
				List<BoundsCompare> bestBoundsInRegion = filterBoundsCompare(bestBounds,region, nextRegion);
				OcrPageAlignment[] localAlignment = {new OcrPageAlignment(alignments[0].getShiftXs().length)};
				localAlignment[0].setScaleX(alignments[0].getScaleX());
				localAlignment[0].setScaleY(alignments[0].getScaleY());
				FROcrObjectProcessor.alignBoundsShifts(bestBoundsInRegion, localAlignment, w, h);
				RegionShifts rgShift = new RegionShifts();
				LeadRect rRect  = regions.get(i);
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
	 * Fits the points (x[i], y[i]) robustly, regressing on the axis whose first and last entries
	 * lie further apart, and returns the fitted line's values at those ends as two points. The
	 * first array parameter holds y.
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
	 * Pairs the words of two untagged lines in order. Each untagged master word is compared with
	 * the untagged filled words, a filled word of different length being tried joined to the next
	 * word; lookalike characters in place are counted and must exceed half the master length. A
	 * full or joined match stops the scan, otherwise the best partial match is used. Master words
	 * up to this one and filled words before the match are tagged checked, so later master words
	 * pair only further along. A tagged line gets an empty result.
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

			if (nIndex != -1)
			{
				for (int ic = 0; ic <= masterWordIndex; ic++)
					master.setWordTag(ic, "checked");
				

				if (!bCombined) 
					matchWord = filled.getWord(nIndex);

				int wordIndex = filled.indexOfWord(bCombined ? combineWord : matchWord);
				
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

		final List<OcrCharacter> characters = new LeadOcrCharacterCollection();
		final OcrCharacter[] lastCharacter = new OcrCharacter[] { new OcrCharacter() };

		// Sort the document with all the elements
		SvgSortOptions sortOptions = new SvgSortOptions();
		sortOptions.setExtractText(SvgExtractText.CHARACTER.getValue() | SvgExtractText.EXACT_BOUNDS.getValue());
		sortOptions.setSortFlags(SvgSortFlags.DEFAULT.getValue());
		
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
						character.setConfidence(100);                                    
						character.setBounds(leadRectD.toLeadRect().clone());                                    
						character.setPosition(OcrCharacterPosition.NONE.getValue());
                    	
                    	//  Set special character positions
                        if((characterFlag & SvgTextCharacterFlags.END_OF_WORD.getValue()) == SvgTextCharacterFlags.END_OF_WORD.getValue())
                        	character.setPosition(character.getPosition() | OcrCharacterPosition.END_OF_WORD.getValue());

                        if((characterFlag & SvgTextCharacterFlags.END_OF_LINE.getValue()) == SvgTextCharacterFlags.END_OF_LINE.getValue())
                        	character.setPosition(character.getPosition() | OcrCharacterPosition.END_OF_LINE.getValue());

                        if ((lastCharacter[0].getBounds().equals(character.getBounds())) && (lastCharacter[0].getCode() == character.getCode()))
                        {
                            if (characters.contains(lastCharacter[0])){
                            	characters.remove(lastCharacter[0]);
                            }
                        }
                        
                        characters.add(character);
                        lastCharacter[0] = character.clone();
                    }
                }
				return true;
			}
		}, null);		
		return characters;
	}

	private static boolean isBestWordMatch(OcrWord masterWord,	List<OcrMasterWordMatches> wordIndices, List<OcrWord>  filledWords, int bestIndex) {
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
				iBestOffset = -iCurOffset;
			}
		}
		return iBestOffset;
	}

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
		List<FROcrObject> allOcrObjects = new ArrayList<FROcrObject>();

		for (FRPage testPage : form.getPages()) {
			for (FRObject object1 : testPage.getList(FROcrObject.class)) {
				if (object1 instanceof FROcrObject) {
					allOcrObjects.add((FROcrObject) object1);
				}
			}
		}
		 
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

		return (threshWordCount == 0 || (float) matchedWordCount / threshWordCount * 100.0 > threshold);
	}

	private void computeAlignment(List<BoundsCompare> boundsList, PageAlignment[] alignments) {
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
			test1 = test1.replaceAll("[" + String.valueOf(TRIM_CHARS) + "]", "");

			if (test1.length() <= object1.getWords().get(i).getValue().length() / 3) {
				continue;
			}

			int minSameChars = object1.getWords().get(i).getValue().length() / 2;
			int maxSameChars = 0;

			int minIndex = -1;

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
				object2.getLabels().set(j, 0);
				int iShiftX = object2.getWords().get(j).getBounds().getX()
						- (int) (object1.getWords().get(i).getBounds().getX() * scaleX);
				int iShiftY = object2.getWords().get(j).getBounds().getY()
						- (int) (object1.getWords().get(i).getBounds().getY() * scaleY);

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

				int shiftXindex = alignment.getShiftXs().length * object1.getWords().get(i).getBounds().getX()
						/ object1.getWidth();

				int shiftYindex = alignment.getShiftYs().length * object1.getWords().get(i).getBounds().getY()
						/ object1.getHeight();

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

		public static LeadRect alignRectangle(LeadRect master, OcrPageAlignment alignment, FROcrObject ocrObject1) {
			int shiftXindex = alignment.getShiftXs().length * master.getX() / ocrObject1.getWidth();
			int shiftYindex = alignment.getShiftYs().length * master.getY() / ocrObject1.getHeight();

			return new LeadRect((int) (master.getLeft() * alignment.getScaleX() + alignment.getShiftXs()[shiftXindex]),
					(int) (master.getTop() * alignment.getScaleY() + alignment.getShiftYs()[shiftYindex]),
					(int) (master.getWidth() * alignment.getScaleY()),
					(int) (master.getHeight() * alignment.getScaleY()));
		}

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
}
