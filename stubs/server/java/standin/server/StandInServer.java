package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server, which can't be had: one small HTTPS server (stubs/server) that
 * answers every endpoint the app calls, on ports 443 and 8000 of this machine, with real logic on
 * its own in-memory store (state lives as long as the process). The app reaches it through a hosts
 * file ({@code -Djdk.net.hosts.file=stubs/server/hosts}); its certificate is issued by a CA made
 * for it, whose certificate the app pins ({@code res/raw/outaecb2023.crt}). OTPs and push
 * notifications are printed on the console. Run from the project root.
 */
public final class StandInServer {
    /** The ports the app's URLs name. */
    public static final int[] PORTS = {443, 8000};
    /** Set once a server of any class loader of this JVM listens. */
    private static final String RUNNING = "standin.server.running";
    private static StandInServer instance;

    /** A route: answers one call with a JSON-able object or a {@link Call.Raw}. */
    interface Route {
        Object handle(Call call) throws Exception;
    }

    final Settings settings = new Settings();
    final Accounts accounts = new Accounts(settings);
    final Cheques cheques = new Cheques(settings, accounts);
    final Payments payments = new Payments(settings, accounts, cheques);
    final Cloud cloud = new Cloud();
    private final Map<String, Route> routes = new HashMap<>();

    /** Starts the server and keeps it running. */
    public static void main(String[] args) throws Exception {
        start(false);
        System.out.println("Stand-in server listening on 127.0.0.1, ports 443 and 8000 (OTPs are printed here)");
    }

    /**
     * Starts the server for this JVM unless one already listens (idempotent); its threads are
     * daemons, so they don't keep the JVM alive. It first sets, where not set already, the settings a
     * JVM running the app needs to reach the server (stubs/server/app.properties).
     */
    public static StandInServer start() {
        return start(true);
    }

    private static synchronized StandInServer start(boolean daemon) {
        if (instance == null && System.getProperty(RUNNING) == null) {
            try {
                Properties appSettings = new Properties();
                try (InputStream in = new FileInputStream(Path.of("stubs", "server", "app.properties").toFile())) {
                    appSettings.load(in);
                }
                appSettings.forEach(System.getProperties()::putIfAbsent);
                StandInServer server = new StandInServer();
                server.listen(daemon);
                instance = server;
                System.setProperty(RUNNING, "true");
            } catch (Exception e) {
                throw new IllegalStateException("The stand-in server could not listen on ports 443 and 8000", e);
            }
        }
        return instance;
    }

    /** The settings of the server started in this class loader. */
    public static Settings settings() {
        return start().settings;
    }

    private StandInServer() {
        get("/api/v1/configurations/getconfigurations", call -> Call.ok("Success", settings.configuration()));
        get("/api/v1/configurations/getbankslist", cheques::banks);
        get("/api/v1/standard/getBankRecModel", cheques::models);
        post("/api/v1/mobile/checkexists", accounts::checkExists);
        post("/api/v1/mobile/generateotp", accounts::generateOtp);
        post("/api/v1/mobile/generateotpemail", accounts::resendOtp);
        post("/api/v1/mobile/verifyotp", accounts::verifyOtp);
        post("/api/v1/mobile/verifyotpemail", accounts::verifyOtp);
        post("/api/v1/standard/registernewuser", accounts::register);
        post("/api/v1/standard/login", accounts::login);
        post("/api/v1/standard/forgotpassword", accounts::forgotPassword);
        post("/api/v1/standard/resetpassword", accounts::resetPassword);
        get("/api/v1/standard/getuserprofile", accounts::profile);
        post("/api/v1/standard/updateuserprofile", accounts::updateProfile);
        get("/api/v1/standard/getuseradvprofile", accounts::advancedProfile);
        post("/api/v1/standard/updateuseradvprofile", accounts::updateAdvancedProfile);
        post("/api/v1/standard/updatebiometric", accounts::updateBiometric);
        post("/api/v1/save/deviceinfo", accounts::saveDeviceInfo);
        post("/api/v1/standard/logout", accounts::logout);
        post("/api/v1/save/cheque", cheques::save);
        get("/api/v1/standard/chequeittransactions", cheques::list);
        get("/api/v1/standard/chequedetail", cheques::detail);
        get("/api/v1/standard/indicatorlevel", cheques::indicator);
        post("/api/v1/standard/updatetransaction", cheques::update);
        post("/api/v1/standard/triggernotification", cheques::triggerNotification);
        get("/api/v1/standard/createcaselov", cheques::caseTypes);
        post("/api/v1/standard/createcasereq", cheques::createCase);
        get("/api/v1/listAllServices", payments::listServices);
        get("/api/v1/fetchServiceBasedonServiceID", payments::fetchService);
        post("/api/v1/feeInquirySingleService", payments::feeInquiry);
        post("/api/v1/purchase", call -> payments.purchase(call, "E-Dirham"));
        post("/api/v1/magnatipurchase", call -> payments.purchase(call, "MagnatiPay"));
        post("/api/v1/Inquiry", payments::inquiry);
        post("/api/v1/magnatiInquiry", payments::inquiry);
        post("/api/v1/standard/updatepaymentstatus4", payments::updatePaymentStatus);
        post("/api/v1/payments/makepayment6", payments::makePayment);
        post("/api/v1/payments/managecards6", payments::manageCards);
        get("/api/v1/payments/getcards6", payments::listCards);
        get("/checkout", payments::checkoutPage);
        post("/checkout", payments::checkoutSubmit);
        post("/3ds", payments::authenticate);
        get("/payment/mobile-magnati", payments::magnatiReturn);
        get("/payment/mobile-ixdania", payments::donePage);
        get("/checkout-magnati-response", payments::donePage);
        get("/payment/mobileedirham", payments::donePage);
        for (String page : new String[]{"terms", "about-us", "cheque-score", "faq"}) {
            for (String language : new String[]{"en", "ar"}) {
                get("/" + language + "/" + page, call -> Call.html("<html><body><h1>" + page.replace('-', ' ')
                        + "</h1><p>Version " + settings.termsVersion + "</p></body></html>"));
            }
        }
    }

    private void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    private void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    private void listen(boolean daemon) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Path.of("stubs", "server", "tls", "server.p12").toFile())) {
            keyStore.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        for (int port : PORTS) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "stand-in-server");
                thread.setDaemon(daemon);
                return thread;
            }));
            // the dispatcher thread takes its daemon flag from the thread that starts it
            Thread starter = new Thread(server::start);
            starter.setDaemon(daemon);
            starter.start();
            starter.join();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        int code = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = route(call, exchange.getRequestMethod());
            }
        } catch (Call.Halt halt) {
            code = halt.code;
            answer = halt.body;
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = Call.fail("500", "Internal error: " + e);
        }
        call.send(code, answer);
    }

    private Object route(Call call, String method) throws Exception {
        String path = call.path();
        if (method.equals("PUT")) {
            return cloud.put(call);
        }
        if (method.equals("GET") && cloud.holds(path)) {
            return cloud.get(call);
        }
        if (path.startsWith("/formrecognizer/documentModels/")) {
            return method.equals("POST") && path.endsWith(":analyze") ? cloud.analyze(call) : cloud.result(call);
        }
        Route route = routes.get(method + " " + path);
        if (route == null) {
            throw Call.halt(404, "Not found: " + method + " " + path);
        }
        Instant now = Instant.now();
        boolean maintenance = now.isAfter(Instant.parse(settings.maintenanceStart))
                && now.isBefore(Instant.parse(settings.maintenanceEnd));
        if (maintenance && path.startsWith("/api/") && !path.endsWith("/getconfigurations")) {
            throw Call.halt(500, "The service is under maintenance");
        }
        return route.handle(call);
    }
}
