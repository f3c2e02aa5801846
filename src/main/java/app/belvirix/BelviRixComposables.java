package app.belvirix;

/**
 * Cached composable lambdas for the Top Sounds title and icon.
 */
public abstract class BelviRixComposables {

    /**
     * Each wrapper is built once at class load, so every caller reuses it.
     */
    public static final c0.b_2 belviRixComposable = new c0.b_2(-530742148, BelviRixPreviewContent.belviRixContent, false);
    public static final c0.b_2 iconComposable = new c0.b_2(91385085, BelviRixPreviewContent.iconContent, false);
}
