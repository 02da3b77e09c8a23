/*
 * Two-argument function that renders a sorting control from the same six captured values. Variant
 * 0 calls BusBookingScreens.SortingTabs, and any other variant calls
 * BusSearchScreens.SortOptionsBar. Both calls take modifier, options, onOptionSelected,
 * onSortChanged, selectedOptions and the SortingOption in that order, together with the composer
 * and the flags a3.c_2.v(1).
 */
package app.booking;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripListContentLambda implements Function2 {
    public final Function1 onSortChanged;
    public final List options;
    public final Function1 onOptionSelected;
    public final List selectedOptions;
    public final n3.q_2 modifier;
    public final int variant;
    public final SortingOption viewModel;

    /**
     * onOptionSelected comes before onSortChanged here, the same order the screen calls use. Both
     * are Function1, so swapping them at a call site still compiles and silently exchanges their
     * roles.
     */
    public TripListContentLambda(n3.q_2 modifier, List options, Function1 onOptionSelected, Function1 onSortChanged, List selectedOptions, SortingOption viewModel, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.options = options;
        this.onOptionSelected = onOptionSelected;
        this.onSortChanged = onSortChanged;
        this.selectedOptions = selectedOptions;
        this.viewModel = viewModel;
    }

    public final Object invoke(Object composer, Object changed) {
        a3.p_2 composerValue = (a3.p_2)composer;
        Integer changedFlags = (Integer)changed;
        switch(this.variant) {
            case 0: {
                // A null changed throws NullPointerException here, in either branch, before any
                // field is read.
                changedFlags.getClass();
                SortingOption option = this.viewModel;
                List selected = this.selectedOptions;
                Function1 onSort = this.onSortChanged;
                Function1 onSelect = this.onOptionSelected;
                List items = this.options;
                n3.q_2 modifierValue = this.modifier;
                BusBookingScreens.SortingTabs(modifierValue, items, onSelect, onSort, selected, option, composerValue, a3.c_2.v(1));
                return Unit.INSTANCE;
            }
            default: {
                changedFlags.getClass();
                Function1 onSort = this.onSortChanged;
                Function1 onSelect = this.onOptionSelected;
                List items = this.options;
                List selected = this.selectedOptions;
                SortingOption option = this.viewModel;
                n3.q_2 modifierValue = this.modifier;
                BusSearchScreens.SortOptionsBar(modifierValue, items, onSelect, onSort, selected, option, composerValue, a3.c_2.v(1));
                return Unit.INSTANCE;
            }
        }
    }
}
