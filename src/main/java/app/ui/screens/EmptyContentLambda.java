/*
 * Four-argument content lambda that renders nothing: it only casts its arguments and returns Unit,
 * and it is the body of ContentHolder's shared lambda.
 */
package app.ui.screens;

import app.payments.LayoutScope;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import nodes.ContentOwner;

public final class EmptyContentLambda implements Function4 {
   public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

   @Override
   public Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
      LayoutScope scope = (LayoutScope)scopeArg;
      ContentOwner entry = (ContentOwner)entryArg;
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      return Unit.INSTANCE;
   }
}
