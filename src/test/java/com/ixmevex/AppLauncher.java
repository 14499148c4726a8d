package com.ixmevex;

import android.app.Activity;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixmevex.ui.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The program's start: Robolectric is the app's device. The stand-in server starts first (in this
 * JVM, printing the OTPs and pushes it sends), then the app is started from the manifest's launcher
 * intent and runs as it navigates; every screen reached is written as a PNG to {@code target/screens/},
 * and its activity and visible texts are printed. The device is a phone: its camera offers 16:9
 * sizes, brings its preview surface up and takes real pictures; {@code -Dstart.rooted=true} makes
 * it a rooted one (a test-keys build).
 *
 * <p>The user's part, if any, is given by {@code -Dstart.steps}: a comma-separated list of steps,
 * each done once the screen has settled (the README lists them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp", shadows = AppUser.PictureCamera.class)
public class AppLauncher {

    private final File screens = new File("target/screens");
    private AppUser user;
    private String lastScreen = "";
    private int shots;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        user = new AppUser();
        if (Boolean.getBoolean("start.rooted")) {
            ShadowBuild.setTags("test-keys");
        }
        AppUser.phoneCamera();
        try {
            user.watch(() -> {
                user.bringUpSurfaces();
                capture();
            });
            user.launch();
            for (String step : System.getProperty("start.steps", "").split(",")) {
                if (!step.trim().isEmpty()) {
                    act(step.trim());
                }
            }
        } catch (RuntimeException crash) {
            // as a device does, the app's uncaught exception stops it
            System.out.println("== the app stopped: " + crash);
            crash.printStackTrace();
        } finally {
            user.close();
        }
    }

    private void act(String step) throws Exception {
        System.out.println("> " + step);
        String[] parts = step.split(":", 2);
        switch (parts[0]) {
            case "back":
                user.backKey();
                break;
            case "allow":
            case "deny":
                user.answerPermissions(parts[0].equals("allow"));
                break;
            case "pick":
                user.pick(new File(parts[1]));
                break;
            case "page":
                user.page(parts[1]);
                break;
            case "push":
                user.push();
                Bundle shown = AppUser.newestNotification().extras;
                System.out.println("== notification: " + shown.get(Notification.EXTRA_TITLE) + " / "
                        + shown.get(Notification.EXTRA_TEXT));
                break;
            case "notification":
                user.tapNotification();
                break;
            case "longpress":
                user.longPress(user.find(id(parts[1])));
                break;
            case "press":
                user.press(user.find(id(parts[1])));
                break;
            case "row":
                String[] row = parts[1].split(":");
                user.row(id(row[0]), Integer.parseInt(row[1]));
                break;
            case "text":
                user.pressText(parts[1]);
                break;
            case "date":
                boolean relative = parts[1].matches("[+-]\\d+");
                user.pickDate(relative ? LocalDate.now().plusDays(Integer.parseInt(parts[1])) : LocalDate.parse(parts[1]));
                break;
            case "tap":
                user.tap(id(parts[1]));
                break;
            case "type":
                String[] field = parts[1].split("=", 2);
                View view = idOf(field[0]) != 0 ? user.find(id(field[0])) : user.hinted(field[0]);
                user.type(view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view, field[1]);
                break;
            case "otp":
                user.enterOtp(parts[1]);
                break;
            case "wait":
                for (int second = 0; second < Integer.parseInt(parts[1]); second++) {
                    user.waitFor(Duration.ofSeconds(1));
                }
                break;
            default:
                throw new AssertionError("unknown step " + step);
        }
    }

    private static int id(String name) {
        if (idOf(name) == 0) {
            throw new AssertionError("no view id " + name);
        }
        return idOf(name);
    }

    private static int idOf(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Writes a PNG and prints the texts when the screen shown (the top activity's window and its
     * dialogs) differs from the last one.
     */
    private void capture() {
        Activity activity = user.top();
        View decor = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        for (View root : user.roots()) {
            if (root == decor || AppUser.activityOf(root.getContext()) == activity) {
                roots.add(root);
            }
        }
        List<String> texts = new ArrayList<>();
        for (View root : roots) {
            for (View view : AppUser.shown(root, AppLauncher::showsText)) {
                texts.add(((TextView) view).getText().toString().trim());
            }
        }
        String screen = activity.getClass().getName() + " " + roots.size() + " " + texts;
        if (screen.equals(lastScreen)) {
            return;
        }
        lastScreen = screen;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format(Locale.ROOT, "%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("== " + activity.getClass().getName() + "  (" + file + ")");
        for (String text : texts) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    /** A text view a user sees: shown, with a text, and at least in part on the screen. */
    private static boolean showsText(View view) {
        return view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0
                && view.getGlobalVisibleRect(new Rect());
    }
}
