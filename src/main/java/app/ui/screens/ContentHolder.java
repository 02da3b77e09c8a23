/*
 * Holds one shared composable lambda around the no-op EmptyContentLambda.
 */
package app.ui.screens;

import composable.ComposableLambda;

public abstract class ContentHolder {

   public static final ComposableLambda contentLambda = new ComposableLambda(false, 127448943, EmptyContentLambda.INSTANCE);
}
