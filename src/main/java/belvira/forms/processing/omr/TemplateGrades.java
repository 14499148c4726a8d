package belvira.forms.processing.omr;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import belvira.ILeadStream;

public class TemplateGrades implements Serializable {
    private String _name;
    
    /**
     * Returns the name of the grades collection for a template.
     */
    public String getName() {
        return _name;
    }
    
    /**
     * Sets the template name.
     */
    public void setName(String value) {
        _name = value;
    }
    
    private List<BaseGrade> _grades;
    
    /**
     * Returns a collection of grades for all regions in the template.
     */
    public List<BaseGrade> getGrades() {
        return _grades;
    }
    
    /**
     * Sets the grade collection.
     */
    public void setGrades(List<BaseGrade> value) {
        _grades = value;
    }

    /**
     * Deserialize the TemplateGrades instance object from the supplied stream.
     * 
     * @param stream The input stream, deserialize the TemplateGrades instance from the stream.
     */
    public void load(ILeadStream stream) throws IOException, ClassNotFoundException {
        ObjectInputStream objectIn = RecognitionForm.openObjectStream(stream.toInputStream());
        TemplateGrades tempGrades = (TemplateGrades)objectIn.readObject();
        if (tempGrades != null) {
            setName(tempGrades.getName());
            setGrades(tempGrades.getGrades());
        }
    }
    
    /**
     * Serialize the TemplateGrades instance object to the supplied stream.
     * 
     * @param stream The output stream for serializing the TemplateGrades instance on it.
     */
    public void save(ILeadStream stream) throws IOException {
        ObjectOutputStream objectOut = new ObjectOutputStream(stream.toOutputStream());
        objectOut.writeObject(this);
        objectOut.close();
    }
}
