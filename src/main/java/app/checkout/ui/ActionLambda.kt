/*
 * Bundles many one-argument callbacks into a single class, where the constructor's kind number
 * picks which body invoke runs. Several bodies register a route on a builder and pass a new
 * ActionLambda with the next kind number, so that second lambda configures the route's options.
 * Other bodies set up an OkHttp builder, register plugin handlers from a plugin's configuration,
 * or read an entry id from a transaction. Every body casts its argument to the type it expects and
 * returns Unit, except kinds 25, 28 and the fallback branch.
 */
package app.checkout.ui

import app.compose.runtime.z2_2
import app.dispatch2.w0_2
import com.symelix.qwilihub.data.local.entities.PointTransaction
import com.symelix.qwilihub.data.local.entities.Transaction
import cy.f_2
import java.nio.charset.Charset
import js.b_2
import js.g_2
import kotlin.coroutines.CoroutineContext
import kotlin.math.MathKt
import kotlin.text.Charsets
import app.navigation2.AppScreen
import app.navigation2.HomeRoute
import app.navigation2.ServiceRoute
import app.navigation2.SpendConfirmationDestination
import okhttp3.OkHttpClient
import x7.q0_2
import `is`.a
import `is`.a0_2
import `is`.b0_2
import `is`.d0_2
import `is`.d1_2
import `is`.d_2
import `is`.h0_2
import `is`.k0
import `is`.l_2
import `is`.m0_2
import `is`.m_2
import `is`.n0_2
import `is`.p_2
import `is`.q_2
import `is`.x_2
import `is`.z0_2
import `is`.z_2

// Several single-argument lambda bodies in one class; [kind] picks the body.
class ActionLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * This constructor ignores registry and always builds kind 16, which fills in the
     * configuration that kind 19 later reads when a plugin's config is an m_2.
     */
    constructor(registry: ds.e_2) : this(16)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 2 and 4 do the same thing: they register HomeRoute with a nested lambda
                // of the next odd kind, and that lambda sets the options flag a to false.
                val builder = p1 as xp.c_2
                builder.a(HomeRoute.instance, ActionLambda(1))
                return Unit
            }
            1 -> {
                // Kinds 1, 3 and 5 never run on their own path; they are only reached as the
                // nested option lambdas of kinds 0, 2 and 4.
                val options = p1 as q0_2
                options.a = false
                return Unit
            }
            2 -> {
                val builder = p1 as xp.c_2
                builder.a(HomeRoute.instance, ActionLambda(3))
                return Unit
            }
            3 -> {
                val options = p1 as q0_2
                options.a = false
                return Unit
            }
            4 -> {
                val builder = p1 as xp.c_2
                builder.a(HomeRoute.instance, ActionLambda(5))
                return Unit
            }
            5 -> {
                val options = p1 as q0_2
                options.a = false
                return Unit
            }
            6 -> {
                // Kind 6 sets two flags on an f_2 and leaves its other settings untouched.
                val json = p1 as f_2
                json.c = true
                json.b = true
                return Unit
            }
            7 -> {
                val builder = p1 as xp.c_2
                // Kinds 7, 13 and 26 differ from kinds 0, 2 and 4 only in their routes, and their
                // nested lambdas (8, 14 and 27) set the options flag a to true instead of false.
                builder.a(ServiceRoute.REGISTER_SELFIE, ActionLambda(8))
                return Unit
            }
            8 -> {
                val options = p1 as q0_2
                options.a = true
                return Unit
            }
            9 -> {
                // With OkHttp, turning off both redirect switches means 3xx responses come back to
                // the caller as they are, while retryOnConnectionFailure lets the client retry
                // after a failed connection.
                val builder = p1 as OkHttpClient.Builder
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                return Unit
            }
            10 -> {
                // Kinds 10 and 11 only check the argument's type, so they throw when it is null or
                // of another type and otherwise do nothing.
                p1 as OkHttpClient
                return Unit
            }
            11 -> {
                p1 as Boolean
                return Unit
            }
            12 -> {
                // Kind 12 prints the value to standard output.
                val result = p1 as f.a
                println(result)
                return Unit
            }
            13 -> {
                val builder = p1 as xp.c_2
                builder.a(AppScreen.SendPoints, ActionLambda(14))
                return Unit
            }
            14 -> {
                val options = p1 as q0_2
                options.a = true
                return Unit
            }
            15 -> {
                // Kind 15 registers two handlers on the plugin under two different keys.
                val plugin = p1 as b_2
                plugin.a(a.c, b8.l0_2(3, null))
                plugin.a(a.b, z2_2(2, null, 6))
                return Unit
            }
            16 -> {
                // Kind 16 turns off flag c and adds one d_2 entry to list a; kind 19 reads these
                // same fields.
                val config = p1 as m_2
                config.c = false
                config.a.add(d_2(2, null))
                return Unit
            }
            17 -> {
                val plugin = p1 as b_2
                // Kind 17 registers its handler on the client taken from the plugin, not on the
                // plugin itself.
                val client = plugin.a
                client.x.f(ns.a.g, b8.i_2(3, null))
                return Unit
            }
            18 -> {
                val plugin = p1 as b_2
                (plugin.b as d1_2).javaClass
                // Kind 18 does nothing but check the config's type and log a deprecation message.
                l_2.a().k("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
                return Unit
            }
            19 -> {
                val plugin = p1 as b_2
                // The flag and the two lists are read once, at the moment the handlers are
                // registered.
                val config = plugin.b as m_2
                val validators = xu.e_2.C0(config.a)
                val handlers = xu.e_2.C0(config.b)
                val flag = config.c
                plugin.a(g_2.d, w0_2(flag, null))
                plugin.a(g_2.c, p_2(validators, null))
                // The same handlers value goes to two phases, and the last argument, 0 or 1, tells
                // the two q_2 instances apart.
                plugin.a(a.f, q_2(handlers, null, 0))
                plugin.a(a.d, q_2(handlers, null, 1))
                return Unit
            }

            20 -> {
                val plugin = p1 as b_2
                val config = plugin.b as x_2
                // Each weighted entry of config.b becomes a charset-to-quality pair, which is then
                // sorted with comparator b0_2(1).
                val pairs = config.b.entries.map { (key: Any?, value: Any?) -> key to value }
                val sortedPairs = xu.e_2.I0(b0_2(1), pairs) as List<Pair<*, *>>
                val fallback = config.c
                // Charsets in config.a that also appear in config.b are left out here, so each one
                // is written only once, in the weighted part with its quality.
                val unweighted = config.a.filter { !config.b.containsKey(it) }
                val sortedCharsets = xu.e_2.I0(b0_2(0), unweighted) as List<Charset>
                val text = StringBuilder()
                for (charset in sortedCharsets) {
                    // A comma goes before every item except the first; for example, two unweighted
                    // charsets and one weighted charset produce three items joined by two commas.
                    if (text.length > 0) text.append(",")
                    text.append(hc.c_2.k(charset))
                }
                // Weighted charsets carry their quality, rounded to two decimals
                for (pair in sortedPairs) {
                    val charset = pair.first as Charset
                    val quality = (pair.second as Number).toFloat()
                    if (text.length > 0) text.append(",")
                    val double = quality.toDouble()
                    // A quality outside 0.0 to 1.0, such as 1.5, throws an exception after the
                    // separating comma has already been appended.
                    if (!(0.0 <= double) || !(double <= 1.0)) {
                        throw IllegalStateException("Check failed.")
                    }
                    text.append(
                        hc.c_2.k(charset) +
                                ";q=" +
                                (MathKt.a((100 * quality)) / 100.0)
                    )
                }
                // The fallback name is used only when both lists are empty, and in that case the
                // header holds just that one name.
                if (text.length == 0) {
                    text.append(hc.c_2.k(fallback))
                }
                val header = text.toString()
                // The charset handed to z_2 is the first unweighted charset if there is one,
                // otherwise the first weighted charset, and otherwise Charsets.b.
                val charset = xu.e_2.k0(sortedCharsets) as Charset?
                    ?: ((xu.e_2.k0(sortedPairs) as Pair<*, *>?)?.first as Charset?)
                    ?: Charsets.b
                plugin.a(a.e, z_2(header, charset, null))
                plugin.a(g_2.e, a0_2(fallback, null))
                return Unit
            }

            21 -> {
                val plugin = p1 as b_2
                (plugin.b as d0_2).javaClass
                plugin.a(g_2.c, b8.i_2(plugin, null, 6))
                return Unit
            }
            22 -> {
                val plugin = p1 as b_2
                plugin.a(a.q, h0_2(plugin, null))
                return Unit
            }
            23 -> {
                val plugin = p1 as b_2
                // The retry settings are split between two handlers, and only the send handler
                // gets the plugin and the retry predicates.
                val config = plugin.b as k0
                val shouldRetry = config.a
                val shouldRetryOnException = config.b
                val delayMillis = config.c
                val modifier = config.d
                val retries = config.f
                val delay = config.e
                // The retry count is the only setting that goes to both the setup handler and the
                // send handler.
                val setupHandler = m0_2(retries, null)
                plugin.a(g_2.b, setupHandler)
                val sendHandler = n0_2(
                    shouldRetry,
                    shouldRetryOnException,
                    retries,
                    delayMillis,
                    delay,
                    plugin,
                    modifier,
                    null
                )
                plugin.a(g_2.c, sendHandler)
                return Unit
            }

            24 -> {
                // All three config values go to a single handler registered under g_2.c.
                val plugin = p1 as b_2
                val config = plugin.b as z0_2
                val timeout1 = config.a
                val timeout2 = config.b
                val timeout3 = config.c
                plugin.a(g_2.c, gs.b_2(timeout1, timeout2, timeout3, null))
                return Unit
            }

            25 -> {
                // Kind 25 returns the context element if it is an ix.z_2 and returns null
                // otherwise.
                return (p1 as CoroutineContext.Element) as? ix.z_2
            }

            26 -> {
                val builder = p1 as xp.c_2
                builder.a(SpendConfirmationDestination.instance, ActionLambda(27))
                return Unit
            }

            27 -> {
                val options = p1 as q0_2
                options.a = true
                return Unit
            }

            28 -> {
                // Kind 28 returns a transaction's entry_id, for example as a key for the item.
                val transaction = p1 as Transaction
                return transaction.entry_id
            }

            else -> {
                // Every kind not matched above, including any unknown number, lands here and casts
                // its argument to PointTransaction.
                val transaction = p1 as PointTransaction
                return transaction.entry_id
            }
        }
    }
}
