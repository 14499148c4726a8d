package belvira.annotations.engine;

import java.util.ArrayList;

/**
 * The names of the roles of a group or a user, such as "View", "Edit" or "Full Control".
 */
public class AnnRoles extends ArrayList<String> {

    private static final long serialVersionUID = 1L;
}
