package belvira.annotations.batesstamp;

public class RegularExpressionHelper
{
  /**
   * Uses matches(), so the whole input must match. The pattern is compiled on every call.
   */
  public static boolean matchPattern(String pattern, String input)
  {	
    return java.util.regex.Pattern.compile(pattern).matcher(input).matches();   	
  }
     
  public static String[] split(String pattern, String input)
  {		
    return java.util.regex.Pattern.compile(pattern).split(input);   
  }
}
