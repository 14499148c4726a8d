package com.ixmevex.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.ui.about.view.AboutActivity;
import com.ixmevex.ui.contact.view.ContactActivity;
import com.ixmevex.ui.faqs.view.FaqsActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.contact.permission.ContactPermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The help screens as the settings menu opens them, for a signed-in user of the stand-in server:
 * About and FAQs load their pages, Contact sends a case.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HelpScreensTest {

    @Before
    public void signIn() {
        SignedInUser.register();
    }

    @Test
    public void aboutShowsThePagesOfTheConfigurationWithTheCallersEntryOpen() {
        Bundle fromSettings = new Bundle();
        fromSettings.putInt("FROM_ACTIVITY", 16);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent().putExtras(fromSettings)).setup().get();

        RecyclerView list = about.binding.recyclerView;
        SignedInUser.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        WebView opened = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wv);
        assertEquals("https://portal.example/en/cheque-score", shadowOf(opened).getLastLoadedUrl());
        assertTrue(opened.isShown());

        list.scrollToPosition(2);
        SignedInUser.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        WebView terms = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.wv);
        assertEquals("https://portal.example/en/terms", shadowOf(terms).getLastLoadedUrl());
        assertFalse(terms.isShown());
    }

    @Test
    public void faqsLoadThePageOfTheAppLanguage() {
        FaqsActivity faqs = Robolectric.buildActivity(FaqsActivity.class).setup().get();
        assertEquals("https://portal.example/en/faq", shadowOf(faqs.binding.webView).getLastLoadedUrl());

        App.getInstance().getDataManager().saveLanguage("ar");
        faqs = Robolectric.buildActivity(FaqsActivity.class).setup().get();
        assertEquals("https://portal.example/ar/faq", shadowOf(faqs.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void contactSendsACaseOfTheFirstTypeWithAnAttachedImageAndShowsItsReference() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ContactPermissionHelper.PERMISSIONS);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        SignedInUser.waitFor(() -> !contact.categoryIds.isEmpty());
        assertEquals("General enquiry", contact.binding.spinQuery.getText().toString());

        contact.binding.titleEditText.setText("Report not shown");
        contact.binding.etDescription.setText("The report of my last cheque does not open.");
        contact.binding.routUploaedFile.performClick();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(sources.getListView()).performItemClick(2);
        ShadowActivity.IntentForResult picker = shadowOf(contact).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A17");
        shadowOf(contact.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(contact).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("image/jpeg", contact.querySubmitRequest.getFilemimetype());
        byte[] sent = Base64.decode(contact.querySubmitRequest.getFilecontent(), Base64.DEFAULT);
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);

        SignedInUser.pause();
        contact.binding.txtSubmitQuery.performClick();

        SignedInUser.waitFor(() -> contact.binding.titleEditText.getText().length() == 0);
        Dialog result = ShadowDialog.getLatestDialog();
        String message = ((TextView) result.findViewById(R.id.tvDesc)).getText().toString();
        assertTrue(message, message.matches("Your request has been submitted\\. Reference number: CASE\\d{6}"));
    }

    /** A small picture, as a gallery holds it. */
    private static byte[] png() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
