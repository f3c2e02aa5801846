/*
 * Holds three shared c0.b_2 values that wrap ComposableSwitchFunction TWO, THREE and FOUR, each
 * with its own fixed key and false.
 */
package app.ads.ui;

public abstract class ComposableLambdaHolderAlt {

    public static final c0.b_2 lambdaOne = new c0.b_2(-249168404, ComposableSwitchFunction.TWO, false);
    public static final c0.b_2 lambdaTwo = new c0.b_2(-1144349715, ComposableSwitchFunction.THREE, false);
    public static final c0.b_2 lambdaThree = new c0.b_2(1153244660, ComposableSwitchFunction.FOUR, false);
}
