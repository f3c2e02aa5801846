package app.intro

import kotlinx.serialization.Serializable

/** Onboarding, shown on the first run. */
@Serializable
object IntroRoute
