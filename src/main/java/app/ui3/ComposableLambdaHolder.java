/*
 * Holds one ComposableLambda around HolderContentLambda.instance, created once at class load.
 */
package app.ui3;

public abstract class ComposableLambdaHolder {
    public static final composable.ComposableLambda lambdaWithIcon = new composable.ComposableLambda(-1779625324, HolderContentLambda.instance, false);
}
