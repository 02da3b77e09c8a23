package app.core

import android.view.Choreographer
import app.coroutine.ScopeHandle
import app.flow.Collector
import app.ui.InputScope

// Collector block that does nothing.
internal val collectorNoOp: suspend Collector.() -> Unit = {}

// Looks up the Choreographer of the thread the scope runs on.
internal val choreographerLookup: suspend ScopeHandle.() -> Choreographer = { Choreographer.getInstance() }

// Input block that does nothing.
internal val inputNoOp: suspend InputScope.() -> Unit = {}

// Second collector block that does nothing.
internal val collectorIdle: suspend Collector.() -> Unit = {}
