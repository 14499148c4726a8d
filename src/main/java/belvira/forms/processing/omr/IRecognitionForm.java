package belvira.forms.processing.omr;

import java.util.List;

import belvira.ILeadStream;
import belvira.RasterImageFormat;
import belvira.forms.processing.omr.fields.Field;

/**
 * Interface that defines a recognition form.
 */
public interface IRecognitionForm extends IForm {

    /**
     * Loads and sets the Pages property from the given stream.
     * 
     * @param stream
     *            Stream containing image data.
     */
    public void loadPages(ILeadStream stream);

    /**
     * Runs OMR field recognition on the given page.
     * 
     * @param pageNumber
     *            Template page number.
     * @param templateForm
     *            Template associated with this page.
     * @param searchRange
     *            Offset from form element points to search for recognition elements.
     * @param fieldsList
     *            List of fields used by the recognition.
     */
    public void recognize(
            int pageNumber,
            ITemplateForm templateForm,
            int searchRange,
            List<Field> fieldsList);

    /**
     * Runs OMR field recognition on all pages.
     * 
     * @param templateForm
     *            Template associated with this page.
     */
    public void recognize(ITemplateForm templateForm);

    /**
     * Saves a recognition form's raster images to the given stream.
     * 
     * @param stream
     *            Stream to save pages to.
     * @param recFormat
     *            Format to use when saving the raster images.
     */
    public void savePages(ILeadStream stream, RasterImageFormat recFormat);

    /**
     * Gets or sets a flag that indicates whether the form pages are saved with the form.
     * 
     * @return Flag indicating whether or not to save the page collection.
     */
    public boolean getSaveEmbeddedImage();

    /**
     * Counterpart of getSaveEmbeddedImage; controls whether the page images are written out
     * together with the form when it is saved.
     */
    public void setSaveEmbeddedImage(boolean value);

    /**
     * Gets or sets a final score for an entire recognition form.
     * 
     * @return Final score for an entire form.
     */
    public double getScore();

    /**
     * Counterpart of getScore; sets the final score for the entire recognition form, as opposed to
     * the score of a single field.
     */
    public void setScore(double value);

    /**
     * Gets or sets the final grade achieved for an entire recognition form.
     * 
     * @return Final grade.
     */
    public double getGrade();

    /**
     * Counterpart of getGrade; sets the final grade achieved by the entire recognition form.
     */
    public void setGrade(double value);
}
