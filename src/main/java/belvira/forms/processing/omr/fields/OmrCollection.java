package belvira.forms.processing.omr.fields;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvira.InvalidOperationException;
import belvira.LeadRect;

/**
 * Holds the bubbles of one OMR group. The selection, status and value are worked out lazily from
 * the checked bubbles. A grade of -1 means the grade is taken from the parent's options.
 */
public class OmrCollection
{
	private LeadRect _bounds;
	private List<OmrBubble> _fields;
	private boolean _gradePartialAnswer;
	private int _id;
	private String _name = null;
	private String _note;
	private OmrField _parent;
	private OmrCollectionStatus _status;
	private Object _tag;
	private boolean _userModified;
	private int _selectedIndex;
	private boolean _isProcessed;
	private double _correctGrade;
	private double _incorrectGrade;
	private double _noResponseGrade;
	private String _originalValue;
	private String _value;
	private List<Integer> _selectedIndices;
	private List<OmrBubble> _selectedItems;
	private ArrayList<PropertyChangeListener> _propertyChanged = new ArrayList<PropertyChangeListener>();

	/**
	 * Initializes a new instance of the OmrCollection class.
	 */
	public OmrCollection()
	{
		// These start as empty strings, not null, because getValue calls isEmpty on both.
		_originalValue = "";
		_value = "";
		_userModified = false;
		setFields(new ArrayList<OmrBubble>());
		// Status stays FAILED until getSelectedIndex evaluates a processed collection.
		setStatus(OmrCollectionStatus.FAILED);
		_selectedIndex = -1;
		_isProcessed = false;
		_correctGrade = -1;
		_incorrectGrade = -1;
		_noResponseGrade = -1;
	}

	/**
	 * Returns true if the string is not empty and consists of whitespace only.
	 */
	private static boolean isWhiteSpace(String str) {
	    int length = str.length();
	    if (length > 0) {
	        for (int i = 0; i < length; i++) {
	            if (!Character.isWhitespace(str.charAt(i))) {
	                return false;
	            }
	        }
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Raises when a property value change at the object.
	 * 
	 * @param propertyName
	 *            Property name to raise event with.
	 */
	@SuppressWarnings("nls")
	private void notifyPropertyChanged(String propertyName)
	{
		// Raise the event in case of any listener is attached.
		if (_propertyChanged != null)
			for (PropertyChangeListener listener : _propertyChanged)
			{
				// Old and new values are always null, so listeners learn only the property name.
				listener.propertyChange(new PropertyChangeEvent(this, propertyName, null, null));
			}
	}

	/**
	 * Assigns a new listener to this OmrCollection, to listen changes when its properties change.
	 * Raises when a property value change at the object.
	 * 
	 * @param listener
	 *            PropertyChangeListener instance.
	 * @see PropertyChangeListener PropertyChangeListener
	 * @see java.beans.PropertyChangeListener java.beans.PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Duplicates are kept, so a listener added twice is called twice. Adding a listener from
		// inside a callback throws ConcurrentModificationException.
		_propertyChanged.add(listener);
	}

	/**
	 * Returns a copy of this OmrCollection instance.
	 * 
	 * @return A OmrCollection which is copied from this instance.
	 */
	@Override
	public Object clone()
	{
		// Copy this instance to a new one.
		OmrCollection c = new OmrCollection();

		// Copy fields.
		for (OmrBubble f : getFields())
			c.getFields().add(f.clone());

		// Copy properties.
		c.setBounds(getBounds());
		c.setName(getName());
		c.setStatus(getStatus());
		c.setIsProcessed(getIsProcessed());

		// Copy grading options.
		c._correctGrade = _correctGrade;
		c._incorrectGrade = _incorrectGrade;
		c._noResponseGrade = _noResponseGrade;
		c.setGradePartialAnswer(getGradePartialAnswer());
		// The grades are copied as stored, so a -1 grade keeps following the parent options.
		c.setParent(getParent());

		// Return new OmrCollection instance.
		return c;
	}

	/**
	 * Returns a copy of the OmrBubble in the specified index of this OmrCollection.
	 * 
	 * @param index
	 *            Index of the item to retrieve.
	 * @return A copy of the OmrBubble at the specified index.
	 */
	public OmrBubble get(int index)
	{
		// Returns a copy of the bubble, so changing it has no effect until it is stored back with
		// set.
		return getFields().get(index).clone();
	}

	public LeadRect getBounds()
	{
		return _bounds;
	}

	public int getConfidence()
	{
		return myGetConfidence();
	}

	public double getCorrectGrade()
	{
		// When no parent is set, a -1 grade is returned as is.
		if (_correctGrade == -1 && _parent != null)
			return _parent.getOptions().getCorrectGrade();

		return _correctGrade;
	}

	public List<OmrBubble> getFields()
	{
		return _fields;
	}

	public boolean getGradePartialAnswer()
	{
		return _gradePartialAnswer;
	}

	public int getId()
	{
		return _id;
	}

	public double getIncorrectGrade()
	{
		if (_incorrectGrade == -1 && _parent != null)
			return _parent.getOptions().getIncorrectGrade();

		return _incorrectGrade;
	}

	public boolean getIsProcessed()
	{
		return _isProcessed;
	}

	public String getName()
	{
		return _name;
	}

	public double getNoResponseGrade()
	{
		if (_noResponseGrade == -1 && _parent != null)
			return _parent.getOptions().getNoResponseGrade();

		return _noResponseGrade;
	}

	public String getNote()
	{
		return _note;
	}

	public String getOriginalValue()
	{
		return _originalValue;
	}

	public OmrField getParent()
	{
		return _parent;
	}

	/**
	 * Runs only when nothing is cached and the collection is processed. The result is cached, and
	 * status, selected indices and selected items are updated as a side effect. The
	 * highest-confidence checked bubble wins. Any result whose best confidence is below 60 becomes
	 * FAILED unless nothing is checked. For example, a single checked bubble at 55 gives FAILED
	 * with an index. With no checked bubble the index stays -1, so the scan repeats on every call.
	 */
	public int getSelectedIndex()
	{
		// If result is provided by a selected value. Then find index of this selection.
		if (_selectedIndex == -1 && _isProcessed == true)
		{
			// Declare maxConfidence to be used to select maximum confidence bubble.
			int maxConfidence = -1;

			// Declare checkedCount to be used to specify number of checked items.
			int checkedCount = 0;

			// Loop in all omr bubbles to populate checkedCount and maxConfidence.
			for (int i = 0; i < getFields().size(); i++)
				if (getFields().get(i).isChecked() == true)
				{
					// Keep count of the checked items.
					checkedCount++;

					// If this checked bubble has more confidence. then set as maxConfidence.
					if (getFields().get(i).getConfidence() > maxConfidence)
					{
						maxConfidence = getFields().get(i).getConfidence();
						// Strict comparison, so among equal confidences the first checked bubble
						// wins.
						_selectedIndex = i;
					}
				}

			// if there more than one checked OMR.
			if (checkedCount > 1)
			{
				// Set status to multiple selection.
				_status = OmrCollectionStatus.MULTIPLE_SELECTIONS;

				// Initialize selected indices and items to empty list.
				_selectedIndices = new ArrayList<Integer>();
				_selectedItems = new ArrayList<OmrBubble>();

				// Loop in all items to collect selected indices and items.
				for (int i = 0; i < getFields().size(); i++)
					if (getFields().get(i).isChecked() == true)
					{
						_selectedIndices.add(i);
						_selectedItems.add(getFields().get(i));
					}
			}
			// if there is not any checked OMR.
			else if (checkedCount == 0)
			{
				// Set null to selected indices and items if already not.
				if (_selectedItems != null || _selectedIndices != null)
				{
					_selectedItems = null;
					_selectedIndices = null;
				}

				// Set status to NO SELECTION.
				_status = OmrCollectionStatus.NO_SELECTION;
			}
			// if there is only one checked OMR.
			else if (checkedCount == 1)
			{
				// Set null to selected indices and items if already not.
				if (_selectedItems != null || _selectedIndices != null)
				{
					_selectedItems = null;
					_selectedIndices = null;
				}

				// Set status to SUCCESS.
				_status = OmrCollectionStatus.SUCCESS;
			}

			// if the max confidence is less than 60 and
			// the status is not NO SELECTION then status is considered to be FAILED.
			if (maxConfidence < 60 && _status != OmrCollectionStatus.NO_SELECTION)
				_status = OmrCollectionStatus.FAILED;
		}

		// return selected index.
		return _selectedIndex;
	}

	public List<Integer> getSelectedIndices()
	{
		return _selectedIndices;
	}

	/**
	 * Unlike get, this returns the stored bubble itself. When nothing is selected it returns a new
	 * empty bubble.
	 */
	public OmrBubble getSelectedItem()
	{
		// get Selected Index.
		int index = getSelectedIndex();

		// if selected index is convergent to a selected Omr return it in other case return new
		// OmrBubble.
		if (index != -1)
			return getFields().get(index);
		else
			return new OmrBubble();
	}

	/**
	 * Non-null only after getSelectedIndex has found more than one checked bubble. This getter
	 * does not trigger that evaluation.
	 */
	public List<OmrBubble> getSelectedItems()
	{
		// if the selected item is more than one, then get all selected items status at once.
		return _selectedItems;
	}

	public OmrCollectionStatus getStatus()
	{
		return _status;
	}

	public Object getTag()
	{
		return _tag;
	}

	public boolean getUserModified()
	{
		return _userModified;
	}

	public String getValue()
	{
		// The value is cached once non-empty. FAILED and NO_SELECTION leave it empty, so it is
		// recomputed on each call.
		if (_value.isEmpty() == true)
		{
			// Get Selected Index.
			int index = getSelectedIndex();

			if (getStatus() == OmrCollectionStatus.SUCCESS && index != -1)
				_value = getFields().get(index).getValue();
			else if (getStatus() == OmrCollectionStatus.MULTIPLE_SELECTIONS)
			{
				StringBuilder builder = new StringBuilder();
				for (OmrBubble b : _fields)
					if (b.isChecked() == true)
					{
						builder.append(b.getValue());
						builder.append("|");
					}
				// Multiple values end with a separator, e.g. "A|C|". setValue splits this back
				// into A and C because split drops trailing empty strings.
				_value = builder.toString();
			}
			else if (getStatus() == OmrCollectionStatus.NO_SELECTION)
				_value = "";

			// Records the first non-empty computed value. setValue never changes it.
			if (_originalValue.isEmpty() == true)
				_originalValue = _value;
		}

		return _value;
	}

	public List<String> getValues()
	{
		List<String> vals = new ArrayList<String>();

		for (OmrBubble f : getFields())
			vals.add(f.getValue());

		return vals;
	}

	/**
	 * Integer average, truncated. For example, confidences 70 and 71 give 70. The empty check
	 * avoids division by zero.
	 */
	public int myGetConfidence()
	{
		int _confidence = 0;
		// If there is no field, the confidence is 0.
		if (_fields.size() == 0)
			return 0;
		// Get average of bubble confidence.
		for (OmrBubble b : getFields())
			_confidence += b.getConfidence();

		_confidence = _confidence / getFields().size();

		return _confidence;
	}

	/**
	 * Removes a listener from this OmrCollection previously added with addPropertyChangeListener.
	 * 
	 * @param listener
	 *            PropertyChangeListener instance.
	 * @see PropertyChangeListener PropertyChangeListener
	 * @see java.beans.PropertyChangeListener java.beans.PropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		_propertyChanged.remove(listener);
	}

	/**
	 * Replaces the element at the specified position in this OmrCollection with the specified OmrBubble instance.
	 * 
	 * @param index
	 *            The index of the element to replace.
	 * @param item
	 *            The OmrBubble to be stored at the specified index.
	 */
	public void set(int index, OmrBubble item)
	{
		// Does not reset the cached selection, status or value.
		_fields.set(index, item);
	}

	/**
	 * Sets the Bounds value.
	 * 
	 * @param value
	 *            the Bounds
	 */
	public void setBounds(LeadRect value)
	{
		_bounds = value;
	}

	public void setCorrectGrade(double CorrectGrade)
	{
		// A grade equal to the parent's option is stored as -1, so it keeps following the parent.
		// Before a parent is set, the value is always stored explicitly.
		if (_parent != null && CorrectGrade == _parent.getOptions().getCorrectGrade())
			_correctGrade = -1;
		else
			_correctGrade = CorrectGrade;
	}

	/**
	 * Sets the Fields value.
	 * 
	 * @param value
	 *            the Fields
	 */
	public void setFields(List<OmrBubble> value)
	{
		_fields = value;
	}

	public void setGradePartialAnswer(boolean value)
	{
		_gradePartialAnswer = value;
	}

	/**
	 * Sets the Id value.
	 * 
	 * @param value
	 *            the Id
	 */
	public void setId(int value)
	{
		_id = value;
	}

	public void setIncorrectGrade(double IncorrectGrade)
	{
		if (_parent != null && IncorrectGrade == _parent.getOptions().getIncorrectGrade())
			_incorrectGrade = -1;
		else
			_incorrectGrade = IncorrectGrade;
	}

	/**
	 * Sets the IsProcessed value.
	 * 
	 * @param value
	 *            the IsProcessed
	 */
	public void setIsProcessed(boolean value)
	{
		_isProcessed = value;
	}

	/**
	 * Sets the label values for each OmrBubble items.
	 * 
	 * @param value
	 *            List of label values to be assigned to each OmrBubble items.
	 */
	public void setLabels(List<String> value)
	{
		// Counts must match exactly, otherwise InvalidOperationException is thrown and no label is
		// changed.
		if (value.size() != getFields().size())
			throw new InvalidOperationException("values count does not equal to this OmrCollection count");

		for (int i = 0; i < value.size(); i++)
		{
			//  Get i th item in this collection and change its label to i th item value.
			OmrBubble b = getFields().get(i);
			b.setLabel(value.get(i));
			getFields().set(i, b);
		}
	}

	/**
	 * Sets the label bounds for each OmrBubble items.
	 * 
	 * @param value
	 *            List of label bounds to be assigned to each OmrBubble items.
	 */
	public void setLabelsBounds(List<LeadRect> value)
	{
		if (value.size() != getFields().size())
			throw new InvalidOperationException("values count does not equal to this OmrCollection count");

		for (int i = 0; i < value.size(); i++)
		{
			// Get i th item in this collection and change its label bound to i th item value.
			OmrBubble b = getFields().get(i);
			b.setLabelBounds(value.get(i));
			getFields().set(i, b);
		}
	}

	/**
	 * Sets the Name value.
	 * 
	 * @param value
	 *            the Name
	 */
	public void setName(String value)
	{
		_name = value;
	}

	public void setNoResponseGrade(double NoResponseGrade)
	{
		if (_parent != null && NoResponseGrade == _parent.getOptions().getNoResponseGrade())
			_noResponseGrade = -1;
		else
			_noResponseGrade = NoResponseGrade;
	}

	/**
	 * Sets the Note value.
	 * 
	 * @param value
	 *            the Note
	 */
	public void setNote(String value)
	{
		_note = value;
	}

	/**
	 * Sets the OriginalValue value.
	 * 
	 * @param value
	 *            the OriginalValue
	 */
	public void setOriginalValue(String value)
	{
		_originalValue = value;
	}

	/**
	 * Sets the Parent value.
	 * 
	 * @param value
	 *            the Parent
	 */
	public void setParent(OmrField value)
	{
		_parent = value;
	}

	public void setSelectedIndices(List<Integer> value)
	{
		_selectedIndices = value;
	}

	public void setSelectedItems(List<OmrBubble> value)
	{
		_selectedItems = value;
	}

	/**
	 * Sets the Status value.
	 * 
	 * @param value
	 *            the Status
	 */
	public void setStatus(OmrCollectionStatus value)
	{
		_status = value;
	}

	public void setTag(Object value)
	{
		_tag = value;
	}

	/**
	 * Sets the UserModified value.
	 * 
	 * @param value
	 *            the UserModified
	 */
	public void setUserModified(boolean value)
	{
		_userModified = value;
	}

	/**
	 * Sets the Value value.
	 * 
	 * @param value
	 *            the Value
	 */
	public void setValue(String value)
	{
		// Compares references, so an equal but distinct string still re-applies the selection and
		// notifies. A null value throws NullPointerException when _value is not null.
		if (value != _value)
		{
			_value = value;
		
			// An empty or whitespace-only value clears every bubble instead of matching values.
			if (_value.isEmpty() == true || (isWhiteSpace(_value) == true) )
			{
				// Unselect all OmrBubbles.
				for (int i = 0; i < _fields.size(); i++)
				{
					OmrBubble b = _fields.get(i);
					b.setChecked(false);
					_fields.set(i, b);
				}
	
				// Set selected index to -1 to recalculate after saving changes.
				_selectedIndex = -1;
	
				// Set UserModified to true OmrCollection could hold selection result of OmrField.
				_userModified = true;
	
				// Notify property changed.
				notifyPropertyChanged("Value");
			}
			else
			{
				// Declare list of selected values.
				String[] selectedValues = {_value};
	
				// "|" separates several values. An empty part, as in "A||C", must itself match a
				// bubble value or the call throws.
				if (_value.contains("|") == true)
					selectedValues = _value.split("\\|");
	
				// Declare list of all possible values.
				List<String> allValues = new ArrayList<String>();
	
				// Initialize list of all possible values.
				for(OmrBubble b:_fields)
					allValues.add(b.getValue());
				
				// Loop in selected values to reject that are not possible. 
				for (String v:selectedValues)
					if(allValues.contains(v) == false)
						throw new InvalidOperationException(v);
	
				// Loop in all Bubbles to unselect those are not contained in selected values and
				// vice versa.
				for(int i = 0 ; i<_fields.size();i++)
				{
					// Reached only after every selected value is validated, so a rejected value
					// leaves all bubbles unchanged.
					OmrBubble b = _fields.get(i);
					if(Arrays.asList(selectedValues).contains(b.getValue()) == true)
						b.setChecked(true);
					else
						b.setChecked(false);
					_fields.set(i, b);
				}
	
				// Set selected index to -1 to recalculate after saving changes.
				_selectedIndex = -1;
	
				// Set UserModified to true OmrCollection could hold selection result of OmrField.
				_userModified = true;
	
				// Notify property changed.
				notifyPropertyChanged("Value");
			}
		}
	}

	/**
	 * Sets the values of OmrBubble items.
	 * 
	 * @param value
	 *            List of values to be assigned to each OmrBubble items.
	 */
	public void setValues(List<String> value)
	{
		// Counts must match exactly, otherwise InvalidOperationException is thrown before any
		// bubble changes.
		if (value.size() != getFields().size())
			throw new InvalidOperationException("values count does not equal to this OmrCollection count");

		for (int i = 0; i < value.size(); i++)
		{
			// Get i th item in this collection and change its value to i th item value.
			OmrBubble b = getFields().get(i);
			b.setValue(value.get(i));
			getFields().set(i, b);
		}
	}
}
