/*
 * Builds the candidate value sequences for an OMR field, one label per bubble along the field's
 * orientation. It returns zero- and one-based number runs and their reverses. It adds a "1 to 9
 * then 0" run when there are exactly ten bubbles, and letter runs when there are at most 26
 * bubbles.
 */
package belvira.forms.processing.omr.fields;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GenerateOmrFieldValues {

    public static List<List<String>> generate(int rows, int columns, OmrFieldOrientation orientation) {

        List<List<String>> fieldsValues = new ArrayList<List<String>>();
        // Column-wise fields use the row count, and others use the column count. For 4 rows,
        // column-wise, the result is 0-3, 1-4, 3-0, 4-1, A-D and D-A.
        int valuesCount = orientation == OmrFieldOrientation.COLUMN_WISE ? rows : columns;

        List<String> tempOneToValues = new ArrayList<String>();
        List<String> tempZeroToValues = new ArrayList<String>();
        for (int i = 0; i < valuesCount; i++) {
            tempOneToValues.add(Integer.toString(i));
            tempZeroToValues.add(Integer.toString(i + 1));
        }

        // Copies are stored here because the two lists are reversed in place just below. Without
        // the copies, these entries would come out reversed too.
        fieldsValues.add(new ArrayList<String>(tempOneToValues));
        fieldsValues.add(new ArrayList<String>(tempZeroToValues));

        Collections.reverse(tempOneToValues);
        Collections.reverse(tempZeroToValues);

        fieldsValues.add(tempOneToValues);
        fieldsValues.add(tempZeroToValues);

        if (valuesCount == 10) {
            List<String> tempOneToZeroOfNumbers = new ArrayList<String>();
            for (int i = 0; i < valuesCount; i++) {
                // The modulo wraps the tenth value: i = 9 gives (10 % 10) = 0, so the run reads 1
                // to 9 and then 0.
                tempOneToZeroOfNumbers.add(Integer.toString((i + 1) % valuesCount));
            }

            fieldsValues.add(tempOneToZeroOfNumbers);
        }

        // Only up to 26 values can take a distinct letter from A to Z.
        if (valuesCount < 27) {
            List<String> tempA_ZValues = generateCharactersList(valuesCount);
            fieldsValues.add(new ArrayList<String>(tempA_ZValues));

            Collections.reverse(tempA_ZValues);
            fieldsValues.add(new ArrayList<String>(tempA_ZValues));
        }

        return fieldsValues;
    }

    private static List<String> generateCharactersList(int valuesCount) {
        List<String> characters = new ArrayList<String>();
        int currentCount = 0;
        // The loop stops at whichever comes first, Z or valuesCount, so a count of 0 yields an
        // empty list.
        for(char c = 'A'; c <= 'Z' && currentCount < valuesCount; c++, currentCount++)
        {
            characters.add(Character.toString(c));
        }
        return characters;
    }
}
