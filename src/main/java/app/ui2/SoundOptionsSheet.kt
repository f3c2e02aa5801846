/*
 * Draws three option rows, for setting a sound as ring tone, notification or alarm, each built
 * with android.support.v4.media.session.b_2.h from a label, an icon from s4.a_2.J and a stored
 * click handler. Each handler is an IndexedItemLambda that pairs that row's click callback with
 * onDismiss, indexed 0, 1 and 2 in row order.
 */
package app.ui2

/** Bottom sheet content offering to set a sound as ring tone, notification or alarm. */
class SoundOptionsSheet(@JvmField val onRingtoneClick: S9.a_2, @JvmField val onDismiss: S9.a_2, @JvmField val onNotificationClick: S9.a_2, @JvmField val onAlarmClick: S9.a_2,) : Function3<Any?, Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    val composer = p2 as U.q_2
    val i = (p3 as Number).toInt()
    // For example, i = 16 gives 16 and 17 = 16, so only composer.K() runs if composer.x() returns
    // true, while i = 17 always draws the rows; p1 is not read.
    if ((i and 17) == 16 && composer.x()) {
      composer.K()
    } else {
      composer.Q(1834295512)
      // Each row's handler is rebuilt when its own click callback or onDismiss reports a change,
      // or when composer.G() returns empty on the first pass.
      val invalid = (composer.f(onRingtoneClick)) or (composer.f(onDismiss))
      var rememberedValue = composer.G()
      val empty = U.m_2.a
      if (invalid || rememberedValue === empty) {
        rememberedValue = IndexedItemLambda(onRingtoneClick, onDismiss, 0)
        composer.a0(rememberedValue)
      }
      val it = rememberedValue as S9.a_2
      composer.p(false)
      android.support.v4.media.session.b_2.h(3072, it, composer, null, "Set sound as ring tone", s4.a_2.J(2131231204, composer))
      composer.Q(1834303868)
      val invalid2 = (composer.f(onNotificationClick)) or (composer.f(onDismiss))
      var rememberedValue2 = composer.G()
      if (invalid2 || rememberedValue2 === empty) {
        rememberedValue2 = IndexedItemLambda(onNotificationClick, onDismiss, 1)
        composer.a0(rememberedValue2)
      }
      val it2 = rememberedValue2 as S9.a_2
      composer.p(false)
      android.support.v4.media.session.b_2.h(3072, it2, composer, null, "Set sound as notification", s4.a_2.J(2131231208, composer))
      composer.Q(1834312437)
      val invalid3 = (composer.f(onAlarmClick)) or (composer.f(onDismiss))
      var rememberedValue3 = composer.G()
      if (invalid3 || rememberedValue3 === empty) {
        rememberedValue3 = IndexedItemLambda(onAlarmClick, onDismiss, 2)
        composer.a0(rememberedValue3)
      }
      val it3 = rememberedValue3 as S9.a_2
      composer.p(false)
      android.support.v4.media.session.b_2.h(3072, it3, composer, null, "Set sound as alarm", s4.a_2.J(2131231205, composer))
    }
  }
}
