/*
 * Handles `c_2` results for a PersonalDetailsViewModel. `num` picks one of four handlers, and all
 * four currently share the same body. A `yp.a` result resets the view model's error state, a `b_2`
 * result calls `c(true)` on `requestCancel`, and any other subtype throws.
 */
package app.auth2

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function1
import yp.b_2
import yp.c_2
import yp.f_2

internal class ResultHandler : Function1<c_2, Unit> {
    
    private val num: Int
    private val viewModel: PersonalDetailsViewModel
    private val requestCancel: f_2

    /**
     * `num` is stored as given; values other than 0, 1 and 2 all select handleOtherResult.
     */
    internal constructor(viewModel: PersonalDetailsViewModel, requestCancel: f_2, num: Int) {
        this.num = num
        this.viewModel = viewModel
        this.requestCancel = requestCancel
    }

    override fun invoke(p0: c_2) {
        return when (num) {
            0 -> handleFirstResult(p0)
            1 -> handleSecondResult(p0)
            2 -> handleThirdResult(p0)
            else -> handleOtherResult(p0)
        }
    }
    
    private fun handleFirstResult(result: c_2) {
        if (result is yp.a) {
            viewModel.resetErrorState()
        } else if (result is b_2) {
            requestCancel.c(true)
        } else {
            // Any `c_2` implementation other than `yp.a` or `b_2` fails here at runtime, so a new
            // result subtype needs a branch in all four handlers.
            throw NoWhenBranchMatchedException()
        }
    }
    
    private fun handleSecondResult(result: c_2) {
        if (result is yp.a) {
            viewModel.resetErrorState()
        } else if (result is b_2) {
            requestCancel.c(true)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
    
    private fun handleThirdResult(result: c_2) {
        if (result is yp.a) {
            viewModel.resetErrorState()
        } else if (result is b_2) {
            requestCancel.c(true)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
    
    private fun handleOtherResult(result: c_2) {
        if (result is yp.a) {
            viewModel.resetErrorState()
        } else if (result is b_2) {
            requestCancel.c(true)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
