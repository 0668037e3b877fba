package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** The sign-in, not rebuilt here, leaves a token in the "user" preferences; its screen answers ACTION_LOGIN. */
public class UserApi {
    public static final String ACTION_LOGIN = "net.souhu.action.LOGIN";

    public interface LoginCallBack {
        void onLogin();
    }

    public static void afterLogin(Activity activity, LoginCallBack callBack) {
        // A missing or empty token counts as signed out. The callback is then not kept, so it does
        // not run after signing in.
        if (TextUtils.isEmpty(activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", null))) {
            // setPackage keeps the login intent inside this app.
            activity.startActivity(new Intent(ACTION_LOGIN).setPackage(activity.getPackageName()));
        } else {
            callBack.onLogin();
        }
    }
}
