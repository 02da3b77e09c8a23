/*
 * Defines the single TransactionsDestination value, with route "_transactions" and title
 * "Transactions", equality by type and a fixed hash.
 */
package app.ui;

public final class TransactionsDestination extends Destination2 {
    /**
     * The icon comes from fc.j.u() once, when this class initializes, and is stored in the
     * instance.
     */
    public static final TransactionsDestination INSTANCE = new TransactionsDestination("_transactions", "Transactions", fc.j.u());

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionsDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1316627668;
    }

    @Override
    public final String toString() {
        return "Transactions";
    }

    public TransactionsDestination(String route, String title, a4.g_2 icon) {
        super(route, title, icon);
    }
}
