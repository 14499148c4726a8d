/*
 * Builds, for one word in a list, the center-to-center offsets to other words as IndexDistance
 * entries keyed by target index. createWordsMaps does this for every index while skipping earlier
 * words, so map k covers only words after k. getDistanceAtIndex then finds an entry by its target
 * index.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadPoint;
import belvira.ocr.OcrWord;

public class MapIndexDistance extends ArrayList<IndexDistance> {
	
	private static final long serialVersionUID = 1L;
	private int index;
	
	public MapIndexDistance (int index) {
		this.index = index;
	}
	
	public static MapIndexDistance createWordsMap(List<OcrWord> lst, int index, boolean not_include_word_as_is){
	    // Returns null, not an empty map, for a null list or an index outside 0..size-1.
	    if(lst ==null || index<0 || index>=lst.size())
		  return null;
		  
	    MapIndexDistance map = new MapIndexDistance(index);
	    LeadPoint rc = IDCardHelper.center(lst.get(index).getBounds());
	    int i = 0;
		  
	    // When true only later words are mapped, so each pair appears once across createWordsMaps;
	    // otherwise every word, the source itself included, is mapped.
	    if (not_include_word_as_is)
	    	i =index+1;
		  
	    while(i < lst.size()) {
	    	if(lst.get(index).getValue()==null) {
	    	    map.add(new IndexDistance(index, i, Double.NaN, Double.NaN)); // in case this word value is null, map it as empty
	    	}
	    	else {
	    		LeadPoint rc2 = IDCardHelper.center(lst.get(i).getBounds());
	    		double xDif;
	    		double yDif;
	    		if(!rc2.isEmpty()) {
	    			// Source at (100,50) and target at (40,60) give xDif 60 and yDif -10.
	    			xDif= rc.getX()-rc2.getX();
	    			yDif= rc.getY()-rc2.getY();
	    		}
	    		else {
	    			xDif=Double.NaN;
	    			yDif=Double.NaN;
	    		}
	    		map.add(new IndexDistance(index, i, xDif, yDif));
	    	}
	    	++i;
	    }
	    return map;
    }

  /**
   * Creates maps for each index in the list.
   * @param lst
   * @return maps for each index in the list.
   */
	public static List<MapIndexDistance> createWordsMaps(List<OcrWord> lst){
	    List<MapIndexDistance> map = new ArrayList<MapIndexDistance>();
	    if(lst == null)
	    	return map;
	    int i = 0;
	    while(lst != null && i < lst.size()) {
	      // The map for the last index is empty, since no word follows it.
	      map.add(createWordsMap(lst, i, true));
	      ++i;
	    }
	    return map;
	  }
  
  public IndexDistance getDistanceAtIndex(int index) {
	    int i = 0;
	    while (i < size()) {
	      // Linear scan for the first entry with this target, or null; a target not after the
	      // source gives null for maps from createWordsMaps.
	      if (get(i).getIndexTo() == index) {
	        return get(i);
	      }
	      ++i;
	    }
	    return null;
	  }
  
}
