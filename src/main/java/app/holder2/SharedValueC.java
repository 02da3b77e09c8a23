/*
 * Holds one DefaultService built on class initialisation; LazyProvider's default kind returns it.
 */
package app.holder2;

import serviceimpl.DefaultService;

public abstract class SharedValueC {
    public static final DefaultService instance = new DefaultService();
}
