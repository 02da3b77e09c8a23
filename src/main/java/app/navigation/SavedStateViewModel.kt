/*
 * Wraps a SavedStateHandle in a ViewModel, which LambdaRouter kind 0 builds.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(val handle: SavedStateHandle) : ViewModel()
