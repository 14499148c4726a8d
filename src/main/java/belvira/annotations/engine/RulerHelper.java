package belvira.annotations.engine;

import java.util.Map;

import belvira.InvalidOperationException;
import belvira.LeadLengthD;
import belvira.LeadPointD;

/**
 * This class contains the rules and calculation required in order to draw the ruler (tick marks, fraction value, units, etc...).
 */
public final class RulerHelper
   {
   private static final int TWO = 2;
   private static final int TWELVE = 12;
   private static final int ONE = 1;
   private static final int THOUSAND = 1000;
   private static final int THREE = 3;
   private static final int TEN_THOUSAND = 10000;
   private static final int FOUR = 4;
   private static final int SIX = 6;
   private static final int TICK_UNIT_SEVEN = 7;
   private static final int THIRTY_SIX = 36;
   /**
    * TICK_UNIT_SEVEN and LAST_TICK_UNIT share the value 7, so a single switch may use only one of
    * them as a case label.
    */
   private static final int LAST_TICK_UNIT = 7;
   private static final int MICROMETERS_PER_METER = 1000000;

   /**
    * Changes the tick unit to a finer base.
    */
   private static void refineTickUnit(RulerMetadata metadata)
      {
      // This is the inverse of coarsenTickUnit: 3→2 ×3, 4→3 ×12, 6→4 ×4, 7→6 ×2. Multiply holds
      // only the factor of this one step. Unit 2 has no case and leaves both fields untouched.
      // Unit 1 keeps its base and scales by 10.
      switch (metadata.TickUnit)
         {
         case THREE:
            metadata.Multiply = 3;
            metadata.TickUnit = TWO;
            break;
         case FOUR:
            metadata.TickUnit = THREE;
            metadata.Multiply = TWELVE;
            break;
         case SIX:
            metadata.TickUnit = FOUR;
            metadata.Multiply = FOUR;
            break;
         case TICK_UNIT_SEVEN:
            metadata.TickUnit = SIX;
            metadata.Multiply = TWO;
            break;
         case ONE:
            metadata.Multiply = 10;
            break;
         }
      }

   /**
    * Changes the tick unit to a coarser base.
    */
   private static void coarsenTickUnit(RulerMetadata coarsenMetadata)
      {
      // Steps are 2→3 ×3, 3→4 ×12, 4→6 ×4 and 6→7 ×2. Unit 7 has no case and is left unchanged.
      // Unit 1 keeps its base and scales by 10.
      switch (coarsenMetadata.TickUnit)
         {
         case FOUR:
            coarsenMetadata.TickUnit = SIX;
            coarsenMetadata.Multiply = FOUR;
            break;
         case SIX:
            coarsenMetadata.TickUnit = TICK_UNIT_SEVEN;
            coarsenMetadata.Multiply = TWO;
            break;
         case TWO:
            coarsenMetadata.Multiply = 3;
            coarsenMetadata.TickUnit = THREE;
            break;
         case THREE:
            coarsenMetadata.Multiply = TWELVE;
            coarsenMetadata.TickUnit = FOUR;
            break;
         case ONE:
            coarsenMetadata.Multiply = 10;
            break;
         }
      }

   /**
    * Gets the scan line corner points used to draw the gauge of the ruler
    * @param mapper the transformation matrix that map between the container and the real image
    * @param startPoint start point of the segment
    * @param endPoint end point of the segment
    * @param gaugeHeight Contains the gauge height in pixels
    * @param containerMapperOptions Specify how the scrolling and scaling factors are used
    * @param isMappedToContainer Whether scaling should be performed using the container coordinates
    * @return the corner points of the gauge.
    */
   public static LeadPointD[] getGaugePoints(AnnContainerMapper mapper, LeadPointD startPoint, LeadPointD endPoint, LeadLengthD gaugeHeight, int containerMapperOptions, boolean isMappedToContainer)
      {
      if (mapper == null)
         ExceptionHelper.argumentNullException("mapper");

      // Equal points give no direction to build a gauge on, so the result is null.
      if (startPoint.equals(endPoint))
         return null;

      // Gets the four corners of the gauge
      LeadPointD[] cornerPoints = new LeadPointD[4];
      LeadPointD realImageStartPoint = mapper.pointFromContainerCoordinates(startPoint, containerMapperOptions);
      LeadPointD realImageEndPoint = mapper.pointFromContainerCoordinates(endPoint, containerMapperOptions);
      LeadPointD unitVector = Utils.getUnitVectorPerpendicular(realImageStartPoint, realImageEndPoint);
      // Half the height, because each edge is offset this far on both sides of the segment.
      LeadLengthD realImageGaugeHeight = LeadLengthD.create(gaugeHeight.getValue() / 2.0);
      if (isMappedToContainer)
         realImageGaugeHeight = LeadLengthD.create(mapper.lengthFromContainerCoordinates(realImageGaugeHeight, containerMapperOptions | AnnFixedStateOperations.ZOOMING.getValue()));
      else
         realImageGaugeHeight = LeadLengthD.create(mapper.lengthFromContainerCoordinates(realImageGaugeHeight, containerMapperOptions));

      // Corners 0 and 2 lie on one side of the segment, at its start and end, and corners 1 and 3
      // on the other side. Callers get this order, not a ring order.
      cornerPoints[0] = Utils.transformPoint(unitVector, realImageGaugeHeight, realImageStartPoint);
      cornerPoints[2] = Utils.transformPoint(unitVector, realImageGaugeHeight, realImageEndPoint);

      // The vector is flipped in place so the second pair lands on the opposite side.
      if (!unitVector.isEmpty())
         {
         unitVector.setX(-unitVector.getX());
         unitVector.setY(-unitVector.getY());
         }

      cornerPoints[1] = Utils.transformPoint(unitVector, realImageGaugeHeight, realImageStartPoint);
      cornerPoints[3] = Utils.transformPoint(unitVector, realImageGaugeHeight, realImageEndPoint);

      return cornerPoints;
      }

   /**
    * Converts a length to a formatted string.
    * @param mapper The transformation matrix that map between the container and the real image
    * @param length The value to use for formatting.
    * @param unitPrecision The number of digits after the decimal point.
    * @param unitOfMeasure The unit of measure to use.
    * @param unitOfMeasureAbbreviations The unit of measure abbreviations to use when in AnnUnit.PIXELS.
    * @return The string representation.
    */
   public static String getLengthString(AnnContainerMapper mapper, LeadLengthD length, double unitPrecision, AnnUnit unitOfMeasure, Map<AnnUnit, String> unitOfMeasureAbbreviations)
      {
      // Only the pixel unit uses the mapper, and without one it yields an empty string. Every
      // other unit formats the raw value and ignores mapper.
      if (unitOfMeasure == AnnUnit.PIXEL)
         {
         if (mapper != null)
            {
            return String.format("%s %s", Utils.precisionFormat(unitPrecision, mapper.lengthFromContainerCoordinates(length, AnnFixedStateOperations.SCROLLING.getValue() | AnnFixedStateOperations.ZOOMING.getValue())), unitOfMeasureAbbreviations.get(AnnUnit.PIXEL));
            }

         return "";
         }

      return RulerHelper.formatLength(length.getValue(), unitPrecision, unitOfMeasure, unitOfMeasureAbbreviations);
      }

   /**
    * Converts a length to a formatted string.
    * @param startPoint The start point
    * @param endPoint The end point
    * @param unitPrecision The number of digits after the decimal point.
    * @param unitOfMeasure The unit of measure to use.
    * @param unitOfMeasureAbbreviations The unit of measure abbreviations to use when in AnnUnit.PIXELS.
    * @param mapper the transformation matrix that map between the container and the real image
    * @param sourceResolutionX Resolution to the X-axis of the image originally used to scale this annotation object.
    * @param sourceResolutionY Resolution to the Y-axis of the image originally used to scale this annotation object.
    * @return The string representation.
    */
   public static String getLengthStringFromPoint(LeadPointD startPoint, LeadPointD endPoint, double unitPrecision, AnnUnit unitOfMeasure, Map<AnnUnit, String> unitOfMeasureAbbreviations, AnnContainerMapper mapper, double sourceResolutionX, double sourceResolutionY)
      {
      double length = 0.0;

      // Scaling needs both resolutions nonzero. Otherwise the plain distance between the two
      // points is formatted.
      if (sourceResolutionX != 0 && sourceResolutionY != 0)
         length = RulerHelper.getScaledRulerLength(new LeadPointD[] { startPoint, endPoint }, mapper, sourceResolutionX, sourceResolutionY);
      else
         length = RulerHelper.getSegmentDistance(startPoint, endPoint);

      return RulerHelper.formatLength(length, unitPrecision, unitOfMeasure, unitOfMeasureAbbreviations);
      }

   /**
    * Converts a length to a formatted string.
    * @param points The points
    * @param unitPrecision The number of digits after the decimal point.
    * @param unitOfMeasure The unit of measure to use.
    * @param unitOfMeasureAbbreviations The unit of measure abbreviations to use when in AnnUnit.PIXELS.
    * @param mapper the transformation matrix that map between the container and the real image
    * @param sourceResolutionX Resolution to the X-axis of the image originally used to scale this annotation object.
    * @param sourceResolutionY Resolution to the Y-axis of the image originally used to scale this annotation object.
    * @return The string representation.
    */
   public static String getLengthStringFromPoints(LeadPointD[] points, double unitPrecision, AnnUnit unitOfMeasure, Map<AnnUnit, String> unitOfMeasureAbbreviations, AnnContainerMapper mapper, double sourceResolutionX, double sourceResolutionY)
      {

      double length = RulerHelper.getRulerLength(points, mapper, sourceResolutionX, sourceResolutionY);
      return RulerHelper.formatLength(length, unitPrecision, unitOfMeasure, unitOfMeasureAbbreviations);
      }

   /**
    * Calculates the length of the annotation if drawn according to the original ruler resolution.
    * @param points Ruler points
    * @param mapper the transformation matrix that map between the container and the real image
    * @param sourceResolutionX Resolution to the X-axis of the image originally used to scale this annotation object.
    * @param sourceResolutionY Resolution to the Y-axis of the image originally used to scale this annotation object.
    * @return The length of the ruler
    */
   public static double getRulerLength(LeadPointD[] points, AnnContainerMapper mapper, double sourceResolutionX, double sourceResolutionY)
      {
      if (points == null)
         ExceptionHelper.argumentNullException("points");

      double length = 0.0;

      if (sourceResolutionX != 0 && sourceResolutionY != 0)
         {
         length = RulerHelper.getScaledRulerLength(points, mapper, sourceResolutionX, sourceResolutionY);
         }
      else
         {
         // Sums consecutive segments, so an empty or single-point array gives 0.
         for (int i = 0; i < (points.length - 1); i++)
            {
            length += RulerHelper.getSegmentDistance(points[i], points[i + 1]);
            }
         }

      return length;
      }

   /**
    * Calculates the length between two points, scaled to the source resolution when one is given.
    */
   public static double getRulerLengthFromTwoPoints(LeadPointD startPoint, LeadPointD endPoint, AnnContainerMapper mapper, double sourceResolutionX, double sourceResolutionY)
      {
      double length = 0.0;

      if (sourceResolutionX != 0 && sourceResolutionY != 0)
         {
         length = RulerHelper.getScaledRulerLength(new LeadPointD[] { startPoint, endPoint }, mapper, sourceResolutionX, sourceResolutionY);
         }
      else
         {
         length = RulerHelper.getSegmentDistance(startPoint, endPoint);
         }

      return length;
      }

   /**
    * Logic for generation of tick marks for the gauge of the ruler. Translates an amount of segments to a reduced ratio that is optimized for drawing.
    * @param ratio The original ratio;
    * @param unitOfMeasure The unit to use for the ruler.
    * @param lowest The lowest amount of tick-marks to use as the base.
    * @param highest The highest amount of tick-marks to use as the base.
    * @param metadata the metadata to be filled by this algorithm.
    * @return The new tick marks unit.
    */
   public static int getTickMarkFactor(double ratio, AnnUnit unitOfMeasure, int lowest, int highest, RulerMetadata metadata)
      {
      // A ratio of zero or less gives factor 0, divisor 1 and base 1. getTickMarks treats factor 0
      // as "no ticks".
      if (ratio <= 0)
         {
         metadata.OutFactor = 0;
         metadata.OutDivisor = 1;
         return 1;
         }

      RulerMetadata metadataTmp = new RulerMetadata();
      metadataTmp.Multiply = 1;
      metadataTmp.TickUnit = RulerHelper.getTickBaseForUnit(unitOfMeasure);

      int multiplier = 1;
      // Worked case: INCH base 4, ratio 50, range 8..12. One coarsen step gives base 6, multiplier
      // 4 and ratio 12.5. (int) 12.5 = 12 is not above 12, so the factor is 4, the divisor is 1
      // and the result is 6.
      double newRatio = Utils.round(ratio, 2);

      // first, see if we can coarsen the tick unit
      while ((int) newRatio > highest && metadataTmp.TickUnit != LAST_TICK_UNIT)
         {
         RulerHelper.coarsenTickUnit(metadataTmp);
         // multiplier and divisor accumulate the product of every step, while Multiply holds only
         // the latest one.
         multiplier *= metadataTmp.Multiply;
         newRatio /= metadataTmp.Multiply;
         }

      // the ratio is smaller than the target range, so we need to make the tick unit finer to increase the ratio
      int divisor = 1;
      // This stops at base 2 even if the ratio is still below lowest. Base 1 never changes and
      // multiplies by 10 on each pass.
      while ((int) newRatio < lowest && metadataTmp.TickUnit != TWO)
         {
         RulerHelper.refineTickUnit(metadataTmp);
         newRatio *= metadataTmp.Multiply;
         divisor *= metadataTmp.Multiply;
         }

      metadata.OutFactor = multiplier;
      metadata.OutDivisor = divisor;

      return metadataTmp.TickUnit;
      }

   /**
    * Gets the size of a tick mark according to its index and the tick unit factor.
    * @param index The index of the tick mark.
    * @param tickMarkFactor The tick mark factor.
    * @return The line length of the tick mark.
    */
   public static int getTickMarkSize(int index, int tickMarkFactor)
      {
      // The result divides the tick height, so 1 draws the longest tick and larger values draw
      // shorter ones. Index 0 always gets 1, and unknown factors always get 1.
      switch (tickMarkFactor)
         {
         // Every 10th tick gets 1, every other 5th gets 2, and the rest get 4.
         case ONE:
         case TWO:
            if (index % 10 != 0)
               {
               if (index % 5 == 0)
                  return TWO;

               return FOUR;
               }
            break;
         // Every 3rd tick gets 1 and the others get 2. Case FOUR does the same with every 12th
         // tick.
         case THREE:
            if (index % 3 != 0)
               return 2;

            break;
         case FOUR:
            if (index % 12 != 0)
               return 2;

            break;
         case SIX:
            // Over a cycle of 4: index 0 gets 1, index 2 gets 2, and odd indices get 4.
            switch (index % 4)
               {
               case 1:
                  return 4;
               case 2:
                  return 2;
               case 3:
                  return 4;
               }
            break;
         case LAST_TICK_UNIT:
            // Over a cycle of 8: index 0 gets 1, index 4 gets 2, indices 2 and 6 get 4, and odd
            // indices get 8.
            switch (index % 8)
               {
               case 1:
                  return 8;
               case 2:
                  return 4;
               case 3:
                  return 8;
               case 4:
                  return 2;
               case 5:
                  return 8;
               case 6:
                  return 4;
               case 7:
                  return 8;
               }
            break;
         }

      return 1;
      }

   /**
    * Gets the the gauge's tick marks
    * @param mapper the transformation matrix that map between the container and the real image
    * @param startPoint The start point
    * @param endPoint The end point
    * @param gaugeHeight The height of the ruler
    * @param unitOfMeasure The unit of measure
    * @param containerMapperOptions How scrolling and scaling is used
    * @param sourceResolutionX Resolution to the X-axis of the image originally used to scale this annotation object.
    * @param sourceResolutionY Resolution to the Y-axis of the image originally used to scale this annotation object.
    * @param isMappedToContainer Whether scaling should be performed using the container coordinates
    * @param dpiScaleRatio Resolution scale of the ruler
    * @return The tick mark marks
    */
   public static LeadPointD[] getTickMarks(AnnContainerMapper mapper, LeadPointD startPoint, LeadPointD endPoint, LeadLengthD gaugeHeight, AnnUnit unitOfMeasure, int containerMapperOptions, double sourceResolutionX, double sourceResolutionY, boolean isMappedToContainer, double dpiScaleRatio)
      {
      if (mapper == null)
         ExceptionHelper.argumentNullException("mapper");

      // map one unit in drawing unit coordinates to real image coordinates
      double realImageDpiScale = mapper.getCalibrationScale() * dpiScaleRatio;
      AnnUnit unit = unitOfMeasure;
      // Pixel rulers count in drawing units with no calibration, so their range is always 8..12.
      if (unit == AnnUnit.PIXEL)
         {
         unit = AnnUnit.UNIT;
         realImageDpiScale = 1.0;
         }

      // for the tick marks, the min and max ranges are multiplied with the scale to account for the change in length (distance between the tick marks)
      int minimumRange = (int) (8 * realImageDpiScale);
      int maximumRange = (int) (12 * realImageDpiScale);

      // Smart units must be replaced before getTickMarkFactor, because getTickBaseForUnit throws
      // on them.
      if (unit == AnnUnit.SMART_ENGLISH)
         unit = AnnUnit.INCH;
      else if (unit == AnnUnit.SMART_METRIC)
         unit = AnnUnit.MICROMETER;

      // use drawing units for all calculations from now on
      double length = Utils.distance(startPoint, endPoint);
      // length is now in the target unit, so realImageRulerLength / length below is image length
      // per unit.
      length = AnnUnitConverter.convert(length, AnnUnit.UNIT, unit);
      LeadPointD realImageStartPoint = mapper.pointFromContainerCoordinates(startPoint, containerMapperOptions);
      LeadPointD realImageEndPoint = mapper.pointFromContainerCoordinates(endPoint, containerMapperOptions);
      double realImageGaugeHeight = 0.0;

      if (isMappedToContainer)
         {
         realImageGaugeHeight = mapper.lengthFromContainerCoordinates(gaugeHeight, containerMapperOptions | AnnFixedStateOperations.ZOOMING.getValue());
         }
      else
         {
         realImageGaugeHeight = mapper.lengthFromContainerCoordinates(gaugeHeight, containerMapperOptions);
         }

      double realImageRulerLength = RulerHelper.getRulerLength(new LeadPointD[] { realImageStartPoint, realImageEndPoint }, mapper, sourceResolutionX, sourceResolutionY);

      // A zero or NaN image length gives no tick marks.
      if (realImageRulerLength == 0 || Double.isNaN(realImageRulerLength))
         return null;

      LeadPointD rulerProjectionUnitVector = Utils.getUnitVector(realImageStartPoint, realImageEndPoint);
      LeadPointD gaugeProjectionUnitVector = Utils.getUnitVectorPerpendicular(realImageStartPoint, realImageEndPoint);

      // get appropriate tick mark unit for the real image range
      RulerMetadata metadata = new RulerMetadata();
      int tickMarkFactor = RulerHelper.getTickMarkFactor(realImageRulerLength / length, unit, minimumRange, maximumRange, metadata);
      int out = metadata.OutFactor;
      int divisor = metadata.OutDivisor;

      // out is 0 only through the ratio <= 0 early return in getTickMarkFactor.
      if (out == 0)
         return null;

      // get the number of tick marks along the ruler
      double realImageTickMarkStart = length * out / divisor * realImageDpiScale;

      // get the increment between each tick mark in the real image coordinates
      double realImageIncrement = realImageRulerLength / realImageTickMarkStart;
      double realImageTickLength = realImageGaugeHeight;

      // find the real image coordinates of the tick mark points
      int numTickMarkPoints = (int) Math.ceil(realImageTickMarkStart);
      // Each tick takes two points. A count of 12 gives ticks 0..11, the last at 11/12 of the
      // length, and 12.5 rounds up to 13.
      LeadPointD[] tickPoints = new LeadPointD[numTickMarkPoints * 2];
      // Each tick reaches height / (size * 2) to each side. With a gauge height of 20, size 1
      // spans 10 each way and size 4 spans 2.5 each way.
      for (int i = 0; i < numTickMarkPoints; i++)
         {
         // get the actual height of the tick mark
         LeadLengthD tickMarkHeight = LeadLengthD.create(realImageTickLength / (RulerHelper.getTickMarkSize(i, tickMarkFactor) * 2));

         // compute tick mark start position along the ruler
         LeadLengthD positionOffset = LeadLengthD.create(i * realImageIncrement);
         LeadPointD tickMarkPoint = Utils.transformPoint(rulerProjectionUnitVector, positionOffset, realImageStartPoint);

         tickPoints[i * 2] = Utils.transformPoint(gaugeProjectionUnitVector, tickMarkHeight, tickMarkPoint);

         // The vector is flipped once per tick, so which side comes first alternates between
         // ticks. Each pair still straddles the ruler at equal distance.
         gaugeProjectionUnitVector.setX(-gaugeProjectionUnitVector.getX());
         gaugeProjectionUnitVector.setY(-gaugeProjectionUnitVector.getY());

         tickPoints[i * 2 + 1] = Utils.transformPoint(gaugeProjectionUnitVector, tickMarkHeight, tickMarkPoint);
         }

      return tickPoints;
      }

   private static String formatLength(double lengthToFormat, double unitPrecision, AnnUnit unitOfMeasure, Map<AnnUnit, String> unitOfMeasureAbbreviations)
      {
      String result = null;
      double lengthInUnit = 0;

      switch (unitOfMeasure)
         {
         case SMART_ENGLISH:
            lengthInUnit = AnnUnitConverter.convert(lengthToFormat, AnnUnit.UNIT, AnnUnit.INCH);
            AnnUnit smartUnit = AnnUnitConverter.getSmartEnglishMaximumUnit();

            // The | on booleans evaluates both sides but gives the same result as ||. Worked case:
            // 50 inches is 1 yard with 14 left, which is 1 foot and 2 inches.
            if (lengthInUnit >= THIRTY_SIX && (smartUnit == AnnUnit.YARD | smartUnit == AnnUnit.SMART_ENGLISH))
               {
               // The cast binds before the division, so this divides the whole inches as integers.
               int yard = (int) lengthInUnit / THIRTY_SIX;
               lengthInUnit = lengthInUnit - yard * THIRTY_SIX;
               int feet = (int) lengthInUnit / TWELVE;
               lengthInUnit = lengthInUnit - feet * TWELVE;
               result = String.format("%1$s %2$s %3$s %4$s %5$s %6$s", yard, unitOfMeasureAbbreviations.get(AnnUnit.YARD), feet, unitOfMeasureAbbreviations.get(AnnUnit.FEET), Utils.precisionFormat(unitPrecision, lengthInUnit), unitOfMeasureAbbreviations.get(AnnUnit.INCH));
               }
            else if (lengthInUnit >= TWELVE && (smartUnit == AnnUnit.FEET | smartUnit == AnnUnit.SMART_ENGLISH))
               {
               int feet = (int) lengthInUnit / TWELVE;
               lengthInUnit = lengthInUnit - feet * TWELVE;
               result = String.format("%1$s %2$s %3$s %4$s", feet, unitOfMeasureAbbreviations.get(AnnUnit.FEET), Utils.precisionFormat(unitPrecision, lengthInUnit), unitOfMeasureAbbreviations.get(AnnUnit.INCH));
               }
            else
               {
               result = String.format("%1$s %2$s", Utils.precisionFormat(unitPrecision, lengthInUnit), unitOfMeasureAbbreviations.get(AnnUnit.INCH));
               }
            break;
         case SMART_METRIC:
            lengthInUnit = AnnUnitConverter.convert(lengthToFormat, AnnUnit.UNIT, AnnUnit.MICROMETER);
            // smartUnit is declared in the previous case. The switch body is one scope, so moving
            // that case or bracing it breaks this line.
            smartUnit = AnnUnitConverter.getSmartMetricMaximumUnit();
            AnnUnit resultUnit = AnnUnit.MICROMETER;

            // Thresholds are in micrometers: 1,000,000 per meter, 10,000 per centimeter and 1,000
            // per millimeter, so 25,000 shows as 2.5 cm. If the maximum unit rules out a larger
            // unit, the next smaller one is tried.
            if (lengthInUnit >= MICROMETERS_PER_METER && (smartUnit == AnnUnit.METER | smartUnit == AnnUnit.SMART_METRIC))
               {
               resultUnit = AnnUnit.METER;
               lengthInUnit = lengthInUnit / MICROMETERS_PER_METER;
               }
            else if (lengthInUnit >= TEN_THOUSAND && (smartUnit == AnnUnit.CENTIMETER | smartUnit == AnnUnit.SMART_METRIC))
               {
               resultUnit = AnnUnit.CENTIMETER;
               lengthInUnit = lengthInUnit / TEN_THOUSAND;
               }
            else if (lengthInUnit >= THOUSAND && (smartUnit == AnnUnit.MILLIMETER | smartUnit == AnnUnit.SMART_METRIC))
               {
               resultUnit = AnnUnit.MILLIMETER;
               lengthInUnit = lengthInUnit / THOUSAND;
               }
            result = String.format("%1$s %2$s", Utils.precisionFormat(unitPrecision, lengthInUnit), unitOfMeasureAbbreviations.get(resultUnit));
            break;
         default:
            lengthInUnit = AnnUnitConverter.convert(lengthToFormat, AnnUnit.UNIT, unitOfMeasure);
            if (unitOfMeasure == AnnUnit.CUSTOM_UNIT)
               {
               // Custom units take their abbreviation from the converter, not from the map.
               result = String.format("%1$s %2$s", Utils.precisionFormat(unitPrecision, lengthInUnit), AnnUnitConverter.getCustomUnitAbbreviation());
               }
            else
               {
               // A unit missing from the map is formatted as the text "null".
               result = String.format("%1$s %2$s", Utils.precisionFormat(unitPrecision, lengthInUnit), unitOfMeasureAbbreviations.get(unitOfMeasure));
               }
            break;
         }

      return result;
      }

   private static double getScaledRulerLength(LeadPointD[] points, AnnContainerMapper mapper, double resolutionX, double resolutionY)
      {
      if (points == null)
         ExceptionHelper.argumentNullException("points");
      if (mapper == null)
         ExceptionHelper.argumentNullException("mapper");

      double scaledDistance = 0.0;
      // The current resolution comes from the mapper's source DPI and the original from its target
      // DPI.
      double currResoultionX = mapper.getSourceDpiX();
      double currResoultionY = mapper.getSourceDpiY();
      double origResoultionX = mapper.getTargetDpiX();
      double origResoultionY = mapper.getTargetDpiY();
      LeadPointD scaledStart;
      LeadPointD scaledEnd;

      // An empty or single-point array gives 0.
      for (int i = 0; i < points.length - 1; i++)
         {
         // Scale the points for the current ruler resolution
         scaledStart = RulerHelper.convertPointBetweenDpi(points[i], currResoultionX, currResoultionY, origResoultionX, origResoultionY, resolutionX, resolutionY);
         scaledEnd = RulerHelper.convertPointBetweenDpi(points[i + 1], currResoultionX, currResoultionY, origResoultionX, origResoultionY, resolutionX, resolutionY);
         scaledDistance += RulerHelper.getSegmentDistance(scaledStart, scaledEnd);
         }

      return scaledDistance;
      }

   private static int getTickBaseForUnit(AnnUnit unit)
      {
      int result = 1;
      double customUnitPerInch = AnnUnitConverter.getCustomUnitPerInch();

      switch (unit)
         {
         case INCH:
            result = 4;
            break;
         case FEET:
            result = 3;
            break;
         case CUSTOM_UNIT:
            // A custom unit equal to an inch, a foot or a yard gets that unit's base. 1 is
            // compared exactly, while the fractions need a tolerance because doubles cannot hold
            // them exactly. Any other ratio keeps base 1.
            if (customUnitPerInch == 1)
               result = 4;
            else if (Utils.isEqual(customUnitPerInch, 1 / 36.0))
               result = 2;
            else if (Utils.isEqual(customUnitPerInch, 1 / 12.0))
               result = 3;
            break;
         case YARD:
            result = 2;
            break;
         case SMART_ENGLISH:
         case SMART_METRIC:
            // Callers must resolve smart units to a concrete unit before asking for a base.
            throw new InvalidOperationException("Invalid unit");
         default:
            break;
         }

      return result;
      }

   private static LeadPointD convertPointBetweenDpi(LeadPointD point, double oldDpiX, double oldDpiY, double dpiX, double dpiY, double newDpiX, double newDpiY)
      {
      LeadPointD result = point;
      // If either new resolution is zero, the same point object is returned unchanged.
      if (newDpiX != 0 && newDpiY != 0)
         {
         // The point is taken out of container coordinates with the current pair, then put back
         // with the new resolution in place of the second pair.
         AnnContainerMapper oldMapper = new AnnContainerMapper(oldDpiX, oldDpiY, dpiX, dpiY);
         LeadPointD unscaledPoint = oldMapper.pointFromContainerCoordinates(point, AnnFixedStateOperations.NONE.getValue());
         AnnContainerMapper newMapper = new AnnContainerMapper(oldDpiX, oldDpiY, newDpiX, newDpiY);
         result = newMapper.pointToContainerCoordinates(unscaledPoint);
         }
      return result;
      }

   private static double getSegmentDistance(LeadPointD startPoint, LeadPointD endPoint)
      {
      return Utils.distance(startPoint, endPoint);
      }
   }
