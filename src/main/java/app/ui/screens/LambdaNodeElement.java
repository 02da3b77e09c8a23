/*
 * Element that stores a BillersContinuation owner and composable content, and turns them into a
 * new LambdaNode on each createNode call.
 */
package app.ui.screens;

import composable.ComposableLambda;

import elements.ElementBase;

import nodes.LayoutNode;

public final class LambdaNodeElement extends ElementBase {

   public final ComposableLambda content;
   public final BillersContinuation owner;


   public LambdaNodeElement(BillersContinuation owner, String name, ComposableLambda content) {
      super(owner, name);
      this.owner = owner;
      this.content = content;
   }

   @Override
   public LayoutNode createNode() {
      BillersContinuation owner = this.owner;
      ComposableLambda content = this.content;
      return new LambdaNode(owner, content);
   }

   @Override
   public LayoutNode getNode() {
      return (LambdaNode)super.getNode();
   }
}
