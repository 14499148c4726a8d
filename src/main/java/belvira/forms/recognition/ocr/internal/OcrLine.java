package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvira.LeadRect;
import belvira.ocr.OcrWord;
import belvira.ocr.internal.LeadOcrWordCollection;

/**
 * Words stay sorted left to right, and area is the union of their bounds. wordTags gets one empty
 * entry per added word.
 */
public class OcrLine {

	private List<OcrWord> words = new LeadOcrWordCollection(); // words
  	private LeadRect area = LeadRect.getEmpty();
	private List<String> wordTags = new ArrayList< String >();
	private String tag = "";
  	private int lineIndex; // index in line list
  
	public OcrLine(int index) {
		lineIndex = index;
	}

	public OcrLine() {
		lineIndex = -1;
	}	

	/**
	 * The area is rebuilt from scratch on each change. An empty line leaves it empty, so findRatio
	 * returns 0.
	 */
	private void recalculateArea() {
		area = LeadRect.getEmpty();
		for (OcrWord iterable_element : words) {
			if(area.isEmpty())
				area = iterable_element.getBounds(); // init if need be
			else {
				LeadRect rc = area.clone();
				area = LeadRect.union(rc, iterable_element.getBounds());
			}
		}
	}
  
  /**
   * Add word to line and sort it before referencing it.
   * 
   * @param newWord
   */
	public void addWord(OcrWord newWord){
	    words.add(newWord);
	    wordTags.add("");
	    // Sorting on every add keeps getWord(i) left to right, but indices obtained earlier may
	    // shift.
	    Collections.sort(words, ListWordsHelper.compareWordBoundX);
	    // now update area
	    recalculateArea();
	}

	public void clear() {
	    words.clear();
	    wordTags.clear();
	    recalculateArea();
	}
	
	public void clearWordsTags() {
		for (int i = 0; i < wordTags.size(); i++) {
			wordTags.set(i, "");
		}
	}
  
	/**
	 * Finds the ratio between a given clone and the area rectangle.
	 * 
	 * @param clone
	 * @return area ratio
	 */
	public double findRatio(LeadRect clone) {
		if (area.getHeight() > 0) {
			double top = Math.max(clone.getTop(), area.getTop());
			double bottom = Math.min(clone.getBottom(), area.getBottom());
			if (top >= bottom) {
				return 0;
			}
			double height = bottom - top;
			return Math.max((height / clone.getHeight()), (height / area.getHeight()));
		}
		return 0;
	}
	
	public LeadRect getArea() {
		// This returns a copy, so callers cannot alter the stored area.
		return area.clone();
	}

	public int getCharCount () {
		int chars = 0;
		for (OcrWord iterable_element : words) {
			chars += iterable_element.getValue().length();
		}
		return chars;
	}

	public int getLineIndex() {
		return lineIndex;
	}
  
	public String getTag() {
		return tag;
	}
  
	public OcrWord getWord(int index) {
	    return words.get(index);
	}

	public String getWordTag(int i) {
		return wordTags.get(i);
	}
  	
	public int getWordsCount() {
	    return words.size();
	}

	public int indexOfWord(OcrWord word) {
	    return words.indexOf(word);
	}
  
	/**
	* Check if the word is within the page word alignment typical area. 
	* 
	* @param clone
	* @return true if word is accepted.
	*/
	public boolean isAccepted(LeadRect clone) {
		// An empty line accepts any word.
		if (words.size() == 0) {
			// no words to confuse us, so this one is good
			return true; 
		}
		
		// find ratio
		double ratio = findRatio(clone);

		// The result depends only on findRatio exceeding 0.65, so 0.7 is accepted and 0.6 is not.
		if (ratio > 0.65) {
			double ratioWords= findWordsRatio(clone); // this one is too crammed. check if we have words splitting this guy to multiple lines
			if (ratioWords > 0.3) {
				// this one is probably good, but maybe we already found one that is better
			}
			return true;
		}
		return false; // this one does not belong
	}

	public void setTag(String tag) {
	    this.tag = tag;
	}
  
	public void setWordTag(int i, String tag2) {
		wordTags.set(i, tag2);
	}

	/**
	 * This is the same overlap measure against the union of at most the first four words. Lines
	 * with fewer than three words return 1.
	 */
	private double findWordsRatio(LeadRect clone) {
		if (words.size() < 3) {
			return 1; // to few words to play with. we assume this is good. we'll allow 2 words to mess us up no more
		}
		LeadRect area2 = new LeadRect(0, 0, 0, 0);
		int i = 0;
		while(i < words.size() && i != 4){ // not take more than 4, usually words at the end differ
			area2 = LeadRect.union(words.get(i).getBounds(), area2);
			++i;
		}
	    if(area2.getHeight() > 0){
	      double top = Math.max(clone.getTop(), area2.getTop());
	      double bottom = Math.min(clone.getBottom(), area2.getBottom());
	      if(top >= bottom){
	        return 0;
	      }
	      double height = bottom-top;
	      return Math.max(height/(double)clone.getHeight(), height/(double)area2.getHeight());
	    }
	    return 0;
	 }
}
