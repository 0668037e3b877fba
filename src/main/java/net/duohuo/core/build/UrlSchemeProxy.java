package net.duohuo.core.build;

import android.content.Context;
import android.net.Uri;

import net.duohuo.magappx.UrlScheme;

/** Builds the link of one of the app's own pages and opens it through UrlScheme. */
public class UrlSchemeProxy {
    private final Context context;
    private final Uri.Builder link;

    private UrlSchemeProxy(Context context, String page) {
        this.context = context;
        // Every page link uses the app's own scheme; Uri.Builder percent-encodes each query value
        // appended later.
        link = Uri.parse("souhu://" + page).buildUpon();
    }

    public static UrlSchemeProxy threadMember(Context context) {
        return new UrlSchemeProxy(context, "threadMember");
    }

    public UrlSchemeProxy circle_id(String circleId) {
        link.appendQueryParameter("circle_id", circleId);
        return this;
    }

    public UrlSchemeProxy fid(String fid) {
        link.appendQueryParameter("fid", fid);
        return this;
    }

    /**
     * Each call opens the link with every parameter appended so far.
     */
    public void go() {
        UrlScheme.toUrl(context, link.toString());
    }
}
