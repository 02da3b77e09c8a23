/*
 * Holds one PrimaryService, created when this class is first initialised and shared through a
 * static field.
 */
package app.holder2;

import serviceimpl.PrimaryService;

public abstract class ConstantsHolder {
    public static final PrimaryService instance = new PrimaryService();
}
