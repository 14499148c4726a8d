package belvira.ocr;

public class LTOcrWords {
   /** 
   Specifies the array of <see cref="LTOcrWord"/> structures that represent the words.
   */
   public LTOcrWord [] _Words = null;
   /** 
   Specifies the number of <see cref="LTOcrWord"/> structures in <see cref="_Words"/> array.
   */
   public int _WordCount = 0;

   /** Initializes the words collection.
   @param wordCount Number of words in the collection.
   */
   public void InitOcrWords(int wordCount) {
      // Replaces any earlier array and count. Every slot gets a fresh LTOcrWord, so getWord never
      // returns null for an index below _WordCount.
      _WordCount = wordCount;
      _Words = new LTOcrWord[_WordCount];
      for (int i = 0; i < _WordCount; i++) {
         _Words[i] = new LTOcrWord();
      }
   }
   
   /**
    * The index must be in 0 to _WordCount - 1. Before InitOcrWords runs, _Words is null.
    */
   public LTOcrWord getWord(int index) {
      return _Words[index];
   }
}
