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
     
  /**
   * Like Regex.Split: the text captured by the pattern's groups stays in the result, between the
   * pieces it separated.
   */
  public static String[] split(String pattern, String input)
  {		
    java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(pattern).matcher(input);
    java.util.ArrayList<String> pieces = new java.util.ArrayList<String>();
    int start = 0;
    while (matcher.find())
    {
      pieces.add(input.substring(start, matcher.start()));
      for (int group = 1; group <= matcher.groupCount(); group++)
        pieces.add(matcher.group(group));
      start = matcher.end();
    }
    pieces.add(input.substring(start));
    return pieces.toArray(new String[0]);
  }
}
