/*
 * Holds one shared composable lambda around EmptyContentLambdaSecond, created when the class
 * loads.
 */
package app.ui.screens;

import composable.ComposableLambda;

public abstract class SecondContentHolder {

   public static final ComposableLambda secondaryContentLambda = new ComposableLambda(false, -1092249270, EmptyContentLambdaSecond.INSTANCE);
}
