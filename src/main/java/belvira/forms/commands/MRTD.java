/*
 * Turns the text lines of a machine readable zone into a typed document record and provides static
 * field readers. parseString replaces look-alike characters, rejects characters outside
 * MRTD_Const.getValidChars, and picks a type with findType. It then hands the lines to the
 * matching subclass, or returns an invalid MRTD carrying an error code. Each read...Element helper
 * takes the line array, a line, a start index and a length, checks that range with validityCheck,
 * and returns an MRTDDataElement or null. Several helpers write corrected characters back into the
 * caller's array, so later readers and check-digit tests see the corrected text.
 */
package belvira.forms.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import belvira.internal.StringHelper;

/**
 * On each failure path parseString returns a plain MRTD with _isValid false and an error code; on
 * success it returns a subclass instance.
 */
public class MRTD
{
	/**
	 * Starts true; each error path in parseString sets it false.
	 */
	public boolean _isValid = true;
	/**
	 * Holds an MRTDErrors value as an int; parseString stores INVALID_CHARACTER_FOUND,
	 * INVALID_STRING or UNKNOWN_DOCUMENT_TYPE here.
	 */
	public int _errors = MRTDErrors.NO_ERROR.getValue(); 
	/**
	 * Stays ERROR unless setType changes it, so the error objects built by parseString report
	 * ERROR.
	 */
	public MRTDType _type = MRTDType.ERROR;
	/**
	 * Parsed fields in insertion order; getValueElement scans this list and getValues returns this
	 * same list, not a copy.
	 */
	public ArrayList<MRTDDataElement> _values = new ArrayList<MRTDDataElement>();

	/**
	 * Tests the output of MRZDateToReadableDate: any string other than "Unknown", in any letter
	 * case, counts as readable.
	 */
	public static boolean IsReadableDate(String date) 
	{
		return (!date.toLowerCase().equals("unknown"));
	}

	/**
	 * ERROR and any type not listed here give an empty label.
	 */
	public static String MRTDTypeToString(MRTDType type) 
	{
		if (type == MRTDType.ERROR) 
		{
			return "";
		}

		else if (type == MRTDType.MRP) 
		{
			return "Machine readable passport";
		}
		else if (type == MRTDType.MRV_A) 
		{
			return "Machine readable visa (Format-A)";
		}
		else if (type == MRTDType.MRV_B) 
		{
			return "Machine readable visa (Format-B)";
		}
		else if (type == MRTDType.TD_1) 
		{
			return "Machine readable official travel document (TD-1)";
		}
		else if (type == MRTDType.TD_2) 
		{
			return "Machine readable official travel document (TD-2)";
		}
		else if (type == MRTDType.FRANCE_ID_CARD)
		{
			return "France ID Card";
		}

		return "";
	}
	
	/**
	 * Turns a six-digit YYMMDD field into "day Month year", taking the month text from
	 * MRTD_Const.getMonthsDictionary. For "850312" the result is "12", the dictionary entry for
	 * "03", and "85" joined by spaces. The year stays two digits and the day is not range-checked.
	 * A wrong length, a non-digit or an unknown month gives "Unknown".
	 */
	public static String MRZDateToReadableDate(String date) 
	{
		if (date.length() != 6) 
		{
			return "Unknown";
		}

		for (char ch : date.toCharArray()) 
		{
			if (!Character.isDigit(ch)) 
			{
				return "Unknown";
			}
		}

		String year = date.substring(0,2);
		String month = date.substring(2,4);

		String Month = month;
		if (MRTD_Const.getMonthsDictionary().containsKey(month)) 
		{
			Month = MRTD_Const.getMonthsDictionary().get(month);
		} 
		else 
		{
			return "Unknown";
		}

		String day = date.substring(4,6);

		return day + " " + Month + " " + year;
	}

	/**
	 * Sums each character's value times its weight and compares the sum modulo 10 with the check
	 * digit's value. For "A<" the weights are 7 and 3, so 10*7 + 0*3 = 70, remainder 0, and only a
	 * check digit worth 0 passes. A check digit outside MRTD_Const.getValidNumbers fails at once;
	 * an empty str sums to 0.
	 */
	public static boolean checkNumberTest(String str, int checkDigitPlace, char checkDigit) 
	{
		if (!MRTD_Const.getValidNumbers().contains(checkDigit)) 
		{
			return false;
		}

		if (str.length() < checkDigitPlace) 
		{
			padLeft(str, checkDigitPlace, '<');
		}

		// Repeating 7-3-1 weights, one per character
		ArrayList<Integer> weightingOperation = new ArrayList<Integer>();
		// Appends whole 7-3-1 groups until the list is at least as long as str, and the next loop
		// drops the surplus. A five-character str grows the list to 7,3,1,7,3,1, which is trimmed
		// to 7,3,1,7,3.
		while (weightingOperation.size() < str.length()) 
		{
			weightingOperation.addAll(Arrays.asList(7,3,1));
		}
		while (weightingOperation.size() != str.length()) 
		{
	        weightingOperation.remove(weightingOperation.size() - 1);
		}

		ArrayList<Integer> characterValues = new ArrayList<Integer>();
		for (int i = 0; i < str.length(); i++) 
		{
			characterValues.add(intValueOfChar(str.charAt(i)));
		}

		ArrayList<Integer> weightedValues = new ArrayList<Integer> ();
		for (int i = 0; i < characterValues.size(); i++) 
		{
			weightedValues.add(characterValues.get(i)* weightingOperation.get(i));
		}

		int sumWeightedValues = 0;
		for (int i = 0; i < weightedValues.size(); i++) 
		{
			sumWeightedValues += weightedValues.get(i);
		}

		int remainder = sumWeightedValues % 10;

		return (intValueOfChar(checkDigit) == remainder);
	}

	/**
	 * Reads the check digit at MRTD[line] from index and tests it against str with
	 * checkNumberTest. Only the check-digit fields listed below are accepted; any other field, or
	 * a range rejected by validityCheck, gives null. The readable value is "True" when the digit
	 * matches and empty otherwise.
	 */
	public static MRTDDataElement checkNumberTestElement(MRTDField field, String[] MRTD, int line, int index, int length, String str, int checkDigitPlace) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		if ((field != MRTDField.COMPOSITE_CHECK_DIGIT) &&
			(field != MRTDField.DATE_OF_BIRTH_CHECK_DIGIT) &&
			(field != MRTDField.DATE_OF_EXPIRY_CHECK_DIGIT) &&
			(field != MRTDField.DOCUMENT_NUMBER_CHECK_DIGIT) &&
			(field != MRTDField.ID_CARD_NUMBER_CHECK_DIGIT) &&
			(field != MRTDField.OPTIONAL_DATA_CHECK_DIGIT) &&
			(field != MRTDField.OVERALL_CHECK_DIGIT) &&
			(field != MRTDField.PASSPORT_NUMBER_CHECK_DIGIT) &&
			(field != MRTDField.VALID_UNTIL_DATE_CHECK_DIGIT)) 
		{
			return null;
		}

		String checkString = MRTD[line];
		String drpSecondPart = checkString.substring(index, index+length);
		// A letter such as 'O' or 'S' in the first position is turned into a digit before testing;
		// only that first character is corrected.
		if (!MRTD_Const.getValidNumbers().contains(drpSecondPart.charAt(0))) 
		{
			drpSecondPart = matchCharToNumber(drpSecondPart, 0);
		}


		// Writes the corrected slice back into the caller's array, so the stored line holds the
		// digit that was tested.
		MRTD[line] = MRTD[line].substring(0, index) + drpSecondPart + MRTD[line].substring(index + length);

		char checkDigit = drpSecondPart.charAt(0);

		String val = "";

		boolean valid = checkNumberTest(str, checkDigitPlace, checkDigit);
		if (valid) 
		{
			val = "True";
		}

		return new MRTDDataElement(field, val, drpSecondPart, line, index, length, valid);
	}

	public static String documentCodeToString(DocumentCode code) 
	{
		if (code == DocumentCode.ERROR) 
		{
			return "";
		}

		else if (code == DocumentCode.PASSPORT) 
		{
			return "Passport";
		}
		else if (code == DocumentCode.VISA) 
		{
			return "Visa";
		}
		else if (code == DocumentCode.PASSPORT_CARD) 
		{
			return "Passport Card";
		}
		else if (code == DocumentCode.CREW_MEMBER) 
		{
			return "Crew Member";
		}
		else if (code == DocumentCode.OFFICIAL_TRAVEL_DOCUMENT) 
		{
			return "Official Travel Document";
		}
		else if (code == DocumentCode.IDENTITY_CARD) 
		{
			return "IdentityCard";
		}

		return "";
	}
	
	/**
	 * Uses only the line count and the first line: any three lines are TD_1 without looking at
	 * their content. Two lines need a first line of 44 or 36 characters with a known leading
	 * letter. Anything else, including an empty array, gives ERROR.
	 */
	public static MRTDType findType(String[] strings) 
	{
		MRTDType type = MRTDType.ERROR;
	
		if (strings.length == 3) 
		{
			return MRTDType.TD_1;
		} 
		else if (strings.length == 2) 
		{
			if (strings[0].length() == 44) 
			{ 
				if (strings[0].charAt(0) == 'P') 
				{
					return MRTDType.MRP;
				} 
				else if (strings[0].charAt(0) == 'V') 
				{
					return MRTDType.MRV_A;
				}
			}
			else if (strings[0].length() == 36) 
			{ 
				if (strings[0].charAt(0) == 'V') 
				{
					return MRTDType.MRV_B;
				}
				else if (strings[0].substring(0,5).equals("IDFRA")) 
				{
					return MRTDType.FRANCE_ID_CARD;
				}
				else if ((strings[0].charAt(0) == 'A') || (strings[0].charAt(0) == 'C') || (strings[0].charAt(0) == 'I')) 
				{
					return MRTDType.TD_2;
				}
			}
		}
	
		return type;
	}

	/**
	 * Characters in MRTD_Const.getValidNumbers map to ch - '0', and '<' filler maps to 0. Any
	 * other character is treated as a letter, with 'A' = 10 up to 'Z' = 35.
	 */
	public static int intValueOfChar(char ch) 
	{
		if (MRTD_Const.getValidNumbers().contains(ch)) 
		{
			return ch - '0';
		} 
		else if (ch == '<') 
		{
			return 0;
		} 
		else 
		{
			return ch - 'A' + 10;
		}
	}

	/**
	 * Computes edit distance in a table where dp[j][i] is the cost of turning the first i
	 * characters of x into the first j of y. Each insertion, deletion or substitution costs 1.
	 * "ABC" against "ABD" gives 1; against an empty string the result is the other string's
	 * length.
	 */
	public static int levenshteinDistance(String x, String y) 
	{
		int[][] dp = new int[y.length() + 1][x.length() + 1];
		
		for (int i = 0; i <= x.length(); i++) 
		{
			dp[0][i] = i;
		}
		
		for (int j = 0; j <= y.length(); j++) 
		{
			dp[j][0] = j;
		}
		
		for (int i = 1; i <= x.length(); i++) 
		{
			for (int j = 1; j <= y.length(); j++) 
			{
				int cost = (y.charAt(j - 1) == x.charAt(i - 1)) ? 0 : 1;
				dp[j][i] = Math.min(Math.min(dp[j - 1][i] + 1, dp[j][i - 1] + 1), dp[j - 1][i - 1] + cost);
			}
		}
		return dp[y.length()][x.length()];
	}

	/**
	 * readSexElement applies this before readSex, so 'H', 'N' or '1' at index become 'M' and read
	 * as MALE. An index past the end leaves the string unchanged.
	 */
	public static String matchCharToCharForSex(String str, int index) 
	{
		if (str.length() - 1 < index) 
		{
			return str;
		}

		char[] chars = str.toCharArray();

		if (chars[index] == 'H') 
		{
			chars[index] = 'M';
		}
		else if (chars[index] == 'N') 
		{
			chars[index] = 'M';
		} 
		else if (chars[index] == '1') 
		{
			chars[index] = 'M';
		}

		return String.valueOf(chars);
	}

	/**
	 * Turns letters at index into digits, for example 'O' and 'D' to '0' and 'S' to '5'.
	 * readDateElement applies it to every position, while checkNumberTestElement applies it only
	 * to the first. An index past the end returns str as is.
	 */
	public static String matchCharToNumber(String str, int index)  
	{
		if (str.length() - 1 < index) 
		{
			return str;
		}

		char[] chars = str.toCharArray();

		if (chars[index] == 'O') 
		{
			chars[index] = '0';
		} 
		else if (chars[index] == 'B') 
		{
			chars[index] = '8';
		} 
		else if (chars[index] == 'D') 
		{
			chars[index] = '0';
		} 
		else if (chars[index] == 'L') 
		{
			chars[index] = '4';
		} 
		else if (chars[index] == 'K') 
		{
			chars[index] = '4';
		} 
		else if (chars[index] == 'S') 
		{
			chars[index] = '5';
		} 
		else if (chars[index] == 'Z') 
		{
			chars[index] = '2';
		}

		
		return String.valueOf(chars);
	}

	/**
	 * The opposite direction, digits to letters, which readNameElement and readIssuingStateElement
	 * apply to every position of their alphabetic fields.
	 */
	public static String matchNumberToChar(String str, int index) 
	{
		if (str.length() - 1 < index) 
		{
			return str;
		}

		char[] chars = str.toCharArray();

		if (chars[index] == '0') 
		{
			chars[index] = 'O';
		} 
		else if (chars[index] == '1') 
		{
			chars[index] = 'I';
		} 
		else if (chars[index] == '8') 
		{
			chars[index] = 'B';
		} 
		else if (chars[index] == '6') 
		{
			chars[index] = 'G';
		} 
		else if (chars[index] == '2') 
		{
			chars[index] = 'Z';
		}

		return String.valueOf(chars);
	}

	/**
	 * Prepends c until str reaches size, so padLeft("AB", 4, '<') gives "<<AB"; a string already
	 * at or over size comes back unchanged.
	 */
	public static String padLeft(String str, int size, char c) 
	{
		if (str.length() < size) 
		{
			int len = size - str.length();
			for (int i = 0; i < len; i++) 
			{
				str = Character.toString(c).concat(str);
			}
		}

		return str;
	}

	/**
	 * Mutates the caller's array: each line is rewritten in place before validation, so the
	 * subclass constructors receive the rewritten lines.
	 */
	public static MRTD parseString(String[] strings) 
	{
		int length = strings.length;
		for (int i = 0; i < strings.length; ++i) 
		{
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace("", "");
			// Lowercase letters and some symbols become fixed uppercase letters or digits: 'i'
			// becomes '1', 'n' becomes 'M', 'q' becomes '9' and '(' becomes '<'.
			strings[i] = strings[i].replace('c', 'C');
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace('e', 'E');
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace('i', '1');
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace('k', 'K');
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace('n', 'M');
			strings[i] = strings[i].replace('o', 'O');
			strings[i] = strings[i].replace('p', 'P');
			strings[i] = strings[i].replace('q', '9');
			strings[i] = strings[i].replace('r', 'F');
			strings[i] = strings[i].replace('s', 'S');
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace('u', 'U');
			strings[i] = strings[i].replace('v', 'V');
			strings[i] = strings[i].replace('w', 'W');
			strings[i] = strings[i].replace('x', 'X');
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace('z', 'Z');
			strings[i] = strings[i].replace('?', '7');
			strings[i] = strings[i].replace('(', '<');
			strings[i] = strings[i].replace('€', 'E');
			strings[i] = strings[i].replace('!', 'I');
			strings[i] = strings[i].replace('{', '1');
			strings[i] = strings[i].replace('\\', 'I');
			// Dots and colons are removed rather than replaced, which shortens the line before
			// findType applies its 44 and 36 length tests.
			strings[i] = strings[i].replace(".", "");
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace("", "");
			strings[i] = strings[i].replace(":", "");
		}

		// The first line holding a character outside MRTD_Const.getValidChars stops parsing with
		// INVALID_CHARACTER_FOUND; an empty line passes this check.
		for (String str : strings) 
		{
			if (!validateString(str)) 
			{
				MRTD error = new MRTD();
				error.setValid(false);
				error.setErrors(MRTDErrors.INVALID_CHARACTER_FOUND.getValue());
				return error;
			}
		}

		MRTDType docType = findType(strings);
		if (docType == MRTDType.ERROR)
		{
			MRTD error = new MRTD();
			error.setValid(false);
			error.setErrors(MRTDErrors.INVALID_STRING.getValue());
			return error;
		} 
		else if (docType == MRTDType.FRANCE_ID_CARD) 
		{
			return new FranceIdCard(strings);
		} 
		else if (docType == MRTDType.MRP) 
		{
			return new MRP(strings);
		} 
		else if (docType == MRTDType.MRV_A) 
		{
			// MRV_A and MRV_B both go to the MRV constructor with the rewritten lines.
			return new MRV(strings);
		}
		else if (docType == MRTDType.MRV_B) 
		{
			return new MRV(strings);
		} 
		else if (docType == MRTDType.TD_1) 
		{
			return new TD1(strings);
		} 
		else if (docType == MRTDType.TD_2) 
		{
			return new TD2(strings);
		} 
		else 
		{
			MRTD error = new MRTD();
			error.setValid(false);
			error.setErrors(MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue());
			return error;
		}
	}

	/**
	 * Reads a YYMMDD date for DATE_OF_BIRTH, DATE_OF_EXPIRY or VALID_UNTIL_DATE; any other field
	 * or a bad range gives null. Every character goes through matchCharToNumber, so "8SO312"
	 * becomes "850312", and the digits are written back into MRTD[line]. An unreadable date yields
	 * an invalid element with an empty readable value.
	 */
	public static MRTDDataElement readDateElement(MRTDField field, String[] MRTD, int line, int index, int length) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		if ((field != MRTDField.DATE_OF_BIRTH) && 
			(field != MRTDField.DATE_OF_EXPIRY) && 
			(field != MRTDField.VALID_UNTIL_DATE)) 
		{
			return null;
		}

		String MRTD_string = MRTD[line];
		String DOB = MRTD_string.substring(index, index+length);
		
		for (int i = 0; i < DOB.length(); i++) 
		{
			DOB = matchCharToNumber(DOB, i);
		}

		MRTD[line] = MRTD[line].substring(0, index) + DOB + MRTD[line].substring(index + length);

		String str = MRZDateToReadableDate(DOB);
		boolean valid = IsReadableDate(str);
		if (!valid) 
		{
			str = "";
		}

		return new MRTDDataElement(field, str, DOB, line, index, length, valid);
	}

	/**
	 * Classifies by the first character: 'P' is a passport, 'V' a visa, 'I' an identity card, and
	 * 'C' or 'A' an official travel document. Strings shorter than two characters, and any other
	 * leading character, give ERROR.
	 */
	public static DocumentCode readDocumentCode(String str) 
	{
		if (str.length() < 2) 
		{
			return DocumentCode.ERROR;
		}

		else if (str.charAt(0) == 'P') 
		{
			return DocumentCode.PASSPORT;
		} 
		else if (str.charAt(0) == 'V') 
		{
			return DocumentCode.VISA;
		} 
		else if (str == "") 
		{
			return DocumentCode.PASSPORT_CARD;
		} 
		else if (str == "") 
		{
			return DocumentCode.CREW_MEMBER;
		} 
		else if (str == "") 
		{
			return DocumentCode.IDENTITY_CARD;
		} 
		else if (str == "") 
		{
			return DocumentCode.IDENTITY_CARD;
		} 
		else if (str.charAt(0) == 'I') 
		{
			return DocumentCode.IDENTITY_CARD;
		} 
		else if (str.charAt(0) == 'C') 
		{
			return DocumentCode.OFFICIAL_TRAVEL_DOCUMENT;
		} 
		else if (str.charAt(0) == 'A') 
		{
			return DocumentCode.OFFICIAL_TRAVEL_DOCUMENT;
		}

		return DocumentCode.ERROR;
	}

	/**
	 * Always tags the element DOCUMENT_CODE. The element is invalid only when readDocumentCode
	 * returns ERROR, and then the readable value is empty.
	 */
	public static MRTDDataElement readDocumentCodeElement(String[] MRTD, int line, int index, int length) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		String str = MRTD[line].substring(index, index+length);
		DocumentCode dc = readDocumentCode(str);
		boolean valid = true;
		if (dc == DocumentCode.ERROR) 
		{
			valid = false;
		}

		String readable = documentCodeToString(dc);
		return new MRTDDataElement(MRTDField.DOCUMENT_CODE, readable, str, line, index, length, valid);
	}

	/**
	 * Drops trailing '<' filler and turns the remaining '<' into spaces: "SMITH<JOHN<<<" becomes
	 * "SMITH JOHN".
	 */
	public static String readFilterdString(String s) 
	{
		char[] chars = {'<'};
		s = trimEnd(s, chars);
		s = s.replace("<", " ");
		
		return s;
	}

	/**
	 * Accepts any field, always marks the result valid, and leaves the array untouched.
	 */
	public static MRTDDataElement readFilterdStringElement(MRTDField field, String[] MRTD, int line, int index, int length) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		String str = MRTD[line].substring(index, index+length);
		String filteredString = readFilterdString(str);
		return new MRTDDataElement(field, filteredString, str, line, index, length, true);
	}

	/**
	 * Returns null, not an empty string, for a code missing from
	 * MRTD_Const.getNationalityDictionary; readIssuingStateElement uses that null to start
	 * correction.
	 */
	public static String readIssuingState(String str) 
	{
		if (MRTD_Const.getNationalityDictionary().containsKey(str)) 
		{
			return MRTD_Const.getNationalityDictionary().get(str);
		}
		else 
		{
			return null;
		}
	}

	/**
	 * Reads ISSUING_STATE or NATIONALITY, first mapping digits to letters and writing the result
	 * back. If the code is still unknown, it searches the dictionary keys by edit distance and
	 * replaces the code only on a single clear match. Otherwise the element is invalid with an
	 * empty value.
	 */
	public static MRTDDataElement readIssuingStateElement(MRTDField field, String[] MRTD, int line, int index, int length) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		if ((field != MRTDField.ISSUING_STATE) && 
			(field != MRTDField.NATIONALITY)) 
		{
			return null;
		}

		String origString = MRTD[line];
		String state = origString.substring(index, index+length);

		for (int i = 0; i < state.length(); ++i) 
		{
			state = matchNumberToChar(state, i);
		}

		MRTD[line] = MRTD[line].substring(0, index) + state + MRTD[line].substring(index + length);

		String value = readIssuingState(state);
		boolean valid = true;
		if (value == null) 
		{
			// Try to correct the code to the closest known nationality code
			if (state != "") 
			{
				// Keys at a distance equal to the code's length are still collected as ties. The
				// minDist <= 1 test below discards them unless the code is at most one character
				// long.
				int minDist = state.length();
				ArrayList<Map.Entry<String, String>> minCodes = new ArrayList<Map.Entry<String, String>>();
				for (Map.Entry<String, String> entry : MRTD_Const.getNationalityDictionary().entrySet()) 
				{
					int dist = levenshteinDistance(entry.getKey(), state);

					if (dist < minDist) 
					{
						minCodes.clear();
						minCodes.add(entry);
						minDist = dist;
					} 
					else if (dist == minDist) 
					{
						minCodes.add(entry);
					}
				}

				// A candidate is kept only if it has the code's length and every position matches,
				// with 'H' in the code allowed to stand for 'W' in the key. An exact match would
				// already have been found above, so this accepts a key that differs only where the
				// code has 'H' and the key has 'W', as with "XHY" against "XWY".
				if ((minDist <= 1) && (minCodes.size() != 0)) 
				{
					ArrayList<Map.Entry<String, String>> mostCharMatch = new ArrayList<Map.Entry<String, String>>();
					for (Map.Entry<String, String> entry : minCodes) 
					{
						int dist = 0;
						String key = entry.getKey();
						if (key.length() == state.length()) 
						{
							for (int j = 0; j < state.length(); ++j) 
							{
								if ((state.charAt(j) == key.charAt(j)) || (state.charAt(j) == 'H' && key.charAt(j)=='W')) 
								{
									++dist;
								}
							}
						}

						if (dist == key.length()) 
						{
							mostCharMatch.add(entry);
						}
					}

					// Two or more equally good keys leave the code unchanged, so it stays unknown
					// and the element is marked invalid below.
					if (mostCharMatch.size() == 1) 
					{
						state = mostCharMatch.get(0).getKey();
					}
				}
			}

			if (!MRTD_Const.getNationalityDictionary().containsKey(state)) 
			{
				value = "";
				valid = false;
			} 
			else 
			{
				// Only a corrected code is written back here; the line keeps its length because
				// the accepted key has the code's length.
				MRTD[line] = MRTD[line].substring(0, index) + state + MRTD[line].substring(index + length);
				value = MRTD_Const.getNationalityDictionary().get(state);
			}
		}

		return new MRTDDataElement(field, value, state, line, index, length, valid);
	}

	/**
	 * Reads a surname through readName without changing the array; the element is always valid and
	 * tagged LAST_NAME.
	 */
	public static MRTDDataElement readLastNameElement(String[] MRTD, int line, int index, int length) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		String MRTD_string = MRTD[line];
		String MRTD_substring = MRTD_string.substring(index, index+length);
		String filteredName = readName(MRTD_substring);
		return new MRTDDataElement(MRTDField.LAST_NAME, filteredName, MRTD_substring, line, index, length, true);
	}

	/**
	 * Converts filler to display form and, when vizName produced a comma, swaps the parts around
	 * the first comma. "DOE<<JOHN<<<" becomes "DOE,JOHN" and then "JOHN DOE". The single replace
	 * pass turns each pair of spaces into one.
	 */
	public static String readName(String s) 
	{
		String vizString = vizName(s);

		if (vizString.contains(",")) 
		{ 
			vizString = vizString.substring(vizString.indexOf(',') +1) + " " + vizString.substring(0, vizString.indexOf(','));
			vizString = vizString.replace("  ", " ");
		}

		return vizString;
	}

	/**
	 * Maps digits to letters across the name slice, puts it back into MRTD[line] through
	 * StringHelper, and returns the display form from readName. The mapping is one character for
	 * one, so the line length is kept; the element is always valid.
	 */
	public static MRTDDataElement readNameElement(String[] MRTD, int line, int index, int length) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		String nameSubstring = MRTD[line].substring(index, index+length);
		for (int i = 0; i < nameSubstring.length(); ++i) 
		{
			nameSubstring = matchNumberToChar(nameSubstring, i);
		}

		MRTD[line] = StringHelper.remove(MRTD[line], index, length);
		MRTD[line] = StringHelper.insert(MRTD[line], index, nameSubstring);

		String vizName = readName(nameSubstring);

		return new MRTDDataElement(MRTDField.NAME, vizName, nameSubstring, line, index, length, true);
	}

	/**
	 * Accepts only a nine-character slice and strips '<' filler, so "AB12<<<<<" gives "AB12"; any
	 * other length returns null.
	 */
	public static String readPassportNumber(String str) 
	{
		if (str.length() != 9) 
		{
			return null;
		}

		str = str.replace("<", "");

		return str;
	}

	/**
	 * Reads PASSPORT_NUMBER or DOCUMENT_NUMBER. The raw slice, not the stripped number, is kept as
	 * the MRZ characters, and nothing is written back.
	 */
	public static MRTDDataElement readPassportNumberElement(MRTDField field, String[] MRTD, int line, int index, int length) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		if ((field != MRTDField.PASSPORT_NUMBER) && 
			(field != MRTDField.DOCUMENT_NUMBER)) 
		{
			return null;
		}

		String MRTD_string = MRTD[line];
		boolean valid = true;
		String passportNumber = MRTD_string.substring(index, index+length);
		passportNumber = readPassportNumber(passportNumber);
		if (passportNumber == null) 
		{
			valid = false;
			passportNumber = "";
		}

		return new MRTDDataElement(field, passportNumber, MRTD_string.substring(index, index+length), line, index, length, valid);
	}

	/**
	 * 'M' gives MALE, 'F' gives FEMALE and '<' gives UNSPECIFIED. Any other character, or a length
	 * other than one, gives ERROR.
	 */
	public static Sex readSex(String str) 
	{
		if (str.length() != 1) 
		{
			return Sex.ERROR;
		}

		if (str.charAt(0) == 'M') 
		{
			return Sex.MALE;
		} 
		else if (str.charAt(0) == 'F') 
		{
			return Sex.FEMALE;
		} 
		else if (str.equals("<")) 
		{
			return Sex.UNSPECIFIED;
		} 
		else 
		{
			return Sex.ERROR;
		}
	}

	/**
	 * Corrects the first character with matchCharToCharForSex before reading and writes the
	 * corrected slice back. The readable value is the enum constant's toString, or empty when
	 * invalid.
	 */
	public static MRTDDataElement readSexElement(String[] MRTD, int line, int index, int length) 
	{
		if (!validityCheck(MRTD, line, index, length)) 
		{
			return null;
		}

		String MRTD_string = MRTD[line];
		String sexString = MRTD_string.substring(index, index+length);
		sexString = matchCharToCharForSex(sexString, 0);

		MRTD[line] = MRTD[line].substring(0, index) + sexString + MRTD[line].substring(index + length);

		String value = null;
		boolean valid = true;
		Sex sexEnum = readSex(sexString);
		if (sexEnum == Sex.ERROR) 
		{
			value = "";
			valid = false;
		} 
		else 
		{
			value = sexEnum.toString();
		}

		return new MRTDDataElement(MRTDField.SEX, value, sexString, line, index, length, valid);
	}

	/**
	 * Removes trailing characters found in trimChars one at a time, recursing once per removed
	 * character, so "AB<<" with '<' gives "AB" after two removals. An empty string comes back
	 * unchanged.
	 */
	public static String trimEnd(String mrtd, char[] trimChars) 
	{
		for (char ch : trimChars) 
		{
			if (mrtd.endsWith(Character.toString(ch))) 
			{
				return trimEnd(mrtd.substring(0, mrtd.length() - 1), trimChars);
			}
		}

		return mrtd;
	}

	/**
	 * True only when every character is in MRTD_Const.getValidChars; an empty string gives true.
	 */
	public static boolean validateString(String s) 
	{
		for (int i = 0; i < s.length(); i++) 
		{
			if (!MRTD_Const.getValidChars().contains(s.charAt(i))) 
			{
				return false; 
			}
		}

		return true;
	}

	/**
	 * Guards each reader so its substring(index, index + length) stays in range, and rejects a
	 * zero length. For a 44-character line, index 40 with length 5 fails because 45 exceeds 44.
	 */
	public static boolean validityCheck(String[] string, int line, int index, int length)
	{
		return string != null && 
				string.length != 0 &&
				line >= 0 &&
				string.length > line &&
				length > 0 &&
				index >= 0 &&
				string[line].length() >= index + length;
	}

	/**
	 * Trailing filler is trimmed first so it does not become trailing commas. "<<" then becomes a
	 * comma before single '<' become spaces; the reverse order would leave no commas.
	 */
	public static String vizName(String mrz) 
	{
        char[] chars = {'<'};
		mrz = trimEnd(mrz, chars);
		mrz = mrz.replace("<<", ",");
		return mrz.replace("<", " ");
	}

    // Properties
    
	public int getErrors() { return _errors; }
	
	public MRTDType getType() { return _type; }
	
    /**
     * Returns the first element whose field matches, skipping null entries, or null when none
     * matches.
     */
    public MRTDDataElement getValueElement(MRTDField field)
    {
        for (MRTDDataElement element : _values)
        {
            if (element == null) continue;

            if (element.getField() == field) return element;
        }

        return null;
    }

	public ArrayList<MRTDDataElement> getValues() { return _values; }

	public boolean isValid() { return _isValid; }

	public void setErrors(int value) { this._errors = value; }

	public void setType(MRTDType value) { this._type = value; }

	public void setValid(boolean value) { this._isValid = value; }

	/**
	 * Splits on line feeds and strips carriage returns so CRLF input yields the same lines, then
	 * delegates to the array overload.
	 */
	public static MRTD parseString(String str) 
	{
		String[] lines = str.split("\n");

		for (int i = 0; i < lines.length; i++) 
		{
			lines[i] = lines[i].replace("\r", "");
		}

		return parseString(lines);
	}
}
