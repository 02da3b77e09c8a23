/*
 * Exposes SecurityManager's protected getClassContext publicly, listing the classes on the call
 * stack.
 */
package app.logging;

public final class ClassContextSecurityManager extends SecurityManager {

    @Override
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
}
