/*
 * The static initialiser passes LazyProviders of kinds 3, 0, 1 and 2 to ServiceFactory.create in
 * that order, keeping the results for kinds 0 and 1 as primary and secondary.
 */
package app.holder2;

import factory.ServiceFactory;

import service.Service;

import serviceimpl.ServiceConstants;

public abstract class ServiceRegistry {
    public static final Service primary;
    public static final Service secondary;

    static {
        ServiceFactory.create(new LazyProvider(3));
        primary = ServiceFactory.create(new LazyProvider(0));
        secondary = ServiceFactory.create(new LazyProvider(1));
        int constantValue = ServiceConstants.value;
        ServiceFactory.create(new LazyProvider(2));
    }
}
