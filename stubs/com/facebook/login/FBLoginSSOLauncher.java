// Stand-in for the Facebook login SSO launcher (not part of facebook-login 15.2.0, the served
// version): single sign-on through the Facebook app is not available here, so its result is ignored.
package com.facebook.login;

import androidx.activity.result.ActivityResult;

public final class FBLoginSSOLauncher {
    public static void a(FBLoginSSOLauncher launcher, ActivityResult result) {
    }
}
