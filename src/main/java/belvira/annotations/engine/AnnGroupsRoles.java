/*
 * Holds which users belong to which groups and which roles each group has, merges a user's group
 * roles, and decides whether a user may perform an operation. isUserInRole first checks fixed role
 * names against the operation type, then falls back to a required role from onGenerateRole, which
 * notifies registered listeners before choosing a default.
 */
package belvira.annotations.engine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AnnGroupsRoles {
    private ArrayList<AnnGenerateRoleEventListener> generateRoleListeners;
    private String currentUser;
    /**
     * Public and also returned by getGroupUsers, so callers edit this same map directly.
     */
    public  Map<String, ArrayList<String>>  _groupUsers;
    private Map<String, AnnRoles> groupRoles;
    public AnnGroupsRoles()
    {
        generateRoleListeners = new ArrayList<AnnGenerateRoleEventListener>();
        _groupUsers =  new LinkedHashMap<String, ArrayList<String>>();
        groupRoles = new LinkedHashMap<String, AnnRoles>();
        currentUser  = "";
    }

    private void notifyGenerateRole(AnnOperationInfoEvent e)
    {
        for (AnnGenerateRoleEventListener r : generateRoleListeners)
        {
            r.onAnnGenerateRoleEvent(e);

        }
    }

    public void addGenerateRoleListener(AnnGenerateRoleEventListener listener)
    {
        if(!generateRoleListeners.contains(listener))
            generateRoleListeners.add(listener);
    }

    public void removeGenerateRoleListener(AnnGenerateRoleEventListener listener)
    {
        if(generateRoleListeners.contains(listener))
            generateRoleListeners.remove(listener);
    }

    /**
     * Current user
     */
    public String getCurrentUser()
    {
        return currentUser;
    }

    /**
     * Groups with roles.
     */
    public Map<String, AnnRoles> getGroupRoles()
    {
        return groupRoles;
    }

    /**
     * Group with users.
     */
    public Map<String, ArrayList<String>> getGroupUsers()
    {
        return _groupUsers;
    }

    /**
     * Scans groups in insertion order and returns every group whose user list contains userId; an
     * unknown user gets an empty list.
     */
    public List<String> getUserGroup(String userId)
    {
        List<String> userGroups = new ArrayList<String>();
        for (String group : _groupUsers.keySet())
        {
            if (_groupUsers.get(group).contains(userId))
                userGroups.add(group);
        }

        return userGroups;
    }

    /**
     * Specifies the user roles
     */
    public AnnRoles getUserRoles(String userId)
    {
        AnnRoles retRole;
        List<String> userGroups = getUserGroup(userId);
        // With exactly one group that has roles, the stored AnnRoles instance itself is returned;
        // otherwise a new collection merges roles without duplicates, so groups {View} and {View,
        // Edit} give {View, Edit}, and a user in no group gets an empty set.
        if (userGroups.size() == 1 && groupRoles.containsKey(userGroups.get(0)))
            retRole = groupRoles.get(userGroups.get(0));
        else
        {
            retRole = new AnnRoles();
            for (String grp : userGroups)
            {
                if (groupRoles.containsKey(grp))
                {
                    for (String role : groupRoles.get(grp))
                    {
                        if (!retRole.contains(role))
                            retRole.add(role);
                    }
                }
            }
        }
        return retRole;
    }

    public boolean isCurrentUserInRole(AnnOperationInfoEvent e)
    {
        return isUserInRole(getCurrentUser(), e);
    }

    /*
     Return true if the user is allowed to perform the operation
     e.AnnObject: the object to perform the operation on
     e.Role: Can be null if you do not wish to override the role.
     */
    public boolean isUserInRole(String userId, AnnOperationInfoEvent e)
    {
        boolean retVal = false;

        // A null or empty user is refused only when groups are configured; with no groups the user
        // simply resolves to no roles.
        if (Utils.isNullOrEmpty(userId) && _groupUsers.size() > 0)
            return false;

        AnnRoles roles = getUserRoles(userId);

        if (roles.contains("Full Control"))
            return true;
        else if (e.getType() == AnnOperationType.RENDERING_OBJECTS )
        {
            // For rendering, View All or Edit All allows any object, and View allows objects whose
            // user id equals userId.
            if (roles.contains("View All") || roles.contains("Edit All"))
                return true;
            else if (roles.contains("View") && Objects.equals(userId, e.getAnnObject().getUserId()))
                return true;

        }
        else if (e.getType() == AnnOperationType.CREATE_OBJECTS || e.getType() == AnnOperationType.EDIT_OBJECTS)
        {
            // Creating and editing need Edit All, or Edit on an object owned by userId.
            if (roles.contains("Edit All"))
                return true;
            else if (roles.contains("Edit") && Objects.equals(userId, e.getAnnObject().getUserId()))
                return true;

        }

        if (roles != null)
        {
            String objUser = (e != null && e.getAnnObject() != null) ? e.getAnnObject().getUserId() : "";
            // In the fallback, View All covers a required View and Edit All a required Edit; any
            // other role passes only if held and the event ignores the user check, the object has
            // no user, or its user is userId.
            String requiredRole = onGenerateRole(e);
            if("View".equals(requiredRole) && roles.contains("View All"))
                return true;
            else if("Edit".equals(requiredRole) && roles.contains("Edit All"))
                return true;
            else
                retVal = roles.contains(requiredRole) && (e.getIgnoreUserCheck() || Utils.isNullOrEmpty(objUser) || objUser.equals(userId));
        }

        return retVal;
    }

    /**
     Returns a string value that represents the role required to perform the operation.
     Registered listeners are notified first and may set the role on the event.
     When no role is set, rendering requires the View role and every other operation requires the Edit role.
     */

    public String onGenerateRole(AnnOperationInfoEvent e)
    {
        String retRole  = "";

        if (generateRoleListeners != null)
        {
            notifyGenerateRole(e);
            // The listener list is created in the constructor, so listeners are always notified
            // and any role they set on the event is read back here.
            retRole = e.getRole();
        }

        if(Utils.isNullOrEmpty(retRole))
        {
            switch (e.getType())
            {
                case RENDERING_OBJECTS:
                    retRole = "View";
                    break;
                default:
                    retRole = "Edit";
                    break;
            }
        }
        return retRole;
    }

    public void setCurrentUser(String value)
    {
        // isCurrentUserInRole checks this value, which starts as an empty string.
        currentUser = value;
    }
}
