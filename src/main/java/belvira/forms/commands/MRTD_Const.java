package belvira.forms.commands;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Constant tables of machine readable travel document (MRZ) reading: the characters a zone may
 * hold, the month names of dates and the nationality codes.
 */
public final class MRTD_Const {
    private static final String DIGITS = "0123456789";
    private static final String MONTHS = "JANFEBMARAPRMAYJUNJULAUGSEPOCTNOVDEC";

    private static final Set<Character> VALID_NUMBERS = toSet(DIGITS);
    private static final Set<Character> VALID_CHARS = toSet("ABCDEFGHIJKLMNOPQRSTUVWXYZ" + DIGITS + "<");
    private static final Map<String, String> MONTHS_DICTIONARY = createMonths();
    private static final Map<String, String> NATIONALITY_DICTIONARY = createNationalities();

    private MRTD_Const() {
    }

    /**
     * Gets the digits 0 to 9.
     */
    public static Set<Character> getValidNumbers() {
        return VALID_NUMBERS;
    }

    /**
     * Gets every character an MRZ may hold: A to Z, 0 to 9 and the filler '&lt;'.
     */
    public static Set<Character> getValidChars() {
        return VALID_CHARS;
    }

    /**
     * Gets the month number of an MRZ date ("01" to "12") mapped to the month's short name.
     */
    public static Map<String, String> getMonthsDictionary() {
        return MONTHS_DICTIONARY;
    }

    /**
     * Gets the three-character nationality and issuing state codes mapped to the country's name:
     * the ISO 3166 alpha-3 codes and the codes that only travel documents use.
     */
    public static Map<String, String> getNationalityDictionary() {
        return NATIONALITY_DICTIONARY;
    }

    private static Set<Character> toSet(String characters) {
        Set<Character> set = new HashSet<Character>();
        for (char ch : characters.toCharArray()) {
            set.add(ch);
        }
        return Collections.unmodifiableSet(set);
    }

    private static Map<String, String> createMonths() {
        Map<String, String> months = new LinkedHashMap<String, String>();
        for (int i = 0; i < 12; i++) {
            months.put(String.format(Locale.US, "%02d", i + 1), MONTHS.substring(i * 3, i * 3 + 3));
        }
        return Collections.unmodifiableMap(months);
    }

    private static Map<String, String> createNationalities() {
        Map<String, String> codes = new LinkedHashMap<String, String>();
        for (String country : Locale.getISOCountries()) {
            Locale locale = new Locale("", country);
            codes.put(locale.getISO3Country(), locale.getDisplayCountry(Locale.ENGLISH));
        }
        // Codes of travel documents that are not ISO 3166 countries
        codes.put("D<<", "Germany");
        codes.put("EUE", "European Union");
        codes.put("GBD", "British Overseas Territories Citizen");
        codes.put("GBN", "British National (Overseas)");
        codes.put("GBO", "British Overseas Citizen");
        codes.put("GBP", "British Protected Person");
        codes.put("GBS", "British Subject");
        codes.put("RKS", "Kosovo");
        codes.put("UNA", "United Nations Specialized Agency");
        codes.put("UNK", "United Nations Interim Administration Mission in Kosovo");
        codes.put("UNO", "United Nations Organization");
        codes.put("XOM", "Sovereign Military Order of Malta");
        codes.put("XXA", "Stateless Person");
        codes.put("XXB", "Refugee");
        codes.put("XXC", "Refugee (other)");
        codes.put("XXX", "Unspecified Nationality");
        return Collections.unmodifiableMap(codes);
    }
}
