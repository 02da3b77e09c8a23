/*
 * Reacts to an authentication result. On AuthSuccess it runs TransferSubmitAction kind 1, which
 * checks the login again before it proceeds, and on AuthFailure it does nothing. Any other
 * AuthResult subtype throws NoWhenBranchMatchedException, and both kind branches behave the same
 * way.
 */
package app.points

import auth.AuthFailure
import auth.AuthResult
import auth.AuthSuccess

/**
 * Continues the transfer once authentication has succeeded; a failed result is ignored.
 */
class SafeResultHandler(
  val viewModel: TransferViewModel,
  val kind: Int
) : (AuthResult) -> Unit {

  override fun invoke(result: AuthResult) {
    when (kind) {
      0 -> {
        when (result) {
          is AuthFailure -> Unit
          is AuthSuccess -> viewModel.runCoroutine(TransferSubmitAction(viewModel, 1))
          else -> throw NoWhenBranchMatchedException()
        }
      }
      else -> {
        when (result) {
          is AuthFailure -> Unit
          is AuthSuccess -> viewModel.runCoroutine(TransferSubmitAction(viewModel, 1))
          else -> throw NoWhenBranchMatchedException()
        }
      }
    }
  }
}
