/*
 * Wraps the two shared ContentLambda instances, kind 0 and kind 1, into ComposableLambda objects
 * built once at class load. Reading ContentLambda's fields first runs its own initializer, so
 * neither wrapped lambda is null.
 */
package app.ui3;

public abstract class ComposableLambdas {
    public static final composable.ComposableLambda lambdaPrimary;
    public static final composable.ComposableLambda lambdaSecondary;

    static {
        ContentLambda contentLambda = ContentLambda.lambdaKindZero;
        lambdaPrimary = new composable.ComposableLambda(-1438917672, contentLambda, false);
        lambdaSecondary = new composable.ComposableLambda(1201942071, ContentLambda.lambdaKindOne, false);
    }
}
