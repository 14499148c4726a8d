/*
 * Carries OCR results (characters, words, unfiltered words, weights, labels, zones and an optional
 * timing pattern) and moves them to and from XML. writeXmlValues appends one section per list plus
 * timing_pattern under the given element. readXmlValues parses the same section names from a
 * "values" child of the given node and rebuilds the lists. Most entries are groups of keyed
 * values; keys the reader does not match are skipped, so a property absent from the XML keeps its
 * object default.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import belvira.LeadRect;
import belvira.forms.common.OmrTimingPattern;
import belvira.forms.recognition.internal.FRObject;
import belvira.internal.LeadRectCollection;
import belvira.internal.StringHelper;
import belvira.internal.XmlHelper;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrCharacterFontStyle;
import belvira.ocr.OcrCharacterPosition;
import belvira.ocr.OcrWord;
import belvira.ocr.internal.LeadOcrCharacterCollection;
import belvira.ocr.internal.LeadOcrWordCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FROcrObject extends FRObject {

	/**
	 * Returns the stored list itself, not a copy. It is null until readXmlValues or setCharacters
	 * supplies one, because the initializer does not create it.
	 */
	public List<OcrCharacter> getCharacters() {
		return characters;
	}

	/**
	 * Weights and labels are plain integer lists; writing and then reading them keeps their stored
	 * order.
	 */
	public List<Integer> getLabels() {
		return labels;
	}

	/**
	 * Returns the pattern readXmlValues built, or null when the XML had neither left nor right
	 * rectangles.
	 */
	@Override
	public OmrTimingPattern getTimingPattern() {
		return this._timingPattern;
	}

	/**
	 * Words read from the raw_words section, kept separate from the words list.
	 */
	public List<OcrWord> getUnfilteredWords() {
		return unfilteredWords;
	}

	public List<Integer> getWeights() {
		return weights;
	}

	public List<OcrWord> getWords() {
		return words;
	}

	/**
	 * Returns the live list. readXmlValues appends to it rather than replacing it.
	 */
	public List<LeadRect> getZones() {
		return zones;
	}

	/**
	 * The setters replace the list reference outright. writeXmlValues turns a null list into an
	 * empty section.
	 */
	public void setCharacters(List<OcrCharacter> value) {
		characters = value;
	}

	public void setLabels(List<Integer> value) {
		labels = value;
	}

	@Override
	public void setTimingPattern(OmrTimingPattern value) {
		this._timingPattern = value;
	}

	public void setUnfilteredWords(List<OcrWord> value) {
		unfilteredWords = value;
	}

	public void setWeights(List<Integer> value) {
		weights = value;
	}

	public void setWords(List<OcrWord> value) {
		words = value;
	}

	public void setZones(List<LeadRect> value) {
		zones = value;
	}

	/**
	 * Backing lists for the getters. writeXmlValues emits the sections in this field order and
	 * then timing_pattern.
	 */
	private List<OcrCharacter> characters;
	private List<OcrWord> words;
	private List<OcrWord> unfilteredWords;
	private List<Integer> weights;
	private List<Integer> labels;
	private List<LeadRect> zones;

	{
		// Runs before any constructor body, so every list except characters starts out empty and
		// non-null.
		words = new LeadOcrWordCollection();
		unfilteredWords = new LeadOcrWordCollection();
		weights = new ArrayList<Integer>();
		labels = new ArrayList<Integer>();
		zones = new LeadRectCollection();
	}

	@Override
	public void readXmlValues(org.w3c.dom.Node parent,
			List<AbstractMap.SimpleEntry<String, String>> values) {
		// Creates new characters, words, weights and labels lists. unfilteredWords and zones are
		// not replaced, so a second call appends to what they already hold.
		characters = new LeadOcrCharacterCollection();
		words = new LeadOcrWordCollection();
		weights = new ArrayList<Integer>();
		labels = new ArrayList<Integer>();
		// Works on a deep copy, so the element removals below change only the copy and never the
		// caller's tree.
		Node node = parent.cloneNode(true);
		XPath xpath = XmlHelper.createXPath();
		try {
			// Every path starts at a "values" child of the given node.
			NodeList nodes = (NodeList) xpath.evaluate("values/characters/character", node,
					XPathConstants.NODESET);
			for (int j = 0; j < nodes.getLength(); j++) {
				Element element = (Element) nodes.item(j);
				// Detaches the matched element from the copy before its values are read.
				element.getParentNode().removeChild(element);
				// The incoming values argument is never read; the variable is reused to hold this
				// element's key-value pairs.
				values = XmlHelper.readValuesDirect(xpath, element, "value");
				OcrCharacter ch = new OcrCharacter();
				for (AbstractMap.SimpleEntry<String, String> value : values) {
					// Each known key sets one property. An unknown key is ignored, and a missing
					// key leaves the OcrCharacter default.
					if (value.getKey().equals("code")) {
						ch.setCode(StringHelper.toCharacter(value.getValue()));
					} else if (value.getKey().equals("confidence")) {
						ch.setConfidence(StringHelper.toInt32(value.getValue()));
					} else if (value.getKey().equals("word_is_certain")) {
						ch.setWordIsCertain(StringHelper.toBoolean(value.getValue()));
					} else if (value.getKey().equals("guess_code1")) {
						ch.setGuessCode2(StringHelper.toCharacter(value.getValue()));
					} else if (value.getKey().equals("guess_code2")) {
						ch.setGuessCode3(StringHelper.toCharacter(value.getValue()));
					} else if (value.getKey().equals("bounds")) {
						ch.setBounds(StringHelper.toRectangle(value.getValue()));
					} else if (value.getKey().equals("position")) {
						ch.setPosition(OcrCharacterPosition.internalForValue(value.getValue()));
					} else if (value.getKey().equals("base")) {
						ch.setBase(StringHelper.toInt32(value.getValue()));
					} else if (value.getKey().equals("cell_index")) {
						ch.setCellIndex(StringHelper.toInt32(value.getValue()));
					} else if (value.getKey().equals("spaces")) {
						ch.setLeadingSpaces(StringHelper.toInt32(value.getValue()));
					} else if (value.getKey().equals("spaces_confidence")) {
						ch.setLeadingSpacesConfidence(StringHelper.toInt32(value.getValue()));
					} else if (value.getKey().equals("font_size")) {
						ch.setFontSize(StringHelper.toInt32(value.getValue()));
					} else if (value.getKey().equals("font_style")) {
						ch.setFontStyle(OcrCharacterFontStyle.internalForValue(value.getValue()));
					}
				}
				// Each character element adds exactly one entry, even when none of its keys
				// matched.
				characters.add(ch);
			}

			// Words are read the same way, using the keys value, bounds, first_characters_index
			// and last_characters_index.
			nodes = (NodeList) xpath.evaluate("values/words/word", node, XPathConstants.NODESET);
			for (int j = 0; j < nodes.getLength(); j++) {
				Element element = (Element) nodes.item(j);
				element.getParentNode().removeChild(element);
				values = XmlHelper.readValuesDirect(xpath, element, "value");
				OcrWord ch = new OcrWord();
				for (AbstractMap.SimpleEntry<String, String> value : values) {
					if (value.getKey().equals("value")) {
						ch.setValue(StringHelper.toString(value.getValue()));
					} else if (value.getKey().equals("bounds")) {
						ch.setBounds(StringHelper.toRectangle(value.getValue()));
					} else if (value.getKey().equals("first_characters_index")) {
						ch.setFirstCharacterIndex(StringHelper.toInt32(value.getValue()));
					} else if (value.getKey().equals("last_characters_index")) {
						ch.setLastCharacterIndex(StringHelper.toInt32(value.getValue()));
					}
				}

				words.add(ch);
			}

			// Raw words use the same keys as words but go into unfilteredWords, and their elements
			// are not detached from the copy.
			nodes = (NodeList) xpath.evaluate("values/raw_words/raw_word", node,
					XPathConstants.NODESET);
			for (int j = 0; j < nodes.getLength(); j++) {
				Element element = (Element) nodes.item(j);
				values = XmlHelper.readValuesDirect(xpath, element, "value");
				OcrWord ch = new OcrWord();
				for (AbstractMap.SimpleEntry<String, String> value : values) {
					if (value.getKey().equals("value")) {
						ch.setValue(StringHelper.toString(value.getValue()));
					} else if (value.getKey().equals("bounds")) {
						ch.setBounds(StringHelper.toRectangle(value.getValue()));
					} else if (value.getKey().equals("first_characters_index")) {
						ch.setFirstCharacterIndex(StringHelper.toInt32(value.getValue()));
					} else if (value.getKey().equals("last_characters_index")) {
						ch.setLastCharacterIndex(StringHelper.toInt32(value.getValue()));
					}
				}

				unfilteredWords.add(ch);
			}

			// Weights, and labels below, come from the "value" attribute of each value element:
			// one integer per element, in document order.
			nodes = (NodeList) xpath.evaluate("values/weights/weight/value", node,
					XPathConstants.NODESET);
			for (int j = 0; j < nodes.getLength(); j++) {
				Element element = (Element) nodes.item(j);
				element.getParentNode().removeChild(element);
				weights.add(
						StringHelper.toInt32(element.getAttribute("value")));
			}

			nodes = (NodeList) xpath.evaluate("values/labels/label/value", node,
					XPathConstants.NODESET);
			for (int j = 0; j < nodes.getLength(); j++) {
				Element element = (Element) nodes.item(j);
				element.getParentNode().removeChild(element);
				labels.add(StringHelper.toInt32(element.getAttribute("value")));
			}

			// A zone without a bounds key is still added, as a default LeadRect, so the number of
			// zones equals the number of zone elements.
			nodes = (NodeList) xpath.evaluate("values/zones/zone", node, XPathConstants.NODESET);
			for (int j = 0; j < nodes.getLength(); j++) {
				Element element = (Element) nodes.item(j);
				element.getParentNode().removeChild(element);
				values = XmlHelper.readValuesDirect(xpath, element, "value");
				LeadRect rectangle = new LeadRect();
				for (AbstractMap.SimpleEntry<String, String> value : values) {
					if (value.getKey().equals("bounds")) {
						rectangle = StringHelper.toRectangle(value.getValue());
					}
				}
				zones.add(rectangle);
			}
			OmrTimingPattern timingPattern = new OmrTimingPattern();

			// Left and right rectangles are read the same way as zones. A side is set on the
			// pattern only when at least one rectangle was found for it.
			List<LeadRect> leftTimingPattern = new LeadRectCollection();
			List<LeadRect> rightTimingPattern = new LeadRectCollection();
			nodes = (NodeList) xpath.evaluate(
					"values/timing_pattern/left_pattern/left_rect", node,
					XPathConstants.NODESET);
			for (int j = 0; j < nodes.getLength(); j++) {
				Element element = (Element) nodes.item(j);
				element.getParentNode().removeChild(element);
				values = XmlHelper.readValuesDirect(xpath, element, "value");
				LeadRect rectangle = new LeadRect();
				for (AbstractMap.SimpleEntry<String, String> value : values) {
					if (value.getKey().equals("bounds")) {
						rectangle = StringHelper.toRectangle(value.getValue());
					}
				}
				leftTimingPattern.add(rectangle);
			}
			if (leftTimingPattern.size() > 0) {
				timingPattern.setLeftPattern(leftTimingPattern);
			}
			nodes = (NodeList) xpath.evaluate(
					"values/timing_pattern/right_pattern/right_rect", node,
					XPathConstants.NODESET);
			for (int j = 0; j < nodes.getLength(); j++) {
				Element element = (Element) nodes.item(j);
				element.getParentNode().removeChild(element);
				values = XmlHelper.readValuesDirect(xpath, element, "value");
				LeadRect rectangle = new LeadRect();
				for (AbstractMap.SimpleEntry<String, String> value : values) {
					if (value.getKey().equals("bounds")) {
						rectangle = StringHelper.toRectangle(value.getValue());
					}
				}
				rightTimingPattern.add(rectangle);
			}
			if (rightTimingPattern.size() > 0) {
				timingPattern.setRightPattern(rightTimingPattern);
			}

			// With both sides empty, the field becomes null rather than an empty pattern. For
			// example, one left rectangle and no right ones yields a pattern with only its left
			// side set.
			if (leftTimingPattern.size() <= 0 && rightTimingPattern.size() <= 0) {
				_timingPattern = null;
			} else {
				_timingPattern = timingPattern;
			}
		} catch (XPathExpressionException e) {
			// XPath failures are rethrown unchecked, with the original exception as the cause.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void writeXmlValues(Document parent, Element element) {
		// Each section element is appended even when its list is null, which gives an empty
		// section that reads back as zero entries.
		Element charactersElement = parent.createElement("characters");
		if (this.characters != null) {
			for (OcrCharacter ch : this.characters) {
				Element childElement = parent.createElement("character");
				// Writes each character as one value element per key, using the key names
				// readXmlValues matches.
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "code",
						StringHelper.fromCharacter(ch.getCode())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value",
						"confidence", StringHelper.fromInt32(ch.getConfidence())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value",
						"word_is_certain", StringHelper.fromBoolean(ch.getWordIsCertain())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "bounds",
						StringHelper.fromRectangle(ch.getBounds())));
				// Position and font style are written as their integer form through
				// Integer.toString.
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "position",
						Integer.toString(ch.getPosition())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "base",
						StringHelper.fromInt32(ch.getBase())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "cell_index",
						StringHelper.fromInt32(ch.getCellIndex())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "spaces",
						StringHelper.fromInt32(ch.getLeadingSpaces())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value",
						"spaces_confidence", StringHelper.fromInt32(ch.getLeadingSpacesConfidence())));
				// Font size is rounded to a whole number (10.5 becomes 11), and readXmlValues
				// parses it back as an int, so any fraction is lost.
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "font_size",
						StringHelper.fromInt32(Math.round(ch.getFontSize()))));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "font_style",
						Integer.toString(ch.getFontStyle())));

				charactersElement.appendChild(childElement);
			}
		}
		element.appendChild(charactersElement);

		Element wordsElement = parent.createElement("words");
		if (this.words != null) {
			// Each word records its text, bounds and character index range under the keys the
			// words reader looks for.
			for (OcrWord word : this.words) {
				Element childElement = parent.createElement("word");
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "value",
						word.getValue()));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "bounds",
						StringHelper.fromRectangle(word.getBounds())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value",
						"first_characters_index",
						(StringHelper.fromInt32(word.getFirstCharacterIndex()))));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value",
						"last_characters_index", (StringHelper
								.fromInt32(word.getLastCharacterIndex()))));
				wordsElement.appendChild(childElement);
			}
		}
		element.appendChild(wordsElement);
		
		// Raw words mirror the words section, except that their text passes through
		// StringHelper.fromString.
		Element rawWordsElement = parent.createElement("raw_words");
		if (this.unfilteredWords != null) {
			for (OcrWord word : this.unfilteredWords) {
				Element childElement = parent.createElement("raw_word");
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "value",
					StringHelper.fromString(word.getValue())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "bounds",
					StringHelper.fromRectangle(word.getBounds())));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value",
					"first_characters_index",
						(StringHelper.fromInt32(word.getFirstCharacterIndex()))));
				childElement.appendChild(XmlHelper.createValueElement(parent, "value",
					"last_characters_index", (StringHelper
							.fromInt32(word.getLastCharacterIndex()))));
				rawWordsElement.appendChild(childElement);
			}
		}
		element.appendChild(rawWordsElement);
		

		Element weightsElement = parent.createElement("weights");
		if (this.weights != null) {
			// The loop variable is an int, so each Integer is unboxed and a null entry throws
			// NullPointerException.
			for (int weight : this.weights) {
				Element childElement = parent.createElement("weight");
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "value",
						(StringHelper.fromInt32(weight))));
				weightsElement.appendChild(childElement);
			}
		}
		element.appendChild(weightsElement);

		Element labelsElement = parent.createElement("labels");
		if (this.labels != null) {
			for (int label : this.labels) {
				Element childElement = parent.createElement("label");
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "value",
						(StringHelper.fromInt32(label))));
				labelsElement.appendChild(childElement);
			}
		}
		element.appendChild(labelsElement);

		Element zonesElement = parent.createElement("zones");
		if (this.zones != null) {
			for (LeadRect zone : this.zones) {
				Element childElement = parent.createElement("zone");
				// Each zone is written with only a bounds key, which is the one key the zone
				// reader uses.
				childElement.appendChild(XmlHelper.createValueElement(parent, "value", "bounds",
						(StringHelper.fromRectangle(zone))));
				zonesElement.appendChild(childElement);
			}
		}
		element.appendChild(zonesElement);

		// timing_pattern is always appended. It stays empty when the field is null, and that reads
		// back as a null pattern.
		Element timingPatternElement = parent.createElement("timing_pattern");
		if (this._timingPattern != null) {
			Element leftPatternElement = parent.createElement("left_pattern");
			// A null side still gets its empty left_pattern or right_pattern element, and an empty
			// side reads back as unset on the pattern.
			if (this._timingPattern.getLeftPattern() != null) {
				for (LeadRect leftRect : this._timingPattern.getLeftPattern()) {
					Element childElement = parent.createElement("left_rect");
					childElement.appendChild(XmlHelper.createValueElement(parent, "value", "bounds",
							(StringHelper.fromRectangle(leftRect))));
					leftPatternElement.appendChild(childElement);
				}
			}
			timingPatternElement.appendChild(leftPatternElement);

			Element rightPatternElement = parent.createElement("right_pattern");
			if (this._timingPattern.getRightPattern() != null) {
				for (LeadRect rightRect : this._timingPattern.getRightPattern()) {
					Element childElement = parent.createElement("right_rect");
					childElement.appendChild(XmlHelper.createValueElement(parent, "value", "bounds",
							(StringHelper.fromRectangle(rightRect))));
					rightPatternElement.appendChild(childElement);
				}
			}
			timingPatternElement.appendChild(rightPatternElement);
		}
		element.appendChild(timingPatternElement);
	}

}
