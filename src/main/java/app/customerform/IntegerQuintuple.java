/*
 * Immutable holder for five nullable Integer values, stored as given.
 */
package app.customerform;

public final class IntegerQuintuple {
    /**
     * Boxed, so any of the five may be null and callers must check before unboxing.
     */
    public final Integer first;
    public final Integer second;
    public final Integer third;
    public final Integer fourth;
    public final Integer fifth;

    public IntegerQuintuple(Integer first, Integer second, Integer third, Integer fourth, Integer fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
