/*
 * Launches the app and checks that the login screen opens with its login button and no firm chosen
 * yet.
 */
package com.dorroro;

import android.app.Activity;

import com.dorroro.ui.activity.Login.LoginActivity;
import com.example.dianian.myapplication.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof LoginActivity);
        assertNotNull(activity.findViewById(R.id.btn_login));
        // The firm selector text stays empty until a firm is picked.
        assertShows("", activity, R.id.tv_homechose);
    }
}
