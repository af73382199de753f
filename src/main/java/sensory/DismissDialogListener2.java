package sensory;

import android.content.DialogInterface;

/**
 * Stateless, so one shared instance serves every dialog; it only dismisses.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	private DismissDialogListener2() {}
	private static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();
	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
