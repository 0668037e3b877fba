package net.duohuo.magappx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlScheme {
    /** Opens a link by asking Android to view it. */
    public static void toUrl(Context context, String url) {
        // If no app handles the link, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
