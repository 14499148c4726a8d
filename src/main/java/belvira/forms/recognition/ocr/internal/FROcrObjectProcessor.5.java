package belvira.forms.recognition.ocr.internal;
import java.util.ArrayList;
import java.util.List;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.forms.common.ExpectedArea;
import belvira.forms.common.PageAlignment;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.forms.recognition.internal.FRPage;
import belvira.internal.LeadRectCollection;

public class FROcrObjectProcessor extends FRObjectProcessor {
   private static final int DEFAULT_SIZE = 16;

   private static void estimateWordScale(FROcrObject formPage, FROcrObject filledForm, OcrPageAlignment alignment) {
      if (filledForm.getWords() != null && formPage.getWords() != null) {
         int[] scaleXMatch = new int[200];
         double[] scaleXSumMatch = new double[200];
         int[] scaleYMatch = new int[200];
         double[] scaleYSumMatch = new double[200];

         int wordIndex = -1;
         for (int i = 0; formPage.getWords() != null && i < formPage.getWords().size(); i++) {
            // Only words longer than two characters vote. Labels of -1 mark filled words that are
            // still free, and setting one to 0 consumes that word, so each filled word is counted
            // at most once.
            if (formPage.getWords().get(i).getValue().length() > 2) {
               // If the previous form word matched, the next filled word in sequence is tried
               // first. Only when that fails does the full search run.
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
                  // A candidate must have the same length and more than half of its characters
                  // equal at the same positions. For a 6-letter word that means at least 4
                  // matching positions.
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
                  // Scale ratios are binned in steps of 0.1. A width of 120 against 100 gives 1.2
                  // and lands in bin 12. A ratio that rounds to bin 200 or above would fall
                  // outside the 200-element arrays.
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
         // The bin with the most votes wins on each axis, and the earliest bin wins a tie. Its
         // count and sum are stored, so the scale is sum divided by count.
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
    * Scales by the ratio of average OMR grid spacing, filled over form.
    */
   private void scaleFromOmrGrid(FROcrObject formPage, FROcrObject filledForm, OcrPageAlignment[] alignments) {
      alignments[0].setScaleX((filledForm.getObjectOmrGrid().getAverageXDist() / formPage.getObjectOmrGrid().getAverageXDist()));
      alignments[0].setScaleY((filledForm.getObjectOmrGrid().getAverageYDist() / formPage.getObjectOmrGrid().getAverageYDist()));
   }

   private void estimateShifts(List<LeadPoint> formPoints, List<LeadPoint> pagePoints, FROcrObject formPage, FROcrObject filledPage, OcrPageAlignment[] alignments) {
      if (pagePoints != null && formPoints != null) {
         int firstShift = 0;
         int condShift;
         for (int i = 0; i < pagePoints.size(); i++) {
            // Each form point is paired with the page point at the same index, so formPoints must
            // hold at least as many entries as pagePoints.
            int shiftY = pagePoints.get(i).getY() - (int) (formPoints.get(i).getY() * alignments[0].getScaleY());
            if (i == 0)
               firstShift = shiftY;
            condShift = filledPage.getHeight() / 70;
            // This is a running vote: a shift within the tolerance of the current candidate adds
            // to it, and any other shift takes one vote away. The candidate is replaced only once
            // it is down to one vote. With a page height of 3500 the tolerance is 50 px here and
            // 25 px for the per-band vote.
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
            // Band of the form point by height. With 10 bands, a form height of 1000 and y = 450,
            // the band is 4. A y at or beyond the form page height would index past the array.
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
         // The overall ShiftY ends up as the first pair's shift; the vote above shows only in the
         // counters and sums.
         alignments[0].setShiftY(firstShift);
         int sum = 0;
         int counter = 0;
         for (int i = 0; i < alignments[0].getShiftYs().length; i++) {
            if (Math.abs(alignments[0].getShiftYs()[i]) > 0) {
               counter++;
               sum += Math.abs(alignments[0].getShiftYs()[i]);
            }
         }
         // This is the mean of the non-zero absolute band shifts, not a median. Bands of 10, 10,
         // 10 and 100 give 32, so the limit is 96 and the band at 100 is cleared.
         int medianShiftYs = counter > 0 ? sum / counter : 0;
         for (int i = 0; i < alignments[0].getShiftYs().length; i++) {
            if (Math.abs(alignments[0].getShiftYs()[i]) > medianShiftYs * 3) {
               alignments[0].getShiftYs()[i] = 0;
               alignments[0].getCountShiftYs()[i] = 0;
               alignments[0].getSumShiftYs()[i] = 0;
               alignments[0].getCountSumShiftYs()[i] = 0;
            }
         }
         int shiftXs = 0;
         for (int i = 0; i < pagePoints.size(); i++) {
            shiftXs += pagePoints.get(i).getX() - (int) (formPoints.get(i).getX() * alignments[0].getScaleY());
         }
         // pagePoints must not be empty here, or the integer division throws. The averaged X shift
         // is then given to every band with a count of one.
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
    * Quickselect over a 1-based array: elements sit in arr[1..n] and arr[0] is never read, so arr
    * needs length n+1 and k must be in 1..n. It reorders arr in place and returns the k-th
    * smallest value.
    */
   private static float selectKth(int k, int n, float[] arr) {
      int i, j, l, m;
      float x;

      l = 1;
      m = n;
      while (m > l + 1) {
         // The middle element is moved next to l and l, l+1 and m are sorted among themselves, so
         // arr[l+1] is the median of three and acts as the pivot x.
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

   private static void estimateScales(List<BoundsCompare> matchedWorlds, OcrPageAlignment[] alignments) {
      List<LeadRect> masterRects = new LeadRectCollection();

      for (int idx = 0; idx < matchedWorlds.size(); idx++) {
         masterRects.add(matchedWorlds.get(idx).getMasterBounds());
      }

      // When the master words are not left aligned, the vertical scale comes from distances
      // between word centers instead of word heights.
      boolean estimateLineScale = !isLeftAligned(masterRects);

      for (int idx = 0; idx < matchedWorlds.size(); idx++) {
         double w1 = matchedWorlds.get(idx).getMasterBounds().getWidth();
         double w2 = matchedWorlds.get(idx).getFilledBounds().getWidth();
         // Boxes of 5 px or less in either image never vote.
         if (w1 > 5 && w2 > 5) {
            double r1 = roundTo(w2 / w1, 2);
            // Ratios are rounded to two decimals before voting with a tolerance of 0.055. So 1.20
            // and 1.25 agree, while 1.20 and 1.26 do not.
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

      // A final count of one means no ratio was backed by another. The scale then becomes the
      // plain average of all unrounded width ratios, or stays 1 when none qualify.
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

      // A page index of -1 leaves the expected area alone. Page 0 always starts at 0; other pages
      // start 5 px above the highest matched master word. The area always ends 5 px below the
      // lowest one.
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
               // Only pairs whose master and filled line indexes differ by the same offset are
               // compared. Each pair is visited in both orders, so it votes twice.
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
         // Unlike the X fallback, the scale is not reset to 1 here, so with no usable heights it
         // keeps the last candidate.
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
    * Runs removeShiftOutliers on each axis, pairing the PageAlignment shift array with the OCR
    * sums and counts for that axis.
    */
   private static void copyShifts(PageAlignment formAlignment, OcrPageAlignment ocrFormAlignment) {
      removeShiftOutliers(formAlignment.getShiftXs(), ocrFormAlignment.getSumShiftXs(), ocrFormAlignment.getCountSumShiftXs());
      removeShiftOutliers(formAlignment.getShiftYs(), ocrFormAlignment.getSumShiftYs(), ocrFormAlignment.getCountSumShiftYs());
   }

   /**
    * scaleEstimateArea is a one-element array used as an out parameter. Its YStart moves just past
    * the last matched page line.
    */
   private PageAlignment matchLines(FRPage formPage, List<OcrLine> formLines, ExpectedArea[] scaleEstimateArea, boolean estimateScale) {
      PageAlignment[] alignment = {new PageAlignment()};
      List<OcrLine> pageLines = null;
      // If the page holds several OCR objects, only the last one's lines are used.
      for (FRObject obj : formPage.getList(FROcrObject.class)) {
         if (obj instanceof FROcrObject) {
            pageLines = groupWordsIntoLines(((FROcrObject) obj).getWords());
         }
      }
      // With no page lines, the returned alignment has no scales or shifts set.
      if (pageLines == null || pageLines.size() == 0) {
         return alignment[0];
      }

      {
         // Tags on the form lines and words are cleared so that values from an earlier call do not
         // carry over into this match.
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
                  // A line counts as matched when at least half of the master line matches. Every
                  // matched word pair is kept for scale estimation.
                  if (compareLinesResults.getMasterMatch() >= 0.5) {
                     List<BoundsCompare> newM = new ArrayList<>();
                     for (int iii = 0; iii < compareLinesResults.getMatchedWords().size(); iii++) {
                        newM.add(new BoundsCompare(compareLinesResults.getMatchedWords().get(iii)[0].getBounds(), compareLinesResults.getMatchedWords().get(iii)[1].getBounds(), formLine.getLineIndex(), pageLine.getLineIndex()));
                     }
                     m.addAll(newM);
                     for (int ii = 0; ii < j; ii++) {
                        pageLines.get(j).setTag("Founded");
                     }
                     lastIndex = j;
                  }
               }

            }
         }
         // lastIndex is the page line matched last in loop order. YStart goes 2 px into the
         // following line, or 2 px above the bottom when it is the last line.
         if (lastIndex != -1) {
            if (lastIndex < pageLines.size() - 1) {
               scaleEstimateArea[0].setYStart(pageLines.get(lastIndex + 1).getArea().getTop() + 2);
            } else {
               scaleEstimateArea[0].setYStart(pageLines.get(lastIndex).getArea().getBottom() - 2);
            }
         }

         if (estimateScale) {
            estimateScales(m, alignment);
            return alignment[0];
         } else {
            return alignment[0];
         }
      }
   }

   /**
    * Counts the other entries whose ratio to entry idx is below 0.95. For example, 100 and 94 give
    * 0.94 and count, while 100 and 96 do not. Pairs where both values are under 20 are never
    * counted.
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
    * Both pages need at least one line, or the first get(-1) throws. Returns true when at least
    * the bottom lines match, and tags every matched pair "Footer".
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
         // Word tags are cleared after each comparison so that only the line tags remain.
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
         // The walk stops when either page runs out of lines, even if every line matched so far.
         if (masterLineIndex < 0 || fillLineIndex < 0) {
            b = true;
         }

      }
      return foundFooter;
   }

}
