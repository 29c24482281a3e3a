// Stand-in for Utils of SwipeBackLayout (me.imid; not served by any registry), under the short name the callers use:
// b(activity) makes the activity translucent, so the one beneath shows while it is swiped away.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {
    public static void b(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) activity.setTranslucent(true);
    }
}
