package com.ixmevex.data.api.models.updatepayment;

/**
 * Payload of the send-reminder reply.
 */
public class UpdatePaymentData {
}
