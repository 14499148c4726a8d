/*
 * Reveals a text one character at a time by having a Handler created with the view re-post the
 * same task after each step. typeText starts or restarts the sequence, and characterDelay sets the
 * pause between steps.
 */
package com.ixmevex.presentation.loadingtextview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Typewriter extends AppCompatTextView {

    public CharSequence text;
    public int charIndex;
    public long characterDelay = 500L;

    public Handler handler = new Handler();
    // Shows one more character per tick until the whole text is visible
    public Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            // The index is read before it is incremented, so the first tick shows an empty string:
            // for "abc" the ticks show "", "a", "ab", "abc", then charIndex is 4 and posting
            // stops.
            setText(text.subSequence(0, charIndex++));
            if (charIndex <= text.length()) {
                handler.postDelayed(typeRunnable, characterDelay);
            }
        }
    };

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setCharacterDelay(long characterDelay) {
        this.characterDelay = characterDelay;
    }

    public void typeText(CharSequence text) {
        this.text = text;
        charIndex = 0;
        setText("");
        // Removing a pending tick first keeps a new text from racing an older chain still in
        // progress.
        handler.removeCallbacks(typeRunnable);
        handler.postDelayed(typeRunnable, characterDelay);
    }
}
