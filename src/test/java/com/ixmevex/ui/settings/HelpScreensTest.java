/*
 * Drives the About, FAQs and Contact entries of the settings menu as a registered user would,
 * through the AppUser helper, and checks what each screen loads or sends. Every test starts on the
 * settings screen set up by openSettings and ends with leave closing the user session. The About
 * test walks the rows of its list, reading the URL each row's WebView last loaded. The two Contact
 * tests pick a picture through a document chooser answered with a generated PNG, then submit the
 * case and read the reference shown in the dialog.
 */
package com.ixmevex.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.ui.AppUser;
import com.ixmevex.ui.contact.view.ContactActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import app.contact.permission.ContactPermissionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The help entries of the settings menu, from the launcher: About and FAQs load their pages,
 * Contact sends a case with a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HelpScreensTest {

    private AppUser user;

    @Before
    public void openSettings() {
        // A fresh user per test, so no registration or saved state carries over between tests.
        user = new AppUser();
        String mobile = AppUser.newMobile();
        // The e-mail is built from the mobile after its first five characters, so each new mobile
        // gives its own address; the mobile must be at least five characters long.
        user.register(mobile, "user" + mobile.substring(5) + "@mail.example");
        user.tap(R.id.imageSetting);
    }

    @After
    public void leave() {
        user.close();
    }

    @Test
    public void aboutShowsThePagesOfTheConfigurationWithItsOwnEntryOpen() throws Exception {
        user.tap(R.id.routAbout);
        user.assertOn("AboutActivity");

        RecyclerView entries = (RecyclerView) user.find(R.id.rvAbout);
        // The first row's page is checked both for its URL and for being shown, while later rows
        // are checked collapsed.
        WebView opened = entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wv);
        assertEquals("https://portal.example/en/cheque-score", shadowOf(opened).getLastLoadedUrl());
        assertTrue(opened.isShown());

        // With the looper paused, scrolling does not lay out the row at once; settle is called
        // before asking for the holder, which could otherwise be null.
        entries.scrollToPosition(2);
        user.settle();
        WebView terms = entries.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.wv);
        assertEquals("https://portal.example/en/terms", shadowOf(terms).getLastLoadedUrl());
        // Row 2 has loaded its page but is not shown, unlike row 0.
        assertFalse(terms.isShown());

        entries.scrollToPosition(3);
        user.settle();
        WebView privacy = entries.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.wv);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(privacy).getLastLoadedUrl());
        // Opening the asset fails the test with an exception if the privacy page the WebView
        // points at is missing from the app's assets.
        App.getInstance().getAssets().open("privacy_policy.html").close();
    }

    @Test
    public void faqsShowTheirPage() {
        user.tap(R.id.routFaqs);
        user.assertOn("FaqsActivity");

        assertEquals("https://portal.example/en/faq", shadowOf((WebView) user.find(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void contactSendsACaseWithAPictureAndShowsItsReference() {
        // Granting the permissions up front keeps the Contact screen from asking for them, which
        // would put a system prompt in the way of the taps below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContactPermissionHelper.PERMISSIONS);
        user.tap(R.id.routContact);
        user.assertOn("ContactActivity");
        ContactActivity contact = (ContactActivity) user.top();
        assertEquals("General enquiry", contact.binding.spinQuery.getText().toString());
        user.tap(contact.binding.spinQuery);
        // Item 1 of the popup list is "Payment"; the same choice is later sent as the query type
        // "PAYMENT".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals("Payment", contact.binding.spinQuery.getText().toString());

        user.type(contact.binding.titleEditText, "Report not shown");
        user.type(contact.binding.etDescription, "The report of my last cheque does not open.");
        user.tap(R.id.routUploaedFile);
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the source dialog is the one that starts an ACTION_OPEN_DOCUMENT request
        // outside the app.
        shadowOf(sources.getListView()).performItemClick(2);
        user.settle();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, user.outside.getAction());
        Uri picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A17");
        // The content resolver is given PNG bytes for this URI, yet the request ends up holding
        // JPEG data, so the picture is re-encoded on the way in.
        shadowOf(contact.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        user.answer(Activity.RESULT_OK, new Intent().setData(picture));
        // 0xFF 0xD8 is the start-of-image marker every JPEG stream begins with.
        byte[] sent = Base64.decode(contact.querySubmitRequest.getFilecontent(), Base64.DEFAULT);
        assertEquals("image/jpeg", contact.querySubmitRequest.getFilemimetype());
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);

        user.tap(R.id.txtSubmitQuery);

        assertTrue(user.dialogText(), user.dialogText().matches("Your request has been submitted\\. Reference number: CASE\\d{6}"));
        // After submitting, the title field is empty again while the request still carries the
        // chosen type.
        assertEquals("", contact.binding.titleEditText.getText().toString());
        assertEquals("PAYMENT", contact.querySubmitRequest.getQuerytype());
    }

    @Test
    public void aSecondCaseWithoutAPictureGoesWithoutTheFirstOnesPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContactPermissionHelper.PERMISSIONS);
        user.tap(R.id.routContact);
        ContactActivity contact = (ContactActivity) user.top();
        user.type(contact.binding.titleEditText, "Report not shown");
        user.type(contact.binding.etDescription, "The report of my last cheque does not open.");
        user.tap(R.id.routUploaedFile);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        user.settle();
        Uri picture = Uri.parse("content://com.android.providers.media.documents/document/cheque.png");
        shadowOf(contact.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        user.answer(Activity.RESULT_OK, new Intent().setData(picture));
        // The file name is made up as IMG, digits and the picked file's extension, not taken from
        // the URI's last segment.
        assertTrue(contact.querySubmitRequest.getFilename(), contact.querySubmitRequest.getFilename().matches("IMG\\d+\\.png"));
        user.tap(R.id.txtSubmitQuery);
        // This submit needs a confirmation tap before the case is sent.
        user.tap(R.id.tvYes);

        // The wait lets the first submission and its dialog finish before the form is filled
        // again.
        user.waitFor(Duration.ofSeconds(3));
        user.type(contact.binding.titleEditText, "Score missing");
        user.type(contact.binding.etDescription, "The score of my new cheque is not shown.");

        // The second request carries no file content, showing the first case's picture was cleared
        // rather than reused.
        assertNull(contact.querySubmitRequest.getFilecontent());
        user.tap(R.id.txtSubmitQuery);
        assertTrue(user.dialogText(), user.dialogText().matches("Your request has been submitted\\. Reference number: CASE\\d{6}"));
    }

    /** A small picture, as the user's documents hold it. */
    private static byte[] png() {
        // A 40 x 30 image of one colour keeps the encoded PNG small; the quality of 100 is ignored
        // for the lossless PNG format.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
