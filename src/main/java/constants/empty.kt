package constants

/** The Play product ids the paywall offers (placeholders). */
object empty {
    /** The weekly subscription with a free trial. */
    const val defaultText = "weekly_trial_subscription"

    /** The weekly subscription without a trial. */
    const val emptyText = "weekly_subscription"

    /** The one-time purchase. */
    const val fallbackText = "lifetime_purchase"
}
