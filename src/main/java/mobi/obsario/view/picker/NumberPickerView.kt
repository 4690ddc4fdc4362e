/*
 * A vertical number picker that shows min through max in a RecyclerView, snaps one row to the
 * vertical centre, and takes its value from whichever row crosses that centre. Heavier work goes
 * through a background looper thread: Populate computes a text size and builds the items there,
 * then posts to the UI thread to diff them into the adapter and request Refresh. Refresh reveals
 * the list and scrolls the current value to the centre, and Settle re-centres only when the list
 * is idle at one of its ends. The thread is started and awaited on attach and its looper is quit
 * on detach. Actions requested before the view has a height wait for the first global layout.
 */
package mobi.obsario.view.picker

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.picker.AdapterCallback
import app.picker.BaseItem
import picker.NumberViewHolder
import app.picker.OnNumberInputCallback
import app.picker.PickerAdapter
import com.ralbelix.diabetes.R
import databinding.NumberPickerForegroundBinding
import styleable.NumberPickerStyleable
import java.util.concurrent.CountDownLatch

class NumberPickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Row height used for text sizing is the view height divided by this count.
     */
    internal val visibleItemCount = 3
    /**
     * Written on the worker thread during Populate and copied into every PickerItem built there.
     */
    private var itemTextSize = 0f

    /**
     * Assigned once in init; only activeColor can change later, through setActiveNumberColor.
     */
    lateinit var attributes: ViewAttributes

    private lateinit var recyclerView: RecyclerView
    /**
     * Its item list defines range, and its itemCount bounds Settle and the centring arithmetic.
     */
    private var adapter: PickerAdapter? = null
    // No scrolling while a number is typed in; a failed layout is retried with a refresh.
    private val layoutManager = CenterLayoutManager(
        context,
        { !edited },
        { requestRefresh() }
    )
    /**
     * Makes a fling end with one row centred, so that row's bounds contain height / 2.
     */
    private val snapHelper = LinearSnapHelper()

    // Scrolling moves the value to the middle row; once the list stops, it settles. A layout
    // reports a scroll of 0, which leaves the value as it is.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy != 0) {
                syncSelection(this@NumberPickerView)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Settle goes through the worker so it is queued behind any Populate or Refresh
                // already sent.
                workerThread.requestAction(Action.Settle())
            }
        }
    }
    /**
     * A var because each detach replaces it with a fresh, unstarted thread.
     */
    private var workerThread = WorkerThread()
    private lateinit var binding: NumberPickerForegroundBinding

    var onValueChangedListener: OnValueChangedListener? = null
    var onNumberInputCallback: OnNumberInputCallback? = null

    /**
     * The listener fires only on a real change, on whichever thread assigns the value; scroll
     * callbacks assign it on the UI thread.
     */
    var value: Int = 0
        private set(value) {
            if (field != value) {
                field = value
                onValueChangedListener?.onValueChanged()
            }
        }

    /**
     * Clearing the flag settles the centred row; setting it only stops the layout manager from
     * scrolling.
     */
    var edited = false
        set(value) {
            field = value
            if (!edited) {
                getMiddleViewHolder()?.settle()
            }
        }

    private val min: Int
        get() = attributes.min

    private val max: Int
        get() = attributes.max

    private val range: Int
        get() = adapter?.items?.size ?: 0

    /**
     * Uses this view's height, not the list's, and compares inclusively, so on a shared boundary
     * the earlier child in child order wins; null when nothing is laid out.
     */
    private val middleView: View?
        get() {
            if (recyclerView.childCount != 0) {
                val middle = height / 2
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    if (child.top <= middle && middle <= child.bottom) {
                        return child
                    }
                }
            }
            return null
        }

    /**
     * The cast assumes every child holder is a NumberViewHolder and throws ClassCastException
     * otherwise.
     */
    private fun getMiddleViewHolder(): NumberViewHolder? {
        return middleView?.let { view ->
            recyclerView.getChildViewHolder(view) as NumberViewHolder
        }
    }

    inner class WorkerThread : Thread() {
        var handler: PickerHandler? = null
        var looper: Looper? = null
        /**
         * Counted down only after handler exists, so the await in onAttachedToWindow guarantees a
         * handler before the first request.
         */
        val ready = CountDownLatch(1)

        fun requestAction(action: Action) {
            // A height of 0 means no layout yet, so centring and text sizing would have nothing to
            // measure.
            if (height == 0) {
                // Not measured yet: send the action once the first layout is done
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // Only the integer type is sent; PickerHandler rebuilds a fresh
                                // Action from it.
                                when (action) {
                                    is Action.Populate -> handler?.sendEmptyMessage(action.type)
                                    is Action.Refresh -> handler?.sendEmptyMessage(action.type)
                                    is Action.Settle -> handler?.sendEmptyMessage(action.type)
                                }
                            }
                        }
                    })
                }
            } else {
                // After detach handler is null, so requests made then are silently dropped.
                handler?.sendEmptyMessage(action.type)
            }
        }

        override fun run() {
            // Order matters: the no-argument Handler binds to the current thread's Looper, so it
            // must be created after prepare and before loop, which blocks until quit.
            Looper.prepare()
            looper = Looper.myLooper()
            handler = PickerHandler()
            ready.countDown()
            Looper.loop()
        }

    }

    inner class PickerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Messages carry only their what code, so it is mapped back to an action; any other
            // code throws on the worker thread.
            val action = when (msg.what) {
                MSG_REFRESH -> Action.Refresh()
                MSG_POPULATE -> Action.Populate()
                MSG_SETTLE -> Action.Settle()
                else -> throw IllegalArgumentException("Unknown type")
            }
            when (action) {
                is Action.Populate -> {
                    // Runs on the worker thread, sizing against the current width and height.
                    itemTextSize = computeTextSize(this@NumberPickerView)
                    val items = ArrayList<PickerItem>()
                    // Inclusive, so 0..99 gives 100 items; when min exceeds max the list is empty,
                    // range becomes 0 and scrolling is skipped.
                    for (v in min..max) {
                        items.add(PickerItem(v, itemTextSize))
                    }
                    // The adapter must be changed on the UI thread, so the diff and swap are
                    // posted there.
                    this@NumberPickerView.post {
                        // The diff is taken against the old list before it is replaced.
                        adapter?.let { adapter ->
                            val diffResult = DiffUtil.calculateDiff(PickerAdapter.DiffCallback(adapter.items, items))
                            adapter.items = items
                            diffResult.dispatchUpdatesTo(adapter)
                        }
                        // New items may shift positions, so the current value is centred again.
                        requestRefresh()
                    }
                }
                is Action.Refresh -> {
                    this@NumberPickerView.post {
                        // The list starts invisible in init and appears only here, once it is
                        // scrolled to the value.
                        recyclerView.visibility = View.VISIBLE
                        scrollToCurrentValue(this@NumberPickerView)
                    }
                }
                is Action.Settle -> {
                    this@NumberPickerView.post {
                        val lm = layoutManager
                        val itemCount = adapter?.itemCount ?: 0
                        // Because && binds tighter than ||, this returns when still scrolling or
                        // when neither the first nor the last item is visible; e.g. with 100 items
                        // and rows 0..2 showing, it refreshes.
                        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
                            || lm.findFirstVisibleItemPosition() != 0 && lm.findLastVisibleItemPosition() != itemCount - 1
                        ) {
                            return@post
                        }
                        requestRefresh()
                    }
                }
            }
        }
    }

    data class ViewAttributes(
        val defaultColor: Int,
        var activeColor: Int,
        val min: Int,
        val max: Int,
        val defaultValue: Int,
        val textSize: Int
    )

    fun interface OnValueChangedListener {
        fun onValueChanged()
    }

    /**
     * type doubles as Message.what so an action can cross to the worker thread.
     */
    abstract class Action(val type: Int) {
        class Refresh : Action(MSG_REFRESH)
        class Populate : Action(MSG_POPULATE)
        class Settle : Action(MSG_SETTLE)
    }

    /**
     * The float size is truncated to whole pixels for BaseItem.
     */
    class PickerItem(val value: Int, size: Float) : BaseItem(size.toInt(), value)

    init {
        recyclerView = RecyclerView(context)
        recyclerView.itemAnimator = null
        recyclerView.isFocusableInTouchMode = true

        /**
         * Each index is read with a fallback used when the attribute is absent: black, blue, 0,
         * 99, 50 and 50 px.
         */
        context.theme.obtainStyledAttributes(attrs, NumberPickerStyleable.ATTRS, 0, 0).apply {
            try {
                attributes = ViewAttributes(
                    getColor(2, Color.BLACK),
                    getColor(1, Color.BLUE),
                    getInteger(5, 0),
                    getInteger(4, 99),
                    getInteger(3, 50),
                    getDimensionPixelSize(0, 50)
                )
            } finally {
                // Recycled in finally so the typed array is released even when a read throws.
                recycle()
            }
        }

        value = attributes.defaultValue

        /**
         * The callback holds this view so the adapter can reach it.
         */
        adapter = PickerAdapter(AdapterCallback(this))
        adapter?.setHasStableIds(false)
        /**
         * Hidden until the first Refresh so the unscrolled list is never shown.
         */
        recyclerView.visibility = View.INVISIBLE
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        addView(recyclerView)

        /**
         * Added after the list, so FrameLayout draws this foreground on top of it.
         */
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.number_picker_foreground,
            this,
            true
        ) as NumberPickerForegroundBinding
        value = attributes.defaultValue
    }

    /**
     * Does nothing when no row spans the centre.
     */
    fun refreshMiddleItem() {
        middleView?.let { view ->
            val holder = recyclerView.getChildViewHolder(view) as NumberViewHolder
            holder.refresh()
        }
    }

    /**
     * The value is not clamped to min..max; the listener fires if it changed, then Refresh scrolls
     * the list to it.
     */
    fun setValueAndNotify(value: Int) {
        this.value = value
        requestRefresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Blocks the UI thread until the worker has its handler, so Populate below is not dropped.
        workerThread.start()
        workerThread.ready.await()
        workerThread.requestAction(Action.Populate())
    }

    override fun onDetachedFromWindow() {
        // Quitting ends run(); nulling handler makes pending global-layout callbacks of this
        // thread send nothing.
        workerThread.looper?.quit()
        workerThread.handler = null
        // A thread can only be started once, so prepare a new one for the next attach
        workerThread = WorkerThread()
        super.onDetachedFromWindow()
    }

    /**
     * A size change invalidates the text size, so everything is repopulated; otherwise rows are
     * recoloured and a mismatched centre row triggers Refresh.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            workerThread.requestAction(Action.Populate())
        } else if (recyclerView.childCount != 0) {
            val middle = height / 2
            for (i in 0 until recyclerView.childCount) {
                val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as NumberViewHolder
                holder.middle = holder.itemView.top <= middle && middle <= holder.itemView.bottom
                holder.textView.run {
                    setTextColor(if (holder.middle) holder.attributes.activeColor else holder.attributes.defaultColor)
                }
                if (holder.middle && holder.value != value) {
                    requestRefresh()
                }
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state came from onSaveInstanceState, which always returns a Bundle.
        val bundle = state as Bundle
        if (bundle.containsKey("current_value")) {
            this.value = bundle.getInt("current_value")
            requestRefresh()
        }
        // The parent's own state is unwrapped from the bundle before it is passed on.
        super.onRestoreInstanceState(bundle.getParcelable<Parcelable>("view_state"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("view_state", super.onSaveInstanceState())
        bundle.putInt("current_value", value)
        return bundle
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While disabled every gesture is intercepted, so the list never scrolls.
        return if (isEnabled) super.onInterceptTouchEvent(ev) else true
    }

    fun setActiveNumberColor(color: Int) {
        attributes.activeColor = color
        if (recyclerView.childCount == 0) {
            return
        }

        // Colours follow each holder's middle flag as last set by a layout or scroll, not a fresh
        // bounds check.
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as NumberViewHolder
            if (holder.middle) {
                holder.textView.setTextColor(holder.attributes.activeColor)
            } else {
                holder.textView.setTextColor(holder.attributes.defaultColor)
            }
        }
    }

    fun setPosition(index: Int) {
        val child = recyclerView.getChildAt(0)
        val childHeight = child?.height ?: 0
        // Height 300 with rows of 100 gives 150 - 50 = 100, placing the row's top at 100 so it
        // sits centred; with no children the offset is 150.
        val offset = height / 2 - childHeight / 2
        // Pending scroll to the index with the item centered vertically
        layoutManager.scrollToPositionWithOffset(index, offset)
    }

    fun requestRefresh() {
        workerThread.requestAction(Action.Refresh())
    }

    companion object {
        private const val MSG_REFRESH = 0
        private const val MSG_POPULATE = 1
        private const val MSG_SETTLE = 2

        /**
         * Does nothing while the item list is empty, avoiding a modulo by zero.
         */
        fun scrollToCurrentValue(view: NumberPickerView) {
            if (view.range != 0) {
                view.recyclerView.stopScroll()
                // Example: 1000 items, range 100, min 0, value 42 gives middle 500 and position
                // 500 - 0 + 42 = 542.
                val middle = (view.adapter?.itemCount ?: 0) / 2
                // Position of the current value in the cycle closest to the middle of the list
                val position = middle - middle % view.range + view.value - view.min
                // No children means no row height yet, so the scroll waits for the list's next
                // global layout.
                if (view.recyclerView.childCount == 0) {
                    view.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Only the first layout scrolls.
                            view.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            view.setPosition(position)
                        }
                    })
                } else {
                    view.setPosition(position)
                }
            }
        }

        /**
         * Called from onScrolled with a nonzero dy; it recolours every visible row and adopts the
         * centre row's value.
         */
        fun syncSelection(view: NumberPickerView) {
            val childCount = view.recyclerView.childCount
            if (childCount > 0) {
                val middle = view.height / 2
                for (i in 0 until childCount) {
                    val viewHolder = view.recyclerView.getChildViewHolder(view.recyclerView.getChildAt(i))
                    val holder = viewHolder as NumberViewHolder
                    // Inclusive on both ends, matching middleView and onLayout.
                    holder.middle = middle in holder.itemView.top..holder.itemView.bottom
                    if (holder.middle) {
                        holder.textView.setTextColor(holder.attributes.activeColor)
                    } else {
                        holder.textView.setTextColor(holder.attributes.defaultColor)
                    }
                    if (holder.middle && holder.value != view.value) {
                        view.value = holder.value
                    }
                }
            }
        }

        fun computeTextSize(
            view: NumberPickerView
        ): Float {

            // A throwaway row, never attached, supplies a paint with the row layout's text
            // settings.
            val inflater = LayoutInflater.from(view.context)
            val itemView =
                inflater.inflate(R.layout.item_number, view.recyclerView, false)

            val textView = itemView.findViewById<TextView>(R.id.text)!!
            // x is the usable width inside padding; y is one row's share of the height.
            val p = Point(
                view.width - view.paddingLeft - view.paddingRight,
                view.height / view.visibleItemCount
            )

            var currentTextSize = textView.paint.textSize

            // Sizing always starts from the configured size, not the layout's default.
            if (currentTextSize != view.attributes.textSize.toFloat()) {
                textView.paint.textSize = view.attributes.textSize.toFloat()
                currentTextSize = view.attributes.textSize.toFloat()
            }

            // Shrink until the largest value fits the width
            var textWidth = textView.paint.measureText(view.max.toString())
            var widthTextSize = currentTextSize

            // Steps down 2 px at a time, so the result lands on the configured size minus an even
            // number.
            while (textWidth > p.x) {
                widthTextSize -= 2
                textView.paint.textSize = widthTextSize
                textWidth = textView.paint.measureText(view.max.toString())
            }

            // Reset so the height search also starts from the configured size, independent of the
            // width result.
            textView.paint.textSize = currentTextSize

            // Shrink until one line fits the height of a row
            var lineHeight = textView.paint.fontMetricsInt
                .let { it.bottom - it.top + it.leading }
            var heightTextSize = currentTextSize

            while (lineHeight > p.y) {
                heightTextSize -= 2
                textView.paint.textSize = heightTextSize
                lineHeight = textView.paint.fontMetricsInt.let { it.bottom - it.top + it.leading }
            }

            // Both results are at most currentTextSize, so the smaller wins; width 40 and height
            // 46 give 40.
            return if (heightTextSize != currentTextSize || widthTextSize != currentTextSize) {
                Math.min(widthTextSize, heightTextSize)
            } else currentTextSize
        }
    }
}
