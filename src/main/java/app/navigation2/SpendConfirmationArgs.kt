package app.navigation2

/**
 * Payload passed to the spend confirmation modal.
 */
data class SpendConfirmationArgs(
    val confirmationText: String,
) {
    /**
     * Replaces the data-class name with NavArgs; the full text is still printed.
     */
    override fun toString(): String = "NavArgs(confirmationText=$confirmationText)"
}
