/*
 * Each of the three fields may be null, and equals and hashCode treat two nulls in the same field
 * as matching, so any two all-null instances are equal and hash alike.
 */
package app.layout;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Immutable holder for bounds, an index and a list of items, compared by value.
 */
public final class BoundsState {

    @Nullable
    public final Rect bounds;

    @Nullable
    public final Integer index;

    @Nullable
    public final ArrayList items;

    /**
     * The rectangle and list are stored by reference, so later changes to either alter what equals
     * and hashCode see.
     */
    public BoundsState(@Nullable Rect bounds, @Nullable Integer index, @Nullable ArrayList items) {
        this.bounds = bounds;
        this.index = index;
        this.items = items;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj != this) {
            if (obj instanceof BoundsState) {
                BoundsState other = (BoundsState) obj;
                // Objects.equal copes with nulls; rectangles compare by coordinates and lists
                // element by element in order.
                if (Objects.equal(this.bounds, other.bounds)
                        && Objects.equal(this.index, other.index)
                        && Objects.equal(this.items, other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode counts a null entry as 0 and combines the three fields in order,
        // covering exactly the fields equals compares.
        return Arrays.hashCode(new Object[]{this.bounds, this.index, this.items});
    }
}
