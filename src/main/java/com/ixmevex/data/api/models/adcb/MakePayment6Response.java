package com.ixmevex.data.api.models.adcb;

import com.google.gson.annotations.SerializedName;
import com.ixmevex.data.api.models.BaseResponse;

/**
 * Reply of makepayment6: the transaction id and, when the bank asks for it, the 3-D Secure
 * page.
 */
public class MakePayment6Response extends BaseResponse {
    @SerializedName("transactionID")
    private String transactionID;
    @SerializedName("data")
    private Data data;

    public String getTransactionID() {
        return transactionID;
    }

    public Data getData() {
        return data;
    }

    /**
     * Payload of makepayment6.
     */
    public static class Data {
        @SerializedName("3DSecure")
        private ThreeDSecure jsonMember3DSecure;

        public ThreeDSecure getJsonMember3DSecure() {
            return jsonMember3DSecure;
        }
    }

    /**
     * The 3-D Secure step of a card payment.
     */
    public static class ThreeDSecure {
        @SerializedName("authenticationRedirect")
        private AuthenticationRedirect authenticationRedirect;

        public AuthenticationRedirect getAuthenticationRedirect() {
            return authenticationRedirect;
        }
    }

    /**
     * How the bank's challenge is shown.
     */
    public static class AuthenticationRedirect {
        @SerializedName("simple")
        private Simple simple;

        public Simple getSimple() {
            return simple;
        }
    }

    /**
     * The challenge as an HTML page.
     */
    public static class Simple {
        @SerializedName("htmlBodyContent")
        private String htmlBodyContent;

        public String getHtmlBodyContent() {
            return htmlBodyContent;
        }
    }

}
