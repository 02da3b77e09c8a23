/*
 * Immutable holder for boxed minimum, maximum and step values, any of which may be null.
 */
package app.checkout.ui;

public final class PriceRange {
    public final Integer maximum;
    public final Integer minimum;
    public final Integer step;

    public PriceRange(Integer minimum, Integer maximum, Integer step) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
    }

}
