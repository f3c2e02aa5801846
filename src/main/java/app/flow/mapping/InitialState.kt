package app.flow.mapping

/** What HomeViewModel.enabledState holds until the first UserData arrives. */
object InitialState
