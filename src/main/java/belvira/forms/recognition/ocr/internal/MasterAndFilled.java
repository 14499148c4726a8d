/*
 * Pairs a master index with a growing list of fill indices; getFillIndices returns the live list
 * itself.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.List;

public class MasterAndFilled {
	private int masterIndex;
	private List<Integer> fillIndices = new ArrayList<Integer>();

	public MasterAndFilled(int index) {
		this.masterIndex = index;
		fillIndices = new ArrayList<Integer>();
	}

	public void addFillIndex(int index) {
		this.fillIndices.add(index);
	}

	public List<Integer> getFillIndices() {
		return fillIndices;
	}
}
