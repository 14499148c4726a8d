package belvira.forms.recognition.ocr.internal;
import java.util.ArrayList;
import java.util.List;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.forms.common.OmrTimingPattern;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.forms.recognition.internal.FRPage;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrCharacterPosition;
import belvira.ocr.OcrWord;
import belvira.ocr.internal.LeadOcrWordCollection;

/**
 * Scores how well OCR words on a form page match those of a master page and derives the page
 * alignment from timing patterns and OMR grids.
 */
public class FROcrObjectProcessor extends FRObjectProcessor {
    private static final int gridSize = 16;

    /**
     * Matches unlabeled form words to master words found through a 16x16 grid of master word
     * indices and returns the weighted score. It returns 0 without touching totalWeight when
     * either word list is null.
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

        // Tolerance is a percentage of the master page size in pixels. Example: width 2500 at 2%
        // gives 50 on each side after inflate.
        int tolerance = (int)(alignment.getMasterWidth() * tolerancePercent / 100.0);
        int toleranceV = (int)(alignment.getMasterHeight() * tolerancePercent / 100.0);

        int x, y;
        for (int formIndex = 0; formIndex < form.getWords().size(); formIndex++)
        {
            if (form.getLabels().get(formIndex) == -1)
            {
                //Go to the corresponding grid and then try the grid neighbors
                formWord = (OcrWord)(form.getWords().get(formIndex));
                // Grid cell comes from the form word's top-left, scaled into object coordinates
                // and clamped to the last cell. Example: x 800, scaleX 1, objectWidth 1600 gives
                // cell 8.
                x = (int)Math.min(gridSize - 1, formWord.getBounds().getX() * scaleX * gridSize / objectWidth);
                y = (int)Math.min(gridSize - 1, formWord.getBounds().getY() * scaleY * gridSize / objectHeight);

                // Searches the 3x3 block of cells around the word, clipped at the edges, so a
                // corner word checks only 4 cells.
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
                            masterWord = (OcrWord)(master.getWords().get(mIndex));
                            LeadRect rcMasterWord = alignment.alignRectangle(masterWord.getBounds());
                            rcMasterWord.inflate(tolerance, toleranceV);
                            LeadRect rcFormWord = formWord.getBounds();
                            // intersect changes rcMasterWord in place, so from here on it holds
                            // the overlap of the inflated, aligned master word and the form word,
                            // not the master word itself.
                            rcMasterWord.intersect(rcFormWord.clone());

                            int intersectArea = rcMasterWord.getHeight() * rcMasterWord.getWidth();
                            // A candidate needs a non-empty overlap that covers at least 90% of
                            // the form word's area; a form word much larger than the inflated
                            // master box never qualifies.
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
                            // Similarity counts characters equal at the same position, minus the
                            // length difference, floored at 0. Example: "TOTAL" against "T0TAL5"
                            // has 4 positional matches minus 1 for length, giving 3.
                            masterWordMatch.setSimilarity(Math.max(0, sim - Math.abs(masterWord.getValue().length() - formWord.getValue().length())));

                            // Pairs with zero similarity are never recorded as candidates.
                            if (masterWordMatch.getSimilarity() > 0)
                            {
                                // Distance is measured from the overlap's top-left corner, not
                                // from the aligned master word, and is truncated to an int.
                                masterWordMatch.setDistance((int)Math.hypot(rcMasterWord.getX() - formWord.getBounds().getX(),
                                        rcMasterWord.getY() - formWord.getBounds().getY()));

                                masterWordMatch.setIndex(formIndex);

                                wordMatches[mIndex].add(masterWordMatch);

                                // bestMatches[formIndex] holds every master word tied at the
                                // highest similarity seen so far for this form word; a strictly
                                // higher similarity replaces the whole list.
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
                    // The first pass reports progress in the first half of the range. Example:
                    // start 0, end 100, form word 25 of 50 gives 25. Only unlabeled form words
                    // report.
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
            // A master word with no candidate in its grid neighbourhood is skipped before its
            // weight is added, so it does not count toward totalWeight here, unlike in
            // scoreAllWordMatches.
            if (wordMatches[wi] == null)
            {
                if (callback != null)
                {
                    // The second pass maps progress into the upper half. Example: start 0, end
                    // 100, master word 10 of 40 gives 50 + 500 / 40 = 62 in integer math.
                    callbackData.setPercentage((endPercentage - (startPercentage + endPercentage) / 2) * wi / master.getWords().size() + (startPercentage + endPercentage) / 2);
                    callback.onProgress(callbackData);
                }
                continue;
            }

            masterWord = (OcrWord)(master.getWords().get(wi));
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
            // Repeatedly takes the highest-similarity candidate still available; ties keep the
            // earliest in list order because the comparison is strict. Every rejection marks a
            // candidate unavailable, so the loop ends once one is accepted or none remain.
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
                    // The form word was claimed by an earlier master word or labeled before this
                    // call.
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

                    // When several master words tie as best for this form word, the first master
                    // word to reach it here takes it without the tie-break checks below.
                    if (bestMatches[currentMatch.getIndex()].size() > 1)
                    {
                        // Integer arithmetic: similarity * weight * 128 / length. Example:
                        // similarity 5, weight 7, length 5 gives 896. Similarity never exceeds the
                        // master length, so each word adds at most weight * 128 and the score
                        // stays within 128 times the weight added to totalWeight.
                        score += (currentMatch.getSimilarity() * weight * 128) / (masterWord.getValue().length());

                        //Label this index
                        form.getLabels().set(currentMatch.getIndex(), 0);
                        //Label the master word
                        master.getLabels().set(wi, 0);

                        finished = true;
                        break;
                    }

                    if (!isBestWordMatch((OcrWord)form.getWords().get(currentMatch.getIndex()), bestMatches[currentMatch.getIndex()], master.getWords(), wi))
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

        // totalWeight is a one-element out parameter that accumulates across calls, so the caller
        // must reset it.
        totalWeight[0] += maxWeight;

        if (callback != null)
        {
            callbackData.setPercentage(endPercentage);
            callback.onProgress(callbackData);
        }
        return score;
    }

    private void collectRectPairs(FROcrObject masterOcr, FROcrObject formOcr, OcrPageAlignment[] ocrAlignments, List<RectPair> rectPairs)
    {

        // Add the pair
        List<LeadRect> masterOmr = masterOcr.getObjectOmrGrid().toLeadRect();
        pairIntersectingRects(rectPairs, formOcr.getObjectOmrGrid().toLeadRect(),
                masterOmr, ocrAlignments[0], masterOcr);

        optimizeScale(rectPairs, ocrAlignments, masterOcr);
    }

    /**
     * Requires at least one FROcrObject on each page. If the timing patterns do not match, it sets
     * hasTemplate[0] to true and returns null; otherwise it sets it to false and returns the
     * alignment.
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

        // Band length is 30 unless height / 30 exceeds 100, and then it is height / 100. Example:
        // height 6600 gives 66; height 3000 keeps 30.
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

            ocrAlignments[0].setScaleY(estimateScaleFactor(masterPatternCenter, formPatternCenters, true));
            ocrAlignments[0].setScaleX(ocrAlignments[0].getScaleY());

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

        // Uses the average of the accumulated shifts when any were collected, and otherwise the
        // single estimated shift.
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
        // Starts at a threshold of 5 samples and lowers it until at least a third of the bands
        // reach it in both X and Y, stopping at 1. Example: with 30 bands, 10 must qualify. The Y
        // arrays are indexed with the X array length, so both must be the same length.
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
        // Only bands with at least maxCount samples get an averaged shift; the rest are filled by
        // the interpolation below, which uses the same threshold.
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
     * Builds words by scanning characters until one is flagged END_OF_WORD or END_OF_LINE. The
     * last word also ends at the end of the list. Empty input gives an empty collection.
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
            // Bounds start empty so the first character's rectangle is used as is, and each later
            // one is unioned in.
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
                boolean word = OcrCharacterPosition.END_OF_WORD.equals((character1.getPosition() & OcrCharacterPosition.END_OF_WORD.getValue()));
                boolean line = OcrCharacterPosition.END_OF_LINE.equals((character1.getPosition() & OcrCharacterPosition.END_OF_LINE.getValue()));
                // After the loop, charIndex is one past the word's last character, so it is both
                // the exclusive end for the value and the next word's start.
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
            // First and last character indices are inclusive.
            word.setLastCharacterIndex(charIndex - 1);
            words.add(word);

            charIndex0 = charIndex;
        }

        return words;
    }


    /**
     * Compares every long master word with every unlabeled form word without a grid. Any non-empty
     * overlap with the inflated, aligned master box qualifies; the 90% area rule is not applied
     * here.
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
            OcrWord currentWord = (OcrWord)(master.getWords().get(wi));

            LeadRect rcAlignedWord;

            int tolerance;
            int toleranceV;
            int maxLen;
            int sim;

            // Master words of 2 characters or fewer are ignored and add no weight in either pass.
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
                    OcrWord fmrWord = (OcrWord)(form.getWords().get(wj));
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
                        // Distance here is from the aligned, uninflated master word's top-left
                        // corner.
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
            OcrWord currentWord = (OcrWord)(master.getWords().get(wi));

            if (currentWord.getValue().length() <= 2)
                continue;
            OcrMasterWordMatches currentMatch = null;
            List<OcrMasterWordMatches> currentMatches = wordMatches[wi];

            //Get the weight
            weight = Math.min(5, currentWord.getValue().length()) + master.getWeights().get(wi);
            // Every long master word adds its weight even with no candidates, because wordMatches
            // is filled for all indices.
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

                    fmrWord = (OcrWord)(form.getWords().get(currentMatch.getIndex()));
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
     * Refines only the vertical scale, and only when there are at most 2 line alignments; with
     * none it changes nothing.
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

            // Only lines whose aligned top is more than 10 pixels off contribute. Example: filled
            // top 1210, shiftY 10, master top 1000 gives ratio 1.2.
            if (Math.abs(rcAlignedLine.getTop() - rcFilledLine.getTop()) > 10)
            {
                //Compute the scale
                ratio = (double)(rcFilledLine.getTop() - shiftY) / rcMasterLine.getTop();

                // Ratios more than 0.1 away from the current scale are dropped. A master top of 0
                // gives Infinity or NaN, which also fails this test.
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

            // The accepted ratios are averaged to replace scaleY; the current scale is kept when
            // none pass.
            alignment.setScaleY(sumScales / listResScales.size());
        }
    }

}
