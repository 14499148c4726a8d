/*
 * Converts a Bates stamp expression string into a list of elements and back again. readFromString
 * splits the string at each start-to-end token, keeping both the tokens and the text between them.
 * It then classifies each nonempty piece as plain text, a BatesNumber token, a BatesDateTime
 * token, or, failing those, text. writeElementsToString reverses this through formatNumber and
 * formatDateTime. Both directions read the same three settable symbols, so a string reads back
 * into the same elements only under the symbols it was written with.
 */
package belvira.annotations.batesstamp;

import belvira.internal.StringHelper;

public class AnnBatesStampTranslator
{
	public AnnBatesStampTranslator()
	{
		
		
		expressionStartSymbol = "{{";
		expressionEndSymbol = "}}";
		expressionSeparatingSymbol = "*";
	}
	
	private String expressionStartSymbol;
	private String expressionEndSymbol;
	private String expressionSeparatingSymbol;
	
	public String getExpressionEndSymbol()
	{
		return expressionEndSymbol;
	}
	
	public String getExpressionSeparatingSymbol()
	{
		return expressionSeparatingSymbol;
	}
	
	public String getExpressionStartSymbol()
	{
		return expressionStartSymbol;
	}
	
	/**
	 * Accepts start, BatesNumber, then digit count, a 0/1 flag, start number and a 0/1 flag,
	 * optionally followed by one or two free-text fields, then end; matches must cover the whole
	 * piece. The separator follows a single backslash, which makes it literal when it is one
	 * punctuation character such as the default *.
	 */
	private boolean isNumberExpression(String expression)
	{
		boolean result = false;
		String pattern = "";
	
		pattern += java.util.regex.Pattern.quote(expressionStartSymbol);
		pattern += "BatesNumber\\";
		pattern += expressionSeparatingSymbol;
		pattern += "\\d+\\";
		pattern += expressionSeparatingSymbol;
		pattern += "(1|0)\\";
		pattern += expressionSeparatingSymbol;
		pattern += "\\d+\\";
		pattern += expressionSeparatingSymbol;
		pattern += "(1|0)(()|(\\";
		pattern += expressionSeparatingSymbol;
		pattern += "(.*))|(\\";
		pattern += expressionSeparatingSymbol;
		pattern += "(.*)\\";
		pattern += expressionSeparatingSymbol;
		pattern += "(.*)))" + java.util.regex.Pattern.quote(expressionEndSymbol);
	
		result = RegularExpressionHelper.matchPattern(pattern, expression);
	
		return result;
	}
	
	private boolean isDateTimeExpression(String expression)
	{
		// Because matches spans the whole piece, the lazy group still runs to its end, so any
		// piece that begins with the start symbol and BatesDateTime qualifies.
		if (!(RegularExpressionHelper.matchPattern(java.util.regex.Pattern.quote(expressionStartSymbol) + "BatesDateTime(.*?)", expression)))
		{
			return false;
		}
	
		String trimmedExpression = StringHelper.trimStart(expression, expressionStartSymbol);
		trimmedExpression = trimmedExpression.substring(0, 0) + trimmedExpression.substring("BatesDateTime".length());
		trimmedExpression = StringHelper.trimEnd(trimmedExpression, expressionEndSymbol);
	
		return true;
	}
	
	/**
	 * Example: {{BatesNumber*6*1*100*1*ABC*XYZ}} loses its 14-character head and the end symbol,
	 * leaving 6*1*100*1*ABC*XYZ, which splits into six fields: 6 digits, start 100, prefix ABC,
	 * suffix XYZ.
	 */
	private AnnBatesNumber parseNumber(String expression)
	{
		// skips the start symbol, "BatesNumber" and the separating symbol
		String trimmedString = expression.substring(0, 0) + expression.substring((expressionStartSymbol + "BatesNumber" + expressionSeparatingSymbol).length());
		trimmedString = StringHelper.trimEnd(trimmedString, expressionEndSymbol);
		String[] args = StringHelper.split(trimmedString, expressionSeparatingSymbol);

		AnnBatesNumber number = new AnnBatesNumber();
	
		// isNumberExpression has already guaranteed fields 0 to 3 exist and that 0 and 2 are digit
		// runs; a run too large for int still makes parseInt throw.
		number.setNumberOfDigits(Integer.parseInt(args[0]));
		number.setUseAllDigits(StringHelper.toBoolean(args[1]));
		number.setStartNumber(Integer.parseInt(args[2]));
		number.setAutoIncrement(StringHelper.toBoolean(args[3]));
		if (args.length > 4)
		{
			number.setPrefixText(args[4]);
		}
		if (args.length > 5)
		{
			number.setSuffixText(args[5]);
		}
	
		return number;
	}
	
	/**
	 * Example: {{BatesDateTime*UTC*yyyy-MM-dd}} becomes *UTC*yyyy-MM-dd, whose split starts with
	 * an empty field before UTC.
	 */
	private AnnBatesDateTime parseDateTime(String expression)
	{
		// skips the start symbol and "BatesDateTime"; empty parts are dropped below
		String trimmedString = expression.substring(0, 0) + expression.substring((expressionStartSymbol + "BatesDateTime").length());
		trimmedString = StringHelper.trimEnd(trimmedString, expressionEndSymbol);
		String[] args = StringHelper.split(trimmedString,expressionSeparatingSymbol);
		java.util.ArrayList<String> argsList = new java.util.ArrayList<String>();
	
		for (int index = 0; index < args.length; index++)
		{
			if (!StringHelper.isNullOrEmpty(args[index]))
			{
				argsList.add(args[index]);
			}
		}
	
		AnnBatesDateTime dateTime = new AnnBatesDateTime();
	
		dateTime.setCurrentDateTime(new java.util.Date());
	
		// Kind and format are set only when exactly two nonempty fields remain, and kind is
		// matched without regard to case. Otherwise the element keeps the values its constructor
		// gave it.
		if (argsList.size() == 2)
		{
			if (StringHelper.toLowerCase(argsList.get(0)).equals(StringHelper.toLowerCase(AnnDateTimeKind.LOCAL.toString())))
			{
				dateTime.setKind(AnnDateTimeKind.LOCAL);
			}
			else if (StringHelper.toLowerCase(argsList.get(0)).equals(StringHelper.toLowerCase(AnnDateTimeKind.UTC.toString())))
			{
				dateTime.setKind(AnnDateTimeKind.UTC);
			}
	
			dateTime.setFormat(argsList.get(1));
		}
	
		return dateTime;
	}
	
	/**
	 * A piece is an expression only if it both starts with the start symbol and ends with the end
	 * symbol; an unclosed {{ is text.
	 */
	private boolean isPlainText(String expression)
	{
		String pattern = "";
		pattern += java.util.regex.Pattern.quote(expressionStartSymbol);
		pattern += ".*";
		pattern += java.util.regex.Pattern.quote(expressionEndSymbol);
		return !RegularExpressionHelper.matchPattern(pattern, expression);
	}

	/**
	 * The capturing group keeps each token between the texts around it, and the lazy .*? stops at
	 * the first end symbol. Example: ab{{X}}{{Y}} yields ab, {{X}}, an empty piece, {{Y}} and
	 * another empty piece.
	 */
	private String[] splitExpressions(String expression)
	{
		String pattern = "";
		pattern += "(";
		pattern += java.util.regex.Pattern.quote(expressionStartSymbol);
		pattern += ".*?";
		pattern += java.util.regex.Pattern.quote(expressionEndSymbol);
		pattern += ")";

		return RegularExpressionHelper.split(pattern, expression);
	}
	
	private static AnnBatesText createText(String textValue)
	{
		return AnnBatesText.create(textValue);
	}
	
	/**
	 * Null or empty input returns null. The order of tests matters: plain text is ruled out first,
	 * and an unrecognised token such as {{Other}} falls back to text.
	 */
	public IAnnBatesElement[] readFromString(String expression)
	{
		if (StringHelper.isNullOrEmpty(expression))
		{
			return null;
		}
	
		String[] matches = splitExpressions(expression);
	
		java.util.ArrayList<IAnnBatesElement> batesElements = new java.util.ArrayList<IAnnBatesElement>();
	
		for (String match : matches)
		{
			if (!(StringHelper.isNullOrEmpty(match)))
			{
				IAnnBatesElement batesElement;
	
				if (isPlainText(match))
				{
					batesElement = createText(match);
				}
				else if (isNumberExpression(match))
				{
					batesElement = parseNumber(match);
				}
				else if (isDateTimeExpression(match))
				{
					batesElement = parseDateTime(match);
				}
				else
				{
					batesElement = createText(match);
				}
	
				batesElements.add(batesElement);
			}
		}
	
		return IAnnBatesElementHelper.toArray(batesElements);
	}
	
	public void setExpressionEndSymbol(String value)
	{
		expressionEndSymbol = value;
	}	
	
	public void setExpressionSeparatingSymbol(String value)
	{
		expressionSeparatingSymbol = value;
	}	

	public void setExpressionStartSymbol(String value)
	{
		expressionStartSymbol = value;
	}
	
	/**
	 * Null input, or any element that is not a number, date-time or text, yields an empty string.
	 */
	public String writeElementToString(IAnnBatesElement element)
	{	
		if (element == null)
		{
			return "";
		}
	
		java.lang.StringBuilder id = new java.lang.StringBuilder("");
	
		if (element instanceof AnnBatesNumber)
		{
			AnnBatesNumber number = (element instanceof AnnBatesNumber) ? (AnnBatesNumber)element : null;
			id.append(formatNumber(number));
		}
		else if (element instanceof AnnBatesDateTime)
		{
			AnnBatesDateTime dateTime = (element instanceof AnnBatesDateTime) ? (AnnBatesDateTime)element : null;
			id.append(formatDateTime(dateTime));
		}
		else if (element instanceof AnnBatesText)
		{
			AnnBatesText text = (element instanceof AnnBatesText) ? (AnnBatesText)element : null;
	
			if (text != null)
			{
				id.append(text.getText());
			}
		}
	
		return id.toString();
	}
	
	/**
	 * A null array throws, but null entries add nothing.
	 */
	public String writeElementsToString(IAnnBatesElement[] elements)
	{	
		if (elements == null)
		{
			throw new IllegalArgumentException("elements");
		}
	
		String result = "";
	
		for (IAnnBatesElement element : elements)
		{
			String elementString = writeElementToString(element);
			result += elementString;
		}
	
		return result;
	}

	/**
	 * Example: 6 digits, all-digits on, start 100, auto-increment off and prefix ABC give
	 * {{BatesNumber*6*1*100*0*ABC}}.
	 */
	private String formatNumber(AnnBatesNumber batesNumber)
	{	
		if (batesNumber == null)
		{
			throw new IllegalArgumentException("batesNumber");
		}
	
		String pattern = "";
		pattern += "";
		pattern += expressionStartSymbol;
		pattern += "BatesNumber";
		pattern += String.format(expressionSeparatingSymbol + "%d", batesNumber.getNumberOfDigits());
		pattern += String.format(expressionSeparatingSymbol + "%d", IntegerHelper.fromBoolean(batesNumber.getUseAllDigits()));
		pattern += String.format(expressionSeparatingSymbol + "%d", batesNumber.getStartNumber());
		pattern += String.format(expressionSeparatingSymbol + "%d", IntegerHelper.fromBoolean(batesNumber.getAutoIncrement()));
	
		if (!StringHelper.isNullOrEmpty(batesNumber.getPrefixText()))
		{
			pattern += String.format(expressionSeparatingSymbol + "%s", batesNumber.getPrefixText());
		}
	
		if (!StringHelper.isNullOrEmpty(batesNumber.getSuffixText()))
		{
			// With a suffix but no prefix, a prefix field is written first, so the suffix stays
			// the sixth field, where parseNumber looks for it.
			if (StringHelper.isNullOrEmpty(batesNumber.getPrefixText()))
			{
				pattern += String.format(expressionSeparatingSymbol + "%s", batesNumber.getPrefixText());
			}
			pattern += String.format(expressionSeparatingSymbol + "%s", batesNumber.getSuffixText());
		}
	
		pattern += expressionEndSymbol;
	
		return pattern;
	}
	
	/**
	 * Writes the kind's toString, then the format, which are the two fields parseDateTime reads
	 * back.
	 */
	private String formatDateTime(AnnBatesDateTime batesDateTime)
	{
	
		String pattern = "";
		pattern += "";
		pattern += expressionStartSymbol;
		pattern += "BatesDateTime";
		pattern += String.format(expressionSeparatingSymbol + "%s", batesDateTime.getKind().toString());
		pattern += String.format(expressionSeparatingSymbol + "%s", batesDateTime.getFormat());
		pattern += expressionEndSymbol;
	
		return pattern;
	}
}
