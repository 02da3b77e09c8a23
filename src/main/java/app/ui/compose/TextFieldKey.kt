/*
 * A TextFieldEvent subtype that carries only a text field key string.
 */
package app.ui.compose

class TextFieldKey(
    val textFieldKey: String
) : TextFieldEvent()
