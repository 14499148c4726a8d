package belvira.ocr;

import java.util.List;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.ocr.internal.LeadOcrCharacterCollection;
import belvira.ocr.internal.LeadOcrWordCollection;

/**
 * The recognized characters of one zone of a page, in reading order. The words and the MICR
 * fields of the zone are built from these characters.
 */
public class OcrZoneCharacters extends LeadOcrCharacterCollection
{
	/** E-13B transit symbol: delimits the routing field on both sides. */
	private static final char MICR_TRANSIT = '\u2446';
	/** E-13B amount symbol: delimits the amount field on both sides. */
	private static final char MICR_AMOUNT = '\u2447';
	/** E-13B on-us symbol: closes the account number and delimits the auxiliary on-us field. */
	private static final char MICR_ON_US = '\u2448';

	private OcrPage _page;
	private int _zoneIndex;

	/**
	 * An empty character list of the zone at zoneIndex of page.
	 */
	public OcrZoneCharacters(OcrPage page, int zoneIndex)
	{
		_page = page;
		_zoneIndex = zoneIndex;
	}

	/**
	 * Gets the index of the zone these characters were recognized in.
	 */
	public int getZoneIndex()
	{
		return _zoneIndex;
	}

	/**
	 * Groups the characters into words. A word ends at a character flagged END_OF_WORD or
	 * END_OF_LINE, and at the last character. Its bounds are the union of its characters' bounds,
	 * and its baseline runs from the left of its first character to the right of its last, at
	 * their actual baselines.
	 */
	public List<OcrWord> getWords()
	{
		List<OcrWord> words = new LeadOcrWordCollection();
		int endFlags = OcrCharacterPosition.END_OF_WORD.getValue() | OcrCharacterPosition.END_OF_LINE.getValue();
		int first = 0;
		for (int i = 0; i < size(); i++)
		{
			if ((get(i).getPosition() & endFlags) != 0 || i == size() - 1)
			{
				words.add(buildWord(first, i));
				first = i + 1;
			}
		}
		return words;
	}

	private OcrWord buildWord(int first, int last)
	{
		StringBuilder value = new StringBuilder();
		LeadRect bounds = LeadRect.getEmpty();
		for (int i = first; i <= last; i++)
		{
			OcrCharacter character = get(i);
			value.append(character.getCode());
			bounds = bounds.isEmpty() ? character.getBounds().clone() : LeadRect.union(bounds, character.getBounds());
		}

		OcrWord word = new OcrWord();
		word.setValue(value.toString());
		word.setBounds(bounds);
		word.setFirstCharacterIndex(first);
		word.setLastCharacterIndex(last);
		word.setActualBaseStartPoint(new LeadPoint(get(first).getBounds().getLeft(), get(first).getActualBase()));
		word.setActualBaseEndPoint(new LeadPoint(get(last).getBounds().getRight(), get(last).getActualBase()));
		return word;
	}

	/**
	 * Reads the fields of an E-13B check line from the characters of a MICR zone:
	 * <ul>
	 * <li>routing: between the first two transit symbols;</li>
	 * <li>EPC: a digit standing alone just left of the first transit symbol;</li>
	 * <li>auxiliary: between the first two on-us symbols left of the routing field (and EPC);</li>
	 * <li>account: right of the routing field up to the next on-us symbol, or up to the amount
	 * symbol or the end when there is none;</li>
	 * <li>check number: right of that on-us symbol up to the amount symbol or the end;</li>
	 * <li>amount: between two amount symbols.</li>
	 * </ul>
	 * Begin and end are the indexes of a field's first and last characters; a field that is not
	 * found keeps -1 and an empty string. Blank characters are not part of any field.
	 */
	public OcrMicrData extractMicrData()
	{
		OcrMicrData data = new OcrMicrData();

		int firstAmount = indexOfCode(MICR_AMOUNT, 0, size());
		int secondAmount = firstAmount < 0 ? -1 : indexOfCode(MICR_AMOUNT, firstAmount + 1, size());
		if (secondAmount >= 0)
		{
			int[] range = trimRange(firstAmount + 1, secondAmount - 1);
			if (range != null)
			{
				data.setAmountBegin(range[0]);
				data.setAmountEnd(range[1]);
				data.setAmount(text(range));
			}
		}

		int firstTransit = indexOfCode(MICR_TRANSIT, 0, size());
		int secondTransit = firstTransit < 0 ? -1 : indexOfCode(MICR_TRANSIT, firstTransit + 1, size());
		if (secondTransit < 0)
		{
			return data;
		}

		int[] routing = trimRange(firstTransit + 1, secondTransit - 1);
		if (routing != null)
		{
			data.setRoutingBegin(routing[0]);
			data.setRoutingEnd(routing[1]);
			data.setRouting(text(routing));
		}

		// The on-us field runs from the routing field to the amount field, or to the end.
		int onUsEnd = (firstAmount > secondTransit) ? firstAmount : size();
		int onUs = indexOfCode(MICR_ON_US, secondTransit + 1, onUsEnd);
		int[] account = trimRange(secondTransit + 1, (onUs >= 0 ? onUs : onUsEnd) - 1);
		if (account != null)
		{
			data.setAccountBegin(account[0]);
			data.setAccountEnd(account[1]);
			data.setAccount(text(account));
		}
		if (onUs >= 0)
		{
			int[] checkNumber = trimRange(onUs + 1, onUsEnd - 1);
			if (checkNumber != null)
			{
				data.setCheckNumberBegin(checkNumber[0]);
				data.setCheckNumberEnd(checkNumber[1]);
				data.setCheckNumber(text(checkNumber));
			}
		}

		int leftEnd = firstTransit;
		int epc = firstTransit - 1;
		if (epc >= 0 && Character.isDigit(get(epc).getCode()) && isWordStart(epc))
		{
			data.setEpcIndex(epc);
			data.setEpc(get(epc).getCode());
			leftEnd = epc;
		}

		int firstOnUs = indexOfCode(MICR_ON_US, 0, leftEnd);
		int secondOnUs = firstOnUs < 0 ? -1 : indexOfCode(MICR_ON_US, firstOnUs + 1, leftEnd);
		if (secondOnUs >= 0)
		{
			int[] auxiliary = trimRange(firstOnUs + 1, secondOnUs - 1);
			if (auxiliary != null)
			{
				data.setAuxiliaryBegin(auxiliary[0]);
				data.setAuxiliaryEnd(auxiliary[1]);
				data.setAuxiliary(text(auxiliary));
			}
		}

		return data;
	}

	/**
	 * The index of the first character with the given code in [from, to), or -1.
	 */
	private int indexOfCode(char code, int from, int to)
	{
		for (int i = from; i < to; i++)
		{
			if (get(i).getCode() == code)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * The range [begin, end] without blank characters at either side, or null when nothing is left.
	 */
	private int[] trimRange(int begin, int end)
	{
		while (begin <= end && Character.isWhitespace(get(begin).getCode()))
		{
			begin++;
		}
		while (end >= begin && Character.isWhitespace(get(end).getCode()))
		{
			end--;
		}
		return begin <= end ? new int[] { begin, end } : null;
	}

	private String text(int[] range)
	{
		StringBuilder text = new StringBuilder();
		for (int i = range[0]; i <= range[1]; i++)
		{
			if (!Character.isWhitespace(get(i).getCode()))
			{
				text.append(get(i).getCode());
			}
		}
		return text.toString();
	}

	/**
	 * True when the character at index starts a word: it is the first character, it has leading
	 * spaces, or the character before it ends a word, a line or is blank.
	 */
	private boolean isWordStart(int index)
	{
		if (index == 0 || get(index).getLeadingSpaces() > 0)
		{
			return true;
		}
		OcrCharacter previous = get(index - 1);
		int endFlags = OcrCharacterPosition.END_OF_WORD.getValue() | OcrCharacterPosition.END_OF_LINE.getValue();
		return (previous.getPosition() & endFlags) != 0 || Character.isWhitespace(previous.getCode());
	}
}
