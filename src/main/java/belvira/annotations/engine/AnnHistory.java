/*
 * Records how annotations change between two snapshots of per-page containers, matching objects
 * across snapshots by guid. append compares old and new containers and adds ADDED, MODIFIED or
 * DELETED items to the shared items list. condense then replays that list to leave one item per
 * guid, and getItemsForState and getGuidForState filter it by state. Repeated calls to append
 * accumulate items until clear replaces the list.
 */
package belvira.annotations.engine;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE, creatorVisibility = Visibility.NONE)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class AnnHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Holds changes in the order append produced them until condense rebuilds the list, so one
     * guid may appear several times before condensing. Jackson, Gson and JAXB all read this field
     * directly under the name "items".
     */
    @JsonProperty(value = "items")
    @SerializedName(value = "items")
    @XmlElement(name = "items")
    private List<AnnHistoryItem> items = new ArrayList<AnnHistoryItem>();

    /**
     * Returns the set of non-empty guids among a container's children, or an empty set for a null
     * container; append uses it to find old guids that are missing from the new page.
     */
    private static HashSet<String> collectGuids(AnnContainer container) {
        HashSet<String> set = new HashSet<String>();
        if (container != null) {
            for (AnnObject obj : container.getChildren()) {
                String guid = obj.getGuid();
                if (!Utils.isNullOrEmpty(guid))
                    set.add(guid);
            }
        }
        return set;
    }

    /**
     * Items are appended in the order pages appear in newContainers. Deletions are checked only
     * for pages present in newContainers, so an old page with no non-null new counterpart yields
     * no items unless newContainers itself is null.
     */
    public void append(AnnContainer[] oldContainers, AnnContainer[] newContainers) {
        ArrayList<HashMap<String, AnnObject>> oldObjects = createPageMaps(oldContainers);
        if (newContainers != null) {
            for (AnnContainer container : newContainers) {
                if (container != null) {
                    // Page numbers are 1-based while old maps follow array position, so page 3
                    // reads the map built from oldContainers[2]; a page number outside the old
                    // array makes get throw IndexOutOfBoundsException.
                    HashMap<String, AnnObject> pageMap = oldObjects.get(container.getPageNumber() - 1);
                    HashSet<String> guidSet = collectGuids(container);
                    for (AnnObject obj : container.getChildren()) {
                        String guid = obj.getGuid();
                        // Objects without a guid cannot be matched across snapshots, so they
                        // produce no item at all.
                        if (Utils.isNullOrEmpty(guid))
                            continue;
                        if (pageMap.containsKey(guid)) {
                            AnnObject oldObj = pageMap.get(guid);
                            // Only a changed "Modified" value counts: old "A" and new "B" records
                            // MODIFIED with timestamp "B", while an old object with no Modified
                            // value records nothing even if the new one has one.
                            if (obj.getMetadata().containsKey("Modified")) {
                                String oldDate = oldObj.getMetadata().get("Modified");
                                String newDate = obj.getMetadata().get("Modified");
                                if (oldDate != null && !oldDate.equals(newDate)) {
                                    AnnHistoryItem item = new AnnHistoryItem();
                                    item.setGuid(guid);
                                    item.setState(AnnHistoryItemState.MODIFIED);

                                    // User and timestamp come from the new object, describing who
                                    // made the latest change.
                                    item.setUserId(obj.getUserId());
                                    item.setTimestamp(newDate);
                                    items.add(item);
                                }
                            }
                        } else {
                            // A guid that was not on the old page is ADDED; its timestamp stays
                            // null when the object has no "Modified" key.
                            AnnHistoryItem item = new AnnHistoryItem();
                            item.setGuid(guid);
                            item.setState(AnnHistoryItemState.ADDED);

                            item.setUserId(obj.getUserId());
                            if (obj.getMetadata().containsKey("Modified")) {
                                String newDate = obj.getMetadata().get("Modified");
                                item.setTimestamp(newDate);
                            }
                            items.add(item);
                        }
                    }

                    // A guid moved from one page to another is therefore reported as DELETED on
                    // its old page and as ADDED on its new page.
                    for (String guid : pageMap.keySet()) {
                        if (!guidSet.contains(guid)) {
                            AnnHistoryItem item = new AnnHistoryItem();
                            item.setGuid(guid);
                            item.setState(AnnHistoryItemState.DELETED);

                            item.setUserId(null);
                            item.setTimestamp(null);
                            items.add(item);
                        }
                    }
                }
            }
        } else {
            // deleted all
            for (HashMap<String, AnnObject> pageMap : oldObjects) {
                // Each old page contributes one DELETED item per guid, with no user or timestamp,
                // in HashMap iteration order.
                for (String guid : pageMap.keySet()) {
                    AnnHistoryItem item1 = new AnnHistoryItem();
                    item1.setGuid(guid);
                    item1.setState(AnnHistoryItemState.DELETED);

                    item1.setUserId(null);
                    item1.setTimestamp(null);
                    items.add(item1);
                }
            }
        }
    }

    /**
     * Replaces the list rather than emptying it, so a list obtained earlier from getItems keeps
     * its old contents.
     */
    public void clear() {
        items = new ArrayList<AnnHistoryItem>();
    }

    /**
     * Replays items in order into a map keyed by guid, keeping at most one item per guid. For
     * example ADDED, MODIFIED, MODIFIED for one guid leaves ADDED_AND_MODIFIED, and ADDED followed
     * by DELETED leaves nothing. Items with a null guid all share one map key. The method returns
     * at once when items is null.
     */
    public void condense() {
        if (items == null)
            return;

        HashMap<String, AnnHistoryItem> map = new HashMap<String, AnnHistoryItem>();
        for (int i = 0; i < items.size(); i++) {
            AnnHistoryItem item = items.get(i);
            if (map.containsKey(item.getGuid())) {
                AnnHistoryItem existing = map.get(item.getGuid());
                switch (item.getState()) {
                // A later ADDED replaces whatever was recorded before, so DELETED followed by
                // ADDED leaves ADDED.
                case ADDED: {
                    map.put(item.getGuid(), item);
                    break;
                }
                // Removing the entry drops an earlier added item and this deletion together; any
                // other earlier item is replaced by the deletion.
                case DELETED: {
                    // delete item
                    if (existing.getState() == AnnHistoryItemState.ADDED
                            || existing.getState() == AnnHistoryItemState.ADDED_AND_MODIFIED)
                        map.remove(item.getGuid());
                    else
                        map.put(item.getGuid(), item);
                    break;
                }
                case MODIFIED: {
                    // The state is changed on the item object itself, which is the same instance
                    // held in the list being replayed.
                    if (existing.getState() == AnnHistoryItemState.ADDED
                            || existing.getState() == AnnHistoryItemState.ADDED_AND_MODIFIED) {
                        item.setState(AnnHistoryItemState.ADDED_AND_MODIFIED);
                        map.put(item.getGuid(), item);
                    } else
                        map.put(item.getGuid(), item);
                    break;
                }
                case ADDED_AND_MODIFIED: {
                    map.put(item.getGuid(), item);
                    break;
                }
                default:
                    break;
                }
            } else {
                // The first item seen for a guid is kept unchanged until a later item for that
                // guid arrives.
                map.put(item.getGuid(), item);
            }
        }

        // The rebuilt list follows HashMap iteration order, not the order in which the changes
        // happened.
        items = new ArrayList<AnnHistoryItem>();
        for (Map.Entry<String, AnnHistoryItem> entry : map.entrySet()) {
            items.add(entry.getValue());
        }
    }

    /**
     * Before condense, a guid may appear more than once in the result. The array is empty when no
     * item matches.
     */
    public String[] getGuidForState(AnnHistoryItemState state) {
        List<String> retValue = new ArrayList<String>();
        for (AnnHistoryItem item : items) {
            if (item.getState() == state)
                retValue.add(item.getGuid());
        }
        return retValue.toArray(new String[retValue.size()]);
    }

    public List<AnnHistoryItem> getItems() {
        return items;
    }

    /**
     * Returns the stored item instances themselves, so changes made to them show up in the
     * history.
     */
    public AnnHistoryItem[] getItemsForState(AnnHistoryItemState state) {
        List<AnnHistoryItem> retValue = new ArrayList<AnnHistoryItem>();
        for (AnnHistoryItem item : items) {
            if (item.getState() == state)
                retValue.add(item);
        }
        return retValue.toArray(new AnnHistoryItem[retValue.size()]);
    }

    /**
     * Builds one guid-to-object map per old container and adds an empty map for a null container,
     * so list index i still matches array index i. A guid that occurs twice on a page keeps the
     * later object, and a null array gives an empty list.
     */
    private static ArrayList<HashMap<String, AnnObject>> createPageMaps(AnnContainer[] containers) {
        ArrayList<HashMap<String, AnnObject>> retValues = new ArrayList<HashMap<String, AnnObject>>();
        if (containers != null) {
            for (AnnContainer container : containers) {
                HashMap<String, AnnObject> map = new HashMap<String, AnnObject>();
                if (container != null) {
                    for (AnnObject obj : container.getChildren()) {
                        String guid = obj.getGuid();
                        if (!Utils.isNullOrEmpty(guid)) {
                            map.put(guid, obj);
                        }
                    }
                }
                retValues.add(map);
            }
        }
        return retValues;
    }
}
