/*
 * Routes one callback entry point to 29 unrelated behaviours, chosen by an integer kind fixed at
 * construction. A case reads `receiver` and `argument`, which were captured when the object was
 * built, and the single call parameter supplied by the caller. The cases measure lazy grid items,
 * transform and draw bottom-sheet and outline graphics, build navigation options and entries, wire
 * lifecycle observers, and run Room-style insert, upsert and query statements on a SqlConnection.
 * Some cases hand back new dispatchers or DisposeAction objects, so one behaviour can set up a
 * later one. Case 8, for example, builds a kind 10 dispatcher that does the drawing.
 */
package app.gestures

import android.database.SQLException
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.EntryObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.animation.AnimatedValueState
import app.animation.ProgressAnimation
import app.coroutines.Launcher
import app.coroutines.TaskScope
import app.data.dao.BankDetailsDaoImpl
import app.data.dao.BillerInfoDaoImpl
import app.data.dao.CardDataDaoImpl
import app.data.dao.CollectionPointDaoImpl
import app.data.dao.CommissionStatsDaoImpl
import app.data.dao.ConfigurationDaoImpl
import app.data.dao.DataPackageDaoImpl
import app.data.dao.DeliveryAddressDaoImpl
import app.data.dao.HelpArticleDaoImpl
import app.data.dao.LocationInfoDaoImpl
import app.data.dao.MarketingCampaignDaoImpl
import app.data.dao.PersonalDetailsDaoImpl
import app.data.dao.PointTransactionDaoImpl
import app.data.upsert.UpsertAdapter
import app.deposit.ListElementAccessor
import app.dispatch2.ListItemContent
import app.draw.DrawAction
import app.draw.DrawCacheScope
import app.draw.DrawScope
import app.effects.DisposeAction
import app.events.UiEvent
import app.events2.SuspendTaskLambda
import app.geometry.Offset
import app.graphics.ColorSource
import app.graphics.Graphics
import app.graphics.GraphicsLayerScopeImpl
import app.graphics.Outline
import app.graphics.Shape
import app.material.HostState
import app.material.PredictiveBack
import app.material.ScaledOffsetOwner
import app.material.SheetState
import app.navigation.NavBackStackEntry
import app.navigation.NavController
import app.navigation.NavDestination
import app.navigation.NavDestinations
import app.navigation.NavGraph
import app.navigation.NavHostController
import app.navigation.NavOptions
import app.navigation.NavOptionsBuilder
import app.navigation.Navigator
import app.navigation.compose.ComposeNavigator
import app.navigation.compose.EmptyDisposableResult
import app.navutil.NavGraphUtil
import app.room.EntityUpdateAdapter
import app.saveable.StateHolder
import app.saveable.StateKey
import app.saveable.StateRegistryEntry
import app.screens.BackStackEntryHolder
import app.screens.EntryLifecycleCallback
import app.snapshot.ListCollector
import app.snapshot.ObservationScope
import app.sqlutil.StatementUtil
import app.ui.content.ComposableLambda
import app.work.SqlConnection
import com.bumptech.glide.EntityInsertAdapter
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.local.entities.Configuration
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.PointTransaction
import com.symelix.qwilihub.data.remote.json.ProviderJson
import com.symelix.qwilihub.data.remote.json.ServiceJson

/**
 * Dispatches one of several actions, selected by [kind], on the stored receiver and argument.
 */
class ActionDispatcher(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {

    /**
     * The first parameter is not stored. The object gets kind 9, so invoke will scale incoming
     * offsets by the animated value and write the result into the given mutable state.
     */
    constructor(unused: ScaledOffsetOwner, state: AnimatedValueState, offsetState: MutableState<*>) :
        this(9, state, offsetState)

    /**
     * The meaning of p1 and the return value both depend on kind. Every case casts its inputs
     * without checks, so a receiver, argument or p1 of the wrong type makes that cast throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Measures the grid item at index p1 as a single line. The line always starts at
                // slot 0 and covers as many slots as the span layout gives for that index.
                val lineProvider: MeasuredLineProvider = receiver as DefaultMeasuredLineProvider
                val itemProvider = argument as MeasuredItemProvider
                val index = p1 as Int
                val spanLayout = lineProvider.spanLayoutProvider
                val slotsCount = spanLayout.slotsCount
                val span = spanLayout.spanOf(index)
                // The child constraints come from the starting slot and the span width, so an item
                // spanning 2 slots is measured with the constraints for slots 0 to 1.
                val constraints = lineProvider.childConstraints(0, span)
                return itemProvider.getAndMeasure(index, 0, span, itemProvider.mainAxisSpacing, constraints)
            }

            1 -> {
                // Scales the sheet while a predictive back gesture is in progress.
                val sheetState = receiver as SheetState
                val progressAnimation = argument as ProgressAnimation
                val layerScope = p1 as GraphicsLayerScopeImpl
                // The current sheet offset is read from the draggable state's float holder. Its
                // value may be NaN, which is why it is tested before use.
                val sheetOffset = (sheetState.draggableState.offsetState as MutableFloatState).floatValue
                // The height is the low 32 bits of the packed layer size, reinterpreted as a
                // float.
                val sheetHeight = Float.fromBits((0xffffffffL and layerScope.size).toInt())
                // The scale is applied only when both values are numbers and the height is
                // non-zero, because the height is used as a divisor below.
                if (!sheetOffset.isNaN() && !sheetHeight.isNaN() && sheetHeight != 0.0f) {
                    val progress = (progressAnimation.value() as Number).toFloat()
                    layerScope.setScaleX(PredictiveBack.scaleX(layerScope, progress))
                    layerScope.setScaleY(PredictiveBack.scaleY(layerScope, progress))
                    // The vertical pivot is (offset + height) / height. With an offset of 200 and
                    // a height of 800 this gives 1.25, so the sheet scales about a point below its
                    // layer.
                    layerScope.setTransformOrigin(
                        Graphics.transformOrigin(0.5f, (sheetOffset + sheetHeight) / sheetHeight)
                    )
                }
                return Unit
            }

            2 -> {
                val destination = receiver as NavDestination
                val controller = (argument as NavController).impl
                val builder = p1 as NavOptionsBuilder
                val options = builder.options
                // Both transition animations are zeroed whatever the destination is.
                options.enterAnim = 0
                options.exitAnim = 0
                if (destination is NavGraph) {
                    // Pops up to the start destination unless the current destination already sits in this graph.
                    val hierarchy = NavDestinations.hierarchy(destination).iterator()
                    while (true) {
                        if (!hierarchy.hasNext()) {
                            // This branch is reached only when no ancestor of the target graph
                            // matched. The back stack is then popped to the start destination of
                            // the controller's whole graph, that start destination is kept, and
                            // the popped state is saved.
                            builder.popUpToId = NavGraphUtil.findStartDestination(controller.graph()).impl.id
                            builder.inclusive = false
                            builder.inclusive = false
                            builder.saveState = true
                            break
                        }
                        val ancestor = hierarchy.next() as NavDestination
                        // The check compares each entry in the target's hierarchy with the parent
                        // of the current destination. If there is no current destination, the
                        // right-hand side is null, so no ancestor matches.
                        if (ancestor == controller.currentDestination()?.parent) {
                            break
                        }
                    }
                }
                return Unit
            }

            3 -> {
                val navigator = receiver as Navigator
                val navOptions = argument as NavOptions
                val backStackEntry = p1 as NavBackStackEntry
                // The result stays null when the entry has no destination or when the navigator
                // declines to navigate.
                var result: NavBackStackEntry? = null
                val entryState = backStackEntry.state
                val destination = backStackEntry.destination
                if (destination != null) {
                    val navigated = navigator.navigate(destination, entryState.arguments(), navOptions)
                    if (navigated != null) {
                        // If the navigator lands on the same destination, the existing entry is
                        // reused. Otherwise a new entry is created, with the navigated
                        // destination's default arguments merged into the original arguments.
                        result = if (navigated == destination) {
                            backStackEntry
                        } else {
                            navigator.state().createBackStackEntry(
                                navigated,
                                navigated.addInDefaultArgs(entryState.arguments())
                            )
                        }
                    }
                }
                return result
            }

            4 -> {
                val provider = receiver as ProviderJson
                val onServiceClick = argument as Function1<*, *>
                val scope = p1 as LazyGridScope
                val services: List<ServiceJson> = provider.services
                // The item count always equals the number of services in the provider. Keys and
                // item content are both derived from that same list, so they line up by index.
                val count = services.size
                val keyFactory = ListElementAccessor(3, services)
                val itemContent = ListItemContent(services, 11, onServiceClick)
                // The item content, which carries the click callback, is wrapped in a composable
                // lambda before being handed to the grid scope.
                val composableLambda = ComposableLambda(true, -1117249557, itemContent)
                (scope as LazyGridScopeImpl).items(count, keyFactory, composableLambda)
                return Unit
            }

            5 -> {
                val entry = receiver as StateRegistryEntry
                // The argument is registered under the entry's key registry. The returned
                // DisposeAction keeps the entry and the argument, so the pair is available when
                // disposal happens.
                entry.keyRegistry.register(argument)
                return DisposeAction(12, entry, argument)
            }

            6 -> {
                val holder = receiver as StateHolder
                val key = argument as StateKey
                val restored = p1 as Map<*, *>
                // Builds a registry entry from the holder, the restored value map passed in p1,
                // and the key.
                return StateRegistryEntry(holder, restored, key)
            }

            7 -> {
                val scope = receiver as TaskScope
                val hostState = argument as HostState
                val event = p1 as UiEvent
                // Launches one suspending task in the given scope, capturing the event and the
                // host state. The call returns at once without waiting for the task.
                Launcher.launch(scope, null, null, SuspendTaskLambda(event, hostState, null, 16), 3)
                return Unit
            }

            8 -> {
                val shape = receiver as Shape
                val drawScope = p1 as DrawCacheScope
                // The outline is sized to the cache scope's current size and layout direction. It
                // is created in the cache block, so it is not rebuilt on every draw.
                val outline = shape.createOutline(drawScope.params.size(), drawScope.params.layoutDirection, drawScope)
                // The same argument, expected to be a ColorSource, is passed on to a kind 10
                // dispatcher. That dispatcher paints the outline when the draw action runs.
                val drawOutline = ActionDispatcher(10, outline, argument)
                return drawScope.onDraw(DrawAction(drawOutline, 4))
            }

            9 -> {
                // Scales the stored offset by the animated factor and publishes it when it changed.
                val scaleState = receiver as State<*>
                val offsetState = argument as MutableState<Any?>
                val offset = p1 as Offset
                val scale = (scaleState.value as Number).toFloat()
                // Offsets pack x in the high 32 bits and y in the low 32 bits. Each half is turned
                // back into a float and multiplied by the current scale.
                val x = Float.fromBits((offset.packedValue shr 32).toInt()) * scale
                val y = Float.fromBits((offset.packedValue and 0xffffffffL).toInt()) * scale
                // The state is written only when x or y differs from the stored offset. This
                // avoids assigning an equal value on every call.
                if (Float.fromBits(((offsetState.value as Offset).packedValue shr 32).toInt()) != x ||
                    Float.fromBits(((offsetState.value as Offset).packedValue and 0xffffffffL).toInt()) != y
                ) {
                    val xBits = x.toRawBits().toLong()
                    // Repacks the result in the same layout, x shifted into the high word and y
                    // masked into the low word. For example, offset (10, 20) at scale 0.5 is
                    // stored as (5, 10).
                    val packed = (0xffffffffL and y.toRawBits().toLong()) or (xBits shl 32)
                    offsetState.value = Offset(packed)
                }
                return Unit
            }

            10 -> {
                val outline = receiver as Outline
                // Draws the outline captured in case 8, with the color read from the ColorSource
                // at draw time.
                Graphics.drawOutline(p1 as DrawScope, outline, (argument as ColorSource).color())
                return Unit
            }

            11 -> {
                val state = receiver as State<*>
                val navigator = argument as ComposeNavigator
                // Builds a disposal action from the state and the navigator. This case registers
                // nothing itself.
                return DisposeAction(14, state, navigator)
            }

            12 -> {
                val navController: NavController = receiver as NavHostController
                val owner = argument as LifecycleOwner
                val core = navController.impl
                val observer = core.lifecycleObserver
                // The observer is moved only when the owner changes: it is removed from the old
                // owner's lifecycle, if there is one, and then added to the new one. Passing the
                // same owner again leaves the observer attached once.
                if (owner != core.lifecycleOwner) {
                    core.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    core.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                // The returned result is empty, so disposing it does not detach the observer added
                // above.
                return EmptyDisposableResult()
            }

            13 -> {
                val entry = receiver as NavBackStackEntry
                val callback = argument as EntryLifecycleCallback
                // Adds an observer that ties the callback to this entry's lifecycle. The returned
                // DisposeAction keeps the entry and the observer.
                val observer = EntryObserver(4, callback, entry)
                (entry.state.lifecycle as LifecycleRegistry).addObserver(observer)
                return DisposeAction(15, entry, observer)
            }

            14 -> {
                val holder = receiver as BackStackEntryHolder
                val state = argument as MutableState<*>
                // Same pattern as case 13, but the observer is built from the holder and the
                // mutable state, and it is added to the lifecycle of the holder's entry.
                val observer = EntryObserver(5, holder, state)
                (holder.entry.state.lifecycle as LifecycleRegistry).addObserver(observer)
                return DisposeAction(16, holder, observer)
            }

            15 -> {
                val state: State<*> = receiver as MutableState<*>
                val list = argument as ArrayList<*>
                val scope = p1 as ObservationScope
                val collector = ListCollector(2, list)
                // The scope is marked active only while the collector runs over the list, and it
                // is cleared again right after.
                scope.active = true
                collector.invoke(scope)
                scope.active = false
                // Read so the state is observed.
                state.value
                return Unit
            }

            // This case and the other plain insert cases hand the whole array to the DAO's insert
            // adapter on the given connection. They return Unit and have no conflict handling of
            // their own.
            16 -> {
                val dao = receiver as BankDetailsDaoImpl
                val details = argument as Array<BankDetails>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, details)
                return Unit
            }

            17 -> {
                val dao = receiver as BillerInfoDaoImpl
                val infos = argument as Array<BillerInfo>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, infos)
                return Unit
            }

            18 -> {
                val dao = receiver as CardDataDaoImpl
                val cards = argument as Array<CardData>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, cards)
                return Unit
            }

            19 -> {
                val dao = receiver as CollectionPointDaoImpl
                val infos = argument as Array<CollectionPointInfo>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, infos)
                return Unit
            }

            20 -> {
                val locationId = receiver as String
                val suburb = argument as String
                val connection = p1 as SqlConnection
                // The pattern wraps the suburb in wildcards, so a row matches on its exact
                // location id and any suburb that contains the given text.
                val statement = connection.prepare(
                    "SELECT * FROM collection_points WHERE location_id = ? AND suburb LIKE '%'||?||'%'"
                )
                // The statement is closed in the finally block even if binding, a column lookup or
                // stepping throws. Any exception then reaches the caller.
                val list = try {
                    statement.bindText(1, locationId)
                    statement.bindText(2, suburb)
                    // Column positions are looked up by name once, before any rows are read. If a
                    // name is missing, the lookup throws before any row is read.
                    val idIndex = StatementUtil.columnIndexOrThrow(statement, "collection_point_id")
                    val locationIdIndex = StatementUtil.columnIndexOrThrow(statement, "location_id")
                    val operatorsIndex = StatementUtil.columnIndexOrThrow(statement, "operators")
                    val serviceAreaIndex = StatementUtil.columnIndexOrThrow(statement, "service_area")
                    val suburbIndex = StatementUtil.columnIndexOrThrow(statement, "suburb")
                    val regionIndex = StatementUtil.columnIndexOrThrow(statement, "region")
                    val points = ArrayList<CollectionPointInfo>()
                    // Each step reads one row into a new CollectionPointInfo. If no row matches,
                    // the result is an empty list.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val pointLocationId = statement.getText(locationIdIndex)
                        val operators = statement.getText(operatorsIndex)
                        val serviceArea = statement.getText(serviceAreaIndex)
                        val pointSuburb = statement.getText(suburbIndex)
                        val region = statement.getText(regionIndex)
                        points.add(CollectionPointInfo(id, pointLocationId, operators, serviceArea, pointSuburb, region))
                    }
                    points
                } finally {
                    statement.close()
                }
                return list
            }

            21 -> {
                val dao = receiver as ConfigurationDaoImpl
                val configurations = argument as Array<Configuration>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, configurations)
                return Unit
            }

            22 -> {
                val dao = receiver as DataPackageDaoImpl
                val packages = argument as Array<DataPackage>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, packages)
                return Unit
            }

            23 -> {
                val dao = receiver as DeliveryAddressDaoImpl
                val addresses = argument as Array<DeliveryAddress>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, addresses)
                return Unit
            }

            24 -> {
                val dao = receiver as HelpArticleDaoImpl
                val articles = argument as Array<HelpArticle>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, articles)
                return Unit
            }

            25 -> {
                val dao = receiver as LocationInfoDaoImpl
                val infos = argument as Array<LocationInfo>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, infos)
                return Unit
            }

            26 -> {
                val dao = receiver as MarketingCampaignDaoImpl
                // The array may be null, and in that case nothing is written.
                val campaigns = argument as Array<MarketingCampaign>?
                val connection = p1 as SqlConnection
                val upsert = dao.upsertAdapter
                if (campaigns != null) {
                    for (campaign in campaigns) {
                        // Inserts, falling back to an update when the row already exists.
                        try {
                            (upsert.insertAdapter as EntityInsertAdapter).insert(connection, campaign)
                        } catch (e: SQLException) {
                            // The exception is passed to UpsertAdapter.checkUniqueConstraint
                            // first. The update runs only if that call returns normally, and it
                            // covers just the campaign that failed to insert.
                            UpsertAdapter.checkUniqueConstraint(e)
                            (upsert.updateAdapter as EntityUpdateAdapter).update(connection, campaign)
                        }
                    }
                }
                return Unit
            }

            27 -> {
                val dao = receiver as CommissionStatsDaoImpl
                // Items are read from an ArrayList in iteration order.
                val stats: Iterable<*> = argument as ArrayList<*>
                val connection = p1 as SqlConnection
                val adapter = dao.statsAdapter
                val statement = connection.prepare(
                    "INSERT OR REPLACE INTO `monthly_commission_stats` (`id`,`last_run`,`basic_commission_in_cents`,`total_sales_in_cents`,`total_bonus_in_cents`,`gold_commission_amount_in_cents`,`gold_decimal_percentage`,`gold_sales_amount_in_cents`,`silver_commission_amount_in_cents`,`silver_decimal_percentage`,`silver_sales_amount_in_cents`,`bronze_commission_amount_in_cents`,`bronze_decimal_percentage`,`bronze_sales_amount_in_cents`,`other_commission_amount_in_cents`,`other_decimal_percentage`,`other_sales_amount_in_cents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                )
                // One prepared statement is reused for every item, and use closes it when the loop
                // ends or throws. Because the SQL is INSERT OR REPLACE, a row with an existing key
                // is replaced rather than rejected.
                statement.use {
                    for (item in stats) {
                        // Null items are skipped and are not bound.
                        if (item != null) {
                            adapter.bind(it, item)
                            it.step()
                            // The statement is reset after each step, so the next item can be
                            // bound to the same prepared statement.
                            it.reset()
                        }
                    }
                }
                return Unit
            }

            28 -> {
                val dao = receiver as PersonalDetailsDaoImpl
                val details = argument as PersonalDetails
                val connection = p1 as SqlConnection
                val upsert = dao.upsertAdapter
                // Upserts a single PersonalDetails object in the same way as case 26: it tries an
                // insert and falls back to an update after the unique-constraint check.
                try {
                    (upsert.insertAdapter as EntityInsertAdapter).insert(connection, details)
                } catch (e: SQLException) {
                    UpsertAdapter.checkUniqueConstraint(e)
                    (upsert.updateAdapter as EntityUpdateAdapter).update(connection, details)
                }
                return Unit
            }

            else -> {
                // Any kind not matched above, including kinds below 0 or above 28, ends here and
                // is treated as a point transaction insert.
                val dao = receiver as PointTransactionDaoImpl
                val transactions = argument as Array<PointTransaction>
                val connection = p1 as SqlConnection
                dao.insertAdapter.insert(connection, transactions)
                return Unit
            }
        }
    }
}
