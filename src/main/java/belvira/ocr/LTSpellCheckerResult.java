package belvira.ocr;

//  The result for corrected words using LOCRSpellChecker.
public class LTSpellCheckerResult {
   /**
   The actual string that is corrected
   */
   public String _Word;
   /**
   Whether the word is in the dictionary or not.
   true if the word is in the dictionary.
   false if the word not in the dictionary.
   */
   public boolean _IsWordCorrect;
   /**
   Array of corrected words. This property can have 0 words. 
   */
   public String[] _Suggestions;
   /**
   Number of corrected words.
   */
   public int _SuggestionCount;
   /**
   Whether word in the user's dictionary or not.
   true if the word in the user's dictionary.
   false if the word not in the user's dictionary or not set.
   */
   public boolean _IsUserWord;

   public LTSpellCheckerResult() {
      _Word = new String();
      _IsWordCorrect = false;
      // The capacity is fixed at 20. _SuggestionCount, not the array length, tells how many
      // entries are meaningful.
      _Suggestions = new String[20];
      _SuggestionCount = 0;
      _IsUserWord = false;
      
      // Unused slots hold empty strings rather than null.
      for (int i = 0; i < _Suggestions.length; i++) {
          _Suggestions[i] = new String();
      }
   }
   
   public void setSuggestionWord(String val, int index) {
      // Indexes outside 0 to 19 are ignored. This method does not change _SuggestionCount.
      if (index >= 0 && index < 20) {
         _Suggestions[index] = val;
      }
   }
};
