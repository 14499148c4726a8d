package belvira.ocr;

import belvira.LeadRect;

/**
Represents a zone.
*/
public class LTOcrZone {
   /**
   Specifies the unique Zone ID.
   */
   public int _Id;
   /**
   Specifies the name of the zone.
   */
   public String _Name;
   /**
   Specifies the bounds of the zone.
   */
   public LeadRect _Bounds;
   /**
   Specifies the type of the zone.
   */
   public int _ZoneType;
   /**
   Specifies if the zone is in standard mode or engine specific mode. Default value is false (standard mode).
   */
   public boolean _IsEngineZone;
   /**
   Specifies the primary language of the text in the zone. This property is used only to extract text
   when the <see cref="_IsEngineZone"/> property is true.
   */
   public int _Language;
   /**
   Specifies the type of character filters that are applied to this engine zone. This property is
   used only to extract text when the <see cref="_IsEngineZone"/> property is true.
   */
   public int _CharacterFilters;
   /**
   Specifies the fore color of the text (characters) in the zone. The fore color is specified as an
   RGB value (0xRRGGBB). This property is used when drawing the characters in the zone.
   */
   public int _ForeColor;
   /**
   Specifies the background color of the text (characters) in the zone. The background color is 
   specified as an RGB value (0xRRGGBB). This property is used when drawing the characters in the zone.
   */
   public int _BackColor;
   /**
   Specifies the perspective of the zone when the image is viewed. Default perspective is 1 which is 
   a normal perspective.
   */
   public int _ViewPerspective;
   /**
   Specifies the text direction in the zone.
   */
   public int _TextDirection;
   /**
   Specifies the text style in the zone. This property could be used to export the zone with specific 
   XML elements.
   */
   public int _TextStyle;
   /**
   Specifies the ratio of the fonts in the zone to the average font in the page.
   */
   public double _FontRatio;
   /**
   Specifies a buffer of data that the engine uses when the property <see cref="_IsEngineZone"/> is true.
   This buffer should not be set or updated by the user.
   */
   public byte[] _EngineData = new byte[256];
   
   /**
    * Defaults give a standard (non-engine) text zone with empty bounds and no name. _EngineData
    * always starts as a zeroed 256-byte buffer.
    */
   public LTOcrZone() {
      _Id = 0;
      _Name = new String();
      _Bounds = LeadRect.getEmpty();
      _ZoneType = L_OcrZoneType.L_OcrZoneType_Text.getValue();
      _IsEngineZone = false;
      // No language and no character filters. Both only take effect once _IsEngineZone is set to
      // true.
      _Language = L_OcrLanguage.L_OcrLanguage_None.getValue();
      _CharacterFilters = L_OcrZoneCharacterFilters.L_OcrZoneCharacterFilters_None.getValue();
      // In the 0xRRGGBB form, 0 is black, so fore and back colors start out the same.
      _ForeColor = 0;
      _BackColor = 0;
      // 1 is the normal perspective, the documented default.
      _ViewPerspective = 1;
      _TextDirection = L_OcrTextDirection.L_OcrTextDirection_LeftToRight.getValue();
      _TextStyle = L_OcrTextStyle.L_OcrTextStyle_Normal.getValue();
      // A ratio of 1 means the zone's fonts match the page's average font size.
      _FontRatio = 1;
   }
}
