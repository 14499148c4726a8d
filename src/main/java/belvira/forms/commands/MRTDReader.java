/*
 * Finds the machine readable zone in an image, runs OCR over it and turns the recognized text into
 * MRTD field values. processImage works on a clone of the image: it detects the zone, rotates the
 * image so the zone lies horizontal, recognizes it, groups the characters into text lines with
 * groupIntoLines, and hands those lines to processText, which parses them and fills results,
 * errors and lines. When the first pass reports errors, the zone is binarized (after doubling
 * small images) and recognized again, and that pass's output replaces the first. An OCR engine
 * must be set before processImage; processText can also be called on its own.
 */
package belvira.forms.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import belvira.LeadPointD;
import belvira.LeadRect;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterRegionCombineMode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.RasterViewPerspective;
import belvira.imageprocessing.RotateCommand;
import belvira.imageprocessing.RotateCommandFlags;
import belvira.imageprocessing.core.AutoBinarizeZonesCommand;
import belvira.imageprocessing.core.MRZCodeDetectionCommand;
import belvira.imageprocessing.core.ResizeInterpolateCommand;
import belvira.imageprocessing.core.ResizeInterpolateCommandType;
import belvira.internal.LeadRectCollection;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrEngine;
import belvira.ocr.OcrEngineType;
import belvira.ocr.OcrImageSharingMode;
import belvira.ocr.OcrPage;
import belvira.ocr.OcrZone;
import belvira.ocr.OcrZoneCharacters;
import belvira.ocr.OcrZoneType;

/**
 * This class is used to perform Machine Readable Travel Document reading. Used to read Passport, Visa, ID card etc.
 */
public class MRTDReader {
   /**
    * Characters of the single OCR zone from the latest pass; the binarized retry overwrites them
    * when it finds characters.
    */
   private OcrZoneCharacters recognizedCharacters;
   /**
    * Stays null until initVariables runs, which both processText and processImage trigger.
    */
   private HashMap<MRTDField, MRTDDataElement> results;
   private String[] lines;
   /**
    * Error value of the last parse, 0 meaning NO_ERROR; the MRTDErrors values 1, 2 and 4 can be
    * combined as bits.
    */
   private int errors;
   /**
    * Zone rectangle in the coordinates of the image passed to processImage, before any rotation;
    * empty when no zone was found.
    */
   private LeadRect bounds;
   private OcrEngine ocrEngine;
   /**
    * Read only by groupIntoLines, so it must be set before processImage to have any effect.
    */
   private boolean improveResults;

   /**
    * Constructs an MRTDReader object.
    */
   public MRTDReader() {
      // Construction fails with FORMS_LOCKED while forms support is locked.
      if (RasterSupport.isLocked(RasterSupportType.FORMS)) {
         throw new RasterException("Forms support is locked.", RasterExceptionCode.FORMS_LOCKED);
      }

      lines = new String[0];
      errors = MRTDErrors.NO_ERROR.getValue();
      improveResults = false;
   }

   /**
    * Each character joins the first line whose vertical band overlaps its own, and that band grows
    * to cover it; a character overlapping no band starts a new line. Lines are then ordered left
    * to right and top to bottom, optionally filtered, and turned into strings.
    */
   private String[] groupIntoLines(OcrZoneCharacters userZoneCharacters) {
      ArrayList<ArrayList<OcrCharacter>> charsLines = new ArrayList<ArrayList<OcrCharacter>>();

      List<LeadRect> boundList = new LeadRectCollection();

      for (int i = 0; i < userZoneCharacters.size(); i++) {
         // The band is one pixel wide at x 0, so only top and height decide overlap; e.g. a
         // character at top 100 with height 20 meets a band spanning 110 to 140.
         LeadRect charVertBound = new LeadRect(0, userZoneCharacters.get(i).getBounds().getTop(), 1, userZoneCharacters.get(i).getBounds().getHeight());
         boolean found = false;

         int j = 0;
         for (j = 0; j < boundList.size(); j++) {
            if (boundList.get(j).intersectsWith(charVertBound)) {
               found = true;
               break;
            }
         }

         if (found) {
            charsLines.get(j).add(userZoneCharacters.get(i));
            boundList.set(j, LeadRect.union(boundList.get(j), charVertBound));
         } else {
            charsLines.add(new ArrayList<OcrCharacter>());
            charsLines.get(charsLines.size() - 1).add(userZoneCharacters.get(i));
            boundList.add(charVertBound);
         }
      }

      for (int i = 0; i < charsLines.size(); i++) {
         sortByX(charsLines.get(i));
      }

      // Every line holds at least one character here, so sortLinesByY does sort.
      sortLinesByY(charsLines);

      // Lines under 30 characters are dropped before spacing filtering, so filterByCharSpacing
      // only sees lines with at least 29 gaps.
      if (improveResults) {
         for (int i = 0; i < charsLines.size(); i++) {
            if (!isFullLine(charsLines.get(i))) {
               // Stepping back rechecks the line that slid into position i.
               charsLines.remove(i);
               i--;
            }
         }

         for (int i = 0; i < charsLines.size(); i++) {
            filterByCharSpacing(charsLines.get(i));
         }
      }

      ArrayList<String> lines = new ArrayList<String>();
      for (int i = 0; i < charsLines.size(); i++) {
         lines.add(concatCodes(charsLines.get(i)));
      }

      return lines.toArray(new String[0]);
   }

   /**
    * In-place bubble sort by left edge.
    */
   private void sortByX(ArrayList<OcrCharacter> chars) {
      for (int b = 0; b < chars.size(); b++) {
         for (int a = 0; a < chars.size() - 1; a++) {
            if (chars.get(a).getBounds().getX() > chars.get(a + 1).getBounds().getX()) {
               OcrCharacter temp = chars.get(a);
               chars.set(a, chars.get(a + 1));
               chars.set(a + 1, temp);
            }
         }
      }
   }

   /**
    * Orders lines by the top of their first, leftmost character; if any line is empty the list is
    * left unsorted.
    */
   private void sortLinesByY(ArrayList<ArrayList<OcrCharacter>> lines) {
      for (List<OcrCharacter> ocrChars : lines) {
         if (ocrChars.size() == 0) {
            return;
         }
      }

      Collections.sort(lines, new Comparator<ArrayList<OcrCharacter>>() {
         @Override
         public int compare(ArrayList<OcrCharacter> o1, ArrayList<OcrCharacter> o2) {
            return o1.get(0).getBounds().getY() - o2.get(0).getBounds().getY();
         }
      });
   }

   private boolean isFullLine(ArrayList<OcrCharacter> array) {
      return array.size() >= 30;
   }

   private String concatCodes(ArrayList<OcrCharacter> ocrChars) {
      String concat = "";
      for (int b = 0; b < ocrChars.size(); b++) {
         concat += ocrChars.get(b).getCode();
      }
      return concat;
   }

   /**
    * Gaps are horizontal distances between character centres; they are clustered by a 0.8 ratio,
    * the largest cluster's average becomes the line's pitch, and off-pitch gaps at the start and
    * in the last quarter are removed together with their outer character.
    */
   private void filterByCharSpacing(ArrayList<OcrCharacter> array) {
      ArrayList<Double> charSpacing = new ArrayList<Double>();

      for (int i = 0; i < array.size() - 1; i++) {
         LeadPointD char1Center = new LeadPointD(array.get(i + 0).getBounds().getX() + array.get(i + 0).getBounds().getWidth() / 2, array.get(i + 0).getBounds().getY()
               + array.get(i + 0).getBounds().getHeight() / 2);
         LeadPointD char2Center = new LeadPointD(array.get(i + 1).getBounds().getX() + array.get(i + 1).getBounds().getWidth() / 2, array.get(i + 1).getBounds().getY()
               + array.get(i + 1).getBounds().getHeight() / 2);
         // For 10-wide characters at x 100 and x 122, centres are 105 and 127, a gap of 22.
         double spacing = char2Center.getX() - char1Center.getX();
         charSpacing.add(spacing);
      }

      // Groups of spacings that are close to each other's average
      ArrayList<ArrayList<Double>> uniformOnes = new ArrayList<ArrayList<Double>>();

      // A gap joins the first group whose average it matches within 0.8, else opens a group; with
      // an average of 20, a gap of 17 joins (0.85) while 15 starts a new one (0.75).
      for (int i = 0; i < charSpacing.size() - 1; i++) {
         boolean found = false;

         for (int j = 0; j < uniformOnes.size(); j++) {
            double avg = 0.0;
            for (int m = 0; m < uniformOnes.get(j).size(); m++) {
               avg += uniformOnes.get(j).get(m);
            }
            avg /= uniformOnes.get(j).size();

            double a = Math.min(avg, charSpacing.get(i));
            double b = Math.max(avg, charSpacing.get(i));

            if (a / b >= 0.8) {
               uniformOnes.get(j).add(charSpacing.get(i));
               found = true;
               break;
            }
         }

         if (!found) {
            uniformOnes.add(new ArrayList<Double>());
            uniformOnes.get(uniformOnes.size() - 1).add(charSpacing.get(i));
         }
      }

      // Largest group first
      for (int i = 0; i < uniformOnes.size(); i++) {
         for (int j = 0; j < uniformOnes.size() - 1; j++) {
            if (uniformOnes.get(j).size() < uniformOnes.get(j + 1).size()) {
               ArrayList<Double> temp = uniformOnes.get(j);
               uniformOnes.set(j, uniformOnes.get(j + 1));
               uniformOnes.set(j + 1, temp);
            }
         }
      }

      // At least one group exists because only lines of 30 or more characters reach this method.
      double avg = 0.0;
      for (int i = 0; i < uniformOnes.get(0).size(); i++) {
         avg += uniformOnes.get(0).get(i);
      }
      avg /= uniformOnes.get(0).size();

      // While four or more gaps remain, an off-pitch first gap removes both the gap and the first
      // character; with pitch 20, a first gap of 40 (ratio 0.5) drops it. Stopping below four gaps
      // keeps the line from being emptied.
      while (charSpacing.size() / 4 > 0) {
         double a = Math.min(charSpacing.get(0), avg);
         double b = Math.max(charSpacing.get(0), avg);

         if (a / b >= 0.8) {
            break;
         }

         charSpacing.remove(0);
         array.remove(0);
      }

      // The lower bound is recomputed from the shrinking size; removing gap i drops character i +
      // 1, the right-hand character of that gap.
      for (int i = charSpacing.size() - 1; i >= charSpacing.size() / 4 * 3; i--) {
         double a = Math.min(charSpacing.get(i), avg);
         double b = Math.max(charSpacing.get(i), avg);

         if (a / b >= 0.8) {
            break;
         }

         charSpacing.remove(i);
         array.remove(i + 1);
      }
   }

   /**
    * Gets the bounds of the MRTZ.
    * 
    * @return The bounds of the MRTZ.
    */
   public LeadRect getBounds() {
      // Null until processImage runs.
      return bounds;
   }

   /**
    * Gets the errors after processing the MRZ {@link MRTDErrors}.
    * 
    * @return The errors after processing the MRZ {@link MRTDErrors}.
    */
   public int getErrors() {
      return errors;
   }

   /**
    * Gets the lines of the MRTZ.
    * 
    * @return The lines of the MRTZ.
    */
   public String[] getLines() {
      // Returns the stored array itself, a copy made by processText.
      return lines;
   }

   /**
    * Gets the {@link OcrEngine} instance.
    * 
    * @return The {@link OcrEngine} instance.
    */
   public OcrEngine getOcrEngine() {
      return ocrEngine;
   }

   /**
    * Gets the results in MRTD data elements.
    * 
    * @return The results in MRTD data elements.
    */
   public HashMap<MRTDField, MRTDDataElement> getResults() {
      return results;
   }

   /**
    * Initializes the reader variables.
    */
   public void initVariables() {
      // Bounds and recognizedCharacters are left untouched.
      results = new HashMap<MRTDField, MRTDDataElement>();
      lines = new String[0];
      errors = MRTDErrors.NO_ERROR.getValue();
   }

   /**
    * Processes an image and recognizes the MRTD data.
    * 
    * @param image
    *           Image to be processed.
    */
   public void processImage(RasterImage image) {
      Objects.requireNonNull(ocrEngine, "OCR Engine has not been set");

      MRZCodeDetectionCommand mrzDetection = new MRZCodeDetectionCommand();
      ResizeInterpolateCommand resize;

      // Detection, rotation and both OCR passes work on this copy or its clones; it is disposed at
      // the end.
      RasterImage display = image.clone();

      // MRZ detection
      RasterImage detection = display.clone();
      mrzDetection.run(detection);
      detection.dispose();

      bounds = LeadRect.getEmpty();
      if (!mrzDetection.getMRZZone().isEmpty()) {
         bounds = mrzDetection.getMRZZone();

         LeadRect imageZone = mrzDetection.getMRZZone();
         // Shorter and longer sides become height and width of the rotated zone, so it is always
         // wider than tall.
         int small = Math.min(mrzDetection.getMRZZone().getWidth(), mrzDetection.getMRZZone().getHeight());
         int big = Math.max(mrzDetection.getMRZZone().getWidth(), mrzDetection.getMRZZone().getHeight());

         // MRZ rotation
         display.changeViewPerspective(RasterViewPerspective.TOP_LEFT);
         display.setRegion(null, null, RasterRegionCombineMode.SET);

         if (mrzDetection.getZoneOrientation() != 0) {
            RotateCommand rotate = new RotateCommand();
            // The angle is the orientation times 100, e.g. 9000 for 90.
            rotate.setAngle(100 * mrzDetection.getZoneOrientation());
            rotate.setFlags(RotateCommandFlags.NONE.getValue() | RotateCommandFlags.RESIZE.getValue());
            rotate.run(display);

            // Example for 90: in an 800-high image, a zone with left 50, bottom 700, width 100,
            // height 600 becomes left 100, top 50, width 600, height 100.
            if (mrzDetection.getZoneOrientation() == 90) {
               imageZone = new LeadRect(image.getImageHeight() - mrzDetection.getMRZZone().getBottom(), mrzDetection.getMRZZone().getLeft(), big, small);
            } else if (mrzDetection.getZoneOrientation() == 180) {
               imageZone =
                     new LeadRect(image.getImageWidth() - mrzDetection.getMRZZone().getRight(), image.getImageHeight() - mrzDetection.getMRZZone().getBottom(), big, small);
            } else {
               imageZone = new LeadRect(mrzDetection.getMRZZone().getTop(), image.getImageWidth() - mrzDetection.getMRZZone().getRight(), big, small);
            }
         }

         // First OCR recognition
         OcrZone mrzZone = new OcrZone();
         mrzZone.setBounds(imageZone);
         // Only this engine type gets the MRZ zone type; others keep the default.
         if (this.ocrEngine.getEngineType() == OcrEngineType.LEAD) {
            mrzZone.setZoneType(OcrZoneType.MRZ);
         }
         // The page gets its own clone, keeping display for the retry below.
         OcrPage mrzPage = this.ocrEngine.createPage(display.clone(), OcrImageSharingMode.AUTO_DISPOSE);
         mrzPage.getZones().add(mrzZone);
         mrzPage.recognize(null);
         // Index 0 is the one zone added above.
         recognizedCharacters = mrzPage.getRecognizedCharacters().get(0);

         // Output results
         mrzPage.dispose();
         String[] outputLines = groupIntoLines(recognizedCharacters);

         // The errors this sets decide whether the retry runs.
         processText(outputLines);

         // If we have an error, try with a binarized image
         if (errors != MRTDErrors.NO_ERROR.getValue()) {
            RasterImage binarized = display.clone();

            // Small images are doubled in size before binarizing
            boolean sliced = (binarized.getWidth() * binarized.getHeight() < 650 * 650);

            // 650 × 650 is 422,500 pixels; a 600 × 600 image (360,000) is doubled to 1200 × 1200.
            if (sliced) {
               resize = new ResizeInterpolateCommand(2 * binarized.getWidth(), 2 * binarized.getHeight(), ResizeInterpolateCommandType.BICUBIC);
               resize.run(binarized);
            }

            AutoBinarizeZonesCommand binarizeCommand = new AutoBinarizeZonesCommand();
            List<LeadRect> mrzZones = new ArrayList<LeadRect>();
            LeadRect autoBinarizeZone = new LeadRect();
            if (sliced) {
               // The zone is doubled to match: edges 10, 20, 300, 80 become 20, 40, 600, 160.
               autoBinarizeZone.setLeft(imageZone.getLeft() * 2);
               autoBinarizeZone.setTop(imageZone.getTop() * 2);
               autoBinarizeZone.setBottom(imageZone.getBottom() * 2);
               autoBinarizeZone.setRight(imageZone.getRight() * 2);
               imageZone = autoBinarizeZone;
            }
            mrzZones.add(imageZone);
            binarizeCommand.setZones(mrzZones);
            binarizeCommand.run(binarized);

            mrzZone.setBounds(imageZone.clone());

            // OCR recognition
            mrzPage = this.ocrEngine.createPage(binarized, OcrImageSharingMode.AUTO_DISPOSE);
            mrzPage.getZones().add(mrzZone);
            mrzPage.recognize(null);

            // With no characters the first pass's output stays; otherwise it is replaced even if
            // the retry also has errors.
            if (mrzPage.getRecognizedCharacters().size() != 0) {
               initVariables();

               recognizedCharacters = mrzPage.getRecognizedCharacters().get(0);
               outputLines = groupIntoLines(recognizedCharacters);

               processText(outputLines);
            }

            mrzPage.dispose();
         }

      } else {
         // Errors end up as NO_ERROR here, so an empty getBounds() is what shows that no zone was
         // found.
         initVariables();
      }

      display.dispose();
   }

   /**
    * Processes a MRTD text and recognizes the MRTD data.
    * 
    * @param lines
    *           MRTD text lines.
    */
   public void processText(String[] lines) {
      // Resetting first means a failed parse never leaves earlier results behind.
      initVariables();
      MRTD mrtd = MRTD.parseString(lines);

      for (MRTDDataElement value : mrtd.getValues()) {
         // A later element for the same field replaces an earlier one.
         if (value != null) {
            results.put(value.getField(), value);
         }
      }

      errors = mrtd.getErrors();
      this.lines = lines.clone();
   }

   /**
    * Enable or disable the improve results option.
    * 
    * @param improveResults
    *           True to enable the option, otherwise false.
    */
   public void setImproveResults(boolean improveResults) {
      // Takes effect on the next processImage.
      this.improveResults = improveResults;
   }

   /**
    * Sets the {@link OcrEngine} instance.
    * 
    * @param ocrEngine
    *           The {@link OcrEngine} instance.
    */
   public void setOcrEngine(OcrEngine ocrEngine) {
      this.ocrEngine = ocrEngine;
   }

   /**
    * Determine if the improve results function is enabled.
    * 
    * @return True if the improve results function is enabled, otherwise false.
    */
   public boolean shouldImproveResults() {
      return improveResults;
   }

}
