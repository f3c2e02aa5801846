package app.navigation.actions

/** The actions of a list screen; [kind] 1 is the home feed's, 2 the search screen's. */
class ScreenActions(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val kind: Int)
