package belvira.ocr;

import java.util.HashMap;

/** OCR language constants */
public enum L_OcrLanguage {
   /** No language */
   L_OcrLanguage_None(0),
   /** English language */
   L_OcrLanguage_EN(1),
   /** Spanish language */
   L_OcrLanguage_ES(2),
   /** French language */
   L_OcrLanguage_FR(3),
   /** German language */
   L_OcrLanguage_DE(4),
   /** Italian language */
   L_OcrLanguage_IT(5),
   /** Bulgarian language */
   L_OcrLanguage_BG(6),
   /** Catalan language */
   L_OcrLanguage_CA(7),
   /** Czech language */
   L_OcrLanguage_CS(8),
   /** Danish language */
   L_OcrLanguage_DA(9),
   /** Greek language */
   L_OcrLanguage_EL(10),
   /** Finnish language */
   L_OcrLanguage_FI(11),
   /** Hungarian language */
   L_OcrLanguage_HU(12),
   /** Indonesian language */
   L_OcrLanguage_ID(13),
   /** Lithuanian language */
   L_OcrLanguage_LT(14),
   /** Latvian language */
   L_OcrLanguage_LV(15),
   /** Dutch language */
   L_OcrLanguage_NL(16),
   /** Norwegian language */
   L_OcrLanguage_NO(17),
   /** Polish language */
   L_OcrLanguage_PL(18),
   /** Portuguese */
   L_OcrLanguage_PT(19),
   /** Romanian language */
   L_OcrLanguage_RO(20),
   /** Russian language */
   L_OcrLanguage_RU(21),
   /** Slovak language */
   L_OcrLanguage_SK(22),
   /** Slovenian language */
   L_OcrLanguage_SL(23),
   /** Serbian language */
   L_OcrLanguage_SR(24),
   /** Swedish language */
   L_OcrLanguage_SV(25),
   /** Turkish language */
   L_OcrLanguage_TR(26),
   /** Ukrainian language */
   L_OcrLanguage_UK(27),
   /** Vietnamese language */
   L_OcrLanguage_VI(28),
   /** Japanese language */
   L_OcrLanguage_JA(29),
   /** Korean language */
   L_OcrLanguage_KO(30),
   /** Chinese (with Hans script) language */
   L_OcrLanguage_ZH_HANS(31),
   /** Chinese (with Hant script) language. */
   L_OcrLanguage_ZH_HANT(32),
   /** Afrikaans language */
   L_OcrLanguage_AF(33),
   /** Azerbaijani language */
   L_OcrLanguage_AZ(34),   
   /** Belarusian language */
   L_OcrLanguage_BE(35),
   /** Estonian language */
   L_OcrLanguage_ET(36),
   /** Basque language */
   L_OcrLanguage_EU(37),
   /** Galician language */
   L_OcrLanguage_GL(38),   
   /** Croatian language */
   L_OcrLanguage_HR(39),
   /** Icelandic language */
   L_OcrLanguage_IS(40),
   /** Macedonian language */
   L_OcrLanguage_MK(41),
   /** Maltese language */
   L_OcrLanguage_MT(42),   
   /** Malay language */
   L_OcrLanguage_MS(43),
   /** Albanian language */
   L_OcrLanguage_SQ(44),
   /** Swahili language */
   L_OcrLanguage_SW(45),
   /** Thai language */
   L_OcrLanguage_TH(46),   
   /** Telugu language */
   L_OcrLanguage_TE(47),
   /** Indicates the last supported language */
   L_OcrLanguage_Last(47);
   
   private int intValue;
   /**
    * This has no initializer on purpose. Enum constants are built before static field initializers
    * run, so an inline new HashMap would replace the map after the constructors had filled it.
    */
   private static HashMap<Integer, L_OcrLanguage> mappings;
   private static HashMap<Integer, L_OcrLanguage> getMappings() {
     // The map is created lazily on the first constructor call, because an enum constructor may
     // not touch a static field directly.
     if (mappings == null) {
       synchronized (L_OcrLanguage.class) {
         if (mappings == null) {
           mappings = new HashMap<Integer, L_OcrLanguage>();
         }
       }
     }
     return mappings;
   }
 
   private L_OcrLanguage(int value) {
    intValue = value;
    // Later constants overwrite earlier ones with the same value. L_OcrLanguage_Last (47) replaces
    // L_OcrLanguage_TE, so forValue(47) returns L_OcrLanguage_Last.
    getMappings().put(intValue, this);
   }
 
   /**
    * Returns null for any value with no constant, for example 48 or -1.
    */
   public static L_OcrLanguage forValue(int value) {
     return getMappings().get(value);
   }
   
   public int getValue() {
     return intValue;
   }
}
