/*
 * Maps layout resource ids to data-binding classes in both directions: getLayoutId turns a root
 * view's tag string into a layout id, and the two getDataBinder overloads turn that id plus the
 * inflated root into a binding object. Layouts with a single root go through the View overload,
 * and bottom_bar, the only layout with several roots, goes through the View[] overload. Any id or
 * tag not listed gives null or 0. The class keeps no state, so its methods can be called in any
 * order.
 */
package android.databinding;

import android.view.View;

import com.veldenia.tsapplock.R;

import sensory.AdvancedSettingsBinding;
import sensory.ChoosePhraseBinding;
import sensory.FaceVisibilityPreferenceBinding;
import sensory.GetReadyFragmentBinding;
import sensory.NavigationDrawerBinding;
import sensory.ProtectionTimePreferenceBinding;
import sensory.SuccessfulDialogContentBinding;
import sensory.TutorialPagerBinding;
import sensory.UnlockPhraseListItemBinding;

/**
 * The layout-to-binding map DataBindingUtil looks up, normally generated per app. Each layout with
 * a binding class carries the root tag "layout/<name>_0".
 */
class DataBinderMapper {
    // The manifest's minSdkVersion; 14 and above makes ViewDataBinding keep itself in a tag by id.
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Compares layoutId against each single-root layout in turn, and the matching binding's static
     * bind attaches it to the view that is already inflated.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_advanced_settings) {
            return AdvancedSettingsBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_choose_phrase) {
            return ChoosePhraseBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.face_visibility_preference) {
            return FaceVisibilityPreferenceBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_get_ready) {
            return GetReadyFragmentBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_navigation_drawer) {
            return NavigationDrawerBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.protection_time_preference) {
            return ProtectionTimePreferenceBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.successful_dialog_content) {
            return SuccessfulDialogContentBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.unlock_phrase_list_item) {
            return UnlockPhraseListItemBinding.bind(view, bindingComponent);
        }
        // Any other id gives null, bottom_bar included, since it is matched only by the array
        // overload.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // bottom_bar is a <merge> layout: its binding spans several root views.
        if (layoutId == R.layout.bottom_bar) {
            // The binding is built straight over all the root views instead of through a static
            // bind.
            return new TutorialPagerBinding(bindingComponent, views);
        }
        return null;
    }

    /**
     * Tag to layout id, for example "layout/fragment_get_ready_0" gives
     * R.layout.fragment_get_ready; a null tag gives 0 before the switch, which would otherwise
     * throw on null.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_advanced_settings_0":
                return R.layout.fragment_advanced_settings;
            case "layout/fragment_choose_phrase_0":
                return R.layout.fragment_choose_phrase;
            case "layout/face_visibility_preference_0":
                return R.layout.face_visibility_preference;
            case "layout/fragment_get_ready_0":
                return R.layout.fragment_get_ready;
            case "layout/fragment_navigation_drawer_0":
                return R.layout.fragment_navigation_drawer;
            case "layout/protection_time_preference_0":
                return R.layout.protection_time_preference;
            case "layout/successful_dialog_content_0":
                return R.layout.successful_dialog_content;
            case "layout/unlock_phrase_list_item_0":
                return R.layout.unlock_phrase_list_item;
            case "layout/bottom_bar_0":
                return R.layout.bottom_bar;
        }
        // An unknown tag gives 0, which is not a valid resource id, so it stands for no binding
        // layout.
        return 0;
    }

    String convertBrIdToString(int id) {
        // No BR class is generated here; the bindings use literal ids.
        return null;
    }
}
