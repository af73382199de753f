package sensory;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldenia.tsapplock.R;

/**
 * Success dialog whose title text and extra message change only in migration mode.
 */
public final class SuccessDialog extends AlertDialog.Builder {

    private final boolean migrationMode;

    public SuccessDialog(Context context, boolean migrationMode) {
        super(context, R.style.AppLockDialogStyleWide);
        this.migrationMode = migrationMode;
        setCancelable(false);

        setPositiveButton(R.string.dialog_ok_got_it, null);
    }

    @Override
    public final AlertDialog show() {
        // Views are inflated on every show() call, so each built dialog gets fresh title and content
        // views.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View titleView = inflater.inflate(R.layout.successful_dialog_title_tv, null);
        if (migrationMode) {
            ((TextView) titleView.findViewById(R.id.title_text)).setText(R.string.successful_enroll_migration_title);
        }
        setCustomTitle(titleView);
        SuccessfulDialogContentBinding binding = SuccessfulDialogContentBinding.inflate(inflater);
        // Outside migration mode, contentLayout keeps the visibility set by the layout.
        if (migrationMode) {
            BindingAdapters.setVisible(binding.contentLayout, true);
        }
        setView(binding.getRoot());

        return super.show();
    }

}
