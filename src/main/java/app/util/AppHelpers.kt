/*
 * Collects static helpers behind one abstract class: interval lookups for content types and keys,
 * binary searches over sorted range lists, duration formatting, HTTP header merging, WAV and
 * packet parsing, parcel and proxy utilities, suspending bridges for futures and database
 * transactions, and several Compose screens. Subclasses supply getIntervals, load and loadWithKey,
 * and getContentType and getKey read getIntervals on every call. Each Compose function follows the
 * same order: build a per-parameter change mask, either leave the body unrun or emit it while
 * caching lambdas and effects in composer slots, then store a restart object on the scope from
 * composer.r(). renderOnboardingPage feeds renderOnboardingContent, and renderUnlockAllScreen
 * feeds renderClaimRewardCard.
 */
package app.util

import C.t0_2
import C.x0_2

import C3.z_2

import F.Y_2

import G0.W_2

import K.c0_2

import M3.h_2

import N8.f_2

import O0.J_2
import O0.p_2

import R.A3_2
import R.B3_2
import R.E0_2
import R.b3_2
import R.s3_2

import U.U0_2
import U.U_2
import U.e0_2
import U.q_2
import U.y_2

import U0.x_2

import ads.NativeAdManager

import analytics.ScreenTracker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.inputmethod.ExtractedText

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.nativead.NativeAd
import com.ironsource.sdk.controller.A_2

import app.remoteconfig.RemoteConfigReader as RemoteConfig
import config.RemoteConfigLocal

import data.SoundEntity

import e3.E_2

import ea.F_2

import java.io.Closeable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import java.util.concurrent.RejectedExecutionException

import model.AdsLock
import model.CoinLock
import model.FreeLock
import app.content.model.Sound
import model.SoundItem

import n0.Q_2

import nativead.NativeAdStyles

import o3.r_2
import o3.t_2

import onboarding.LoadNativeAdsEffect
import onboarding.LoadPrimaryNativeAdEffect
import onboarding.OnboardingContentRestart
import onboarding.OnboardingFinishAction
import onboarding.OnboardingPageRestart
import onboarding.OnboardingPagerContent
import onboarding.PageChangeEffect
import onboarding.PageCountProvider
import onboarding.PageIndicatorItems
import onboarding.PageIndicatorRestart
import onboarding.PageStateInitializer
import onboarding.TitleTextRestart

import rewards.RewardedAdLauncher
import rewards.UnlockNavigator

import screens.ClaimAction
import screens.ClaimRewardCardRestart
import screens.LottieProgressProvider
import screens.RewardedAdAction
import screens.ScreenAction
import screens.UnlockAllScreenRestart

import sound.SoundCardContent
import sound.SoundItemRestart

import theme.AppColors
import theme.AppFonts

import typography.FontFamilies

import u7.u0_2

import unlockall.CountdownEffect
import unlockall.LoadUnlockAllAdEffect
import unlockall.UnlockAllComposables
import unlockall.UnlockAllViewModel

/**
 * Subclasses provide the interval table and the two load operations; every other member sits in
 * the companion and needs no instance.
 */
abstract class AppHelpers {

    /**
     * Finds the interval containing the global index through getIntervals().i, turns the index
     * into an offset inside that interval by subtracting its start a, and asks the interval's
     * c.type function for the result. Example: index 7 in an interval starting at 5 calls type(2).
     */
    open fun getContentType(index: Int): Any? {
        val interval = getIntervals().i(index)
        val localIndex = index - interval.a
        return interval.c.type.invoke(localIndex)
    }

    /**
     * Read afresh by getContentType and getKey on every call, so it must reflect the current
     * contents whenever those are called.
     */
    abstract fun getIntervals(): Y_2

    /**
     * Uses the same global-to-local translation as getContentType. The interval's key function is
     * optional and may itself return null. In both cases the key falls back to F.f_2(index), which
     * is built from the global index, not the local offset.
     */
    open fun getKey(index: Int): Any {
        val interval = getIntervals().i(index)
        val localIndex = index - interval.a
        val key = interval.c.key
        if (key != null) {
            val value = key.invoke(localIndex)
            if (value != null) {
                return value
            }
        }
        return F.f_2(index)
    }

    abstract fun loadWithKey(context: Context, key: String, request: m8.d_2, options: E.z_2, callback: D4.c_2)

    abstract fun load(context: Context, request: m8.d_2, options: E.z_2, callback: D4.c_2)

    companion object {
        @JvmStatic
        fun logDebug(logType: Da.a_2, logLevel: Da.b_2, message: String) {
            Da.d_2.j.fine(logLevel.b + " " + String.format("%-22s", message) + ": " + logType.a)
        }

        @JvmStatic
        fun searchIndexByTime(positionMs: Int, positionDataList: ArrayList<p_2>): Int {
            var left = 0
            var right = positionDataList.size - 1
            while (left <= right) {
                // The unsigned shift keeps the midpoint correct even if left + right overflows
                // Int, because the overflowed sign bit is shifted in as a plain high bit.
                val mid = (left + right).ushr(1)
                val currentPositionData = positionDataList[mid]
                val comparison = when {
                    currentPositionData.d > positionMs -> 1
                    currentPositionData.e <= positionMs -> -1
                    else -> 0
                }
                when {
                    comparison < 0 -> left = mid + 1
                    comparison > 0 -> right = mid - 1
                    else -> return mid
                }
            }
            return -(left + 1)
        }

        @JvmStatic
        fun searchIndexByFraction(positionDataList: ArrayList<p_2>, offsetFraction: Float): Int {
            if (offsetFraction <= 0f) {
                return 0
            }
            if (offsetFraction >= (F9.l.o0(positionDataList) as p_2).g) {
                return F9.m_2.Q(positionDataList)
            }
            var left = 0
            var right = positionDataList.size - 1
            while (left <= right) {
                val mid = (left + right).ushr(1)
                val currentPositionData = positionDataList[mid]
                val comparison = when {
                    currentPositionData.f > offsetFraction -> 1
                    currentPositionData.g <= offsetFraction -> -1
                    else -> 0
                }
                when {
                    comparison < 0 -> left = mid + 1
                    comparison > 0 -> right = mid - 1
                    else -> return mid
                }
            }
            return -(left + 1)
        }

        @JvmStatic
        fun formatDuration(nanos: Long): String {
            val formattedTime = when {
                nanos <= -999_500_000L -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0 -> "${(nanos - 500) / 1_000} µs"
                nanos < 999_500L -> "${(nanos + 500) / 1_000} µs"
                nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            // The seconds branches end in a space so every unit takes two characters, and %6s then
            // right-aligns the text. Example: "12 ms" becomes " 12 ms".
            return "%6s".format(formattedTime)
        }

        @JvmStatic
        fun searchIndexByPosition(positionMs: Int, positionDataList: List<p_2>): Int {
            var left = 0
            var right = positionDataList.size - 1
            while (left <= right) {
                val mid = (left + right).ushr(1)
                val currentPositionData = positionDataList[mid]
                val comparison = when {
                    currentPositionData.b > positionMs -> 1
                    currentPositionData.c <= positionMs -> -1
                    else -> 0
                }
                when {
                    comparison < 0 -> left = mid + 1
                    comparison > 0 -> right = mid - 1
                    else -> return mid
                }
            }
            return -1 - left
        }

        @JvmStatic
        fun forEachInRange(
            positionDataList: ArrayList<p_2>,
            timeUs: Long,
            action: S9.c_2
        ) {
            val startIndex = searchIndexByPosition(
                J_2.e(timeUs),
                positionDataList
            )

            val listSize = positionDataList.size
            for (i in startIndex until listSize) {
                val position = positionDataList[i]
                // The list is ordered by b, so once one entry reaches the bound no later entry can
                // fall below it, and the loop stops instead of scanning to the end.
                if (position.b >= J_2.d(timeUs)) {
                    break
                } else if (position.b != position.c) {
                    action.invoke(position)
                }
            }
        }

        @JvmStatic
        fun ViewModelStoreOwner.getViewModel(
            modelClass: kotlin.jvm.internal.e_2,
            key: String?,
            factory: ViewModelProvider.Factory?,
            extras: V1.b_2
        ): ViewModel {
            val viewModelStoreOwner = this
            val viewModelProvider = if (factory != null) {
                W7.c_2(viewModelStoreOwner.viewModelStore, factory, extras)
            } else {
                if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    W7.c_2(
                        viewModelStoreOwner.viewModelStore,
                        viewModelStoreOwner.defaultViewModelProviderFactory,
                        extras
                    )
                } else {
                    W7.c_2(
                        viewModelStoreOwner.viewModelStore,
                        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                            viewModelStoreOwner.defaultViewModelProviderFactory
                        } else {
                            X1.b_2.a
                        }, if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                            viewModelStoreOwner.defaultViewModelCreationExtras
                        } else {
                            V1.a_2.b
                        }
                    )
                }
            }
            // An explicit key is used as given. Without one, the key is the ViewModelProvider
            // default-key prefix plus the class name from modelClass.c(), so every keyless request
            // for one class uses the same key string.
            return if (key != null) {
                (viewModelProvider.c as b9.c_2).y(modelClass, key)
            } else {
                // As the exception message states, a null from modelClass.c() is treated as a
                // local or anonymous class, which has no name to build the key from.
                val canonicalName =
                    modelClass.c()
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (viewModelProvider.c as b9.c_2).y(
                    modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
                )
            }
        }

        @JvmStatic
        fun getComposableViewModel(
            modelClass: Class<*>,
            viewModelStoreOwner: ViewModelStoreOwner,
            factory: f_2,
            extras: V1.b_2,
            composer: q_2
        ): ViewModel {
            composer.R(-1566358618)
            val viewModel = viewModelStoreOwner.getViewModel(
                kotlin.jvm.internal.C_2.a(modelClass), null, factory, extras
            )
            composer.p(false)
            return viewModel
        }

        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean {
            return (!"Connection".equals(name, ignoreCase = true)
                    && !"Keep-Alive".equals(name, ignoreCase = true)
                    && !"Proxy-Authenticate".equals(name, ignoreCase = true)
                    && !"Proxy-Authorization".equals(name, ignoreCase = true)
                    && !"TE".equals(name, ignoreCase = true)
                    && !"Trailers".equals(name, ignoreCase = true)
                    && !"Transfer-Encoding".equals(name, ignoreCase = true)
                    && !"Upgrade".equals(name, ignoreCase = true))
        }

        @JvmStatic
        fun createTracedTask(
            tracer: z_2,
            label: String,
            executor: h_2,
            block: S9.a_2
        ): z_2 {
            val operationState = androidx.lifecycle.D_2(0)
            val future = L3.e_2.w(C3.D_2(executor, tracer, label, block, operationState))
            return z_2(operationState, future)
        }

        @JvmStatic
        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNonNegative(count: Int) {
            if (count < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun readParcelable(source: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (source.readInt() != 0) creator.createFromParcel(source) else null
        }

        @JvmStatic
        fun appendPlaceholders(
            queryBuilder: StringBuilder,
            count: Int
        ) {
            for (i in 0 until count) {
                queryBuilder.append("?")
                if (i < count - 1) {
                    queryBuilder.append(",")
                }
            }
        }

        @JvmStatic
        fun SoundEntity.toSoundItem(): SoundItem {
            val lockTypeItem = when (this.lockType) {
                "ads" -> AdsLock
                "coin" -> CoinLock
                else -> FreeLock
            }
            return SoundItem(
                this.title,
                this.uri,
                lockTypeItem,
                this.type,
                this.categoryId
            )
        }

        @JvmStatic
        fun List<SoundEntity>.toSoundList(): ArrayList<SoundItem> {
            val listModel = ArrayList<SoundItem>(F9.n_2.W(this, 10))
            for (sound in this) {
                listModel.add(sound.toSoundItem())
            }
            return listModel
        }

        @JvmStatic
        fun toExtractedText(value: x_2): ExtractedText {
            val extractedText = ExtractedText()
            val text = value.a_5.b
            extractedText.text = text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = text.length
            extractedText.partialStartOffset = -1
            val selection = value.b
            extractedText.selectionStart = J_2.e(selection)
            extractedText.selectionEnd = J_2.d(selection)
            // FLAG_SINGLE_LINE is set when ba.k.g0 of the text and '\n' is false; otherwise flags
            // are 0.
            extractedText.flags =
                if (!ba.k.g0(value.a_5.b, '\n')) ExtractedText.FLAG_SINGLE_LINE else 0
            return extractedText
        }

        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: a4.g_2,
            scale: a4.f_2,
            allowInexactSize: Boolean
        ): Bitmap {
            // Fast path: reuse the drawable's bitmap when its config and size already fit.
            if (drawable is BitmapDrawable) {
                // In both fast-path returns the caller gets the drawable's own bitmap object, so
                // changing or recycling it also changes what the drawable shows.
                val bitmap = drawable.bitmap
                val targetConfig =
                    if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == targetConfig) {
                    // With allowInexactSize, a matching config is enough, whatever the size.
                    // Otherwise the bitmap is reused only when D3.w_2.l gives exactly 1.0.
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val original = a4.g_2.c
                    val multiplier = D3.w_2.l(
                        bitmap.width,
                        bitmap.height,
                        if (size == original) bitmap.width else c4.e_2.d(size.a, scale),
                        if (size == original) bitmap.height else c4.e_2.d(size.b, scale),
                        scale
                    )
                    if (multiplier == 1.0) {
                        return bitmap
                    }
                }
            }

            // Slow path: draw the drawable into a new bitmap of the target size.
            val mutated = drawable.mutate()
            // A non-positive size, such as the -1 intrinsic size of a drawable without one, falls
            // back to 512. This keeps Bitmap.createBitmap from getting a zero or negative
            // dimension.
            val safeWidth = ((mutated as? BitmapDrawable)?.bitmap?.width ?: mutated.intrinsicWidth)
                .takeIf { it > 0 } ?: 512
            val safeHeight = ((mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight)
                .takeIf { it > 0 } ?: 512
            val original = a4.g_2.c
            val multiplier = D3.w_2.l(
                safeWidth,
                safeHeight,
                if (size == original) safeWidth else c4.e_2.d(size.a, scale),
                if (size == original) safeHeight else c4.e_2.d(size.b, scale),
                scale
            )
            // Both dimensions use the same multiplier, so the aspect ratio holds up to rounding.
            // Example: a 100x50 source with multiplier 2.0 gives the products 200.0 and 100.0
            // before U9.a_2.e0.
            val dstWidth = U9.a_2.e0(safeWidth * multiplier)
            val dstHeight = U9.a_2.e0(multiplier * safeHeight)
            val bitmap = Bitmap.createBitmap(
                dstWidth,
                dstHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )

            // draw renders into the drawable's bounds, so the bounds are set to the bitmap size
            // for the draw and then put back. Without the restore, the caller's drawable would
            // keep the bitmap-sized bounds.
            val oldBounds = mutated.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom

            mutated.setBounds(0, 0, dstWidth, dstHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(oldLeft, oldTop, oldRight, oldBottom)

            return bitmap
        }

        @JvmStatic
        fun combineHeaders(networkHeaders: Aa.x_2, cacheHeaders: Aa.x_2): Aa.x_2 {
            val result = Aa.w_2(0)
            var i = 0
            val size = networkHeaders.size()
            while (i < size) {
                val fieldName = networkHeaders.b(i)
                val value = networkHeaders.e(i)

                // Warning headers whose value ba.r_2.c0 matches against "1" are left out even when
                // no later rule would remove them.
                if ("Warning".equals(fieldName, ignoreCase = true) && ba.r_2.c0(value, "1", false)) {
                    i++
                    continue  // Drop 100-level freshness warnings.
                }

                if ("Content-Length".equals(fieldName, ignoreCase = true)
                    || "Content-Encoding".equals(fieldName, ignoreCase = true)
                    || "Content-Type".equals(fieldName, ignoreCase = true)
                    || !isEndToEndHeader(fieldName) || cacheHeaders.a(fieldName) == null
                ) {
                    result.l(fieldName, value)
                }
                i++
            }
            i = 0
            val size2 = cacheHeaders.size()
            while (i < size2) {
                val fieldName = cacheHeaders.b(i)
                if (!"Content-Length".equals(fieldName, ignoreCase = true)
                    && !"Content-Encoding".equals(fieldName, ignoreCase = true)
                    && !"Content-Type".equals(fieldName, ignoreCase = true)
                    && isEndToEndHeader(fieldName)
                ) {
                    result.l(fieldName, cacheHeaders.e(i))
                }
                i++
            }
            return result.m()
        }

        @JvmStatic
        @Throws(Z1.E_2::class)
        fun findWavChunk(
            chunkType: Int,
            extractorInput: u2.l,
            reusableByteBuffer: c2.o_2
        ): V5.p_2 {
            var chunk: V5.p_2 =
                V5.p_2.b(
                    extractorInput,
                    reusableByteBuffer
                )
            while (chunk.a != chunkType) {
                A_2.z(chunk.a, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
                val bytesToSkip =
                    8L + chunk.b + if (chunk.b % 2L != 0L) 1L else 0L
                // The skip count is computed as a Long and checked before skipFully, which takes
                // an Int, so a huge chunk size throws a parser exception instead of wrapping to a
                // negative skip.
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw Z1.E_2.b("Chunk is too large (~2GB+) to skip; id: " + chunk.a)
                }
                extractorInput.skipFully(bytesToSkip.toInt())
                chunk =
                    V5.p_2.b(
                        extractorInput, reusableByteBuffer
                    )
            }
            return chunk
        }

        @JvmStatic
        fun closeFinally(
            receiver: Closeable?,
            cause: Throwable?
        ) {
            if (receiver == null) return
            if (cause == null) {
                receiver.close()
            } else {
                try {
                    receiver.close()
                } catch (closeException: Throwable) {
                    E9.a_2.a(cause, closeException)
                }
            }
        }

        @JvmStatic
        fun newProxy(proxyInterface: Class<*>, handler: InvocationHandler?): Any? {
            return handler?.let {
                proxyInterface.cast(
                    Proxy.newProxyInstance(
                        AppHelpers::class.java.classLoader,
                        arrayOf(proxyInterface),
                        handler
                    )
                )
            }
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun awaitFuture(receiver: c7.d_2, completion: I9.d_2): Any? {
            try {
                if (receiver.isDone) {
                    return g1.h_2.f(receiver)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            val cancellableContinuation = ea.l(1, r4.p_2.P(completion))
            receiver.addListener(D3.m_2(receiver, cancellableContinuation, 1), g1.m_2.INSTANCE)
            cancellableContinuation.s(U.C_2(receiver, 9))
            return cancellableContinuation.p()
        }

        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        @JvmStatic
        fun createSdkAdError(errorCode: Int, errorMessage: String): AdError {
            return AdError(errorCode, errorMessage, "com.pangle.ads")
        }

        @JvmStatic
        fun createMediationAdError(errorCode: Int, errorMessage: String): AdError {
            return AdError(errorCode, errorMessage, "com.google.ads.mediation.pangle")
        }

        @JvmStatic
        fun createSettingsStore(context: Context): T0.o_2 {
            val blockingRDS = W_2(context, 2)

            val mskKeyAlias: Int = if (Build.VERSION.SDK_INT >= 31) {
                T0.z_2.a.a(context)
            } else {
                0
            }
            val mskKeyTemplate = T0.b_2(mskKeyAlias)
            return T0.o_2(blockingRDS, mskKeyTemplate)
        }

        @JvmStatic
        fun readTimestampFromPacket(buffer: c2.o_2, offset: Int, ccOffset: Int): Long {
            buffer.G(offset)
            if (buffer.a() < 5) {
                return -9_223_372_036_854_775_807L
            }
            val timestamp = buffer.h()
            val headerLength = timestamp and 0x800000
            if (headerLength != 0) {
                return -9_223_372_036_854_775_807L
            }
            val bytes = timestamp and 0x001FFF00
            if ((bytes shr 8) != ccOffset) {
                return -9_223_372_036_854_775_807L
            }
            val adaptationLength = timestamp and 0x20
            // The remaining checks need buffer.u() to return at least 7, buffer.a() to be at least
            // 7, and the next u() value to have bit 0x10 set. Only then are six bytes copied out.
            if (adaptationLength != 0 && buffer.u() >= 7 && buffer.a() >= 7 && (buffer.u() and 0x10) == 0x10) {
                val pcrBytes = ByteArray(6)
                buffer.f(pcrBytes, 0, 6)

                // The first five bytes are packed into a 33-bit value. Byte 0 fills bits 25 to 32,
                // bytes 1 to 3 follow in 8-bit steps, and only the top bit of byte 4 becomes bit
                // 0. Example: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3. The sixth
                // byte copied is not used.
                return ((pcrBytes[0].toLong() and 0xFFL) shl 25) or
                        ((pcrBytes[1].toLong() and 0xFFL) shl 17) or
                        ((pcrBytes[2].toLong() and 0xFFL) shl 9) or
                        ((pcrBytes[3].toLong() and 0xFFL) shl 1) or
                        ((pcrBytes[4].toLong() and 0xFFL) shr 7)
            }
            return -9_223_372_036_854_775_807L
        }

        @JvmStatic
        fun isWavHeader(extractorInput: u2.l): Boolean {
            val scratchBytes = c2.o_2(8)

            val chunkResult = V5.p_2.b(extractorInput, scratchBytes)
            if (chunkResult.a != 1380533830 && chunkResult.a != 1380333108) {
                return false
            }

            extractorInput.peekFully(scratchBytes.a, 0, 4, false)
            scratchBytes.G(0)
            // Parse the format type
            val formatType = scratchBytes.h()
            return if (formatType != 1463899717) {
                c2.l.m("WavHeaderReader", "Unsupported form type: $formatType")
                false
            } else true
        }

        @JvmStatic
        fun E_2.navigateToVideoPlayer(position: Int, type: String) {
            this.l("video_player_route?video_player_type=$type&video_player_index=$position", null)
        }

        @JvmStatic
        fun executeInTransaction(db: r_2, block: S9.c_2, continuation: K9.j_2): Any? {
            val transactionBlock = t_2(db, block, null)
            val transactionElement = continuation.context.get(o3.x_2.d) as o3.x_2?
            val transactionDispatcher = transactionElement?.b
            if (transactionDispatcher != null) {
                return F_2.M(transactionBlock, transactionDispatcher, continuation)
            }
            val context = continuation.context
            val cancellableContinuation = ea.l(1, r4.p_2.P(continuation))
            cancellableContinuation.q()
            try {
                val internalTransactionExecutor = db.c
                internalTransactionExecutor.execute(
                    C1.h0_2(context, cancellableContinuation, db, transactionBlock, 2)
                )
            } catch (e: RejectedExecutionException) {
                // If db.c rejects the task, the rejection is wrapped in an IllegalStateException
                // and passed to cancellableContinuation.a, instead of propagating from execute.
                cancellableContinuation.a(
                    IllegalStateException(
                        "Unable to acquire a thread to perform the database transaction.",
                        e
                    )
                )
            }
            return cancellableContinuation.p()
        }

        @JvmStatic
        fun renderPageIndicator(
            modifier: g0.q_2,
            pageCount: Int,
            currentPage: Int,
            composer: q_2,
            changed: Int
        ) {
            composer.S(-796000811)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(pageCount)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.d(currentPage)) 256 else 128)
            }
            // The mask 0x93 tests bit 0 plus the low bit of each slot, and 146 = 2 + 16 + 128
            // means every slot holds its lower value. In that case, if composer.x() is also true,
            // composer.K() runs instead of the body.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.K()
            } else {
                val spacing = C.m_2.g(8f)
                composer.Q(915551736)
                // The cached PageIndicatorItems is rebuilt only when pageCount's or currentPage's
                // slot holds the higher value, or when the slot is still the empty marker U.m_2.a.
                // A changed modifier alone keeps the old content object.
                val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
                var content = composer.G()
                if (invalid || content === U.m_2.a) {
                    content = PageIndicatorItems(pageCount, currentPage)
                    composer.a0(content)
                }
                composer.p(false)
                // The spacing from C.m_2.g(8f) goes in the spacing position. The flags pass
                // modifier's slot through unchanged and add the constant 0x6000.
                s4.a_2.j(
                    modifier, null, null, false, spacing, null, null, false, content as S9.c_2, composer,
                    (dirty and 0xe) or 0x6000, 238
                )
            }
            // composer.r() may return null. When it does not, its d field gets a restart object
            // carrying the original arguments and the caller's changed mask, not the computed
            // dirty mask.
            val scope = composer.r()
            if (scope != null) {
                scope.d = PageIndicatorRestart(modifier, pageCount, currentPage, changed)
            }
        }

        @JvmStatic
        fun renderOnboardingPage(
            nativeAd: NativeAdManager,
            screenAction: ScreenAction,
            composer: q_2,
            changed: Int
        ) {
            composer.S(-1128095892)
            var dirty = if ((changed and 6) == 0) {
                val nativeAdChanged =
                    if ((changed and 8) == 0) composer.f(nativeAd) else composer.h(nativeAd)
                (if (nativeAdChanged) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(screenAction)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                val remoteConfig = composer.k(RemoteConfigLocal.instance) as RemoteConfig
                val primaryNativeAdKey = remoteConfig.getString("native_video_games")
                val primaryNativeAdState = U9.a_2.C(nativeAd.getAdFlow(primaryNativeAdKey), composer)
                val unit = E9.B_2.a
                composer.Q(1663782572)
                val nativeAdFlags = dirty and 0xe
                val primaryInvalid = (nativeAdFlags == 4 || (dirty and 8) != 0 && composer.h(nativeAd)) or
                        composer.f(primaryNativeAdKey)
                var loadPrimaryEffect = composer.G()
                val empty: U_2 = U.m_2.a
                // LoadPrimaryNativeAdEffect is rebuilt when nativeAd's slot is 4, when the 8-bit
                // path reports a change, or when the primary key string differs. It is then passed
                // to U.e_2.f with Unit.
                if (primaryInvalid || loadPrimaryEffect === empty) {
                    loadPrimaryEffect = LoadPrimaryNativeAdEffect(nativeAd, primaryNativeAdKey, null)
                    composer.a0(loadPrimaryEffect)
                }
                composer.p(false)
                U.e_2.f(loadPrimaryEffect as S9.e_2, composer, unit)
                val fullNativeAdKey = remoteConfig.getString("native_full_id")
                val fullNativeAdState = U9.a_2.C(nativeAd.getAdFlow(fullNativeAdKey), composer)
                // Both the is_shownative_onboarding flag and a non-null ad from the native_full_id
                // flow are needed. The value can therefore be false on one call and become true on
                // a later call, once that flow delivers an ad.
                val showNativeOnboarding = remoteConfig.getBoolean("is_shownative_onboarding") &&
                        (fullNativeAdState.value as NativeAd?) != null
                composer.Q(1663797610)
                val adsInvalid = (nativeAdFlags == 4 || (dirty and 8) != 0 && composer.h(nativeAd)) or
                        composer.f(primaryNativeAdKey) or composer.f(fullNativeAdKey)
                var loadAdsEffect = composer.G()
                // LoadNativeAdsEffect depends on nativeAd and both keys, so a change to either key
                // string rebuilds it.
                if (adsInvalid || loadAdsEffect === empty) {
                    loadAdsEffect = LoadNativeAdsEffect(nativeAd, primaryNativeAdKey, fullNativeAdKey, null)
                    composer.a0(loadAdsEffect)
                }
                composer.p(false)
                U.e_2.f(loadAdsEffect as S9.e_2, composer, unit)
                val primaryAd = primaryNativeAdState.value as NativeAd?
                val fullAd = fullNativeAdState.value as NativeAd?
                val showNativeAd: Boolean? = showNativeOnboarding
                composer.Q(1663808641)
                val finishInvalid = nativeAdFlags == 4 || (dirty and 8) != 0 && composer.h(nativeAd)
                var onFinish = composer.G()
                // OnboardingFinishAction depends only on nativeAd, so a key change does not
                // rebuild it.
                if (finishInvalid || onFinish === empty) {
                    onFinish = OnboardingFinishAction(nativeAd, 0)
                    composer.a0(onFinish)
                }
                composer.p(false)
                // (dirty shr 3) and 0xe moves screenAction's slot from bits 4-6 down to bits 1-3,
                // where renderOnboardingContent expects its first parameter. The other four
                // arguments get empty slots and are compared there.
                renderOnboardingContent(
                    screenAction, primaryAd, showNativeAd, fullAd, onFinish as S9.c_2, composer,
                    (dirty shr 3) and 0xe
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = OnboardingPageRestart(changed, nativeAd, screenAction, 0)
            }
        }

        @JvmStatic
        fun renderOnboardingContent(
            screenAction: ScreenAction,
            nativeAd: NativeAd?,
            showNativeAd: Boolean?,
            fullNativeAd: NativeAd?,
            onFinish: S9.c_2,
            composer: q_2,
            changed: Int
        ) {
            composer.S(700213831)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(screenAction)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(nativeAd)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(showNativeAd)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(fullNativeAd)) 2048 else 1024)
            }
            val dirtyAll = if ((changed and 0x6000) == 0) {
                dirty or (if (composer.h(onFinish)) 16384 else 8192)
            } else {
                dirty
            }
            // The mask 0x2493 tests bit 0 and the low bit of all five slots. 9362 = 2 + 16 + 128 +
            // 1024 + 8192 means every slot holds its lower value.
            if ((dirtyAll and 0x2493) == 9362 && composer.x()) {
                composer.K()
            } else {
                val empty: U_2 = U.m_2.a
                val pageCount = kotlin.jvm.internal.z_2()
                pageCount.b = 4
                if (showNativeAd == true) {
                    pageCount.b = 5
                }
                val saverInputs = arrayOf<Any?>()
                composer.Q(-382600307)
                var pageStateInit = composer.G()
                if (pageStateInit === empty) {
                    pageStateInit = PageStateInitializer(0)
                    composer.a0(pageStateInit)
                }
                composer.p(false)
                // savedPage is created through u0_2.U with no inputs and the cached
                // PageStateInitializer. Its i() supplies the pager's starting page below.
                val savedPage = u0_2.U(saverInputs, null, pageStateInit as S9.a_2, composer, 3072, 6) as e0_2
                val scrollState = s5.e_2.d(composer)
                val images = kotlin.jvm.internal.B_2<Any?>()
                images.b = F9.m_2.R(2131231237, 2131231238, -1, 2131231239, 2131231240)
                val titles = kotlin.jvm.internal.B_2<Any?>()
                titles.b = F9.m_2.R(
                    "Set Sounds", "Favorite Sounds", -1, "Unlock sounds \n and videos", "Interesting videos"
                )
                F9.m_2.R(
                    "Set sound as notification, ring tone, alarm", "Add the sounds to your favorites list", -1,
                    "Do the task to open a special video and sound", "Experience funny videos"
                )
                // showNativeAd must be non-null here or the !! throws. renderOnboardingPage always
                // passes a non-null value.
                if (!showNativeAd!!) {
                    images.b = F9.m_2.R(2131231237, 2131231238, 2131231239, 2131231240)
                    titles.b = F9.m_2.R(
                        "Set Sounds", "Favorite Sounds", "Unlock sounds \n and videos",
                        "Interesting videos"
                    )
                    F9.m_2.R(
                        "Set sound as notification, ring tone, alarm",
                        "Add the sounds to your favorites list", "Do the task to open a special video and sound",
                        "Experience funny videos"
                    )
                }
                composer.Q(-382559594)
                var adVisibilityState = composer.G()
                if (adVisibilityState === empty) {
                    // adVisibility starts true and lives in a composer slot, so a change made
                    // through PageChangeEffect survives later calls.
                    adVisibilityState = U.e_2.P(true, U_2.h)
                    composer.a0(adVisibilityState)
                }
                val adVisibility = adVisibilityState as U.a0_2
                composer.p(false)
                val pagerState = kotlin.jvm.internal.B_2<Any?>()
                // The page count is read through PageCountProvider over the images holder, so it
                // follows whichever list was chosen above, 4 or 5 entries.
                pagerState.b = G.K_2.b(savedPage.i(), PageCountProvider(images, 0), composer, 0)
                // The scope from U.e_2.C is created only when the slot is empty and is kept in a
                // y_2 holder, so OnboardingPagerContent gets the same scope on every call.
                var scopeHolder = composer.G()
                if (scopeHolder === empty) {
                    val newScope = U.e_2.C(composer)
                    val holder = y_2(newScope)
                    composer.a0(holder)
                    scopeHolder = holder
                }
                val coroutineScope = (scopeHolder as y_2).b
                val currentPage = (pagerState.b as G.F_2).j()
                // PageChangeEffect is passed to U.e_2.f with currentPage as the third argument,
                // together with the pager holder, adVisibility and savedPage.
                U.e_2.f(PageChangeEffect(pagerState, adVisibility, savedPage, null), composer, currentPage)
                val modifierCompanion = g0.n_2.b
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val topStart = g0.b_2.b
                val boxPolicy = C.t_2.e(topStart, false)
                val compoundKey = composer.P
                val localMap = composer.m()
                val boxModifier = g0.a_2.d(composer, fillMaxSize)
                val nodeConstructor = F0.j_2.b
                // Every layout node here is emitted in the same order. U() opens it. composer.O
                // chooses between creating it with nodeConstructor and d0(). Then the measure
                // policy, the local map, the compound key (only when new or changed) and the
                // modifier are set, and a later p(true) closes the node.
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = F0.j_2.f
                U.e_2.W(setMeasurePolicy, composer, boxPolicy)
                val setLocalMap = F0.j_2.e
                U.e_2.W(setLocalMap, composer, localMap)
                val setCompositeKey = F0.j_2.g
                if (composer.O || composer.G() != compoundKey) {
                    kotlin.jvm.internal.k.t(compoundKey, composer, compoundKey, setCompositeKey)
                }
                val setModifier = F0.j_2.d
                U.e_2.W(setModifier, composer, boxModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                r4.p_2.n(
                    pagerState.b as G.F_2, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                    null, null, 0, 0.0f, null, null, false, false, null, null, null,
                    c0.g_2.b(
                        1294613279,
                        OnboardingPagerContent(
                            showNativeAd, fullNativeAd, onFinish, scrollState, images, titles, pageCount,
                            screenAction, coroutineScope, savedPage, pagerState
                        ),
                        composer
                    ),
                    composer, 48, 3072
                )
                val bottomModifier = boxScope.a(
                    androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), g0.b_2.j
                )
                val innerPolicy = C.t_2.e(topStart, false)
                val innerKey = composer.P
                val innerMap = composer.m()
                val innerModifier = g0.a_2.d(composer, bottomModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                U.e_2.W(setMeasurePolicy, composer, innerPolicy)
                U.e_2.W(setLocalMap, composer, innerMap)
                if (composer.O || composer.G() != innerKey) {
                    kotlin.jvm.internal.k.t(innerKey, composer, innerKey, setCompositeKey)
                }
                U.e_2.W(setModifier, composer, innerModifier)
                composer.Q(-1324470417)
                // (dirtyAll and 0x70) forwards nativeAd's slot, which sits in bits 4-6 both here
                // and in u0_2.e's second parameter, and adds the constant 0x186.
                if (adVisibility.value as Boolean) {
                    val adModifier = androidx.compose.foundation.layout.a_2.h(modifierCompanion, 16f)
                    val primary = AppColors.primary
                    val white = n0.t_2.e
                    val black = n0.t_2.b
                    u0_2.e(
                        adModifier, nativeAd, "OnboardingScreen",
                        NativeAdStyles.colors(black, black, white, white, primary, 24), composer,
                        (dirtyAll and 0x70) or 0x186, 0
                    )
                }
                // p(false) closes the Q(-1324470417) group; the two p(true) calls then close the
                // inner and outer boxes, in the reverse of their opening order.
                composer.p(false)
                composer.p(true)
                composer.p(true)
                ScreenTracker.trackScreen("OnboardingScreen", null, composer, 6)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = OnboardingContentRestart(screenAction, nativeAd, showNativeAd, fullNativeAd, onFinish, changed)
            }
        }

        @JvmStatic
        fun renderSoundItem(
            modifier: g0.q_2,
            onSoundItemClick: S9.c_2,
            sound: Sound,
            isLocked: Boolean,
            isEarned: Boolean,
            fetchRewardAd: S9.e_2,
            remoteConfig: RemoteConfig,
            composer: q_2,
            changed: Int,
            defaults: Int
        ) {
            composer.S(1368027505)
            var locked = isLocked
            var earned = isEarned
            // modifier's slot is forced to 6, so it is never compared and never triggers the body
            // on its own.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSoundItemClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(sound)) 256 else 128)
            }
            // An omitted parameter's slot is set to the full value (0xc00, 0x6000, 0x30000)
            // instead of being compared.
            val lockedDefault = defaults and 8
            if (lockedDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(locked)) 2048 else 1024)
            }
            val earnedDefault = defaults and 0x10
            if (earnedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(earned)) 16384 else 8192)
            }
            val fetchDefault = defaults and 0x20
            var fetch: S9.e_2
            if (fetchDefault != 0) {
                dirty = dirty or 0x30000
                fetch = fetchRewardAd
            } else if ((0x30000 and changed) == 0) {
                fetch = fetchRewardAd
                dirty = dirty or (if (composer.h(fetchRewardAd)) 131072 else 65536)
            } else {
                fetch = fetchRewardAd
            }
            val actualModifier: g0.q_2
            val config: RemoteConfig
            // remoteConfig's slot is never compared. When the caller left it empty it gets
            // 0x80000. Then 0x92493 tests bit 0 and the low bit of all seven slots, and 599186
            // means every one is set.
            val skipFlags = if ((0x180000 and changed) == 0) dirty or 0x80000 else dirty
            if ((skipFlags and 0x92493) == 599186 && composer.x()) {
                composer.K()
                actualModifier = modifier
                config = remoteConfig
            } else {
                composer.M()
                val modifierCompanion = g0.n_2.b
                // When bit 0 of changed is set and composer.w() is false, composer.K() runs and
                // the arguments are kept as given. Otherwise the defaults above are applied for
                // every omitted parameter.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                    actualModifier = modifier
                    config = remoteConfig
                } else {
                    if (lockedDefault != 0) {
                        locked = false
                    }
                    if (earnedDefault != 0) {
                        earned = false
                    }
                    if (fetchDefault != 0) {
                        composer.Q(-1439948907)
                        var defaultFetch = composer.G()
                        if (defaultFetch === U.m_2.a) {
                            defaultFetch = ea.w_2(3)
                            composer.a0(defaultFetch)
                        }
                        fetch = defaultFetch as S9.e_2
                        composer.p(false)
                    }
                    config = composer.k(RemoteConfigLocal.instance) as RemoteConfig
                    actualModifier = modifierCompanion
                }
                composer.q()
                // The flag is read each time the body runs and passed to SoundCardContent, along
                // with locked, earned and fetch as they stand after the defaults.
                val isAdsEnabled = config.getBoolean("is_use_rewarded_interstitial_ad")
                val wrapModifier = androidx.compose.foundation.layout.c_2.q(actualModifier, null, 3)
                val boxPolicy = C.t_2.e(g0.b_2.b, false)
                val compoundKey = composer.P
                val localMap = composer.m()
                val boxModifier = g0.a_2.d(composer, wrapModifier)
                val nodeConstructor = F0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                U.e_2.W(F0.j_2.f, composer, boxPolicy)
                U.e_2.W(F0.j_2.e, composer, localMap)
                val setCompositeKey = F0.j_2.g
                if (composer.O || composer.G() != compoundKey) {
                    kotlin.jvm.internal.k.t(compoundKey, composer, compoundKey, setCompositeKey)
                }
                U.e_2.W(F0.j_2.d, composer, boxModifier)
                val cardModifier = androidx.compose.foundation.layout.c_2.q(modifierCompanion, null, 3)
                val containerColor = AppColors.secondary
                // The card is built from cardModifier, while actualModifier goes only into
                // SoundCardContent.
                b3_2.a(
                    cardModifier, J.e_2.a(40), containerColor, 0L, 0.0f, 0.0f, sa.k.a(AppColors.primary, 8),
                    c0.g_2.b(
                        1561554322,
                        SoundCardContent(actualModifier, locked, fetch, sound, earned, onSoundItemClick, isAdsEnabled),
                        composer
                    ),
                    composer, 14156166, 56
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // The restart object receives actualModifier, config, locked, earned and fetch as
                // chosen above, plus the original changed and defaults masks.
                scope.d = SoundItemRestart(
                    actualModifier, onSoundItemClick, sound, locked, earned, fetch, config, changed, defaults
                )
            }
        }

        @JvmStatic
        fun renderTitleText(modifier: g0.q_2, text: String, composer: q_2, changed: Int) {
            composer.S(501808313)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(text)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                val boxPolicy = C.t_2.e(g0.b_2.b, false)
                val compoundKey = composer.P
                val localMap = composer.m()
                val boxModifier = g0.a_2.d(composer, modifier)
                val nodeConstructor = F0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                U.e_2.W(F0.j_2.f, composer, boxPolicy)
                U.e_2.W(F0.j_2.e, composer, localMap)
                val setCompositeKey = F0.j_2.g
                if (composer.O || composer.G() != compoundKey) {
                    kotlin.jvm.internal.k.t(compoundKey, composer, compoundKey, setCompositeKey)
                }
                U.e_2.W(F0.j_2.d, composer, boxModifier)
                val localTextStyle = s3_2.a
                // The first text draws the outline, the second one fills it.
                val outlineStyle = (composer.k(localTextStyle) as O0.K_2).d(
                    O0.K_2(
                        AppColors.primary, Ja.d_2.B(24), null, null, 0L, p0.h_2(0, 1, 15.0f, 0.0f, 22), 0, 0L,
                        16760828
                    )
                )
                // Moves text's slot from bits 4-6 to bits 1-3, the position of text in s3_2.b's
                // first parameter, for both calls.
                val textFlags = (dirty shr 3) and 0xe
                s3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, outlineStyle,
                    composer, textFlags, 0, 65534
                )
                // Emitted second, so it is drawn over the first pass, in AppColors.secondary.
                s3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 1, null,
                    (composer.k(localTextStyle) as O0.K_2).d(
                        O0.K_2(AppColors.secondary, Ja.d_2.B(24), null, null, 0L, null, 0, 0L, 16777212)
                    ),
                    composer, textFlags, 24576, 49150
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TitleTextRestart(modifier, text, changed, 0)
            }
        }

        @JvmStatic
        fun renderUnlockAllScreen(
            viewModel: UnlockAllViewModel,
            nativeAd: NativeAdManager,
            navController: UnlockNavigator,
            fetchRewardAd: RewardedAdLauncher,
            composer: q_2,
            changed: Int
        ) {
            composer.S(2061500841)
            var dirty = if ((changed and 6) == 0) changed or 2 else changed
            if ((changed and 0x30) == 0) {
                val nativeAdChanged =
                    if ((changed and 0x40) == 0) composer.f(nativeAd) else composer.h(nativeAd)
                dirty = dirty or (if (nativeAdChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(navController)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(fetchRewardAd)) 2048 else 1024)
            }
            val actualViewModel: UnlockAllViewModel
            // The mask 0x493 tests bit 0 and the low bit of the four slots; 1170 = 2 + 16 + 128 +
            // 1024.
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.K()
                actualViewModel = viewModel
            } else {
                composer.M()
                val flags: Int
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                    // Clearing bits 1-3 removes viewModel's slot, so later checks that read flags
                    // never depend on it.
                    flags = dirty and (0xe).inv()
                    actualViewModel = viewModel
                } else {
                    composer.R(1890788296)
                    // Throws if W1.b_2.a returns null. Otherwise the owner's default extras are
                    // used when it implements HasDefaultViewModelProviderFactory, and V1.a_2.b
                    // when it does not.
                    val viewModelStoreOwner = W1.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = android.support.v4.media.session.b_2.J(viewModelStoreOwner, composer)
                    composer.R(1729797275)
                    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        viewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        V1.a_2.b
                    }
                    val model = getComposableViewModel(
                        UnlockAllViewModel::class.java, viewModelStoreOwner, factory, extras, composer
                    )
                    composer.p(false)
                    composer.p(false)
                    actualViewModel = model as UnlockAllViewModel
                    flags = dirty and (0xe).inv()
                }
                composer.q()
                val lifecycleOwner = composer.k(U1.h_2.a) as androidx.lifecycle.w_2
                val unlockAllAdKey = (composer.k(RemoteConfigLocal.instance) as RemoteConfig)
                    .getString("native_ad_unlock_all_sound_unit_id")
                val rewardAdState = U9.a_2.C(nativeAd.getAdFlow(unlockAllAdKey), composer)
                composer.Q(-1009077137)
                // LoadUnlockAllAdEffect is rebuilt when nativeAd's slot is 32, when the 0x40 path
                // reports a change, or when the ad key string differs. It is passed to U.e_2.f
                // with lifecycleOwner.
                val loadInvalid = ((flags and 0x70) == 32 || (flags and 0x40) != 0 && composer.h(nativeAd)) or
                        composer.f(unlockAllAdKey)
                var loadEffect = composer.G()
                val empty: U_2 = U.m_2.a
                if (loadInvalid || loadEffect === empty) {
                    loadEffect = LoadUnlockAllAdEffect(nativeAd, unlockAllAdKey, null)
                    composer.a0(loadEffect)
                }
                composer.p(false)
                U.e_2.f(loadEffect as S9.e_2, composer, lifecycleOwner)
                composer.Q(-1009072649)
                // The ScreenAction lambda is rebuilt when navController's or fetchRewardAd's slot
                // holds the higher value, or when composer.h reports a different view model.
                val claimInvalid = ((flags and 0x380) == 256) or composer.h(actualViewModel) or
                        ((flags and 0x1c00) == 2048)
                var onClaim = composer.G()
                if (claimInvalid || onClaim === empty) {
                    onClaim = ScreenAction(navController, actualViewModel, fetchRewardAd, 3)
                    composer.a0(onClaim)
                }
                composer.p(false)
                // (flags shr 6) and 0x70 moves fetchRewardAd's slot from bits 10-12 to bits 4-6,
                // where renderClaimRewardCard expects its second parameter. onClaim and the ad get
                // empty slots.
                renderClaimRewardCard(
                    onClaim as S9.a_2, fetchRewardAd, rewardAdState.value as NativeAd?, composer,
                    (flags shr 6) and 0x70
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = UnlockAllScreenRestart(actualViewModel, nativeAd, navController, fetchRewardAd, changed, 2)
            }
        }

        @JvmStatic
        fun renderClaimRewardCard(
            onClaimClick: S9.a_2,
            fetchRewardAd: RewardedAdLauncher,
            ad: NativeAd?,
            composer: q_2,
            changed: Int
        ) {
            composer.S(-1480082601)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(onClaimClick)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(fetchRewardAd)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(ad)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.K()
            } else {
                composer.Q(-1141642665)
                var counterState = composer.G()
                val empty: U_2 = U.m_2.a
                if (counterState === empty) {
                    // stepCounter, countdownFinished and rewardRequested are each created only
                    // when their slot is empty, so their values carry over between calls.
                    counterState = U.e_2.O(5)
                    composer.a0(counterState)
                }
                val stepCounter = counterState as e0_2
                var finishedState = B8.b_2.e(composer, false, -1141639980)
                val policy = U_2.h
                if (finishedState === empty) {
                    finishedState = U.e_2.P(false, policy)
                    composer.a0(finishedState)
                }
                val countdownFinished = finishedState as U.a0_2
                var requestedState = B8.b_2.e(composer, false, -1141637708)
                if (requestedState === empty) {
                    requestedState = U.e_2.P(false, policy)
                    composer.a0(requestedState)
                }
                val rewardRequested = requestedState as U.a0_2
                composer.p(false)
                val remainingSteps = stepCounter.i()
                composer.Q(-1141634640)
                var countdownEffect = composer.G()
                if (countdownEffect === empty) {
                    countdownEffect = CountdownEffect(stepCounter, countdownFinished, null)
                    composer.a0(countdownEffect)
                }
                composer.p(false)
                // CountdownEffect is created once and passed to U.e_2.f with the current
                // remainingSteps, together with stepCounter and countdownFinished.
                U.e_2.f(countdownEffect as S9.e_2, composer, remainingSteps)
                val modifierCompanion = g0.n_2.b
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val white = n0.t_2.e
                val rootModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(fillMaxSize, white, n0.J_2.a),
                    0.0f, 36f, 0.0f, 0.0f, 13
                )
                val topStart = g0.b_2.b
                val rootPolicy = C.t_2.e(topStart, false)
                val rootKey = composer.P
                val rootMap = composer.m()
                val rootNodeModifier = g0.a_2.d(composer, rootModifier)
                val nodeConstructor = F0.j_2.b
                composer.U()
                // showRewardedButton is the same state object as countdownFinished, read below to
                // choose between the button and the number.
                val showRewardedButton: U0_2 = countdownFinished
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = F0.j_2.f
                U.e_2.W(setMeasurePolicy, composer, rootPolicy)
                val setLocalMap = F0.j_2.e
                U.e_2.W(setLocalMap, composer, rootMap)
                val setCompositeKey = F0.j_2.g
                if (composer.O || composer.G() != rootKey) {
                    kotlin.jvm.internal.k.t(rootKey, composer, rootKey, setCompositeKey)
                }
                val setModifier = F0.j_2.d
                U.e_2.W(setModifier, composer, rootNodeModifier)
                val backgroundModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                s3.a_2.c(
                    s4.a_2.J(2131231011, composer), backgroundModifier, null, null, 0.0f, null, composer, 432, 120
                )
                val centerHorizontally = g0.b_2.p
                val columnPolicy = C.B_2.a(C.m_2.c, centerHorizontally, composer, 48)
                val columnKey = composer.P
                val columnMap = composer.m()
                val columnModifier = g0.a_2.d(composer, fillMaxSize)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                U.e_2.W(setMeasurePolicy, composer, columnPolicy)
                U.e_2.W(setLocalMap, composer, columnMap)
                if (composer.O || composer.G() != columnKey) {
                    kotlin.jvm.internal.k.t(columnKey, composer, columnKey, setCompositeKey)
                }
                U.e_2.W(setModifier, composer, columnModifier)
                val horizontalPadding = 16f
                val rowModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.a_2.j(modifierCompanion, horizontalPadding, 0.0f, 2), 1.0f
                )
                val rowPolicy = t0_2.b(C.m_2.a, g0.b_2.l, composer, 0)
                val rowKey = composer.P
                val rowMap = composer.m()
                val rowNodeModifier = g0.a_2.d(composer, rowModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                U.e_2.W(setMeasurePolicy, composer, rowPolicy)
                U.e_2.W(setLocalMap, composer, rowMap)
                if (composer.O || composer.G() != rowKey) {
                    kotlin.jvm.internal.k.t(rowKey, composer, rowKey, setCompositeKey)
                }
                U.e_2.W(setModifier, composer, rowNodeModifier)
                val rowScope = x0_2.a
                if (showRewardedButton.value as Boolean) {
                    composer.Q(-1871646384)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.j(modifierCompanion, 50f)
                    composer.Q(-198919133)
                    // Tests fetchRewardAd's slot, bits 4-6. RewardedAdAction also receives
                    // rewardRequested, which starts false.
                    val launcherInvalid = (dirty and 0x70) == 32
                    var showRewardedAd = composer.G()
                    if (launcherInvalid || showRewardedAd === empty) {
                        showRewardedAd = RewardedAdAction(7, fetchRewardAd, rewardRequested)
                        composer.a0(showRewardedAd)
                    }
                    composer.p(false)
                    E0_2.e(
                        showRewardedAd as S9.a_2, buttonModifier, false, null, null,
                        UnlockAllComposables.rewardedButtonContent, composer, 196656, 28
                    )
                    composer.p(false)
                } else {
                    composer.Q(-1871021455)
                    val badgeModifier = x0.c_2.A(
                        androidx.compose.foundation.layout.c_2.j(modifierCompanion, 50f), J.e_2.a(25)
                    )
                    val badgePolicy = C.t_2.e(topStart, false)
                    val badgeKey = composer.P
                    val badgeMap = composer.m()
                    val badgeNodeModifier = g0.a_2.d(composer, badgeModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.d0()
                    }
                    U.e_2.W(setMeasurePolicy, composer, badgePolicy)
                    U.e_2.W(setLocalMap, composer, badgeMap)
                    if (composer.O || composer.G() != badgeKey) {
                        kotlin.jvm.internal.k.t(badgeKey, composer, badgeKey, setCompositeKey)
                    }
                    U.e_2.W(setModifier, composer, badgeNodeModifier)
                    val centeredModifier = androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, g0.b_2.g)
                    // The text is stepCounter.i() at the time of this call, e.g. "5" on the first
                    // call.
                    val remainingText = stepCounter.i().toString()
                    val fontFamily = FontFamilies.body
                    val fontSize = Ja.d_2.B(16)
                    s3_2.b(
                        remainingText, centeredModifier, n0.J_2.d(4284239175L), fontSize, null, null, fontFamily,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 130992
                    )
                    composer.p(true)
                    composer.p(false)
                }
                C.e_2.b(composer, rowScope.a(modifierCompanion, 1.0f, true))
                val alignElement = VerticalAlignElement()
                R.u0_2.a(s4.a_2.J(2131231233, composer), null, alignElement, n0.t_2.i, composer, 3120, 0)
                composer.p(true)
                val adPaddingModifier =
                    androidx.compose.foundation.layout.a_2.j(modifierCompanion, horizontalPadding, 0.0f, 2)
                val borderColor = n0.t_2.c
                val borderShape = J.e_2.a(8)
                val borderBrush = Q_2(borderColor)
                val adModifier = adPaddingModifier.j(BorderModifierNodeElement(0.5f, borderBrush, borderShape))
                val primary = AppColors.primary
                val black = n0.t_2.b
                // (dirty shr 3) and 0x70 moves ad's slot from bits 7-9 to bits 4-6, the second
                // parameter of u0_2.e, matching the onboarding call, plus the constant 0x180.
                u0_2.e(
                    adModifier, ad, "UnlockAllSoundsRewardedScreen",
                    NativeAdStyles.colors(black, black, white, white, primary, 24), composer,
                    ((dirty shr 3) and 0x70) or 0x180, 0
                )
                s3_2.b(
                    "A Gift Only for You", null, primary, Ja.d_2.B(32), null, null, AppFonts.title, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 1576326, 0, 130994
                )
                val compositionResult = u0_2.T(h4.o_2(2131886098), composer)
                val progress = r4.p_2.D(
                    compositionResult.value as d4.a_2, false, false, Int.MAX_VALUE, composer, 958
                )
                val animationModifier = androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 1.125908f
                )
                val composition = compositionResult.value as d4.a_2?
                composer.Q(-859296880)
                // LottieProgressProvider is rebuilt whenever composer.f reports that progress
                // differs.
                val progressInvalid = composer.f(progress)
                var progressProvider = composer.G()
                if (progressInvalid || progressProvider === empty) {
                    progressProvider = LottieProgressProvider(progress, 3)
                    composer.a0(progressProvider)
                }
                composer.p(false)
                s4.a_2.k(
                    composition, progressProvider as S9.a_2, animationModifier, false, false, false, 0, false, null,
                    null, false, false, null, 0, false, composer, 384, 0, 65528
                )
                val spacing = 32f
                C.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifierCompanion, spacing))
                val titleStyle = (composer.k(B3_2.a) as A3_2).g
                s3_2.b(
                    "Unlock All Sounds", null, AppColors.text, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, titleStyle, composer, 390, 0, 65530
                )
                C.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifierCompanion, spacing))
                val claimModifier = d7.b_2.T(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.j(modifierCompanion, horizontalPadding, 0.0f, 2),
                        1.0f
                    )
                )
                val buttonColors = R.B_2.a(primary, 0L, composer, 14)
                composer.Q(-859279114)
                // The claim lambda is rebuilt only when onClaimClick's slot is 4.
                val claimInvalid = (dirty and 0xe) == 4
                var claim = composer.G()
                if (claimInvalid || claim === empty) {
                    claim = ClaimAction(onClaimClick, 7)
                    composer.a0(claim)
                }
                composer.p(false)
                E0_2.b(
                    claim as S9.a_2, claimModifier, false, null, buttonColors, null, null, null, null,
                    UnlockAllComposables.claimButtonContent, composer, 805306368, 492
                )
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ClaimRewardCardRestart(changed, 3, onClaimClick, fetchRewardAd, ad)
            }
        }

        @JvmStatic
        fun computeTextConstraints(
            constraints: Long,
            softWrap: Boolean,
            overflow: Int,
            maxIntrinsicWidth: Float
        ): Long {
            var maxWidth = if (!softWrap && !s4.a_2.v(overflow, 2) || !b1.a_2.d(constraints)) {
                Int.MAX_VALUE
            } else {
                b1.a_2.h(constraints)
            }
            if (b1.a_2.j(constraints) != maxWidth) {
                maxWidth = U9.a_2.z(c0_2.o(maxIntrinsicWidth), b1.a_2.j(constraints), maxWidth)
            }
            val maxHeight = b1.a_2.g(constraints)
            // Math.min(0, 262142) is always 0, so the minimum width passed on is 0.
            val minWidth = Math.min(0, 262142)
            val width = if (maxWidth == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                // A bounded width is capped at 262142: 500 stays 500 and 300000 becomes 262142. An
                // unbounded width stays Int.MAX_VALUE.
                Math.min(maxWidth, 262142)
            }
            val maxHeightForWidth =
                android.support.v4.media.session.b_2.s(if (width == Int.MAX_VALUE) minWidth else width)
            // The height limit is the smaller of the value from b_2.s for the width and the
            // incoming max height. When the incoming max height is Int.MAX_VALUE, the height stays
            // unbounded.
            val height = if (maxHeight != Int.MAX_VALUE) Math.min(maxHeightForWidth, maxHeight) else Int.MAX_VALUE
            return android.support.v4.media.session.b_2.e(minWidth, width, Math.min(maxHeightForWidth, 0), height)
        }
    }
}
