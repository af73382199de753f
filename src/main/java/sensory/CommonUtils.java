/*
 * Caches Typefaces loaded from assets in a static map keyed by asset name.
 */
package sensory;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces loaded from assets, kept once per asset name.
 */
public final class CommonUtils {

    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(String assetName, Context context) {
        // The lock covers both lookup and insert, so concurrent callers asking for one name load
        // the asset once; the context is only used on a miss.
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(assetName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetName);
                typefaces.put(assetName, typeface);
            }
            return typeface;
        }
    }
}
