/*
 * Runs one of several suspending tasks on an untyped target, chosen by kind. The branches send a
 * SetupEvent to a SetupViewModel, park a cancellable continuation in a y7_2, clean up after a
 * SharedPreferences migration held in c_2, or delegate to a t_2. Each cast throws
 * ClassCastException if the target does not match its kind. Only the last branch returns its
 * delegate's result; all others return Unit.
 */
package app.di2

import android.os.Build
import b7.a
import b7.c_2
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.IOException
import x2.y7_2
import z6.t_2

class MigrationLambda(
    private val target: Any,
    private val kind: Int,
) {
    suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as SetupViewModel
                viewModel.sendEvent(SetupEvent())
            }

            // Marks the state as shown and keeps the continuation until it is resumed elsewhere.
            1 -> {
                val state = target as y7_2
                suspendCancellableCoroutine<Unit> { continuation ->
                    state.c.d.value = true
                    state.d = continuation
                }
            }

            // Removes the migrated keys and deletes the preferences file once it is empty.
            2 -> {
                val migration = target as c_2
                val editor = migration.e.value.edit()
                val keys = migration.f
                // A null key set clears every entry, not just the migrated ones.
                if (keys == null) {
                    editor.clear()
                } else {
                    val iterator = keys.iterator()
                    while (iterator.hasNext()) {
                        editor.remove(iterator.next())
                    }
                }
                // commit writes synchronously and returns false on failure, which becomes an
                // IOException so the caller sees that the cleanup failed.
                val success = editor.commit()
                if (!success) {
                    throw IOException("Unable to delete migrated keys from SharedPreferences.")
                } else {
                    val delegate = migration.e
                    // The file is removed only when no entries at all remain, so unmigrated keys
                    // keep it in place.
                    val isEmpty = delegate.value.all.isEmpty()
                    if (isEmpty) {
                        val context = migration.c
                        if (context != null) {
                            val prefsName = migration.d
                            if (prefsName != null) {
                                // From API 24, a.a receives the context and name; below that, the
                                // XML file and its .bak copy are deleted by path.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    a.a(context, prefsName)
                                } else {
                                    val sharedPrefsDir = File(
                                        context.applicationInfo.dataDir,
                                        "shared_prefs"
                                    )
                                    val xmlFile = File(sharedPrefsDir, "$prefsName.xml")
                                    val backupFile = File(xmlFile.path + ".bak")
                                    // Delete results are ignored, so missing files are not treated
                                    // as errors.
                                    xmlFile.delete()
                                    backupFile.delete()
                                }
                            }
                        }
                    }
                    // This empties the set after a successful commit, so a repeated call removes
                    // no keys.
                    if (keys != null) {
                        keys.clear()
                    }
                }
            }

            else -> {
                val action = target as t_2
                return action.invoke()
            }
        }
        return Unit
    }
}
