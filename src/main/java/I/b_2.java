package I;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** A font-load callback (androidx ResourcesCompat.FontCallback); k reports the loaded font. */
public abstract class b_2 extends ResourcesCompat.FontCallback {
    public final void k(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
