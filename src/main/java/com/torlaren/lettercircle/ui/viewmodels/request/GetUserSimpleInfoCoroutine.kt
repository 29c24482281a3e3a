/*
 * Loads basic info for the given uid from the shared repository and returns it as Any.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider

private suspend fun getUserSimpleInfoCoroutine(uid: String): Any
{
    return RepositoryProvider.repository.getUserBasicInfo(uid)
}
