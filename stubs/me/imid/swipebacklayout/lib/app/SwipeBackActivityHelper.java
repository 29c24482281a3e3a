// Stand-in for SwipeBackActivityHelper of SwipeBackLayout (me.imid; not served by any registry), under the short names
// the callers use: b() (in onCreate) makes the swipe layout, c() (in onPostCreate) puts the activity's content into
// it, a() gives it.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout layout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void b() {
        layout = new SwipeBackLayout(activity);
        layout.attach(activity);
    }

    public void c() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layout.getParent() != null || decor.getChildCount() == 0) return;
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout);
    }

    public SwipeBackLayout a() {
        return layout;
    }
}
