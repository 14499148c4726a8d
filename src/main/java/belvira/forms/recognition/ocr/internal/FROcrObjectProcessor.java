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

public class FROcrObjectProcessor extends FRObjectProcessor {

  private static final int gridSize = 16;

  private static char[] TRIM_CHARS = { '-', '.', '/', '\\', '|', '\'', ',', '\"', '*', '$', '_', '&', '!', '@', '=', '(', ')', '^', '&',
      '%', 0x2751, '`', '?' };
  private static OcrCharacter lastCharacter = new OcrCharacter();
  private static List<OcrCharacter> characters = new LeadOcrCharacterCollection();
  private final int defaultLimit;
  private PageProgressCallback progressCallback;
  private PageProgressCallbackData progressData;
  private int progressEnd;
  private int progressStart;

  // Copy ctor
  public FROcrObjectProcessor(FROcrObjectProcessor other) {
    super(other);

    // defaultLimit is always 1500 and is not copied from other.
    this.defaultLimit = 1500;
    this.progressCallback = other.progressCallback;
    this.progressData = other.progressData;
    this.progressEnd = other.progressEnd;
    this.progressStart = other.progressStart;
  }

  /**
   * True when the spread of top edges is less than the average height. Tops 100 and 108 with
   * heights of 10 give 8 < 10, so they are aligned. More than 30 rects always gives false.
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
   * Same test as isTopAligned on left edges against the average width.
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

  private LeadRect getUnionBounds(List<OcrWord> words) {
    int i;
    if (words == null || words.size() == 0)
      return LeadRect.getEmpty();

    LeadRect unionBounds = words.get(0).getBounds();

    for (i = 1; i < words.size(); i++)
      unionBounds = LeadRect.union(unionBounds.clone(), words.get(i).getBounds());

    return unionBounds;
  }

  private static void resetAllLabels(List<List<FRObject>> objectLists) {
    if (objectLists == null)
      return;

    for (List<FRObject> objectList : objectLists)
      resetLabels(objectList);
  }

  private static void resetLabels(List<FRObject> objects) {
    if (objects == null)
      return;

    int i;
    for (FRObject object : objects) {
      FROcrObject ocrObject = null;
      if (!(object instanceof FROcrObject))
        continue;

      ocrObject = (FROcrObject) object;

      // Each label index up to the word count is set to -1, meaning unmatched. The labels list
      // must be at least as long as the words list.
      for (i = 0; (ocrObject.getWords() != null) && (i < ocrObject.getWords().size()); i++)
        ocrObject.getLabels().set(i, -1);
    }
  }

  private void sortWordsByPosition(List<OcrWord> words) {
    if (words == null)
      return;

    int i, j;
    for (i = 0; i < words.size(); i++) {
      for (j = i + 1; j < words.size(); j++) {
        // Word i moves after word j when it lies further right and its top-to-bottom span covers
        // j's vertical middle. Words on the same line thus end up in left-to-right order.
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
   * For each unmatched form word, this looks for a master word of the same length near the same
   * grid cell. It then feeds the word's width and height ratios into the running scale estimate in
   * ocrPageAlignment.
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

    // Histogram of scale ratios in 0.1-wide buckets; a ratio of 1.04 becomes 10.4, rounded into
    // bucket 10.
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
        // Maps the form position into the master's 16x16 grid, clamped to 15 on the right and
        // bottom edges. The search then covers that cell and its 8 neighbours.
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
        bestCount = w / 2; // the word must be at list 50% the same length

        for (curY = scantop; curY <= scanbottom && !found; curY++) {
          for (curX = scanleft; curX <= scanright && !found; curX++) {
            matches = masterGrid[curY][curX];
            maxLoc = matches.size();
            for (j = 0; j < maxLoc && !found; j++) {
              count = 0;
              index = matches.get(j);
              oword = masterOcrObject.getWords().get(index);
              // Only master words of equal length are compared, which keeps charAt within both
              // strings.
              if (oword.getValue().length() != w)
                continue;
              for (wordLength = 0; wordLength < oword.getValue().length(); wordLength++) {
                if (oword.getValue().charAt(wordLength) == word.getValue().charAt(wordLength)) {
                  count++;
                }
              } // end for

              // A match needs more than half its characters equal at the same positions. For w =
              // 5, w / 2 is 2, so at least 3 must match. Later candidates must beat the best count
              // so far.
              if (count > bestCount && count > w / 2) {
                bestMatch = oword;
                bestCount = count;
                // This records the form word's index, not the master word's, so the label set
                // below marks the form word.
                foundIndex = i;
                // A full-length match stops the scan of all three loops.
                found = (bestCount == w);// matches all letters
              }
            } // end for each all words with same position
          } // end for x
        } // end for y

        if (foundIndex > -1) {
          // Found a best match, mark as found
          formOcrObject.getLabels().set(foundIndex, 0);

          dsw = word.getBounds().getWidth();
          curw = (double) dsw / bestMatch.getBounds().getWidth();

          dsw = word.getBounds().getHeight();
          curh = (double) dsw / bestMatch.getBounds().getHeight();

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
      // Unless some match had a width ratio of 20 or more, the sums and counts are replaced by
      // those of the fullest 0.1-wide bucket. Only the sums and counts change here; ScaleX and
      // ScaleY keep the running guesses. On a tie, the strict comparison keeps the lower bucket.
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
   * Rounds half-even to at most the given decimals, so 0.125 gives 0.12. Zero is returned
   * unchanged.
   */
  private static double roundTo(double number, int decimalPlaces) {
    String format = "#.#";
    if (number == 0)
      return number;

    for (int i = 1; i < decimalPlaces; i++) {
      format = format + "#";
    }
    // locale-independent symbols so the formatted text parses back as a double
    DecimalFormat df = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
    df.setRoundingMode(RoundingMode.HALF_EVEN);
    return Double.valueOf(df.format(number));
  }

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
    // This sorts the caller's list in place, because words refers to inputWords and is not a copy.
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
        // A word the current line rejects still joins it when the next word is accepted. A single
        // out-of-line word therefore does not split a line.
        if (i < words.size() - 1 && currentLine.isAccepted(words.get(i + 1).getBounds())) {
          currentLine.addWord(word);
        } else {
          lines.add(currentLine);
          currentLine = new OcrLine(lines.size());
          currentLine.addWord(word);
        }
      }
    }
    lines.add(currentLine);
    return lines;
  }

  @Override
  public Object clone() {
    return new FROcrObjectProcessor(this);
  }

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

    // Grid scanning is used unless options are given with ACCURATE mode; null options also select
    // the exhaustive path.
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

    // Rounded average difference. For diff 250 and count 3, (250 + 1) / 3 gives 83.
    if (count[0] > 0)
      return new FRCompareResults((int) ((diff + (count[0] >> 1)) / count[0]), 300);
    else
      return new FRCompareResults(0, 0);
  }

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

    // The second run reuses the command, so the marks of the first run must be read before this
    // line.
    detectMarkCmd.setUseMinFilter(true);
    detectMarkCmd.run(image);
    grayScaleGrid = OmrGrid.fromLeadRect(detectMarkCmd.getOmrMarks(), image.getWidth(), image.getHeight());

    if (normalGrid != null)
      grid = normalGrid;
    else if (grayScaleGrid != null)
      grid = grayScaleGrid;

    if (grid != null) {
      // When only one grid exists, it is kept as is. When both exist, the one with more unique
      // marks wins, and a tie goes to the normal grid.
      if (normalGrid == null || grayScaleGrid == null) {
      } else if (grayScaleGrid.getUniqueMarks().size() > normalGrid.getUniqueMarks().size()) {
        grid = grayScaleGrid;
      } else {
        grid = normalGrid;
      }

      // The grid is stored only when it has at least 100 unique marks.
      if (grid.getUniqueMarks().size() >= 100) {
        // Trust that this is an OMR sheet
        ocrObject.setObjectOmrGrid(grid);
      }
    }

    // Returns false only for a null object; finding no timing pattern or grid still returns true.
    return true;
  }

  /**
   * Removes words that have any character with confidence below 38, or where more than half the
   * characters are unwanted. For 5 characters, 5 / 2 is 2, so 3 unwanted characters remove the
   * word.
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
      // Character indexes run from first to last inclusive and index into the object's characters
      // list.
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

      // i advances only when nothing is removed, because removal shifts the next word into slot i.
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
          // Every word is followed by a space, so non-empty output ends with one. With no words,
          // the result is "".
          value += word.getValue() + " ";
        }
        prog = ++wordcount;

        // The callback fires only when the percentage changes. When callback is set, data must not
        // be null. With no words, the loop never runs, so maxcount is never used as a divisor.
        if (callback != null) {
          prog = (endProgress - startProgress) * prog / maxcount + startProgress;
          data.setPercentage(prog);
          if (data.getPercentage() != progresspercent) {
            callback.onProgress(data);
            progresspercent = data.getPercentage();
          }
        }
      } // end for each word
    } // end for each list

    // The end percentage is always reported once at the end, even when it was already reached.
    if (callback != null) {
      data.setPercentage(endProgress);
      callback.onProgress(data);
    }

    return value;
  }
}
