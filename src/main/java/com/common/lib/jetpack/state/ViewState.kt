package com.common.lib.jetpack.state

/**
 * What a screen shows after a request: its content, or the failure view.
 */
sealed class ViewState {
    class ViewContent : ViewState()
    class ViewFail : ViewState()
}
