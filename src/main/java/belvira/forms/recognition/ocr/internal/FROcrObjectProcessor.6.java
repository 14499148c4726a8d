package belvira.forms.recognition.ocr.internal;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.forms.common.LineAlignmentEntity;
import belvira.forms.common.OcrLineInfo;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.ocr.OcrWord;

/**
 * Matches OCR words and lines between a master form page and a filled page to estimate the scale
 * and shift that map one onto the other.
 */
public class FROcrObjectProcessor extends FRObjectProcessor
{
   // Number of cells per axis of the word lookup grid
   private static final int gridSize = 16;

   /**
    * Brute-force search of scaleX, then scaleY, within ±0.1 of the current value in steps of
    * 0.0001. For a start of 1.0 this tries about 2000 values from 0.9 to 1.1. Only alignments[0]
    * is changed.
    */
   private void refineScalesByDistance(List<RectPair> pairs, OcrPageAlignment[] alignments, FROcrObject master)
   {
      if (pairs == null || pairs.size() == 0)
         return;

      double startValue = alignments[0].getScaleX();
      // The lower bound is clamped so a negative scale is never tried.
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
      // X is fixed at its best value before the Y sweep, so the Y search is measured with the
      // refined X.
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
    * Digits and letters OCR often confuses are treated as equal within each group, so '0' matches
    * 'o' and 'l' matches '|'.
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
    * Each cell of the 16x16 grid holds the indexes of words whose top-left corner falls in it.
    * Words of two characters or fewer are never indexed.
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
    * Counts unlabeled filled words that have a master word in the same or a neighbouring grid
    * cell, of the same length, with at least half of the characters equal at the same positions.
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
            // The filled position is scaled into master space and clamped to the last cell, then
            // the 3x3 block of cells around it is searched.
            int x = (int) Math.min(gridSize - 1, word.getBounds().getX() * scaleFactorX * gridSize / masterWidth);
            int y = (int) Math.min(gridSize - 1, word.getBounds().getY() * scaleFactorY * gridSize / masterHeight);
            int startY = Math.max(0, y - 1);
            int endY = Math.min(gridSize - 1, y + 1);
            int startX = Math.max(0, x - 1);
            int endX = Math.min(gridSize - 1, x + 1);
            while (startY <= endY)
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
                        
                        // Integer division: a five-letter word needs only 2 equal characters.
                        if (wordLen * 1 / 2 <= match)
                        {
                           counter++;
                           filledItem.getLabels().set(i, 0);
                           break;
                        }
                     }
                  }
               }
               startY++;
            }
         }
      }
      // Every label is reset to -1 afterwards, so this check leaves no marks on the filled item.
      for (int i = 0; i < filledItem.getWords().size(); i++)
      {
         filledItem.getLabels().set(i, -1);
      }
      // An item with no words passes. Otherwise more than 40% must match, so 5 of 10 words are
      // needed.
      return (filledItem.getWords().size() == 0 || (float)counter / (float)filledItem.getWords().size() > 0.4);
   }

   /**
    * Returns the first word that isSimilarText accepts, as a one-element array, or null when there
    * is none or the list is null.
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
    * Sets b[0] to the median of the residuals y - a*x and adev[0] to the sum of absolute
    * deviations. It returns the sum of x signed by each residual's sign, which changes sign as a
    * passes the slope that minimizes adev.
    */
   private static float estimateDeviation(int[] x, int[] y, float[] adev, float[] b, float a)
   {
      // Residuals are stored from index 1. t[0] stays zero.
      float[] t = new float[x.length + 1];
      float sx = 0;

      for (int i = 0; i < x.length; i++)
         t[i + 1] = y[i] - (a * x[i]);

      if ((x.length % 2) == 1)
      {
         // An odd count takes the middle rank: n=5 gives rank 3. An even count averages ranks n/2
         // and n/2+1.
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
         adev[0] += (float) Math.abs(temp);
         // Dividing by |y| keeps the sign and makes the near-zero test relative to y.
         if (y[i] != 0)
            temp /= (float) Math.abs(y[i]);
         if (Math.abs(temp) > 1E-8f)
            sx += (temp >= 0 ? x[i] : -x[i]);
      }

      return sx;
   }

   /**
    * Bubble sort on the master bounds' Y or X. Only strict greater-than swaps, so entries with
    * equal coordinates keep their order.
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
    * Rounds to a whole number, half to even: 2.5 gives 2 and 3.5 gives 4.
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
    * Mean of filled - master*scale over the given indexes. With scale 1.02, master 500 and filled
    * 520, the offset is 10. An empty index list yields NaN (0/0).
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
      // Outlier filtering only runs with more than 8 offsets. A value is kept when countOutliers
      // reports fewer than half the offsets. The filtered list replaces the original only if at
      // least 5 values survive.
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
    * Greedily pairs each filled rect, in order, with the unused master rect it overlaps most,
    * after mapping it into master space. Each master rect is paired at most once.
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
    * Finds matching master and filled lines, then estimates scales and shifts from the words of
    * the matched lines. Sets page index -2 when the last master line is already consumed, and -1
    * when nothing matched.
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
      // "Founded" marks lines already consumed by an earlier match.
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

         // Lines with a single word, or with at most two words of at most two characters each, are
         // too weak to anchor a match.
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

            // When the current master line is weak but the following one matches this filled line,
            // the following line is used in its place. When both match, the higher compare value
            // wins.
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
               // Short lines also need at least 30% of the filled line to match.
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
            // Line indexes are used directly as list positions here.
            localAlignment.getLinesAlignments().addLineEntity(new LineAlignmentEntity(new OcrLineInfo(firstItem, diffOne.get(firstItem).getArea()), new OcrLineInfo(secondItem, diffTwo.get(secondItem).getArea())));

            // Every line up to the matched one on both pages is consumed, except footers, so later
            // matches can only move forward.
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
    * Scores how well master words on masterPageIndex are found in the filled page after alignment.
    * Labels set to 0 mark matched words on both items, and filled labels are expected to be -1 for
    * words still unmatched. The weight of each eligible master word is added to totalWeight[0],
    * which is not reset.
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
            // The search margin is nearMultiplier percent of the master size: 2 with width 2000
            // gives 40 px on each side.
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
                     // Characters equal at the same position, minus the length difference, floored
                     // at 0. "TOTAL" against "TOTALS" scores 5 - 1 = 4.
                     value.setSimilarity(Math.max(0, matchCounter - Math.abs(word.getValue().length() - filledWord.getValue().length())));
                     if (value.getSimilarity() > 0)
                     {
                        value.setDistance((int) Math.hypot((double) aligned.getX() - filledWord.getBounds().getX(), (double) aligned.getY() - filledWord.getBounds().getY()));
                        value.setIndex(k);
                        here[j].add(value);
                        // masterwords[k] keeps only the master words tied for the best similarity
                        // to filled word k.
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
               // The first pass reports progress from start to the midpoint, the second from the
               // midpoint to end. With 0 and 100 that is 0-50 and then 50-100.
               eventArgs.setPercentage(((end - start) * j / (masterItem.getWords().size() * 2)) + start);
               callback.onProgress(eventArgs);
            }
         }
      }

      int statics = (end + start) / 2;

      int weightQnt = 0;
      double totalSimilariy = 0;
      for (int j = 0; masterItem.getWords() != null && j < masterItem.getWords().size(); j++)
      {
         OcrWord word = masterItem.getWords().get(j);
         if (word.getValue().length() > 2 && alignment.pageIndexOfRect(word.getBounds()) == masterPageIndex)
         {
            List<OcrMasterWordMatches> properMatches = here[j];
            // Weight is counted even when the word has no candidates, so unmatched words lower the
            // score relative to totalWeight.
            int weight = Math.min(5, word.getValue().length()) + masterItem.getWeights().get(j);
            weightQnt += weight;

            if (properMatches.size() == 0)
               continue;

            int m = 0;
            // Tries candidates from the highest similarity down, discarding each rejected one,
            // until one is accepted or none remain.
            while (m == 0)
            {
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
                  if (filledItem.getLabels().get(index.getIndex()) != -1)
                  {
                     index.setAvailable(false);
                     continue;
                  }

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
                  else if (!isMatchConsistent(masterwords[index.getIndex()], j))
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
    * percentage[0] is the largest weight over the sum of weights: weights 1, 3 and 1 give 0.6.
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

}
