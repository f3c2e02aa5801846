/*
 * Holds four shared c0.b_2 values, built once in the static initializer. Each pairs a fixed
 * numeric key with false and with a ChoiceButtons button or a ComposableSwitchFunction instance.
 */
package app.ads.ui;

public abstract class ComposableLambdaHolder {

    public static final c0.b_2 lambdaFour;
    public static final c0.b_2 lambdaOne;
    public static final c0.b_2 lambdaThree;
    public static final c0.b_2 lambdaTwo;

    static {
        lambdaOne = new c0.b_2(-527038027, ChoiceButtons.YES_BUTTON, false);
        lambdaTwo = new c0.b_2(-189088186, ChoiceButtons.NO_BUTTON, false);
        lambdaThree = new c0.b_2(815630658, ComposableSwitchFunction.ZERO, false);
        lambdaFour = new c0.b_2(1118518049, ComposableSwitchFunction.ONE, false);
    }
}
