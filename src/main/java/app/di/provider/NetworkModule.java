/*
 * Builds the HTTP stack: a response cache, interceptors, two OkHttp client variants, two Retrofit
 * instances and the service interfaces created from a Retrofit. The provide methods take each
 * other's outputs as parameters, so the caller wires them in order: cache and interceptors feed a
 * client builder, the client feeds a Retrofit, and the Retrofit feeds retrofit.create. Both client
 * builders set timeouts and interceptors, install an SSL socket factory and pass through
 * enableTls12 for API 18–21 devices. The header interceptor reads stored session data from
 * preferences on every request and stamps token and key headers onto it.
 */
package app.di.provider;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.data.api2.ApiService;
import app.data.api2.TextOperationsApi;
import app.prefs.AppPreferencesImpl;
import app.util.Tls12SocketFactory;
import app.util.Validator;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.notification.UserSession;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class NetworkModule {
    /**
     * Holds one X509TrustManager that forwards every check to defaultTrustManager(), which builds
     * a new platform-default manager on each call, so validation under this array matches the
     * platform's default trust store.
     */
    public final TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager().getAcceptedIssuers();
        }
    }};

    // Builds a TLS context that trusts only the given CA certificate.
    public static SSLContext createSslContext(InputStream stream) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        Certificate certificate;
        // The stream is closed in finally even if parsing throws, so callers give up ownership of
        // it; a CertificateException from bad input still propagates.
        try {
            certificate = certificateFactory.generateCertificate(stream);
        } finally {
            stream.close();
        }

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream and null password initialises an empty key store, which has
        // to happen before any entry can be set.
        keyStore.load((InputStream) null, (char[]) null);
        keyStore.setCertificateEntry("ca", certificate);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the platform choose its default source.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), (SecureRandom) null);
        return sslContext;
    }

    public static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Each call builds a new factory, and passing a null KeyStore makes it use the
            // platform's default trust store; nothing is cached between calls.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] defaultTrustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is expected. Zero managers, several managers or a
            // single non-X509 manager throw IllegalStateException listing what was found.
            if (defaultTrustManagers.length != 1 || !(defaultTrustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(defaultTrustManagers));
            } else {
                X509TrustManager trustManager = (X509TrustManager) defaultTrustManagers[0];
                return trustManager;
            }
        } catch (GeneralSecurityException e) {
            // Any checked security exception from getInstance or init becomes an unchecked
            // AssertionError, so callers have no checked exception to handle.
            throw new AssertionError();
        }
    }

    // On API levels 18 to 21 the client is forced onto a TLS 1.2 socket factory and connection spec.
    public final OkHttpClient.Builder enableTls12(OkHttpClient.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key managers, trust managers and random source ask the JSSE provider for
                // its defaults.
                sslContext.init(null, null, null);
                // In the unsafe client this call runs after the earlier socket factory setup, so on
                // API 18–21 this one is the last set there.
                builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), defaultTrustManager());
                // The first spec copies MODERN_TLS but restricts it to TLS 1.2. COMPATIBLE_TLS
                // follows as an alternative, and CLEARTEXT keeps plain http URLs allowed.
                ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
                specBuilder.tlsVersions(TlsVersion.TLS_1_2);
                ConnectionSpec tlsSpec = specBuilder.build();
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(tlsSpec);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                builder.connectionSpecs(specs);
            } catch (Exception e) {
                // A failure is only logged. Settings applied before the exception stay on the
                // builder, which is returned as usual.
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }

        return builder;
    }

    public Cache provideHttpCache(Context context) {
        // 50 MiB cache in the app's cache directory
        return new Cache(context.getCacheDir(), 52428800L);
    }

    public HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // With level NONE, the interceptor passes traffic through without logging anything, even
        // though both client builders add it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    public TextOperationsApi provideScanService(Retrofit retrofit) {
        return retrofit.create(TextOperationsApi.class);
    }

    public OkHttpClient provideUnsafeOkHttpClient(Cache cache, StethoInterceptor stethoInterceptor, Interceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Read and connect timeouts are 90 seconds each; the write timeout stays at OkHttp's
        // default.
        builder.readTimeout(90L, unit);
        builder.connectTimeout(90L, unit);
        // Application interceptors run in the order added, so the logging interceptor sees each
        // request before the header interceptor adds its headers.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(headerInterceptor);

        try {
            // This context uses the trustManagers field, whose checks forward to the platform
            // default. If creating it fails, the exception is only logged and the builder keeps
            // OkHttp's default socket factory.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, this.trustManagers, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) this.trustManagers[0]);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Timber.d("Exception : %s", e.toString());
        }

        this.enableTls12(builder);
        // As a network interceptor, Stetho sees the request actually sent on the wire, after the
        // application interceptors, and is skipped for responses served from the cache.
        builder.addNetworkInterceptor(stethoInterceptor);
        builder.cache(cache);
        return builder.build();
    }

    public Retrofit provideRetrofit(OkHttpClient client) {
        // Combines the given client with an RxJava2 call adapter and a Gson converter, so service
        // methods can return Rx types and map JSON bodies.
        return new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).baseUrl("https://northcentralus.api.cognitive.microsoft.com/").build();
    }

    public ApiService provideReceiptService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    public OkHttpClient provideOkHttpClient(Cache cache, StethoInterceptor stethoInterceptor, Interceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.readTimeout(90L, unit);
        builder.connectTimeout(90L, unit);
        // Unlike the other client builder, this one sets retryOnConnectionFailure explicitly.
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(headerInterceptor);
        // enableTls12 runs before the socket factory below is set. When that later call succeeds
        // on API 18–21, it replaces enableTls12's socket factory, while enableTls12's connection
        // specs stay in effect.
        this.enableTls12(builder);

        try {
            // The CA certificate is read from a raw resource through the App singleton's context
            // rather than a parameter, so App.getInstance() must return a live instance before
            // this client is built.
            SSLContext sslContext = createSslContext(App.getInstance().getContext().getResources().openRawResource(R.raw.outaecb2023));
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            // Uses the same API 18–21 range as enableTls12, so on those versions the factory built
            // from the bundled CA is wrapped the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                socketFactory = new Tls12SocketFactory(socketFactory);
            }
            builder.sslSocketFactory(socketFactory, defaultTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException | CertificateException | KeyStoreException | IOException e) {
            // On any of these failures the exception is only logged, leaving the socket factory
            // set by enableTls12, or else OkHttp's default.
            Timber.d("Exception : %s", e.toString());
        }

        builder.addNetworkInterceptor(stethoInterceptor);
        builder.cache(cache);
        return builder.build();
    }

    public Interceptor provideAuthInterceptor(final AppPreferencesImpl preferences) {
        // The returned interceptor reads preferences on every request, so a session saved or
        // cleared later takes effect on the next call.
        return chain -> {
            String userSession = preferences.getUserSession();
            String sessionToken;
            if (!Validator.isEmpty(userSession)) {
                // The stored session is parsed from JSON into UserSession each time. Malformed
                // JSON makes Gson throw out of the interceptor, which fails the request.
                sessionToken = String.valueOf(new Gson().fromJson(userSession, UserSession.class).getSessionId());
            } else {
                sessionToken = "";
            }

            Request request = chain.request();
            // A request can ask for a random UUID or the stored reference id in place of the session token.
            if (!Validator.isEmpty(request.header("guid")) && request.header("guid").equalsIgnoreCase("true")) {
                sessionToken = UUID.randomUUID().toString();
            } else if (!Validator.isEmpty(request.header("refId")) && request.header("refId").equalsIgnoreCase("true")) {
                sessionToken = preferences.getReferenceId();
            }

            // newBuilder copies the original headers, so the guid and refId flags are still sent.
            // addHeader appends rather than replaces, so a Content-Type already on the request
            // would be sent twice.
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
            requestBuilder.addHeader("X-Session-Token", sessionToken);
            requestBuilder.addHeader("x-api-key", AppConstants.getAPIKey());
            requestBuilder.addHeader("x-app-key", AppConstants.getAPPKey());
            Request signedRequest = requestBuilder.build();
            // Only the URL path is kept and joined to the fixed host prefix. For example, a
            // request to /v1/users?page=2 on any host is stored as that prefix plus /v1/users,
            // with the query dropped.
            AppConstants.lastRequestUrl = "https://creditapi.example" + signedRequest.url().url().getPath();
            return chain.proceed(signedRequest);
        };
    }

    public Retrofit provideOmniRetrofit(OkHttpClient client) {
        // A second Retrofit with the same call adapter and converter as provideRetrofit, differing
        // only in its base URL.
        return new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(client).baseUrl("https://creditapi.example").build();
    }

    public StethoInterceptor provideStethoInterceptor() {
        return new StethoInterceptor();
    }
}
