// Stand-in for uCrop's entry point (uCrop is not served): of(source, destination).start(activity)
// opens UCropActivity for REQUEST_CROP, and getOutput reads the uri it hands back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 609;

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class)
                .putExtra(UCropActivity.EXTRA_INPUT_URI, source)
                .putExtra(UCropActivity.EXTRA_OUTPUT_URI, destination), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI);
    }
}
