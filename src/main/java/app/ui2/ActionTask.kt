/*
 * Runs one of twelve small UI actions chosen by an integer case, each using three captured values
 * of any type as callbacks, Compose states, view models or other objects. The secondary
 * constructors put those values into the right slots, and invoke() casts each slot to what its
 * case expects. Cases cover timer and list selection, reward gating, worker progress storage,
 * navigation, ad dismissal, ringtone loading, counting, and starting a purchase.
 */
package app.ui2

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.work.impl.WorkDatabase
import app.ads.AdController
import app.billing.BillingRepository
import app.remoteconfig.RemoteConfigReader as PreferenceFlag
import app.navigation.video.RewardGate
import app.data.RewardGateOption
import app.list.ListEntry
import app.model.RewardOption
import app.navigation.navigateNext
import paywall.PaywallViewModel
import app.purchases.BillingManager
import app.ringtone.RingtoneJob
import app.ringtone.RingtoneViewModel
import app.routes.ScreenRoute
import app.state.CounterState
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The meaning of each captured slot depends entirely on caseIndex, so a value of the wrong type
 * for its case fails with ClassCastException only when invoke() runs.
 */
class ActionTask (   val caseIndex: Int,
val firstCaptured: Any?,
val secondCaptured: Any?,
val thirdCaptured: Any?
) : () -> Any? {



    /**
     * Keeps the argument order but moves caseIndex to the end; overload resolution prefers this
     * constructor over the next one when the first argument is a function and the third is a
     * MutableState.
     */
    constructor(action: () -> Any?, value: Any?, state: MutableState<*>, caseIndex: Int) : this(caseIndex, action, value, state)
    /**
     * Reorders its arguments, so the first parameter ends up in secondCaptured and the third in
     * firstCaptured.
     */
    constructor(second: Any?, third: Any?, first: Any?, caseIndex: Int) : this(caseIndex, first, second, third)
    /**
     * Always builds case 8, with onFinished as first, onCountChanged as second and counterState as
     * third.
     */
    constructor(
        counterState: CounterState,
        onCountChanged: (Any?) -> Any?,
        onFinished: () -> Any?
    ) : this(8, onFinished, onCountChanged, counterState)


    /**
     * Most cases return Unit, and case 4 returns null.
     */
    override  fun invoke(): Any?  {
        when(caseIndex){
            0->{
                (secondCaptured as (Any?) -> Any?).invoke(thirdCaptured as TimerOption)
                (firstCaptured as () -> Any?).invoke()
                return   Unit
            }
            // The action runs before the state is read, so any change it makes to the state is
            // what the second callback receives.
            1->{
                (firstCaptured as () -> Any?).invoke()
                (secondCaptured as (Any?) -> Any?).invoke((thirdCaptured as MutableState<*>).value as Boolean)
                return   Unit
            }
            2->{
                // A null flag counts as not true, so null and false both set the third state to
                // true and the first to false.
                if ((secondCaptured as Boolean?) != true) {
                    (thirdCaptured as MutableState<Boolean>).value = true
                    (firstCaptured as MutableState<Boolean>).value = false
                }
                return   Unit
            }
            3->{
                val gateOption = firstCaptured as RewardGateOption
                val option = thirdCaptured as RewardOption
                // Wraps both options in a MultiActionLambda of kind 5, and the gate then decides
                // whether to run it.
                val action = MultiActionLambda(5, option, gateOption)
                (secondCaptured as RewardGate).invoke(action)
                return Unit
            }
            4->{
                val updater = secondCaptured as M3.p_2
                val id = thirdCaptured as UUID
                val workSpecId = id.toString()
                val progress = firstCaptured as C3.j_2
                val TAG = M3.p_2.c
                C3.y_2.d().a(TAG, "Updating progress for $id ($progress)")
                val database: WorkDatabase = updater.a
                database.c()
                try {
                    val dao = database.y()
                    // A missing spec for this id throws, and the outer catch logs and rethrows
                    // that error.
                    val workSpec = dao.l(workSpecId)
                        ?: throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                        )
                    // Progress is written only when the spec's b field equals 2; any other value
                    // only logs that the call is ignored.
                    if (workSpec.b == 2) {
                        val inProgressWorkSpecs = L3.l(workSpecId, progress)
                        val progressDao = database.x()
                        val roomDatabase: o3.r_2 = progressDao.a
                        roomDatabase.b()
                        roomDatabase.c()
                        // The inner try/finally makes sure roomDatabase.l() runs even if the write
                        // throws, and the outer finally does the same for database.l().
                        try {
                            (progressDao.b as D4.a_2).g(inProgressWorkSpecs)
                            roomDatabase.r()
                        } finally {
                            roomDatabase.l()
                        }
                    } else {
                        C3.y_2.d()
                            .g(
                                TAG,
                                "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                            )
                    }
                    // database.r() is reached only if nothing above threw.
                    database.r()
                } catch (e: Throwable) {
                    C3.y_2.d().c(TAG, "Error updating Worker progress", e)
                    throw e
                } finally {
                    database.l()
                }

                return null
            }
            5->{
                val options = navOptions(ActionTaskLambda(12))
                val navController = secondCaptured as NavController
                // A true first state or a false flag both call navigateNext; only a false or null
                // state combined with a true flag opens ScreenRoute(true).
                if (((firstCaptured as MutableState<*>).value as Boolean?) == true) {
                    navController.navigateNext(options)
                } else if ((thirdCaptured as PreferenceFlag).getBoolean()) {
                    navController.navigate(ScreenRoute(true), options)
                } else {
                    navController.navigateNext(options)
                }
                return Unit
            }
            6->{
                val shownState = thirdCaptured as MutableState<Boolean>
                // Because the state is cleared first, the log below always prints false.
                shownState.value = false
                val callbackState = firstCaptured as MutableState<Any?>
                val callback = callbackState.value as (() -> Any?)?
                callback?.invoke()
                callbackState.value = null
                (secondCaptured as AdController).setAdsEnabled(true)
               Log.d("AhsApp", "showFullNativeAd: " + (shownState.value as Boolean))
                return Unit
            }
            7->{
                (thirdCaptured as MutableState<Boolean>).value = false
                // Nothing is loaded when the first state holds true.
                if (!((firstCaptured as MutableState<*>).value as Boolean)) {
                    val viewModel = secondCaptured as RingtoneViewModel
                    viewModel.viewModelScope.launch(block = RingtoneJob(viewModel, null))
                }
                return Unit
            }
            8->{
                val counterState = thirdCaptured as CounterState
                // For example, with a count of 2 and 3 items, the count becomes 3, the callback
                // receives 3, and since 3 >= 3 the finish action runs.
                val i=((counterState.count.value as Int)+1)
                counterState.count.value=i

               (secondCaptured as (Any?) -> Any?).invoke(counterState.count.value as Int)

                if((counterState.count.value as Int)>=counterState.items.size){
                    (firstCaptured as () -> Any?).invoke()
                }
                return Unit
            }
            9->{
                (secondCaptured as AdController).setAdsEnabled(false)
                val paywall = thirdCaptured as PaywallViewModel
                val activity = firstCaptured as Activity
                val plan = paywall.selectedPlan.value as Int
                val planType: BillingRepository = paywall.billingRepository
                // Plan 1 looks up the one-time product in the manager's cached product details; if
                // none matches, no billing flow starts.
                if(plan ==1)
                {
                    val productId = paywall.oneTimeProductId
                    val manager = planType.billingManager as BillingManager
                    val existingProduct = manager.productDetails.value.firstOrNull { it.productId == productId }
                    if (existingProduct != null) {
                        val builder = BillingFlowParams.newBuilder()
                        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(existingProduct)
                            .build()
                        builder.setProductDetailsParamsList(listOf(productParams))
                        manager.launchBillingFlow(activity, builder.build())
                    }
                }
                else if(paywall.useSecondaryPlan.value as Boolean)
                {
                    planType.purchase(activity, paywall.secondaryProductId);
                }
                else
                {
                    planType.purchase(activity, paywall.primaryProductId);
                }
                return Unit

            }
            10->{
                (secondCaptured as (Any?) -> Any?).invoke(thirdCaptured as ListEntry)
                (firstCaptured as () -> Any?).invoke()
                return  Unit
            }
            else->{
                (secondCaptured as MutableState<Boolean>).value = false
                (firstCaptured as () -> Any?).invoke()
                (thirdCaptured as MutableState<Boolean>).value = false
                return Unit
            }
        }

    }
}
