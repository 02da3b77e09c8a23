/*
 * Extends Applier as a Cancellable and adds one public PromoField slot.
 */
package app.state;

import applier.Applier;

import cancel.Cancellable;

import promo.PromoField;

public final class StateHolder extends Applier implements Cancellable {
    public PromoField promoField;
}
