package belvira.forms.processing.omr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import belvira.ArgumentNullException;
import belvira.ILeadStream;
import belvira.LeadRect;
import belvira.LeadSeekOrigin;
import belvira.LeadStreamFactory;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterRegionCombineMode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.forms.common.OmrGrid;
import belvira.forms.common.internal.CryptoHelper;
import belvira.forms.processing.omr.fields.Field;
import belvira.forms.processing.omr.fields.OmrBubble;
import belvira.forms.processing.omr.fields.OmrCollection;
import belvira.forms.processing.omr.fields.OmrField;
import belvira.forms.processing.omr.fields.OmrFieldBubbleLayoutType;
import belvira.forms.processing.omr.fields.OmrFieldOptions;
import belvira.forms.processing.omr.fields.OmrFieldOrientation;
import belvira.imageprocessing.FillCommand;
import belvira.imageprocessing.core.BCZoneInfo;
import belvira.imageprocessing.core.BCZoningCommand;
import belvira.imageprocessing.core.CheckEstimatedOmrValidityCommand;
import belvira.ocr.OcrImageSharingMode;
import belvira.ocr.OcrOmrSensitivity;
import belvira.ocr.OcrPage;
import belvira.ocr.OcrWord;
import belvira.ocr.OcrZone;

/**
 * Template form that contains information about pages and fields.
 * TemplateForm class provides functionalities for storing, loading as well as extracting fields' information.
 */
public class TemplateForm implements ITemplateForm {
    public static int LatestVersion = 1;

    private String _id;
    private FieldId _identifierFieldId;
    private String _name;
    private int _version;

    private OmrEngine _omrEngine;
    private boolean _autoEstimateOmr;
    private Pages _pages;

    /**
     * Initializes a new instance of TemplateForm class.
     * @param omrEngine OmrEngine object.
     */
    public TemplateForm(OmrEngine omrEngine) {
        if (RasterSupport.isLocked(RasterSupportType.OMR))
            throw new RasterException("Omr support is locked.");

        _omrEngine = omrEngine;
        _autoEstimateOmr = true;
        _pages = new Pages(this);
        setVersion(LatestVersion);
    }

    public static void drawRectangle(RasterImage img, LeadRect rect, RasterColor color) {
    }

    private RasterImage cleanImage(RasterImage image, OmrField field) {
        List<LeadRect> rects = new ArrayList<>();
        for (int row = 0; row < field.getFields().size(); row++) {
            for (int col = 0; col < field.getFields().get(row).getFields().size(); col++) {
                OmrBubble bubble = field.getFields().get(row).getFields().get(col);
                LeadRect bubbleLeadRect = bubble.clone().getBounds();
                bubbleLeadRect.offset(-field.getBounds().getX(), -field.getBounds().getY());
                bubbleLeadRect.inflate(2, 2);
                rects.add(bubbleLeadRect);
            }
        }

        return fillWhite(image, rects);
    }

    private void extractExtendedInfo(OmrField field, boolean isColumnWise) {
        Page page = getPages().getPage(field.getPageNumber());
        OmrFieldOptions options = field.getOptions().clone();
        options.setFieldOrientation(isColumnWise ? OmrFieldOrientation.COLUMN_WISE : OmrFieldOrientation.ROW_WISE);
        field.setOptions(options);
        RasterImage pageImage = page.getImage();

        /*
          If we have a bubble we have to ignore it.
          for this we will clone the image and
          replace the bubble with a white rectangle
         */

        RasterImage clonedImg = pageImage.clone(field.getBounds());
        pageImage.dispose();

        clonedImg = cleanImage(clonedImg, field);
        OcrPage ocrPage = _omrEngine.getEnginesObject().getOcrEngine().createPage(clonedImg, OcrImageSharingMode.NONE);
        OcrZone zone = new OcrZone();
        zone.setBounds(new LeadRect(0, 0, clonedImg.getWidth(), clonedImg.getHeight()));
        ocrPage.getZones().add(zone);
        List<OcrWord> allOcrWords = recognizeWords(ocrPage);
        List<LeadRect> labelBounds = new ArrayList<>();
        int x = 0;
        LeadRect currentRect;
        List<OcrWord> ocrWords;
        List<OcrWord> allOcrWordsTemp = new ArrayList<>(allOcrWords);
        allOcrWordsTemp.sort(new Comparator<OcrWord>() {
            @Override
            public int compare(OcrWord o1, OcrWord o2) {
                return Integer.compare(o1.getBounds().getLeft(), o2.getBounds().getLeft());
            }
        });
        for (int row = 0; row < field.getFields().size(); row++) {
            List<String> rowCollectionText = new ArrayList<>();
            List<LeadRect> rowCollectionBounds = new ArrayList<>();
            for (int col = 0; col < field.getFields().get(row).getFields().size(); col++) {
                OmrBubble currentBubble = field.getFields().get(row).getFields().get(col).clone();
                LeadRect currentBubbleBounds = currentBubble.getBounds();
                currentBubbleBounds.offset(-field.getBounds().getX(), -field.getBounds().getY());
                // Create the rectangle contains all OCR candidates
                if (!isColumnWise) {
                    x = currentBubbleBounds.getLeft();
                }

                // Get the right bounds
                int right = 0;
                if (!isColumnWise && col < field.getFields().get(row).getFields().size() - 1) {
                    OmrBubble tempBubble = field.getFields().get(row).getFields().get(col + 1);
                    right = tempBubble.getBounds().getLeft() - field.getBounds().getX();
                } else {
                    right = clonedImg.getWidth() - 1;
                }
                int bottom = currentBubbleBounds.getBottom();
                if (isColumnWise) {
                    if (col != field.getFields().get(row).getFields().size() - 1) {
                        OmrBubble tempBubble = field.getFields().get(row).getFields().get(col + 1);
                        // get the column bounds
                        LeadRect tempBubbleBounds = tempBubble.getBounds();
                        tempBubbleBounds.offset(-field.getBounds().getX(), -field.getBounds().getY());
                        int top = tempBubbleBounds.getTop() - tempBubbleBounds.getHeight() / 2;
                        bottom = Math.max(currentBubbleBounds.getBottom(), top);
                    } else {
                        bottom = clonedImg.getHeight() - 1;
                    }
                }
                int top;
                if (isColumnWise) {
                    top = currentBubbleBounds.getTop();
                    x = 0;
                    right = clonedImg.getWidth() - 1;
                } else {
                    top = currentBubbleBounds.getTop();
                }
                ocrWords = new ArrayList<OcrWord>();
                LeadRect fieldRectangle = new LeadRect();
                fieldRectangle.setLeft(x);
                fieldRectangle.setTop(top);
                fieldRectangle.setRight(right);
                fieldRectangle.setBottom(bottom);

                // for rows
                if (!isColumnWise)
                // we have to add a small inflate in Y
                {
                    fieldRectangle.inflate(0, (int) (fieldRectangle.getHeight() * 0.4));
                }

                LeadRect rowUnion = new LeadRect();
                for (int i = 0; i < allOcrWordsTemp.size(); i++) {
                    LeadRect intersect = LeadRect.intersect(fieldRectangle, allOcrWordsTemp.get(i).getBounds());
                    // less than 70% is true, we don't add this word because it
                    // means that there is another field near the current one.
                    if (intersect.getWidth() > allOcrWordsTemp.get(i).getBounds().getWidth() * 0.7 &&
                            intersect.getHeight() > allOcrWordsTemp.get(i).getBounds().getHeight() * 0.7) {
                        if (ocrWords.size() > 0) {
                            int yBottom = Math.min(allOcrWordsTemp.get(i).getBounds().getBottom(), ocrWords.get(ocrWords.size() - 1).getBounds().getBottom());
                            int yTop = Math.max(allOcrWordsTemp.get(i).getBounds().getTop(), ocrWords.get(ocrWords.size() - 1).getBounds().getTop());
                            // Skip a word on the same line as the last added word that lies
                            // more than half a bubble width to its right
                            if (yBottom - yTop > 0 &&
                                    (allOcrWordsTemp.get(i).getBounds().getLeft() - ocrWords.get(ocrWords.size() - 1).getBounds().getRight()) > (currentBubble.getBounds().getWidth() * 0.5)
                            ) {
                                continue;
                            }
                        }
                        ocrWords.add(allOcrWordsTemp.get(i));
                        currentRect = allOcrWordsTemp.get(i).getBounds();
                        currentRect.offset(field.getBounds().getX(), field.getBounds().getY());
                        if (rowUnion.isEmpty()) {
                            rowUnion = currentRect;
                        } else {
                            rowUnion = LeadRect.union(rowUnion, currentRect);
                        }
                    }
                }
                labelBounds.add(rowUnion);
                for (OcrWord ocrWord : ocrWords) {
                    allOcrWordsTemp.remove(ocrWord);
                }
                if (ocrWords.size() > 0) {
                    // sort the words in the rect according to their top values
                    ocrWords.sort(new Comparator<OcrWord>() {
                        @Override
                        public int compare(OcrWord o1, OcrWord o2) {
                            return Integer.compare(o1.getBounds().getTop(), o2.getBounds().getTop());
                        }
                    });
                    List<List<OcrWord>> clusters = new ArrayList<List<OcrWord>>();
                    List<OcrWord> tempList = new ArrayList<OcrWord>();
                    tempList.add(ocrWords.get(0));
                    clusters.add(tempList);
                    for (int i = 1; i < ocrWords.size(); i++) {
                        boolean foundSimilar = false;
                        for (List<OcrWord> cluster : clusters) {
                            int yBottom = Math.min(cluster.get(0).getBounds().getBottom(), ocrWords.get(i).getBounds().getBottom());
                            int yTop = Math.max(cluster.get(0).getBounds().getTop(), ocrWords.get(i).getBounds().getTop());
                            // check if the word belongs to the same line or
                            // not
                            if (yBottom - yTop > 0) {
                                cluster.add(ocrWords.get(i));
                                foundSimilar = true;
                                break;
                            }
                        }
                        if (!foundSimilar) {
                            tempList = new ArrayList<OcrWord>();
                            tempList.add(ocrWords.get(i));
                            clusters.add(tempList);
                        }
                    }
                    // Sort the words in every line according to their Left values
                    for (List<OcrWord> cluster : clusters) {
                        cluster.sort(new Comparator<OcrWord>() {
                            @Override
                            public int compare(OcrWord o1, OcrWord o2) {
                                return Integer.compare(o1.getBounds().getLeft(), o2.getBounds().getLeft());
                            }
                        });
                    }
                    // clear ocrWords and store all words in order in it
                    ocrWords.clear();
                    for (List<OcrWord> cluster : clusters) {
                        ocrWords.addAll(cluster);
                    }
                }
                // concatenate the words in one string and assign it to the
                // current bubble
                StringBuilder sb = new StringBuilder();
                for (OcrWord ocrWord : ocrWords) {
                    sb.append(ocrWord.getValue() + " ");
                }
                rowCollectionText.add(sb.toString().trim());
                rowCollectionBounds.add(rowUnion);
            }
            if (rowCollectionText.size() == field.getFields().get(row).getFields().size()) {
                field.getFields().get(row).setValues(rowCollectionText);
                field.getFields().get(row).setLabels(rowCollectionText);
                field.getFields().get(row).setLabelsBounds(rowCollectionBounds);
            }
            LeadRect collectionUnion = field.getFields().get(row).getBounds();
            for (LeadRect rowCollectionBound : rowCollectionBounds) {
                if (rowCollectionBound.isEmpty()) {
                    continue;
                }
                collectionUnion = LeadRect.union(collectionUnion, rowCollectionBound);
            }
            field.getFields().get(row).setBounds(collectionUnion);
        }

        // Check if any bubble of the field is a dummy one.
        boolean noLabels = false;
        for (int i = 0; i < field.getFields().size(); i++) {
            for (int j = 0; j < field.getFields().get(i).getFields().size(); j++) {
                OmrBubble bubble = field.getFields().get(i).getFields().get(j);
                if (bubble.isDummy()) {
                    noLabels = true;
                    break;
                }
            }
            if (noLabels) {
                break;
            }
        }
        if (noLabels) {
            // force the field to have free flow orientation
            OmrFieldOptions tempOptions = field.getOptions();
            tempOptions.setFieldOrientation(OmrFieldOrientation.FREE_FLOW);
            field.setOptions(tempOptions);
        }
        BCZoningCommand zoningCommand = new BCZoningCommand();
        if (field.getColumnsCount() != 1) {
            zoningCommand.setMinTextHeight(0);
            zoningCommand.setMaxTextHeight(clonedImg.getHeight());
        }

        List<LeadRect> fieldRects = new ArrayList<LeadRect>();
        for (int i = 0; i < labelBounds.size(); i++) {
            LeadRect bubbleRect = new LeadRect(labelBounds.get(i).getX(), labelBounds.get(i).getY(), labelBounds.get(i).getWidth(), labelBounds.get(i).getHeight());
            bubbleRect.offset(-field.getBounds().getX(), -field.getBounds().getY());
            fieldRects.add(bubbleRect);
        }
        clonedImg = fillWhite(clonedImg, fieldRects);
        zoningCommand.run(clonedImg);

        if (zoningCommand.getFieldsZones().size() == 0) {
            // image does not contain any zone
            ocrPage.dispose();
            clonedImg.dispose();
            return;
        }
        // expand the zones to the left by 10% of their width
        List<LeadRect> expandedZones = new ArrayList<LeadRect>();
        for (int i = 0; i < zoningCommand.getFieldsZones().size(); i++) {
            LeadRect zoneRect = zoningCommand.getFieldsZones().get(i).getBounds();
            // keep the left value from going negative
            int right = zoneRect.getRight();
            int left = Math.max(zoneRect.getLeft() - (int) (zoneRect.getWidth() * 0.1), 0);
            zoneRect.setLeft(left);
            zoneRect.setRight(right);
            expandedZones.add(zoneRect);
        }

        List<LeadRect> mergedZones = mergeDisconnectedZones(expandedZones);
        List<List<OcrWord>> zoneCharacters = new ArrayList<List<OcrWord>>();
        for (int i = 0; i < mergedZones.size(); i++) {
            zoneCharacters.add(new ArrayList<OcrWord>());
            for (int j = 0; j < allOcrWordsTemp.size(); j++) {
                if (mergedZones.get(i).intersectsWith(allOcrWordsTemp.get(j).getBounds())) {
                    zoneCharacters.get(i).add(allOcrWordsTemp.get(j));
                }
            }
        }

        // Sort all words according to their Top values
        allOcrWordsTemp.sort(new Comparator<OcrWord>() {
            @Override
            public int compare(OcrWord o1, OcrWord o2) {
                return Integer.compare(o1.getBounds().getTop(), o2.getBounds().getTop());
            }
        });

        // sort all clusters according to their Left values
        for (int i = 0; i < zoneCharacters.size(); i++) {
            zoneCharacters.get(i).sort(new Comparator<OcrWord>() {
                @Override
                public int compare(OcrWord o1, OcrWord o2) {
                    return Integer.compare(o1.getBounds().getLeft(), o2.getBounds().getLeft());
                }
            });
        }
        // Create the Texts of the zones
        List<String> zoneTexts = new ArrayList<String>();
        for (int i = 0; i < zoneCharacters.size(); i++) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < zoneCharacters.get(i).size(); j++) {
                sb.append(zoneCharacters.get(i).get(j).getValue() + " ");
            }
            zoneTexts.add(sb.toString().trim());
        }

        // Remove all zones that intersect with a bubble label
        for (int i = zoneCharacters.size() - 1; i >= 0; i--) {
            for (LeadRect bubbleLeadRect : fieldRects) {
                if (bubbleLeadRect.intersectsWith(mergedZones.get(i))) {
                    // remove the label
                    mergedZones.remove(i);
                    zoneCharacters.remove(i);
                    zoneTexts.remove(i);
                    break;
                }
            }
        }
        int zonesCentersSum = 0;
        for (LeadRect mergedZone : mergedZones) {
            zonesCentersSum += (mergedZone.getX() + mergedZone.getWidth() / 2);
        }
        int zonesCentersAvg = mergedZones.isEmpty() ? 0 : (zonesCentersSum) / mergedZones.size();

        int bubblesCentersSum = 0;
        for (OmrCollection item : field.getFields()) {
            bubblesCentersSum += (item.getBounds().getX() + item.getBounds().getWidth() / 2);
        }

        // Determine if the zones are to the right of the bubbles
        boolean zoneIsOnRight = zonesCentersAvg > (bubblesCentersSum / field.getFields().size()) - field.getBounds().getLeft();
        // Determine if the Zone is to the Right or this Zone is to the
        // Bottom
        boolean[] isUsedZone = new boolean[zoneTexts.size()];
        int bubbleIndex = -1;
        int zoneIndexRight;
        int zoneIndexBottom;

        LeadRect collectionBounds;
        for (int i = 0; i < field.getFields().size(); i++) {
            bubbleIndex = i;
            collectionBounds = field.getFields().get(i).getBounds();
            collectionBounds.offset(-field.getBounds().getX(), -field.getBounds().getY());

            int minimumDistanceX = Integer.MAX_VALUE;
            int minimumDistanceY = Integer.MAX_VALUE;
            zoneIndexRight = -1;
            zoneIndexBottom = -1;
            for (int j = 0; j < mergedZones.size(); j++) {
                if (isUsedZone[j]) {
                    continue;
                }

                int zoneCenterToBubbleY = (mergedZones.get(j).getTop() + mergedZones.get(j).getBottom()) / 2;
                int zoneCenterToBubbleX = (mergedZones.get(j).getRight() + mergedZones.get(j).getLeft()) / 2;
                int distanceX = zoneIsOnRight ? mergedZones.get(j).getLeft() - collectionBounds.getRight() : collectionBounds.getLeft() - mergedZones.get(j).getRight();
                int distanceY = collectionBounds.getTop() - mergedZones.get(j).getBottom();
                if (distanceX < minimumDistanceX && zoneCenterToBubbleY > collectionBounds.getTop() && zoneCenterToBubbleY < collectionBounds.getBottom() && distanceX > 0 && (distanceX <= (zoneIsOnRight ? clonedImg.getWidth() - collectionBounds.getRight() : collectionBounds.getLeft()))) {
                    zoneIndexRight = j;
                    minimumDistanceX = distanceX;
                }
                if (distanceY < minimumDistanceY && zoneCenterToBubbleX > collectionBounds.getLeft() && zoneCenterToBubbleX < collectionBounds.getRight() && distanceY > 0
                        && distanceY <= collectionBounds.getHeight() * 5) {
                    zoneIndexBottom = j;
                    minimumDistanceY = distanceY;
                }
            }
            if (zoneIndexRight != -1 && zoneIndexBottom == -1) {
                field.getFields().get(bubbleIndex).setNote(zoneTexts.get(zoneIndexRight));
                isUsedZone[zoneIndexRight] = true;
                if (zoneTexts.size() > field.getFields().size()) {
                    int Bottom;
                    if (i < field.getFields().size() - 1) {
                        Bottom = field.getFields().get(i + 1).getBounds().getTop() - field.getBounds().getY();
                    } else {
                        Bottom = field.getBounds().getBottom() - field.getBounds().getY();
                    }
                    // Add all bottom aligned zone to the note
                    for (int k = zoneIndexRight + 1; k < mergedZones.size(); k++) {
                        if (mergedZones.get(k).getBottom() < Bottom) {
                            field.getFields().get(bubbleIndex).setNote(field.getFields().get(bubbleIndex).getNote() + " " + zoneTexts.get(k));
                            isUsedZone[k] = true;
                        }
                    }
                }
            } else if (zoneIndexRight == -1 && zoneIndexBottom != -1) {
                field.getFields().get(bubbleIndex).setNote(zoneTexts.get(zoneIndexBottom));
                isUsedZone[zoneIndexBottom] = true;

                if (field.getFields().size() == 1) {
                    field.setName(zoneTexts.get(zoneIndexBottom));
                }
            } else if (zoneIndexRight != -1 && zoneIndexBottom != -1) {
                if (minimumDistanceX < minimumDistanceY) {
                    field.getFields().get(bubbleIndex).setNote(zoneTexts.get(zoneIndexRight));
                    isUsedZone[zoneIndexRight] = true;
                } else {
                    field.getFields().get(bubbleIndex).setNote(zoneTexts.get(zoneIndexBottom));
                    isUsedZone[zoneIndexBottom] = true;
                    if (field.getFields().size() == 1) {
                        field.setName(zoneTexts.get(zoneIndexBottom));
                    }
                }
            }
        }
        boolean usedExceptFirst = true;
        if (isUsedZone.length > 1 && !isUsedZone[0]) {
            // check if non used zone
            for (int k = 1; k < isUsedZone.length; k++) {
                if (!isUsedZone[k]) {
                    usedExceptFirst = false;
                }
            }
            if (usedExceptFirst) {
                field.setName(zoneTexts.get(0));
            }
        }
        ocrPage.dispose();
        clonedImg.dispose();
    }

    /**
     * Recognizes the page and returns the words of its first zone; the page is disposed when that
     * fails.
     */
    private static List<OcrWord> recognizeWords(OcrPage ocrPage) {
        try {
            ocrPage.recognize(null);
            return ocrPage.getRecognizedCharacters().findZoneCharacters(0).getWords();
        } catch (RuntimeException ex) {
            ocrPage.dispose();
            throw ex;
        }
    }

    private void extractOmrInfo(OmrField field) {
        if (field.getBounds().isEmpty()) {
            throw new ArgumentNullException("bounds");
        }
        // Get page by pageNumber
        Page page = getPages().getPage(field.getPageNumber());
        OmrGrid grid = OmrGridHelpers.getOmrGridInArea(field.getBounds(), page);
        if (grid == null) {
            return;
        }
        // after getting the OmrGrid, we have to create the right number of
        // collections
        // with the appropriate number of bubble fields.

        // first, get the mark rectangles together with the estimated ones
        List<LeadRect> estimatedMarkRects = new ArrayList<>();
        List<LeadRect> markRects = OmrGridHelpers.esitmateGridMarks(grid, estimatedMarkRects);

        CheckEstimatedOmrValidityCommand commandCheck = new CheckEstimatedOmrValidityCommand();
        if (!_autoEstimateOmr) {
            // if we are not allowed to create estimated rects, clear the
            // list of estimated rects
            estimatedMarkRects = new ArrayList<LeadRect>();
        }

        if (estimatedMarkRects.size() > 0) {
            // we have to check the validity of the estimated rects

            // grid contains marks. Regenerate its columns & rows but use the calculated bounds
            grid = OmrGrid.fromLeadRect(markRects, grid.getWidth(), grid.getHeight(), true, true);
            // now fill the zones before calling the command
            commandCheck.setZones(new ArrayList<LeadRect>());
            for (LeadRect estimatedRect : estimatedMarkRects) {
                commandCheck.getZones().add(estimatedRect);
            }
            RasterImage img = page.getImage();
            commandCheck.run(img);
            img.dispose();

        }

        List<OmrCollection> omrCollections = new ArrayList<OmrCollection>();
        for (int rowNumber = 0; rowNumber < grid.getOmrRows().size(); rowNumber++) {
            OmrCollection omrCollection = new OmrCollection();

            for (int bubbleNumber = 0; bubbleNumber < grid.getOmrColumns().size(); bubbleNumber++) {
                OmrBubble bubble = new OmrBubble();
                bubble.setBounds(grid.getOmrColumns().get(bubbleNumber).getColumn().get(rowNumber).getBounds());
                bubble.setValue("");
                if (estimatedMarkRects.contains(bubble.getBounds())) {
                    if (commandCheck.getValidZones() != null && estimatedMarkRects.indexOf(bubble.getBounds()) >= 0 && estimatedMarkRects.indexOf(bubble.getBounds()) < commandCheck.getValidZones().size()) {
                        if (!commandCheck.getValidZones().get(estimatedMarkRects.indexOf(bubble.getBounds()))) {
                            // this is an invalid estimated zone so we will treat it as a dummy bubble
                            bubble.setDummy(true);
                        }
                    } else {
                        bubble.setDummy(true);
                    }
                }

                omrCollection.getFields().add(bubble);
            }

            omrCollection.setBounds(grid.getOmrRows().get(rowNumber).getBounds());
            omrCollection.setName("Row " + rowNumber); // default name -> can be changed by the user
            omrCollection.setParent(field);
            omrCollections.add(omrCollection);
        }

        // modify options to use default OMR options
        OmrFieldOptions options = field.getOptions().clone();
        field.setFields(omrCollections);
        options.setOmrSensitivity(OcrOmrSensitivity.LOW);
        options.setCorrectGrade(1);

        field.setRowsCount(grid.getOmrRows().size());
        field.setColumnsCount(grid.getOmrColumns().size());
        field.setOptions(options);

        if (isExtendedField(field)) {
            // the field has labels next to its bubbles
            field.setFieldBubbleLayoutType(OmrFieldBubbleLayoutType.BUBBLE_WITH_LABEL);
            extractExtendedInfo(field, field.getColumnsCount() == 1 ? true : false);
        } else {
            // try to recognize any notes if this field has
            recognizeNotes(field);
        }
    }

    private RasterImage fillWhite(RasterImage img, List<LeadRect> rects) {
        FillCommand fillCommand = new FillCommand();
        fillCommand.setColor(RasterColor.fromKnownColor(-1L));
        for (LeadRect rect : rects) {
            if (img.hasRegion()) {
                img.addRectangleToRegion(null, rect, RasterRegionCombineMode.OR);
            } else {
                img.addRectangleToRegion(null, rect, RasterRegionCombineMode.SET);
            }
        }
        fillCommand.run(img);
        img.makeRegionEmpty();
        return img;

    }

    private boolean isExtendedField(OmrField field) {
        Page page = getPages().getPage(field.getPageNumber());
        RasterImage clonedImg = page.getImage();
        RasterImage auxImg = clonedImg.clone(field.getBounds());
        clonedImg.dispose();

        // hide the bubbles before looking for text zones
        RasterImage cleanedImg = cleanImage(auxImg, field);

        BCZoningCommand zoningCommand = new BCZoningCommand();
        if (field.getColumnsCount() != 1) {
            zoningCommand.setMinTextHeight(0);
            zoningCommand.setMaxTextHeight(cleanedImg.getHeight());
        }
        zoningCommand.run(cleanedImg);

        if (field.getFields().get(0).getFields().size() == 0) {
            cleanedImg.dispose();
            auxImg.dispose();
            return false;
        }

        // get an average bubble width
        int bubbleWidth = 0;
        int bubbleWidthCountSum = 0;
        for (int i = 0; i < 1; i++) {
            for (int j = 0; j < field.getFields().get(0).getFields().size(); j++) {
                bubbleWidth += field.getFields().get(0).getFields().get(j).getBounds().getWidth();
                bubbleWidthCountSum++;
            }
        }
        bubbleWidthCountSum = bubbleWidth / bubbleWidthCountSum;

        int maxWidth = Integer.MIN_VALUE;
        if (zoningCommand.getFieldsZones().size() < field.getFields().size() * 0.8) {
            cleanedImg.dispose();
            auxImg.dispose();
            return false;
        }

        // get the maximum width of a zone
        for (BCZoneInfo zone : zoningCommand.getFieldsZones()) {
            if (zone.getBounds().getWidth() > maxWidth) {
                maxWidth = zone.getBounds().getWidth();
            }
        }
        // the widest zone must be at least twice the average bubble width
        if (maxWidth < bubbleWidthCountSum * 2) {
            cleanedImg.dispose();
            auxImg.dispose();
            return false;
        }
        cleanedImg.dispose();
        auxImg.dispose();
        return true;
    }

    private List<LeadRect> mergeDisconnectedZones(List<LeadRect> zones) {
        List<LeadRect> tempZones = new ArrayList<LeadRect>();
        // get the rects near each other
        for (int i = 0; i < zones.size(); i++) {
            LeadRect current = zones.get(i);
            for (int j = 0; j < zones.size(); j++) {
                if (i == j) {
                    continue;
                }
                // get Y difference
                int diffTop = Math.abs(current.getTop() - zones.get(j).getTop());
                int diffBottom = Math.abs(current.getBottom() - zones.get(j).getBottom());
                // get the two rects on the same level?
                if (diffTop < current.getHeight() * 1.2 && diffBottom < current.getHeight() * 1.2 &&

                        // check right
                        Math.abs(zones.get(j).getLeft() - current.getRight()) < current.getHeight() * 1.2) {
                    LeadRect unionRect = LeadRect.union(current, zones.get(j));
                    unionRect.inflate(1, 1);
                    if (!tempZones.contains(unionRect)) {
                        tempZones.add(unionRect);
                    }
                }
            }
        }
        // get the rects not in the merged rectangles
        for (int i = 0; i < zones.size(); i++) {
            boolean isValid = true;
            for (int j = 0; j < tempZones.size(); j++) {
                if (tempZones.get(j).contains(zones.get(i))) {
                    isValid = false;
                    break;
                }
            }
            if (isValid) {
                tempZones.add(zones.get(i));
            }
        }
        tempZones.sort(new Comparator<LeadRect>() {
            @Override
            public int compare(LeadRect o1, LeadRect o2) {
                return Integer.compare(o1.getTop(), o2.getTop());
            }
        });
        return tempZones;
    }

    private void recognizeNotes(OmrField field) {
        if (field.getOptions().getFieldOrientation() == OmrFieldOrientation.ROW_WISE) {
            Page page = getPages().getPage(field.getPageNumber());
            RasterImage clonedImg = page.getImage();
            RasterImage auxImg = clonedImg.clone(field.getBounds());
            clonedImg.dispose();

            // 1 - Clean image
            RasterImage cleanedImg = cleanImage(auxImg, field);
            // 2 - recognize the words of the field area
            OcrPage ocrPage = _omrEngine.getEnginesObject().getOcrEngine().createPage(cleanedImg, OcrImageSharingMode.NONE);
            OcrZone zone = new OcrZone();
            zone.setBounds(new LeadRect(0, 0, cleanedImg.getWidth(), cleanedImg.getHeight()));
            ocrPage.getZones().add(zone);
            List<OcrWord> characters = recognizeWords(ocrPage);

            // 3 - check if there are at least half as many words as rows
            if (characters.size() < field.getFields().size() * .5) {
                // number of characters not suitable for performing simple notes
                ocrPage.dispose();
                cleanedImg.dispose();
                auxImg.dispose();
                return;
            }

            // 4 - get the average center for the words (x + width / 2)
            int charactersCentersSum = 0;
            for (OcrWord ch : characters) {
                charactersCentersSum += (ch.getBounds().getX() + ch.getBounds().getWidth() / 2);
            }
            int charactersCentersAvg = (charactersCentersSum) / characters.size();
            // 5 - get the average center for the rows (x + width / 2)
            int bubblesCentersSum = 0;
            for (OmrCollection item : field.getFields()) {
                bubblesCentersSum += item.getBounds().getX() + item.getBounds().getWidth() / 2;
            }
            boolean notesOnRight = charactersCentersAvg > ((bubblesCentersSum / field.getFields().size()) - field.getBounds().getLeft());
            // 6 - Get the label relative to every row
            for (OmrCollection currentRow : field.getFields()) {
                // keep the current OMR row zone rectangle (used later for the intersection)
                LeadRect bubRect = currentRow.getBounds();
                bubRect.offset(-field.getBounds().getLeft(), -field.getBounds().getTop());
                // create the rectangle in which we will put the characters
                LeadRect rect = new LeadRect();
                if (notesOnRight) {
                    rect.setLeft(bubRect.getRight());
                    rect.setRight(auxImg.getWidth());
                    rect.setTop(bubRect.getTop());
                    rect.setBottom(bubRect.getBottom());
                } else {
                    rect.setLeft(0);
                    rect.setRight(bubRect.getLeft());
                    rect.setTop(bubRect.getTop());
                    rect.setBottom(bubRect.getBottom());
                }
                rect.inflate(5, 5);

                // get the words contained in the label rect
                List<OcrWord> noteWords = new ArrayList<OcrWord>();
                for (OcrWord ch : characters) {
                    if (rect.contains(ch.getBounds())) {
                        noteWords.add(ch);
                    }
                }
                if (noteWords.size() == 0) {
                    continue;
                }
                // sort the words from left to right
                if (noteWords.size() > 1) {
                    noteWords.sort(new Comparator<OcrWord>() {
                        @Override
                        public int compare(OcrWord o1, OcrWord o2) {
                            return Integer.compare(o1.getBounds().getLeft(), o2.getBounds().getLeft());
                        }
                    });
                }
                // 7 - Assign the recognized note to the row
                StringBuilder sb = new StringBuilder();
                for (OcrWord ocrWord : noteWords) {
                    sb.append(ocrWord.getValue() + " ");
                }
                currentRow.setNote(sb.toString().trim());
            }
            ocrPage.dispose();
            cleanedImg.dispose();
            auxImg.dispose();
        }
    }

    private void setVersion(int value) {
        _version = value;
    }

    private static boolean isTemplateClassName(String name) {
        String element = name;
        boolean isArray = false;
        while (element.startsWith("[")) {
            element = element.substring(1);
            isArray = true;
        }
        if (isArray) {
            if (element.length() == 1) {
                return true;
            }
            if (element.startsWith("L") && element.endsWith(";")) {
                element = element.substring(1, element.length() - 1);
            }
        }
        return element.startsWith("belvira.") || element.startsWith("java.lang.")
                || element.startsWith("java.util.") || element.startsWith("java.math.");
    }

    /**
     * Extract and updates provided fields information.
     * @param methodFlags Not used.
     * @param fields Fields to be extracted and update.
     */
    @Override
    public void extractInfo(int methodFlags, Field[] fields) {
        for (Field field : fields) {
            if (field.getClass() == OmrField.class) {
                extractOmrInfo((OmrField) field);
                field.setInfoExtracted(true);
            }
        }
    }

    /**
     * When performing detect all, for Omr fields with missing marks (either bubbles or check boxes),
     * OmrManager will be using this property to decide if Omr manager can automatically estimate missing marks or not.
     * @return Returns true if Omr Manager can estimate missing marks automatically or false if no.
     */
    @Override
    public boolean getAutoEstimateMissingOmr() {
        return _autoEstimateOmr;
    }

    /**
     * Get form id.
     * @return Form Id.
     */
    @Override
    public String getId() {
        return _id;
    }

    /**
     * Get reference to the field holding the identifier of this template form.
     * @return FieldId object referencing the identifier field of the template form.
     */
    @Override
    public FieldId getIdentifierFieldId() {
        return _identifierFieldId;
    }

    /**
     * Form template name.
     * @return Form template name.
     */
    @Override
    public String getName() {
        return _name;
    }

    /**
     * Gets the OmrEngine associated with this TemplateForm.
     * @return Returns OmrEngine.
     */
    public OmrEngine getOmrEngine() {
        return _omrEngine;
    }

    /**
     * Pages within the templateform.
     * @return Pages object encapsulates a list of Page objects.
     */
    @Override
    public Pages getPages() {
        return _pages;
    }

    /**
     * Defines the version of this template.
     * @return A 32-bit integer indicating the version of this template form.
     */
    public int getVersion() {
        return _version;
    }

    /**
     * Loads the template form from provided stream
     * @param stream Stream used to load the template form.
     */
    @Override
    public void load(ILeadStream stream) {
        try {
            if (RasterSupport.isLocked(RasterSupportType.OMR))
                throw new Exception("Omr support is locked.");

            int len = (int) stream.seek(LeadSeekOrigin.END, 0);
            stream.seek(LeadSeekOrigin.BEGIN, 0);
            byte[] buffer = new byte[len];
            stream.read(buffer, len);
            byte[] decompressed = CryptoHelper.decompress(buffer);
            ILeadStream decompressedStream = LeadStreamFactory.create(decompressed);
            InputStream stm = decompressedStream.toInputStream();
            ObjectInputStream _in = new ObjectInputStream(stm) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isTemplateClassName(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in template data");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    for (String name : interfaces) {
                        if (!isTemplateClassName(name)) {
                            throw new InvalidClassException(name, "Unexpected class in template data");
                        }
                    }
                    return super.resolveProxyClass(interfaces);
                }
            };
            Object objectInput = _in.readObject();
            if (objectInput.getClass() == TemplateForm.class) {

                setVersion(((TemplateForm) objectInput).getVersion());
                // check version
                if (getVersion() != TemplateForm.LatestVersion) {
                    throw new Exception("Omr file version is not supported!");
                }
                this.setPages(((TemplateForm) objectInput).getPages());
                this.setName(((TemplateForm) objectInput).getName());
                this.setId(((TemplateForm) objectInput).getId());
                this.setIdentifierFieldId(((TemplateForm) objectInput).getIdentifierFieldId());
            }

        } catch (Throwable ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Saves the TemplateForm to the provided stream.
     * @param stream Stream to which the TemplateForm will be saved.
     */
    @Override
    public void save(ILeadStream stream) throws Exception {

        if (RasterSupport.isLocked(RasterSupportType.OMR)) {
            throw new Exception("Omr support is locked.");
        }
        try {
            ILeadStream out = LeadStreamFactory.create();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(out.toOutputStream());
            objectOutputStream.writeObject(this);
            objectOutputStream.close();
            int len = (int) out.seek(LeadSeekOrigin.END, 0);
            out.seek(LeadSeekOrigin.BEGIN, 0);
            byte[] buffer = new byte[len];
            out.read(buffer, len);
            byte[] compressed = CryptoHelper.compress(buffer);
            stream.write(compressed, compressed.length);
        } catch (IOException ex) {
            throw ex;
        }
    }

    /**
     * Specifies if Omr Manager can automatically estimate missing marks or not.
     * @param value A boolean value. To allow Omr Manager automatically estimate missing marks, set this value to true. To disable
     *              auto estimation, set it to false.
     */
    @Override
    public void setAutoEstimateMissingOmr(boolean value) {
        _autoEstimateOmr = value;
    }

    /**
     * Set form id.
     * @param value Form ID.
     */
    @Override
    public void setId(String value) {
        _id = value;
    }

    /**
     * Set reference to the field holding the identifier field of the template form.
     * @param value FieldId object referencing the identifier field of the template form.
     */
    @Override
    public void setIdentifierFieldId(FieldId value) {
        _identifierFieldId = value;
    }

    /**
     * Sets the form template name.
     * @param value Form template name.
     */
    @Override
    public void setName(String value) {
        _name = value;
    }

    /**
     * Sets the OmrEngine associated with this TemplateForm.
     * @param value OmrEngine.
     */
    public void setOmrEngine(OmrEngine value) {
        _omrEngine = value;
    }

    /**
     * Pages within the template form.
     * @param value Pages object that will encapsulate a list of Page objects.
     */
    @Override
    public void setPages(Pages value) {
        _pages = value;
    }
}
