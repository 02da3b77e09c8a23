/*
 * Wraps one navigation destination as a Kotlin two-argument function. The constructor fixes an
 * integer kind, the destination and a holder. Each invoke call uses kind alone to choose which
 * concrete destination class to cast to, then calls that class's render with the holder, the
 * composer cast to p_2, and c_2.v(1), and returns Unit.INSTANCE. Because nothing checks that kind
 * and the destination's runtime class agree, a mismatch surfaces only when invoke runs, as a
 * ClassCastException instead of a rendered screen.
 */
package app.navigation2;

import app.compose.runtime.c_2;
import app.compose.runtime.p_2;
import app.holder.DelegatingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Renders the destination picked by {@code kind} with the given holder and composer. */
public final class TaskDispatcherOne implements Function2 {

    /**
     * Read on every invoke to pick a branch. Values 0 through 28 have explicit cases, and any
     * other value, negatives included, falls to the default branch.
     */
    public final int kind;
    /**
     * Held as the common NavDestination type and cast down in invoke, so it must be an instance of
     * the class that kind selects. A null value passes the cast and then throws
     * NullPointerException at the render call.
     */
    public final NavDestination destination;
    /**
     * Passed unchanged as the first argument of every render call.
     */
    public final DelegatingHolder holder;

    /**
     * All three stored fields are final, so one instance always renders the same destination with
     * the same holder, and only the composer differs between calls.
     */
    public TaskDispatcherOne(NavDestination navDestination, DelegatingHolder delegatingHolder, int unused, int kind) {
        this.kind = kind;
        this.destination = navDestination;
        this.holder = delegatingHolder;
    }

    /**
     * The first argument must be a p_2, or the cast at the top of whichever branch runs throws
     * ClassCastException before the destination is touched.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Several kinds share a class. ServiceRoute serves 2, 11, 19, 24, 27 and the default, and
        // AppScreen serves 8, 12, 23 and 26. For example, kind 3 casts to EftDepositDestination,
        // while kind 40 matches no case and is handled as a ServiceRoute.
        switch (kind) {
            case 0: {
                p_2 it = (p_2) composer;
                ((HomeRoute) destination).render(holder, it, c_2.v(1));
                // Unit.INSTANCE is Kotlin's single unit value, so the function returns it where a
                // void method would return nothing.
                return Unit.INSTANCE;
            }
            case 1: {
                p_2 it = (p_2) composer;
                ((IdRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 2: {
                p_2 it = (p_2) composer;
                ((ServiceRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 3: {
                p_2 it = (p_2) composer;
                ((EftDepositDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 4: {
                p_2 it = (p_2) composer;
                ((InsuranceDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 5: {
                p_2 it = (p_2) composer;
                ((LeadsDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 6: {
                p_2 it = (p_2) composer;
                ((LoginOrRegisterDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 7: {
                p_2 it = (p_2) composer;
                ((LoginUsingPhoneNumberDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            // One of four kinds that render through AppScreen; 12, 23 and 26 take the same path.
            case 8: {
                p_2 it = (p_2) composer;
                ((AppScreen) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 9: {
                p_2 it = (p_2) composer;
                ((BillPaymentDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 10: {
                p_2 it = (p_2) composer;
                ((DstvPaymentDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 11: {
                p_2 it = (p_2) composer;
                ((ServiceRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 12: {
                p_2 it = (p_2) composer;
                ((AppScreen) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 13: {
                p_2 it = (p_2) composer;
                ((OrderDetailsDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 14: {
                p_2 it = (p_2) composer;
                ((OrderTypeConfirmationDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 15: {
                p_2 it = (p_2) composer;
                ((OrderTypeRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 16: {
                p_2 it = (p_2) composer;
                ((OutboundTripsRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 17: {
                p_2 it = (p_2) composer;
                ((PassengerDetailsRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 18: {
                p_2 it = (p_2) composer;
                ((PassengerInfoRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            // Same ServiceRoute call as kinds 2, 11, 24 and 27, so these kinds differ only in the
            // number, not in behaviour.
            case 19: {
                p_2 it = (p_2) composer;
                ((ServiceRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 20: {
                p_2 it = (p_2) composer;
                ((PaymentSuccessRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 21: {
                p_2 it = (p_2) composer;
                ((ProductDetailsDestination) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 22: {
                p_2 it = (p_2) composer;
                ((ProductsRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 23: {
                p_2 it = (p_2) composer;
                ((AppScreen) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 24: {
                p_2 it = (p_2) composer;
                ((ServiceRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 25: {
                p_2 it = (p_2) composer;
                ((ProviderRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 26: {
                p_2 it = (p_2) composer;
                ((AppScreen) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 27: {
                p_2 it = (p_2) composer;
                ((ServiceRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            case 28: {
                p_2 it = (p_2) composer;
                ((ReferralPerformanceRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
            // Reached for every kind without its own case, so an out-of-range value is not
            // rejected. It is rendered as a ServiceRoute, which throws ClassCastException if the
            // destination is another class.
            default: {
                p_2 it = (p_2) composer;
                ((ServiceRoute) destination).render(holder, it, c_2.v(1));
                return Unit.INSTANCE;
            }
        }
    }
}
