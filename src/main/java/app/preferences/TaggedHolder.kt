/*
 * Holds a kind tag and two untyped slots, primary and secondary, whose contents depend on which
 * constructor ran. Each method casts the slots to the types its own constructor stored, so calling
 * it on an instance built by another constructor fails those casts. The same class serves several
 * roles: it maps view transforms to the root, dispatches insets for a view pager, parses sections
 * into an extractor's map, and installs a text watcher. It also runs a work-dependency query,
 * builds a backend registry from manifest metadata, and listens for ad loads. The ad methods
 * change the manager state held in primary and then forward to an optional chained holder or
 * callback held in secondary.
 */
package app.preferences

import C1.A0_2
import C1.W_2
import C1.w_2
import F0.i0_2
import F0.v0_2
import G0.Q_2
import G0.m0_2
import Ha.y_2
import layout.anchor.C_2
import layout.anchor.D_2
import layout.anchor.E_2
import layout.anchor.G_2
import admob.AdMobNativeAdManager
import ads.AdLoadCallback
import app.ads.support.AdEvents
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.graphics.Rect
import android.os.BaseBundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.work.impl.WorkDatabase_Impl
import ads.applovin.AppLovinInterstitialAdManager
import c2.t_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import ha.t0_2
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import n0.J_2
import o3.u_2

open class TaggedHolder : m0_2, C_2, w_2, e2.g_2, MaxAdListener {
    /**
     * Every constructor sets it, and only toString reads it, using the v0_2 text for kind 2.
     */
    @JvmField
    var kind: Int = 0
    /**
     * The first slot's type depends on the constructor, for example a FloatArray for the matrix
     * constructor or a Context for the context one, and methods cast it without checking kind.
     */
    @JvmField
    var primary: Any? = null
    /**
     * The second slot is cast the same way; in the ad methods it holds an optional chained holder
     * or callback, and null ends the forwarding.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves both slots null, so postOnHandler finds no Handler and posts nothing.
     */
    constructor(kind: Int, compileTime: Boolean) {
        this.kind = kind
        this.primary = null
        this.secondary = null
    }

    /**
     * Stores the pager in secondary and a reusable Rect in primary, which c() overwrites on every
     * insets pass.
     */
    constructor(parent: androidx.viewpager.widget.k) {
        this.kind = 9
        this.secondary = parent
        this.primary = Rect()
    }

    /**
     * Keeps the caller's array in primary as scratch for transformToRoot, plus a two-element
     * IntArray in secondary that getLocationInWindow fills with x and y.
     */
    constructor(matrix: FloatArray) {
        this.kind = 3
        this.primary = matrix
        this.secondary = IntArray(2)
    }

    /**
     * Kind 15 gets two fresh AtomicInteger counters; any other kind gets a v0_2 in secondary,
     * which addNode, removeNode and toString use.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
            else -> {
                this.primary = E9.a_2.c(E9.j_2.NONE, F0.i_2.f)
                val vector = i0_2(1)
                this.secondary = v0_2(vector)
            }
        }
    }

    /**
     * Keeps the table names in primary and refCount in secondary.
     */
    constructor(tables: Array<String>, refCount: ga.f_2) {
        this.kind = 13
        this.secondary = refCount
        this.kind = 13
        this.primary = tables
    }

    /**
     * Keeps the extractor in secondary and a buffer over a 4-byte array in primary; a() copies
     * each 4-byte entry into that array.
     */
    constructor(extractor: E_2) {
        this.kind = 8
        this.secondary = extractor
        this.primary = S2.f_2(ByteArray(4), 4)
    }

    /**
     * Installs a watcher on the field and keeps both objects, then points the field at a shared
     * editable factory that is created on first use.
     */
    constructor(editText: EditText) {
        this.kind = 4
        this.primary = editText
        val watcher = M1.i_2(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        // Lazily create the shared editable factory once
        if (M1.a_2.b == null) {
            // The null check is repeated inside the lock on M1.a_2.a, so when two threads race
            // only one factory is created and published.
            synchronized(M1.a_2.a) {
                if (M1.a_2.b == null) {
                    val factory = M1.a_2()
                    try {
                        // With initialize set to false the class is looked up without running its
                        // static initializer; on any failure c keeps its previous value and the
                        // factory is still published.
                        M1.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            M1.a_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    M1.a_2.b = factory
                }
            }
        }
        // This runs on every construction, including those that found the factory already set.
        editText.setEditableFactory(M1.a_2.b)
    }

    /**
     * Keeps the database in primary, where getDependentWorkIds reads it, and a D4.a_2 built from
     * it in secondary.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = D4.a_2(database, 1)
    }

    /**
     * Kind 12 keeps the context as given and leaves secondary null, which createBackendFactory
     * treats as a map not yet built; other kinds keep the application context and a y_2 in
     * secondary.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                this.secondary = null
                this.primary = context
            }
            else -> {
                val store = y_2(4)
                this.primary = context.applicationContext
                this.secondary = store
            }
        }
    }

    override fun b(adjuster: t_2, output: u2.q_2, newRegistration: G_2) {
    }

    /**
     * Passes startTouch through n0.D_2.d, then maps it through every ancestor's transform via
     * transformToRoot.
     */
    override fun d(v: View, startTouch: FloatArray) {
        n0.D_2.d(startTouch)
        transformToRoot(v, startTouch)
    }

    /**
     * Recurses to the topmost View ancestor first, so the root's transforms reach startTouch
     * before each child's and this view's come last; every step reuses the FloatArray in primary
     * as its matrix.
     */
    fun transformToRoot(v: View, startTouch: FloatArray) {
        val parent = v.getParent()
        // A parent that is not a View, such as the view root, marks the top of the chain.
        if (parent is View) {
            val parent = parent as View
            transformToRoot(parent, startTouch)
            // Offsets are negated because scrolling content by x moves it the other way on screen,
            // e.g. scrollX 30 shifts points by -30.
            val startScrollX = -v.getScrollX().toFloat()
            val startScrollY = -v.getScrollY().toFloat()
            n0.D_2.d(this.primary as FloatArray?)
            n0.D_2.i(this.primary as FloatArray, startScrollX, startScrollY)
            Q_2.z(startTouch, this.primary as FloatArray?)
            // After the scroll offset, the view's left and top place it inside its parent.
            val startX = v.getLeft().toFloat()
            val startY = v.getTop().toFloat()
            n0.D_2.d(this.primary as FloatArray?)
            n0.D_2.i(this.primary as FloatArray, startX, startY)
            Q_2.z(startTouch, this.primary as FloatArray?)
        } else {
            // At the top of the chain the position comes from the view's location in the window
            // instead of its left and top.
            v.getLocationInWindow(this.secondary as IntArray?)
            val startScrollX = -v.getScrollX().toFloat()
            val startScrollY = -v.getScrollY().toFloat()
            n0.D_2.d(this.primary as FloatArray?)
            n0.D_2.i(this.primary as FloatArray, startScrollX, startScrollY)
            Q_2.z(startTouch, this.primary as FloatArray?)
            val startX = (this.secondary as IntArray).get(0).toFloat()
            val startY = (this.secondary as IntArray).get(1).toFloat()
            n0.D_2.d(this.primary as FloatArray?)
            n0.D_2.i(this.primary as FloatArray, startX, startY)
            Q_2.z(startTouch, this.primary as FloatArray?)
        }
        // The view's own matrix, which carries its rotation and scale, is applied last and skipped
        // when it is the identity.
        val m = v.getMatrix()
        if (!m.isIdentity()) {
            J_2.A(m, this.primary as FloatArray?)
            Q_2.z(startTouch, this.primary as FloatArray?)
        }
    }

    /**
     * Returns early on either header check, then passes 6 to H and reads one 4-byte entry per
     * step, so a() returning 12 gives 3 entries.
     */
    override fun a(section: c2.o_2) {
        if (section.u() != 0) {
            return
        }
        if ((section.u() and 0x80) == 0) {
            return
        }
        section.H(6)

        val b: Int = section.a() / 4
        // Each entry's 4 bytes go into the array behind the buffer in primary, and the first value
        // read from it decides whether the entry is skipped.
        for (i in 0 until b) {
            section.f((this.primary as S2.f_2).b, 0, 4)
            (this.primary as S2.f_2).r(0)
            val s = (this.primary as S2.f_2).i(16)
            (this.primary as S2.f_2).u(3)
            // A zero first value skips the rest of the entry without touching the extractor.
            if (s == 0) {
                (this.primary as S2.f_2).u(13)
            } else {
                val pid: Int = (this.primary as S2.f_2).i(13)

                // A pid seen for the first time gets a D_2 wrapping P2.j_2 for that pid and bumps
                // the extractor's counter m; repeated pids are ignored, so m grows once per new
                // pid. After the loop, key 0 is removed from g.
                if ((this.secondary as E_2).g[pid] == null) {
                    (this.secondary as E_2).g.put(pid,
                        D_2(P2.j_2((this.secondary as E_2), pid))
                    )
                    (this.secondary as E_2).m++
                }
            }
        }
        (this.secondary as E_2).g.remove(0)
    }

    /**
     * Only kind 2 delegates to the v0_2 in secondary; every other kind uses the default Object
     * text.
     */
    override fun toString(): String {
        return when (this.kind) {
            2 -> (this.secondary as v0_2<*>).toString()
            else -> super.toString()
        }
    }

    /**
     * When node.D() is false it passes the message to b_2.p0 and throws NullPointerException, so
     * only nodes that pass that check reach the collection.
     */
    fun addNode(node: F0.G_2) {
        if (!node.D()) {
            android.support.v4.media.session.b_2.p0("DepthSortedSet.add called on an unattached node")
            throw NullPointerException()
        }
        (this.secondary as v0_2<F0.G_2>).add(node)
    }

    /**
     * Applies the same check as addNode and returns the collection's answer on whether the node
     * was removed.
     */
    fun removeNode(node: F0.G_2): Boolean {
        if (!node.D()) {
            android.support.v4.media.session.b_2.p0("DepthSortedSet.remove called on an unattached node")
            throw NullPointerException()
        }
        return (this.secondary as v0_2<F0.G_2>).remove(node)
    }

    /**
     * When applied.a.n() is true, the result of W_2.i is returned untouched. Otherwise each side
     * starts from the applied value and drops to the smallest value any child returns from W_2.b.
     */
    override fun c(v: View?, insets: A0_2): A0_2? {
        val applied: A0_2 = W_2.i(v, insets)
        if (applied.a.n()) {
            // If the insets are consumed there is nothing to apply
            return applied
        }

        // Now apply the insets on our children
        val left: Int = applied.b()
        (this.primary as Rect).left = left
        (this.primary as Rect).top = applied.d()
        (this.primary as Rect).right = applied.c()
        (this.primary as Rect).bottom = applied.a()

        // Example: an applied left of 24 with children returning left 24 and 0 gives left 0; with
        // no children the applied values pass through unchanged.
        val innerLength = (this.secondary as androidx.viewpager.widget.k).childCount
        for (i in 0..<innerLength) {
            val child: View = (this.secondary as androidx.viewpager.widget.k).getChildAt(i)
            val childInsets: A0_2 = W_2.b(child, applied)
            (this.primary as Rect).left = min(childInsets.b(), (this.primary as Rect).left)
            (this.primary as Rect).top = min(childInsets.d(), (this.primary as Rect).top)
            (this.primary as Rect).right = min(childInsets.c(), (this.primary as Rect).right)
            (this.primary as Rect).bottom = min(childInsets.a(), (this.primary as Rect).bottom)
        }

        // The result is rebuilt through applied.f with the per-side minimums.
        return applied.f(
            (this.primary as Rect).left,
            (this.primary as Rect).top,
            (this.primary as Rect).right,
            (this.primary as Rect).bottom
        )
    }

    /**
     * Returns work_spec_id for every dependency row whose prerequisite_id equals id, in cursor
     * order; no match gives an empty list, and null column values are kept as null.
     */
    fun getDependentWorkIds(id: String): ArrayList<String?> {
        // value is not used
        val queryPool = u_2.k
        // The query has one bind argument, which the next line binds at index 1.
        val _statement: u_2 = Ta.i_2.l(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        _statement.o(1, id)
        val __db: o3.r_2 = this.primary as WorkDatabase_Impl
        __db.b()
        val _cursor: Cursor = L3.e_2.G(__db, _statement)
        try {
            val _result = ArrayList<String?>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: String?
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Posts a runnable built from this holder and f to the Handler in primary; with no handler
     * nothing is posted.
     */
    fun postOnHandler(f: g2.f_2) {
        synchronized (f) {

        }
        var handler: Handler? = this.primary as Handler?
        if (handler != null) {
            handler!!.post(com.vungle.ads.internal.platform.a_2(9, this, f))
        }
    }

    /**
     * Turns a backend name into a new factory instance, building and caching the name-to-class map
     * from the TransportBackendDiscovery service metadata on first use.
     */
    fun createBackendFactory(backendName: String): CctBackendFactory? {
        // Null means the map is not built yet; once it is set, later calls reuse it and never read
        // the manifest again.
        if (this.secondary as Map<String, String>? == null) {
            val context = this.primary as Context
            val metadata: BaseBundle? = try {
                val pm = context.packageManager
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    // GET_META_DATA is needed for the returned info to carry its metaData bundle.
                    val info: ServiceInfo? = pm.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (info != null) {
                        info.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }

            // An empty map is cached too, so the lookup is not retried and every later call
            // returns null.
            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                this.secondary = Collections.emptyMap<String, String>()
            } else {
                val result = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only String values under keys starting with backend: count. The rest of the
                    // key is the class name and the value lists backend names, e.g. key
                    // backend:a.B with value "x, y" maps both x and y to a.B.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (name in names) {
                            // Trims spaces and control characters, and skips empty names left by
                            // stray or trailing commas.
                            val className = name.trim { it <= ' ' }
                            if (!className.isEmpty()) {
                                // A backend name listed under two keys keeps the class from
                                // whichever key the bundle iterates last.
                                result.put(
                                    className,
                                    key.substring("backend:".length)
                                )
                            }
                        }
                    }
                }
                this.secondary = result
            }
        }
        // An unknown name returns null before any reflection.
        val toInstantiate = (this.secondary as Map<String, String>)[backendName]
            ?: return null
        // Needs an accessible no-argument constructor; each of the caught reflective failures is
        // logged and returns null.
        return try {
            (Class.forName(toInstantiate).asSubclass(CctBackendFactory::class.java))
                .getDeclaredConstructor()
                .newInstance() as CctBackendFactory
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $toInstantiate is not found.", e)
            null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $toInstantiate.", e)
            null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $toInstantiate.", e)
            null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $toInstantiate", e)
            null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $toInstantiate", e)
            null
        }
    }

    /**
     * Marks the AdMob manager in primary as no longer loading and counts no-fill errors, then
     * forwards the same error down the chain of holders in secondary.
     */
    fun handleAdLoadFailure(error: LoadAdError) {
        val adMobManager = this.primary as AdMobNativeAdManager

        // 1. Update Statistik Kegagalan
        adMobManager.stats.isLoading = false
        // Jika gagal karena kehabisan inventaris (kode 3 atau 9), naikkan counter kegagalan
        if (error.code == 3 ||
            error.code == 9) {
            adMobManager.stats.noFillCount++
        }

        Log.d("AdMobNativeAdManager", "onAdFailedToLoad: ")

        (this.secondary as TaggedHolder?)?.handleAdLoadFailure(error)
    }

    // Fungsi untuk menangani saat iklan BERHASIL dimuat
    fun handleAdLoaded(ad: NativeAd) {
        // The manager's nativeAdState is cast to t0_2 to read the current ad and store the new
        // one.
        val adMobManager = this.primary as AdMobNativeAdManager

        // Hancurkan iklan lama sebelum menyimpan yang baru
        val value = (adMobManager.nativeAdState as t0_2).getValue() as NativeAd?
        if (value != null) {
            // The previous ad is destroyed before it is replaced, so it is released rather than
            // left behind.
            value.destroy()
        }
        (adMobManager.nativeAdState as t0_2).k(null, ad)

        // 1. Reset Statistik Kegagalan
        adMobManager.stats.isLoading = false
        // A fresh ad resets the shown flag, the no-fill count and the shown time, so tracking
        // starts over for it.
        adMobManager.stats.isShown = false
        adMobManager.stats.noFillCount = 0
        adMobManager.stats.shownAt = 0L

        Log.d("AdMobNativeAdManager", "onAdLoaded: ")
        (this.secondary as TaggedHolder?)?.handleAdLoaded(ad)
    }

    /**
     * Marks the ad as shown with the wall-clock time in milliseconds, then forwards to the chained
     * holder.
     */
    fun recordAdShown() {
        val adMobManager = this.primary as AdMobNativeAdManager
        adMobManager.stats.isShown = true
        adMobManager.stats.shownAt = System.currentTimeMillis()

        (this.secondary as TaggedHolder?)?.recordAdShown()
    }

    /**
     * Display and hide events change no state here.
     */
    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    /**
     * Clears the stored interstitial and the loading flag, so the manager no longer holds an ad or
     * reports a load in progress, then notifies the callback in secondary.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d("AppLovinInterstitialAdManager", "onAdLoadFailed: ${error.message}")

        // 204: tidak ada iklan tersedia (no fill)
        if (error.code == 204) {
            (this.primary as AppLovinInterstitialAdManager).noFillCount++
        }

        (this.primary as AppLovinInterstitialAdManager).interstitialAd = null
        (this.primary as AppLovinInterstitialAdManager).isLoading = false

        (this.secondary as AdLoadCallback?)?.onAdFailedToLoad()
        // Logged after the callback runs, with the error's code and message.
        AdEvents.logLoadFailed((this.primary as AppLovinInterstitialAdManager).eventLogger, "applovin_interstitial_ad", error.code, error.message)
    }

    /**
     * A successful load resets the no-fill count to 0; the ad itself is not stored here.
     */
    override fun onAdLoaded(ad: MaxAd) {
        Log.d("AppLovinInterstitialAdManager", "onAdLoaded: ")
        (this.primary as AppLovinInterstitialAdManager).isLoading = false
        (this.primary as AppLovinInterstitialAdManager).noFillCount = 0
        (this.secondary as AdLoadCallback?)?.onAdLoaded()
        AdEvents.logLoaded((this.primary as AppLovinInterstitialAdManager).eventLogger, "applovin_interstitial_ad")
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
}
