/*
 * Holds one SecondaryService built on class initialisation; LazyProvider kind 1 returns it.
 */
package app.holder2;

import serviceimpl.SecondaryService;

public abstract class SharedValueA {
    public static final SecondaryService instance = new SecondaryService();
}
