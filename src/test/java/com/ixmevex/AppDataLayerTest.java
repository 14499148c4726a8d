/*
 * Tests the data layer of the App that Robolectric builds, reached through
 * App.getInstance().getDataManager(). The first test stores a user, marks it as last logged in and
 * reads it back, blocking on each step in order. The second test starts StandInServer and sends a
 * request with no session. It pumps the main looper until the RecordingView records a call, then
 * expects the session-expired screen. The third test stores settings that hold an application
 * code, then passes an HTTP 400 error straight to the subscriber's onError and expects the
 * configured message in a dialog.
 */
package com.ixmevex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.ixmevex.data.api.models.response.UserProfileForEditResponse;
import com.ixmevex.data.api.models.settings.ConfigurationData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.api.IxmeVexApi;
import app.data.response.Response;
import app.dialog.DialogCallback;
import app.network.ApiErrorSubscriber;
import app.ui.base.BaseView;
import app.user.db.User;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import standin.server.StandInServer;

/**
 * The data layer as the application builds it: App, its component, the repository, Room and the
 * pinned HTTPS client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppDataLayerTest {

    @Test
    public void userStoredInRoomIsReadBackAsTheLastLoggedInUser() {
        IxmeVexApi dataManager = App.getInstance().getDataManager();
        // subscribeOn(io) runs the work on an io thread, and blockingFirst makes the test wait for
        // the first emission before the next step.
        dataManager.insertCacheRecord(new User("+971501234567", "user@mail.example", "device-1", "secret"))
                .subscribeOn(Schedulers.io()).blockingFirst();
        // Must follow the insert: the read below relies on this record already being marked as the
        // last login.
        dataManager.updateLastLogin(1, "+971501234567").subscribeOn(Schedulers.io()).blockingFirst();

        User stored = dataManager.getCachedSettings().subscribeOn(Schedulers.io()).blockingFirst();

        assertEquals("+971501234567", stored.getMobileNumber());
        assertEquals("device-1", stored.getDeviceId());
    }

    @Test
    public void requestWithoutSessionEndsInTheSessionExpiredDialog() throws InterruptedException {
        // The server is started before the request so the call gets an HTTP answer; this test sets
        // up no session.
        StandInServer.start();
        RecordingView recorder = new RecordingView();

        // Results are delivered on the main thread, which Robolectric only runs when the test
        // idles its looper, hence the loop below.
        App.getInstance().getDataManager().getUserProfileForEdit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorSubscriber<UserProfileForEditResponse>(recorder) {
                    @Override
                    public void onResult(UserProfileForEditResponse result) {
                        recorder.calls.add("onResult");
                    }
                });
        // Up to 200 rounds of a 50 ms sleep and a main-looper idle, about 10 s at most, stopping
        // as soon as any call is recorded.
        for (int i = 0; i < 200 && recorder.calls.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Only the last call is checked, so earlier feedback does not fail the test; if nothing
        // was recorded in time, get throws.
        assertEquals("showSessionExpired", recorder.calls.get(recorder.calls.size() - 1));
    }

    @Test
    public void errorWhoseStatusTheStoredSettingsListShowsTheConfiguredMessage() {
        // The stored settings hold one application code, "400", with an English message; the
        // subscriber is expected to match the error's status against this list.
        App.getInstance().getDataManager().insertSettings(new Response(1, new Gson().fromJson(
                "{\"applicationCodes\":[{\"code\":\"400\",\"messageEn\":\"Please check the details entered.\"}]}",
                ConfigurationData.class))).subscribeOn(Schedulers.io()).blockingFirst();
        RecordingView recorder = new RecordingView();

        // onResult is empty because only onError is exercised, and it is called directly on the
        // test thread without Rx.
        new ApiErrorSubscriber<Object>(recorder) {
            @Override
            public void onResult(Object result) {
            }
        }.onError(new HttpException(retrofit2.Response.error(400, ResponseBody.create(null,
                "{\"success\":false,\"status\":\"400\",\"message\":\"Invalid request\"}"))));

        // The body's own message, "Invalid request", must not appear: exactly one call, carrying
        // the configured message.
        assertEquals(List.of("showDialog Please check the details entered."), recorder.calls);
    }

    /** Records which feedback the subscriber gives. */
    private static final class RecordingView implements BaseView {
        /**
         * Calls in the order they happened. dismissDialog and showSuccess record nothing, so they
         * never appear here.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void showTimeoutError() { calls.add("showTimeoutError"); }
        @Override public void showError(String error) { calls.add("showError"); }
        @Override public void showSessionExpired() { calls.add("showSessionExpired"); }
        @Override public void showRequestError(String error) { calls.add("showRequestError " + error); }
        /**
         * Only the message is recorded, so assertions compare it alone and ignore the title,
         * buttons and callback.
         */
        @Override public void showDialog(String title, String msg, String positive, String negative, DialogCallback callback) { calls.add("showDialog " + msg); }
        @Override public void dismissDialog() { }
        @Override public void showErrorMessage(String error) { calls.add("showErrorMessage " + error); }
        @Override public void navigateToMaintenance() { calls.add("navigateToMaintenance"); }
        @Override public void showSuccess(String message) { }
        @Override public void showConfirmDialog(String title, String desc, String positive) { calls.add("showConfirmDialog"); }
        @Override public void showWarning(String desc) { calls.add("showWarning"); }
        @Override public void showErrorDialog(String error) { calls.add("showErrorDialog " + error); }
        @Override public void showAlertDialog(String title, String desc, String positive) { calls.add("showAlertDialog"); }
    }
}
