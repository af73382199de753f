/*
 * Lets Picasso load an installed app's icon from a URI made of the "app-icon" scheme and a package
 * name. Picasso calls canHandleRequest first to match the scheme. load then strips the scheme
 * prefix and asks the PackageManager for that package's icon. It returns the icon as a bitmap
 * marked as loaded from disk.
 */
package sensory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public final class AppIconRequestHandler extends RequestHandler {

    /**
     * This scheme is matched by canHandleRequest and stripped in load; AppResetter builds its
     * cache keys as "app-icon:" plus a package name.
     */
    static final String ID_URI_SCHEME = "app-icon";
    private PackageManager packageManager;

    public AppIconRequestHandler(Context context) {
        this.packageManager = context.getPackageManager();
    }

    @Override
    public final boolean canHandleRequest(Request request) {
        return ID_URI_SCHEME.equals(request.uri.getScheme());
    }

    @Override
    public final Result load(Request request, int networkPolicy) {
        Drawable drawable = null;
        try {
            // Every occurrence of "app-icon:" is removed, so "app-icon:com.example" is looked up
            // as "com.example".
            drawable = packageManager.getApplicationIcon(request.uri.toString()
                    .replace(ID_URI_SCHEME + ":", ""));
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        // An unknown package gives a null bitmap, which fails the request. Icons that are not
        // bitmaps (adaptive icons) are drawn into one.
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable != null) {
            // Math.max guards drawables that report -1 when they have no intrinsic size, since
            // createBitmap rejects a width or height below 1.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            // Bounds must cover the whole bitmap, or draw() paints into whatever bounds the
            // drawable had before.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
