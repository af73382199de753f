package sensory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

/**
 * Picasso handler for "app-icon:" URIs that loads an installed app's icon by package name.
 */
public final class AppIconRequestHandler extends aoe {

    static final String ID_URI_SCHEME = "app-icon";
    private PackageManager packageManager;

    public AppIconRequestHandler(Context context) {
        this.packageManager = context.getPackageManager();
    }

    @Override
    public final boolean a(aoc request) {
        // A URI without a scheme gives null here and is declined. The match is case-sensitive.
        return ID_URI_SCHEME.equals(request.d.getScheme());
    }

    @Override
    public final aoe.a b(aoc request) {
        Drawable drawable = null;
        try {
            // "app-icon:com.example.app" becomes "com.example.app".
            drawable = packageManager.getApplicationIcon(request.d.toString()
                    .replace(ID_URI_SCHEME + ":", ""));
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        // An unknown package gives a null bitmap instead of throwing.
        Bitmap bitmap = drawable != null ? ((BitmapDrawable) drawable).getBitmap() : null;
        return new aoe.a(bitmap, Picasso.LoadedFrom.DISK);
    }
}
