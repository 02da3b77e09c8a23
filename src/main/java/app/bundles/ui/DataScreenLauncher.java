/*
 * Captures the eighteen arguments of a ComposeScreenHelpers.TransactionSummary call so the call
 * can be replayed later as a two-argument function. The constructor stores each value in a final
 * field. invoke casts its first argument to a p_2 composer and calls TransactionSummary with the
 * stored fields in constructor order, then the composer and a flags value from a3.c_2.v(1), and
 * returns Unit. Because the fields never change, every invoke passes the same values; only the
 * composer differs between calls.
 */
package app.bundles.ui;

import app.compose.runtime.p_2;

import androidx.annotation.NonNull;

import app.io.ComposeScreenHelpers;

import com.symelix.qwilihub.data.local.entities.DataPackage;

import app.ui.compose.InputWrapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;

import wallet.AmountState;
import wallet.SortOrder;

import lx.i_2;

public final class DataScreenLauncher implements Function2 {

    public final q_2 repository;

    public final AmountState session;

    public final long startTime;

    public final long endTime;

    public final boolean enabled;

    public final List tags;

    public final List filters;

    public final SortOrder sortOrder;

    /**
     * Filled from the constructor parameter named paymentMethod.
     */
    public final DataPackage dataPackage;

    public final Function1 onSuccess;

    public final Function1 onError;

    public final InputWrapper navigator;

    public final Function1 onBack;

    public final Function2 onConfirm;

    public final Function1 onSelect;

    public final Function0 onDismiss;

    public final i_2 scope;

    public final Function1 onResult;

    /**
     * Stores each reference as given, so lists and callbacks passed in stay shared with the
     * caller, and changes the caller makes to the lists show up in later invoke calls.
     */
    public DataScreenLauncher(
            @NonNull q_2 repository,
            @NonNull AmountState session,
            long startTime,
            long endTime,
            boolean enabled,
            @NonNull List tags,
            @NonNull List filters,
            SortOrder sortOrder,
            DataPackage paymentMethod,
            @NonNull Function1 onSuccess,
            @NonNull Function1 onError,
            @NonNull InputWrapper navigator,
            @NonNull Function1 onBack,
            @NonNull Function2 onConfirm,
            @NonNull Function1 onSelect,
            @NonNull Function0 onDismiss,
            @NonNull i_2 scope,
            @NonNull Function1 onResult,
            int changedFlags) {
        this.repository = repository;
        this.session = session;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.tags = tags;
        this.filters = filters;
        this.sortOrder = sortOrder;
        this.dataPackage = paymentMethod;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.navigator = navigator;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object snapshot, Object changed) {
        // The first argument must be a p_2, or the cast throws ClassCastException; the second
        // argument is never read, and the flags come from a3.c_2.v(1) on every call.
        p_2 composer = (p_2) snapshot;
        int changed2 = a3.c_2.v(1);
        // Argument order follows the field and constructor order, then composer and flags;
        // swapping two same-typed entries, such as the Function1 callbacks, would still compile
        // but pass them to the wrong parameters.
        ComposeScreenHelpers.TransactionSummary(
                this.repository,
                this.session,
                this.startTime,
                this.endTime,
                this.enabled,
                this.tags,
                this.filters,
                this.sortOrder,
                this.dataPackage,
                this.onSuccess,
                this.onError,
                this.navigator,
                this.onBack,
                this.onConfirm,
                this.onSelect,
                this.onDismiss,
                this.scope,
                this.onResult,
                composer,
                changed2);
        return Unit.INSTANCE;
    }
}
