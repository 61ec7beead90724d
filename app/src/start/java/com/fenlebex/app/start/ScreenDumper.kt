/*
 * Turns a screen into plain text lines and finds and clicks what a user would. Each walk goes
 * depth-first over the view tree and skips any view that is not VISIBLE, together with its
 * subtree. Compose content is reached through a ViewRootForTest's unmerged semantics tree. windows
 * pairs the activity root with the dialogs Robolectric's ShadowDialog reports as showing, and
 * dismissTop backs out of the last of them.
 */
package com.fenlebex.app.start

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.snackbar.SnackbarContentLayout
import org.robolectric.shadows.ShadowDialog

/** Reads what a screen shows (TextViews and Compose text) and acts on it as a user would. */
object ScreenDumper {

    /**
     * Each line is indented two spaces per depth. The when takes only the first matching kind, so
     * an EditText never also prints as a TextView. The checked mark is added on its own, so a
     * checked CheckBox gives its text line and a "[x] id" line. For example, a clickable "Pay"
     * with id pay at depth 1 gives "  Pay [pay]".
     */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            when {
                v is LottieAnimationView -> out += "  ".repeat(depth) + "(animation " + idName(v) + ": frames " + v.minFrame.toInt() + "-" +
                    v.maxFrame.toInt() + (if (v.repeatCount == LottieDrawable.INFINITE) ", looping" else "") + ")"
                v is ViewRootForTest -> composeTexts(v.semanticsOwner.unmergedRootSemanticsNode, out, depth)
                // The hint shows in parentheses only while the field is empty, as in "[email]
                // (Email)", and any error follows after " ! ".
                v is EditText -> out += "  ".repeat(depth) + "[" + idName(v) + "] " + v.text + (if (v.text.isEmpty()) "(" + (v.hint ?: "") + ")" else "") + (v.error?.let { " ! $it" } ?: "")
                v is ImageView && v.drawable is BitmapDrawable && v.contentDescription != null ->
                    out += "  ".repeat(depth) + "(image: " + v.contentDescription + " " + v.drawable.intrinsicWidth + "x" + v.drawable.intrinsicHeight + ")"
                // The id name is added only for clickable text, where it gives a name that find
                // can match.
                v is TextView && v.text.isNotEmpty() -> out += "  ".repeat(depth) + v.text + (if (v.isClickable) " [" + idName(v) + "]" else "") + (if (!v.isEnabled) " (disabled)" else "")
            }
            if (v is Checkable && v.isChecked) out += "  ".repeat(depth) + "[x] " + idName(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        return out
    }

    /** The message of the snackbar showing now, if any. */
    fun snackbar(root: View): String? = when (root) {
        is SnackbarContentLayout -> root.messageView.text.toString()
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { snackbar(root.getChildAt(it)) }
        else -> null
    }

    /** The windows a user sees: the activity's, then every dialog and bottom sheet still showing. */
    fun windows(activityRoot: View): List<Pair<String, View>> =
        listOf("screen" to activityRoot) + ShadowDialog.getShownDialogs()
            .filter { it.isShowing }
            .map { (if (it.javaClass.simpleName.contains("BottomSheet")) "bottom sheet" else "dialog") to it.window!!.decorView }

    /**
     * Views without an id, and ids the resources can't name (getResourceEntryName throws), give an
     * empty name.
     */
    fun idName(v: View): String =
        if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    /**
     * mark carries the parent's state down, so text under a disabled node also shows "
     * (disabled)". The marks add up: a disabled node inside a disabled node prints it twice. A
     * node's text list is joined with ", ".
     */
    private fun composeTexts(n: SemanticsNode, out: MutableList<String>, depth: Int, mark: String = "") {
        val state = mark + (if (n.config.getOrNull(SemanticsProperties.Selected) == true) " (selected)" else "") +
            (if (n.config.contains(SemanticsProperties.Disabled)) " (disabled)" else "")
        val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString()
        if (text != null) out += "  ".repeat(depth) + "Compose: " + text + state
        n.children.forEach { composeTexts(it, out, depth + 1, state) }
    }

    /** The view with the given id name, or the clickable view showing [label]; null when none. */
    fun find(root: View, label: String): View? {
        // A view matches by exact id name, exact text, or the hint of an empty field. The first
        // match in pre-order wins and stops the walk. An empty label matches the first visible
        // view without an id name.
        var found: View? = null
        fun walk(v: View) {
            if (found != null || v.visibility != View.VISIBLE) return
            if (idName(v) == label || (v is TextView && v.text.toString() == label) ||
                (v is TextView && v.text.isEmpty() && v.hint?.toString() == label)) {
                found = v; return
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Clicks the Compose node whose text contains [label]. */
    fun clickCompose(root: View, label: String): Boolean {
        fun visit(n: SemanticsNode): Boolean {
            val t = n.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: ""
            val click = n.config.getOrNull(SemanticsActions.OnClick)
            val childText = n.children.any { (it.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: "").contains(label) }
            // A clickable node matches on a substring of its own text or of a direct child's, so
            // "Pay" also matches "Pay again". A disabled match is reported and not clicked, yet it
            // still returns true and ends the search.
            if (click != null && (t.contains(label) || childText)) {
                if (SemanticsProperties.Disabled in n.config) println("--- \"$label\" is disabled: not clicked")
                else click.action?.invoke()
                return true
            }
            return n.children.any { visit(it) }
        }
        fun find(v: View): Boolean {
            if (v is ViewRootForTest && visit(v.semanticsOwner.unmergedRootSemanticsNode)) return true
            return v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) }
        }
        return find(root)
    }

    fun dismissTop(): Boolean {
        // The last showing dialog in ShadowDialog's list is taken as the top one. onBackPressed
        // lets it react as to the Back key, so a non-cancelable dialog stays open.
        val d: Dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } ?: return false
        d.onBackPressed(); return true
    }
}
