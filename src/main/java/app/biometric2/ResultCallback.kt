/*
 * Turns results into boolean calls on a ResultRecipientRegistry, with caseIndex choosing the
 * mapping. Case 0 forwards a Boolean unchanged. Case 5 reports success as false and failure as
 * true. Every other case reports failure as true and ignores success, so the registry hears
 * nothing until something fails. Any ActionResult that is neither a success nor a failure throws
 * NoWhenBranchMatchedException.
 */
package app.biometric2

import kotlin.NoWhenBranchMatchedException
import events.ActionResult
import events.ActionResultSuccess
import events.ActionResultFailure
import events.ResultRecipientRegistry

class ResultCallback(
    val callback: ResultRecipientRegistry,
    val caseIndex: Int
) : Function1<Any, Any> {

    /**
     * obj is cast to Boolean in case 0 and to ActionResult elsewhere, so a value of the wrong type
     * throws ClassCastException; the return is always Unit.
     */
    override fun invoke(obj: Any): Any {
        when (this.caseIndex) {
            0 -> {
                val b = obj as Boolean
                this.callback.onResult(b)
                return Unit
            }
            // Cases 1 to 4 and 6 to 8 repeat this same failure-only body, so changing one of them
            // leaves the others as they are.
            1 -> {
                val c = obj as ActionResult
                when {
                    // A success leaves the callback untouched here; a caller that needs a false
                    // report on success must use case 5.
                    c is ActionResultSuccess -> {
                    }
                    c is ActionResultFailure -> {
                        this.callback.onResult(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            2 -> {
                val c = obj as ActionResult
                when {
                    c is ActionResultSuccess -> {
                    }
                    c is ActionResultFailure -> {
                        this.callback.onResult(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            3 -> {
                val c = obj as ActionResult
                when {
                    c is ActionResultSuccess -> {
                    }
                    c is ActionResultFailure -> {
                        this.callback.onResult(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            4 -> {
                val c = obj as ActionResult
                when {
                    c is ActionResultSuccess -> {
                    }
                    c is ActionResultFailure -> {
                        this.callback.onResult(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            5 -> {
                val c = obj as ActionResult
                // Only this case answers both outcomes: an ActionResultSuccess gives
                // onResult(false), an ActionResultFailure gives onResult(true).
                if (c is ActionResultSuccess) {
                    this.callback.onResult(false)
                } else {
                    // Reached only for results that are not a success; anything other than a
                    // failure throws, the same as in the when-based cases.
                    if (c !is ActionResultFailure) {
                        throw NoWhenBranchMatchedException()
                    }
                    this.callback.onResult(true)
                }
                return Unit
            }
            6 -> {
                val c = obj as ActionResult
                when {
                    c is ActionResultSuccess -> {
                    }
                    c is ActionResultFailure -> {
                        this.callback.onResult(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            7 -> {
                val c = obj as ActionResult
                when {
                    c is ActionResultSuccess -> {
                    }
                    c is ActionResultFailure -> {
                        this.callback.onResult(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            8 -> {
                val c = obj as ActionResult
                when {
                    c is ActionResultSuccess -> {
                    }
                    c is ActionResultFailure -> {
                        this.callback.onResult(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                val c = obj as ActionResult
                when {
                    c is ActionResultSuccess -> {
                    }
                    c is ActionResultFailure -> {
                        this.callback.onResult(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
