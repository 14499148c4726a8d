/*
 * Identifies a field by page number and field name; callers can read and write these values
 * through the public fields or through the getters and setters, which use the same fields.
 */
package belvira.forms.processing.omr;

    public class FieldId {

        public FieldId(int pageNumber, String fieldName) {
            _pageNumber = pageNumber;
            _fieldName = fieldName;
        }

        public int _pageNumber;

        public int getPageNumber() {
            return _pageNumber;
        }

        public void setPageNumber(int value) {
            _pageNumber = value;
        }

        public String _fieldName;

        public String getFieldName() {
            return _fieldName;
        }

        public void setFieldName(String value) {
            _fieldName = value;
        }
    }
