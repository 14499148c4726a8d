package belvira.forms.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvira.ISvgDocument;
import belvira.LeadRect;

/**
 * PageAlignment
 */
public class PageAlignment implements Serializable {

	private static final long serialVersionUID = 1L;
	private int masterDpiX, masterDpiY;
	private int masterWidth, masterHeight;
	private int weight;
	private int formWidth;
	private int formHeight;
	private List<Object> objects = new ArrayList<Object>();
	private boolean omrAlignment;
	private List<LeadRect> omrFilledRects;
	private double scaleX = 1;
	private double scaleY = 1;
	private int shiftX;
	private int shiftY;
	/**
	 * With more than one entry, each rectangle takes the y shift of its region instead of shiftY,
	 * and the shift grid is ignored.
	 */
	private List<RegionShifts> regionsShift = new ArrayList<RegionShifts>();
	/**
	 * When non-null, and at most one region is set, shiftXs and shiftYs split the master width and
	 * height into equal cells, each with its own shift.
	 */
	private int[] shiftXs;
	private int[] shiftYs;
	private int pageIndex;
	private List<PageAlignment> children;
	/**
	 * Created on first OMR snap; maps an aligned rectangle to the filled OMR rectangle it was
	 * snapped to.
	 */
	private HashMap<LeadRect, LeadRect> matchCache;
	private ExpectedArea expectedArea;
	private List<Object> svgWords;
	private List<Object> svgCharacters;
	private ISvgDocument svgDocument;
	private LineAlignmentEntityList linesAlignments;

	/**
	 * Creates an alignment with shift arrays of the given length
	 */
	public PageAlignment(int childrenCount) {
		super();
		// The arrays start zero-filled, so the grid branch is taken with no shift until they are
		// set.
		shiftXs = new int[childrenCount];
		shiftYs = new int[childrenCount];
		// A page index of -1 means unassigned, and isRectInExpectedArea then rejects this
		// alignment.
		this.pageIndex = -1;
		this.children = new ArrayList<PageAlignment>();
		this.linesAlignments = new LineAlignmentEntityList();
	}

	/**
	 * Default constructor
	 */
	public PageAlignment() {
		super();
		// Null shift arrays select the single shiftX and shiftY branch when aligning.
		this.shiftXs = null;
		this.shiftYs = null;
		this.pageIndex = -1;
		this.children = new ArrayList<PageAlignment>();
		this.linesAlignments = new LineAlignmentEntityList();
	}

	/**
	 * Get the weight of this class
	 */
	public int getWeight() {
		return weight;
	}

	/**
	 * Set the weight of this class
	 * 
	 * @param weight
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * Get the horizontal scale (x)
	 * 
	 * @return
	 */
	public double getScaleX() {
		return scaleX;
	}

	/**
	 * Set the horizontal scale (x)
	 * 
	 * @param scaleX
	 */
	public void setScaleX(double scaleX) {
		this.scaleX = scaleX;
	}

	/**
	 * Get the vertical scale (y)
	 * 
	 * @return
	 */
	public double getScaleY() {
		return scaleY;
	}

	/**
	 * Set the vertical scale (y)
	 * 
	 * @param scaleY
	 */
	public void setScaleY(double scaleY) {
		this.scaleY = scaleY;
	}

	/**
	 * Get the horizontal shift (x) value
	 * 
	 * @return
	 */
	public int getShiftX() {
		return shiftX;
	}

	/**
	 * Set The horizontal (x) shift value
	 * 
	 * @param shiftX
	 */
	public void setShiftX(int shiftX) {
		this.shiftX = shiftX;
	}

	/**
	 * Get the xs values
	 * 
	 * @return int[]
	 */
	public int[] getShiftXs() {
		return shiftXs;
	}

	/**
	 * Set the xs values
	 * 
	 * @param shiftXs[]
	 */
	public void setShiftXs(int[] shiftXs) {
		this.shiftXs = shiftXs;
	}

	/**
	 * Get the vertical shift (y) value
	 * 
	 * @return
	 */
	public int getShiftY() {
		return shiftY;
	}

	/**
	 * Set The vertical (y) shift value
	 * 
	 * @param shiftY
	 */
	public void setShiftY(int shiftY) {
		this.shiftY = shiftY;
	}

	/**
	 * Get the ys values
	 * 
	 * @return int[]
	 */
	public int[] getShiftYs() {
		return shiftYs;
	}

	/**
	 * Set the ys values
	 * 
	 * @param shiftYs
	 */
	public void setShiftYs(int[] shiftYs) {
		this.shiftYs = shiftYs;
	}

	/**
	 * Get the width of the master image
	 * 
	 * @return
	 */
	public int getMasterWidth() {
		return masterWidth;
	}

	/**
	 * Set the width of the master image
	 * 
	 * @param master
	 */
	public void setMasterWidth(int master) {
		this.masterWidth = master;
	}

	/**
	 * Get the height of the master images
	 * 
	 * @return
	 */
	public int getMasterHeight() {
		return masterHeight;
	}

	/**
	 * Set the height of the master images
	 * 
	 * @param master
	 */
	public void setMasterHeight(int master) {
		this.masterHeight = master;
	}

	/**
	 * Get the save regions
	 * 
	 * @return
	 */
	public List<RegionShifts> getRegionsShift() {
		return regionsShift;
	}

	/**
	 * Get the flag that specifies if this object saves values to align the OMR
	 * characters position with the position of the same character on the master
	 * form
	 * 
	 * @return
	 */
	public boolean getOmrAlignment() {
		return omrAlignment;
	}

	/**
	 * Get the OmrFilledRect
	 * 
	 * @return
	 */
	public List<LeadRect> getOmrFilledRects() {
		return omrFilledRects;
	}

	/**
	 * Set the omr filled rect used in alignment
	 * 
	 * @param omrFilledRects
	 */
	public void setOmrFilledRects(List<LeadRect> omrFilledRects) {
		this.omrFilledRects = omrFilledRects;
	}

	/**
	 * Get the with of the page
	 * 
	 * @return
	 */
	public int getFormWidth() {
		return formWidth;
	}

	/**
	 * Set the with of the page
	 * 
	 * @param formWidth
	 */
	public void setFormWidth(int formWidth) {
		this.formWidth = formWidth;
	}

	/**
	 * Get the height of the page
	 * 
	 * @return
	 */
	public int getFormHeight() {
		return formHeight;
	}

	/**
	 * Set the height of the page
	 * 
	 * @param formHeight
	 */
	public void setFormHeight(int formHeight) {
		this.formHeight = formHeight;
	}

	/**
	 * Get the DPI the master image horizontal (x) resolution
	 * 
	 * @return
	 */
	public int getMasterDpiX() {
		return masterDpiX;
	}

	/**
	 * Set the DPI the master image horizontal (x) resolution
	 * 
	 * @param masterDpiX
	 */
	public void setMasterDpiX(int masterDpiX) {
		this.masterDpiX = masterDpiX;
	}

	/**
	 * Get the DPI the master image vertical (y) resolution
	 * 
	 * @return
	 */
	public int getMasterDpiY() {
		return masterDpiY;
	}

	/**
	 * Set the DPI the master image vertical (y) resolution
	 * 
	 * @param masterDpiY
	 */
	public void setMasterDpiY(int masterDpiY) {
		this.masterDpiY = masterDpiY;
	}

	/**
	 * Get the page index that represent the current page
	 * 
	 * @return
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * Set the page index that represent the current page
	 * 
	 * @param pageIndex
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Set the flag that specifies if this object saves values to align the OMR
	 * characters position with the position of the same character on the master
	 * form
	 * 
	 * @param omrAlignment
	 */
	public void setOmrAlignment(boolean omrAlignment) {
		this.omrAlignment = omrAlignment;
	}

	/**
	 * Get the children
	 * 
	 * @return
	 */
	public List<PageAlignment> getChildren() {
		return children;
	}

	/**
	 * Get the pageAlignment object that match a specific pageIndex
	 * 
	 * @param pageIndex
	 * @return
	 */
	public PageAlignment getPageAlignmentAtIndex(int pageIndex) {
		// Children are matched by their page index, not by list position; with no children only
		// index 0 maps to this object.
		PageAlignment returnPageAlignment = null;
		if (children.size() > 0) {
			for (int i = 0; i < children.size(); i++) {
				if (children.get(i).getPageIndex() == pageIndex) {
					returnPageAlignment = children.get(i);
					break;
				}
			}
		} else {
			if (pageIndex == 0) {
				returnPageAlignment = this;
			}
		}
		return returnPageAlignment;
	}

	/**
	 * Get the page index if you know the rectangle
	 * 
	 * @param rect
	 * @return
	 */
	public int pageIndexOfRect(LeadRect rect) {

		// With no children every rectangle belongs to page 0.
		if (getChildren() == null || getChildren().size() == 0) {
			return 0;
		}
		PageAlignment nextPageAlignment;
		PageAlignment thisPageAlignment;

		for (int i = 0; i < getChildren().size(); i++) {

			thisPageAlignment = getChildren().get(i);
			nextPageAlignment = null;
			// Without a match this keeps the last child
			for (int j = i; j < getChildren().size() - 1; j++) {

				// The next child is the first later child with an expected area and an assigned
				// page index.
				nextPageAlignment = getChildren().get(j + 1);
				if (nextPageAlignment.getExpectedArea() != null && nextPageAlignment.getPageIndex() != -1) {
					break;
				}
			}

			if (thisPageAlignment.isRectInExpectedArea(rect)) {
				return thisPageAlignment.getPageIndex();
			} else if (nextPageAlignment != null && nextPageAlignment.getExpectedArea() != null
					&& nextPageAlignment.getExpectedArea().getYEnd() > rect.getY()) {
				return nextPageAlignment.getPageIndex();
			}
		}
		// -1 when no child claims the rectangle.
		return -1;
	}

	/**
	 * Get the region index if you know the rectangle
	 * 
	 * @param rect
	 * @return
	 */
	public RegionShifts regionIndexOfRect(LeadRect rect) {
		// Regions are used only on page 0 and only when there are at least two of them.
		if (pageIndexOfRect(rect) != 0)
			return null;
		else if (getRegionsShift().size() < 2)
			return null;

		for (int i = 0; i < getRegionsShift().size(); i++) {
			if (rect.intersectsWith(getRegionsShift().get(i).getArea()))
				return getRegionsShift().get(i);
			else if ((i + 1) < getRegionsShift().size() && getRegionsShift().get(i + 1).getArea().getTop() > rect.getBottom())
				return getRegionsShift().get(i);
		}
		return null;
	}

	/**
	 * Check if the rectangle inside the expected area
	 * 
	 * @param currentRect
	 * @return
	 */
	private boolean isRectInExpectedArea(LeadRect currentRect) {
		// An unassigned page index or no expected area never matches.
		if (getExpectedArea() != null && getPageIndex() != -1) {
			if (getExpectedArea().getYStart() != -1 && getExpectedArea().getYEnd() != -1) {
				// An area spanning less than one pixel matches nothing, while -1 bounds match the
				// whole page.
				if (getExpectedArea().getYEnd() - getExpectedArea().getYStart() < 1)
					return false;

				// Inclusive overlap test on the vertical extent only.
				return getExpectedArea().getYStart() <= currentRect.getBottom()
						&& getExpectedArea().getYEnd() >= currentRect.getTop();
			}
			return true;
		}

		return false;
	}

	/**
	 * Get ExpectedArea
	 * 
	 * @return
	 */
	public ExpectedArea getExpectedArea() {
		return this.expectedArea;
	}

	/**
	 * Set ExpectedArea
	 * 
	 * @param area
	 */
	public void setExpectedArea(ExpectedArea area) {
		this.expectedArea = area;
	}

	/**
	 * Get the SVG's words
	 * 
	 * @return
	 */
	public List<Object> getSvgWords() {
		return svgWords;
	}

	/**
	 * Set the SVG's words
	 * 
	 * @param svgWords
	 */
	public void setSvgWords(List<Object> svgWords) {
		this.svgWords = svgWords;
	}

	/**
	 * Get the SVG's characters
	 * 
	 * @return
	 */
	public List<Object> getSvgCharacters() {
		return svgCharacters;
	}

	/**
	 * Set the SVG's characters
	 * 
	 * @param svgCharacters
	 */
	public void setSvgCharacters(List<Object> svgCharacters) {
		this.svgCharacters = svgCharacters;
	}

	/**
	 * Get the SVG document
	 * 
	 * @return
	 */
	public ISvgDocument getSvgDocument() {
		return svgDocument;
	}

	/**
	 * Set the SVG document
	 * 
	 * @param svgDocument
	 */
	public void setSvgDocument(ISvgDocument svgDocument) {
		this.svgDocument = svgDocument;
	}

	/**
	 * Align a rectangle
	 * 
	 * @param rect
	 * @return
	 */
	public LeadRect alignRectangle(LeadRect rect) {
		return alignRectangleImpl(rect, false);
	}

	public LeadRect alignOmrRectangle(LeadRect rect) {
		return alignRectangleImpl(rect, true);
	}

	private LeadRect alignRectangleImpl(LeadRect rect, boolean isOmr) {
		// Works on a copy so the caller's rectangle is not modified.
		LeadRect forvalue = rect.clone();
		// A rectangle handled by a child is aligned with that child's values and returns before
		// this object's own shifts apply.
		if (getChildren().size() > 0) {
			PageAlignment nextPageAlignment;
			PageAlignment thisPageAlignment;

			for (int i = 0; i < getChildren().size(); i++) {

				thisPageAlignment = getChildren().get(i);
				nextPageAlignment = null;
				for (int j = i; j < getChildren().size() - 1; j++) {

					nextPageAlignment = getChildren().get(j + 1);
					if (nextPageAlignment.getExpectedArea() != null && nextPageAlignment.getPageIndex() != -1) {
						break;
					}
				}

				if (thisPageAlignment.isRectInExpectedArea(forvalue)) {
					return thisPageAlignment.alignRectangleImpl(forvalue, isOmr);
				} else if (nextPageAlignment != null && nextPageAlignment.getExpectedArea() != null
						&& nextPageAlignment.getExpectedArea().getYEnd() > forvalue.getY()) {
					return nextPageAlignment.alignRectangleImpl(forvalue, isOmr);
				}
			}
		}
		LeadRect tempRect = new LeadRect();
		getExpectedArea();
		// The x shift stays global while y comes from the rectangle's region, defaulting to shiftY
		// when no region is found.
		if (this.regionsShift.size() > 1) {
			int defaultYshift = this.shiftY;
			RegionShifts regionIndexOfRect = this.regionIndexOfRect(rect);
			if (regionIndexOfRect != null)
				defaultYshift = regionIndexOfRect.getYShift();

			double left = forvalue.getX() * scaleX + shiftX;
			double top = forvalue.getY() * scaleY + defaultYshift;
			double right = forvalue.getRight() * scaleX + shiftX;
			double bottom = forvalue.getBottom() * scaleY + defaultYshift;

			// Clamp into the form; the right and bottom limits apply only when the form size is
			// known (nonzero).
			if (left < 0)
				left = 0;
			if (top < 0)
				top = 0;
			if (right >= getFormWidth() && getFormWidth() != 0)
				right = getFormWidth() - 1;
			if (bottom >= getFormHeight() && getFormHeight() != 0)
				bottom = getFormHeight() - 1;
			// The int casts truncate toward zero.
			tempRect = new LeadRect((int) left, (int) top, (int) (right - left), (int) (bottom - top));

		} else if (shiftXs == null) {

			double left = forvalue.getX() * scaleX + shiftX;
			double top = forvalue.getY() * scaleY + shiftY;
			double right = forvalue.getRight() * scaleX + shiftX;
			double bottom = forvalue.getBottom() * scaleY + shiftY;
			if (left < 0)
				left = 0;
			if (top < 0)
				top = 0;
			if (right >= getFormWidth() && getFormWidth() != 0)
				right = getFormWidth() - 1;
			if (bottom >= getFormHeight() && getFormHeight() != 0)
				bottom = getFormHeight() - 1;
			tempRect = new LeadRect((int) left, (int) top, (int) (right - left), (int) (bottom - top));
		} else {
			// Cell index is coordinate times cell count over master size, capped at the last cell;
			// for example x 1500 with 4 cells and width 2000 gives 1500*4/2000 = 3, and x 2000
			// also maps to 3. masterWidth and masterHeight must be nonzero.
			double left = forvalue.getX() * scaleX
					+ shiftXs[Math.min(shiftXs.length - 1, forvalue.getX() * shiftXs.length / masterWidth)];
			double top = forvalue.getY() * scaleY
					+ shiftYs[Math.min(shiftYs.length - 1, forvalue.getY() * shiftYs.length / masterHeight)];
			double right = forvalue.getRight() * scaleX
					+ shiftXs[Math.min(shiftXs.length - 1, forvalue.getRight() * shiftXs.length / masterWidth)];
			double bottom = forvalue.getBottom() * scaleY
					+ shiftYs[Math.min(shiftYs.length - 1, forvalue.getBottom() * shiftYs.length / masterHeight)];

			// realRight keeps the left edge's cell shift while right uses its own cell; averaging
			// them avoids a jump at a cell border. With left 100, width 50, scale 1 and right 160,
			// the result is (150+160)/2 = 155.
			double realRight = left + forvalue.getWidth() * scaleX;
			double realBottom = top + forvalue.getHeight() * scaleY;
			// If the average would fall left of the left edge, the larger of the two candidates is
			// used instead.
			if ((realRight + right) / 2 >= left) {
				right = (realRight + right) / 2;
			} else if (realRight > right) {
				right = realRight;
			}

			if ((realBottom + bottom) / 2 >= top) {
				bottom = (realBottom + bottom) / 2;
			} else if (realBottom > bottom) {
				bottom = realBottom;
			}

			if (left < 0)
				left = 0;
			if (top < 0)
				top = 0;
			if (right >= getFormWidth() && getFormWidth() != 0)
				right = getFormWidth() - 1;
			if (bottom >= getFormHeight() && getFormHeight() != 0)
				bottom = getFormHeight() - 1;

			tempRect = FormsTools.newLogicalRectangle(left, top, right - left, bottom - top);

		}
		// Snapping to detected filled OMR rectangles is attempted only for OMR calls with more
		// than 100 of them.
		if (isOmr && this.omrAlignment && this.omrFilledRects != null && this.omrFilledRects.size() > 100) {
			int index = -1;
			double largesIntersectArea = -1;

			if (matchCache == null)
				matchCache = new HashMap<LeadRect, LeadRect>();

			// Cached results are cloned so callers cannot change the cache.
			if (matchCache.containsKey(tempRect))
				return matchCache.get(tempRect).clone();

			for (int i = 0; i < this.omrFilledRects.size(); i++) {
				LeadRect rc1 = this.omrFilledRects.get(i).clone();
				LeadRect intersectRect = LeadRect.intersect(rc1, tempRect);
				// A candidate must cover more than half the width and half the height; the largest
				// overlap wins.
				if (!intersectRect.isEmpty() && intersectRect.getWidth() * intersectRect.getHeight() > largesIntersectArea
						&& intersectRect.getWidth() > tempRect.getWidth() * 0.5
						&& intersectRect.getHeight() > tempRect.getHeight() * 0.5) {
					largesIntersectArea = intersectRect.getWidth() * intersectRect.getHeight();
					index = i;
					// Stops at the first overlap above 80% of the rectangle, e.g. 342 of a 20x20 =
					// 400 area, since 342 > 320.
					if (largesIntersectArea > tempRect.getWidth() * tempRect.getHeight() * 0.8) {
						break;
					}
				}
			}

			if (index != -1) {
				if (matchCache != null)
					matchCache.put(tempRect.clone(), this.omrFilledRects.get(index).clone());

				return this.omrFilledRects.get(index).clone();
			} else {
				if (matchCache != null) {

					LeadRect searchRect = tempRect.clone();
					// originalRect keeps the unshifted rectangle as the cache key because tempRect
					// is offset below.
					LeadRect originalRect = tempRect.clone();
					// The search area is inflated by twice the rectangle's width and height.
					searchRect.inflate(searchRect.getWidth() * 2, searchRect.getHeight() * 2);
					LeadRect rcMatch = LeadRect.getEmpty();
					LeadRect rcNew = LeadRect.getEmpty();
					// Shift by the offset of a nearby rectangle that was already matched
					for (int i = 0; i < this.omrFilledRects.size(); i++) {
						if (searchRect.contains(this.omrFilledRects.get(i))) {
							LeadRect curRc = this.omrFilledRects.get(i).clone();
							for (Map.Entry<LeadRect, LeadRect> keyValue : matchCache.entrySet()) {
								if (keyValue.getValue().equals(this.omrFilledRects.get(i))) {
									rcMatch = keyValue.getKey();
									break;
								}
							}
							if (!rcMatch.isEmpty() && !curRc.isEmpty()) {
								tempRect.offset(curRc.getX() - rcMatch.getX(), curRc.getY() - rcMatch.getY());
								rcNew = new LeadRect(tempRect.getX(), tempRect.getY(), curRc.getWidth(), curRc.getHeight());
								// Appends the derived rectangle to the shared filled list so later
								// calls can match against it.
								this.omrFilledRects.add(rcNew.clone());
								matchCache.put(originalRect.clone(), rcNew.clone());
								return rcNew.clone();
							}
						}
					}
				}
				// An unsnapped result is not cached, so the search is repeated on the next call.
				return tempRect;
			}
		}

		return tempRect;
	}

	public LineAlignmentEntityList getLinesAlignments() {
		return linesAlignments;
	}

	public int getFilledPageIndexForMasterLine(int lineIndex) {
		if (children.size() == 0) {
			if (getLinesAlignments().getFilledLineInfo(lineIndex) != null)
				return 0;
			return -1;
		}
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i).getLinesAlignments().getFilledLineInfo(lineIndex) != null) {
				return children.get(i).getPageIndex();
			}
		}
		for (int i = 0; i < children.size(); i++) {
			// Falls back to lines merely listed on a page only after no page reports filled info
			// for the line.
			if (children.get(i).getLinesAlignments().containIndex(lineIndex)) {
				return children.get(i).getPageIndex();
			}
		}

		// -1 when no page has the line.
		return -1;
	}

	public OcrLineInfo getFilledLineInfo(int lineIndex) {
		if (children.size() == 0) {
			return getLinesAlignments().getFilledLineInfo(lineIndex);
		}
		for (int i = 0; i < children.size(); i++) {
			// Returns the first page's info for the line.
			OcrLineInfo lineInfo = children.get(i).getLinesAlignments().getFilledLineInfo(lineIndex);
			if (lineInfo != null)
				return lineInfo;

		}
		return null;
	}

	public LeadRect alignRectangle(LeadRect rect, int pageIndex) {
		// Here pageIndex is a list position, unlike getPageAlignmentAtIndex; a negative value
		// makes children.get throw.
		if (children.size() <= pageIndex)
			return LeadRect.getEmpty();

		return children.get(pageIndex).alignRectangle(rect);
	}

}
