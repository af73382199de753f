// Stand-in for byoutline SecretSauce's BaseAppCompatActivity, which no registry serves: only what this app calls.
package sensory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.byoutline.secretsauce.BaseApp;

/**
 * Activity base: a toolbar whose title goes to its own text view, fragments shown in the
 * container, and the host calls of the hosted fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    private TextView titleView;

    /**
     * Uses the toolbar with the given id as the action bar; titles set on the activity go to the
     * text view with the given id.
     */
    public void setUpToolbar(int toolbarId, int titleViewId) {
        toolbar = (Toolbar) findViewById(toolbarId);
        titleView = (TextView) findViewById(titleViewId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView.setText(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void onToolbarSetUp() {
    }

    public void refreshViews() {
    }

    public void onBeforeBackPressed() {
    }

    /**
     * Replaces the fragment in the container; forward puts the change on the back stack.
     */
    public void showFragment(Fragment fragment, boolean forward) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(BaseApp.containerId, fragment);
        if (forward) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void release() {
    }

    /**
     * Runs the shown recognition fragments again: each is detached and attached, so its view is
     * rebuilt and its session started anew.
     */
    public void restartRecognition() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof BaseRecognitionHost) {
                fragmentManager.beginTransaction().detach(fragment).attach(fragment).commit();
            }
        }
    }
}
