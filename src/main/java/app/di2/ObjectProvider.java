/*
 * Implements get by returning a new pr.i_2 instance on every call.
 */
package app.di2;

import tr.d_2;

public final class ObjectProvider implements d_2 {
   @Override
   public Object get() {
      return new pr.i_2();
   }
}
