/*
 * Wraps one of several zero-argument actions, picked by kind, and exposes it as a plain function
 * value that uses target and flag as its inputs. The kinds emit a session event, navigate home
 * with a refresh query, run a lambda when flag is set, raise a connection-timeout error that
 * includes dumps of both pools, or run a progress check.
 */
package app.core2

import android.database.SQLException
import android.net.Uri
import app.core3.SessionHolder
import app.database.ConnectionPools
import app.events.EmitterImpl
import app.navigation2.HomeRoute
import app.screen.ScreenOwner
import app.sqlite.throwSqlError
import app.ui.RefreshCallback
import app.ui.progress.ConnectionState

class ActionWrapper0(
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : () -> Any? {

    /**
     * Builds the timeout-error variant: kind is fixed to 3 and the pools become the target.
     */
    constructor(pools: ConnectionPools, flag: Boolean) : this(flag, 3, pools)

    /**
     * Each kind casts target to a different type, so a mismatched target throws
     * ClassCastException. Kinds 0 to 2 return Unit, kind 3 throws its timeout error, and any other
     * kind returns a Boolean.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val sessionHolder = target as SessionHolder
                if (flag) {
                    // Emits only when flag is set and the holder has an emitter; a null emitter is
                    // skipped without error.
                    val emitter = sessionHolder.events()
                    if (emitter != null) (emitter as EmitterImpl).emit(Unit)
                }
            }
            1 -> {
                val owner = target as ScreenOwner
                // With flag true, the route is the home pattern with the query parameter
                // refresh=true appended; with flag false it carries refresh=false.
                val route = Uri.parse(HomeRoute.routePattern).buildUpon()
                    .appendQueryParameter("refresh", flag.toString())
                    .toString()
                owner.navigate(route, RefreshCallback(owner, 0))
            }
            2 -> {
                val action = target as () -> Any?
                if (flag) action()
            }
            3 -> {
                val pools = target as ConnectionPools
                val mode = if (flag) "reader" else "writer"
                val builder = StringBuilder()
                builder.append("Timed out attempting to acquire a $mode connection.")
                builder.append("\n\nWriter pool:\n")
                // The writer pool is dumped before the reader pool into the same builder, so the
                // message lists the writer first and the reader second.
                pools.writerPool.dump(builder)
                builder.append("Reader pool:")
                builder.append('\n')
                pools.readerPool.dump(builder)
                val message = builder.toString()
                // The timeout error is logged and then propagated to the caller
                try {
                    throwSqlError(5, message)
                } catch (e: SQLException) {
                    e.printStackTrace()
                    throw e
                }
            }
            else -> return flag || (target as ConnectionState).progress.fraction() > 0.5f
        }
        return Unit
    }
}
