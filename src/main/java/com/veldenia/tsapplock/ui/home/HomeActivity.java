/*
 * Activity that acts as the home screen. On creation it starts the task watcher service when
 * global protection is on and the first start has passed, then forwards to the saved launcher
 * package. When no launcher is saved or launching it fails, it shows a non-cancelable chooser of
 * the other home apps. A pick that launches is saved as the default; a pick that fails shows a
 * toast and reopens the chooser. Key presses are swallowed, and transitions are disabled on both
 * entry and exit.
 */
package com.veldenia.tsapplock.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.service.TaskWatcherService;
import com.veldenia.vvlock.preference.Pref;

import java.util.List;

import sensory.HomeActivityClickListener;
import sensory.LauncherHelper;

public final class HomeActivity extends Activity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resources turn off the enter animation, matching finish, so the hand-off to the
        // launcher is not animated.
        overridePendingTransition(0, 0);


        if (VVApplication.mainComponent.globalProtectionEnabled()) {
            // FIRST_START defaults to true, so an unset preference counts as a first start and the
            // service is not started.
            if (!VVApplication.mainComponent.sharedPreferences().getBoolean(Pref.FIRST_START.getValue(), true)) {
                Intent startService = new Intent(this, TaskWatcherService.class);
                // Records this activity's class name as the reason the service was started.
                startService.putExtra("startReason", getClass().getCanonicalName());
                startService(startService);
            }
        }

        final SharedPreferences pref = VVApplication.mainComponent.sharedPreferences();
        final String savedLauncher = pref.getString(Pref.DEFAULT_LAUNCHER.getValue(), null);
        // Short-circuits on null, so the chooser appears without a launch attempt when nothing is
        // saved.
        if (savedLauncher == null || !LauncherHelper.launchHomePackage(this, savedLauncher)) {
            showLauncherChooser();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key consumes all key presses, the back key included.
        return true;
    }

    private void showLauncherChooser() {
        List<ResolveInfo> otherHomeApps = LauncherHelper.getOtherHomeApps(this);
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle(R.string.select_launcher_ttl);
        // Labels are added in the same order as otherHomeApps, so a clicked position is also an
        // index into that list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        PackageManager packageManager = getPackageManager();
        for (ResolveInfo info : otherHomeApps) {
            adapter.add(info.activityInfo.applicationInfo.loadLabel(packageManager).toString());
        }
        // Not cancelable, so the chooser can only be left by picking an entry.
        bld.setCancelable(false);
        bld.setAdapter(adapter, HomeActivityClickListener.create(this, otherHomeApps));
        bld.show();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * clickedIdx must be a position in otherHomeApps; since labels were added in list order,
     * position N maps to element N.
     */
    public static void onLauncherSelected(HomeActivity activity, List otherHomeApps, DialogInterface dialog, int clickedIdx) {
        dialog.dismiss();
        ResolveInfo selected = (ResolveInfo) otherHomeApps.get(clickedIdx);
        if (LauncherHelper.launchHomePackage(activity, selected.activityInfo.packageName)) {
            // The package is saved only after it has launched, so a failing pick is never stored
            // as the default; commit writes synchronously.
            VVApplication.mainComponent.sharedPreferences().edit().putString(Pref.DEFAULT_LAUNCHER.getValue(), selected.activityInfo.packageName).commit();
        } else {
            Toast.makeText(activity, R.string.bad_launcher_selected, Toast.LENGTH_LONG).show();
            // Reopens the chooser, so it keeps returning until some launcher starts.
            activity.showLauncherChooser();
        }
    }


}
