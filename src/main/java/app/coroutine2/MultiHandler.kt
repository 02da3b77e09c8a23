package app.coroutine2

import analyticsevents.MessageListener
import android.content.ContentProviderClient
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.q2
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import clients.ClientFactory
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.common.api.internal.w_2
import com.google.android.gms.common.internal.f_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import config.MatrixConfig
import crashfiles.FileStore
import eventstream.EventSink
import executors.ExecutorCloser
import fling.FlingMath
import flingcurves.Deceleration
import flingcurves.Friction
import flingcurves.Spline
import focus.ViewTask
import fontquery.ProviderQuery
import gifparse.HeaderReader
import handlers.HandlerContract
import http.BodyConverter
import http.CallResult
import http.PendingCall
import http.ResponseCallback
import httpget.HttpGet
import `j$`.util.Optional
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Field
import java.math.BigInteger
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference
import keyparams.GroupParameters
import keyparams.KeyParameter
import keyparams.PublicKeyValue
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.Named
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyAccessorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertySetterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.renderer.PropertyAccessorRenderingPolicy
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.text.Charsets
import layoutnodes.DepthComparator
import layoutnodes.NodeSet
import layoutnodes.TreeNode
import listchecks.ListChecks
import longlists.GrowableLongSeq
import longlists.LongSeq
import menus.CascadePopup
import menus.HoverTask
import menus.MenuEntry
import menus.MenuModel
import menus.ShownMenu
import motion.DecaySpec
import motion.FloatSpec
import motion.MotionVector
import motion.SpecProvider
import motion.SpringCurve
import nodechecks.NodeChecks
import okhttp3.ResponseBody
import org.json.JSONObject
import popupapi.PopupPlacer
import popups.PopupMath
import quirks.QuirkSet
import remote.ClientApi
import remote.RequestData
import remote.RequestParams
import remote.ResultCallback
import remote.ServiceClient
import remote.ServiceStub
import renderlambdas.ParameterNames
import renderlambdas.RenderFunction
import requestchecks.RequestChecks
import requests.PendingRequest
import retrofit2.HttpException
import settingsio.StreamHelpers
import settingsload.SettingsLoader
import settingsmodel.AppSettings
import settingsmodel.SettingsQuery
import settingsnet.SettingsFetcher
import settingsparse.SettingsParser
import shared.HttpCall
import shared.InnerMatrix
import sqlbind.BindTarget
import sqlbind.BindableQuery
import sqlquery.PooledQuery
import streams.IoUtil
import strings.StringOps
import suspension.Suspension
import suspension.SuspensionImpl
import text.StringParts
import timber.log.Timber
import units.DisplayDensity
import units.Direction
import units.IntBounds
import units.PackedOffset
import vectors.GrowableVector
import webclient.WebClient
import webrequest.WebRequestBuilder
import webresponse.WebResponse
import weburl.UrlParser
import weburl.WebMethod

/**
 * One class serving many small callbacks; [kind] picks the behavior where a member is shared
 * and [target] holds the object the chosen behavior works on.
 */
open class MultiHandler : SuccessContinuation<Any?, Any?>, DeclarationDescriptorVisitor<Any?, Any?>, SpecProvider,
    ResponseCallback, BodyConverter, ProviderQuery, v_2<Any?, Any?>, DecaySpec, MessageListener, HandlerContract,
    BindableQuery, q2, org.bouncycastle.crypto.w_2, PopupPlacer {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    override fun writeValues(program: BindTarget) {
        val query = target as PooledQuery
        val count = query.argTypes.size
        for (i in 1 until count) {
            val type = query.argTypes[i]
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                program.bindNull(i)
                            }
                        } else {
                            val blob = query.blobArgs[i]!!
                            program.bindBlob(i, blob)
                        }
                    } else {
                        val value = query.stringArgs[i]!!
                        program.bindString(i, value)
                    }
                } else {
                    program.bindDouble(i, query.doubleArgs[i])
                }
            } else {
                program.bindLong(i, query.longArgs[i])
            }
        }
    }

    override fun sqlText(): String {
        return (target as PooledQuery).sql
    }

    override fun C(descriptor: AbstractTypeParameterDescriptor, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRendererImpl
        renderer.d0(descriptor, builder, true)
        return Unit
    }

    fun addNode(node: TreeNode) {
        if (!node.isAttached()) {
            NodeChecks.illegalState("DepthSortedSet.add called on an unattached node")
        }
        (target as NodeSet).add(node)
    }

    fun cancelRequests(e: CancellationException) {
        val requests = target as GrowableVector<*>
        val count = requests.size
        val continuations = arrayOfNulls<Suspension<*>>(count)
        for (i in 0 until count) {
            continuations[i] = (requests.content[i] as PendingRequest).continuation
        }
        for (i in 0 until count) {
            continuations[i]!!.cancel(e)
        }
        if (requests.size == 0) {
            return
        }
        RequestChecks.illegalState("uncancelled requests present")
    }

    fun copyTables(table: MultiHandler) {
        var i = 0
        while (true) {
            val matrices = target as Array<InnerMatrix>
            if (i >= matrices.size) {
                return
            }
            val source = matrices[i]
            val destination = (table.target as Array<InnerMatrix>)[i]
            System.arraycopy(source.cells as IntArray, 0, destination.cells as IntArray, 0, 256)
            i++
        }
    }

    suspend fun fetchIpAddress(): String? {
        try {
            val client = (target as Lazy<*>).value as WebClient
            val builder = WebRequestBuilder()
            UrlParser.takeFrom(builder.url, "https://api.ipify.org")
            builder.method = WebMethod.GET
            val response = HttpCall(builder, client).execute() as WebResponse
            return IoUtil.readText(response, Charsets.b) as String
        } catch (e: Exception) {
            Timber.a.b(StringOps.concat("Error fetching ip address: ", e.message))
            return null
        }
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun finishAll() {
        var i = 0
        while (true) {
            val matrices = target as Array<InnerMatrix>
            if (i >= matrices.size) {
                return
            }
            matrices[i].reset()
            i++
        }
    }

    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val settingsFile = target as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(settingsFile)
            return JSONObject(StreamHelpers.streamToString(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            StreamHelpers.closeQuietly(stream, "Error while closing settings cache file.")
        }
    }

    @Synchronized
    fun recycleEntry(entry: HeaderReader) {
        entry.rawData = null
        entry.header = null
        (target as ArrayDeque<HeaderReader>).offer(entry)
    }

    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            NodeChecks.illegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (target as NodeSet).remove(node)
    }

    fun resumeAll() {
        val requests = target as GrowableVector<*>
        for (i in 0 until requests.size) {
            val continuation = (requests.content[i] as PendingRequest).continuation
            continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    fun requestFocusIfPossible() {
        val root = target as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            if (view == null) {
                view = root.rootView.findViewById<View>(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(ViewTask(0, view))
            }
        }
    }

    fun renderFunction(descriptor: FunctionDescriptor, builder: StringBuilder) {
        val renderer = target as DescriptorRendererImpl
        val options = renderer.e
        if (!renderer.t()) {
            val properties = DescriptorRendererOptionsImpl.W
            if (!(options.g.c(options, properties[5]) as Boolean)) {
                renderer.A(builder, descriptor, null)
                renderer.E(descriptor.n0(), builder)
                renderer.k0(descriptor.visibility, builder)
                renderer.O(builder, descriptor)
                if (options.R.c(options, properties[42]) as Boolean) {
                    renderer.M(descriptor, builder)
                }
                renderer.U(builder, descriptor)
                if (options.R.c(options, properties[42]) as Boolean) {
                    // Operator and infix are shown unless an overridden function already carries them.
                    val renderOperator = descriptor.isOperator &&
                        (descriptor.p().none { (it as FunctionDescriptor).isOperator } ||
                            options.N.c(options, DescriptorRendererOptionsImpl.W[38]) as Boolean)
                    val renderInfix = descriptor.isInfix &&
                        (descriptor.p().none { (it as FunctionDescriptor).isInfix } ||
                            options.N.c(options, DescriptorRendererOptionsImpl.W[38]) as Boolean)
                    renderer.P(builder, descriptor.L(), "tailrec")
                    renderer.P(builder, descriptor.isSuspend, "suspend")
                    renderer.P(builder, descriptor.isInline, "inline")
                    renderer.P(builder, renderInfix, "infix")
                    renderer.P(builder, renderOperator, "operator")
                } else {
                    renderer.P(builder, descriptor.isSuspend, "suspend")
                }
                renderer.L(builder, descriptor)
                if (renderer.w()) {
                    if (descriptor.s0()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (descriptor.y0()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.K("fun"))
            builder.append(" ")
            renderer.f0(descriptor.typeParameters, builder, true)
            renderer.X(builder, descriptor)
        }
        renderer.R(descriptor, builder, true)
        val valueParameters = descriptor.h()
        renderer.j0(valueParameters, descriptor.C(), builder)
        renderer.Y(builder, descriptor)
        val returnType = descriptor.returnType
        val properties = DescriptorRendererOptionsImpl.W
        if (!(options.l.c(options, properties[10]) as Boolean)) {
            if (!(options.k.c(options, properties[9]) as Boolean) && returnType != null) {
                if (!KotlinBuiltIns.C(returnType, StandardNames.FqNames.e)) {
                    builder.append(": ")
                    builder.append(renderer.a0(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.a0(returnType))
            }
        }
        renderer.l0(descriptor.typeParameters, builder)
    }

    fun renderAccessor(descriptor: PropertyAccessorDescriptorImpl, builder: StringBuilder, accessorName: String) {
        val renderer = target as DescriptorRendererImpl
        val options = renderer.e
        val ordinal = (options.G.c(options, DescriptorRendererOptionsImpl.W[31]) as PropertyAccessorRenderingPolicy).ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                return
            }
            renderFunction(descriptor, builder)
            return
        }
        renderer.M(descriptor, builder)
        builder.append(accessorName + " for ")
        val property: PropertyDescriptor = descriptor.x0()
        DescriptorRendererImpl.p(renderer, property, builder)
    }

    override fun a(descriptor: LazyPackageViewDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRendererImpl
        renderer.V(descriptor.d, "package", builder)
        if (renderer.e.p()) {
            val appended = builder.append(" in context of ")
            renderer.R(descriptor.c, appended, false)
        }
        return Unit
    }

    override fun accept(first: Any?, second: Any?) {
        val client: f_2 = first as ServiceClient
        val source = second as TaskCompletionSource<Any?>
        when (kind) {
            10 -> {
                val callback = w_2(source)
                val service: zaa = client.service as ServiceStub
                val params = target as RequestParams
                val parcel: Parcel = service.zaa()
                zac.zad(parcel, callback)
                zac.zad(parcel, params)
                service.zac(6, parcel)
            }

            else -> {
                val callback = ResultCallback(source)
                val service: zaa = client.service as ServiceStub
                val data = target as RequestData
                val parcel: Parcel = service.zaa()
                zac.zad(parcel, callback)
                zac.zac(parcel, data)
                zac.zad(parcel, null)
                service.zac(2, parcel)
            }
        }
    }

    override fun onResponse(call: PendingCall, response: CallResult) {
        val continuation = target as SuspensionImpl<Any?>
        if (response.raw.isSuccessful) {
            continuation.resumeWith(Result.success(response.body))
            return
        }
        continuation.resumeWith(Result.failure(HttpException(response)))
    }

    override fun c(menu: MenuModel, item: MenuItem) {
        (target as CascadePopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            if (client is AutoCloseable) {
                client.close()
                return
            }
            if (client is ExecutorService) {
                ExecutorCloser.awaitShutdown(client)
                return
            }
            client.release()
        }
    }

    override fun d(descriptor: AbstractTypeAliasDescriptor, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRendererImpl
        renderer.A(builder, descriptor, null)
        renderer.k0(descriptor.e, builder)
        renderer.M(descriptor, builder)
        builder.append(renderer.K("typealias"))
        builder.append(" ")
        renderer.R(descriptor, builder, true)
        renderer.f0(descriptor.u(), builder, false)
        renderer.C(descriptor, builder)
        builder.append(" = ").append(renderer.a0((descriptor as DeserializedTypeAliasDescriptor).c0()))
        return Unit
    }

    override fun absVelocityThreshold(): Float {
        return 0.0f
    }

    override fun f(descriptor: ModuleAwareClassDescriptor, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRendererImpl
        val options = renderer.e
        val isEnumEntry = descriptor.g() == ClassKind.ENUM_ENTRY
        if (!renderer.t()) {
            renderer.A(builder, descriptor, null)
            renderer.E(descriptor.D0(), builder)
            if (!isEnumEntry) {
                renderer.k0(descriptor.visibility, builder)
            }
            if ((descriptor.g() != ClassKind.INTERFACE || descriptor.j() != Modality.ABSTRACT) &&
                (!descriptor.g().c() || descriptor.j() != Modality.FINAL)
            ) {
                renderer.N(descriptor.j(), builder, DescriptorRendererImpl.x(descriptor))
            }
            renderer.M(descriptor, builder)
            renderer.P(builder, renderer.s().contains(DescriptorRendererModifier.INNER) && descriptor.m(), "inner")
            renderer.P(builder, renderer.s().contains(DescriptorRendererModifier.DATA) && descriptor.G0(), "data")
            renderer.P(builder, renderer.s().contains(DescriptorRendererModifier.INLINE) && descriptor.isInline, "inline")
            renderer.P(builder, renderer.s().contains(DescriptorRendererModifier.VALUE) && descriptor.l(), "value")
            renderer.P(builder, renderer.s().contains(DescriptorRendererModifier.FUN) && descriptor.z(), "fun")
            val keyword = if (descriptor is TypeAliasDescriptor) {
                "typealias"
            } else if (descriptor.w()) {
                "companion object"
            } else {
                when (descriptor.g().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            builder.append(renderer.K(keyword))
        }
        if (!DescriptorUtils.l(descriptor)) {
            if (!renderer.t()) {
                DescriptorRendererImpl.Z(builder)
            }
            renderer.R(descriptor, builder, true)
        } else {
            if (options.F.c(options, DescriptorRendererOptionsImpl.W[30]) as Boolean) {
                if (renderer.t()) {
                    builder.append("companion object")
                }
                DescriptorRendererImpl.Z(builder)
                val container: Named? = descriptor.f_3()
                if (container != null) {
                    builder.append("of ")
                    val name: Name = container.name
                    builder.append(renderer.Q(name, false))
                }
            }
            if (renderer.w() || descriptor.name != SpecialNames.c) {
                if (!renderer.t()) {
                    DescriptorRendererImpl.Z(builder)
                }
                builder.append(renderer.Q(descriptor.name, true))
            }
        }
        if (!isEnumEntry) {
            val typeParameters = descriptor.u()
            renderer.f0(typeParameters, builder, false)
            renderer.C(descriptor, builder)
            if (!descriptor.g().c() && options.i.c(options, DescriptorRendererOptionsImpl.W[7]) as Boolean) {
                val primaryConstructor: ClassConstructorDescriptor? = descriptor.M()
                if (primaryConstructor != null) {
                    builder.append(" ")
                    renderer.A(builder, primaryConstructor, null)
                    renderer.k0(primaryConstructor.visibility, builder)
                    builder.append(renderer.K("constructor"))
                    renderer.j0(primaryConstructor.h(), primaryConstructor.C(), builder)
                }
            }
            if (!(options.w.c(options, DescriptorRendererOptionsImpl.W[21]) as Boolean) &&
                !KotlinBuiltIns.D(descriptor.t())
            ) {
                val supertypes = descriptor.i().c()
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !KotlinBuiltIns.w(supertypes.iterator().next() as KotlinType))
                ) {
                    DescriptorRendererImpl.Z(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ", transform = RenderFunction(renderer, 2))
                }
            }
            renderer.l0(typeParameters, builder)
        }
        return Unit
    }

    override fun g(data: Any?, descriptor: ModuleDescriptorImpl): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRendererImpl
        renderer.R(descriptor, builder, true)
        return Unit
    }

    override fun get(index: Int): FloatSpec {
        when (kind) {
            13 -> return (target as Array<SpringCurve>)[index]
            else -> return target as FloatSpec
        }
    }

    @Throws(IOException::class)
    override fun h(stream: ByteArrayInputStream): KeyParameter {
        val params = target as GroupParameters
        val length = (params.prime.bitLength() + 7) / 8
        val bytes = ByteArray(length)
        IoUtil.readFully(stream, bytes, 0, length)
        return PublicKeyValue(BigInteger(1, bytes), params)
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        return Optional.ofNullable((target as BodyConverter).convert(body))
    }

    override fun j(descriptor: ValueParameterDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRendererImpl
        renderer.i0(descriptor, true, builder, true)
        return Unit
    }

    override fun onFailure(call: PendingCall, t: Throwable) {
        val continuation = target as SuspensionImpl<Any?>
        continuation.resumeWith(Result.failure(t))
    }

    override fun velocityFromNanos(initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val estimate = (target as FlingMath).estimate(initialVelocity)
        val duration = estimate.duration
        val velocityCoefficient =
            Spline.lookup(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
        return Math.signum(estimate.initialVelocity) * velocityCoefficient * estimate.distance / duration * 1000.0f
    }

    override fun m(descriptor: PackageFragmentDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = target as DescriptorRendererImpl
        renderer.V(descriptor.e, "package-fragment", builder)
        if (renderer.e.p()) {
            val appended = builder.append(" in ")
            renderer.R(descriptor.f_3(), appended, false)
        }
        return Unit
    }

    override fun n(descriptor: PropertySetterDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        renderAccessor(descriptor, builder, "setter")
        return Unit
    }

    override fun valueFromNanos(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val estimate = (target as FlingMath).estimate(initialVelocity)
        val duration = estimate.duration
        val progress = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        val distance = estimate.distance
        return Math.signum(estimate.initialVelocity) * distance * Spline.lookup(progress).distanceCoefficient + initialValue
    }

    override fun p(descriptor: AbstractReceiverParameterDescriptor, data: Any?): Any? {
        val builder = data as StringBuilder
        builder.append(descriptor.name)
        return Unit
    }

    override fun q(descriptor: ClassConstructorDescriptorImpl, data: Any?): Any? {
        val isPrimary = descriptor.V2
        val builder = data as StringBuilder
        val renderer = target as DescriptorRendererImpl
        renderer.A(builder, descriptor, null)
        val options = renderer.e
        val properties = DescriptorRendererOptionsImpl.W
        val visibilityRendered =
            if (options.o.c(options, properties[13]) as Boolean || descriptor.y().j() != Modality.SEALED) {
                renderer.k0(descriptor.visibility, builder)
            } else {
                false
            }
        renderer.L(builder, descriptor)
        val renderKeyword = options.O.c(options, properties[39]) as Boolean || !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(renderer.K("constructor"))
        }
        val containingClass: ClassDescriptor = descriptor.f()
        if (options.z.c(options, properties[24]) as Boolean) {
            if (renderKeyword) {
                builder.append(" ")
            }
            renderer.R(containingClass, builder, true)
            renderer.f0(descriptor.typeParameters, builder, false)
        }
        renderer.j0(descriptor.h(), descriptor.C(), builder)
        if (options.q.c(options, properties[15]) as Boolean && !isPrimary) {
            val primaryConstructor: CallableDescriptor? = containingClass.M()
            if (primaryConstructor != null) {
                // Parameters without defaults that a secondary constructor has to pass on to this(...).
                val requiredParameters = ArrayList<ValueParameterDescriptor>()
                for (element in primaryConstructor.h()) {
                    val parameter = element as ValueParameterDescriptor
                    if (!parameter.q0() && parameter.g0() == null) {
                        requiredParameters.add(parameter)
                    }
                }
                if (!requiredParameters.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.K("this"))
                    builder.append(requiredParameters.joinToString(", ", "(", ")", transform = ParameterNames.INSTANCE))
                }
            }
        }
        if (options.z.c(options, DescriptorRendererOptionsImpl.W[24]) as Boolean) {
            renderer.l0(descriptor.typeParameters, builder)
        }
        return Unit
    }

    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun s(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadePopup
        val handler: Handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (shownMenus[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null
        handler.postAtTime(HoverTask(this, next, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun calculatePosition(
        anchorBounds: IntBounds,
        windowSize: Long,
        layoutDirection: Direction,
        popupContentSize: Long
    ): Long {
        val offset = ((target as Function0<*>).invoke() as PackedOffset).packed
        val x = PopupMath.place(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == Direction.Ltr
        )
        val y = PopupMath.place(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        )
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }

    override fun then(result: Any?): Task<Any?> {
        val loader = target as SettingsLoader
        val fetcher = loader.fetcher as SettingsFetcher
        val query = loader.request as SettingsQuery
        val url = fetcher.url
        var writer: FileWriter? = null
        var json: JSONObject?
        try {
            val params = SettingsFetcher.queryParams(query)
            val request = HttpGet()
            request.url = url
            request.queryParams = params
            request.headers = HashMap()
            request.header("User-Agent", "Crashlytics Android SDK/18.6.4")
            request.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN")
            SettingsFetcher.applyHeaders(request, query)
            val requestMessage = "Requesting settings from " + url
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: " + params
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            json = fetcher.handleResponse(request.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            json = null
        }
        if (json != null) {
            val loaded = (loader.parser as SettingsParser).parse(json)
            val cache = loader.cacheStore as MultiHandler
            val expiresAt = loaded.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                json.put("expires_at", expiresAt)
                writer = FileWriter(cache.target as File)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                StreamHelpers.closeQuietly(writer, "Failed to close settings writer.")
            }
            SettingsLoader.logSettings("Loaded settings: ", json)
            val instanceId = query.instanceId as String?
            val editor: SharedPreferences.Editor = (loader.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (loader.settings as AtomicReference<AppSettings>).set(loaded)
            ((loader.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<AppSettings>).trySetResult(loaded)
        }
        return Tasks.forResult(null)
    }

    override fun toString(): String {
        when (kind) {
            5 -> {
                val matrices = target as Array<InnerMatrix>
                var text = "\n["
                for (i in matrices.indices) {
                    text = text + "Inner Matrix " + i + " " + matrices[i].toString()
                    if (i != matrices.size - 1) {
                        text = StringParts.concat(text, ",\n")
                    }
                }
                return StringParts.concat(text, "]")
            }

            18 -> return (target as NodeSet).toString()
            else -> return super.toString()
        }
    }

    override fun u(descriptor: FunctionDescriptor, data: Any?): Any? {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    override fun v(descriptor: PropertyGetterDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        renderAccessor(descriptor, builder, "getter")
        return Unit
    }

    override fun durationNanos(initialVelocity: Float): Long {
        return (Math.exp((target as FlingMath).splineDeceleration(initialVelocity) / (Deceleration.RATE - 1.0)) * 1000.0)
            .toLong() * 1000000L
    }

    override fun x(descriptor: PropertyDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        DescriptorRendererImpl.p(target as DescriptorRendererImpl, descriptor, builder)
        return Unit
    }

    override fun targetValue(initialValue: Float, initialVelocity: Float): Float {
        val math = target as FlingMath
        val deceleration = math.splineDeceleration(initialVelocity)
        val rate = Deceleration.RATE.toDouble()
        val coefficient = (math.friction * math.physicalCoefficient).toDouble()
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
        return Math.signum(initialVelocity) * distance + initialValue
    }

    override fun onMessageTriggered(id: Int, extras: Bundle) {
        if (id == 2) {
            (target as EventSink).onNext(extras.getString("events"))
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(config: MatrixConfig) {
        kind = 5
        val count = config.innerCount
        val matrices = arrayOfNulls<InnerMatrix>(count)
        for (i in 0 until count) {
            matrices[i] = InnerMatrix(config)
        }
        target = matrices
    }

    constructor(api: ClientApi, target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(screen: DisplayDensity) {
        kind = 4
        val friction = Friction.DEFAULT
        val math = FlingMath()
        math.friction = friction
        math.physicalCoefficient = screen.density * 386.0878f * 160.0f * 0.84f
        target = math
    }

    constructor(store: FileStore) {
        kind = 1
        target = File(store.filesDir, "com.crashlytics.settings.json")
    }

    constructor(quirks: QuirkSet) {
        kind = 12
        target = quirks.find(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> target = lazy(ClientFactory(3))
            22 -> target = ArrayDeque<HeaderReader>(0)
            27 -> target = GrowableVector(arrayOfNulls<PendingRequest>(16))
            else -> target = NodeSet(DepthComparator.INSTANCE)
        }
    }

    constructor(values: LongArray?) {
        this.kind = 6
        val list: LongSeq
        if (values != null) {
            val elements = Arrays.copyOf(values, values.size)
            list = GrowableLongSeq(elements.size)
            val start = list.size
            if (start < 0) {
                ListChecks.illegalArgument("")
                throw NullPointerException()
            }
            if (elements.size != 0) {
                val required = elements.size + start
                val content = list.content
                if (content.size < required) {
                    list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val end = list.size
                if (start != end) {
                    grown.copyInto(grown, elements.size + start, start, end)
                }
                elements.copyInto(grown, start, 0, elements.size)
                list.size += elements.size
            }
        } else {
            list = GrowableLongSeq(16)
        }
        target = list
    }

    constructor(field: Field) {
        kind = 23
        target = field
        field.isAccessible = true
    }

    constructor(context: Context, uri: Uri) {
        kind = 9
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(dampingRatio: Float, stiffness: Float, thresholds: MotionVector) {
        kind = 13
        val count = thresholds.size()
        val springs = arrayOfNulls<SpringCurve>(count)
        for (i in 0 until count) {
            springs[i] = SpringCurve(dampingRatio, stiffness, thresholds.get(i))
        }
        target = springs
    }
}
