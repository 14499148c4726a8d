// Stand-in for io.card:android-sdk (native only; a camera card scanner is a device, not rebuilt):
// the scan screen ends at once as cancelled, with no card.
package io.card.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

/**
 * The card scanning screen. There is no camera scanner here: it finishes with
 * {@link Activity#RESULT_CANCELED} and no {@code io.card.payment.scanResult} extra.
 */
public final class CardIOActivity extends Activity {

    private static final String EXTRA_CAPTURED_CARD_IMAGE = "io.card.payment.capturedCardImage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * @param intent the scan screen's result intent
     * @return the captured card image it holds (JPEG bytes), or null
     */
    public static Bitmap getCapturedCardImage(Intent intent) {
        byte[] jpeg = intent != null ? intent.getByteArrayExtra(EXTRA_CAPTURED_CARD_IMAGE) : null;
        return jpeg != null ? BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length) : null;
    }
}
