/*
 * Builds four shared ComposableLambda instances once, at class initialization, each pairing a
 * fixed integer key with a stored body.
 */
package app.camera;

import app.compose.lambda.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;

    static {
        lambdaA = new ComposableLambda(false, -1783708987, ActivationOwner.FIRST);
        lambdaB = new ComposableLambda(false, -984852141, ActivationOwner.SECOND);
        // These two wrap the ComposableContent singletons, so kinds 0 and 1 of that class back
        // them.
        lambdaC = new ComposableLambda(false, 1701070531, ComposableContent.ComposableSingletonsA);
        lambdaD = new ComposableLambda(false, -1312643784, ComposableContent.ComposableSingletonsB);
    }
}
