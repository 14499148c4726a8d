package belvira.annotations.automation;

import java.util.ArrayList;

/**
 * The automation objects of an automation manager, one for each kind of object it can draw.
 */
public class AnnAutomationObjects extends ArrayList<AnnAutomationObject> {

    private static final long serialVersionUID = 1L;
}
