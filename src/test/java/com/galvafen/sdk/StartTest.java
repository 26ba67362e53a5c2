/*
 * Opens each page kind through TestSdk.open and checks the fragment in xysdk_fragment_container.
 * center needs a signed-in user, so it comes last, after loginAs.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.galvafen.sdk.ui.GalvaFenActivity;
import com.galvafen.sdk.ui.view.fragment.exit.ExitFragment;
import com.galvafen.sdk.ui.view.fragment.login.LoginFragment;
import com.galvafen.sdk.ui.view.fragment.mcenter.AccountCenterFragment;
import com.qld.xtj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game inits the SDK and opens each page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns the fragment now in xysdk_fragment_container, or null if the page put none there.
     */
    private static Fragment page(GalvaFenActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.dimen.xysdk_fragment_container);
    }

    @Test
    public void opensEachPage() {
        assertTrue(page(TestSdk.open("login")) instanceof LoginFragment);
        assertTrue(page(TestSdk.open("exit")) instanceof ExitFragment);
        TestSdk.loginAs(TestSdk.newUser());
        Fragment center = page(TestSdk.open("center"));
        assertTrue(center.isVisible() && center instanceof AccountCenterFragment);
    }
}
