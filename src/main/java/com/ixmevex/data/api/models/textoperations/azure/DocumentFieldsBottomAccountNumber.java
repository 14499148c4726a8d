package com.ixmevex.data.api.models.textoperations.azure;

/**
 * Gson model for the bottom account number field of the analysed cheque.
 */
public class DocumentFieldsBottomAccountNumber {
}
