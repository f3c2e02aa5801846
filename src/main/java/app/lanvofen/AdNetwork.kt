package app.lanvofen

/** The ad networks AdManagerRouter picks a manager for. */
enum class AdNetwork { ADMOB, IRONSOURCE, APPLOVIN }
