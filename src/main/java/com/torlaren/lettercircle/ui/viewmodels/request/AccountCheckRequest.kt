/*
 * Forwards the account string to the repository's checkAccount and returns its result.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

suspend fun accountCheckRequest(account : String) = RepositoryProvider.getRepository().checkAccount(account)
