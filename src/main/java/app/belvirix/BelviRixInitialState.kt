package app.belvirix

import app.content.model.Sound

/** The Top Sounds screen before the first query result: nothing to list yet. */
object BelviRixInitialState : BelviRixScreenState

/** The Top Sounds screen with its sounds, most played first. */
data class BelviRixSuccess(val sounds: List<Sound>) : BelviRixScreenState
