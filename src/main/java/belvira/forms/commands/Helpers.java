/*
 * Offers small static helpers for recognition work: outlining a rectangle on an image, measuring
 * edit distance between strings, stripping non-letters, and joining OCR character codes into text,
 * optionally with leading spaces and letter correction.
 */
package belvira.forms.commands;

import java.util.List;

import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.internal.StringHelper;
import belvira.ocr.OcrCharacter;

public class Helpers {
    
    /**
     * Colors the four edges one pixel wide, with both ends inclusive. The vertical pass covers top
     * to bottom at the left and right columns, and the horizontal pass covers left to right at the
     * top and bottom rows, so corners are set twice. The y coordinate is passed first to
     * setPixelColor.
     */
    public static void drawRectangle(RasterImage image, LeadRect rect, RasterColor color)
    {
        // Draw the freaking rectangle
        int top = rect.getTop();
        while(top <= rect.getBottom()) {

            int left = rect.getLeft();
            int right = rect.getRight();
            image.setPixelColor(top, left, color);
            image.setPixelColor(top, right, color);
            top++;
        }

        int left = rect.getLeft();
        while(left <= rect.getRight()) {

            int topRect = rect.getTop();
            int bottomRect = rect.getBottom();
            image.setPixelColor(topRect, left, color);
            image.setPixelColor(bottomRect, left, color);
            left++;
        }
    }
    
    /**
     * Counts the fewest single-character insertions, deletions and substitutions that turn source
     * into compare. It fills a table whose rows follow compare and whose columns follow source;
     * the first row and column hold distances from the empty string. For example, "cat" and "cut"
     * give 1, and "" and "ab" give 2.
     */
    public static int levenshteinDistance(String source, String compare) {
        
        if (0 == source.length() && (source.length() == compare.length())) {
            return 0;
        }

        int m = source.length();
        int n = compare.length();
        int[][] matrix = new int[n + 1][m + 1];

        for (int k = 0; k <= m; k++) {
            matrix[0][k] = k;
        }
        for (int k = 0; k <= n; k++) {
            matrix[k][0] = k;
        }

        for (int i = 1; i <= m; i++) {
            for (int j = 1; j <= n; j++) {

                int subCost = 0;
                if (compare.charAt(j - 1) != source.charAt(i - 1)) {
                    subCost = 1;
                }
                int minDel = Math.min(matrix[j - 1][i] + 1, matrix[j][i - 1] + 1);
                matrix[j][i] = Math.min(minDel, matrix[j - 1][i - 1] + subCost);
            }
        }

        return matrix[n][m];
    }
    
    /**
     * Removes every non-letter. After each removal the index steps back, so the character shifted
     * into that slot is tested too; "a12b" becomes "ab".
     */
    public static String removeNonChar(String source)
    {
        String returnString = source;
        
        for(int index = 0; index < returnString.length(); index++)
        {
            if(!Character.isLetter(returnString.charAt(index)))
            {
                returnString = StringHelper.remove(returnString, index, 1);
                index--;
            }
        }
        
        return returnString;
    }
    
    public static String zoneCharactersToString(List<OcrCharacter> zoneCharacters)
    {
        StringBuilder stringBuilder = new StringBuilder();
        
        for(int index = 0; index < zoneCharacters.size(); index++)
        {
            stringBuilder.append(zoneCharacters.get(index).getCode());
        }
        
        return stringBuilder.toString();
    }
    
    /**
     * Changes the character objects in place. A non-letter code whose second guess is a letter is
     * replaced by that guess, then appended in upper case after its leading spaces.
     */
    public static String zoneCharactersToStringWithSpaces(List<OcrCharacter> zoneCharacters)
    {
        StringBuilder stringBuilder = new StringBuilder();
        
        for(int index = 0; index < zoneCharacters.size(); index++)
        {
            OcrCharacter zoneCharacter = zoneCharacters.get(index);
            if(!Character.isLetter(zoneCharacter.getCode()) && Character.isLetter(zoneCharacter.getGuessCode2()))
            {
                zoneCharacter.setCode(zoneCharacter.getGuessCode2());
            }
            
            if(zoneCharacter.getLeadingSpaces() > 0)
            {
                
                int spaceIndex = 0;
                while(spaceIndex < zoneCharacter.getLeadingSpaces())
                {
                    stringBuilder.append(' ');
                    spaceIndex++;
                }
            }
            stringBuilder.append(Character.toUpperCase(zoneCharacter.getCode()));
        }
        
        return stringBuilder.toString();
    }
}
