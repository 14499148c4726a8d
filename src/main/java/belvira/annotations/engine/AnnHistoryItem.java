/*
 * Holds one change record built by AnnHistory: an annotation guid, the kind of change, and the
 * user id and "Modified" timestamp copied from the object. AnnHistory never sets comment. Jackson,
 * Gson and JAXB all read and write the fields directly under the same names, so each serializer
 * writes the state as its integer code.
 */
package belvira.annotations.engine;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE, creatorVisibility = Visibility.NONE)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class AnnHistoryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty(value = "userId")
    @SerializedName(value = "userId")
    @XmlElement(name = "userId")
    private String userId;

    @JsonProperty(value = "comment")
    @SerializedName(value = "comment")
    @XmlElement(name = "comment")
    private String comment;

    @JsonProperty(value = "guid")
    @SerializedName(value = "guid")
    @XmlElement(name = "guid")
    private String guid;

    @JsonProperty(value = "timestamp")
    @SerializedName(value = "timestamp")
    @XmlElement(name = "timestamp")
    private String timestamp;

    /**
     * Kept as the enum's integer code so each serializer writes a plain number; getState and
     * setState convert it with forValue and getValue.
     */
    @JsonProperty(value = "state")
    @SerializedName(value = "state")
    @XmlElement(name = "state")
    private int state;

    public String getComment() {
        return comment;
    }

    public String getGuid() {
        return guid;
    }

    public AnnHistoryItemState getState() {
        return AnnHistoryItemState.forValue(state);
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Needs a non-null state, because it calls getValue on it.
     */
    public void setState(AnnHistoryItemState state) {
        this.state = state.getValue();
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
