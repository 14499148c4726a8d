package com.ixmevex.data.api.models.settings;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Payload of createcaselov: the query types offered on the contact screen.
 */
public class ContactUsQueryData {
    @SerializedName("lov")
    private List<ContactUsQuery> lov;

    public List<ContactUsQuery> getLov() {
        return lov;
    }
}
