/*
 * Runs one of many one-argument callbacks, picked by the integer case, covering list keys, an
 * animated content transform, navigation pop-up options, HTTP client settings and client plugin
 * install bodies. invoke casts the argument to the type its branch expects and returns either
 * Unit, the argument itself or a value the branch builds. Some branches create further instances
 * of the class: JSON negotiation takes its JsonBuilder settings from a case-6 instance. The
 * secondary constructor ignores its argument and fixes the case at 25.
 */
package app.ui2

import android.util.Log
import animationcore.AnimationSpecs
import animationcore.SpringDefaultsHolder
import app.animation.EnterTransition
import app.animation.ExitTransition
import app.animation.FadeTransitions
import app.animation.SlideDirections
import app.animation.TransitionDefinition
import app.animation.TransitionEffect
import app.content.model.Sound
import app.favorites.buildJsonConfig
import app.util3.AppUtils
import charsets.CharsetNames
import client.PluginConfigHolder
import client.PluginInstall
import com.google.android.gms.tasks.Task
import connection.ConnectionOptions
import contentnegotiation.ContentNegotiationBuilder
import favorites.FavoritesRoute
import geometry.IntSizeFactory
import home.HomeRoute
import interceptors.ConsumerLambda
import jsonconfig.ClientConfig
import jsonconfig.JsonDefaults
import jsonconfig.JsonSerializer
import jsonnegotiation.ContentNegotiation
import lazylist.LazyKey
import navoptions.NavOptionsBuilder
import navoptions.PopUpToBuilder
import pluginapi.PluginBuilder
import pluginapi.PluginPhase
import plugins.CharsetConfig
import plugins.CharsetEncoder
import plugins.CharsetHeaderSuspend
import plugins.ExceptionHandler
import plugins.ExpectSuccessHandler
import plugins.HttpTimeoutConfig
import plugins.LoggingDefaults
import plugins.LoggingHandler
import plugins.PluginKeys
import plugins.PriorityComparator
import plugins.ResponseHandler
import plugins.ValidatorConfig
import plugins.ValidatorHandler
import request.ClientEvents
import response.EventKeys
import serialjson.JsonBuilder
import settings.SettingsRoute
import shared.RequestHandler
import shared.SlideOffset
import textcharsets.DefaultCharsets
import transitions.ContentTransforms
import unit.PackedValueHolder
import kotlin.math.roundToInt

/**
 * Single-argument callbacks used by app setup, navigation, animations and the HTTP client
 * configuration.
 *
 * @param caseIndex Selects which callback runs
 */
class AppSetupLambda(
    private val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * The holder is never read, so an instance built this way always runs configureValidator.
     */
    constructor(config: PluginConfigHolder) : this(25)

    /**
     * Each cast is unchecked, so an argument of another type throws ClassCastException. Cases 0,
     * 8, 16, 18 to 21 and 23 ignore the argument and return Unit, and case 9 returns it unchanged.
     * Any index above 28, or below 0, falls through to installResponseHook.
     */
    override fun invoke(received: Any?): Any? = when (caseIndex) {
        0 -> Unit
        1 -> fullLineSpan()
        2 -> slideAndFadeTransform()
        3 -> installSerializer(received as ClientConfig)
        4 -> installJsonNegotiation(received as ContentNegotiationBuilder)
        5 -> configureTimeout(received as HttpTimeoutConfig)
        6 -> configureJson(received as JsonBuilder)
        7 -> soundId(received as Sound)
        8 -> Unit
        9 -> received
        10 -> logRemoteConfigResult(received as Task<*>)
        11 -> popUpToHomeAndRestore(received as NavOptionsBuilder)
        12 -> popUpToFavoritesInclusive(received as NavOptionsBuilder)
        13 -> popUpToHome(received as NavOptionsBuilder)
        14 -> popUpToSettingsInclusive(received as NavOptionsBuilder)
        15 -> returnHomeAndRestore(received as NavOptionsBuilder)
        16 -> Unit
        17 -> installLogging(received as PluginInstall)
        18 -> Unit
        19 -> Unit
        20 -> Unit
        21 -> Unit
        22 -> configureConnection(received as ConnectionOptions)
        23 -> Unit
        24 -> installRequestResponseHandlers(received as PluginBuilder<*>)
        25 -> configureValidator(received as ValidatorConfig)
        26 -> installReceiveHandler(received as PluginBuilder<*>)
        27 -> installResponseValidation(received as PluginBuilder<*>)
        28 -> installCharsetHeaders(received as PluginBuilder<*>)
        else -> installResponseHook(received as PluginBuilder<*>)
    }

    /**
     * Ignores the invoke argument and wraps the result of AppUtils.validateSpan(2) in a LazyKey.
     */
    private fun fullLineSpan(): LazyKey {
        val safeSpan = AppUtils.validateSpan(2)
        return LazyKey(safeSpan)
    }

    /**
     * Pairs an enter animation with an exit animation. On enter, a 500 ms tween fade-in runs with
     * a spring slide from SlideDirections.start. On exit, a matching fade-out runs with a spring
     * slide toward SlideDirections.end. Both springs get 400.0f and a size packed from (1, 1), so
     * entering and exiting move alike.
     */
    private fun slideAndFadeTransform(): Any? {
        val fadeIn = FadeTransitions.fadeIn(AnimationSpecs.tween(500, 0, null, 6), 2)
        val animationSpec = SpringDefaultsHolder.unspecified
        val enterOffset = IntSizeFactory.pack(1, 1)
        val enterSpring = AnimationSpecs.spring(400.0f, PackedValueHolder(enterOffset), 1)
        val enterDirection = SlideDirections.start
        val enterSlide = SlideOffset(3, enterDirection)
        // withEffect merges the slide into the fade, so both run as one enter transition and not
        // one after the other.
        val enterTransition = fadeIn.withEffect(
            EnterTransition(
                TransitionDefinition(null, TransitionEffect(enterSlide, enterSpring), null, null, false, null, 61)
            )
        )
        val fadeOut = FadeTransitions.fadeOut(AnimationSpecs.tween(500, 0, null, 6), 2)
        val exitOffset = IntSizeFactory.pack(1, 1)
        val exitSpring = AnimationSpecs.spring(400.0f, PackedValueHolder(exitOffset), 1)
        val exitDirection = SlideDirections.end
        val exitSlide = SlideOffset(4, exitDirection)
        // The exit side is built inline and joined to the enter side here into the single value
        // this case returns.
        return ContentTransforms.with(
            enterTransition,
            fadeOut.withEffect(
                ExitTransition(
                    TransitionDefinition(null, TransitionEffect(exitSlide, exitSpring), null, null, false, null, 61)
                )
            )
        )
    }

    /**
     * Copies the shared default from JsonDefaults into the client. The cast throws if the stored
     * value is not a JsonSerializer.
     */
    private fun installSerializer(client: ClientConfig) {
        val value = JsonDefaults.instance.value as JsonSerializer
        client.serializer = value
    }

    private fun installJsonNegotiation(contentBuilder: ContentNegotiationBuilder) {
        // The JSON settings come from a new case-6 instance, so changes to pretty printing or
        // unknown-key handling belong in configureJson.
        val json = buildJsonConfig(AppSetupLambda(6))
        ContentNegotiation.install(contentBuilder, json)
    }

    /**
     * Sets a 60-second request timeout (60000 ms), which is passed to validate before it is
     * assigned.
     */
    private fun configureTimeout(configBlock: HttpTimeoutConfig) {
        val value = 60000L
        HttpTimeoutConfig.validate(value)
        configBlock.requestTimeoutMillis = value
    }

    private fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.prettyPrint = true
        jsonBuilder.ignoreUnknownKeys = true
    }

    private fun soundId(sound: Sound): Any? {
        return sound.id
    }

    /**
     * Logs only on success. A failed or cancelled task produces no output and is not inspected
     * further.
     */
    private fun logRemoteConfigResult(remoteConfigTask: Task<*>) {
        if (remoteConfigTask.isSuccessful()) {
            Log.d("AhsApplication", "Firebase Remote Config fetched and activated.")
        }
    }

    /**
     * Pops back to HomeRoute but keeps it on the stack. It saves the state of the popped entries,
     * launches single-top and restores saved state.
     */
    private fun popUpToHomeAndRestore(navBuilder: NavOptionsBuilder) {
        navBuilder.popUpToRouteClass = HomeRoute::class
        navBuilder.popUpToId = -1
        navBuilder.inclusive = false
        val popUpToBuilder = PopUpToBuilder()
        popUpToBuilder.saveState = true
        // inclusive and saveState are copied from the PopUpToBuilder after its settings are made.
        // inclusive therefore takes the builder's default, since only saveState was set on it.
        navBuilder.inclusive = popUpToBuilder.inclusive
        navBuilder.saveState = popUpToBuilder.saveState
        navBuilder.launchSingleTop = true
        navBuilder.restoreState = true
    }

    /**
     * Pops up to FavoritesRoute and also removes that entry, because inclusive is set on the
     * builder. saveState keeps the builder's default, and no state is restored.
     */
    private fun popUpToFavoritesInclusive(navBuilder: NavOptionsBuilder) {
        navBuilder.popUpToRouteClass = FavoritesRoute::class
        navBuilder.popUpToId = -1
        navBuilder.inclusive = false
        val popUpToBuilder = PopUpToBuilder()
        popUpToBuilder.inclusive = true
        navBuilder.inclusive = popUpToBuilder.inclusive
        navBuilder.saveState = popUpToBuilder.saveState
        navBuilder.launchSingleTop = true
    }

    /**
     * Same pop-up settings as popUpToHomeAndRestore, but without restoreState.
     */
    private fun popUpToHome(navBuilder: NavOptionsBuilder) {
        navBuilder.popUpToRouteClass = HomeRoute::class
        navBuilder.popUpToId = -1
        navBuilder.inclusive = false
        val popUpToBuilder = PopUpToBuilder()
        popUpToBuilder.saveState = true
        navBuilder.inclusive = popUpToBuilder.inclusive
        navBuilder.saveState = popUpToBuilder.saveState
        navBuilder.launchSingleTop = true
    }

    /**
     * Same pattern as popUpToFavoritesInclusive, with SettingsRoute as the target.
     */
    private fun popUpToSettingsInclusive(navBuilder: NavOptionsBuilder) {
        navBuilder.popUpToRouteClass = SettingsRoute::class
        navBuilder.popUpToId = -1
        navBuilder.inclusive = false
        val popUpToBuilder = PopUpToBuilder()
        popUpToBuilder.inclusive = true
        navBuilder.inclusive = popUpToBuilder.inclusive
        navBuilder.saveState = popUpToBuilder.saveState
        navBuilder.launchSingleTop = true
    }

    /**
     * Sets exactly what popUpToHomeAndRestore sets. The two are separate copies, so changing one
     * leaves the other as it is.
     */
    private fun returnHomeAndRestore(navBuilder: NavOptionsBuilder) {
        navBuilder.popUpToRouteClass = HomeRoute::class
        navBuilder.popUpToId = -1
        navBuilder.inclusive = false
        val popUpToBuilder = PopUpToBuilder()
        popUpToBuilder.saveState = true
        navBuilder.inclusive = popUpToBuilder.inclusive
        navBuilder.saveState = popUpToBuilder.saveState
        navBuilder.launchSingleTop = true
        navBuilder.restoreState = true
    }

    /**
     * Subscribes one ConsumerLambda to the client's started event. Then a LoggingHandler and a
     * second ConsumerLambda are subscribed to EventKeys.ready on the client bus, in that order.
     */
    private fun installLogging(client: PluginInstall) {
        val config = LoggingDefaults.instance
        val startedHandler = ConsumerLambda(3, null, 3)
        client.events.subscribe(ClientEvents.started, startedHandler)
        val loggingHandler = LoggingHandler(client, null)
        val bus = client.bus
        val eventKey = EventKeys.ready
        bus.subscribe(eventKey, loggingHandler)
        bus.subscribe(eventKey, ConsumerLambda(3, null, 4))
    }

    /**
     * Disables following of plain and SSL redirects while keeping retries on connection failure.
     */
    private fun configureConnection(options: ConnectionOptions) {
        options.followRedirects = false
        options.followSslRedirects = false
        options.retryOnConnectionFailure = true
    }

    /**
     * Puts a request handler and a response handler on the plugin under the request and response
     * keys.
     */
    private fun installRequestResponseHandlers(pluginBuilder: PluginBuilder<*>) {
        pluginBuilder.put(PluginKeys.request, RequestHandler(3, null))
        pluginBuilder.put(PluginKeys.response, ResponseHandler(2, null))
    }

    /**
     * Turns expectSuccess off and appends a ValidatorHandler, so any validators already in the
     * list stay ahead of it.
     */
    private fun configureValidator(validatorConfig: ValidatorConfig) {
        validatorConfig.expectSuccess = false
        val validator = ValidatorHandler(2, null)
        validatorConfig.validators.add(validator)
    }

    /**
     * Subscribes a ConsumerLambda to the transform event on the client's receive bus.
     */
    private fun installReceiveHandler(pluginBuilder: PluginBuilder<*>) {
        val receiveBus = pluginBuilder.client.receiveBus
        val handler = ConsumerLambda(3, null, 5)
        receiveBus.subscribe(EventKeys.transform, handler)
    }

    /**
     * toList copies the validators and exception handlers at install time, so later edits to the
     * config's lists do not reach the installed hooks. The expectSuccess flag goes to the request
     * phase and the validators to the response phase. Both error keys get the same handler list,
     * with modes 0 and 1.
     */
    private fun installResponseValidation(pluginBuilder: PluginBuilder<*>) {
        val validatorConfig = pluginBuilder.config as ValidatorConfig
        val validators = validatorConfig.validators.toList()
        val exceptionHandlers = validatorConfig.exceptionHandlers.toList()
        val expectSuccess = validatorConfig.expectSuccess
        pluginBuilder.put(PluginPhase.onRequest, ExpectSuccessHandler(expectSuccess, null))
        pluginBuilder.put(PluginPhase.onResponse, ResponseHookLambda(validators, null, 5))
        pluginBuilder.put(PluginKeys.onRequestError, ExceptionHandler(exceptionHandlers, null, 0))
        pluginBuilder.put(PluginKeys.onResponseError, ExceptionHandler(exceptionHandlers, null, 1))
    }

    /**
     * Builds one header value. Charsets without a quality are sorted with PriorityComparator(0)
     * and joined by commas. Weighted ones follow as name;q=value, sorted with
     * PriorityComparator(1). For example, charsets {UTF-8} with quality {ISO-8859-1: 0.5} gives
     * "UTF-8,ISO-8859-1;q=0.5".
     */
    private fun installCharsetHeaders(pluginBuilder: PluginBuilder<*>) {
        val charsetConfig = pluginBuilder.config as CharsetConfig
        val qualityEntries = charsetConfig.charsetQuality.toList()
        val sortedQualities = qualityEntries.sortedWith(PriorityComparator(1))
        val withoutQuality = charsetConfig.charsets.filter { !charsetConfig.charsetQuality.containsKey(it) }
        val sortedCharsets = withoutQuality.sortedWith(PriorityComparator(0))
        // Charsets without a quality come first, then the weighted ones with ";q=".
        val builder = StringBuilder()
        for (charset in sortedCharsets) {
            if (builder.length > 0) {
                builder.append(",")
            }
            builder.append(CharsetNames.nameOf(charset))
        }
        for ((charset, quality) in sortedQualities) {
            val qualityValue = quality.toFloat()
            if (builder.length > 0) {
                builder.append(",")
            }
            // A quality outside 0.0 to 1.0 throws IllegalStateException. So does NaN, because NaN
            // is in no range.
            check(qualityValue.toDouble() in 0.0..1.0)
            // Rounds to two decimals: 0.456f becomes 45.6, then 46, then 0.46. The result is a
            // Double, so 1 prints as "1.0".
            val rounded = (100 * qualityValue).roundToInt() / 100.0
            builder.append(CharsetNames.nameOf(charset) + ";q=" + rounded)
        }
        val fallback = charsetConfig.responseCharsetFallback
        // With no charsets and no qualities, the header holds only the fallback charset's name.
        if (builder.length == 0) {
            builder.append(CharsetNames.nameOf(fallback))
        }
        val charsetValue = builder.toString()
        // The request charset is the first unweighted charset, else the first weighted one in
        // sorted order, else UTF-8.
        val requestCharset = sortedCharsets.firstOrNull()
            ?: sortedQualities.firstOrNull()?.first
            ?: DefaultCharsets.UTF_8
        // The header value and the request charset go to the send-headers step, and the fallback
        // charset goes to the encoder run on send.
        pluginBuilder.put(PluginKeys.sendHeaders, CharsetHeaderSuspend(charsetValue, requestCharset, null))
        pluginBuilder.put(PluginPhase.onSend, CharsetEncoder(fallback, null))
    }

    /**
     * Hands the whole plugin builder to a ResponseHookLambda registered for the response phase.
     */
    private fun installResponseHook(pluginBuilder: PluginBuilder<*>) {
        pluginBuilder.put(PluginPhase.onResponse, ResponseHookLambda(pluginBuilder, null, 6))
    }
}
