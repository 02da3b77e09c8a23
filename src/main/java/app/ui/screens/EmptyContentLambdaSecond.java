/*
 * Three-argument counterpart of EmptyContentLambda, wrapped by SecondContentHolder: it casts the
 * entry, composer and changed value, then returns Unit without rendering.
 */
package app.ui.screens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import nodes.ContentOwner;

public final class EmptyContentLambdaSecond implements Function3 {
   public static final EmptyContentLambdaSecond INSTANCE = new EmptyContentLambdaSecond();

   @Override
   public Object invoke(Object entryArg, Object composerArg, Object changedArg) {
      ContentOwner entry = (ContentOwner)entryArg;
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      return Unit.INSTANCE;
   }
}
