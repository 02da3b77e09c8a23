/*
 * equals and hashCode draw on the same three fields, so specs that compare equal also hash alike
 * and can serve as hash map keys.
 */
package app.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

/**
 * Immutable value holding a text with its size and line count, compared field by field.
 */
public final class TextSpec {

    @NonNull
    public final String text;

    public final float textSize;

    public final int maxLines;

    public TextSpec(@NonNull String text, float textSize, int maxLines) {
        this.text = text;
        this.textSize = textSize;
        this.maxLines = maxLines;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TextSpec)) return false;

        TextSpec other = (TextSpec) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // and the boxed Float hash in hashCode follows the same rule.
        return Objects.equal(this.text, other.text)
                && Float.compare(this.textSize, other.textSize) == 0
                && this.maxLines == other.maxLines;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.text, this.textSize, this.maxLines});
    }
}
