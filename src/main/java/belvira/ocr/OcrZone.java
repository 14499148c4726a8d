package belvira.ocr;

import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterViewPerspective;

/**
 * A zone of an OcrPage: the area to recognize and how to read it. The values are kept in the
 * native zone structure that the page's zone list exchanges with the engine.
 */
public class OcrZone
{
	/**
	 * The native zone structure holding this zone's values.
	 */
	LTOcrZone _zone = new LTOcrZone();

	/**
	 * A text zone with empty bounds.
	 */
	public OcrZone()
	{
	}

	/**
	 * Copies every value of a native zone into this zone.
	 */
	public void internalClone(LTOcrZone zone)
	{
		_zone._Id = zone._Id;
		_zone._Name = zone._Name;
		_zone._Bounds = zone._Bounds.clone();
		_zone._ZoneType = zone._ZoneType;
		_zone._IsEngineZone = zone._IsEngineZone;
		_zone._Language = zone._Language;
		_zone._CharacterFilters = zone._CharacterFilters;
		_zone._ForeColor = zone._ForeColor;
		_zone._BackColor = zone._BackColor;
		_zone._ViewPerspective = zone._ViewPerspective;
		_zone._TextDirection = zone._TextDirection;
		_zone._TextStyle = zone._TextStyle;
		_zone._FontRatio = zone._FontRatio;
		_zone._EngineData = zone._EngineData.clone();
	}

	/**
	 * Gets the unique id of the zone in its page.
	 */
	public int getId()
	{
		return _zone._Id;
	}

	/**
	 * Sets the unique id of the zone in its page.
	 */
	public void setId(int value)
	{
		_zone._Id = value;
	}

	/**
	 * Gets the name of the zone.
	 */
	public String getName()
	{
		return _zone._Name;
	}

	/**
	 * Gets the bounds of the zone, in pixels of the page.
	 */
	public LeadRect getBounds()
	{
		return _zone._Bounds;
	}

	/**
	 * Sets the bounds of the zone, in pixels of the page.
	 */
	public void setBounds(LeadRect value)
	{
		_zone._Bounds = value;
	}

	/**
	 * Gets how the zone is read.
	 */
	public OcrZoneType getZoneType()
	{
		return OcrZoneType.forValue(_zone._ZoneType);
	}

	/**
	 * Sets how the zone is read.
	 */
	public void setZoneType(OcrZoneType value)
	{
		_zone._ZoneType = value.getValue();
	}

	/**
	 * Gets whether the zone is in the engine's own mode.
	 */
	public boolean isEngineZone()
	{
		return _zone._IsEngineZone;
	}

	/**
	 * Gets the language of an engine zone.
	 */
	public L_OcrLanguage getLanguage()
	{
		return L_OcrLanguage.forValue(_zone._Language);
	}

	/**
	 * Gets the OcrZoneCharacterFilters flags of an engine zone.
	 */
	public int getCharacterFilters()
	{
		return _zone._CharacterFilters;
	}

	/**
	 * Sets the OcrZoneCharacterFilters flags of an engine zone.
	 */
	public void setCharacterFilters(int value)
	{
		_zone._CharacterFilters = value;
	}

	/**
	 * Gets the color of the zone's text.
	 */
	public RasterColor getForeColor()
	{
		return RasterColor.fromColorRef(_zone._ForeColor);
	}

	/**
	 * Gets the color behind the zone's text.
	 */
	public RasterColor getBackColor()
	{
		return RasterColor.fromColorRef(_zone._BackColor);
	}

	/**
	 * Gets the view perspective of the zone.
	 */
	public RasterViewPerspective getViewPerspective()
	{
		return RasterViewPerspective.forValue(_zone._ViewPerspective);
	}

	/**
	 * Gets the direction of the zone's text.
	 */
	public L_OcrTextDirection getTextDirection()
	{
		for (L_OcrTextDirection direction : L_OcrTextDirection.values())
		{
			if (direction.getValue() == _zone._TextDirection)
			{
				return direction;
			}
		}
		return null;
	}

	/**
	 * Gets the style of the zone's text.
	 */
	public L_OcrTextStyle getTextStyle()
	{
		for (L_OcrTextStyle style : L_OcrTextStyle.values())
		{
			if (style.getValue() == _zone._TextStyle)
			{
				return style;
			}
		}
		return null;
	}

	/**
	 * Gets the ratio of the zone's font size to the page's average.
	 */
	public double getFontRatio()
	{
		return _zone._FontRatio;
	}
}
