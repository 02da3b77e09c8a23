package app.core

/**
 * Load states for the refresh, prepend and append regions, together with the source's load
 * states and, when present, the mediator's.
 */
public data class CombinedLoadStates
/**
 * The constructor is internal, so only this module creates instances. mediator is null when there
 * is none.
 */
internal constructor(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates?
)
