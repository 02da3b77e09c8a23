/*
 * Reacts to values emitted by a flow on behalf of a DataHolder. Dialog requests become navigation
 * calls on that holder, and for some kinds error events become an error modal sent through
 * ActionUtils. The kind chosen at construction decides whether error events are handled, and the
 * holder is the only state shared across calls. Any other value is dropped. emit returns
 * Unit.INSTANCE in every branch, so the collector finishes each value without suspending.
 */
package app.callbacks;

import app.actions.DataHolder;
import app.dispatch.ActionUtils;
import app.events2.DialogRequest;
import app.events2.ErrorEvent;
import app.flow.CoroutineScope;
import app.navigation2.ErrorModalRoute;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventCollector implements CoroutineScope {
    /**
     * Selects the branch in emit. Kinds 4, 5, 7, 8 and 9 handle ErrorEvent as well as
     * DialogRequest; 0 to 3, 6, 10 to 14 and any other value (through default) handle only
     * DialogRequest.
     */
    public final int kind;
    /**
     * Receives every navigation and error dispatch; the same holder is used for all emitted
     * values.
     */
    public final DataHolder target;

    public EventCollector(DataHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Branches within each of the two groups have identical bodies, so changing one group's
        // behaviour means editing every case in that group.
        switch (this.kind) {
            case 0:
                // Under this kind, any value that is not a DialogRequest, an ErrorEvent included,
                // falls through to the return without effect.
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 1:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 2:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 3:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 4:
                // ErrorEvent is tested before DialogRequest, so a value that passes both tests
                // takes only the error path.
                if (value instanceof ErrorEvent) {
                    // isReady is called on the holder before the error is dispatched; its result
                    // does not change which branch runs.
                    this.target.isReady();
                    // Only the event's message is passed to buildRoute, so no other field of the
                    // event reaches the dispatched route.
                    ActionUtils.dispatchError(this.target, ErrorModalRoute.buildRoute(((ErrorEvent) value).message));
                } else if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 5:
                if (value instanceof ErrorEvent) {
                    this.target.isReady();
                    ActionUtils.dispatchError(this.target, ErrorModalRoute.buildRoute(((ErrorEvent) value).message));
                } else if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 6:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 7:
                if (value instanceof ErrorEvent) {
                    this.target.isReady();
                    ActionUtils.dispatchError(this.target, ErrorModalRoute.buildRoute(((ErrorEvent) value).message));
                } else if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 8:
                if (value instanceof ErrorEvent) {
                    this.target.isReady();
                    ActionUtils.dispatchError(this.target, ErrorModalRoute.buildRoute(((ErrorEvent) value).message));
                } else if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 9:
                if (value instanceof ErrorEvent) {
                    this.target.isReady();
                    ActionUtils.dispatchError(this.target, ErrorModalRoute.buildRoute(((ErrorEvent) value).message));
                } else if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 10:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 11:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 12:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 13:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            case 14:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
            // Reached for kind values outside 0 to 14, negatives included; it behaves like the
            // dialog-only kinds.
            default:
                if (value instanceof DialogRequest) {
                    DialogRequest sealed = (DialogRequest) value;
                    this.target.navigate(sealed.route, sealed.callback);
                }
                return Unit.INSTANCE;
        }
    }
}
