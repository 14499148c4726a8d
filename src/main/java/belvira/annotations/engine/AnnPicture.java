/*
 * Describes a picture through one of several origins: a source string, a URL, a resources object
 * with an id, or an input stream. An input stream is read at once into Base64 text in pictureData.
 * Width, height, the dirty and loaded flags and internalData are left for loading code to fill.
 * dispose frees internalData when it is a RasterImage, and finalize calls dispose. setSource makes
 * the source string the only origin.
 */
package belvira.annotations.engine;

import java.io.InputStream;
import java.net.URL;

import belvira.LeadDynamicStream;
import belvira.RasterImage;

public class AnnPicture {
	private double width;
	private double height;
	/**
	 * Starts true, so a new picture counts as needing to be loaded.
	 */
	private boolean dirty = true;
	private boolean loaded;
	private Object internalData = null;
	private String source = null;
	private URL url = null;
	private Object resources = null;
	/**
	 * -1 means no resource id has been set.
	 */
	private int resourceId = -1;
	private InputStream stream = null;
	private String pictureData = null;

	public AnnPicture(InputStream stream)
	{
		this.stream = stream;
		
		// The whole stream is copied into bytes and Base64-encoded. The finally block closes the
		// wrapper even if reading or encoding throws.
		LeadDynamicStream dynamicStream = new LeadDynamicStream(stream, false);
		
		try {
			pictureData = Utils.toBase64String(dynamicStream.toByteArray());
		}
		finally {
			dynamicStream.close();
		}
	}
	
	public static AnnPicture getEmpty() {
		
		// Each call returns a new instance whose source is an empty string.
		return new AnnPicture("");

	}

	public AnnPicture(String source) {
		this.source = source;
	}

	public AnnPicture(Object resources, int resourceId) {
		this.resources = resources;
		this.resourceId = resourceId;
	}

	public AnnPicture(URL url) {
		this.url = url;
	}

	public synchronized void dispose() {
		// Only a RasterImage is disposed and released. Any other kind of internalData is left in
		// place.
		if (internalData != null && internalData instanceof RasterImage) {
			((RasterImage) internalData).dispose();
			internalData = null;
		}
	}

	/**
	 * The finalizer delegates to dispose, so a RasterImage still held here is freed when the
	 * picture is collected.
	 */
	public void finalize() {
		dispose();
	}

	public double getHeight() {
		return height;
	}

	public Object getInternalData() {
		return internalData;
	}

	public String getPictureData()
	{
		return pictureData;		
	}

	public int getResourceId() {
		return resourceId;
	}

	public Object getResources() {
		return resources;
	}

	public String getSource() {
		return source;
	}

	public InputStream getStream() {
		return stream;
	}

	public URL getUrl() {
		return url;
	}

	public double getWidth() {
		return width;
	}

	public boolean isDirty() {
		return dirty;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void setHeight(double height) {
		this.height = height;
	}	

	public void setInternalData(Object internalData) {
		this.internalData = internalData;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setPictureData(String pictureData)
	{
		this.pictureData = pictureData;
	}
	
	public void setSource(String source) {
		this.source = source;
		// The other origins are cleared so the new source is the only one left. pictureData,
		// internalData and the flags are not changed.
		resources = null;
		resourceId = -1;
		stream = null;
		url = null;

	}

	public void setWidth(double width) {
		this.width = width;
	}

	public AnnPicture clone() {
		// The copy is built from the source string only, so the URL, resources, resource id and
		// stream are not carried over.
		AnnPicture result = new AnnPicture(source);

		result.pictureData = pictureData;
		// internalData is shared, so calling dispose on either picture disposes a RasterImage held
		// by both.
		result.internalData = internalData;
		result.dirty = dirty;
		result.loaded = loaded;
		result.width = width;
		result.height = height;

		return result;

	}
}
