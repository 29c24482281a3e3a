// Stand-in for the IM kit's input plug-in (RongCloud io.rong.imkit.conversation.extension.component.plugin.
// IPluginModule): one button of the chat input's "+" panel.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment fragment, RongExtension extension, int index);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
