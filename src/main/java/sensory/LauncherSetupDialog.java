package sensory;

import android.content.Context;

import com.veldenia.tsapplock.R;

public final class LauncherSetupDialog extends gi.a {

    public LauncherSetupDialog(Context context) {
        super(context, R.style.AppLockDialogStyle);
    }

    @Override
    public final gi b() {
        a(R.string.setup_launcher_dlg_ttl);
        c(R.layout.default_launcher_dialog_dialog_content);

        return super.b();
    }
}
