// Stand-in for io.card:android-sdk (native only): the card brands, told by the number's prefix.
package io.card.payment;

/**
 * Card brand.
 */
public enum CardType {
    AMEX("AmEx"),
    MASTERCARD("MasterCard"),
    VISA("Visa"),
    UNKNOWN("Unknown");

    /** Display name of the brand. */
    public final String name;

    CardType(String name) {
        this.name = name;
    }

    static CardType fromCardNumber(String number) {
        if (number == null || number.isEmpty()) {
            return UNKNOWN;
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return AMEX;
        }
        if (number.startsWith("4")) {
            return VISA;
        }
        if (number.length() >= 4) {
            int prefix2 = Integer.parseInt(number.substring(0, 2));
            int prefix4 = Integer.parseInt(number.substring(0, 4));
            if ((prefix2 >= 51 && prefix2 <= 55) || (prefix4 >= 2221 && prefix4 <= 2720)) {
                return MASTERCARD;
            }
        }
        return UNKNOWN;
    }
}
