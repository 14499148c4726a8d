/*
 * Keeps master and filled line pairs sorted by master index and derives master-page regions from
 * them. Each addLineEntity call sorts the pairs and may then insert a synthesized pair to close a
 * gap; that insertion goes back through addLineEntity until no gap qualifies. The optional full
 * line lists supply areas for synthesized pairs, and getRegions groups pairs by their
 * master-minus-filled index offset.
 */
package belvira.forms.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;
import belvira.internal.LeadRectCollection;

public class LineAlignmentEntityList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Full line lists by index; when one is null or too short, synthesized pairs get an empty
	 * area.
	 */
	private List<OcrLineInfo> _AllMasterLines;
	private List<OcrLineInfo> _AllFilledLines;

	private List<LineAlignmentEntity> _Entities = new ArrayList<LineAlignmentEntity>();

	/**
	 * True when some pair's master-minus-filled offset differs from the first pair's; false for
	 * zero or one pair.
	 */
	private boolean hasVaryingOffset() {
		if (this._Entities.size() < 1)
			return false;

		int offset = this._Entities.get(0).getMasterLine().getIndex()
				- this._Entities.get(0).getFilledLine().getIndex();
		for (int i = 1; i < this._Entities.size(); i++) {
			if (offset != this._Entities.get(i).getMasterLine().getIndex()
					- this._Entities.get(i).getFilledLine().getIndex())
				return true;
		}
		return false;
	}

	/**
	 * Scans adjacent pairs from the end for one whose master gap is over 1 and whose filled gap
	 * exceeds the master gap, then adds the pair one line above the later pair. Example: (2,2) and
	 * (5,7) add (4,6), whose own addLineEntity then adds (3,5). It returns right after adding
	 * because the nested call has already re-sorted and filled, and positions have shifted.
	 */
	private void fillGapLine() {
		for (int i = this._Entities.size() - 2; i >= 0; i--) {
			LineAlignmentEntity lineItem = this._Entities.get(i);
			LineAlignmentEntity lineItemNext = this._Entities.get(i + 1);
			if (lineItemNext.getMasterLine().getIndex()
					- lineItem.getMasterLine().getIndex() > 1
					&& lineItem.getMasterLine().getIndex() - 1 >= 0
					&& lineItem.getFilledLine().getIndex() - 1 >= 0
					&& lineItemNext.getMasterLine().getIndex()
							- lineItem.getMasterLine().getIndex() <= lineItemNext
							.getFilledLine().getIndex()
							- lineItem.getFilledLine().getIndex() - 1) {

				LeadRect emptyRect = LeadRect.getEmpty();

				LeadRect rectMaster = this.getAllMasterLines() != null
						&& this.getAllMasterLines().size() > lineItemNext
								.getMasterLine().getIndex() - 1 ? this
						.getAllMasterLines().get(
								lineItemNext.getMasterLine().getIndex() - 1)
						.getArea() : emptyRect;

				LeadRect rectFilled = this.getAllFilledLines() != null
						&& this.getAllFilledLines().size() > lineItemNext
								.getFilledLine().getIndex() - 1 ? this
						.getAllFilledLines()
						.get(lineItemNext.getFilledLine().getIndex() - 1)
						.getArea() : emptyRect;

				this.addLineEntity(new LineAlignmentEntity(
						new OcrLineInfo(
								lineItemNext.getMasterLine().getIndex() - 1,
								rectMaster), new OcrLineInfo(lineItemNext
								.getFilledLine().getIndex() - 1, rectFilled)));
				return;
			}
		}
	}

	private void sortEntities() {
		for (int i = 0; i < this._Entities.size(); i++) {
			for (int j = 0; j < this._Entities.size() - 1; j++) {
				if (this._Entities.get(j).getMasterLine().getIndex() > this._Entities
						.get(j + 1).getMasterLine().getIndex()) {
					LineAlignmentEntity item = this._Entities.get(j);
					this._Entities.set(j, this._Entities.get(j + 1));
					this._Entities.set(j + 1, item);
				}
			}
		}
	}

	/**
	 * The gap filling this triggers can add more pairs than the one passed in.
	 */
	public void addLineEntity(LineAlignmentEntity entity) {
		this._Entities.add(entity);
		this.sortEntities();
		this.fillGapLine();
	}

	/**
	 * True for an exact master index, or for any index strictly between the smallest and largest;
	 * with masters 2 and 6, 4 gives true and 7 gives false.
	 */
	public boolean containIndex(int index) {
		boolean hasEqual = false;
		boolean hasLessThan = false;
		boolean hasGreaterThan = false;
		for (int i = 0; i < this._Entities.size(); i++) {
			LineAlignmentEntity entity = this._Entities.get(i);
			if (entity.getMasterLine().getIndex() == index)
				hasEqual = true;

			if (entity.getMasterLine().getIndex() > index)
				hasGreaterThan = true;

			if (entity.getMasterLine().getIndex() < index)
				hasLessThan = true;
		}

		return hasEqual || (hasLessThan && hasGreaterThan);
	}

	/**
	 * Copies the other list's pair references but not its full master or filled line lists.
	 */
	public void copyFrom(LineAlignmentEntityList other) {
		this._Entities.clear();
		this._Entities.addAll(other._Entities);
	}

	public List<OcrLineInfo> getAllFilledLines() {
		return this._AllFilledLines;
	}

	public List<OcrLineInfo> getAllMasterLines() {
		return this._AllMasterLines;
	}

	public int getCount() {
		return this._Entities.size();
	}

	public LineAlignmentEntity getEntityAt(int index) {
		return this._Entities.get(index);
	}

	/**
	 * Stops at the first pair with a larger master index, which relies on the sorted order;
	 * returns null when absent.
	 */
	public OcrLineInfo getFilledLineInfo(int masterLineIndex) {
		for (int i = 0; i < this._Entities.size(); i++) {
			LineAlignmentEntity lineItem = this._Entities.get(i);
			if (lineItem.getMasterLine().getIndex() > masterLineIndex)
				return null;

			if (lineItem.getMasterLine().getIndex() == masterLineIndex)
				return lineItem.getFilledLine();
		}

		return null;
	}

	/**
	 * With one shared offset it returns a single union of all master areas, or nothing when empty.
	 * Otherwise it splits the pairs into runs of equal offset and returns one union per run:
	 * offsets 0,0,2,2 give two rectangles.
	 */
	public List<LeadRect> getRegions() {
		List<LeadRect> rects = new LeadRectCollection();
		boolean varyingOffset = this.hasVaryingOffset();
		if (!varyingOffset) {
			if (this._Entities.size() > 0) {
				LeadRect totalBounds = this._Entities.get(0).getMasterLine()
						.getArea();
				for (int i = 1; i < this._Entities.size(); i++) {
					totalBounds = LeadRect.union(totalBounds, this._Entities
							.get(i).getMasterLine().getArea());
				}
				rects.add(totalBounds);
			}
			return rects;
		}

		int previousOffset = this._Entities.get(0).getMasterLine().getIndex()
				- this._Entities.get(0).getFilledLine().getIndex();
		// A position in the sorted pair list where the current run begins, not a master line
		// index.
		int startingMasterLine = 0;

		for (int i = 1; i < this._Entities.size(); i++) {
			int currentOffset = this._Entities.get(i).getMasterLine().getIndex()
					- this._Entities.get(i).getFilledLine().getIndex();
			if (previousOffset != currentOffset) {
				// Add a region for this section
				LeadRect totalBounds = this._Entities.get(startingMasterLine)
						.getMasterLine().getArea();
				for (int j = startingMasterLine + 1; j < i; j++) {
					if (this._Entities.get(j).getMasterLine().getArea()
							.isEmpty())
						continue; // Skip master lines with an empty area
					totalBounds = LeadRect.union(totalBounds, this._Entities
							.get(j).getMasterLine().getArea());
				}

				rects.add(totalBounds);

				// Starting a new region
				startingMasterLine = i;
				previousOffset = currentOffset;
			}
		}

		// Add the last region
		if (startingMasterLine < this._Entities.size()) {
			// The final run never meets an offset change inside the loop, so it is closed here.
			LeadRect totalBounds = this._Entities.get(startingMasterLine)
					.getMasterLine().getArea();
			for (int i = startingMasterLine + 1; i < this._Entities.size(); i++) {
				if (this._Entities.get(i).getMasterLine().getArea().isEmpty())
					continue; // Skip master lines with an empty area
				totalBounds = LeadRect.union(totalBounds, this._Entities.get(i)
						.getMasterLine().getArea());
			}

			rects.add(totalBounds);
		}

		return rects;
	}

	public void setAllFilledLines(List<OcrLineInfo> value) {
		this._AllFilledLines = value;
	}

	public void setAllMasterLines(List<OcrLineInfo> value) {
		this._AllMasterLines = value;
	}
}// end of LineAlignmentEntityList
