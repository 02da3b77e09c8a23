package app.customerform;

/**
 * Five Integer values kept in order. Any of them may be null, and none changes after construction.
 */
public final class IntegerQuintuple {
    public final Integer first;
    public final Integer second;
    public final Integer third;
    public final Integer fourth;
    public final Integer fifth;

    public IntegerQuintuple(Integer txt1, Integer txt2, Integer txt3, Integer txt4, Integer txt5) {
        this.first = txt1;
        this.second = txt2;
        this.third = txt3;
        this.fourth = txt4;
        this.fifth = txt5;
    }
}
