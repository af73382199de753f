/*
 * Passes each radio group check change to DeviceAdminDialogBuilder.applyAuthLevel, with the held
 * builder and the newly checked button id.
 */
package sensory;

import android.widget.RadioGroup;

import com.veldenia.tsapplock.ui.widget.DeviceAdminDialogBuilder;

final public class DialogCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final DeviceAdminDialogBuilder builder;

    private DialogCheckListener(DeviceAdminDialogBuilder builder) {
        this.builder = builder;
    }

    public static RadioGroup.OnCheckedChangeListener create(DeviceAdminDialogBuilder builder) {
        return new DialogCheckListener(builder);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when its check is cleared, and that value is passed on unchanged.
        DeviceAdminDialogBuilder.applyAuthLevel(builder, checkedId);
    }
}
