/*
 * Holds typed references to the views of feedback_layout after inflating it into a parent. inflate
 * attaches the layout to the parent and then runs every lookup against that parent, so a missing
 * ID leaves its field null rather than failing. The views are split across three objects: the
 * top-level fields, FaceBinding for the full-size face frame, and StatusBinding for the light and
 * noise meters and the hint. All three are filled from the same root in one constructor pass.
 */
package sensory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldenia.tsapplock.R;
import com.veldenia.vvlock.ui.widget.PhotoFrameFeedbackView;

/**
 * The views of feedback_layout, merged into the AVFeedbackVVlock that inflates it. The face frame
 * icons and the compact status row are grouped in their own holders.
 */
public final class FeedbackLayoutBinding {
    public final ProgressBar energyBar;
    public final TextView promptView;
    public final TextView subtitleView;
    public final PhotoFrameFeedbackView photoFrame;
    public final View frameView;
    public final View promptRow;
    public final View stepOneView;
    public final View stepTwoView;
    public final View stepThreeView;
    public final View extraFrame;
    public final View statusRow;
    public final FaceBinding faceBinding;
    public final StatusBinding statusBinding;

    /**
     * Each cast assumes the ID belongs to a view of the stated type; a different widget type
     * throws ClassCastException here.
     */
    private FeedbackLayoutBinding(View root) {
        energyBar = (ProgressBar) root.findViewById(R.id.energy_bar);
        promptView = (TextView) root.findViewById(R.id.prompt_view);
        subtitleView = (TextView) root.findViewById(R.id.subtitle_view);
        photoFrame = (PhotoFrameFeedbackView) root.findViewById(R.id.photo_frame);
        frameView = root.findViewById(R.id.frame_view);
        promptRow = root.findViewById(R.id.prompt_row);
        stepOneView = root.findViewById(R.id.step_one_view);
        stepTwoView = root.findViewById(R.id.step_two_view);
        stepThreeView = root.findViewById(R.id.step_three_view);
        extraFrame = root.findViewById(R.id.extra_frame);
        statusRow = root.findViewById(R.id.status_row);
        // The nested holders search the same root, so their IDs must also be unique within the
        // parent's tree, since findViewById returns the first match.
        faceBinding = new FaceBinding(root);
        statusBinding = new StatusBinding(root);
    }

    /**
     * Inflates feedback_layout into parent, which becomes the holder of its views.
     */
    public static FeedbackLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is true, so the inflated views become children of parent and the call
        // returns parent itself. That is why the binding is built from parent rather than from a
        // separate inflated root.
        inflater.inflate(R.layout.feedback_layout, parent, true);
        return new FeedbackLayoutBinding(parent);
    }

    /**
     * Icons and overlay of the full-size face frame.
     */
    public static final class FaceBinding {
        public final ImageView noiseIcon;
        public final ImageView lightIcon;
        public final ImageView faceIcon;
        public final ImageView authIcon;
        public final View faceOverlay;
        public final View faceFrame;

        FaceBinding(View root) {
            noiseIcon = (ImageView) root.findViewById(R.id.noise_icon);
            lightIcon = (ImageView) root.findViewById(R.id.light_icon);
            faceIcon = (ImageView) root.findViewById(R.id.face_icon);
            authIcon = (ImageView) root.findViewById(R.id.auth_icon);
            faceOverlay = root.findViewById(R.id.face_overlay);
            faceFrame = root.findViewById(R.id.face_frame);
        }
    }

    /**
     * The compact light/noise row and the hint row.
     */
    public static final class StatusBinding {
        /**
         * Light and noise appear here as progress bars with their own icons, separate from the
         * icon-only versions in FaceBinding.
         */
        public final View compactRow;
        public final ProgressBar lightBar;
        public final ProgressBar noiseBar;
        public final ImageView lightIconAlt;
        public final ImageView noiseIconAlt;
        public final ImageView hintIcon;
        public final TextView hintText;

        StatusBinding(View root) {
            compactRow = root.findViewById(R.id.compact_row);
            lightBar = (ProgressBar) root.findViewById(R.id.light_bar);
            noiseBar = (ProgressBar) root.findViewById(R.id.noise_bar);
            lightIconAlt = (ImageView) root.findViewById(R.id.light_icon_alt);
            noiseIconAlt = (ImageView) root.findViewById(R.id.noise_icon_alt);
            hintIcon = (ImageView) root.findViewById(R.id.hint_icon);
            hintText = (TextView) root.findViewById(R.id.hint_text);
        }
    }
}
