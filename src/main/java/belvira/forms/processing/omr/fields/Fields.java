package belvira.forms.processing.omr.fields;

import java.util.ArrayList;

import belvira.InvalidOperationException;

public class Fields extends ArrayList<Field> {

	private static final long serialVersionUID = 1L;
	
	@Override
    public void add(int index, Field element) {
        for (Field field: this) {

            // Do not allow duplicate names
            if (field.getName().equals(element.getName())) {
                throw new InvalidOperationException("Field name " + element.getName() + " already in list!");
            }
        }

        boolean shouldChangeId = false;

        // If any other field has the same ID, set it to generate new id
        // for this field
        for (Field field: this) {
            if (element.getId() == field.getId()) {
                shouldChangeId = true;
                break;
            }
        }

        // Get the max id if the field id is not set or it is used by other field.
        if (element.getId() == -1 || shouldChangeId) {
            int maxId = -1;
            for (int i = 0; i < super.size(); i++) {
                if (super.get(i).getId() > maxId) {
                    maxId = super.get(i).getId();
                }
            }
            element.setId(maxId + 1);
        }
          
        super.add(index, element);
    }

    @Override
    public boolean add(Field element) {
        add(size(), element);
        return true;
    }
}
