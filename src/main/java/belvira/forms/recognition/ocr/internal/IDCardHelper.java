package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrWord;
import belvira.ocr.internal.LeadOcrWordCollection;

public class IDCardHelper {

	/**
	 * Each lookalike list is one group, and isSimilarChar treats any two members of the same group
	 * as equal. For example, '1', 'I' and 'l' all match each other.
	 */
	private static List<Character> oneLookalikes = new ArrayList< Character >() {

		private static final long serialVersionUID = 1L;
		{
			add('1');
			add('I');
			add('l');
		}
	};

	private static List<Character> zeroLookalikes = new ArrayList< Character >() {

		private static final long serialVersionUID = 1L;
		{
			add('0');
			add('o');
			add('O');
		}
	};

	private static List<Character> nineLookalikes = new ArrayList< Character >() {

		private static final long serialVersionUID = 1L;
		{
			add('9');
			add('g');
		}
	};

	/**
	 * A character from this list ends the first part when recreateWordsForIDs splits a word. It
	 * includes '\'', so "O'B.C" splits after the apostrophe.
	 */
	private static List<Character> punctuationChars = new ArrayList< Character >() {

		private static final long serialVersionUID = 1L;
		{
			add('!');
			add('|');
			add(';');
			add('\'');
			add('.');
			add(':');
		}
	};

	/**
	 * An empty rectangle yields the empty point, which MapIndexDistance turns into NaN offsets.
	 */
	public static LeadPoint center(LeadRect rc) {
		if(rc.isEmpty()) {
			return LeadPoint.getEmpty();
		}
		return new LeadPoint(rc.getLeft() + rc.getWidth() / 2, rc.getTop() + rc.getHeight() / 2);
	}

	/**
	 * We want to make sure we only have alphabet and numeric values in each letter of the word.
	 * @param filtered
	 * @return filterd word
	 */
	public static String filterNonLetterOrDigit(String filtered) {
		boolean removedInTheEnd = false;
		// Stepping i back after a deletion rechecks the character that shifted into position i, so
		// "a--b" becomes "ab".
		for (int i = 0; i < filtered.length(); i++) {
			if (!Character.isLetterOrDigit(filtered.charAt(i))) {
				filtered = new StringBuilder(filtered).deleteCharAt(i).toString();
				--i;
				removedInTheEnd = true;
			}
		}

		// if there are no symbols in the word and there is only one small letter filter it.
		if (!removedInTheEnd && countUpperCase(filtered) == (filtered.length() - 1) && filtered.length() > 3) {
			// This runs only for words longer than 3 with exactly one non-uppercase character.
			// "ABcD" becomes "ABD", but "AB1D" is unchanged because a digit is not lowercase.
			for (int i = 0; i < filtered.length(); i++) {
				if (Character.isLowerCase(filtered.charAt(i))) {
					filtered = new StringBuilder(filtered).deleteCharAt(i).toString();
					--i;
				}
			}
		}
		return filtered;
	}

	/**
	 * Removes symbol words and noise words.
	 * 
	 * @param list
	 * @return filtered list
	 */
	public static List<OcrWord> fullFilter(List<OcrWord> list) {
		// Both passes build new lists, so the input list is not modified. A null list gives an
		// empty list.
		List<OcrWord> temp = removeSymbolWords(list);
		return removeNoiseWords(temp);
	}

	/**
	 * Removes noise words. 'noise word' is a word that has 1 or 0
	 * alphnumerical characters in it.
	 * 
	 * @param list
	 * @return filtered list
	 */
	private static List<OcrWord> removeNoiseWords(List<OcrWord> list) {
		List<OcrWord> temp = new LeadOcrWordCollection(); // new list to return

		// bail out if null list
		if (list == null) {
			return temp;
		}

		// add words which are valid
		for (int i = 0; i < list.size(); i++) {
			OcrWord word = list.get(i);
			if (!isNoiseWord(word)) {
				temp.add(word);
			}
		}

		return temp;
	}

	/**
	 * Returns the number of uppercase characters in a string.
	 * 
	 * @param text
	 * @return the number of upper case characters
	 */
	private static int countUpperCase(String text) {
		int countUpperCase = 0;
		for (int i = 0; i < text.length(); i++) {
			if (Character.isUpperCase(text.charAt(i))) {
				countUpperCase++;
			}
		}
		return countUpperCase;
	}

	/**
	 * In information science, the Levenshtein distance or edit distance between
	 * two strings is a metric for measuring the amount of difference between
	 * two sequences (i.e., the so called edit distance).
	 * 
	 * @param s1
	 * @param s2
	 * @return the Levenshtein distance (LD) between two strings
	 */
	public static int levenshteinDistance(String s1, String s2) {
		// Characters are compared with isSimilarChar instead of equality, so lookalikes cost 0.
		// "I0" to "10" is 0, and "cat" to "CAT" is 2 because only c/C counts as similar.
		int editDistance = 0;
		int s1Length = s1.length();
		int s2Length = s2.length();

		int[][] d = new int[s2Length + 1][s1Length + 1]; // matrix
		int i; // iterates through s1
		int j; // iterates through s2
		char s1i; // ith character of s1
		char s2j; // jth character of s2
		int cost; // cost

		for (i = 0; i <= s1Length; i++) {
			d[0][i] = i;
		}

		for (j = 0; j <= s2Length; j++) {
			d[j][0] = j;
		}

		for (i = 1; i <= s1Length; i++) {
			s1i = s1.charAt(i - 1);

			for (j = 1; j <= s2Length; j++) {
				s2j = s2.charAt(j - 1);

				if (isSimilarChar(s2j, s1i)) {
					cost = 0;
				} else {
					cost = 1;
				}

				// minimum of cell to the left+1, to the top+1, diagonally left
				// and up +cost
				d[j][i] = Math.min(
						Math.min(d[j - 1][i] + 1, d[j][i - 1] + 1),
						d[j - 1][i - 1] + cost);
			}
		}

		// the distance is in the cell at the bottom right corner of the matrix
		editDistance = d[s2Length][s1Length];

		return editDistance;
	}

	public static List<OcrWord> recreateWordsForIDs(FROcrObject ifFound) {
      // Null words give null here, unlike fullFilter, which returns an empty list.
      if (ifFound.getWords() == null) { // in case we did not get anything
         return null;
      }
      List<OcrWord> result = new LeadOcrWordCollection();
      result.addAll(ifFound.getWords());
      List<OcrCharacter> chars = ifFound.getCharacters();
 
      // Each word holding '.', '|', '!', ';' or ':' is replaced by the characters up to and
      // including the first punctuation character, then the rest. "AB.CD" becomes "AB." and "CD".
      for(int i =0; i< result.size(); i++) {
         OcrWord word = result.get(i);
         String wordValue = word.getValue();
         // split the word after the first punctuation character
         if (wordValue.contains(".") || wordValue.contains("|") || wordValue.contains("!") || wordValue.contains(";") || wordValue.contains(":")) {
            OcrWord newWord1 = new OcrWord();
            newWord1.setValue("");
            newWord1.setBounds(LeadRect.getEmpty());
            OcrWord newWord2 = new OcrWord();
            newWord2.setValue("");
            newWord2.setBounds(LeadRect.getEmpty());
            // The first and last character indices are inclusive and index into chars. Values are
            // rebuilt from character codes, and bounds are the union of character bounds.
            int j = word.getFirstCharacterIndex();
            int foundIndex = -1;
            while(j <= word.getLastCharacterIndex()) {
               if (foundIndex == -1) {
                  if (newWord1.getBounds().isEmpty()) {
                     newWord1.setBounds(chars.get(j).getBounds());
                     newWord1.setFirstCharacterIndex(j);
                     newWord1.setLastCharacterIndex(j);
                  }
                  else {
                     newWord1.setBounds(LeadRect.union(chars.get(j).getBounds(),newWord1.getBounds()));
                     newWord1.setLastCharacterIndex(j);
                  }
                  newWord1.setValue(newWord1.getValue() + chars.get(j).getCode());
                  if (punctuationChars.contains(chars.get(j).getCode())) {
                     foundIndex = j;
                  }
               }
               else {
                  if (newWord2.getBounds().isEmpty()) {
                     newWord2.setBounds(chars.get(j).getBounds());
                     newWord2.setFirstCharacterIndex(j);
                     newWord2.setLastCharacterIndex(j);
                  }
                  else {
                     newWord2.setBounds(LeadRect.union(chars.get(j).getBounds(),newWord2.getBounds()));
                     newWord2.setLastCharacterIndex(j);
                  }
                  newWord2.setValue(newWord2.getValue() + chars.get(j).getCode());
               }
               j++;
            }
            // The original is removed before the parts are inserted at the same slot, so word
            // order is kept.
            result.remove(i);
            if (!newWord1.getBounds().isEmpty()) {
               result.add(i,newWord1);
               ++i;
            }
            if (!newWord2.getBounds().isEmpty()) {
               result.add(i,newWord2);
               ++i;
            }
            // This balances the loop's ++i, so i ends on the last inserted part and that part is
            // not rescanned. "A.B.C" gives "A." and "B.C". With no parts, i steps back so the word
            // that moved into slot i is still visited.
            --i;
         }
      }
      return result;
   }

	/**
	 * Returns if a word is a 'symbol word'. 'symbol word' is a word in which
	 * at least half (or at least three) of the characters are
	 * non-alphanumeric non-dot characters.
	 * 
	 * @param w
	 * @return is a symbol word
	 */
	private static boolean isSymbolWord(OcrWord w) {
		String value = w.getValue();
		int nonAlphanumericChars = 0;
		for (int i = 0; i < value.length(); i++) {
			if (!Character.isLetterOrDigit(value.charAt(i))
				&& value.charAt(i) != '.') {
				nonAlphanumericChars++;
			}
		}
		// "A-" is a symbol word (1 >= 2/2), while "AB-C" needs three symbols. "." alone and "" are
		// not symbol words, but isNoiseWord removes both.
		return ((nonAlphanumericChars >= value.length() / 2
			&& value.length() > 1) || (value.length() == 1 && nonAlphanumericChars == 1)) || nonAlphanumericChars >= 3;
	}

	/**
	 * Returns whether a word is a 'noise' (garbled) word. 'noise word' is a word
	 * that has 1 or 0 alphnumerical characters in it.
	 * 
	 * @param w
	 * @return is a noise word
	 */
	private static boolean isNoiseWord(OcrWord w) {
		String value = w.getValue();
		int alphaNumChars = 0;

		for (int i = 0; i < value.length(); i++) {
			if (Character.isLetterOrDigit(value.charAt(i))) {
				alphaNumChars++;
			}
		}

		// A single letter such as "A" also counts as noise.
		return alphaNumChars <= 1;
	}

	/**
	 * Returns whether one character is similar to the other.
	 * 
	 * @param a
	 * @param b
	 * @return is similar char e.g s and S.
	 */
	private static boolean isSimilarChar(char a, char b) {
		if (a == b) {
			return true;
		}

		// Case is ignored only for x, s, o, w, c and f, so s/S are similar but a/A are not.
		char cara = Character.toLowerCase(a);
		char carb = Character.toLowerCase(b);

		if (oneLookalikes.contains(a) && oneLookalikes.contains(b) || zeroLookalikes.contains(a)
			&& zeroLookalikes.contains(b) || nineLookalikes.contains(a) && nineLookalikes.contains(b)) {
			return true;
		}

		return cara == 'x' && carb == 'x'
			|| cara == 's' && carb == 's'
			|| cara == 'o' && carb == 'o'
			|| cara == 'w' && carb == 'w'
			|| cara == 'c' && carb == 'c'
			|| cara == 'f' && carb == 'f';
	}

	/**
	 * Removes symbol words.
	 * 
	 * @param list
	 * @return filtered list
	 */
	private static List<OcrWord> removeSymbolWords(List<OcrWord> list) {

		List<OcrWord> temp = new LeadOcrWordCollection(); // the new list to return

		// bail out if list is null
		if (list == null) {
			return temp;
		}

		// add words which are valid
		for (int i = 0; i < list.size(); i++) {
			OcrWord w = list.get(i);
			if (!isSymbolWord(w)) {
				temp.add(w);
			}
		}

		return temp;
	}
}
