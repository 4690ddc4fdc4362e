/*
 * Shows a full-screen offer for premium options, fills it from the products stream of
 * PurchaseManager, and hides it again with a circular reveal animation. onCreateView binds the
 * layout and subscribes to products. Each emission rebuilds the PremiumItem cards and the bullet
 * list. onViewCreated waits for a real layout, then startCountdown plays the opening reveal and
 * counts KEY_DELAY seconds down before the close icon appears. Closing, picking a card or a failed
 * product load all go through animateReveal. That method plays the shrinking reveal and hands the
 * fragment and an optional PurchaseRunnable to AnimationEndListener. The view fields, the revealed
 * flag and the two disposable holders are shared by these steps.
 */
package com.ralbelix.extras.revenue

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.diabetes.R
import app.adapter.ViewTyped
import ui.adapter.TableListAdapter
import ui.adapter.TableViewHolder
import app.analytics.AnalyticsHelper
import app.base.fragment.BaseFragment
import databinding.AdRemoveBinding
import databinding.AdRemoveItemBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.device.listeners.RemoveItemViewFactory
import java.text.NumberFormat
import java.util.Currency
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Reads KEY_IS_PROMO, KEY_SUBSCRIPTION, KEY_PERIOD and KEY_DELAY from its arguments;
 * requireArguments throws IllegalStateException if the fragment was created without arguments.
 */
class AdCloseFragment : BaseFragment() {

    companion object {
        /**
         * Lower bound of the countdown, and the value passed to updateCounter to force the
         * finished state.
         */
        const val ZERO = 0
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AdRemoveBinding
    lateinit var listener: RevenueEventListener
    /**
     * Holds the products subscription and the finishing timer. clear in onDestroyView disposes
     * them but keeps the composite usable for a later view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read in onCreateView, so it must be set before that runs.
     */
    @Inject
    lateinit var premiumData: PurchaseManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement RevenueEventListener, or attaching throws ClassCastException.
        listener = context as RevenueEventListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ad_remove, container, false)
        // Every child of the layout is required; a missing one is reported by its resource name
        fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val appBar = view.findViewById<AppBarLayout>(R.id.app_bar) ?: missing(R.id.app_bar)
        val bullets = view.findViewById<LinearLayout>(R.id.bullets) ?: missing(R.id.bullets)
        val close = view.findViewById<ImageView>(R.id.close) ?: missing(R.id.close)
        val containerLayout = view.findViewById<ConstraintLayout>(R.id.container) ?: missing(R.id.container)
        val counter = view.findViewById<TextView>(R.id.counter) ?: missing(R.id.counter)
        val headline = view.findViewById<LinearLayout>(R.id.headline) ?: missing(R.id.headline)
        val list = view.findViewById<RecyclerView>(R.id.list) ?: missing(R.id.list)
        val more = view.findViewById<Button>(R.id.more) ?: missing(R.id.more)
        val nestedScroll = view.findViewById<NestedScrollView>(R.id.nested_scroll) ?: missing(R.id.nested_scroll)
        val saleContainer = view.findViewById<LinearLayout>(R.id.sale_container) ?: missing(R.id.sale_container)
        // Built by hand from the checked views; the inflated root must be a FrameLayout or the
        // cast throws ClassCastException.
        binding = AdRemoveBinding(view as FrameLayout, appBar, bullets, close, containerLayout, counter,
                headline, list, more, nestedScroll, saleContainer)
        // Same view as binding.container. It is kept nullable so animateReveal can return early
        // before onCreateView has set it.
        revealView = view.findViewById(R.id.container)
        val isPromo = requireArguments().getBoolean("KEY_IS_PROMO")

        binding.close.setOnClickListener(::onCloseClick)

        setupPremiumContainer(binding.list)
        binding.more.setOnClickListener(AppBarCollapseListener(this))

        // Products are fetched on the io scheduler and handled on the main thread; any error
        // closes the screen through animateReveal(null).
        disposables.add(premiumData.products
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val items = mutableListOf<ViewTyped>()
                    // The one-time purchase is offered only when subscriptions are switched off
                    if (it.productDetails != null && !requireArguments().getBoolean("KEY_SUBSCRIPTION", true)) {
                        items += PremiumItem(
                                type = PurchaseType.PURCHASE,
                                bullets = it.productDetails.bullets,
                                price = it.productDetails.details.price,
                                currency = it.productDetails.details.currencyCode)
                    }
                    if (it.subscriptionDetails != null && requireArguments().getBoolean("KEY_SUBSCRIPTION", true)) {
                        items += PremiumItem(
                                type = PurchaseType.SUBSCRIPTION,
                                bullets = it.subscriptionDetails.bullets,
                                price = it.subscriptionDetails.details.price,
                                currency = it.subscriptionDetails.details.currencyCode)
                    }
                    // The reward card borrows the currency code of productDetails, or an empty
                    // string when there is none, which makes PremiumViewHolder fall back to the
                    // default locale currency; its price stays at 0.0.
                    if (it.offerDetails != null) {
                        val code = it.productDetails?.details?.currencyCode ?: ""
                        items += PremiumItem(
                                type = PurchaseType.REWARD_AD,
                                bullets = it.offerDetails.bullets,
                                currency = code,
                                adFreePeriod = requireArguments().getInt("KEY_PERIOD")
                        )
                    }
                    // Cleared first so a second emission replaces the bullets instead of appending
                    // to them.
                    binding.bullets.removeAllViews()
                    // Bullet source ignores KEY_SUBSCRIPTION: with both details present and
                    // KEY_SUBSCRIPTION true, the list shows only the subscription card but the
                    // bullets come from productDetails.
                    val data = when {
                        it.productDetails != null -> it.productDetails
                        it.subscriptionDetails != null -> it.subscriptionDetails
                        else -> it.extras
                    }
                    data?.bullets?.forEach {
                        binding.bullets.addView((LayoutInflater.from(binding.bullets.context).inflate(R.layout.ad_remove_bullet, binding.bullets, false) as TextView).also { view ->
                            view.text = it
                        })
                    }
                    // The cast works because setupPremiumContainer installed a PremiumAdapter
                    // before this subscription was made; notifyDataSetChanged rebinds every card.
                    val adapter = binding.list.adapter as PremiumAdapter
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }) {
                    animateReveal(null)
                })

        // getBoolean defaults to false, so the sale banner shows only when KEY_IS_PROMO is
        // explicitly true.
        binding.root.findViewById<View>(R.id.sale_container)!!.visibility = when {
            isPromo -> View.VISIBLE
            else -> View.GONE
        }
        return binding.root
    }

    private fun onCloseClick(v: View) {
        animateReveal(null)
    }

    /**
     * countdownDisposable is not in the composite, so it has to be disposed separately here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        countdownDisposable?.dispose()
    }

    /**
     * The preference write is asynchronous (apply), and the analytics event "purchase" with
     * result=promo is logged each time a view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
                .edit()
                .putBoolean("KEY_IS_PROMO_KNOWN", true)
                .apply()
        val params = Bundle().apply { putString("result", "promo") }
        Timber.d("Track event %s, with params: %s", "purchase", params.toString())
        FirebaseAnalytics.getInstance(requireContext()).logEvent("purchase", params)
        // The reveal needs real width and height. If the view has not been laid out yet, the code
        // waits for the first layout change and removes the listener at once, so the countdown
        // starts only once.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    startCountdown()
                }
            })
        } else {
            startCountdown()
        }
    }

    private fun setupPremiumContainer(recycler: androidx.recyclerview.widget.RecyclerView) {
        // The grid's span count comes from the promo_card_rows integer resource.
        recycler.layoutManager = GridLayoutManager(
                recycler.context,
                recycler.context.resources.getInteger(R.integer.promo_card_rows))
        recycler.setHasFixedSize(true)
        // Picking a card plays the closing reveal with a PurchaseRunnable that carries this
        // fragment and the chosen type.
        recycler.adapter = PremiumAdapter(onTypeSelected = {
            animateReveal(PurchaseRunnable(this, it))
        })
    }

    /**
     * Set by the first startCountdown that runs; after that, later calls run even when the
     * fragment is not resumed.
     */
    private var revealed: Boolean = false
    private var countdownDisposable: Disposable? = null
    private var revealView: View? = null

    /**
     * The shrinking circle is centred on the bottom-right corner, so its start radius is the
     * diagonal: a 1080×1920 view starts at about 2203 px and reaches 0 in 500 ms. If
     * createCircularReveal throws IllegalStateException, for example on a detached view, dismiss
     * runs at once instead.
     */
    fun animateReveal(purchaseRunnable: PurchaseRunnable?) {
        revealView ?: return
        try {
            val x = revealView!!.width
            val y = revealView!!.height
            val startRadius = Math.hypot(x.toDouble(), y.toDouble()).toFloat()
            val anim = ViewAnimationUtils.createCircularReveal(revealView, x, y, startRadius, 0f)
            anim.duration = 500
            anim.addListener(AnimationEndListener(this, purchaseRunnable))
            anim.start()
        } catch (ignored: IllegalStateException) {
            dismiss()
        }
    }

    /**
     * Hides the reveal view and removes the fragment synchronously with fade animations. With no
     * fragmentManager the view is only hidden. Any exception is logged through AnalyticsHelper
     * instead of being thrown.
     */
    fun dismiss() {
        try {
            revealView!!.visibility = View.INVISIBLE
            fragmentManager?.let {
                it.beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                        .remove(this@AdCloseFragment)
                        .commitNow()
            }
        } catch (e: Exception) {
            AnalyticsHelper.logIssueEvent(context, e.message)
        }
    }

    /**
     * At zero or below, close becomes visible and the counter hidden; otherwise the reverse, so
     * close can't be tapped mid-countdown. Callers ignore the returned binding.
     */
    private fun updateCounter(remaining: Int): AdRemoveBinding {
        val isDone = remaining <= 0
        binding.close.visibility = if (isDone) View.VISIBLE else View.INVISIBLE
        binding.counter.visibility = if (isDone) View.INVISIBLE else View.VISIBLE
        binding.counter.text = remaining.toString()
        return binding
    }

    private fun startCountdown() {
        // Runs only if the fragment is resumed or has already revealed. If neither holds, nothing
        // happens, and no code in this class calls it again.
        if (isResumed || revealed) {
            updateCounter(requireArguments().getInt("KEY_DELAY"))
            // Example with KEY_DELAY=5: the counter shows 5, ticks at 1–4 s show 4..1, and the 5 s
            // timer disposes the ticker and shows 0, revealing close. A delay of 0 or below shows
            // close immediately.
            if (requireArguments().getInt("KEY_DELAY") > ZERO) {
                var timer = requireArguments().getInt("KEY_DELAY")
                // Kept outside the composite so the finishing timer can stop the ticker alone.
                countdownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { updateCounter(ZERO) }
                        .subscribe {
                            timer--
                            updateCounter(timer)
                        }
                disposables.add(Observable.timer(requireArguments().getInt("KEY_DELAY").toLong(), TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { updateCounter(ZERO) }
                        .subscribe {
                            countdownDisposable?.dispose()
                            updateCounter(ZERO)
                        })
            }
            revealed = true
            // The opening reveal grows from radius 0 at the bottom-right corner to the diagonal in
            // 500 ms, and the view is made visible when the animation starts.
            try {
                val x = revealView!!.width
                val y = revealView!!.height
                val startRadius = 0f
                val endRadius = Math.hypot(x.toDouble(), y.toDouble()).toFloat()
                val anim = ViewAnimationUtils.createCircularReveal(revealView, x, y, startRadius, endRadius)
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        revealView!!.visibility = View.VISIBLE
                    }
                })
                anim.duration = 500
                anim.start()
            } catch (ignored: IllegalStateException) {
                dismiss()
            }
        }
    }

    /**
     * onTypeSelected is kept as a property and also passed to RemoveItemViewFactory.
     */
    class PremiumAdapter(val onTypeSelected: (PurchaseType) -> Unit) : TableListAdapter(RemoveItemViewFactory(onTypeSelected, 0))

    @SuppressLint("SetTextI18n")
    class PremiumViewHolder(val binding: AdRemoveItemBinding, val onSelected: (PurchaseType) -> Unit) : TableViewHolder<ViewTyped>(binding.root) {

        private val context = binding.root.context

        /**
         * Any ViewTyped that is not a PremiumItem makes this cast throw ClassCastException.
         */
        override fun bind(item: ViewTyped) {
            item as PremiumItem

            // A non-empty code that Currency doesn't know throws IllegalArgumentException, which
            // is caught, and the default locale's currency is used instead, as for an empty code.
            val currency: Currency = try {
                when (item.currency.isNotEmpty()) {
                    true -> Currency.getInstance(item.currency)
                    else -> NumberFormat.getCurrencyInstance().currency
                }
            } catch (t: Throwable) {
                NumberFormat.getCurrencyInstance().currency
            }
            // Fraction digits follow the currency and minimumFractionDigits is left unset. For JPY
            // (0 digits), 500.0 prints as "500"; for EUR, 5.0 prints as "5" and 4.99 as "4.99".
            val format = NumberFormat.getNumberInstance().also {
                it.maximumFractionDigits = currency.defaultFractionDigits
            }

            // Set for every type; the REWARD_AD branch then overwrites the price text.
            binding.price.text = "${currency.symbol} ${format.format(item.price)}"

            // The branches set visibility explicitly because recycled holders keep the state of
            // the last item they showed.
            when (item.type) {
                PurchaseType.PURCHASE -> {
                    binding.title.text = context.getString(R.string.revenue_purchase_title)
                    binding.button.text = context.getString(R.string.revenue_purchase_button)
                    binding.hint.text = context.getString(R.string.revenue_purchase_hint)

                    binding.title.visibility = View.VISIBLE
                    binding.price.visibility = View.VISIBLE
                    binding.hint.visibility = View.VISIBLE

                    binding.description.visibility = View.GONE
                    binding.link.visibility = View.GONE
                }
                // LinkMovementMethod makes the links in the HTML hint string clickable.
                PurchaseType.SUBSCRIPTION -> {
                    binding.title.text = context.getString(R.string.revenue_subscription_title)
                    binding.button.text = context.getString(R.string.revenue_subscription_button)
                    binding.hint.text = context.getString(R.string.revenue_subscription_hint)

                    binding.title.visibility = View.VISIBLE
                    binding.price.visibility = View.VISIBLE
                    binding.hint.visibility = View.VISIBLE

                    binding.description.visibility = View.GONE
                    binding.link.visibility = View.VISIBLE

                    binding.link.movementMethod = LinkMovementMethod.getInstance()
                    binding.link.text = Html.fromHtml(context.getString(R.string.revenue_hint))
                }
                // Same as SUBSCRIPTION except for the yearly hint text.
                PurchaseType.YEAR_SUBSCRIPTION -> {
                    binding.title.text = context.getString(R.string.revenue_subscription_title)
                    binding.button.text = context.getString(R.string.revenue_subscription_button)
                    binding.hint.text = context.getString(R.string.revenue_subscription_year_hint)

                    binding.title.visibility = View.VISIBLE
                    binding.price.visibility = View.VISIBLE
                    binding.hint.visibility = View.VISIBLE

                    binding.description.visibility = View.GONE
                    binding.link.visibility = View.VISIBLE

                    binding.link.movementMethod = LinkMovementMethod.getInstance()
                    binding.link.text = Html.fromHtml(context.getString(R.string.revenue_hint))
                }
                // The price view shows the reward title here, and the description is formatted
                // with adFreePeriod, which is 0 when KEY_PERIOD was absent.
                PurchaseType.REWARD_AD -> {
                    binding.title.visibility = View.GONE
                    binding.hint.visibility = View.GONE

                    binding.price.text = context.getString(R.string.revenue_reward_title)
                    binding.button.text = context.getString(R.string.revenue_reward_button)

                    binding.description.visibility = View.VISIBLE
                    binding.link.visibility = View.GONE

                    binding.description.text = context.getString(R.string.revenue_reward_description, item.adFreePeriod)
                }
            }
            // Replaced on every bind so a recycled holder reports the item it shows now.
            binding.button.setOnClickListener(ItemClickListener(this, item))
        }
    }

    /**
     * A reward card uses only the defaults for price, and PremiumViewHolder treats an empty
     * currency as the default locale's; every item reports view type 0.
     */
    data class PremiumItem(val type: PurchaseType,
                           val bullets: List<String>,
                           val price: Double = 0.0,
                           val currency: String = "",
                           val adFreePeriod: Int = 0) : ViewTyped {

        override fun getViewType(): Int = 0
    }
}
