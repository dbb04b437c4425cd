/*
 * Declares an activity that adds nothing to Activity.
 */
package com.dorroro.ui.activity.Login;

import android.app.Activity;

public class WelcomeActivity extends Activity {
}
