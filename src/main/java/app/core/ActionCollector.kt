/*
 * Routes each emitted value to one action chosen by kind, which is fixed at construction. The
 * actions forward the value to emitters, channels or state holders, adjust a counter, launch a
 * share, refresh paging or refresh routing. target is cast to the type that kind expects, so
 * pairing a kind with the wrong target fails with a ClassCastException on the first emit. Kinds 7,
 * 9 and the default ignore the value and act on the target alone.
 */
package app.core

import android.content.Context
import android.os.Build
import android.view.View
import app.channel.EventChannel
import app.channel.ProducerPort
import app.channel.ProducerPortImpl
import app.channel.SendPort
import app.compat.Api34Helper
import app.compose.runtime.IntState
import app.flow.Collector
import app.flow.EventEmitter
import app.flow.internal.NullMarker
import app.intent.ShareLauncher
import app.interaction.BeginInteraction
import app.interaction.CancelInteraction
import app.interaction.EndInteraction
import app.interaction.EnterInteraction
import app.interaction.ExitInteraction
import app.interaction.Interaction
import app.model.ScreenModel
import app.nav.RouteController
import app.nav.TerminalState
import app.paging.SourceWatcher
import app.session.SessionHolder
import app.session.SessionInfo
import app.share.ShareText
import app.share.WhatsAppShare
import app.shared.SharedState
import app.ui.FloatStateHolder
import app.view.ViewOwner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ClosedSendChannelException

class ActionCollector(val target: Any?, val kind: Int) : Collector {

    /**
     * A bare SendPort selects kind 1, which forwards each value unchanged.
     */
    constructor(channel: SendPort) : this(channel, 1)

    suspend fun sendEvent(event: SinkEvent) {
        try {
            // Only a closed channel is tolerated here; any other exception from the casts or the
            // send reaches the caller.
            val b = target as EventSink
            (b as EventSinkImpl).channel.send(event)
        } catch (e2: ClosedSendChannelException) {
            // 通道已关闭时丢弃该事件
        }
    }

    /**
     * The emitter sees the value before the handler does; the handler runs only once emit has
     * returned.
     */
    suspend fun forward(value: IndexedValue<*>) {
        ((target as SharedState).events as EventEmitter).emit(value)
        ((target as SharedState).handler as IndexHandler).handle(value)
    }

    override suspend fun emit(value: Any?) {
        when(kind){
            0 -> {
                forward(value as IndexedValue<*>)
            }
            1 -> {
                (target as SendPort).send(value)
            }
            2 -> {
                sendEvent(value as SinkEvent)
            }
            3 -> {
                (target as EventChannel).offer(value as Unit)
            }
            4 -> {
                val c2 = value as ScreenState

                (target as ScreenModel).state.setValue(c2)
            }
            5 -> {
                val c2 = value as SessionInfo
                (target as SessionHolder).current.set(c2)
            }
            6 -> {
                val producer = target as ProducerPort
                // null 以占位对象代替发送
                val c2 = value ?: NullMarker.value

                (producer as ProducerPortImpl).channel.send(c2)
            }
            // The value is ignored, and below API 34 this kind does nothing.
            7 -> {
                val c2 = target as ViewOwner
                val status = Build.VERSION.SDK_INT
                if(status >= 34){
                    Api34Helper.apply(c2.payload(), c2.view as View)
                }
            }
            8 -> {
                // Any Number is accepted and narrowed to Float, so a Double or Long can lose
                // precision.
                val floatValue = (value as Number).toFloat()

                (target as FloatStateHolder).state.set(floatValue)
            }
            // Throwing CancellationException ends collection as a cancellation rather than a
            // failure; refresh runs only while the tracker is valid.
            9 -> {
                val tracker = (target as SourceWatcher).tracker
                if(tracker.status.invalid){
                    throw CancellationException("PagingSource is invalid")
                }
                tracker.refresh()
            }
            10 -> {
                val context = target as Context
                // Other value types launch nothing; the third argument is null for plain text and
                // a fixed package name for the other share type.
                if(value is ShareText){
                    ShareLauncher.launch(context, value.content, null)
                } else if(value is WhatsAppShare){
                    ShareLauncher.launch(context, value.content, "com.whatsapp")
                }
            }
            // Keeps a running count: Enter and Begin add one, Exit, End and Cancel subtract one,
            // and any other interaction leaves it as it is. Starting at 0, Enter then Exit gives 1
            // then 0, while an Exit alone gives -1.
            11 -> {
                val interaction = value as Interaction
                val counter = target as IntState
                if(interaction !is EnterInteraction && interaction !is BeginInteraction){
                    if(interaction is ExitInteraction || interaction is EndInteraction || interaction is CancelInteraction){
                        counter.setIntValue(counter.intValue() - 1)
                    }
                } else {
                    counter.setIntValue(counter.intValue() + 1)
                }
            }
            else -> {
                // Every other kind, including negative ones, lands here; the value is ignored, and
                // a refresh is requested unless the current state is terminal.
                val controller = target as RouteController
                val handler = controller.state.current()
                if(handler !is TerminalState){
                    RouteController.refresh(controller, true)
                }
            }
        }
    }

}
