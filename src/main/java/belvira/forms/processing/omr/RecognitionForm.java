/*
 * Represents a form being recognized. It owns a Pages list created with itself as owner, plus an
 * OmrEngine that loads page images and aligns and reads fields. recognize pairs each page with the
 * template page of the same number, clones that page's fields onto it, and has the engine process
 * them. save serializes and compresses the whole object; load reverses this through a filtered
 * object stream and copies back pages, name and id. savePages sets the flag that Page.getImageData
 * checks to skip embedding image data.
 */
package belvira.forms.processing.omr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;

import belvira.ILeadStream;
import belvira.InvalidOperationException;
import belvira.LeadSeekOrigin;
import belvira.LeadStreamFactory;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.codecs.RasterCodecs;
import belvira.forms.common.internal.CryptoHelper;
import belvira.forms.processing.omr.fields.Field;

public class RecognitionForm implements IRecognitionForm {

	private double _grade;
	private String _id;

	private String _name;

	private boolean _pageImageSaved;

	// If the property is set to True then the pages of the recognition form
	// will be stored with the RecognitionForm when it is saved. Otherwise,
	// the pages will not be saved.
	private boolean _saveEmbeddedImage;

	private double _score;

	private Pages _pages;
	
	private OmrEngine _omrEngine;

	/**
	 * Leaves _pages and _omrEngine null, so setPages (as load does) or the other constructor is
	 * needed before pages or the engine are used.
	 */
	public RecognitionForm() {
	}

	public RecognitionForm(OmrEngine omr) {
		// The check runs before any state is set, so a locked SDK gets no usable instance.
		if (RasterSupport.isLocked(RasterSupportType.OMR)) {
			throw new InvalidOperationException(
					"Omr support is locked.");
		}
		_pages = new Pages(this);
		_omrEngine = omr;

	}

	@Override
	public double getGrade() {
		return _grade;
	}

	@Override
	public String getId() {
		return _id;
	}

	@Override
	public String getName() {
		return _name;
	}

	public OmrEngine getOmrEngine() {
		return _omrEngine;
	}

	public boolean getPageImageSaved() {
		return _pageImageSaved;
	}

	@Override
	public Pages getPages() {
		return _pages;
	}

	@Override
	public boolean getSaveEmbeddedImage() {
		return _saveEmbeddedImage;
	}

	@Override
	public double getScore() {
		return _score;
	}

	@Override
	public void load(ILeadStream stream) {
		
		try{
		// Seeking to the end returns the length used to size the buffer; the stream must be
		// rewound before the whole content is read.
		long streamLength = stream.seek(LeadSeekOrigin.END, 0);
		stream.seek(LeadSeekOrigin.BEGIN, 0);
		byte[] buffer = new byte[(int) streamLength];
		stream.read(buffer, buffer.length);
		ILeadStream memoryStream = LeadStreamFactory.create(CryptoHelper.decompress(buffer));
		
		InputStream in = memoryStream.toInputStream();
		ObjectInputStream s = openObjectStream(in);
		Object o = s.readObject();
		
		// Only an exact RecognitionForm is copied, and only pages, name and id; grade, score and
		// both flags keep their current values.
		if (o.getClass() == RecognitionForm.class) {
			
			this.setPages(((RecognitionForm) o).getPages());
			this.setName(((RecognitionForm) o).getName());
			this.setId(((RecognitionForm) o).getId());
		}
			
		} catch(Exception e){
			// Any failure, including decompression or a rejected class, surfaces as an unchecked
			// RuntimeException.
			throw new RuntimeException(e);
		}

	}

	/**
	 * An object stream that reads only the SDK's own and Java's classes, for saved forms and grades.
	 */
	static ObjectInputStream openObjectStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				// Names starting with "[" are array descriptors; any other name outside these
				// prefixes fails the whole read with InvalidClassException before the class is
				// resolved.
				if (!name.startsWith("belvira.") && !name.startsWith("java.") && !name.startsWith("[")) {
					throw new InvalidClassException(name, "class not allowed in a saved stream");
				}
				return super.resolveClass(desc);
			}
		};
	}

	@Override
	public void loadPages(ILeadStream pages) {

	
		RasterCodecs codecs = _omrEngine.getEnginesObject().createRasterCodecs();

		// All pages must load into one multipage image so its page count can be compared with the
		// form's.
		codecs.getOptions().getLoad().setAllPages(true);
		RasterImage image = codecs.load(pages);

		// The counts must match exactly; image and codecs are disposed before throwing so nothing
		// leaks.
		if (image.getPageCount() != getPages().size()) {
			image.dispose();
			codecs.dispose();
			throw new InvalidOperationException(
					"Image PageCount does not equal this form pages count");
		}
		for (int i = 0; i < getPages().size(); i++) {
			// Image pages are numbered from 1 while the list index starts at 0.
			image.setPage(i + 1);
			getPages().get(i).setImage(image);
		}
		
		codecs.dispose();
	}

	@Override
	public void recognize(int pageNumber, ITemplateForm template,
			int templatePageNumber, List<Field> templateFields) {
		if (RasterSupport.isLocked(RasterSupportType.OMR)) {
			throw new InvalidOperationException(
					"Omr support is locked.");
		}

		
		
	 // The alignment maps this page onto the template page and is computed once before any fields
	 // are processed.
	 OmrPageAlignment alignment = getOmrEngine().getPageAlignment(
				 getPages().getPage(pageNumber),template.getPages().getPage(templatePageNumber));
	
		if(templateFields != null){
			
			// Each template field is cloned before being appended to the page's fields, which the
			// engine then reads against a copy of the page image.
			for(Field f : templateFields)
				getPages().getPage(pageNumber).getFields().add((Field) f.clone());
			
			RasterImage image = getPages().getPage(pageNumber).getImage();
			
			getOmrEngine().processPageFields(getPages().getPage(pageNumber).getFields(), image, alignment);
			
			image.dispose();
		}
			
		else
			getOmrEngine().processPageFields(getPages().getPage(pageNumber),alignment);
		
		
	}

	@Override
	public void save(ILeadStream toStream) {
		// Serialize and compress the current list of pages
		try {
			
		ILeadStream memoryStream = LeadStreamFactory.create();
		OutputStream out = memoryStream.toOutputStream();
		ObjectOutputStream s = new ObjectOutputStream(out);
		s.writeObject(this);
		// Closing flushes the object stream so the size measured next covers every written byte.
		s.close();

		
		int streamSize = (int) memoryStream.seek(LeadSeekOrigin.END, 0);
		memoryStream.seek(LeadSeekOrigin.BEGIN, 0);
		byte[] datapage = new byte[streamSize];
		memoryStream.read(datapage, datapage.length);

		// The same compression is undone by CryptoHelper.decompress in load.
		byte[] compressedData = CryptoHelper.compress(datapage);
		toStream.write(compressedData, compressedData.length);
		
		} catch(IOException e){
			throw new RuntimeException(e);
		}

	}

	@Override
	public void savePages(ILeadStream pages, RasterImageFormat format) {
		// Combine all the pages into one image, so that we can save them as one
		// file.
		RasterImage image = null;
		for (Page page : getPages()) {
			RasterImage pageImage = page.getImage();
			// The first page's copy seeds the combined image and later copies are appended; each
			// copy from getImage is disposed once used.
			if (image == null) {
				image = new RasterImage(pageImage);
				pageImage.dispose();
			} else {
				image.addPage(pageImage);
				pageImage.dispose();
			}
		}

		// An empty page list writes nothing and leaves _pageImageSaved false.
		if (image != null) {
			RasterCodecs codecs = _omrEngine.getEnginesObject().createRasterCodecs();
			codecs.save(image, pages, format, image.getBitsPerPixel());
			codecs.dispose();
			_pageImageSaved = true;
			image.dispose();
		}
	}

	@Override
	public void setGrade(double value) {
		_grade = value;
	}

	@Override
	public void setId(String value) {
		_id = value;
	}

	@Override
	public void setName(String value) {
		_name = value;
	}

	public void setPageImageSaved(boolean _pageimagesaved) {
		this._pageImageSaved = _pageimagesaved;
	}

	@Override
	public void setPages(Pages pages) {
		_pages = pages;
	}
	
	@Override	
	public void recognize(ITemplateForm template) {
		for (Page page : getPages())
			for (Page templatePage : template.getPages())
				if (page.getPageNumber() == templatePage.getPageNumber()) {
					recognize(page.getPageNumber(), template,
							page.getPageNumber(), templatePage.getFields());
				}
	}

	@Override
	public void setSaveEmbeddedImage(boolean _saveembeddedimage) {
		this._saveEmbeddedImage = _saveembeddedimage;
	}

	@Override
	public void setScore(double value) {
		_score = value;
	}
	
}
