package app.core

data class LoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
) {
    companion object {
        /**
         * Every state starts idle.
         */
        @JvmField
        val DEFAULT = LoadStates(
            refresh = InputBuffer.IDLE,
            prepend = InputBuffer.IDLE,
            append = InputBuffer.IDLE
        )

        /** Copies [states], keeping each state whose bit is set in [keepMask] (1, 2, 4) and resetting the others to idle. */
        @JvmStatic
        fun resetExcept(states: LoadStates, keepMask: Int): LoadStates {
            val idle: LoadState = InputBuffer.IDLE
            // Bit 1 keeps refresh, 2 keeps prepend, 4 keeps append: keepMask 5 keeps refresh and
            // append and resets prepend; 0 resets all three.
            val refresh = if ((keepMask and 1) != 0) states.refresh else idle
            val prepend = if ((keepMask and 2) != 0) states.prepend else idle
            val append = if ((keepMask and 4) != 0) states.append else idle
            return LoadStates(refresh, prepend, append)
        }
    }
}
