/*
 * Compares two arrays by reflection, element by element with equals: both null counts as equal,
 * one null does not, and lengths must match.
 */
package belvira.forms.recognition.internal;

import java.lang.reflect.Array;

public class GeneralHelper
{
   public static boolean isArrayEqual(Array arr1, Array arr2)
   {
      if (arr1 == null && arr2 == null)
         return true;

      if ((arr1 == null && arr2 != null) || (arr1 != null && arr2 == null))
         return false;

      if (Array.getLength(arr1) != Array.getLength(arr2))
         return false;

      for (int i = 0; i < Array.getLength(arr1); i++)
      {
         if (!Array.get(arr1, i).equals(Array.get(arr2, i)))
            return false;
      }

      return true;
   }

}
