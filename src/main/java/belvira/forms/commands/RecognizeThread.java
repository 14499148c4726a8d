/*
 * Runs OCR on one identity-card image in stages. preprocessImage makes a cleaned copy of the
 * source. detectFieldZones filters the zones IDCardZoningCommand finds and loads them onto an
 * OcrPage as field-data zones. For the EU region, detectCountry then reads a country code from the
 * upper-left area, and the page is recognized into field-data characters. recognizePageSecondPass
 * later recognizes caller-supplied text zones on processedImage. The stages share page,
 * processedImage, binarizedImage and countryRect, so they must run in this order.
 */
package belvira.forms.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.imageprocessing.GrayscaleCommand;
import belvira.imageprocessing.color.AdaptiveContrastCommand;
import belvira.imageprocessing.color.AdaptiveContrastCommandType;
import belvira.imageprocessing.color.AutoColorLevelCommand;
import belvira.imageprocessing.core.AutoBinarizeZonesCommand;
import belvira.imageprocessing.core.IDCardZoningCommand;
import belvira.imageprocessing.core.IDCountryDetectionCommand;
import belvira.imageprocessing.core.IDZoneInfo;
import belvira.imageprocessing.core.ResizeInterpolateCommand;
import belvira.imageprocessing.core.ResizeInterpolateCommandType;
import belvira.internal.LeadRectCollection;
import belvira.internal.StringHelper;
import belvira.ocr.OcrAutoPreprocessPageCommand;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrEngine;
import belvira.ocr.OcrImageSharingMode;
import belvira.ocr.OcrPage;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrPageType;
import belvira.ocr.OcrZone;
import belvira.ocr.OcrZoneType;

/**
 * Not a Thread subclass; runRecognition reads the name of whichever thread calls recognizeImage to
 * choose its preprocessing mode.
 */
public class RecognizeThread {
    private RasterImage sourceImage;
    /**
     * Mean confidence of the characters in the zone where a country code matched, truncated by
     * integer division.
     */
    private int euCountryConfidence;
    /**
     * Starts as an empty collection; each successful detectFieldZones call appends its accepted
     * rectangles.
     */
    private List<LeadRect> fieldZoneRects;

    /**
     * Details of each zone detectFieldZones kept, in the order their rectangles were kept; rebuilt
     * on each call and null before the first.
     */
    private List<IDZoneInfo> zonesInfo;
    // After the first pass recognition
    private String euCountry;
    /**
     * Current working image: set by preprocessImage, then replaced by binarizedImage when
     * binarizeZones runs, after which both fields hold the same object.
     */
    private RasterImage processedImage;
    /**
     * Copy taken after contrast adjustment but before whole-image binarization, so binarizeZones
     * can binarize it zone by zone instead; set only when preprocessImage gets true.
     */
    private RasterImage binarizedImage;
    private OcrEngine ocrEngine;
    /**
     * Area holding the printed country code; while empty, detectCountry searches a default
     * upper-left box and then adopts the rectangle the detection command reports.
     */
    private LeadRect countryRect;

    /**
     * Chooses the USA or EU branch in preprocessing, zoning and country detection; defaults to
     * USA.
     */
    private IDCardRegion region;
    // Field Data recognition
    private OcrPageCharacters pageCharactersFieldData;
    // Text recognition
    private OcrPageCharacters pageCharactersText;
    /**
     * OCR page for the current pass; created in runRecognition or recognizePageSecondPass and
     * disposed and set to null at the end of each, so methods using it only work inside a pass.
     */
    private OcrPage page;

    /**
     * Only stores the engine and source image; nothing is processed until recognizeImage, and
     * setRegion can change the region before that.
     */
    public RecognizeThread(OcrEngine engine, RasterImage sourceImage) {
        super();
        this.ocrEngine = engine;
        this.region = IDCardRegion.USA;
        this.countryRect = (LeadRect.getEmpty());
        this.fieldZoneRects = new LeadRectCollection();
        this.sourceImage = sourceImage;
    }

    /**
     * Builds a new image from a clone of sourceImage, leaving the source untouched. With
     * binarizeZones true the result is binarized here. Otherwise the OCR engine's preprocessing on
     * this.page produces it, so page must already exist.
     */
    private RasterImage preprocessImage(boolean binarizeZones) {
        RasterImage image = sourceImage.clone();

        // USA cards get an automatic colour-level pass before contrast; other regions go straight
        // to adaptive contrast with the same parameters.
        if (this.region == IDCardRegion.USA) {
            AutoColorLevelCommand acl = new AutoColorLevelCommand();
            acl.run(image);

            AdaptiveContrastCommand ac = new AdaptiveContrastCommand(3, 190, AdaptiveContrastCommandType.EXPONENTIAL);
            ac.run(image);

            // binarizedImage is captured whenever zones are binarized, after contrast and before
            // binarization. binarizeZones later starts from it.
            if (binarizeZones) {
                this.binarizedImage = image.clone();
            }

        } else {
            AdaptiveContrastCommand ac = new AdaptiveContrastCommand(3, 190, AdaptiveContrastCommandType.EXPONENTIAL);
            ac.run(image);

            if (binarizeZones) {
                this.binarizedImage = image.clone();
            }
        }

        // The single binarization zone is built from 10, 10 and the source width and height each
        // less 10, so it spans nearly the whole card.
        if (binarizeZones) {
            AutoBinarizeZonesCommand abz = new AutoBinarizeZonesCommand();

            List<LeadRect> zones = new LeadRectCollection();
            zones.add(new LeadRect(10, 10, sourceImage.getWidth() - 10, sourceImage.getHeight() - 10));

            abz.setZones(zones);
            abz.run(image);
        } else {

            // We use OcrEngine to do auto-preprocess here
            this.page.autoPreprocess(OcrAutoPreprocessPageCommand.ROTATE, null);
            // The locally processed clone is dropped; from here the result is the page's
            // processing image after rotation correction.
            image.dispose();
            image = this.page.getRasterImage(OcrPageType.PROCESSING);

            // Rotation correction can change the page size. Resizing back keeps later zone
            // coordinates in the frame of sourceImage, so a 1004x634 result for a 1000x630 source
            // is resized to 1000x630.
            if ((image.getWidth() != sourceImage.getWidth()) || (image.getHeight() != sourceImage.getHeight())) {

                ResizeInterpolateCommand rsi = new ResizeInterpolateCommand(sourceImage.getWidth(), sourceImage.getHeight(), ResizeInterpolateCommandType.BICUBIC);
                rsi.run(image);
            }

            // This branch ends with an 8 bits-per-pixel grayscale image.
            GrayscaleCommand grayCommad = new GrayscaleCommand();
            grayCommad.setBitsPerPixel(8);
            grayCommad.run(image);
        }

        return image;
    }

    /**
     * Maps a token read from the card, uppercased and passed through Helpers.removeNonChar, to a
     * country name. Keys are one to three letters, and several countries have more than one key,
     * e.g. DE and D both give Germany.
     */
    private final static HashMap<String, String> countryCodes = new HashMap<String, String>() {
        // Required because the map is an anonymous subclass of HashMap, which is serializable.
        private static final long serialVersionUID = -6138004574907712581L;

        {
            put("AT", "Austria");
            put("A", "Austria");
            put("BE", "Belgium");
            put("B", "Belgium");
            put("DE", "Germany");
            put("D", "Germany");
            put("DK", "Denmark");
            put("ES", "Spain");
            put("E", "Spain");
            put("FR", "France");
            put("F", "France");
            put("FI", "Finland");
            put("FIN", "Finland");
            put("GR", "Greece");
            put("IT", "Italy");
            put("IE", "Ireland");
            put("IRE", "Ireland");
            put("IRL", "Ireland");
            put("LU", "Luxembourg");
            put("L", "Luxembourg");
            put("NL", "Netherlands");
            put("PT", "Portugal");
            put("P", "Portugal");
            put("SE", "Sweden");
            put("S", "Sweden");
            put("UK", "United Kingdom");
            put("CY", "Cyprus");
            put("CZ", "Czech Republic");
            put("EST", "Estonia");
            put("HU", "Hungary");
            put("H", "Hungary");
            put("LV", "Latvia");
            put("LT", "Lithuania");
            put("MT", "Malta");
            put("PL", "Poland");
            put("SK", "Slovakia");
            put("SI", "Slovenia");
            put("SLO", "Slovenia");
            put("BG", "Bulgaria");
            put("RO", "Romania");
            put("CH", "Switzerland");
            put("NO", "Norway");
            put("N", "Norway");
            put("HR", "Croatia");
            put("IS", "Iceland");
            put("FL", "Liechtenstein");
        }
    };

    /**
     * Locates the country code box, OCRs it and, when a token matches countryCodes, sets euCountry
     * and euCountryConfidence. When countryRect was empty it also adopts the detected rectangle
     * and drops page zones lying above it.
     */
    private void detectCountry() {
        LeadRect rctTopLeft;
        if (!countryRect.isEmpty()) {
            rctTopLeft = countryRect.clone();

        } else {
            // The default search box is the left third and the top 1/2.5 of the image; a 900x600
            // source gives a 300x240 box at the origin.
            rctTopLeft = new LeadRect(0, 0, sourceImage.getWidth() / 3, (int) (sourceImage.getHeight() / 2.5));
        }

        RasterImage imageTopLeft = sourceImage.clone(rctTopLeft);

        IDCountryDetectionCommand ic = new IDCountryDetectionCommand();
        // The known rectangle is re-based to the crop's origin, because the command runs on the
        // cropped image: a countryRect from (40,30) to (140,70) is passed as (0,0) to (100,40).
        if (!countryRect.isEmpty()) {
            LeadRect newRect = new LeadRect();
            newRect.setLeft(0);
            newRect.setTop(0);
            newRect.setRight(countryRect.getRight() - countryRect.getLeft());
            newRect.setBottom(countryRect.getBottom() - countryRect.getTop());
            ic.setCountryRect(newRect);
        }
        // The command gets the area of the whole source, not of the crop.
        ic.setImageArea(sourceImage.getWidth() * sourceImage.getHeight());
        ic.run(imageTopLeft);
        // Only when countryRect was empty is the command's rectangle stored and the page pruned;
        // in runRecognition, detectFieldZones has already added the zones by this point.
        if (countryRect.isEmpty()) {
            countryRect = ic.getCountryRect();
            removeZonesAboveCountryRect();
        }
        List<LeadRect> rcts = new LeadRectCollection();

        for (int i = 0; i < ic.getCharactersRects().size(); i++) {
            // A character rectangle with left and right both 0 ends detection at once: the crop is
            // disposed and euCountry keeps its current value.
            if (ic.getCharactersRects().get(i).getLeft() == 0 && ic.getCharactersRects().get(i).getRight() == 0) {
                imageTopLeft.dispose();
                return;
            }

            LeadRect rct = ic.getCharactersRects().get(i).clone();
            rcts.add(rct.clone());
            rct.setLeft(rct.getLeft() + countryRect.getLeft());
            rct.setTop(rct.getTop() + countryRect.getTop());
        }

        // Only the first character rectangle is read; it is cut from the crop, so its coordinates
        // are crop-relative.
        if (rcts.size() > 0) {

            LeadRect countryRect = rcts.get(0).clone();
            RasterImage countryImage = imageTopLeft.clone(countryRect);

            // The bounds are reset to cover the whole cut-out, since the new page holds only
            // countryImage.
            countryRect.setLeft(0);
            countryRect.setRight(countryImage.getWidth());
            countryRect.setTop(0);

            countryRect.setBottom(countryImage.getHeight());

            OcrPage countryPage =
                    ocrEngine.createPage(countryImage, OcrImageSharingMode.NONE);

            // The same area is added as both a text zone and a field-data zone, and the characters
            // of each zone are scanned separately below.
            OcrZone ocrZone = new OcrZone();
            ocrZone.setZoneType(OcrZoneType.TEXT);
            ocrZone.setBounds(countryRect.clone());

            OcrZone ocrZoneData = new OcrZone();
            ocrZoneData.setZoneType(OcrZoneType.FIELD_DATA);
            ocrZoneData.setBounds(countryRect.clone());

            countryPage.getZones().add(ocrZone);
            countryPage.getZones().add(ocrZoneData);
            countryPage.recognize(null);

            OcrPage countryDataPage = countryPage;

            for (List<OcrCharacter> characters : countryDataPage.getRecognizedCharacters()) {

                // With more than three characters, any whose box area is below 30% of the mean is
                // removed. Areas 100, 100, 100 and 10 give a mean of 77.5 and a cut-off of 23.25,
                // so only the 10 goes. The removal loop runs backwards so deletions do not shift
                // indices not yet visited.
                if (characters.size() > 3) {
                    double avgCharHeightArea = 0;
                    double maxCharHeightArea = -1;
                    double maxHeight = -1;

                    // Remove any character that is very small

                    for (int i = 0; i < characters.size(); i++) {
                        double area = characters.get(i).getBounds().getWidth() * characters.get(i).getBounds().getHeight();

                        avgCharHeightArea += area;

                        if (area > maxCharHeightArea) {
                            maxCharHeightArea = area;
                        }
                        if (characters.get(i).getBounds().getHeight() > maxHeight) {
                            maxHeight = characters.get(i).getBounds().getHeight();

                        }
                    }
                    avgCharHeightArea /= characters.size();

                    for (int i = characters.size() - 1; i >= 0; i--) {
                        double area = characters.get(i).getBounds().getWidth() * characters.get(i).getBounds().getHeight();

                        if (area < avgCharHeightArea * 0.3) {
                            characters.remove(i);
                        }
                    }

                }

                String cn = Helpers.zoneCharactersToStringWithSpaces(characters);

                // Reset for each zone before its tokens are checked.
                euCountryConfidence = 0;

                String[] countryParts = StringHelper.split(cn, " ");

                // Each match overwrites euCountry, so the last matching token in the last zone
                // scanned wins.
                for (int i = 0; i < countryParts.length; i++) {
                    String part = countryParts[i].toUpperCase();
                    part = Helpers.removeNonChar(part);

                    if (countryCodes.containsKey(part)) {
                        euCountry = countryCodes.get(part);

                        euCountryConfidence = 0;
                        // The confidence averages every remaining character in the zone, not just
                        // those of the matched token.
                        for (OcrCharacter ch : characters) {
                            euCountryConfidence += ch.getConfidence();
                        }
                        euCountryConfidence /= characters.size();
                    }
                }
            }

            // The page and image created for the code box are disposed here; the crop is disposed
            // on both exit paths.
            countryPage.dispose();
            countryImage.dispose();
        }
        imageTopLeft.dispose();
    }

    /**
     * Only a thread named BinarizeDynamic takes the engine-preprocessing path without zone
     * binarization; any other name, BinarizeZones included, binarizes.
     */
    private void runRecognition() {
        boolean zoning = !(Thread.currentThread().getName().equals("BinarizeZones"));
        boolean binarizeDynamic = false;
        if (zoning && Thread.currentThread().getName().equals("BinarizeDynamic")) {
            binarizeDynamic = true;
        }

        // Clearing the country state makes each run detect the country from scratch.
        euCountry = "";
        this.countryRect = LeadRect.getEmpty();
        // The page must exist before preprocessImage, which uses it on the non-binarizing path,
        // and before detectFieldZones adds zones to it.
        this.page = ocrEngine.createPage(sourceImage, OcrImageSharingMode.NONE);
        this.processedImage = preprocessImage(!binarizeDynamic);

        // If the number of acceptable field zones is out of range, the pass ends: the page is
        // released and pageCharactersFieldData keeps its earlier value.
        if (!detectFieldZones(!binarizeDynamic)) {
            page.dispose();
            page = null;
            return;
        }

        // Country detection
        if (this.region == IDCardRegion.EU) {
            // Runs after zoning so removeZonesAboveCountryRect can prune the zones just added.
            detectCountry();
        }

        // Recognizes the field-data zones on the page image, which binarizeZones may have swapped
        // in.
        page.recognize(null);

        this.pageCharactersFieldData = page.getRecognizedCharacters();

        page.dispose();
        page = null;
    }

    /**
     * After binarizeZones both fields refer to one image, so the isDisposed check stops a second
     * dispose. The fields are not nulled, so getProcessedImage then returns a disposed image.
     */
    public void freeResources() {
        if (this.processedImage != null && !this.processedImage.isDisposed()) {
            this.processedImage.dispose();
        }

        if (this.binarizedImage != null && !this.binarizedImage.isDisposed()) {
            this.binarizedImage.dispose();
        }
    }

    public String getEUCountry() {
        return euCountry;
    }

    public int getEUCountryConfidence() {
        return euCountryConfidence;
    }

    public OcrPageCharacters getPageCharactersFieldData() {
        return pageCharactersFieldData;
    }

    /**
     * Null until recognizePageSecondPass has run.
     */
    public OcrPageCharacters getPageCharactersText() {
        return pageCharactersText;
    }

    public RasterImage getProcessedImage() {
        return processedImage;
    }

    public IDCardRegion getRegion() {
        return region;
    }

    public List<IDZoneInfo> getZonesInfo() {
        return zonesInfo;
    }

    /**
     * Runs synchronously on the calling thread, whose name selects the preprocessing mode.
     */
    public void recognizeImage() {
        runRecognition();
    }

    /**
     * Needs processedImage from an earlier recognizeImage. That pass leaves page null, so a fresh
     * page is built from processedImage, and addZones replaces its zones with the given text
     * rectangles.
     */
    public void recognizePageSecondPass(List<LeadRect> textZoneRects) {
        if (page == null) {
            page = ocrEngine.createPage(this.processedImage, OcrImageSharingMode.NONE);

        }

        addZones(textZoneRects, OcrZoneType.TEXT);
        // Clears earlier results so recognition runs anew on the new zones.
        page.unrecognize();
        page.recognize(null);
        this.pageCharactersText = page.getRecognizedCharacters();

        page.dispose();
        page = null;
    }

    public void setOcrEngine(OcrEngine ocrEngine) {
        this.ocrEngine = ocrEngine;
    }

    public void setRegion(IDCardRegion region) {
        this.region = region;
    }

    /**
     * Runs card zoning on processedImage and keeps zones that lie inside the image and pass
     * text-likeness checks. It succeeds only with 4 to 20 kept zones, which are then optionally
     * binarized and put on the page as field-data zones.
     */
    private boolean detectFieldZones(boolean binarizeZones) {
        IDCardZoningCommand icz = new IDCardZoningCommand();
        if (this.region == IDCardRegion.EU) {
            icz.setDetectCountryZone(true);
            icz.setDetectEUCountry(true);
        } else {
            icz.setDetectCountryZone(false);
            icz.setDetectEUCountry(false);
        }
        icz.setCleanUpNoises(false);
        // The minimum text height is the shorter side divided by 35 in integer arithmetic; a
        // 1000x700 image gives 700/35 = 20 pixels.
        icz.setMinTextHeight(((processedImage.getHeight() < processedImage.getWidth()) ? processedImage.getHeight() : processedImage.getWidth()) / 35);
        icz.run(processedImage);

        zonesInfo = new ArrayList<IDZoneInfo>();
        List<LeadRect> rcts = new LeadRectCollection();

        int counter = 0;

        for (int i = 0; i < icz.getFieldsZones().size(); i++) {
            LeadRect rect = icz.getFieldsZones().get(i).getBounds().clone();

            // Zones reaching the border are skipped, since a bottom or right equal to the image
            // size counts as outside.
            if (rect.getLeft() < 0 || rect.getTop() < 0 || rect.getBottom() >= processedImage.getHeight() || rect.getRight() >= processedImage.getWidth()) {
                continue;
            }

            // Check how many letters the zone has
            float estimatedCharactersCount = icz.getFieldsZones().get(i).getEstimatedCharactersCount();

            boolean invalidZone = false;

            // A zone fails with fewer than 4 estimated characters or blobs, or with more than 5
            // blobs per estimated character; 30 blobs over 5 characters gives 6 and fails.
            if (estimatedCharactersCount < 4) {
                invalidZone = true;
            }

            if (icz.getFieldsZones().get(i).getBlobsCount() < 4) {
                invalidZone = true;
            }

            if (icz.getFieldsZones().get(i).getBlobsCount() / estimatedCharactersCount > 5) {
                invalidZone = true;
            }

            // For EU cards, a zone wider than half the source that starts in the bottom quarter is
            // rejected.
            if (icz.getFieldsZones().get(i).getBounds().getWidth() > (sourceImage.getWidth() * 0.5)) {
                if (icz.getFieldsZones().get(i).getBounds().getTop() > (sourceImage.getHeight() * 3 / 4) && region == IDCardRegion.EU) {
                    invalidZone = true;
                }
            }

            // The float cast avoids integer division. A zone fails with over 80% merged or over
            // 50% disconnected letters, so 5 merged out of 6 estimated (about 0.83) fails.
            if ((float) icz.getFieldsZones().get(i).getMergedLettersCount() / icz.getFieldsZones().get(i).getEstimatedCharactersCount() > 0.8) {
                invalidZone = true;
            }
            if ((float) icz.getFieldsZones().get(i).getDisconnectedLettersCount() / icz.getFieldsZones().get(i).getEstimatedCharactersCount() > 0.5) {
                invalidZone = true;
            }

            // For EU cards, a zone whose bottom is above countryRect's bottom is rejected.
            if (region == IDCardRegion.EU) {
                if (rect.getBottom() < countryRect.getBottom()) {
                    invalidZone = true;
                }
            }

            if (invalidZone) {
                continue;
            }

            counter++;

            zonesInfo.add(icz.getFieldsZones().get(i));
            rcts.add(rect);
        }

        // Kept-zone counts from 4 through 20 pass; 3 or 21 make the whole pass fail.
        if (counter < 4 || counter > 20) {
            return false;
        } else {

            // Binarizing first means processedImage and the page image are already the binarized
            // copy when the zones are added.
            if (binarizeZones) {
                binarizeZones(rcts);
            }

            fieldZoneRects.addAll(rcts);
            addZones(rcts, OcrZoneType.FIELD_DATA);
        }

        return true;
    }

    /**
     * Removes each page zone whose bottom is above countryRect's bottom; the i-- after a removal
     * revisits the slot the next zone moved into.
     */
    private void removeZonesAboveCountryRect() {
        int n = countryRect.getBottom();
        for (int i = 0; i < page.getZones().size(); i++) {
            if (page.getZones().get(i).getBounds().getBottom() < n) {
                page.getZones().remove(i);
                i--;
            }
        }
    }

    /**
     * Replaces every page zone with the given rectangles, each inflated by 2. A rectangle that
     * then passes an image edge by more than 2 pixels is dropped, and one within 2 pixels is
     * shrunk back on that axis. Zone ids are list indices, so dropped rectangles leave gaps.
     */
    private void addZones(List<LeadRect> rcts, OcrZoneType type) {
        if (page == null || rcts == null) {
            return;
        }

        page.getZones().clear();
        for (int i = 0; i < rcts.size(); i++) {

            LeadRect rect = rcts.get(i).clone();

            // Inflate
            rect.inflate(2, 2);

            // Check
            if (rect.getLeft() + rect.getWidth() >= processedImage.getWidth()) {
                if (rect.getLeft() + rect.getWidth() - processedImage.getWidth() > 2) {
                    continue;
                }
                rect.inflate(-2, 0);
            }

            if (rect.getTop() + rect.getHeight() >= processedImage.getHeight()) {
                if (rect.getTop() + rect.getHeight() - processedImage.getHeight() > 2) {
                    continue;
                }

                rect.inflate(0, -2);
            }

            // A left or top from 0 down to -2 is shrunk back; below -2 the rectangle is skipped.
            if (rect.getLeft() <= 0) {
                if (rect.getLeft() < -2) {
                    continue;
                }
                rect.inflate(-2, 0);
            }

            if (rect.getTop() <= 0) {
                if (rect.getTop() < -2) {
                    continue;
                }
                rect.inflate(0, -2);
            }

            OcrZone ocrZone = new OcrZone();
            ocrZone.setId(i);
            ocrZone.setZoneType(type);
            ocrZone.setBounds(rect.clone());

            page.getZones().add(ocrZone);
        }

    }

    /**
     * Discards the current processedImage, binarizes the pre-binarization copy only inside the
     * field rectangles, and makes it the page image. Relies on preprocessImage(true) having
     * captured binarizedImage, which runRecognition ensures by passing the same flag to both.
     */
    private void binarizeZones(List<LeadRect> rcts) {
        if (page == null || rcts == null) {
            return;
        }

        if (processedImage != null && !processedImage.isDisposed()) {
            processedImage.dispose();
            processedImage = null;
        }

        processedImage = binarizedImage;

        AutoBinarizeZonesCommand abz = new AutoBinarizeZonesCommand();
        abz.setZones(rcts);
        abz.run(processedImage);

        page.setRasterImage(processedImage);

    }
}
