/*
 * Activity base that adds NetStatusLifecycle as a lifecycle observer during view setup.
 */
package com.common.lib.base.ui

import android.os.Bundle
import com.common.lib.kit.net.NetStatusLifecycle

abstract class BaseNetActivity : BaseActivity() {

    /**
     * Subclass overrides must call super, or the observer is never added.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //网络监听开始
        lifecycle.addObserver(NetStatusLifecycle)
    }
}
