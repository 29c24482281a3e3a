// Stand-in for Transferee (com.hitomi.tilibrary; not served by any registry): the app only obtains the viewer for its
// context, so this holds that context.
package com.hitomi.tilibrary.transfer;

import android.content.Context;

public class Transferee {
    private final Context context;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }
}
