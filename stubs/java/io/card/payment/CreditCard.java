// Stand-in for io.card:android-sdk (native only): the card that a scan returns.
package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * A scanned card: number, expiry and security code.
 */
public class CreditCard implements Parcelable {

    /** Digits of the card number. */
    public String cardNumber;
    /** Expiry month, 1 to 12, or 0 when unknown. */
    public int expiryMonth;
    /** Expiry year, four digits, or 0 when unknown. */
    public int expiryYear;
    /** Security code, or null. */
    public String cvv;

    /**
     * Creates a card with no data.
     */
    public CreditCard() {
    }

    private CreditCard(Parcel in) {
        cardNumber = in.readString();
        expiryMonth = in.readInt();
        expiryYear = in.readInt();
        cvv = in.readString();
    }

    /**
     * @return the brand, told by the number
     */
    public CardType getCardType() {
        return CardType.fromCardNumber(cardNumber);
    }

    /**
     * @return the number in groups of four digits (AmEx: 4, 6, 5), or "" with no number
     */
    public String getFormattedCardNumber() {
        if (cardNumber == null) {
            return "";
        }
        int[] groups = getCardType() == CardType.AMEX ? new int[]{4, 6, 5} : new int[]{4, 4, 4, 4, 4};
        StringBuilder out = new StringBuilder();
        int start = 0;
        for (int i = 0; i < groups.length && start < cardNumber.length(); i++) {
            int end = Math.min(cardNumber.length(), start + groups[i]);
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(cardNumber, start, end);
            start = end;
        }
        if (start < cardNumber.length()) {
            out.append(cardNumber.substring(start));
        }
        return out.toString();
    }

    /**
     * @return whether the expiry date is set and not in the past
     */
    public boolean isExpiryValid() {
        if (expiryMonth < 1 || expiryMonth > 12 || expiryYear <= 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        return expiryYear > year || (expiryYear == year && expiryMonth >= now.get(Calendar.MONTH) + 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeInt(expiryMonth);
        dest.writeInt(expiryYear);
        dest.writeString(cvv);
    }

    /** Creates cards from parcels. */
    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
