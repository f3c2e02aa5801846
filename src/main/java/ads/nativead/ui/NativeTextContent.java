/*
 * Draws one piece of native ad text with colors taken from a NativeAdColors, choosing among nine
 * branches by caseIndex. The branches form three repeated groups. Cases 0, 3 and 6 draw through
 * s3_2.b with headlineColor, bodyStyle and the size argument 16. Cases 1, 4 and 7 do the same with
 * bodyColor, captionStyle and 12. Cases 2, 5 and any other value pass starColor and storeColor to
 * AdHeadlineText from ComposeHelpersKt, AdComposablesKt and AppUtils. A style change must be made
 * in each copy of its group.
 */
package ads.nativead.ui;

import R.s3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ads.compose.AdComposablesKt;
import app.ui.compose.ComposeHelpersKt;
import app.util4.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeTextContent implements Function2 {
	/**
	 * caseIndex is not range-checked, so values above 7 or below 0 all reach the
	 * AppUtils.AdHeadlineText branch. state must be non-null, because every drawing branch reads a
	 * color from it.
	 */
	public NativeTextContent(NativeAdColors state, String text, int caseIndex) {
		this.caseIndex = caseIndex;
		this.state = state;
		this.text = text;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		int index = this.caseIndex;
		Object composerArg = p1;
		switch(index) {
			case 0:
				Composer composer = (Composer)composerArg;
				int paramInt = ((Number)p2).intValue();
				// Bits 0 and 1 equal to 2, with a skipping composer, mean the inputs are unchanged
				// and the group is skipped. For example, changed 2 skips, while changed 1 or 3
				// draws.
				if ((paramInt & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					T0.q_2 bodyStyle = app.ui.typography.AdTextStyles.bodyStyle;
					// Apart from the text and color, the arguments are fixed literals, identical
					// in cases 3 and 6.
					s3_2.b(
						this.text, null, this.state.headlineColor,
						Ja.d_2.B(16), null, null, bodyStyle,
						0L, null, null, 0L, 2, false, 1, 0, null,
						null, composer, 1575936, 3120, 120754);
				}

				return Unit.INSTANCE;
			case 1:
				Composer composerS = (Composer)composerArg;
				int paramIntS = ((Number)p2).intValue();
				if ((paramIntS & 3) == 2 && composerS.getSkipping()) {
					composerS.skipToGroupEnd();
				} else {
					T0.q_2 captionStyle = app.ui.typography.AdTextStyles.captionStyle;
					// Same call as case 0 except for bodyColor, the size argument 12 and
					// captionStyle; cases 4 and 7 repeat it.
					s3_2.b(this.text, null, this.state.bodyColor,
						Ja.d_2.B(12), null, null, captionStyle,
						0L, null, null, 0L, 2, false, 1, 0, null,
						null, composerS, 1575936, 3120, 120754);
				}

				return Unit.INSTANCE;
			case 2:
				Composer composerSS = (Composer)composerArg;
				if ((((Number)p2).intValue() & 3) == 2 && composerSS.getSkipping()) {
					composerSS.skipToGroupEnd();
				} else {
					// The modifier comes from c_2.c applied to Modifier.Companion with 1.0f, and 6
					// is passed as the changed mask. TextLongLambda re-invokes this same function
					// with two long values in the positions of starColor and storeColor.
					ComposeHelpersKt.AdHeadlineTextLocal(androidx.compose.foundation.layout.c_2.c(Modifier.Companion, 1.0f), this.text, this.state.starColor, this.state.storeColor, composerSS, 6);
				}

				return Unit.INSTANCE;
			case 3:
				Composer composerSSS = (Composer)composerArg;
				int paramIntSSS = ((Number)p2).intValue();
				if ((paramIntSSS & 3) == 2 && composerSSS.getSkipping()) {
					composerSSS.skipToGroupEnd();
				} else {
					T0.q_2 bodyStyle = app.ui.typography.AdTextStyles.bodyStyle;

					s3_2.b(
							this.text, null, this.state.headlineColor,
							Ja.d_2.B(16), null, null, bodyStyle,
							0L, null, null, 0L, 2, false, 1, 0, null,
							null, composerSSS, 1575936, 3120, 120754);
				}

				return Unit.INSTANCE;
			case 4:
				Composer composerSSSS = (Composer)composerArg;
				int paramIntSSSS = ((Number)p2).intValue();
				if ((paramIntSSSS & 3) == 2 && composerSSSS.getSkipping()) {
					composerSSSS.skipToGroupEnd();
				} else {
					T0.q_2 captionStyle = app.ui.typography.AdTextStyles.captionStyle;
					s3_2.b(
							this.text, null, this.state.bodyColor,
							Ja.d_2.B(12), null, null, captionStyle,
							0L, null, null, 0L, 2, false, 1, 0, null,
							null, composerSSSS, 1575936, 3120, 120754);
				}

				return Unit.INSTANCE;
			case 5:
				Composer composerSSSSS = (Composer)composerArg;
				if ((((Number)p2).intValue() & 3) == 2 && composerSSSSS.getSkipping()) {
					composerSSSSS.skipToGroupEnd();
				} else {
					// Same shape as case 2, but calls the AdComposablesKt version.
					AdComposablesKt.AdHeadlineText(androidx.compose.foundation.layout.c_2.c(Modifier.Companion, 1.0f), this.text, this.state.starColor, this.state.storeColor, composerSSSSS, 6);
				}

				return Unit.INSTANCE;
			case 6:
				Composer composerX = (Composer)composerArg;
				int paramIntX = ((Number)p2).intValue();
				if ((paramIntX & 3) == 2 && composerX.getSkipping()) {
					composerX.skipToGroupEnd();
				} else {
					T0.q_2 bodyStyle = app.ui.typography.AdTextStyles.bodyStyle;
					s3_2.b(
							this.text, null, this.state.headlineColor,
							Ja.d_2.B(16), null, null, bodyStyle,
							0L, null, null, 0L, 2, false, 1, 0, null,
							null, composerX, 1575936, 3120, 120754);
				}

				return Unit.INSTANCE;
			case 7:
				Composer composerXX = (Composer)composerArg;
				int paramIntXX = ((Number)p2).intValue();
				if ((paramIntXX & 3) == 2 && composerXX.getSkipping()) {
					composerXX.skipToGroupEnd();
				} else {
					T0.q_2 captionStyle = app.ui.typography.AdTextStyles.captionStyle;
					s3_2.b(
							this.text, null, this.state.bodyColor,
							Ja.d_2.B(12), null, null, captionStyle,
							0L, null, null, 0L, 2, false, 1, 0, null,
							null, composerXX, 1575936, 3120, 120754);
				}

				return Unit.INSTANCE;
			default:
				Composer composerXXXX = (Composer)composerArg;
				if ((((Number)p2).intValue() & 3) == 2 && composerXXXX.getSkipping()) {
					composerXXXX.skipToGroupEnd();
				} else {
					Modifier modifier = androidx.compose.foundation.layout.c_2.c(Modifier.Companion, 1.0f);
					// Fallback for every caseIndex not matched above, for example 8.
					AppUtils.AdHeadlineText(modifier, this.text, this.state.starColor, this.state.storeColor, composerXXXX, 6);
				}

				return Unit.INSTANCE;
		}
	}

	public final int caseIndex;
	public final NativeAdColors state;

	public final String text;
}
