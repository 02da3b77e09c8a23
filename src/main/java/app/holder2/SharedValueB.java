/*
 * Holds one AuxiliaryService built on class initialisation; LazyProvider kind 2 returns it.
 */
package app.holder2;

import serviceimpl.AuxiliaryService;

public abstract class SharedValueB {
    public static final AuxiliaryService instance = new AuxiliaryService();
}
