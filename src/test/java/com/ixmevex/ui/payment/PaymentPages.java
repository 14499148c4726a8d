package com.ixmevex.ui.payment;

import static org.junit.Assert.assertTrue;

import com.ixmevex.App;
import com.ixmevex.app.R;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import app.di.provider.NetworkModule;
import app.util.AppUtils;

/**
 * The stand-in server's payment and 3-D pages, answered as the user does in the app's web view
 * (which does not load pages under Robolectric): the page's form posted with its hidden fields and
 * the button pressed, then the redirects followed. Returns the address the web view ends on.
 */
public final class PaymentPages {

    private PaymentPages() {
    }

    /** The page at this address, answered with the button ("action=pay", "action=cancel"). */
    public static String answerAt(String url, String button) throws Exception {
        return answer(open(url, null), button);
    }

    /** The page given as HTML, answered with the button. */
    public static String answer(String page, String button) throws Exception {
        Matcher action = Pattern.compile("<form[^>]*action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, action.find());
        StringBuilder form = new StringBuilder(button);
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(page);
        while (hidden.find()) {
            form.append(form.length() == 0 ? "" : "&").append(hidden.group(1)).append('=')
                    .append(AppUtils.urlEncode(hidden.group(2)));
        }
        String address = open(action.group(1), form.toString());
        for (String next = open(address, null); next.startsWith("https://"); next = open(address, null)) {
            address = next;
        }
        return address;
    }

    /**
     * The page at this address (or else the page given as HTML) answered with the button that shows
     * this text, as the user presses it.
     */
    public static String press(String url, String page, String text) throws Exception {
        String shown = url != null ? open(url, null) : page;
        Matcher button = Pattern.compile("<button([^>]*)>" + Pattern.quote(text) + "</button>").matcher(shown);
        assertTrue(text + " is no button of " + shown, button.find());
        Matcher field = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(button.group(1));
        return answer(shown, field.find() ? field.group(1) + "=" + field.group(2) : "");
    }

    /** GET, or POST of a form: the redirect target, or else the page. */
    private static String open(String url, String form) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setSSLSocketFactory(NetworkModule.createSslContext(App.getInstance().getContext()
                .getResources().openRawResource(R.raw.outaecb2023)).getSocketFactory());
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        String location = connection.getHeaderField("Location");
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return location != null ? location : page;
    }
}
