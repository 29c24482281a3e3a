/*
 * Part of the backend stand-in (see BackendServer): the temporary keys of the storage bucket (user/getCOSToken) that
 * the app's uploads sign with, new ones for each logged-in request, valid for half an hour. The files themselves go to
 * the server's file store (/files/).
 */
package backend

import backend.BackendServer.ok
import backend.BackendServer.route
import java.util.UUID

object Storage {
    const val VALID_SECONDS = 1800L

    fun register() {
        route("POST", "user/getCOSToken") { call ->
            Accounts.withUser(call) {
                val now = System.currentTimeMillis() / 1000
                val credentials = mapOf(
                    "tmpSecretId" to "tmp" + UUID.randomUUID().toString().replace("-", ""),
                    "tmpSecretKey" to UUID.randomUUID().toString().replace("-", ""),
                    "sessionToken" to UUID.randomUUID().toString()
                )
                // BucketBean reads startTime, CAMBean beginTime.
                ok(mapOf("credentials" to credentials, "startTime" to now, "beginTime" to now, "expiredTime" to now + VALID_SECONDS))
            }
        }
    }
}
