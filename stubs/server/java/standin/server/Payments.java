package standin.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static standin.server.Call.fail;
import static standin.server.Call.map;
import static standin.server.Call.ok;
import static standin.server.Call.text;

/**
 * Payments of the stand-in server (stubs/server): the report service and its fee, purchases paid
 * on the server's own payment page (a plain stand-in of the gateway's page), payment inquiries,
 * payment status, and saved cards (added through a plain stand-in of the card issuer's 3-D page,
 * which charges a small amount to the card and prints it on the console; listed, made default,
 * deleted and charged, with the amount given back where a payment asks for it). Card bodies come
 * encrypted with the app's key; the server reads them with the same key, from the same setting.
 */
public final class Payments {
    /** A payment started by a purchase or made with a saved card. */
    static final class Payment {
        final String checkoutId = "CHK" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final Accounts.User user;
        final String transactionId;
        final double amount;
        final String source;
        String responseUrl = "";
        String state = "PENDING";
        String ref = "";
        String date = "";

        Payment(Accounts.User user, String transactionId, double amount, String source) {
            this.user = user;
            this.transactionId = transactionId;
            this.amount = amount;
            this.source = source;
        }
    }

    /** A card of a user: pending until its 3-D check passes, active once activated. */
    static final class Card {
        final Accounts.User user;
        final String number;
        final String expiry;
        final String holder;
        final String verification;
        final String challenge = UUID.randomUUID().toString();
        String state = "PENDING";
        boolean isDefault;
        /** The small amount the issuer charges to the card once its 3-D check passes. */
        double charge;

        Card(Accounts.User user, String number, String expiry, String holder, String verification) {
            this.user = user;
            this.number = number;
            this.expiry = expiry;
            this.holder = holder;
            this.verification = verification;
        }
    }

    static final String SUCCESS = "Your payment was successful";
    static final String CANCELLED = "Your payment is cancelled as per your request";
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Settings settings;
    private final Accounts accounts;
    private final Cheques cheques;
    private final Map<String, Map<String, Object>> inquiries = new HashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final List<Card> cards = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    Payments(Settings settings, Accounts accounts, Cheques cheques) {
        this.settings = settings;
        this.accounts = accounts;
        this.cheques = cheques;
    }

    /** The app's key: the first 16 bytes of the SHA-256 of the seed, for AES/ECB/PKCS5. */
    private static SecretKeySpec key(String seed) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(java.util.Arrays.copyOf(digest, 16), "AES");
    }

    /** Decrypts Base64 text made with the app's key, or null when it is not such text. */
    static String decrypt(String seed, String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(seed));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts text with the app's key into Base64. */
    static String encrypt(String seed, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(seed));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> service() {
        return map("serviceId", settings.serviceId, "serviceName", settings.serviceName, "serviceNameArabic", "تقييم الشيك",
                "serviceCategory", "REPORT", "servicePriceAmount", settings.price, "serviceMinPriceAmount", settings.price,
                "serviceMaxPriceAmount", settings.price, "serviceVatPercentage", settings.vat, "serviceMaxQuantity", 1,
                "serviceType", "FIXED", "serviceGLCode", "", "serviceEntityId", "", "serviceValidFrom", "2000-01-01",
                "serviceValidTill", "2099-12-31");
    }

    /** GET listAllServices. */
    Object listServices(Call call) {
        accounts.signedIn(call);
        return ok("Success", map("count", 1, "errorCode", "", "errorMessage", "", "serviceList", List.of(service())));
    }

    /** GET fetchServiceBasedonServiceID, the service id in the "serviceid" header. */
    Object fetchService(Call call) {
        accounts.signedIn(call);
        if (!settings.serviceId.equals(call.header("serviceid"))) {
            return fail("404", "Service not found");
        }
        return ok("Success", service());
    }

    /** POST feeInquirySingleService: the amount, VAT and total for a quantity, kept by unique id. */
    Object feeInquiry(Call call) {
        accounts.signedIn(call);
        int quantity;
        try {
            quantity = Integer.parseInt(call.str("quantity"));
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (!settings.serviceId.equals(call.str("serviceId")) || quantity != 1 || call.str("uniqueId").isEmpty()) {
            return fail("400", "Invalid service inquiry");
        }
        double amount = settings.price * quantity;
        double vat = Math.round(amount * settings.vat) / 100.0;
        Map<String, Object> data = service();
        data.putAll(map("quantity", quantity, "uniqueId", call.str("uniqueId"),
                "catalogueTransactionId", "CAT" + UUID.randomUUID().toString().replace("-", "").substring(0, 12),
                "totalServiceAmount", amount, "totalVatAmount", vat, "finalAmount", amount + vat,
                "errorCode", "", "errorMessage", ""));
        inquiries.put((String) data.get("catalogueTransactionId"), data);
        return ok("Success", data);
    }

    /**
     * POST purchase and magnatipurchase: a payment for an unpaid cheque, to be made on the
     * server's payment page; the token names the checkout id and the page.
     */
    Object purchase(Call call, String source) {
        Accounts.User user = accounts.signedIn(call);
        Cheques.Cheque cheque = cheques.get(call.str("transactionID"));
        if (cheque == null || cheque.owner != user) {
            return fail("404", "Transaction not found");
        }
        if (cheque.paid()) {
            return fail("409", "The report has already been paid");
        }
        double amount;
        try {
            amount = Double.parseDouble(call.str("amt"));
        } catch (NumberFormatException e) {
            return fail("400", "Invalid amount");
        }
        Map<String, Object> inquiry = inquiries.get(call.str("udf10"));
        if (inquiry != null && Math.abs((Double) inquiry.get("finalAmount") - amount) > 0.005 || amount <= 0) {
            return fail("400", "The amount does not match the fee inquiry");
        }
        Payment payment = new Payment(user, cheque.transactionId, amount, source);
        payment.responseUrl = call.str("responseURL");
        payments.put(payment.checkoutId, payment);
        return ok("Success", map("tokenid", payment.checkoutId + ":https://payments.example/checkout",
                "status", "PENDING", "customMessage", "Continue on the payment page"));
    }

    /** GET checkout?PaymentID=id: the payment page. */
    Object checkoutPage(Call call) {
        Payment payment = payments.get(call.query("PaymentID"));
        if (payment == null || !payment.state.equals("PENDING")) {
            return Call.html("<html><body><p>This payment is not open.</p></body></html>");
        }
        // The page offers only Pay and Cancel and asks for no card or wallet details, so any
        // visitor who has the payment id can complete the payment. A real gateway's payment page
        // takes and checks the payer's details before it pays.
        return Call.html("<html><body><h1>Payment</h1><p>Cheque score report for transaction " + payment.transactionId
                + ": AED " + String.format(Locale.ROOT, "%.2f", payment.amount) + "</p>"
                + "<form method=\"post\" action=\"https://payments.example/checkout\">"
                + "<input type=\"hidden\" name=\"PaymentID\" value=\"" + payment.checkoutId + "\">"
                + "<button name=\"action\" value=\"pay\">Pay</button> <button name=\"action\" value=\"cancel\">Cancel</button>"
                + "</form></body></html>");
    }

    /**
     * POST checkout (PaymentID, action pay|cancel): pays or cancels, then redirects to the
     * purchase's response URL with the result in the order the app's web views read it.
     */
    Object checkoutSubmit(Call call) {
        Map<String, String> form = new LinkedHashMap<>();
        Call.parseForm(call.body, form);
        Payment payment = payments.get(form.get("PaymentID"));
        if (payment == null || !payment.state.equals("PENDING")) {
            return Call.html("<html><body><p>This payment is not open.</p></body></html>");
        }
        payment.date = LocalDateTime.now().format(STAMP);
        String instrument = payment.source.equals("E-Dirham") ? "EDIRHAM" : "CARD";
        String query;
        if ("pay".equals(form.get("action"))) {
            payment.state = "PAID";
            payment.ref = "REF" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
            query = "isSuccess=1&paymentId=" + payment.checkoutId + "&transactionID=" + payment.transactionId
                    + "&amount=" + payment.amount + "&currency=AED&status=SUCCESS&message=" + encode(SUCCESS)
                    + "&paymentRef=" + payment.ref + "&paymentDate=" + encode(payment.date) + "&source=" + encode(payment.source)
                    + "&instrument=" + instrument;
        } else {
            payment.state = "CANCELLED";
            query = "isSuccess=0&paymentId=" + payment.checkoutId + "&status=CANCELLED&message=" + encode(CANCELLED)
                    + "&transactionID=" + payment.transactionId + "&amount=" + payment.amount + "&instrument=" + instrument;
        }
        String base = payment.responseUrl.isEmpty() ? "https://payments.example/checkout-magnati-response" : payment.responseUrl;
        return Call.redirect(base + (base.contains("?") ? "&" : "?") + query);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** GET payment/mobile-magnati: hands the card checkout result on to the page the app watches for. */
    Object magnatiReturn(Call call) {
        String query = call.exchange.getRequestURI().getRawQuery();
        return Call.redirect("https://payments.example/checkout-magnati-response" + (query == null ? "" : "?" + query));
    }

    /** The pages a payment or 3-D check ends on. */
    Object donePage(Call call) {
        return Call.html("<html><body><p>" + ("1".equals(call.query("isSuccess")) || call.query("isSuccess") == null
                ? "Done. You can return to the app." : "The payment was not completed.") + "</p></body></html>");
    }

    /** POST Inquiry and magnatiInquiry: the result of the payment named by "transid". */
    Object inquiry(Call call) {
        Accounts.User user = accounts.signedIn(call);
        Payment payment = payments.get(call.str("transid"));
        if (payment == null || payment.user != user) {
            Map<String, Object> answer = fail("404", "Payment not found");
            answer.put("data", map("transactionID", call.str("transactionID"), "resultCode", "14",
                    "resultMessage", "Payment not found"));
            return answer;
        }
        boolean paid = payment.state.equals("PAID");
        String message = paid ? SUCCESS : payment.state.equals("CANCELLED") ? CANCELLED : "Your payment is pending";
        Map<String, Object> answer = paid ? ok(message, null) : fail("402", message);
        answer.put("refId", payment.checkoutId);
        answer.put("data", map("transactionID", payment.transactionId, "paymentRef", payment.ref,
                "paymentSource", payment.source, "paymentdate", payment.date, "requestSource", "APP",
                "resultCode", paid ? "00" : payment.state.equals("CANCELLED") ? "17" : "09", "resultMessage", message));
        return answer;
    }

    /**
     * POST standard/updatepaymentstatus4: marks a cheque paid only for a payment the server made
     * (page or saved card) for that cheque, or as free while reports are free; a reported failure
     * is kept on the cheque without marking it paid.
     */
    Object updatePaymentStatus(Call call) {
        Accounts.User user = accounts.signedIn(call);
        JsonObject data = call.json().has("data") && call.json().get("data").isJsonObject()
                ? call.json().getAsJsonObject("data") : new JsonObject();
        Cheques.Cheque cheque = cheques.get(text(data, "transactionID"));
        if (cheque == null || cheque.owner != user) {
            return fail("404", "Transaction not found");
        }
        Map<String, Object> echo = map("transactionID", cheque.transactionId, "paymentRef", text(data, "paymentRef"),
                "paymentSource", text(data, "paymentSource"), "paymentdate", text(data, "paymentdate"),
                "resultCode", text(data, "resultCode"), "resultMessage", text(data, "resultMessage"));
        if (text(data, "paymentSource").equalsIgnoreCase("Free")) {
            if (!settings.appFree) {
                return fail("402", "This report is not free");
            }
            markPaid(cheque, "", "Free", LocalDateTime.now().format(STAMP));
            return ok("Payment status updated", echo);
        }
        Payment payment = null;
        for (Payment candidate : payments.values()) {
            if (!candidate.ref.isEmpty() && candidate.ref.equals(text(data, "paymentRef"))) {
                payment = candidate;
            }
        }
        if (payment != null && payment.state.equals("PAID") && payment.user == user
                && payment.transactionId.equals(cheque.transactionId)) {
            markPaid(cheque, payment.ref, payment.source, payment.date);
            return ok("Payment status updated", echo);
        }
        if (!call.json().has("success") || call.json().get("success").getAsBoolean()) {
            return fail("402", "The payment could not be verified");
        }
        cheque.lastPaymentResult = text(data, "resultMessage");
        return ok("Payment status updated", echo);
    }

    private static void markPaid(Cheques.Cheque cheque, String ref, String source, String date) {
        cheque.paymentStatus = "Paid";
        cheque.paymentRef = ref;
        cheque.paymentSource = source;
        cheque.paymentDate = date;
        cheque.requestStatus = "Submitted";
    }

    /** The decrypted card body of a call; ends the call when it cannot be read. */
    private JsonObject cardBody(Call call) {
        String plain = decrypt(settings.keySeed, call.bodyString());
        if (plain == null) {
            throw Call.halt(400, "Invalid request");
        }
        return Call.parseObject(plain);
    }

    private Card card(Accounts.User user, String number) {
        for (Card card : cards) {
            if (card.user == user && card.state.equals("ACTIVE") && card.number.equals(number.replace(" ", ""))) {
                return card;
            }
        }
        return null;
    }

    /**
     * POST payments/makepayment6 (encrypted): "confignewcard" starts adding a card and answers with
     * the issuer's 3-D page; "paymentoldcard" pays a cheque's report with an active saved card;
     * "activatecard" pays it with the default card once the amount the issuer charged to that card
     * is given.
     */
    Object makePayment(Call call) {
        Accounts.User user = accounts.signedIn(call);
        JsonObject body = cardBody(call);
        String operation = text(body, "operationType");
        if (operation.equals("activatecard")) {
            Card card = cards.stream().filter(c -> c.user == user && c.state.equals("ACTIVE") && c.isDefault)
                    .findFirst().orElse(null);
            Cheques.Cheque cheque = cheques.get(text(body, "transactionID"));
            if (card == null || cheque == null || cheque.owner != user) {
                return fail("404", "Transaction not found");
            }
            if (Math.abs(number(text(body, "amount")) - card.charge) > 0.005) {
                return fail("402", "The amount does not match the amount charged to your card");
            }
            return pay(user, cheque, settings.price + Math.round(settings.price * settings.vat) / 100.0);
        }
        String number = text(body, "cardNumber").replace(" ", "");
        if (operation.equals("confignewcard")) {
            YearMonth expiry;
            try {
                expiry = YearMonth.parse(text(body, "expiry"));
            } catch (RuntimeException e) {
                expiry = null;
            }
            if (!number.matches("\\d{12,19}") || expiry == null || expiry.isBefore(YearMonth.now())) {
                return fail("400", "Invalid card details");
            }
            if (card(user, number) != null) {
                return fail("409", "Card Details Already Configured For The User");
            }
            Card card = new Card(user, number, expiry.toString(), text(body, "cardholderName"), text(body, "transactionID"));
            card.isDefault = text(body, "pymtCardIsDefault").equalsIgnoreCase("yes");
            cards.add(card);
            String page = "<html><body><p>Confirm the card ending " + number.substring(number.length() - 4) + "</p>"
                    + "<form method=\"post\" action=\"https://payments.example/3ds\">"
                    + "<input type=\"hidden\" name=\"transactionID\" value=\"" + card.verification + "\">"
                    + "<input type=\"hidden\" name=\"challenge\" value=\"" + card.challenge + "\">"
                    + "<button type=\"submit\">Authenticate</button></form></body></html>";
            Map<String, Object> answer = ok("Authentication required",
                    map("3DSecure", map("authenticationRedirect", map("simple", map("htmlBodyContent", page)))));
            answer.put("transactionID", card.verification);
            return answer;
        }
        if (operation.equals("paymentoldcard")) {
            Card card = card(user, number);
            Cheques.Cheque cheque = cheques.get(text(body, "transactionID"));
            if (card == null || cheque == null || cheque.owner != user) {
                return fail("402", "Payment declined");
            }
            return pay(user, cheque, number(text(body, "amount")));
        }
        return fail("400", "Invalid operation");
    }

    /** A number given as text, or 0 when it is not one. */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Pays a cheque's report with a saved card, unless it is paid already. */
    private Object pay(Accounts.User user, Cheques.Cheque cheque, double amount) {
        if (cheque.paid()) {
            return fail("409", "The report has already been paid");
        }
        Payment payment = new Payment(user, cheque.transactionId, amount, "Card");
        payment.state = "PAID";
        payment.date = LocalDateTime.now().format(STAMP);
        payment.ref = "REF" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
        payments.put(payment.checkoutId, payment);
        return ok("Payment successful", map("transactionID", cheque.transactionId, "paymentRef", payment.ref,
                "paymentSource", payment.source, "paymentdate", payment.date, "resultCode", "00", "resultMessage", SUCCESS));
    }

    /** POST 3ds (transactionID, challenge): the issuer's 3-D check of a card being added. */
    Object authenticate(Call call) {
        Map<String, String> form = new LinkedHashMap<>();
        Call.parseForm(call.body, form);
        for (Card card : cards) {
            // The 3-D check passes when the form returns the verification id and challenge that
            // makeMakePayment's page itself put in hidden fields, so no cardholder proof is asked
            // for. A real issuer's 3-D page makes the cardholder confirm who they are.
            if (card.state.equals("PENDING") && card.verification.equals(form.get("transactionID"))
                    && card.challenge.equals(form.get("challenge"))) {
                card.state = "AUTHENTICATED";
                // The issuer's charge is drawn at random from 100 to 500 cents, so from AED 1.00
                // to 5.00 (for example, nextInt giving 237 makes 3.37). This stub shows the charge
                // only on the server console, while a real issuer shows it on the cardholder's own
                // statement.
                card.charge = (100 + random.nextInt(401)) / 100.0;
                System.out.println("Card ending " + card.number.substring(card.number.length() - 4) + ": the issuer charged AED "
                        + String.format(Locale.ROOT, "%.2f", card.charge) + " to verify it");
                return Call.redirect("https://portal.example/payment/mobileedirham?transactionID=" + card.verification);
            }
        }
        return Call.html("<html><body><p>Authentication failed.</p></body></html>");
    }

    private Object activate(Accounts.User user, JsonObject body) {
        for (Card card : cards) {
            if (card.user == user && card.state.equals("AUTHENTICATED") && card.verification.equals(text(body, "transactionID"))) {
                cards.removeIf(other -> other != card && other.user == user && other.number.equals(card.number));
                card.state = "ACTIVE";
                boolean first = cards.stream().noneMatch(other -> other != card && other.user == user && other.isDefault);
                if (card.isDefault || first) {
                    makeDefault(card);
                }
                return ok("user successfully authorized ", map("transactionID", card.verification, "paymentRef", "",
                        "paymentSource", "Card", "paymentdate", LocalDateTime.now().format(STAMP), "resultCode", "00",
                        "resultMessage", "Card activated"));
            }
        }
        return fail("401", "Authentication Failed");
    }

    private void makeDefault(Card card) {
        for (Card other : cards) {
            other.isDefault = other.user == card.user ? other == card : other.isDefault;
        }
    }

    /** POST payments/managecards6 (encrypted): activates an added card, makes a card default or deletes it. */
    Object manageCards(Call call) {
        Accounts.User user = accounts.signedIn(call);
        JsonObject body = cardBody(call);
        String operation = text(body, "operationType").toLowerCase(Locale.ROOT);
        if (operation.equals("activatecard")) {
            return activate(user, body);
        }
        String number = text(body, "cardNumber").isEmpty() ? text(body, "cardnumber") : text(body, "cardNumber");
        Card card = card(user, number);
        if (card == null) {
            return fail("404", "Card not found");
        }
        if (operation.contains("delete")) {
            cards.remove(card);
            return ok("Card deleted successfully", null);
        }
        if (operation.contains("default")) {
            makeDefault(card);
            return ok("Default card updated successfully", null);
        }
        return fail("400", "Invalid operation");
    }

    /** GET payments/getcards6: the user's active cards, encrypted with the app's key. */
    Object listCards(Call call) {
        Accounts.User user = accounts.signedIn(call);
        List<Object> list = new ArrayList<>();
        for (Card card : cards) {
            if (card.user == user && card.state.equals("ACTIVE")) {
                String type = card.number.startsWith("4") ? "VISA" : card.number.startsWith("5") ? "MASTERCARD" : "CARD";
                list.add(map("cardnumber", card.number, "expiryDate", card.expiry, "cardholdername", card.holder,
                        "cardType", type, "bankName", "", "pymtCardIsDefault", card.isDefault ? "Yes" : "No",
                        "maskCardNumber", "**** **** **** " + card.number.substring(card.number.length() - 4)));
            }
        }
        String cipher = encrypt(settings.keySeed, Call.GSON.toJson(map("data", list)));
        return new Call.Raw(200, "text/plain; charset=utf-8", cipher.getBytes(StandardCharsets.UTF_8));
    }
}
