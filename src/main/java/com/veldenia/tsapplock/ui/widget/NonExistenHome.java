/*
 * An Activity subclass that adds nothing to Activity.
 */
package com.veldenia.tsapplock.ui.widget;

import android.app.Activity;

public class NonExistenHome extends Activity {

}
