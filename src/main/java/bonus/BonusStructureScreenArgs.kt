/*
 * Pairs a String configuration key with an Int title resource id.
 */
package bonus

data class BonusStructureScreenArgs(val configKey: String, val titleResId: Int)
