/*
 * Dialog builder for launcher setup that applies its fixed title and content layout inside
 * create(), so every dialog built from it gets them.
 */
package sensory;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.veldenia.tsapplock.R;

public final class LauncherSetupDialog extends AlertDialog.Builder {

    public LauncherSetupDialog(Context context) {
        super(context, R.style.AppLockDialogStyle);
    }

    @Override
    public final AlertDialog create() {
        setTitle(R.string.setup_launcher_dlg_ttl);
        setView(R.layout.default_launcher_dialog_dialog_content);

        return super.create();
    }
}
