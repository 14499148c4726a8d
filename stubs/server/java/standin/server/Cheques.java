package standin.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.server.Call.fail;
import static standin.server.Call.map;
import static standin.server.Call.ok;

/**
 * Cheques of the stand-in server (stubs/server): save and drafts, list, status updates and
 * cancelling, the cheque report and score indicator (computed from the outcomes users reported
 * for cheques of the same account), reminders and push-notification triggers (printed on the
 * console), banks, form-reader models and contact cases.
 */
public final class Cheques {
    /** A saved cheque. */
    public static final class Cheque {
        public final String transactionId;
        public final Accounts.User owner;
        public String chequeNumber = "";
        public double amount;
        public LocalDate dueDate;
        public String issuerName = "";
        public String issuerBankName = "";
        public String receiverName = "";
        public String accountNumber = "";
        public String routingNumber = "";
        public String iban = "";
        public String areYouIssuer = "no";
        public String termsVersion = "";
        public String imageName = "";
        public String imageContent = "";
        public final LocalDate scanDate = LocalDate.now();
        public String requestStatus = "Draft";
        /** The outcome the user reported; empty (sent as none) until there is one. */
        public String chequeStatus = "";
        public LocalDate clearanceDate;
        public String balance = "";
        public String chequeReference = "";
        public String paymentStatus = "Unpaid";
        public String paymentRef = "";
        public String paymentSource = "";
        public String paymentDate = "";
        public String lastPaymentResult = "";
        public Integer reminderInDays;
        public String reminderSendOn;
        public boolean reminderSentToIssuer;

        Cheque(String transactionId, Accounts.User owner) {
            this.transactionId = transactionId;
            this.owner = owner;
        }

        /** True once the report has been paid (or given free). */
        public boolean paid() {
            return paymentStatus.equals("Paid");
        }
    }

    /** Score bands, lowest first: 2 one-star, 1 two-star, 3 three-star, 4 four-star, 4 five-star. */
    static final int[][] BANDS = {{0, 9}, {10, 19}, {20, 39}, {40, 46}, {47, 53}, {54, 59}, {60, 64}, {65, 69},
            {70, 74}, {75, 79}, {80, 84}, {85, 89}, {90, 94}, {95, 100}};
    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE;

    private final Settings settings;
    private final Accounts accounts;
    private final Map<String, Cheque> cheques = new LinkedHashMap<>();
    private final List<Map<String, Object>> cases = new ArrayList<>();
    private int next = 1;

    Cheques(Settings settings, Accounts accounts) {
        this.settings = settings;
        this.accounts = accounts;
    }

    /**
     * The signed-in user's cheque named by a key: its transaction id, or that id in the form the
     * app's key turns it into (AES, Base64) as it travels in a URL.
     */
    Cheque find(Call call, String key) {
        Accounts.User user = accounts.signedIn(call);
        String id = key == null ? "" : key.trim();
        Cheque cheque = cheques.get(id);
        if (cheque == null) {
            String plain = Payments.decrypt(settings.keySeed, id);
            cheque = plain == null ? null : cheques.get(plain.trim());
        }
        if (cheque == null || cheque.owner != user) {
            throw Call.halt(404, "Transaction not found");
        }
        return cheque;
    }

    /** A cheque of any user by its transaction id, or null. */
    Cheque get(String transactionId) {
        return cheques.get(transactionId);
    }

    /** POST save/cheque: a new draft ("new") or new details for a draft ("update"). */
    Object save(Call call) {
        Accounts.User user = accounts.signedIn(call);
        Cheque cheque;
        if (call.str("operation").equalsIgnoreCase("update")) {
            cheque = find(call, call.str("transactionId"));
            if (cheque.requestStatus.equals("Cancelled")) {
                return fail("400", "The cheque was cancelled");
            }
        } else {
            cheque = new Cheque(String.format(Locale.ROOT, "TXN%08d", next++), user);
        }
        double amount = amount(call);
        LocalDate due = dueDate(call);
        String number = call.str("chequenumber").isEmpty() ? call.str("chequeNumber") : call.str("chequenumber");
        if (call.str("issuerName").isEmpty() || amount <= 0 || due == null || number.isEmpty()) {
            return fail("400", "Please check the issuer name, cheque number, amount and due date");
        }
        cheque.chequeNumber = number;
        cheque.amount = amount;
        cheque.dueDate = due;
        cheque.issuerName = call.str("issuerName");
        cheque.issuerBankName = call.str("issuerBankName");
        cheque.receiverName = call.str("receiverName");
        cheque.accountNumber = call.str("chequeAccountNumber");
        cheque.routingNumber = call.str("routingNumber");
        cheque.iban = call.str("IBAN");
        cheque.areYouIssuer = call.str("areYouIssuer").isEmpty() ? call.str("areyouissuer") : call.str("areYouIssuer");
        cheque.termsVersion = call.str("TandCAcceptedVersion");
        cheque.imageName = call.str("imageName");
        cheque.imageContent = call.str("imageContent");
        cheques.put(cheque.transactionId, cheque);
        return ok("Cheque saved successfully", map("transactionID", cheque.transactionId, "portalUserId", user.crmId));
    }

    private static double amount(Call call) {
        for (String field : new String[]{"chqAmount", "strAmount", "chequeAmout"}) {
            try {
                double value = Double.parseDouble(call.str(field).replace(",", ""));
                if (value > 0) {
                    return value;
                }
            } catch (NumberFormatException e) {
                // try the next field
            }
        }
        return 0;
    }

    private static LocalDate dueDate(Call call) {
        String text = call.str("cheDueDate").split(" ")[0];
        try {
            return text.isEmpty() ? LocalDate.parse(call.str("duedate"), ISO)
                    : LocalDate.parse(text, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** GET standard/chequeittransactions: the user's cheques not cancelled, newest first, with counts. */
    Object list(Call call) {
        Accounts.User user = accounts.signedIn(call);
        Map<String, Object> preferences = accounts.preferences(user);
        int dueDays = ((Number) preferences.get("chequeDueDuration")).intValue();
        int scanDays = ((Number) preferences.get("chequeScanDuration")).intValue();
        LocalDate today = LocalDate.now();
        List<Object> history = new ArrayList<>();
        int due = 0;
        int scanned = 0;
        for (Cheque cheque : cheques.values()) {
            if (cheque.owner != user || cheque.requestStatus.equals("Cancelled")) {
                continue;
            }
            if (cheque.chequeStatus.isEmpty() && !cheque.dueDate.isBefore(today)
                    && !cheque.dueDate.isAfter(today.plusDays(dueDays))) {
                due++;
            }
            if (!cheque.scanDate.isBefore(today.minusDays(scanDays))) {
                scanned++;
            }
            Score score = score(cheque);
            history.add(0, map("transactionID", cheque.transactionId, "chequeNumber", cheque.chequeNumber,
                    "chequeAmount", cheque.amount, "duedate", cheque.dueDate.format(ISO), "issuerName", cheque.issuerName,
                    "chequeStatus", cheque.chequeStatus.isEmpty() ? null : cheque.chequeStatus,
                    "chequeScanDate", cheque.scanDate.format(ISO),
                    "transactionStatus", cheque.requestStatus, "areyouissuer", cheque.areYouIssuer,
                    "isScoreAvailable", score.available() ? "Available" : "NotAvailable",
                    "scoreRange", cheque.paid() ? score.code() : null,
                    "chequeBouncedRate", cheque.paid() ? score.bouncedRate() : null,
                    "chequeClearanceStatusDate", cheque.clearanceDate == null ? "" : cheque.clearanceDate.format(ISO),
                    "chequeIssuerType", "Individual", "routingNumber", cheque.routingNumber,
                    "paymentStatus", cheque.paymentStatus, "isAccountClosed", false));
        }
        return ok("Success", map("history", history, "aggNoOfChequesDue", due, "aggNoOfChequesScanned", scanned));
    }

    /**
     * POST standard/updatetransaction?transactionId=ids: request status (submit, cancel), the
     * cheque's outcome (cleared, bounced, partially cleared, cancelled) or a reminder sent to the
     * issuer. The payment status is only ever set by the payment service.
     */
    Object update(Call call) {
        String field = call.str("updateField");
        String value = call.str("updateValue");
        List<Cheque> targets = new ArrayList<>();
        for (String id : String.valueOf(call.query("transactionId")).split(",")) {
            targets.add(find(call, id));
        }
        for (Cheque cheque : targets) {
            switch (field) {
                case "requestStatus":
                    if (!value.equalsIgnoreCase("Submitted") && !value.equalsIgnoreCase("Cancelled")
                            || cheque.requestStatus.equals("Cancelled")) {
                        return fail("400", "Invalid request status");
                    }
                    cheque.requestStatus = value.equalsIgnoreCase("Submitted") ? "Submitted" : "Cancelled";
                    break;
                case "chequeStatus":
                    String status = value.toLowerCase(Locale.ROOT).replace("partially cleared", "partiallycleared");
                    if (!List.of("cleared", "bounced", "cancelled", "partiallycleared").contains(status)) {
                        return fail("400", "Invalid cheque status");
                    }
                    cheque.chequeStatus = status;
                    cheque.clearanceDate = LocalDate.now();
                    cheque.balance = call.str("balanceNumber");
                    cheque.chequeReference = call.str("chequeReferenceNumber");
                    break;
                case "paymentStatus":
                    if (!cheque.paid()) {
                        return fail("402", "The report has not been paid");
                    }
                    cheque.requestStatus = "Submitted";
                    break;
                case "sendReminderToIssuer":
                    cheque.reminderSentToIssuer = true;
                    System.out.println("Reminder sent to " + cheque.issuerName + " (issuer of cheque " + cheque.chequeNumber
                            + ", due " + cheque.dueDate + ", amount " + cheque.amount + ")");
                    break;
                default:
                    return fail("400", "Invalid update field");
            }
        }
        return ok("Transaction updated successfully", null);
    }

    /** POST standard/triggernotification: a payment reminder some days before the due date. */
    Object triggerNotification(Call call) {
        Cheque cheque = find(call, call.str("transactionId"));
        int days;
        try {
            days = Integer.parseInt(call.str("reminderInDays"));
        } catch (NumberFormatException e) {
            return fail("400", "Invalid reminder days");
        }
        if (days < 0) {
            return fail("400", "Invalid reminder days");
        }
        // The push's data, which the app's messaging service reads, printed in place of being sent
        String title = (cheque.areYouIssuer.equalsIgnoreCase("yes") ? "Issued" : "Received") + " cheque due";
        System.out.println("Push data to device " + cheque.owner.pushToken() + ": " + Call.GSON.toJson(map("title", title,
                "body", "Cheque " + cheque.chequeNumber + " from " + cheque.issuerName + " is due on " + cheque.dueDate,
                "transactionId", cheque.transactionId, "areYouIssuer", cheque.areYouIssuer, "mobile", cheque.owner.mobile)));

        cheque.reminderInDays = days;
        LocalDate sendOn = cheque.dueDate.minusDays(days);
        cheque.reminderSendOn = sendOn.atStartOfDay(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        System.out.println("Push notification to device " + cheque.owner.pushToken() + " on " + sendOn
                + ": cheque " + cheque.chequeNumber + " from " + cheque.issuerName + " is due on " + cheque.dueDate
                + " (title: " + (cheque.areYouIssuer.equalsIgnoreCase("yes") ? "Issued" : "Received") + " cheque due)");
        return ok("Reminder set successfully", null);
    }

    /** A cheque's score from the outcomes users reported for other cheques of the same account. */
    record Score(boolean available, int value, String code, String bouncedRate, double bouncedShare, double amountShare) {
    }

    Score score(Cheque cheque) {
        String account = cheque.iban.isEmpty() ? cheque.routingNumber + "/" + cheque.accountNumber : cheque.iban;
        if (cheque.accountNumber.isEmpty() && cheque.iban.isEmpty()) {
            return new Score(false, 0, "", "", 0, 0);
        }
        double cleared = 0;
        double bounced = 0;
        double amount = 0;
        double bouncedAmount = 0;
        for (Cheque other : cheques.values()) {
            String otherAccount = other.iban.isEmpty() ? other.routingNumber + "/" + other.accountNumber : other.iban;
            if (other == cheque || !otherAccount.equals(account)) {
                continue;
            }
            double share = switch (other.chequeStatus) {
                case "bounced" -> 1;
                case "partiallycleared" -> 0.5;
                case "cleared" -> 0;
                default -> -1;
            };
            if (share >= 0) {
                bounced += share;
                cleared += 1 - share;
                amount += other.amount;
                bouncedAmount += share * other.amount;
            }
        }
        int value = (int) Math.round(100 * (cleared + 1) / (cleared + bounced + 2));
        String code = "";
        for (int[] band : BANDS) {
            if (value >= band[0] && value <= band[1]) {
                code = band[0] + "-" + band[1];
            }
        }
        double total = cleared + bounced;
        double rate = total == 0 ? 0 : 100 * bounced / total;
        return new Score(true, value, code, String.format(Locale.ROOT, "%.0f%%", rate), rate,
                amount == 0 ? 0 : 100 * bouncedAmount / amount);
    }

    /** GET standard/chequedetail?transactionId=key: the cheque, and its report once paid. */
    Object detail(Call call) {
        Cheque cheque = find(call, call.query("transactionId"));
        Score score = score(cheque);
        Map<String, Object> data = map("transactionID", cheque.transactionId, "chequeNumber", cheque.chequeNumber,
                "chequeAmout", cheque.amount, "duedate", cheque.dueDate.format(ISO), "issuerName", cheque.issuerName,
                "issuerBankName", cheque.issuerBankName, "receiverName", cheque.receiverName, "imageContent", cheque.imageContent,
                "chequeAccountNumber", cheque.accountNumber, "routingNumber", cheque.routingNumber, "IBAN", cheque.iban,
                "areyouissuer", cheque.areYouIssuer, "chequeStatus", cheque.chequeStatus.isEmpty() ? null : cheque.chequeStatus,
                "chequeScanDate", cheque.scanDate.format(ISO), "transactionStatus", cheque.requestStatus,
                "chequeClearanceStatusDate", cheque.clearanceDate == null ? "" : cheque.clearanceDate.format(ISO),
                "chequeIssuerType", "Individual", "paymentStatus", cheque.paymentStatus,
                "isScoreAvailable", score.available() ? "Available" : "NotAvailable",
                "reminderInDays", cheque.reminderInDays, "reminderSendOn", cheque.reminderSendOn,
                "sendReminderToIssuer", cheque.reminderSentToIssuer, "courtCases", courtCases(cheque));
        if (cheque.paid() && score.available()) {
            data.put("scoreRange", score.code());
            data.put("chequeBouncedRate", score.bouncedRate());
            data.put("percentageofbouncedcheques", score.bouncedShare());
            data.put("percentageofbouncedchequesamount", score.amountShare());
            data.put("pdf", Base64.getEncoder().encodeToString(report(cheque, score).getBytes(StandardCharsets.UTF_8)));
        }
        return ok("Success", data);
    }

    /**
     * The court cases of the cheque's account, read from the data file an operator keeps
     * (stubs/server/court-cases.tsv): the rows whose account is the cheque's IBAN or account number.
     */
    private static List<Object> courtCases(Cheque cheque) {
        List<Object> cases = new ArrayList<>();
        String[] names = null;
        try {
            for (String line : Files.readAllLines(Path.of("stubs", "server", "court-cases.tsv"))) {
                String[] cells = line.split("\t", -1);
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                } else if (names == null) {
                    names = cells;
                } else if (!cells[0].isEmpty() && (cells[0].equals(cheque.iban) || cells[0].equals(cheque.accountNumber))) {
                    Map<String, Object> courtCase = new LinkedHashMap<>();
                    for (int i = 1; i < Math.min(names.length, cells.length); i++) {
                        courtCase.put(names[i], cells[i].isEmpty() ? null : cells[i]);
                    }
                    cases.add(courtCase);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cases;
    }

    private String report(Cheque cheque, Score score) {
        return "<html><body><h1>Cheque score report</h1><table>"
                + "<tr><td>Transaction</td><td>" + cheque.transactionId + "</td></tr>"
                + "<tr><td>Cheque number</td><td>" + cheque.chequeNumber + "</td></tr>"
                + "<tr><td>Issuer</td><td>" + cheque.issuerName + "</td></tr>"
                + "<tr><td>Bank</td><td>" + cheque.issuerBankName + "</td></tr>"
                + "<tr><td>Amount</td><td>AED " + String.format(Locale.ROOT, "%.2f", cheque.amount) + "</td></tr>"
                + "<tr><td>Due date</td><td>" + cheque.dueDate + "</td></tr>"
                + "<tr><td>Score</td><td>" + score.value() + " (" + score.code() + ")</td></tr>"
                + "<tr><td>Bounced cheques of this account</td><td>" + score.bouncedRate() + "</td></tr>"
                + "<tr><td>Paid</td><td>" + cheque.paymentDate + " (" + cheque.paymentSource + ")</td></tr>"
                + "</table></body></html>";
    }

    /** GET standard/indicatorlevel?transactionId=key: score availability, and the score code once paid. */
    Object indicator(Call call) {
        Cheque cheque = find(call, call.query("transactionId"));
        Score score = score(cheque);
        if (!score.available()) {
            return ok("Success", map("isScoreAvailable", "NotAvailable", "isScoreError", true, "scoreErrorCode", true,
                    "isScoreErrordetails", "The cheque has no account number or IBAN",
                    "message", "Please check the cheque details", "messageAr", "يرجى التحقق من تفاصيل الشيك",
                    "indicator", "", "isAccountClosed", false));
        }
        return ok("Success", map("isScoreAvailable", "Available", "isScoreError", false, "scoreErrorCode", false,
                "indicator", cheque.paid() ? score.code() : "", "chequeBouncedRate", cheque.paid() ? score.bouncedRate() : null,
                "message", cheque.paid() ? "Score available" : "Payment required", "isAccountClosed", false));
    }

    /** GET configurations/getbankslist. */
    Object banks(Call call) {
        List<Object> list = new ArrayList<>();
        for (String[] bank : settings.banks) {
            list.add(map("bankCode", bank[0], "bankName", bank[1], "bankEmail", "", "bankDepartmentName", ""));
        }
        return ok("Success", map("bankList", list));
    }

    /** GET standard/getBankRecModel: the form-reader model of each bank. */
    Object models(Call call) {
        List<Object> list = new ArrayList<>();
        for (String[] bank : settings.banks) {
            list.add(map("bankCode", bank[0], "bankName", bank[1], "formRecModelId", "cheque-" + bank[0], "tagName", bank[1]));
        }
        return ok("Success", list);
    }

    /** GET standard/createcaselov: the contact case types. */
    Object caseTypes(Call call) {
        accounts.signedIn(call);
        List<Object> lov = new ArrayList<>();
        for (String[] type : settings.caseTypes) {
            lov.add(map("fieldvalue", type[0], "fieldtext", type[1]));
        }
        return ok("Success", map("lov", lov));
    }

    /** POST standard/createcasereq: a contact case, kept with its attachment's name and size. */
    Object createCase(Call call) {
        Accounts.User user = accounts.signedIn(call);
        boolean known = settings.caseTypes.stream().anyMatch(type -> type[0].equals(call.str("querytype")));
        if (!known || call.str("subject").isEmpty() || call.str("description").isEmpty()) {
            return fail("400", "Please choose a query type and enter a subject and description");
        }
        String id = String.format(Locale.ROOT, "CASE%06d", cases.size() + 1);
        cases.add(map("caseId", id, "crmID", user.crmId, "querytype", call.str("querytype"), "subject", call.str("subject"),
                "description", call.str("description"), "filename", call.str("filename"),
                "fileBytes", call.str("filecontent").length() * 3 / 4));
        System.out.println("Case " + id + " from " + user.mobile + ": " + call.str("subject"));
        return ok("Your request has been submitted. Reference number: " + id, null);
    }
}
