package belvira.ocr;

import belvira.LeadRect;

/**
The <see cref="LTOcrZoneCell"/> class is used to represent the table cell information.
*/
public class LTOcrZoneCell {
   /**
   Specifies the background fill style of the cell.
   */
   public int _BackgroundFillStyle;
   /**
   Bounds of the cell zone.
   */
   public LeadRect _Bounds;
   /**
   A value of <b>L_OcrZoneType</b> that specifies the cell zone type.
   */
   public int _CellType;
     
   /**
   Specifies the color of the background of the cell-zone.
   */
   public int _BackgroundColor;
   /**
   Specifies the color of the left border for the zone.
   The color is specified as a regular Windows RGB value.
   */
   public int _LeftBorderColor;
   /**
   Specifies the color of the top border for the zone. The color is specified as a regular Windows RGB value.
   */
   public int _TopBorderColor;
   /**
   Specifies the color of the right border for the zone. The color is specified as a regular Windows RGB value.
   */
   public int _RightBorderColor;
   /**
   Specifies the color of the bottom border for the zone. The color is specified as a regular Windows RGB value.
   */
   public int _BottomBorderColor;

   /**
   A value of <b>L_OcrBorderLineStyle</b> that specifies the style of the left border of the table
   */
   public int _LeftBorderStyle;
   /**
   A value of <b>L_OcrBorderLineStyle</b> that specifies the style of the top border of the table
   */
   public int _TopBorderStyle;
   /**
   A value of <b>L_OcrBorderLineStyle</b> that specifies the style of the right border of the table
   */
   public int _RightBorderStyle;
   /**
   A value of <b>L_OcrBorderLineStyle</b> that specifies the style of the bottom border of the table
   */
   public int _BottomBorderStyle;

   /**
   A value that specifies the width of the left border in document coordinates.
   */
   public int _LeftBorderWidth;
   /**
   A value that specifies the width of the top border in document coordinates.
   */
   public int _TopBorderWidth;
   /**
   A value that specifies the width of the right border in document coordinates.
   */
   public int _RightBorderWidth;
   /**
   A value that specifies the width of the bottom border in document coordinates.
   */
   public int _BottomBorderWidth;

   /**
    * Defaults give a text cell with empty bounds, no fill, no visible borders and every color and
    * width zeroed.
    */
   public LTOcrZoneCell() {
      _Bounds = LeadRect.getEmpty();
      _BackgroundFillStyle = 0;
      // _CellType holds an L_OcrZoneType value as a plain int, not an enum reference.
      _CellType = L_OcrZoneType.L_OcrZoneType_Text.getValue();
      // Colors are Windows RGB values, so 0 is black for the background and every border.
      _BackgroundColor = 0;
      _LeftBorderColor = 0;
      _TopBorderColor = 0;
      _RightBorderColor = 0;
      _BottomBorderColor = 0;
      // None (0) means no border is drawn. The zero colors and widths below therefore have no
      // visible effect until a style is set.
      _LeftBorderStyle = L_OcrBorderLineStyle.None.getValue();
      _TopBorderStyle = L_OcrBorderLineStyle.None.getValue();
      _RightBorderStyle = L_OcrBorderLineStyle.None.getValue();
      _BottomBorderStyle = L_OcrBorderLineStyle.None.getValue();
      // Widths are in document coordinates. Zero fits the None styles above.
      _LeftBorderWidth = 0;
      _TopBorderWidth = 0;
      _RightBorderWidth = 0;
      _BottomBorderWidth = 0;
      
   }
}
