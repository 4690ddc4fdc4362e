/*
 * Shows a grid of ad-removal offers over the host activity: a one-time purchase, a subscription
 * and a rewarded ad. On Lollipop and newer the container is revealed and dismissed with a circular
 * animation; below that it uses a view animation. onCreateView inflates the layout, wires the
 * close button and subscribes the grid's adapter to premiumData.premiumSubject through
 * PremiumDetailsConsumer, which turns each emission into PremiumItem rows. onViewCreated records
 * that the promo was seen, logs an analytics event and starts the reveal once the view has a
 * height. Picking an offer runs hideFragment, which animates the container away, removes the
 * fragment and only then reports the chosen Type to the host through OnAdPurchaseInviteListener.
 */
package app.billing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.commitNow
import androidx.recyclerview.widget.GridLayoutManager

import app.R
import app.databinding.AdRemoveBinding
import app.databinding.AdRemoveItemBinding
import app.list.Adapter
import app.adapter.ItemViewHolder
import app.adapter.ViewHolderFactory
import app.adapter.ViewTyped

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.android.support.DaggerFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.Currency

import javax.inject.Inject

import kotlin.math.hypot

/**
 * The host activity must implement OnAdPurchaseInviteListener, and the fragment must have
 * arguments, because requireArguments throws when none are set.
 */
class AdCloseFragment : DaggerFragment() {
    /**
     * The host gets this callback after the dismiss animation ends and the fragment is removed,
     * with the offer the user tapped.
     */
    interface OnAdPurchaseInviteListener {
        fun onTypeSelected(type: Type)
    }

    /**
     * Each PremiumItem carries one of these kinds, and PremiumViewHolder picks its texts and
     * visible views by it.
     */
    enum class Type {
        PURCHASE, SUBSCRIPTION, REWARD_AD
    }

    private lateinit var binding: AdRemoveBinding
    /**
     * The root's R.id.container view that both animations run on; it stays null until
     * onCreateView, and hideFragment does nothing before then.
     */
    private var container: View? = null
    /**
     * Set to true once show gets past its guard.
     */
    private var isAnimated = false
    /**
     * Collects the premiumData subscription made in onCreateView so it can be handled in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var premiumData: PremiumDataStream

    private var listener: OnAdPurchaseInviteListener? = null

    /**
     * Read from the arguments under KEY_PERIOD, 0 when the key is missing; the reward card shows
     * it in its description.
     */
    internal val adFreePeriod: Int
        get() = requireArguments().getInt("KEY_PERIOD")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unchecked cast: attaching to a context that does not implement the listener throws
        // ClassCastException here.
        listener = context as OnAdPurchaseInviteListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Marks the promo as seen in the default shared preferences; apply writes asynchronously.
        preferences.edit().putBoolean("KEY_IS_PROMO_KNOWN", true).apply()
        val analyticsContext = m()
        val params = Bundle().apply {
            putString("result", "promo")
        }
        FirebaseAnalytics.getInstance(analyticsContext).logEvent("purchase", params)
       // A circular reveal needs a measured size, so on Lollipop and up show waits for the first
       // layout pass with a non-zero height.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if ((v?.height ?: 0) > 0) {
                        // Removed first so later layout changes do not start the reveal again.
                        view.removeOnLayoutChangeListener(this)
                        show()
                    }
                }
            })
        } else {
            // Below Lollipop the view animation is posted to the view's queue, so it runs after
            // the current message.
            view.post(object : Runnable {
                override fun run() {
                    show()
                }
            })
        }
    }

    /**
     * On Lollipop and up the circle grows around the bottom-right corner (cx = width, cy = height)
     * to the length of the diagonal, so it covers the whole view; for example, 300×400 gives a
     * final radius of 500. An IllegalStateException while building or starting the animation
     * removes the fragment instead.
     */
    private fun show() {
        if (!z() && !isAnimated) {
            return
        }
        isAnimated = true
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val cx = container!!.width
                val cy = container!!.height
                val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

                val anim = ViewAnimationUtils.createCircularReveal(
                    container,
                    cx, cy, 0f, finalRadius
                )
                anim.addListener(ShowOnStartListener(this))
                anim.duration = 500
                anim.start()
            } else {
                val anim = AnimationUtils.loadAnimation(m(), R.anim.explode)
                anim.duration = 500
                // Without a circular reveal, the container is made visible here before the explode
                // animation plays.
                container!!.visibility = View.VISIBLE
                container!!.startAnimation(anim)
            }
        } catch (ex: IllegalStateException) {
            removeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val root = inflater.inflate(R.layout.ad_remove, container, false)
        binding = AdRemoveBinding.bind(root)
        this.container = root.findViewById(R.id.container)
        val promoAd = requireArguments().getBoolean("KEY_IS_PROMO")
        // Closing passes no runnable, so the host is not told of any choice.
        binding.close.setOnClickListener {
            hideFragment(null)
        }
        with(binding.list) {
            // The column count comes from a resource, so it can differ per configuration.
            setLayoutManager(
                GridLayoutManager(
                    context,
                    context.resources.getInteger(R.integer.promo_card_rows)
                )
            )
            setHasFixedSize(true)
            // The tapped Type is reported only after the hide animation ends and the fragment is
            // removed, through the Runnable that hideFragment runs last.
            adapter = PremiumAdapter {
                this@AdCloseFragment.hideFragment(Runnable { listener?.onTypeSelected(it) })
            }
            val adapter: PremiumAdapter = this.adapter as PremiumAdapter
            // Each emission rebuilds the whole list through PremiumDetailsConsumer on the main
            // thread; an error dismisses the screen with no selection.
            disposables.add(premiumData.premiumSubject
                .subscribeOn(Schedulers.a_4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PremiumDetailsConsumer(adapter, this@AdCloseFragment)){
                    this@AdCloseFragment.hideFragment(null)
                })
        }
        // The sale banner shows only when KEY_IS_PROMO is true; a missing key reads as false.
        binding.saleContainer.visibility = if (promoAd) View.VISIBLE else View.GONE
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.a()
    }

    /**
     * Reverses show: the circle shrinks around the bottom-right corner from the diagonal length to
     * 0, so 300×400 starts at radius 500. When the animation ends the fragment is removed first
     * and runnable runs after, so the host's callback comes after removal.
     */
    fun hideFragment(runnable: Runnable?) {
        if (container == null) {
            return
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                container?.let {
                    val cx = it.width
                    val cy = it.height
                    val initialRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

                    val anim = ViewAnimationUtils.createCircularReveal(
                        it,
                        cx, cy, initialRadius, 0f
                    )

                    anim.duration = 500
                    anim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            removeFragment()
                            runnable?.run()
                        }

                    })
                    anim.start()
                }
            } else {
                val anim = AnimationUtils.loadAnimation(m(), R.anim.implode)
                anim.duration = 500
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        removeFragment()
                        runnable?.run()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                container?.startAnimation(anim)
            }
        } catch (ex: IllegalStateException) {
            // If the animation cannot be built or started, the fragment is removed at once and
            // runnable is never run.
            removeFragment()
        }
    }

    /**
     * Hides the container, then removes the fragment with a fade; commitNow applies the removal
     * before returning. Nothing is committed when fragmentManager is null, and any exception is
     * caught here rather than passed to callers.
     */
    fun removeFragment() {
        try {
            container!!.visibility = View.INVISIBLE

            fragmentManager?.commitNow {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                remove(this@AdCloseFragment)
            }
        } catch (ex: Exception) {
            i.t.a.b_2.a(m(), ex.message)
        }
    }

    // Converts a price given in micros to whole currency units.
    internal fun Long.formatPrice(): Double = this / 1000000.0

    /**
     * Has a single view type, 0, which matches PremiumItem.getViewType; any other type throws.
     * Every PremiumViewHolder it creates gets the same listener.
     */
    class PremiumAdapter(listener: (Type) -> Unit) : Adapter(
        object : ViewHolderFactory {
            override fun createViewHolder(
                inflater: LayoutInflater, parent: ViewGroup,
                type: Int
            ): ItemViewHolder<ViewTyped> {
                return when (type) {
                    0 -> {
                        val root = inflater.inflate(
                            R.layout.ad_remove_item,
                            parent, false
                        )
                        PremiumViewHolder(
                            AdRemoveItemBinding.bind(root),
                            listener
                        )
                    }
                    else -> throw IllegalArgumentException("Invalid view type")
                }
            }
        })

    /**
     * Fills one offer card from a PremiumItem and wires its pay button to listener with that
     * item's Type.
     */
    class PremiumViewHolder(private val binding: AdRemoveItemBinding, private val listener: (Type) -> Unit) :
        ItemViewHolder<ViewTyped>(binding.root) {
        private val context = binding.root.context
        @SuppressLint("SetTextI18n")
        override fun bind(item: ViewTyped) {
            val data = item as PremiumItem
            // Uses the item's currency code, or the default locale's currency when the code is
            // empty or Currency.getInstance rejects it, since an unknown code throws
            // IllegalArgumentException.
            val format = try {
                if (data.currency.isNotEmpty())
                    Currency.getInstance(data.currency)
                else
                    NumberFormat.getCurrencyInstance().currency
            } catch (throwable: Throwable) {
                NumberFormat.getCurrencyInstance().currency
            }
            val numberFormat = NumberFormat.getNumberInstance()
            // Fraction digits follow the currency: USD allows 2, so 4.99 prints as 4.99, and JPY
            // allows 0, so 120.0 prints as 120.
            numberFormat.maximumFractionDigits = format.defaultFractionDigits

            binding.price.text = format.symbol + " " + numberFormat.format(data.price)

            // Cleared first because holders are recycled; otherwise bullets from the previous item
            // would stay.
            binding.bullets.removeAllViews()
            var inflater: LayoutInflater
            for (details in data.bullets) {
                inflater = LayoutInflater.from(binding.bullets.context)
                val textView = inflater.inflate(
                    R.layout.ad_remove_bullet,
                    binding.bullets, false
                ) as TextView
                textView.text = details
                binding.bullets.addView(textView)
            }
            // Each branch sets the visibility of title, priceExtra, description and hint, because
            // a recycled holder keeps its last state; price visibility is set only in the PURCHASE
            // and SUBSCRIPTION branches.
            when (data.type) {
                Type.PURCHASE -> {
                    binding.title.text =
                        context.getString(R.string.revenue_purchase_title)
                    binding.pay.text =
                        context.getString(R.string.revenue_purchase_button)
                    binding.priceExtra.text =
                        context.getString(R.string.revenue_purchase_hint)
                    binding.title.visibility = View.VISIBLE
                    binding.price.visibility = View.VISIBLE
                    binding.priceExtra.visibility = View.VISIBLE
                    binding.description.visibility = View.GONE
                    binding.hint.visibility = View.GONE

                }
                Type.SUBSCRIPTION -> {
                    binding.title.text =
                        context.getString(R.string.revenue_subscription_title)
                    binding.pay.text =
                        context.getString(R.string.revenue_subscription_button)
                    binding.priceExtra.text =
                        context.getString(R.string.revenue_subscription_hint)
                    binding.title.visibility = View.VISIBLE
                    binding.price.visibility = View.VISIBLE
                    binding.priceExtra.visibility = View.VISIBLE
                    binding.description.visibility = View.GONE
                    binding.hint.visibility = View.VISIBLE
                    binding.hint.movementMethod = LinkMovementMethod.getInstance()
                    // The hint string is parsed as HTML, and LinkMovementMethod lets the user tap
                    // any links in it.
                    binding.hint.text = Html.fromHtml(
                        context.getString(
                            R.string.revenue_hint
                        )
                    )
                }
                // The reward card puts its title text in the price view and passes adFreePeriod as
                // a format argument to the description.
                Type.REWARD_AD -> {
                    binding.title.visibility = View.GONE
                    binding.priceExtra.visibility = View.GONE
                    binding.price.text =
                        context.getString(R.string.revenue_reward_title)
                    binding.pay.text =
                        context.getString(R.string.revenue_reward_button)
                    binding.description.visibility = View.VISIBLE
                    binding.hint.visibility = View.GONE
                    binding.description.text = context.getString(
                        R.string.revenue_reward_description,
                        data.adFreePeriod
                    )
                }
            }
            // Set on every bind so a recycled holder reports the current item's Type.
            binding.pay.setOnClickListener {
                listener.invoke(data.type)
            }
        }
    }

    /**
     * Price and currency are used only for PURCHASE and SUBSCRIPTION; adFreePeriod is used only
     * for REWARD_AD.
     */
    data class PremiumItem(
        val type: Type, val bullets: List<String>,
        val price: Double = 0.0, val currency: String = "", val adFreePeriod: Int = 0
    ) : ViewTyped {
        override fun getViewType(): Int = 0
    }
}
