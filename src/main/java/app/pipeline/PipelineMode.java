/*
 * Hands its superclass a fixed array of labelled stage holders chosen by mode, then answers d()
 * from an enabled flag. The holders are shared static instances, so all PipelineMode objects of
 * the same kind pass identical references. The stored mode is read again only in d().
 */
package app.pipeline;

import app.util2.TripDetailsArgsHolder;

public final class PipelineMode extends xs.d_2 {

    public static final TripDetailsArgsHolder beforeStage = new TripDetailsArgsHolder("Before", 6);

    public static final TripDetailsArgsHolder stateStage = new TripDetailsArgsHolder("State", 6);

    public static final TripDetailsArgsHolder afterStage = new TripDetailsArgsHolder("After", 6);

    public static final TripDetailsArgsHolder receiveStage = new TripDetailsArgsHolder("Receive", 6);

    public static final TripDetailsArgsHolder parseStage = new TripDetailsArgsHolder("Parse", 6);

    public static final TripDetailsArgsHolder transformStage = new TripDetailsArgsHolder("Transform", 6);

    /**
     * A separate object from stateStage despite the same label, so the five-stage array shares no
     * holder with the three-stage one.
     */
    public static final TripDetailsArgsHolder finalStateStage = new TripDetailsArgsHolder("State", 6);

    public static final TripDetailsArgsHolder finalAfterStage = new TripDetailsArgsHolder("After", 6);

    public final boolean enabled;

    public final int mode;

    public PipelineMode(int mode) {
        // Mode 1 runs five stages, any other mode three
        super(mode == 1 ? new TripDetailsArgsHolder[]{receiveStage, parseStage, transformStage, finalStateStage, finalAfterStage} : new TripDetailsArgsHolder[]{beforeStage, stateStage, afterStage});

        // Assigned after the super call, which Java requires to come first; enabled is always set
        // to true here.
        this.mode = mode;
        this.enabled = true;
    }

    @Override
    public boolean d() {
        // Both branches return enabled, which the constructor always sets to true, so d() returns
        // true for every mode.
        switch (this.mode) {
            case 0:
                return this.enabled;
            default:
                return this.enabled;
        }
    }
}
