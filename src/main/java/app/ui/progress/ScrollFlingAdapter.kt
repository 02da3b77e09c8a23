/*
 * Forwards nested scroll and fling events from a scrolling child to one of two targets, picked by
 * the constructor. Both constructors store their arguments as Any plus a mode tag, and every
 * override switches on that tag and casts back. The tag and the stored types must therefore stay
 * paired. Pre-scroll handles upward (negative y) deltas before the child; post-scroll handles what
 * the child left over. Consumed amounts are always returned on the y axis only.
 */
package app.ui.progress

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import x2.k5_2

// Mode 0 hands vertical pulls and releases to the given callbacks;
// mode 1 moves the anchored offset held by the k5_2 source.
internal class ScrollFlingAdapter : NestedScrollConnection
{
    // 0 for the function pair, 1 for the k5_2 source. Any value other than 0 takes the k5_2
    // branches.
    private val mode: Int
    private val source: Any
    private val callback: Any

    // source gets a pull delta and returns the amount it used. callback gets the release velocity
    // and returns the velocity it used.
    constructor(source: (Float) -> Float, callback: suspend (Float) -> Float)
    {
        mode = 0
        this.source = source
        this.callback = callback
    }

    constructor(source: k5_2, callback: (Float) -> Unit)
    {
        mode = 1
        this.source = source
        this.callback = callback
    }

    override fun onPostScroll(consumed: Offset, remaining: Offset, scrollSource: NestedScrollSource): Offset
    {
        return when (mode)
        {
            0 ->
            {
                // Only downward leftovers from user drags are forwarded, that is, delta the child
                // could not consume. Flings and upward leftovers are ignored.
                if (scrollSource == NestedScrollSource.UserInput && remaining.y > 0f)
                {
                    @Suppress("UNCHECKED_CAST")
                    val onPull = source as (Float) -> Float
                    // The pull callback's return value becomes the consumed y.
                    packVerticalOffset(onPull.invoke(remaining.y))
                } else
                {
                    Offset.Zero
                }
            }

            else ->
            {
                // Unlike mode 0, leftovers of either sign are applied, as long as they come from
                // user input.
                if (scrollSource == NestedScrollSource.UserInput)
                {
                    val state = (source as k5_2).c
                    val newOffset = state.r(remaining.y)
                    // A NaN stored offset counts as 0. For example, NaN before and 12 from r gives
                    // a consumed 12.
                    val previousOffset = state.k.floatValue.takeIf { !it.isNaN() } ?: 0f
                    state.k.floatValue = newOffset
                    // The consumed amount is the change in the stored offset. For example, 30
                    // before and 18 after reports -12.
                    val consumedOffset = newOffset - previousOffset
                    packVerticalOffset(consumedOffset)
                } else
                {
                    Offset.Zero
                }
            }
        }
    }

    override fun onPreScroll(curr: Offset, scrollSource: NestedScrollSource): Offset
    {
        return when (mode)
        {
            0 ->
            {
                // Upward user deltas reach the pull callback before the child gets to scroll.
                if (scrollSource == NestedScrollSource.UserInput && curr.y < 0f)
                {
                    @Suppress("UNCHECKED_CAST")
                    val onPull = source as (Float) -> Float
                    packVerticalOffset(onPull.invoke(curr.y))
                } else
                {
                    Offset.Zero
                }
            }

            else ->
            {
                val consumed = curr.y
                // Only upward user deltas are taken here. Downward ones go to the child first and
                // reach onPostScroll.
                if (consumed < 0f && scrollSource == NestedScrollSource.UserInput)
                {
                    val state = (source as k5_2).c
                    val newOffset = state.r(consumed)
                    val previousOffset = state.k.floatValue.takeIf { !it.isNaN() } ?: 0f
                    state.k.floatValue = newOffset
                    val consumedY = newOffset - previousOffset
                    packVerticalOffset(consumedY)
                } else
                {
                    Offset.Zero
                }
            }
        }
    }

    // Mode 0 consumes nothing after the fling. Mode 1 hands the remaining y velocity to the
    // callback and reports the whole velocity, x included, as consumed.
    override suspend fun onPostFling(consumed: Velocity, currVelocity: Velocity): Velocity
    {
        if (mode == 0)
        {
            return Velocity.Zero
        } else
        {
            @Suppress("UNCHECKED_CAST") val callback = callback as (Float) -> Unit
            callback.invoke(currVelocity.y)
            return currVelocity
        }
    }

    override suspend fun onPreFling(avaliableVelocity: Velocity): Velocity
    {
        if (mode == 0)
        {
            @Suppress("UNCHECKED_CAST")
            val onRelease = callback as suspend (Float) -> Float
            // The release callback decides how much y velocity is consumed. The x velocity is
            // never consumed.
            return Velocity(0f, onRelease.invoke(avaliableVelocity.y))
        }

        val velocity = avaliableVelocity.y
        val state = (source as k5_2).c
        val previousOffset = state.s()
        val currentOffset = state.g().c()
        // An upward fling is taken before the child only when s() exceeds g().c(). Otherwise the
        // child flings first, and onPostFling passes on what remains.
        return if (velocity < 0f && previousOffset > currentOffset)
        {
            @Suppress("UNCHECKED_CAST")
            (callback as (Float) -> Unit).invoke(velocity)
            avaliableVelocity
        } else
        {
            Velocity.Zero
        }
    }

    // x is always zero, so horizontal scrolling is never consumed.
    fun packVerticalOffset(value: Float): Offset = Offset(0f, value)
}
