/*
 * Collects unrelated static helpers in the companion of an abstract base, whose subclasses supply
 * password and hint visibility plus a text transformation and input-filter hook. The helpers check
 * camera capabilities, interpolate numbers, move the androidx.work.workdb files into the no-backup
 * directory, cut trimmed text segments, search paired Bluetooth devices for a printer, parse RSA
 * keys and check SHA256withRSA signatures, wait for a signing key, format strings leniently, build
 * Bundles, splice arrays and swap bit groups. The six functions that open with g0 pass a composer
 * and a changed bit mask through each call, and each ends by handing a restart object built from
 * its own arguments to the scope returned by u(). CommissionContent emits CommissionTabs and then
 * CommissionPager with one pager state object, while CommissionInfoDialogHost obtains a
 * CommissionViewModel and passes its values into a scaffold and an optional info dialog.
 */
package util

import app.compose.runtime.a4_2
import app.compose.runtime.n0_2
import app.compose.runtime.p_2
import app.compose.runtime.s2
import app.compose.runtime.v1_2
import app.compose.runtime.x_2
import app.dispatch.g_2
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.InputFilter
import android.text.Spanned
import android.text.method.TransformationMethod
import android.util.Base64
import android.util.Size
import android.util.SizeF
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.CommissionByProductType
import app.commission.CommissionPagerContent
import commission.CommissionViewModel
import commission.OverridePv
import commission.RestartCommissionContent
import commission.RestartCommissionPager
import content.CommissionBodyContent
import dialogs.InfoDialogs
import app.util3.s0_2
import app.coroutine.f0_2
import java.io.File
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.logging.Level
import java.util.logging.Logger
import app.coroutine2.y_2
import kotlin.concurrent.withLock
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import navigation.Navigator
import app.render.i1_2
import app.render.s5_2
import app.render.y1_2
import pager.PageCount
import parsing.TextSegment
import screens.ScaffoldTopBar
import screens.ScreenRestarter
import tabs.RestartTabs
import tabs.TabIndicator
import tabs.TabItems
import u3.o0_2
import u3.t0_2
import x2.d1_2
import x2.d4_2

/**
 * Subclasses must implement the five abstract members, and nothing in the companion calls them, so
 * every companion helper can be used without an instance.
 */
abstract class AppUtils {

    abstract fun isPasswordVisible(): Boolean
    abstract fun setPasswordVisible(visible: Boolean)
    abstract fun setHintVisible(visible: Boolean)

    abstract fun wrapTransformation(arg1: TransformationMethod?): TransformationMethod?
    abstract fun applyInputFilters(arg1: Array<InputFilter>): Array<InputFilter>

    companion object {

        @JvmField
        var helperInstance: g_2? = null

        const val FLAG_NONE = 0
        const val MODE_NONE = 0

        // Returns true only when the capability array read for cameraId contains
        // REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE, and false when the array is null or
        // lacks that value. A CameraAccessExceptionCompat raised while reading is wrapped first in
        // CameraUnavailableException and then in InitializationException, so callers only handle
        // the declared InitializationException.
        @JvmStatic
        @Throws(InitializationException::class)
        fun isBackwardCompatibleCamera(cameraId: String?, characteristicsProvider: w.r_2): Boolean {
            // Skip the capability check under Robolectric.
            if (Build.FINGERPRINT == "robolectric"
            ) {
                return true
            }

            var cameraCapabilities: IntArray?
            try {
                // The b result for cameraId is queried with the REQUEST_AVAILABLE_CAPABILITIES
                // key, and a null array falls through to false just like an array without the
                // wanted value.
                cameraCapabilities =
                    characteristicsProvider.b(cameraId)
                        .a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            } catch (e: CameraAccessExceptionCompat) {
                throw InitializationException(CameraUnavailableException(e))
            }
            if (cameraCapabilities != null) {
                // The scan returns on the first match, so the position of the capability in the
                // array does not matter.
                for (cameraCapability in cameraCapabilities) {
                    if (cameraCapability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Linearly interpolates between [startValue] and [endValue] by the fraction [t].
         */
        @JvmStatic
        fun lerpFloat(startValue: Float, endValue: Float, t: Float): Float {
            // A t outside 0..1 extrapolates rather than clamps: lerpFloat(4f, 8f, 0.25f) is 4 *
            // 0.75 + 8 * 0.25 = 5, and t = 1.5 gives 10.
            return startValue * (1 - t) + endValue * t
        }

        /**
         * Linearly interpolates between two integers by the fraction [startValue], rounding the result.
         */
        @JvmStatic
        fun lerpInt(startValue: Float, startValue2: Int, endValue: Int): Int {
            // The first parameter is the fraction and the two ints are the ends. Only the
            // difference is scaled and then rounded with Math.round, which sends halves toward
            // positive infinity: lerpInt(0.5f, 10, 15) scales 5 to 2.5, rounds it to 3 and returns
            // 13, while a fraction of 0 returns startValue2 exactly.
            return startValue2 + Math.round((endValue - startValue2).toDouble() * startValue).toInt()
        }

        // Acts only on API 23 and later when the main database file already exists, and otherwise
        // returns without touching anything. Each source file that exists is renamed to its target
        // one at a time; a missing source is skipped, and a failed rename only yields a failure
        // message, so the remaining files are still tried.
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val databaseFile = context.getDatabasePath("androidx.work.workdb")
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 23 && databaseFile.exists()) {
                y_2.e().a(l9.o_2.a, "Migrating WorkDatabase to the no-backup directory")

                // Maps every database file to its location in the no-backup directory
                val files: Map<File, File> = if (sdkInt >= 23) {
                    val defaultPath = context.getDatabasePath("androidx.work.workdb")
                    val migratedPath = if (sdkInt < 23) {
                        context.getDatabasePath("androidx.work.workdb")
                    } else {
                        File(context.noBackupFilesDir, "androidx.work.workdb")
                    }
                    // Each element of l9.o_2.b is appended as a suffix to both full paths, which
                    // pairs each default sidecar file with its target. The main pair is added
                    // after associate, so when its key is new it comes after the suffixed pairs in
                    // the map's iteration order and is renamed last.
                    l9.o_2.b.associate { extra ->
                        File(defaultPath.path + extra) to File(migratedPath.path + extra)
                    } + (defaultPath to migratedPath)
                } else {
                    emptyMap()
                }
                for (entry in files.entries) {
                    val from = entry.key
                    val to = entry.value
                    if (from.exists()) {
                        // An existing target is not deleted first; only the h call with the
                        // over-writing message runs, and renameTo alone determines what happens to
                        // the old target.
                        if (to.exists()) {
                            y_2.e().h(l9.o_2.a, "Over-writing contents of $to")
                        }
                        // renameTo reports failure through a false return, not an exception, so
                        // the result only selects which message is passed on and the loop goes on
                        // to the next entry.
                        val renamed = from.renameTo(to)
                        y_2.e().a(l9.o_2.a, (if (renamed) "Migrated " + from + "to " + to else "Renaming $from to $to failed"))
                    }
                }
            }
        }

        // Adds a TextSegment holding the trimmed text between start and end together with date.
        // builder.value is read only after the emptiness check, so blank ranges are dropped and
        // the lazy list is never created when every range is blank. With text "  hi " the range
        // 0..5 adds "hi", while 0..2 adds nothing.
        @JvmStatic
        fun addTrimmedEntry(builder: Lazy<ArrayList<TextSegment>>, text: String, start: Int, end: Int, date: String?) {
            val trimmed = substringTrimmed(start, end, text)
            if (trimmed.isEmpty()) return
            builder.value.add(TextSegment(trimmed, date))
        }

        @JvmStatic
        fun substringTrimmed(start: Int, end: Int, text: String): String {
            // end is exclusive, and 0 <= start <= end <= text.length must hold or substring throws
            // StringIndexOutOfBoundsException. Trimming happens after the cut, so "a b" cut at
            // 1..3 yields " b" and returns "b".
            return text.substring(start, end).trim()
        }

        // Returns the first paired device of the imaging classes whose w() call completes without
        // EscPosConnectionException. Null comes back when there is no adapter, Bluetooth is off,
        // nothing is paired, no device has a matching class, or every candidate's w() throws that
        // exception; any other exception from w() propagates to the caller.
        @JvmStatic
        fun findAvailablePrinter(): cc.a? {
            // getDefaultAdapter returns null on hardware without Bluetooth, which is why the
            // adapter is nullable and checked before isEnabled.
            val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            var index = 0

            // Paired devices, if bluetooth is enabled
            val devicesList: Array<cc.a?>? =
                if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                    null
                } else {
                    val pairedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices
                    // The array is sized to the bonded set and the loop fills one slot per device,
                    // so every slot is non-null and the !! in the next filter cannot fail.
                    val array = arrayOfNulls<cc.a>(pairedDevices.size)
                    if (pairedDevices.size > 0) {
                        var i = 0
                        for (device in pairedDevices) {
                            array[i] = cc.a(device)
                            ++i
                        }
                    }
                    array
                }

            // Keeps only imaging devices (major class 1536) that are printers (1664) or generic imaging (1536)
            val printers: Array<cc.a?>? =
                if (devicesList == null) {
                    null
                } else {
                    // Matches are collected into an array as long as the input and then copied
                    // into one of exactly count elements, so printers holds no trailing nulls:
                    // with three paired devices of which one matches, count is 1 and the result
                    // has one entry.
                    val candidates = arrayOfNulls<cc.a>(devicesList.size)
                    var count = 0
                    for (connection in devicesList) {
                        val device = connection!!.d
                        val majorDeviceClass = device.bluetoothClass.majorDeviceClass
                        val deviceClass = device.bluetoothClass.deviceClass
                        if (majorDeviceClass == 1536 && (deviceClass == 1664 || deviceClass == 1536)) {
                            // A new cc.a is built from the device instead of reusing connection,
                            // so the returned object is never an element of devicesList.
                            candidates[count] = cc.a(device)
                            count++
                        }
                    }
                    val result = arrayOfNulls<cc.a>(count)
                    System.arraycopy(candidates, 0, result, 0, count)
                    result
                }

            if (printers != null && printers.isNotEmpty()) {
                while (index < printers.size) {
                    val availablePrinter = printers[index]
                    // Candidates are tried in the bonded set's iteration order; a connection
                    // failure only prints its stack trace and moves index on to the next one.
                    try {
                        availablePrinter!!.w()
                        return availablePrinter
                    } catch (e: EscPosConnectionException) {
                        e.printStackTrace()
                        index++
                    }
                }
            }
            return null
        }

        // Checks a SHA256withRSA signature over the UTF-8 bytes of data, where signature is
        // URL-safe Base64. Every Exception is turned into false, including malformed Base64 and a
        // key that initVerify rejects, so a false result does not tell a wrong signature apart
        // from unusable input.
        @JvmStatic
        fun verifySignature(key: PublicKey?, data: String, signature: String): Boolean {
            return try {
                Signature.getInstance("SHA256withRSA").run {
                    initVerify(key)
                    update(data.toByteArray(Charsets.UTF_8))
                    verify(Base64.decode(signature, Base64.URL_SAFE))
                }
            } catch (e: Exception) {
                false
            }
        }

        // Emits a column holding CommissionTabs followed by CommissionPager, both given the
        // pagerState made here. The commission values and callbacks are not used in this function;
        // they pass straight through to CommissionPager and into the restart object.
        @JvmStatic
        fun CommissionContent(
            modifier: n3.q_2,
            downlineAgentTotalCommission: Long,
            totalWithInActiveAccount: Long,
            totalWithNoCommission: Long,
            totalActiveAccounts: Long,
            notifyNoActiveAccountToggle: (downlineAgentTotalCommission: Long, totalNoActiveAccounts: Long) -> Unit,
            overridePV: OverridePv,
            commissionLevels: List<*>,
            notifyNoCommissionAccountToggle: (productType: String?) -> Unit,
            byAccountsCommissionByProductTypes: List<*>,
            followList: List<*>,
            redirectToFollowList: (followList: Boolean) -> Unit,
            composer: p_2,
            changed: Int,
        ) {
            val composerImpl = composer as x_2
            composerImpl.g0(1849204421)
            // Bit flags recording which arguments changed since the last composition
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.e(downlineAgentTotalCommission)) 32 else 16) or
                (if (composerImpl.e(totalWithInActiveAccount)) 256 else 128) or
                (if (composerImpl.e(totalWithNoCommission)) 2048 else 1024) or
                (if (composerImpl.e(totalActiveAccounts)) 16384 else 8192) or
                (if (composerImpl.h(notifyNoActiveAccountToggle)) 131072 else 65536) or
                (if (composerImpl.h(overridePV)) 1048576 else 524288) or
                (if (composerImpl.h(commissionLevels)) 8388608 else 4194304) or
                (if (composerImpl.h(notifyNoCommissionAccountToggle)) 67108864 else 33554432) or
                (if (composerImpl.h(byAccountsCommissionByProductTypes)) 536870912 else 268435456)
            // dirty holds bit 0 plus ten three-bit groups, one per argument from modifier in bits
            // 1 to 3 up to byAccountsCommissionByProductTypes in bits 28 to 30, each getting
            // either its larger or its smaller value. That leaves no room below bit 31, so
            // followList and redirectToFollowList go into dirty1 at bits 1 to 3 and 4 to 6.
            val dirty1 = (if (composerImpl.h(followList)) 4 else 2) or
                (if (composerImpl.h(redirectToFollowList)) 32 else 16)
            // The mask 0x12492493 keeps bit 0 and the lowest bit of each group (2, 16, 128 and so
            // on), and 306783378 is the same value without bit 0. The second argument to V is
            // false only when bit 0 is clear and every group took its smaller value, with the same
            // test on dirty1 using 0x13 and 18. If only totalActiveAccounts picked 16384, bit 13
            // is missing, the masked value differs and the argument is true.
            if (composerImpl.V(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composerImpl.a0()
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.Y()
                }
                composerImpl.r()
                // When the value from Q() is the same object as a3.o_2.a, a PageCount(3) is
                // created and passed to p0; otherwise the object Q() returned is used. It must be
                // a Function0 for the cast in the next call, or a ClassCastException is thrown.
                var pageCount = composerImpl.Q()
                if (pageCount === a3.o_2.a) {
                    pageCount = PageCount(3)
                    composerImpl.p0(pageCount)
                }
                val pagerState = z1.a0_2.b(pageCount as Function0<*>, composerImpl, 384)
                // The caller's modifier is first extended through k with c_2.c, and that result,
                // the white_smoke_background resource color and o0_2.a then go to foundation.a.b.
                val columnModifier = androidx.compose.foundation.a.b(
                    modifier.k(androidx.compose.foundation.layout.c_2.c),
                    h0.f_2.g(composerImpl, R.color.white_smoke_background),
                    o0_2.a
                )
                val measurePolicy = u1.s_2.a(u1.j.c, n3.c_2.m, composerImpl, 0)
                val compoundKeyHash = composerImpl.T
                // Folds the 64-bit T into an Int by XOR-ing its high half onto its low half: a T
                // of 0x0000000100000002 becomes 0x0000000100000003, whose low 32 bits give 3.
                val keyHash = (compoundKeyHash xor (compoundKeyHash ushr 32)).toInt()
                val localMap = composerImpl.l()
                val materialized = n3.a.c(composerImpl, columnModifier)
                val nodeFactory = n4.k_2.b
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composerImpl, measurePolicy, n4.k_2.f)
                a3.c_2.r(composerImpl, localMap, n4.k_2.e)
                val setKeyHash = n4.k_2.g
                // s0_2.y runs only when S is set or when Q() returns something other than keyHash,
                // so a stored value that already matches is not written again.
                if (composerImpl.S || composerImpl.Q() != keyHash) {
                    s0_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                }
                a3.c_2.r(composerImpl, materialized, n4.k_2.d)
                // The tabs and the pager are emitted in this order between i0 and q(true), and
                // both use the same pagerState.
                CommissionTabs(pagerState, composerImpl, 0)
                // dirty and 0x7ffffff0 clears bits 0 to 3, so CommissionPager finds the pagerState
                // group at zero and computes it itself, and its (changed and 1) branch cannot run
                // for this caller. Bits 4 to 30 line up unchanged because every other parameter
                // keeps its position; dirty1 and 0x7e keeps bits 1 to 6, which matches the pager's
                // changed1 layout for followList and redirectToFollowList.
                CommissionPager(
                    pagerState,
                    downlineAgentTotalCommission,
                    totalWithInActiveAccount,
                    totalWithNoCommission,
                    totalActiveAccounts,
                    notifyNoActiveAccountToggle,
                    overridePV,
                    commissionLevels,
                    notifyNoCommissionAccountToggle,
                    byAccountsCommissionByProductTypes,
                    followList,
                    redirectToFollowList,
                    composerImpl,
                    dirty and 0x7ffffff0,
                    dirty1 and 0x7e,
                )
                composerImpl.q(true)
            } else {
                composerImpl.Y()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // The restart object receives every argument including modifier, together with the
                // original changed value rather than dirty.
                scope.d = RestartCommissionContent(
                    modifier,
                    downlineAgentTotalCommission,
                    totalWithInActiveAccount,
                    totalWithNoCommission,
                    totalActiveAccounts,
                    notifyNoActiveAccountToggle,
                    overridePV,
                    commissionLevels,
                    notifyNoCommissionAccountToggle,
                    byAccountsCommissionByProductTypes,
                    followList,
                    redirectToFollowList,
                    changed,
                )
            }
        }

        // Uses modifier as the view model when the branch on (changed and 1) and C() is taken, and
        // in that case it must be non-null; otherwise a CommissionViewModel is looked up for the
        // current ViewModelStoreOwner. Ten view-model properties pass through a3.c_2.f, d4_2.a
        // gets a ScaffoldTopBar and a CommissionBodyContent, and an info dialog is added only
        // while isInfoDialogVisible is true and an info product type is present.
        @JvmStatic
        fun CommissionInfoDialogHost(
            modifier: CommissionViewModel?,
            agentCommissionType: d1_2,
            onDismiss: Navigator,
            composer: p_2,
            changed: Int,
        ) {
            val composerImpl = composer as x_2
            composerImpl.g0(-1365412004)
            // modifier's group is fixed at 2 instead of being computed, so only
            // agentCommissionType (32 or 16) and onDismiss (256 or 128) vary. The mask 0x93
            // compared with 146 checks bit 0 and the lowest bit of all three groups, so either
            // argument taking its larger value makes the second V argument true.
            val dirty = changed or 2 or (if (composerImpl.f(agentCommissionType)) 32 else 16) or
                (if (composerImpl.f(onDismiss)) 256 else 128)
            val current: CommissionViewModel?
            if (composerImpl.V(dirty and 1, (dirty and 0x93) != 146)) {
                composerImpl.a0()
                val dialog: CommissionViewModel
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.Y()
                    // The !! throws NullPointerException when this branch runs with a null
                    // modifier.
                    dialog = modifier!!
                } else {
                    // Resolves the view model from the current ViewModelStoreOwner
                    composerImpl.f0(1890788296)
                    // A missing owner is a hard failure with IllegalStateException, never a null
                    // view model.
                    val owner: ViewModelStoreOwner = t7.a.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val koinScope = sg.m_2.m(owner, composerImpl)
                    composerImpl.f0(1729797275)
                    // An owner that implements HasDefaultViewModelProviderFactory supplies its own
                    // creation extras, and any other owner falls back to s7.a.b.
                    val extras: s7.c_2 = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        s7.a.b
                    }
                    val viewModel: ViewModel =
                        kh.b_2.F(CommissionViewModel::class.java, owner, koinScope, extras, composerImpl)
                    // Each of the two f0 calls above is matched here by a q(false), the inner one
                    // first.
                    composerImpl.q(false)
                    composerImpl.q(false)
                    dialog = viewModel as CommissionViewModel
                }
                composerImpl.r()
                // current records the view model used in this pass, so the restart object below
                // gets the looked-up instance, or the original modifier when the else branch runs.
                current = dialog
                val downlineAgentTotalCommission: v1_2 = a3.c_2.f(dialog.downlineAgentTotalCommission, composerImpl)
                val totalWithInActiveAccount: v1_2 = a3.c_2.f(dialog.totalWithInActiveAccount, composerImpl)
                val totalWithNoCommission: v1_2 = a3.c_2.f(dialog.totalWithNoCommission, composerImpl)
                val totalActiveAccounts: v1_2 = a3.c_2.f(dialog.totalActiveAccounts, composerImpl)
                val overridePV: v1_2 = a3.c_2.f(dialog.overridePV, composerImpl)
                val commissionLevels: v1_2 = a3.c_2.f(dialog.commissionLevels, composerImpl)
                val byAccountsCommissionByProductTypes: v1_2 =
                    a3.c_2.f(dialog.byAccountsCommissionByProductTypes, composerImpl)
                val followList: v1_2 = a3.c_2.f(dialog.followList, composerImpl)
                val isInfoDialogVisible: a4_2 = a3.c_2.f(dialog.isInfoDialogVisible, composerImpl)
                val commissionInfo: a4_2 = a3.c_2.f(dialog.infoProductType, composerImpl)
                d4_2.a(
                    null,
                    i3.c_2.e(-2054323424, ScaffoldTopBar(agentCommissionType, onDismiss, 5), composerImpl),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    i3.c_2.e(
                        564301099,
                        CommissionBodyContent(
                            dialog,
                            downlineAgentTotalCommission,
                            totalWithInActiveAccount,
                            totalWithNoCommission,
                            totalActiveAccounts,
                            overridePV,
                            commissionLevels,
                            byAccountsCommissionByProductTypes,
                            followList,
                            4,
                        ),
                        composerImpl
                    ),
                    composerImpl,
                    805306416,
                    509,
                )
                // A visible flag is not enough on its own: with isInfoDialogVisible true but no
                // CommissionByProductType, only an e0 and q(false) pair runs and infoDialog is not
                // called. The cast throws if the value is not a Boolean.
                if (isInfoDialogVisible.value as Boolean) {
                    composerImpl.e0(2099116372)
                    val value = commissionInfo.value as CommissionByProductType?
                    if (value == null) {
                        composerImpl.e0(648098093)
                        composerImpl.q(false)
                    } else {
                        composerImpl.e0(648098094)
                        val infoTitle = value.info_title
                        val infoDescription = value.info_description
                        // The got_it string is the third argument to infoDialog, after the product
                        // type's info_title and info_description.
                        val gotIt = ic.i_2.J(composerImpl, R.string.got_it)
                        val dialogChanged = composerImpl.h(dialog)
                        // The dismiss callback is a bound reference to dialog.onInfoDialogDismiss.
                        // It is rebuilt and passed to p0 when h(dialog) is true or Q() returns
                        // a3.o_2.a, and otherwise the object Q() returned is reused.
                        var dismiss = composerImpl.Q()
                        if (dialogChanged || dismiss === a3.o_2.a) {
                            dismiss = dialog::onInfoDialogDismiss
                            composerImpl.p0(dismiss)
                        }
                        InfoDialogs.infoDialog(
                            infoTitle,
                            infoDescription,
                            gotIt,
                            null,
                            dismiss as Function0<*>,
                            null,
                            composerImpl,
                            0,
                            40,
                        )
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.e0(644272198)
                }
                composerImpl.q(false)
            } else {
                composerImpl.Y()
                current = modifier
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = ScreenRestarter(current, agentCommissionType, onDismiss, changed, 7)
            }
        }

        // Takes parameters under other names: layoutModifier serves as the shape,
        // backgroundColorLight as the color, backgroundColorDark as the content color and
        // systemBarAlpha as the elevation. Bits of defaults pick fallbacks, with 2 giving o0_2.a
        // as the shape, 4 the theme's g() color, 8 a content color derived from color and 0x20 an
        // elevation of 0. The content is wrapped in p2.e5_2 together with the summed elevation.
        @JvmStatic
        fun ThemedSurface(
            modifier: n3.q_2,
            layoutModifier: t0_2?,
            backgroundColorLight: Long,
            backgroundColorDark: Long,
            systemBarAlpha: Float,
            content: i3.b_2,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as x_2
            composerImpl.g0(174096871)
            var shape = layoutModifier
            var color = backgroundColorLight
            var contentColor = backgroundColorDark
            var elevation = systemBarAlpha
            // A group the caller already filled, meaning nonzero under its mask (6, 0x30, 0x180
            // and so on), keeps the caller's bits, and only an empty group is computed here. A
            // default bit forces its group instead, such as 0x30 for the shape, which keeps the
            // group's lowest bit set.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val shapeDefault = defaults and 2
            if (shapeDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(layoutModifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // When bit 4 of defaults is set, the group is given 128 without consulting e,
                // since the incoming color will be replaced.
                dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.e(color)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.e(contentColor)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(null)) 16384 else 8192)
            }
            val elevationDefault = defaults and 0x20
            if (elevationDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.c(elevation)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 1048576 else 524288)
            }
            // 0x92493 keeps bit 0 and the lowest bit of seven groups, and 599186 is the same value
            // without bit 0, so the second V argument is false only when bit 0 is clear and all
            // seven groups took their smaller value.
            if (composerImpl.V(dirty and 1, (0x92493 and dirty) != 599186)) {
                composerImpl.a0()
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.Y()
                } else {
                    // Defaults are resolved in this order because the content-color fallback reads
                    // color: with defaults 12 both colors come from the theme, and with defaults 8
                    // the content color follows the caller's color.
                    if (shapeDefault != 0) {
                        shape = o0_2.a
                    }
                    if ((defaults and 4) != 0) {
                        color = (composerImpl.j(p2.t0_2.a) as p2.s0_2).g()
                    }
                    if ((defaults and 8) != 0) {
                        contentColor = p2.t0_2.b(color, composerImpl)
                    }
                    if (elevationDefault != 0) {
                        elevation = 0f
                    }
                }
                composerImpl.r()
                val localElevation: n0_2 = y1_2.b
                // The sum adds elevation to the a of the m5.f_2 that j returns for localElevation:
                // an inherited 2f with elevation 4f gives 6f. That sum becomes the new
                // localElevation value and also goes to p2.e5_2 next to the unsummed elevation.
                val absoluteElevation = (composerImpl.j(localElevation) as m5.f_2).a + elevation
                a3.c_2.b(
                    arrayOf<s2>(
                        org.bouncycastle.jcajce.provider.asymmetric.dh.a.b(contentColor, p2.b1_2.a),
                        localElevation.a(m5.f_2(absoluteElevation))
                    ),
                    i3.c_2.e(
                        -2004281689,
                        p2.e5_2(modifier, shape, color, absoluteElevation, elevation, content),
                        composerImpl
                    ),
                    composerImpl,
                    56,
                )
            } else {
                composerImpl.Y()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // The restart object gets shape, color, contentColor and elevation after any
                // defaults from this pass, together with the original changed and defaults.
                scope.d = p2.b5_2(modifier, shape, color, contentColor, elevation, content, changed, defaults)
            }
        }

        // Works like ThemedSurface but also forwards onDismiss, enabled, border and
        // interactionSource into p2.f5_2 along with the summed elevation. Bit 1 shl i of defaults
        // belongs to the parameter at index i counting onDismiss as 0, so enabled (index 2) uses 4
        // and falls back to true, and border (index 6) uses 0x40 and falls back to null. Shape,
        // color, contentColor and elevation have no fallback and must be supplied.
        @JvmStatic
        fun ThemedBackCallback(
            onDismiss: Function0<*>,
            modifier: n3.q_2,
            enabled: Boolean,
            shape: t0_2,
            color: Long,
            contentColor: Long,
            border: o1.s_2?,
            elevation: Float,
            interactionSource: s1.j?,
            content: i3.b_2,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as x_2
            composerImpl.g0(2141308794)
            var isEnabled = enabled
            var borderStroke = border
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.h(onDismiss)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(isEnabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.e(color)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.e(contentColor)) 131072 else 65536)
            }
            val borderDefault = defaults and 0x40
            if (borderDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(borderStroke)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.c(elevation)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.f(interactionSource)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 536870912 else 268435456)
            }
            // The same test as in CommissionContent, covering all ten groups from bits 1 to 30.
            if (composerImpl.V(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                composerImpl.a0()
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.Y()
                } else {
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                    if (borderDefault != 0) {
                        borderStroke = null
                    }
                }
                composerImpl.r()
                val localElevation: n0_2 = y1_2.b
                // The elevation is summed exactly as in ThemedSurface: an inherited 1f with
                // elevation 3f yields 4f.
                val absoluteElevation = (composerImpl.j(localElevation) as m5.f_2).a + elevation
                a3.c_2.b(
                    arrayOf<s2>(
                        org.bouncycastle.jcajce.provider.asymmetric.dh.a.b(contentColor, p2.b1_2.a),
                        localElevation.a(m5.f_2(absoluteElevation))
                    ),
                    i3.c_2.e(
                        -1766606150,
                        p2.f5_2(
                            modifier,
                            shape,
                            color,
                            absoluteElevation,
                            borderStroke,
                            elevation,
                            interactionSource,
                            isEnabled,
                            onDismiss,
                            content
                        ),
                        composerImpl
                    ),
                    composerImpl,
                    56,
                )
            } else {
                composerImpl.Y()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // The restart object carries isEnabled and borderStroke after defaults, plus the
                // original changed and defaults.
                scope.d = p2.c5_2(
                    onDismiss,
                    modifier,
                    isEnabled,
                    shape,
                    color,
                    contentColor,
                    borderStroke,
                    elevation,
                    interactionSource,
                    content,
                    changed,
                    defaults
                )
            }
        }

        // Builds two localized tab titles and a coroutine scope, then passes pagerState.k(), a
        // TabIndicator and a TabItems that takes the titles, pagerState and the scope into s5_2.a.
        // Only bit 0 and pagerState's group count here: the mask 3 compared with 2 is false only
        // when bit 0 is clear and the group took its smaller value.
        @JvmStatic
        fun CommissionTabs(pagerState: z1.x_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(-169108642)
            val dirty = (if (composerImpl.f(pagerState)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                val titles = listOf(
                    ic.i_2.J(composerImpl, R.string.commissions_structure_tab_1),
                    ic.i_2.J(composerImpl, R.string.commissions_structure_tab_2)
                )
                // A scope is made through a3.x0_2.h with EmptyCoroutineContext and passed to p0
                // only when Q() returns a3.o_2.a; otherwise the object from Q() is cast to f0_2,
                // and any other type fails that cast.
                var rememberedScope = composerImpl.Q()
                if (rememberedScope === a3.o_2.a) {
                    rememberedScope = a3.x0_2.h(EmptyCoroutineContext, composerImpl)
                    composerImpl.p0(rememberedScope)
                }
                val coroutineScope = rememberedScope as f0_2
                s5_2.a(
                    pagerState.k(),
                    null,
                    0L,
                    0L,
                    i3.c_2.e(929354438, TabIndicator(pagerState, 1), composerImpl),
                    null,
                    i3.c_2.e(-801251130, TabItems(titles, pagerState, coroutineScope, 1), composerImpl),
                    composerImpl,
                    1597440,
                )
            } else {
                composerImpl.Y()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = RestartTabs(pagerState, changed, 1)
            }
        }

        // Emits the pages through u20.k_2.b, given pagerState and a CommissionPagerContent that
        // holds every commission value and callback. changed supplies ten argument groups and
        // changed1 the last two, the same layout CommissionContent produces.
        @JvmStatic
        fun CommissionPager(
            pagerState: z1.b_2,
            downlineAgentTotalCommission: Long,
            totalWithInActiveAccount: Long,
            totalWithNoCommission: Long,
            totalActiveAccounts: Long,
            notifyNoActiveAccountToggle: (downlineAgentTotalCommission: Long, totalNoActiveAccounts: Long) -> Unit,
            overridePV: OverridePv,
            commissionLevels: List<*>,
            notifyNoCommissionAccountToggle: (productType: String?) -> Unit,
            byAccountsCommissionByProductTypes: List<*>,
            followList: List<*>,
            redirectToFollowList: (followList: Boolean) -> Unit,
            composer: p_2,
            changed: Int,
            changed1: Int,
        ) {
            val composerImpl = composer as x_2
            composerImpl.g0(539533474)
            // A group the caller already filled keeps its bits, and only groups at zero are
            // computed from this function's own checks. Called from CommissionContent, the
            // pagerState group arrives cleared and is computed here, while
            // downlineAgentTotalCommission's 16 or 32 arrives ready.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(pagerState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(downlineAgentTotalCommission)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.e(totalWithInActiveAccount)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.e(totalWithNoCommission)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.e(totalActiveAccounts)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(notifyNoActiveAccountToggle)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.h(overridePV)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.h(commissionLevels)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.h(notifyNoCommissionAccountToggle)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.h(byAccountsCommissionByProductTypes)) 536870912 else 268435456)
            }
            val dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.h(followList)) 4 else 2)
            } else {
                changed1
            }
            // dirty2 completes changed1, with followList in bits 1 to 3 and redirectToFollowList
            // in bits 4 to 6, and the test below compares it under 0x13 with 18.
            val dirty2 = if ((changed1 and 0x30) == 0) {
                dirty1 or (if (composerImpl.h(redirectToFollowList)) 32 else 16)
            } else {
                dirty1
            }
            if (composerImpl.V(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty2 and 0x13) != 18)) {
                composerImpl.a0()
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.Y()
                }
                composerImpl.r()
                val pagerModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.v(n3.n_2.a),
                    1.0f
                )
                // Only pagerState's bits (dirty and 0xe) are passed on, ORed with the fixed
                // 0x180030; the other values reach u20.k_2.b only inside CommissionPagerContent,
                // whose own argument order begins with commissionLevels and
                // notifyNoCommissionAccountToggle.
                u20.k_2.b(
                    0.0f,
                    0,
                    (dirty and 0xe) or 0x180030,
                    16316,
                    composerImpl,
                    null,
                    i3.c_2.e(
                        -1727794973,
                        CommissionPagerContent(
                            commissionLevels,
                            notifyNoCommissionAccountToggle,
                            byAccountsCommissionByProductTypes,
                            downlineAgentTotalCommission,
                            totalWithInActiveAccount,
                            totalWithNoCommission,
                            totalActiveAccounts,
                            notifyNoActiveAccountToggle,
                            overridePV,
                            followList,
                            redirectToFollowList,
                        ),
                        composerImpl
                    ),
                    n3.c_2.j,
                    pagerModifier,
                    null,
                    null,
                    null,
                    null,
                    null,
                    pagerState,
                    false,
                )
            } else {
                composerImpl.Y()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // Both original masks are stored, not the computed dirty values.
                scope.d = RestartCommissionPager(
                    pagerState,
                    downlineAgentTotalCommission,
                    totalWithInActiveAccount,
                    totalWithNoCommission,
                    totalActiveAccounts,
                    notifyNoActiveAccountToggle,
                    overridePV,
                    commissionLevels,
                    notifyNoCommissionAccountToggle,
                    byAccountsCommissionByProductTypes,
                    followList,
                    redirectToFollowList,
                    changed,
                    changed1,
                )
            }
        }

        /**
         * Replaces each "%s" in [template] with the next argument; arguments left over are appended in brackets.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            val length = args.size
            // The capacity reserves the template length plus 16 characters per argument, and
            // longer arguments simply grow the builder.
            val builder = StringBuilder(template.length + length * 16)
            var argIndex = 0
            var templateStart = 0
            var argCount = 0
            // The loop stops at whichever runs out first, arguments or "%s" markers, and argCount
            // is set before the check, so afterwards it equals args.size even for no arguments.
            // lenientFormat("a=%s b=%s", 1) returns "a=1 b=%s", and lenientFormat("x=%s", 1, 2, 3)
            // returns "x=1 [2, 3]".
            while (true) {
                argCount = args.size
                if (argIndex >= argCount) {
                    break
                }
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(lenientToString(args[argIndex]))
                // Scanning resumes two characters past the marker, and "%%s" gets no escape
                // handling: with 5 it becomes "%5".
                templateStart = placeholderStart + 2
                argIndex++
            }
            // The rest of the template, including any markers left without an argument, is copied
            // unchanged.
            builder.append(template, templateStart, template.length)
            // Extra arguments go in one bracketed list, with " [" before the first and ", " before
            // each later one.
            if (argIndex < argCount) {
                var separator = " ["
                while (argIndex < args.size) {
                    builder.append(separator)
                    builder.append(lenientToString(args[argIndex]))
                    argIndex++
                    separator = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun insertPair(
            array: Array<Any?>,
            insertionIndex: Int,
            key: Any?,
            value: Any?,
        ): Array<Any?> {
            // insertPair([a, b, c], 1, k, v) returns [a, k, v, b, c]. insertionIndex must lie in
            // 0..array.size, because a larger or negative value makes the builder read outside
            // array and throw ArrayIndexOutOfBoundsException.
            return Array(array.size + 2) { index ->
                when {
                    index < insertionIndex -> array[index]
                    index == insertionIndex -> key
                    index == insertionIndex + 1 -> value
                    else -> array[index - 2]
                }
            }
        }

        @JvmStatic
        fun removePair(
            pairStartIndex: Int,
            array: Array<Any?>,
        ): Array<Any?> {
            // removePair(1, [a, k, v, b]) returns [a, b]. Any start of size - 2 or more drops the
            // last two elements, a negative start drops the first two, and an array shorter than
            // two throws NegativeArraySizeException.
            return Array(array.size - 2) { index ->
                if (index < pairStartIndex) {
                    array[index]
                } else {
                    array[index + 2]
                }
            }
        }

        @JvmStatic
        fun removeElement(
            elementIndex: Int,
            array: Array<Any?>,
        ): Array<Any?> {
            // removeElement(1, [a, b, c]) returns [a, c]. Any index of size - 1 or more drops the
            // last element, a negative one drops the first, and an empty array throws
            // NegativeArraySizeException.
            return Array(array.size - 1) { index ->
                if (index < elementIndex) {
                    array[index]
                } else {
                    array[index + 1]
                }
            }
        }

        // Builds the chain in a fixed order: the B result for borderWidth and parent, then a
        // BorderModifierNodeElement from borderCorner's a and b with parent (or n3.n_2.a when
        // borderCorner is null), then foundation.a.b with borderColor, and finally N with parent.
        // The same parent goes to every step.
        @JvmStatic
        fun withBorder(modifier: n3.q_2, parent: t0_2, borderColor: Long, borderCorner: o1.s_2?, borderWidth: Float): n3.q_2 {
            val shadowed = l9.s_2.B(modifier, borderWidth, parent, false, 24)
            val bordered: n3.q_2 = if (borderCorner != null) {
                BorderModifierNodeElement(borderCorner.a, borderCorner.b, parent)
            } else {
                n3.n_2.a
            }
            return ig.b_2.N(androidx.compose.foundation.a.b(shadowed.k(bordered), borderColor, parent), parent)
        }

        /**
         * Applies the tonal elevation to [color] when it is the theme's surface color.
         */
        @JvmStatic
        fun elevatedSurfaceColor(color: Long, tonalElevation: i1_2?, elevation: Float, composer: x_2): Long {
            // The elevated color is used only when color equals the theme's g() value and
            // tonalElevation is present; a different color, or a null tonalElevation, returns
            // color unchanged. Each branch opens its own e0 key and closes it with q(false) before
            // returning.
            if (u3.t_2.c(color, (composer.j(p2.t0_2.a) as p2.s0_2).g()) && tonalElevation != null) {
                composer.e0(-1124594614)
                val elevated = tonalElevation.a(color, elevation, composer, 0)
                composer.q(false)
                return elevated
            }
            composer.e0(-1124526507)
            composer.q(false)
            return color
        }

        @JvmStatic
        fun lenientToString(value: Any?): String {
            // A null argument is written as the text "null" instead of throwing.
            if (value == null) {
                return "null"
            }
            return try {
                value.toString()
            } catch (e: Exception) {
                // When toString throws, the text is built from the class name and the identity
                // hash in hex, for example "<java.lang.Object@1b6d3586 threw
                // java.lang.IllegalStateException>", after a WARNING record holding the exception
                // is sent through java.util.logging.
                val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $objectToString",
                        e
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }

        // Swaps the bits selected by mask a with the bits bits positions above them. With int1 =
        // 0b10, a = 0b01 and bits = 1, int2 is 0b01, the XOR term is 0b11 and the result is 0b01,
        // so bit 1 moved to bit 0. The mask and the mask shifted left by bits must not overlap for
        // a clean swap.
        @JvmStatic
        fun xorShiftInt(int1: Int, a: Int, bits: Int): Int {
            val int2 = a and ((int1 ushr bits) xor int1)

            return int1 xor (int2 xor (int2 shl bits))
        }

        // The same swap on a Long, with the parameters in other roles: seedInt is the shift, a is
        // the value and bits is the mask.
        @JvmStatic
        fun xorShiftLong(seedInt: Int, a: Long, bits: Long): Long {
            val int1 = bits and ((a ushr seedInt) xor a)

            return a xor (int1 xor (int1 shl seedInt))
        }

        // Fills the d bundle of the object returned by il.a.C, which is given timestamp and path
        // followed by "/app_indexing" (formatted with Locale.US), creating a new Bundle when d is
        // null. tree, the app version, a fixed platform, a fixed request type and a device session
        // id are stored, d is written back, and j is called with ec.v_2(2) before the object is
        // returned.
        @JvmStatic
        fun createAppIndexingAction(tree: String, timestamp: ec.a, path: String): ec.z_2 {
            val action =
                il.a.C(timestamp, String.format(Locale.US, "%s/app_indexing", path), null, null)
            var params = action.d

            if (params == null) {
                params = Bundle()
            }
            params.putString("tree", tree)
            val context = ec.s_2.a()
            // A NameNotFoundException for the app's own package turns the version into an empty
            // string instead of failing the call.
            val versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            params.putString("app_version", versionName)
            params.putString("platform", "android")
            params.putString("request_type", "app_indexing")
            params.putString("device_session_id", ic.d_2.a())
            action.d = params

            action.j(ec.v_2(2))

            return action
        }

        // Puts each pair into a Bundle with the put method that matches the value's runtime type.
        // A later pair with the same key replaces the earlier one, and an unsupported type throws
        // IllegalArgumentException naming the key.
        @JvmStatic
        fun createBundle(vararg pairs: Pair<String, Any?>): Bundle {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first
                val value = pair.second
                // Order matters: boxed primitives, Bundle, CharSequence, Parcelable and arrays are
                // all tested before Serializable, which many of them also implement, so a String
                // goes through putCharSequence and an IntArray through putIntArray. A null value
                // is stored through putString.
                when (value) {
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // componentType is non-null because value is known to be an array. For an
                        // Array<Int> the component type Integer is Serializable, so the whole
                        // array goes through putSerializable, while an Array<Any> throws.
                        val componentType = value.javaClass.componentType!!
                        @Suppress("UNCHECKED_CAST")
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            bundle.putStringArray(key, value as Array<String>)
                        } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(componentType)) {
                                val canonicalName = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $canonicalName for key \"$key\""
                                )
                            }
                            bundle.putSerializable(key, value)
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    else -> {
                        // Size and SizeF are tested last, once none of the earlier types has
                        // matched.
                        if (value !is SizeF) {
                            val canonicalName = value.javaClass.canonicalName
                            throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                        }
                        bundle.putSizeF(key, value)
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun requireNonNullReturn(value: Any?) {
            // Throws NullPointerException with a fixed message for a null value, and returns
            // without effect for anything else.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
        }

        @JvmStatic
        fun requireNonNullProvided(value: Any?) {
            // Same check as requireNonNullReturn, differing only in the message.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // Identical references, including two nulls, compare as 0, and a single null sorts before
        // any value: nullSafeCompare(null, "a") is -1. Otherwise l.compareTo(r) decides.
        @JvmStatic
        fun nullSafeCompare(l: Comparable<Any>?, r: Comparable<Any>?): Int = when {
            l === r -> 0
            l == null -> -1
            r == null -> 1
            else -> l.compareTo(r)
        }

        /**
         * Approximates the cube root from a bit-level estimate refined by two Newton steps.
         */
        @JvmStatic
        fun cubeRoot(value: Float): Float {
            val x = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)

            // Each step is the Newton update x - (x - value / x²) / 3. For value 8 and a start of
            // 2.1 the first step gives about 2.0047 and the second about 2.0000.
            val x2 = x - (x - value / (x * x)) * 0.33333334f

            return x2 - (x2 - value / (x2 * x2)) * 0.33333334f
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun parsePublicKey(key: String): PublicKey {
            // Removes line feeds and the PEM header and footer, leaving the Base64 body.
            // Base64.decode throws IllegalArgumentException for an invalid body, which is not in
            // the declared exceptions.
            val pemContent: String = key
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            val decodedBytes: ByteArray = Base64.decode(pemContent, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decodedBytes)
            // Only RSA keys in X.509 SubjectPublicKeyInfo form are accepted; any other key causes
            // InvalidKeySpecException.
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

        /**
         * Fetches the signing key for [kid] on the SDK executor, waiting at most five seconds for the result.
         */
        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchSigningKey(kid: String): String? {
            val baseUrl = "www." + ec.s_2.q
            val signingKeyUrl = URL("https", baseUrl, "/.well-known/oauth/openid/keys/")

            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val message = Ref.ObjectRef<String>()

            // The task is queued on the executor from ec.s_2.c() together with the lock, the
            // condition and message, so the result comes back through message and not through a
            // return value.
            ec.s_2.c().execute(SigningKeyFetchTask(signingKeyUrl, message, kid, lock, condition, 0))

            // await has to be called while holding the lock, which withLock provides; without the
            // lock it throws IllegalMonitorStateException. It gives up the lock while waiting and
            // returns when signalled or after 5000 ms, and an interrupt surfaces as
            // InterruptedException.
            lock.withLock {
                condition.await(5000, TimeUnit.MILLISECONDS)
            }
            // message.element is read whatever ended the wait, so null is returned when nothing
            // was stored by then.
            return message.element
        }

        // Starting at -1 lets a span that begins at offset 0 be found. The result is true when a
        // span of clazz begins or ends before length, and on an empty Spanned it is always false,
        // because the returned offset cannot pass the limit of 0.
        @JvmStatic
        fun Spanned.hasSpan(clazz: Class<*>): Boolean =
            nextSpanTransition(-1, length, clazz) != length

        // Returns the 5-bit window of index starting at bit shift, a value from 0 to 31: index
        // 1000 gives 31 for shift 5 and 8 for shift 0.
        @JvmStatic
        fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1f
    }
}
