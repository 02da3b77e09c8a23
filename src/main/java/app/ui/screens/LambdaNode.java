/*
 * Layout node holding a four-argument content function, created by LambdaNodeElement from its
 * owner and content.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function4;

import composable.ComposableLambda;

import nodes.LayoutNode;

public final class LambdaNode extends LayoutNode {

   public final Function4 content;


   public LambdaNode(BillersContinuation owner, ComposableLambda content) {
      super(owner);
      this.content = content;
   }
}
