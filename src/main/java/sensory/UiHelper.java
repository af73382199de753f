/*
 * Collects one-off UI actions: starting activities with or without a transition, showing and
 * hiding the soft keyboard, toggling full screen, tinting a progress bar and showing a full-screen
 * progress popup. The popup path inflates the progress layout and starts an endlessly repeating
 * rotation on its image. It then fills a PopupHolder with content and background and shows it
 * centred over the anchor. The holder is returned, so the caller keeps the only handle to that
 * popup.
 */
package sensory;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldenia.tsapplock.R;

/**
 * This is helper class for initial GUI components construction.
 * 
 */
public final class UiHelper {

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void startActivityWithAnimation(Context context, Intent intent) {
		// On API 16 and above the activity opens with the fade_in enter and disappear exit
		// animations. Older releases get the default transition.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActivityOptions localActivityOptions =
					ActivityOptions.makeCustomAnimation(context, R.anim.fade_in, R.anim.disappear);
			context.startActivity(intent, localActivityOptions.toBundle());
		} else {
			context.startActivity(intent);
		}
	}

	public static void startActivityNoAnimation(Context context, Intent intent) {
		// Adds the flag to the caller's own Intent, so reusing that Intent later keeps the
		// no-animation behaviour.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	/**
	 * Hides keyboard from screen.
	 * 
	 * @param paramView view to be used as anchor
	 * @param context {@link android.content.Context} to get service
	 */
	public static void hideKeyboard(View paramView, Context context) {
		// A null view makes the call a no-op, since hiding needs the view's window token.
		if (paramView != null) {
			paramView.clearFocus();
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
			}
		}
	}

	public static void showKeyboard(View view, Context context) {
		view.requestFocus();
		// requestFocusFromTouch can take focus in touch mode, where requestFocus alone fails for
		// views not focusable in touch mode.
		view.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
			// may decline to show the keyboard.
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static PopupHolder showProgressPopup(Activity activity, View anchor, String message) {
		PopupHolder popupHolder = new PopupHolder(anchor);
		popupHolder.message = message;
		popupHolder.shown = false;
		LayoutInflater layoutInflater = (LayoutInflater) popupHolder.anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View render = layoutInflater.inflate(R.layout.custom_progress_bar, null);
		// Taps anywhere on the full-screen content go to the listener built from this holder.
		render.setOnClickListener(PopupDismissListener.create(popupHolder));
		View image = render.findViewById(R.id.pb_rotator_img);
		TextView text = (TextView) render.findViewById(R.id.custom_pb_text);
		if (popupHolder.message != null) {
			text.setText(popupHolder.message);
		} else {
			text.setText("Please, wait..");
		}

		Animation localAnimation =
				AnimationUtils.loadAnimation(popupHolder.anchor.getContext(), R.anim.rotate_infinity);
		// The rotation never stops on its own.
		localAnimation.setRepeatCount(Animation.INFINITE);
		image.startAnimation(localAnimation);

		popupHolder.anchorView = render;

		popupHolder.popup.setContentView(popupHolder.anchorView);

		popupHolder.background = ContextCompat.getDrawable(activity, R.drawable.dim_triangle);

		if (popupHolder.anchorView == null) {
			throw new IllegalStateException("Root must not be null!");
		} else {
			if (popupHolder.background == null) {
				// When the dim_triangle drawable is missing, an empty BitmapDrawable is used, so
				// the popup always has a background set.
				popupHolder.popup.setBackgroundDrawable(new BitmapDrawable(popupHolder.anchor.getResources()));
			} else {
				popupHolder.popup.setBackgroundDrawable(popupHolder.background);
			}
			popupHolder.popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			popupHolder.popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
			popupHolder.popup.setTouchable(true);
			// Touchable but not focusable, with outside touches off. The popup covers the screen
			// and takes touches, while key events such as Back still reach the window beneath.
			popupHolder.popup.setFocusable(false);
			popupHolder.popup.setOutsideTouchable(false);
			popupHolder.popup.setContentView(popupHolder.anchorView);
			
			popupHolder.popup.setAnimationStyle(R.style.PopupWaitDialog);
			// The popup is centred in the anchor's window with zero offsets, so the anchor must
			// already be attached to a window.
			popupHolder.popup.showAtLocation(popupHolder.anchor, Gravity.CENTER, 0, 0);
		}
		return popupHolder;
	}

	/**
     * Toggles the full screen flag of the specified activity window.
     *
     * @param activity   Activity
     * @param fullscreen If true - then clear the <code>FLAG_FULLSCREEN</code>, otherwise set it.
     */
    public static void setFullScreen(Activity activity, boolean fullscreen) {
        if (activity != null) {
            Window wnd = activity.getWindow();
            if (wnd != null) {
                if (fullscreen) {
                    wnd.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    wnd.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

	public static void setProgressColor(ProgressBar progressBar, int color) {
		// Expects a LayerDrawable whose android.R.id.progress layer is a ClipDrawable. Any other
		// setup fails with ClassCastException or NullPointerException. SRC_IN keeps the layer's
		// shape and replaces its colour with color.
		LayerDrawable layer = (LayerDrawable) progressBar.getProgressDrawable();
		ClipDrawable progressClip = (ClipDrawable)  layer.findDrawableByLayerId(android.R.id.progress);
		progressClip.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}
}
