package app.common.util

import kotlin.random.Random

object RandomUtils {

    /** A random whole number from min to max, both included. */
    @JvmStatic
    fun randomInRange(min: Int, max: Int): Int = Random.nextInt(min, max + 1)
}
