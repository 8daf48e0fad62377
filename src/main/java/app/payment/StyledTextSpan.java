/*
 * A text span that applies one typeface, size and color to the paint both when text is measured
 * and when it is drawn, so layout and rendering use the same metrics.
 */
package app.payment;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class StyledTextSpan extends MetricAffectingSpan {
    public final int color;
    public final Typeface typeface;
    public final float textSize;

    public StyledTextSpan(Typeface typeface, float textSize, int color) {
        this.typeface = typeface;
        this.textSize = textSize;
        this.color = color;
    }

    // Switches to this span's typeface while keeping the paint's current style.
    public final void applyToPaint(TextPaint textPaint) {
        Typeface typeface = textPaint.getTypeface();
        // Typeface.create keeps any bold or italic style already on the paint; with no typeface on
        // the paint, style 0, normal, is used.
        textPaint.setTypeface(Typeface.create(this.typeface, typeface != null ? typeface.getStyle() : 0));
        textPaint.setTextSize(this.textSize);
        textPaint.setColor(this.color);
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        applyToPaint(textPaint);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        applyToPaint(textPaint);
    }
}
