/*
 * A text span that applies one Typeface to the paint both when drawing and when measuring, so
 * spanned text is laid out at the width of the font it is drawn in.
 */
package sensory;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that draws its text in the given typeface.
 */
public final class ClickSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public ClickSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
