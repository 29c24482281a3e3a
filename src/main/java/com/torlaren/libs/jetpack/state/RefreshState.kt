package com.torlaren.libs.jetpack.state

/**
 * How a page load of a paged list ended, for the screen's refresh layout: the first page is in, a further page is
 * in, there is no further page, or the load failed.
 */
enum class RefreshState { REFRESHED, LOADED, NO_MORE, FAILED }
