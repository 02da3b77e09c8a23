/*
 * Declares one contract: expose a route string through getRoute.
 */
package app.biometric;

public interface BillersContinuation {

    public String getRoute();
}
