package app.ui2

/** The "play after" choices of the sound player: OFF, or a countdown of [durationMillis]. */
enum class TimerOption(@JvmField val durationMillis: Long) {
    OFF(0L),
    SECONDS_15(15_000L),
    SECONDS_30(30_000L),
    SECONDS_45(45_000L),
    MINUTE_1(60_000L),
    MINUTES_2(120_000L),
    MINUTES_5(300_000L),
}
