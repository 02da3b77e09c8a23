/*
 * Draws a menu-style card and its rows. CardWithDefaults passes one color set to Card and gives
 * the same colors to its content, so rows drawn inside can match. Card is a shadowed, rounded,
 * scrolling Column that is as wide as its widest child. LabeledRow is a clickable row of fixed
 * height, with an optional icon box and a one-line label. Sizes, padding and text settings all
 * come from ContextMenuDimens, and colors come from ContextMenuColors.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.TextStyle
import app.render.TextPosition

object ContentLayouts {
    /**
     * Disabled text and icon colors are both the default content color at 38% alpha.
     */
    @JvmField
    val defaultSpacing = ContextMenuColors(
        TextPosition.containerDefault,
        TextPosition.contentDefault,
        TextPosition.contentDefault,
        TextPosition.withAlpha(0.38f, TextPosition.contentDefault),
        TextPosition.withAlpha(0.38f, TextPosition.contentDefault),
    )

    @Composable
    fun CardWithDefaults(
        modifier: Modifier = Modifier,
        colors: ContextMenuColors = defaultSpacing,
        content: @Composable (ContextMenuColors) -> Unit,
    ) {
        // Wraps content so that it gets colors as its argument in place of the ColumnScope
        // receiver.
        Card(colors, modifier) { content(colors) }
    }

    @Composable
    fun Card(
        colors: ContextMenuColors,
        modifier: Modifier,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        Column(
            modifier = modifier
                .shadow(ContextMenuDimens.shadowElevation, RoundedCornerShape(ContextMenuDimens.cornerRadius))
                .background(colors.backgroundColor)
                .width(IntrinsicSize.Max)
                .padding(vertical = ContextMenuDimens.columnVerticalPadding)
                .verticalScroll(rememberScrollState()),
        ) {
            content()
        }
    }

    @Composable
    fun LabeledRow(
        label: String,
        colors: ContextMenuColors,
        modifier: Modifier,
        icon: (@Composable (TextPosition) -> Unit)?,
        onClick: () -> Unit,
    ) {
        // Keyed on onClick, so the same wrapper is kept across recompositions until a different
        // onClick arrives.
        val clickAction = remember(onClick) { { onClick() } }
        Row(
            modifier = modifier
                .clickable(onClickLabel = label, onClick = clickAction)
                .fillMaxWidth()
                .sizeIn(
                    minWidth = ContextMenuDimens.itemMinWidth,
                    minHeight = ContextMenuDimens.itemHeight,
                    maxWidth = ContextMenuDimens.itemMaxWidth,
                    maxHeight = ContextMenuDimens.itemHeight,
                )
                .padding(horizontal = ContextMenuDimens.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(ContextMenuDimens.itemSpacing),
            verticalAlignment = ContextMenuDimens.itemVerticalAlignment,
        ) {
            // Optional leading icon, given the icon color.
            if (icon != null) {
                // The box is at least iconSize wide, so a narrow icon still takes that space, and
                // at most iconSize wide and tall.
                Box(
                    modifier = Modifier.sizeIn(
                        minWidth = ContextMenuDimens.iconSize,
                        maxWidth = ContextMenuDimens.iconSize,
                        maxHeight = ContextMenuDimens.iconSize,
                    ),
                ) {
                    // The icon is given colors.iconColor and draws itself with it.
                    icon(colors.iconColor)
                }
            }
            BasicText(
                text = label,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = colors.textColor,
                    fontSize = ContextMenuDimens.labelFontSize,
                    fontWeight = ContextMenuDimens.labelFontWeight,
                    letterSpacing = ContextMenuDimens.labelLetterSpacing,
                    textAlign = ContextMenuDimens.labelTextAlign,
                    lineHeight = ContextMenuDimens.labelLineHeight,
                ),
                maxLines = 1,
            )
        }
    }
}
