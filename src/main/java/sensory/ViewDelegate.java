package sensory;

import android.graphics.drawable.Drawable;

/**
 * Groups the padding, background and scale calls an implementation must provide.
 */
public interface ViewDelegate {

    /**
     * Sets the padding.
     */
    void setPadding(int left, int top, int right, int bottom);

    /**
     * Sets the background drawable.
     */
    void setBackgroundDrawable(Drawable bgDrawable);

    /**
     * @return current scale
     */
    float getScale();
}
