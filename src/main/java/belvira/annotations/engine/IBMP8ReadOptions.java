package belvira.annotations.engine;

/**
 * Contains options for reading annotation objects from IBM P8 XML.
 */
public class IBMP8ReadOptions
{
	/**
	 * Null by default, leaving stroke widths unscaled.
	 */
	private AnnContainerMapper mapper = null;
	/**
	 * Required: convertFromIBMP8 refuses options without one.
	 */
	private AnnRenderingEngine renderingEngine = null;

	/**
	 * Gets the container mapper used to scale stroke widths.
	 * @return the mapper
	 */
	public AnnContainerMapper getMapper()
	{
		return mapper;
	}

	/**
	 * Sets the container mapper used to scale stroke widths.
	 * @param value the mapper
	 */
	public void setMapper(AnnContainerMapper value)
	{
		mapper = value;
	}

	/**
	 * Gets the rendering engine.
	 * @return the rendering engine
	 */
	public AnnRenderingEngine getRenderingEngine()
	{
		return renderingEngine;
	}

	/**
	 * Sets the rendering engine.
	 * @param value the rendering engine
	 */
	public void setRenderingEngine(AnnRenderingEngine value)
	{
		renderingEngine = value;
	}
}
