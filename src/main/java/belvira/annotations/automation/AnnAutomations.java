package belvira.annotations.automation;

import java.util.ArrayList;

/**
 * The automations created with an automation manager, one for each control.
 */
public class AnnAutomations extends ArrayList<AnnAutomation> {

    private static final long serialVersionUID = 1L;
}
