package belvira.ocr;

/**
Represents a collection of recognized characters in a zone.
*/
public class LTOcrZoneCharacters {
   /**
   Specifies the array of <see cref="LTOcrCharacter"/> structures that represent the characters.
   */
   public LTOcrCharacter [] _Characters = null;
   /**
   Specifies the number of <see cref="LTOcrCharacter"/> structures in <see cref="_Characters"/> array.
   */
   public int _CharacterCount= 0;
   
   /**
   Initializes the characters collection.
   @param charactersCount Number of characters in the collection.
   */
   public void InitZoneChars(int charactersCount) {
      // Replaces any earlier array and count. Each slot gets a fresh LTOcrCharacter, so getChar
      // returns non-null for every index below _CharacterCount.
      _CharacterCount = charactersCount;
      _Characters = new LTOcrCharacter[_CharacterCount];
      for (int i = 0; i < _CharacterCount; i++) {
         _Characters[i] = new LTOcrCharacter();
      }
   }
   /**
   Gets the character at the specified index.
   @param index Index of the character in the collection.
   @return The character.
   */
   public LTOcrCharacter getChar(int index) {
      // The index must be in 0 to _CharacterCount - 1. Before InitZoneChars runs, _Characters is
      // null.
      return _Characters[index];
   }   
}
