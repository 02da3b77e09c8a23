/*
 * Runs the app under Robolectric and drives it from text. Player.step parses one action line,
 * fills in SMS placeholders, finds nodes in the Compose semantics tree, acts on them and then
 * waits for idle. Taps look for their text through waitFor, which can fall back to reach: it
 * scrolls lazy lists down until the control is composed. scrollIntoView then moves the control's
 * scroll containers through scrollBy, which advances the main clock frame by frame. ScriptPlayer
 * reads its actions from a file named by a system property, while other tests build a Player on
 * programRule directly.
 */
package com.symelix.qwilihub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import co.paystack.android.api.ApiClient
import java.io.File
import kotlin.math.abs
import kotlin.math.sign
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of README's start command: boots the program under Robolectric and plays the
 * user's actions from a plain text file (-Dscript=FILE), one a line:
 *   tap TEXT | check TEXT | type LABEL = TEXT | back | wait TEXT | gone TEXT | print | shot FILE.png   (# starts a comment)
 * A LABEL "#N" names the screen's Nth text field (1 the first), for fields that show no label (PIN cells).
 * 320dp wide, Android's preferred dialog width: on a wider screen ViewRootImpl measures a wrap-content dialog
 * window first at that width and then at its own, and after that double measure a text field's root box in the
 * dialog (the bus search's city dialog) is left waiting for placement on every layout pass, so Compose never idles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class ScriptPlayer {
    /**
     * The rule launches MainActivity before play runs, so the first action meets the started
     * screen.
     */
    @get:Rule
    val rule = programRule()

    @Test
    fun play() {
        // Without -Dscript the test fails at once with this message rather than playing nothing.
        val script = File(System.getProperty("script") ?: error("-Dscript=FILE names the actions"))
        Player(rule).run(script.readLines())
    }
}

/**
 * The program under the host: MainActivity's compose rule with effects resumed on the main thread, as on a
 * device (view models send screen events from Dispatchers.Default; an unconfined dispatcher would run the
 * screen's collector on that worker thread). The v2 rule's idling runs the effects' pending tasks, so an
 * event sent while no frame is due still reaches its collector. Paystack's SDK is pointed at the backend stand-in.
 */
fun programRule(): AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> {
    // the backend_url setting: the stand-in's billing answers the SDK's charge calls
    ApiClient.API_URL = ApplicationProvider.getApplicationContext<Context>().getString(R.string.backend_url)
    // API_URL is assigned before the rule is created, ahead of any activity launch.
    return createAndroidComposeRule<MainActivity>()
}

/** Plays actions against the running program; job tests use it the same way. */
class Player(private val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {

    /**
     * Lines are trimmed before filtering, so blank lines and indented # comments are both skipped;
     * the lines run in order, and the first failing step stops the script.
     */
    fun run(lines: List<String>) = lines.map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }.forEach(::step)

    fun step(line: String) {
        // The verb is the text before the first space; a line with no space is all verb and gets
        // an empty argument.
        val verb = line.substringBefore(' ')
        // {sms PHONE}: the newest code texted to PHONE (9 digits); the stand-in's log is the phone's inbox
        val arg = Regex("""\{sms (\d+)\}""").replace(line.substringAfter(' ', "").trim()) { otpFor(it.groupValues[1]) }
        // Echoes the line as written, before any placeholder is replaced.
        println("> $line")
        when (verb) {
            "tap" -> {
                // The description is matched by substring and ignoring case, for controls that
                // show no text.
                val described = hasContentDescription(arg, substring = true, ignoreCase = true)
                // The wait scrolls, so a row not yet composed in a lazy list is brought down into
                // reach before the tap looks for it.
                waitFor(arg, control = hasText(arg, substring = true, ignoreCase = true) or described, scroll = true)
                // the control that holds the text (merged tree), the exact text before a longer one, else its description;
                // one lying wholly beside the window (a closed drawer's rows) only where none on it matches
                val beside = SemanticsMatcher("beside the window") { it.boundsInRoot.right <= 0f || it.boundsInRoot.left >= it.layoutInfo.coordinates.findRootCoordinates().size.width }
                // Six matchers are tried in order: exact text, substring and description, first
                // each without nodes beside the window, then all three again. The first that
                // matches anything gives its first node. For "tap No", a "No" button wins over
                // "Not now" on the exact pass. If none matches, first throws.
                val node = listOf(hasText(arg, ignoreCase = true), hasText(arg, substring = true, ignoreCase = true), described)
                    .let { all -> all.map { it and !beside } + all }.map { rule.onAllNodes(it) }.first(::found).onFirst()
                // The node is moved inside its scroll containers first, so the click lands where
                // the control is shown.
                scrollIntoView(node)
                node.performClick()
            }
            "type" -> {
                // The label is the text before the first =, and the typed text is everything after
                // it, both trimmed; any later = stays in the text.
                val label = arg.substringBefore('=').trim()
                // A #N label names no visible text, so there is nothing to wait for.
                if (!label.startsWith("#")) waitFor(label)
                // #N counts all nodes with a set-text action from 1, so #1 is index 0. Otherwise
                // the first field whose text contains the label, with case counted, is used.
                val field = if (label.matches(Regex("#\\d+"))) rule.onAllNodes(hasSetTextAction())[label.drop(1).toInt() - 1]
                else rule.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst()
                scrollIntoView(field)
                field.performTextClearance() // the field then holds TEXT alone, as when one types over a selection
                field.performTextInput(arg.substringAfter('=').trim())
            }
            "check" -> { // the checkbox or switch beside a text
                waitFor(arg)
                // The unmerged tree keeps the text as its own node, so its parent and siblings can
                // be reached.
                val text = rule.onAllNodesWithText(arg, substring = true, ignoreCase = true, useUnmergedTree = true).onFirst().fetchSemanticsNode()
                // The toggle must be a child of the text's parent that holds ToggleableState; a
                // text with no parent or no such sibling throws.
                val box = text.parent!!.children.first { SemanticsProperties.ToggleableState in it.config }
                // The toggle is matched by its semantics id, since it has no text of its own to be
                // found by.
                rule.onNode(SemanticsMatcher("node ${box.id}") { it.id == box.id }, useUnmergedTree = true).performClick()
            }
            "back" -> rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            "wait" -> waitFor(arg)
            "gone" -> rule.waitUntil(15_000) { !found(rule.onAllNodesWithText(arg, substring = true, ignoreCase = true, useUnmergedTree = true)) }
            "print" -> texts().forEach { println("  $it") }
            "shot" -> shot(File(arg))
            else -> error("unknown action: $line")
        }
        // Every action ends by waiting for Compose to idle, so the next line sees a settled
        // screen.
        rule.waitForIdle()
    }

    /** Waits for a text (or [control]); with [scroll], one still missing is then looked for further down the lists. */
    fun waitFor(text: String, millis: Long = 15_000, control: SemanticsMatcher = hasText(text, substring = true, ignoreCase = true), scroll: Boolean = false) = try {
        // Polls the unmerged tree, where texts inside merged controls are their own nodes, until
        // at least one node matches or millis pass.
        rule.waitUntil(millis) { found(rule.onAllNodes(control, useUnmergedTree = true)) }
    } catch (e: Throwable) {
        // On a timeout with scroll set, reach gets a turn. Without scroll, or when reach finds
        // nothing, the screen's texts are printed and the timeout is rethrown.
        if (scroll && reach(control)) Unit else { println("  not found: $text; the screen shows:"); texts().forEach { println("    $it") }; throw e }
    }

    /**
     * Takes every root, dialogs and popups included, and walks each one depth-first, listing plain
     * texts and each field's content in brackets, so a field holding 821 shows as [821].
     */
    fun texts(): List<String> = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        buildList {
            fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { add("[${it.text}]") }
                node.children.forEach(::walk)
            }
            walk(root)
        }
    }

    fun shot(file: File) {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the decor view has not
        // been laid out yet.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // The view draws on the UI thread; NATIVE graphics mode makes the drawing produce real
        // pixels.
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        // Parent folders are created, so a path such as shots/home.png works in a clean tree.
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot ${file.absolutePath}")
    }

    /**
     * Scrolls the containers around a control until it lies inside them, as a finger would, in at most 10 moves.
     * Not Compose's performScrollTo: it repeats the scroll for as long as the control is not in place, with no
     * bound, while the ScrollBy action only launches an animation that an idling which doesn't run it (the first
     * rule's, with its own test dispatcher) leaves unmoved: that loop ran for good. Here the frames are run.
     */
    private fun scrollIntoView(node: SemanticsNodeInteraction) {
        // Returns the smaller of the two edge offsets, and only when both lie on the same side. A
        // control already inside the viewport, or one spanning it, gets 0. Example: a target
        // spanning 900 to 1000 in a viewport spanning 0 to 800 gives offsets 900 and 200, so the
        // move is 200 and the bottom edge comes into view.
        fun delta(a: Float, b: Float) = if (sign(a) == sign(b)) (if (abs(a) < abs(b)) a else b) else 0f
        // Nested containers may each need a move; a round in which no container moves ends the
        // loop early.
        repeat(10) {
            // The target is read again each round, after the previous round's scroll has shifted
            // it.
            val target = node.fetchSemanticsNode().let { Rect(it.positionInRoot, it.size.toSize()) }
            // Ancestors are walked from inner to outer, and any stops at the first container that
            // really moved, so outer containers wait for the next round.
            val moved = generateSequence(node.fetchSemanticsNode().parent) { it.parent }.filter { SemanticsActions.ScrollBy in it.config }.any { box ->
                val view = box.layoutInfo.coordinates.let { it.boundsInParent().translate(it.parentLayoutCoordinates?.positionInRoot() ?: Offset.Zero) }
                val h = box.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)
                val v = box.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                val rtl = box.layoutInfo.layoutDirection == LayoutDirection.Rtl
                // The horizontal sign flips when reverseScrolling differs from right-to-left
                // layout, that is, in RTL without reverse or in LTR with reverse.
                val dx = if (h == null) 0f else delta(target.left - view.left, target.right - view.right) * (if (h.reverseScrolling != rtl) -1 else 1)
                // Only reverseScrolling matters vertically, since layout direction does not flip
                // the vertical axis.
                val dy = if (v == null) 0f else delta(target.top - view.top, target.bottom - view.bottom) * (if (v.reverseScrolling) -1 else 1)
                (dx != 0f || dy != 0f) && scrollBy(box, dx, dy)
            }
            // No container moved in this round: the control is in place, or no container can take
            // it further.
            if (!moved) return
        }
    }

    /** Runs a container's ScrollBy and then the frames of its animation until it rests; true if it moved. */
    private fun scrollBy(box: SemanticsNode, dx: Float, dy: Float): Boolean {
        // Pairs the two axis positions, either of which is null on an axis the container lacks;
        // comparing pairs catches movement on either axis.
        fun at() = box.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.value?.invoke() to
            box.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.value?.invoke()
        val before = at()
        // The action's own Boolean result is ignored; whether the box moved is judged from the
        // positions instead.
        rule.runOnUiThread { box.config[SemanticsActions.ScrollBy].action?.invoke(dx, dy) }
        var last = before
        for (frame in 1..120) { // run the scroll's animation frame by frame until it rests
            rule.mainClock.advanceTimeByFrame()
            val now = at()
            // Stops on a frame that leaves the position unchanged, but never within the first
            // three frames, which gives an animation time to start; 120 frames is the limit.
            if (now == last && frame > 3) break
            last = now
        }
        // Idles once more so that layout and semantics show the final position before it is
        // compared.
        rule.waitForIdle()
        // Compares against the position before the action, so a scroll already at its limit
        // reports false.
        return at() != before
    }

    /**
     * A lazy list composes its rows only as they come into view: scrolls the last list that can go further down
     * a screenful at a time, in at most 10 moves, until a node matching [control] is composed.
     */
    private fun reach(control: SemanticsMatcher): Boolean = (1..10).any {
        // Matches only containers with a ScrollBy action whose vertical value is below its
        // maximum, so they can still go down.
        val down = SemanticsMatcher("scrolls down") { SemanticsActions.ScrollBy in it.config && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.run { value() < maxValue() } == true }
        // Takes the last such node in the tree's order; with none left, nothing more can be
        // revealed.
        val box = rule.onAllNodes(down).fetchSemanticsNodes().lastOrNull() ?: return false
        // Each move is one viewport height; a move that changes nothing ends the search with
        // false.
        if (!scrollBy(box, 0f, box.size.height.toFloat())) return false
        found(rule.onAllNodes(control, useUnmergedTree = true))
    }

    /**
     * With false, the fetch returns an empty list instead of failing when no compose root exists
     * yet.
     */
    private fun found(nodes: SemanticsNodeInteractionCollection) = nodes.fetchSemanticsNodes(false).isNotEmpty()
}
