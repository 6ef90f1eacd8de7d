// Stand-in for support-v4's ContextCompat (newer than the served 19.1.0): its callers' members, on Context.
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class ContextCompat {
    // support-v4 19.1.0's TaskStackBuilder calls this; its ActivityCompat extends this class
    public static boolean startActivities(Context context, Intent[] intents, Bundle options) {
        context.startActivities(intents, options);
        return true;
    }

    /**
     * Context.getColor needs API 23; the library falls back below that.
     */
    public static int getColor(Context context, int id) { return context.getColor(id); }

    public static Drawable getDrawable(Context context, int id) { return context.getDrawable(id); }
}
