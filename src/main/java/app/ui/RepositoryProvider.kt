/*
 * Every accessor delegates to getRepository, which reads CircleServiceHolder.service on each
 * access; the JvmName makes Java see the getter as repository().
 */
package app.ui

import com.torlaren.lettercircle.api.ApiService2
import com.torlaren.lettercircle.api.CircleServiceHolder

object RepositoryProvider {
    fun getRepository(): ApiService2 = CircleServiceHolder.service

    @get:JvmName("repository")
    val repository: ApiService2 get() = getRepository()

    val instance: ApiService2 get() = getRepository()

    fun getApiService(): ApiService2 = getRepository()
}
