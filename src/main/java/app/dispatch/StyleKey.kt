/*
 * A value key over nine style fields: equality and hashing cover all of them, while each instance
 * also takes a sequential id from a counter shared by all instances under one lock.
 */
package app.dispatch

import app.json.JsonModule
import app.util3.SharedHelpers
import app.units.FloatCompat
import app.graphics.ChartSegment
import app.ui.state.LayoutUtils

class StyleKey(
    val family: String,
    val size: Float,
    val spacing: Float,
    val strokeWidth: Float,
    val blurRadius: Float,
    val fill: FillStyle,
    val color: Long,
    val mode: Int,
    val enabled: Boolean
) {
    companion object {
        var instanceCount = 0;
        val lock = JsonModule(1);
    }

    // Sequential id taken under the shared lock
    val instanceId: Int = synchronized(lock) {
        // Post-increment, so the first key gets 0; `instanceId` is left out of equals and
        // hashCode, so equal keys can still carry different ids.
        instanceCount++
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is StyleKey) {
            return false;
        }
        val otherKey = other as StyleKey;
        val otherFamily = otherKey.family;
        // size and spacing are compared through `FloatCompat.equal`, color through
        // `ChartSegment.same`, and strokeWidth and blurRadius with plain `!=`.
        if (this.family != otherFamily || !FloatCompat.equal(size, otherKey.size) || !FloatCompat.equal(spacing, otherKey.spacing) || strokeWidth != otherKey.strokeWidth || blurRadius != otherKey.blurRadius || fill != otherKey.fill || !ChartSegment.same(color, otherKey.color) || mode != otherKey.mode || enabled != otherKey.enabled) {
            return false;
        }
        return true;
    }

    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31, and `enabled` adds 1231 or 1237, the same
        // values Java's Boolean.hashCode gives.
        var base = family.hashCode() * 31;
        val withSize = SharedHelpers.hashFloat(size, base, 31)
        val withSpacing = SharedHelpers.hashFloat(spacing, withSize, 31)
        val withStroke = SharedHelpers.hashFloat(strokeWidth, withSpacing, 31)
        val withBlur = SharedHelpers.hashFloat(blurRadius, withStroke, 31)
        var withFill = (withBlur + fill.hashCode()) * 31;
        val seed = ChartSegment.seed;
        return (LayoutUtils.hashLong(withFill, 31, color) + mode) * 31 + (if (enabled) 1231 else 1237);
    }
}
