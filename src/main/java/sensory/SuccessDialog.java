package sensory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldenia.tsapplock.R;

/**
 * Success dialog whose title text and extra message change only in migration mode.
 */
public final class SuccessDialog extends gi.a {

    private final boolean migrationMode;

    public SuccessDialog(Context context, boolean migrationMode) {
        super(context, R.style.AppLockDialogStyleWide);
        this.migrationMode = migrationMode;
        a(false);

        a(R.string.dialog_ok_got_it, null);
    }

    @Override
    public final gi b() {
        // Views are inflated on every b() call, so each built dialog gets fresh title and content
        // views.
        LayoutInflater inflater = LayoutInflater.from(a.a);
        View titleView = inflater.inflate(R.layout.successful_dialog_title_tv, null);
        if (migrationMode) {
            ((TextView) titleView.findViewById(R.id.title_text)).setText(R.string.successful_enroll_migration_title);
        }
        a(titleView);
        SuccessfulDialogContentBinding binding = SuccessfulDialogContentBinding.inflate(inflater);
        // Outside migration mode, migrationMessage keeps the visibility set by the layout.
        if (migrationMode) {
            BindingAdapters.setVisible(binding.migrationMessage, true);
        }
        b(binding.content);

        return super.b();
    }

}
