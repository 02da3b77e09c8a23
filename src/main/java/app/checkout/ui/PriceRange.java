package app.checkout.ui;

public final class PriceRange {
    public final Integer maximum;
    public final Integer minimum;
    public final Integer step;

    /**
     * Arguments are minimum, maximum, step, in that order; each may be null.
     */
    public PriceRange(Integer num, Integer num2, Integer num3) {
        this.minimum = num;
        this.maximum = num2;
        this.step = num3;
    }

}
