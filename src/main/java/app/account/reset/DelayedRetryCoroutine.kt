/*
 * Waits 100 milliseconds, then asks the holder to reload with the four stored integers.
 */
package app.account.reset

import kotlinx.coroutines.delay

class DelayedRetryCoroutine(
    val holder: TextPosition,
    val firstInt: Int,
    val secondInt: Int,
    val thirdInt: Int,
    val fourthInt: Int,
) {

    suspend fun run() {
        delay(100L)
        holder.reload(firstInt, secondInt, thirdInt, fourthInt)
    }
}
