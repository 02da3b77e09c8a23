/*
 * Single-method callback that supplies the summary text for a given Preference.
 */
package app.prefs;

import androidx.preference.Preference;

public interface SummaryProvider {
    CharSequence getSummary(Preference preference);
}
