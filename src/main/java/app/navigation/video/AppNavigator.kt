package app.navigation.video

/** The back action a screen is handed (the favorites screen's is NavActionHandler case 2, home). */
class AppNavigator(private val back: () -> Any) {
    fun popBackStack() {
        back()
    }
}
