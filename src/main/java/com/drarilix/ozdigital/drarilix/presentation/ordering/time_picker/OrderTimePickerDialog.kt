/*
 * Shows a two-wheel hour and minute picker inside a title-less AlertDialog and reports the chosen
 * time through the callback given to setListener. Once the host has assigned selectableTimeRange,
 * and optionally minHour and preselectedTime, onActivityCreated does the setup. It builds the hour
 * list from the range and the minute list in 15-minute steps, then scrolls both wheels to the
 * preselected time. The choice lives in lastSelectedHour and lastSelectedMinute, which item clicks
 * and the snapped row at the end of each scroll both overwrite. Confirm passes them on only when
 * both are set, and either button closes the dialog.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordering.time_picker

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.selmevo.core.extensions.firstAndLastSpacingDp
import com.selmevo.core.ui.CenterSmoothScroller
import com.selmevo.core.ui.DecorationOrientation
import com.drarilix.ozdigital.drarilix.databinding.DialogOrderTimePickerBinding

class OrderTimePickerDialog : DialogFragment() {

    /**
     * Lowest hour offered wherever hours are listed upward from it: with minHour 12 and a range of
     * 9:00 to 17:30 the hour wheel shows 12 to 17.
     */
    var minHour: Int = 0
    /**
     * Time the wheels scroll to when the dialog opens; if it lies outside selectableTimeRange, it
     * is overwritten in place with the range start before the lists are built.
     */
    var preselectedTime: TimeValue? = null
    /**
     * This must be assigned before the dialog reaches onActivityCreated. A dialog that the
     * framework recreates without it (and without its listener) closes there.
     */
    lateinit var selectableTimeRange: TimeRange
    private var listener: Listener? = null
    lateinit var rootView: View
    /**
     * Inflated on first access, which is onCreateDialog, and the same views are then used by every
     * later step, onDestroy included.
     */
    private val binding : DialogOrderTimePickerBinding by lazy {
        DialogOrderTimePickerBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Lazy, so each adapter is built only after hourClickListener and minuteClickListener,
     * declared further down, have been assigned; a plain initializer here would run before them.
     */
    private val hourAdapter by lazy { TimePickerAdapter(hourClickListener) }
    private val minuteAdapter by lazy { TimePickerAdapter(minuteClickListener) }

    private var hourLayoutManager: LinearLayoutManager? = null
    private var minuteLayoutManager: LinearLayoutManager? = null
    /**
     * One scroller instance is reused for every hour scroll; each use sets its target position
     * before starting it.
     */
    private val hoursCenterSmoothScroller by lazy { CenterSmoothScroller(requireContext()) }

    /**
     * Each snap helper settles one wheel on a single row, and the scroll listeners ask it which
     * view that row is.
     */
    private val hourSnapHelper = LinearSnapHelper()
    private val minuteSnapHelper = LinearSnapHelper()

    /**
     * Step between minute entries: 60 / 15 gives four entries, 0, 15, 30 and 45.
     */
    private val timeInterval = 15

    private lateinit var hourList: List<Int>
    private lateinit var minuteList: List<Int>

    /**
     * A value of -1 means nothing has been chosen yet. These values change through item clicks on
     * the adapters and when a wheel stops scrolling.
     */
    private var lastSelectedHour = -1
    private var lastSelectedMinute = -1

    private fun initialize() {

        setupPreselectedTime()

    }

    /**
     * Detaches the two scroll listeners that prepare added to the wheels.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.rvHour.removeOnScrollListener(hourScrollListener)
        binding.rvMinutes.removeOnScrollListener(minuteScrollListener)
    }

    /**
     * Wraps the lambda in a Listener; if this is never called, confirming just closes the dialog
     * without reporting anything.
     */
    fun setListener(onTimePicked: (Int, Int) -> Unit){
        listener = object : Listener {
            override fun onTimePicked(hour: Int, minute: Int) {
                onTimePicked.invoke(hour, minute)
            }
        }
    }

    /**
     * Only wraps the binding root in the dialog; the wheels and buttons are wired up later in
     * onActivityCreated, after selectableTimeRange has been checked.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        rootView = binding.root

        builder.setView(rootView)
        return builder.create().apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!::selectableTimeRange.isInitialized) return dismiss()
        prepare()
        initialize()
    }

    /**
     * The preselected time is pulled into range before setupTimePicker, because initMinuteList
     * tests it against the range; initialize runs after this, so the wheels scroll to positions in
     * the finished lists.
     */
    private fun prepare() {
        setupHourRecycler()
        setupMinutesRecycler()

        binding.run {
            rvHour.addOnScrollListener(hourScrollListener)
            rvMinutes.addOnScrollListener(minuteScrollListener)

            btnCancel.setOnClickListener { onCancelClick() }
            btnConfirm.setOnClickListener { onConfirmClick() }
        }

        resetPreselectedTimeWhenNeed()

        setupTimePicker()
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        // -1 marks a wheel that has not been clicked or scrolled, so nothing is reported unless
        // both wheels have a value.
        if (lastSelectedHour >= 0 && lastSelectedMinute >= 0) {
            listener?.onTimePicked(lastSelectedHour, lastSelectedMinute)
        }
        dismiss()
    }

    private fun setupHourRecycler() {
        hourLayoutManager = LinearLayoutManager(requireContext())
        binding.rvHour.apply {
            layoutManager = hourLayoutManager
            adapter = hourAdapter
            hourSnapHelper.attachToRecyclerView(this)
            firstAndLastSpacingDp(
                40,
                40,
                DecorationOrientation.VERTICAL
            )
        }
    }

    private fun setupMinutesRecycler() {
        minuteLayoutManager = LinearLayoutManager(requireContext())
        binding.rvMinutes.apply {
            layoutManager = minuteLayoutManager
            adapter = minuteAdapter
            minuteSnapHelper.attachToRecyclerView(this)
            firstAndLastSpacingDp(
                40,
                40,
                DecorationOrientation.VERTICAL
            )
        }
    }

    private val hourClickListener = object : TimePickerAdapter.OnItemClickListener {
        override fun onItemClick(time: Int) {
            lastSelectedHour = time
        }
    }

    private val minuteClickListener = object : TimePickerAdapter.OnItemClickListener {
        override fun onItemClick(time: Int) {
            lastSelectedMinute = time
        }
    }

    /**
     * When the hour wheel comes to rest, the snapped view's adapter position is turned back into
     * an hour value. Scrolls started by updateHourPosition also end in the idle state, so the
     * preselected hour gets recorded here too.
     */
    private val hourScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                hourSnapHelper.findSnapView(hourLayoutManager)?.let { snapView ->
                    lastSelectedHour = hourAdapter.getValueByPosition(hourLayoutManager?.getPosition(snapView) ?: 0)
                }
            }
        }
    }

    /**
     * Same as the hour listener, for minutes; if the layout manager is missing, position 0 is
     * used.
     */
    private val minuteScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                minuteSnapHelper.findSnapView(minuteLayoutManager)?.let { snapView ->
                    lastSelectedMinute = minuteAdapter.getValueByPosition(minuteLayoutManager?.getPosition(snapView) ?: 0)
                }
            }
        }
    }

    /**
     * Reached only from initMinuteList(false) with a preselected time inside the range. When the
     * hour is the range's start or end hour and the minute lies before the start minute or after
     * the end minute, the minute wheel is scrolled to that minute's adapter position. For any
     * other hour the four-entry stepped list is rebuilt with fullRange set to true, which stops
     * initMinuteList from calling back here.
     */
    private fun updateSelectableTime(currentSelectedHour: Int, currentSelectedMinute: Int) {
        if (currentSelectedHour == -1 || currentSelectedMinute == -1) return

        // Adjust minute list based on the selected hour
        when {
            currentSelectedHour == selectableTimeRange.start?.hour -> {
                val startMinute = selectableTimeRange.start?.minute ?: -1
                val selectedMinutePosition = minuteAdapter.getPositionByValue(currentSelectedMinute)
                if (currentSelectedMinute < startMinute) {
                    updateMinutePosition(selectedMinutePosition)
                }
            }
            currentSelectedHour == selectableTimeRange.end?.hour -> {
                val endMinute = selectableTimeRange.end?.minute ?: -1
                if (currentSelectedMinute > endMinute) {
                    updateMinutePosition(minuteAdapter.getPositionByValue(currentSelectedMinute))
                }
            }
            currentSelectedHour == selectableTimeRange.start?.hour || currentSelectedHour == selectableTimeRange.end?.hour -> {
            }
            else -> {
                if (minuteList.size < 60) {
                    initMinuteList(true)
                }
            }
        }
    }

    /**
     * Hours come first, since building the minute list may already start scrolling the minute
     * wheel.
     */
    private fun setupTimePicker() {
        initHourList()
        initMinuteList(false)
    }

    // Helper function to update the hour list with selectable hours
    private fun initHourList() {
        // A missing start or end becomes -1, which each branch below answers with every hour from
        // minHour to 23.
        val startHour = selectableTimeRange.start?.hour ?: -1
        val endHour = selectableTimeRange.end?.hour ?: -1

        hourList = mutableListOf()

        // Three shapes of range. Start before end lists the hours between them. Start after end
        // lists from start to 23 and then from minHour to end, so 22:00 to 02:00 with minHour 0
        // gives 22, 23, 0, 1, 2. Equal start and end lists only the start hour.
        when {
            isEarlierSelectableTime() -> {
                for (hour in minHour until 24) {
                    // For 9:00 to 17:30 this keeps 9 through 17; the end hour is included even
                    // though only part of it lies in range.
                    if (startHour != -1 && endHour != -1 && hour in startHour..endHour) {
                        hourList = hourList + hour
                    } else if (startHour == -1 || endHour == -1) {
                        hourList = hourList + hour
                    }
                }
            }
            isLaterSelectableTime() -> {
                if (startHour != -1 && endHour != -1) {
                    // Logic for selecting hours across midnight
                    for (hour in startHour until 24) {
                        if ((hour in startHour..23) || (hour in minHour..endHour)) {
                            hourList = hourList + hour
                        }
                    }
                    for (hour in minHour..endHour) {
                        if ((hour in startHour..23) || (hour in minHour..endHour)) {
                            hourList = hourList + hour
                        }
                    }
                } else {
                    // If startHour or endHour is -1, we don't filter and use available range
                    for (hour in minHour until 24) {
                        hourList = hourList + hour
                    }
                }
            }
            else -> {
                if (startHour != -1 && endHour != -1) {
                    hourList = hourList + startHour
                } else {
                    // If startHour or endHour is -1, fallback to full range
                    for (hour in minHour until 24) {
                        hourList = hourList + hour
                    }
                }
            }
        }

        // setupPreselectedTime later looks hour positions up in this list.
        hourAdapter.setItemList(hourList)
    }

    // Helper function to build the minute list in steps of timeInterval
    private fun initMinuteList(fullRange: Boolean) {
        // The entries never depend on the range or on fullRange; only the preselected-time check
        // below does.
        minuteList = mutableListOf()
        for (element in 0 until 60 / timeInterval) {
            minuteList = minuteList + element * timeInterval
        }
        minuteAdapter.setItemList(minuteList)

        // fullRange true means the call came from updateSelectableTime, so the check is skipped to
        // avoid calling it again.
        if (!fullRange && preselectedTime != null && isInTimeRange(preselectedTime, selectableTimeRange)) {
            preselectedTime?.let {
                updateSelectableTime(it.hour, it.minute)
            }
        }
    }

    private fun isInTimeRange(time: TimeValue?, timeRange: TimeRange?): Boolean {
        val startHour = timeRange?.start?.hour ?: -1
        val startMinute = timeRange?.start?.minute ?: -1
        val endHour = timeRange?.end?.hour ?: -1
        val endMinute = timeRange?.end?.minute ?: -1

        val hour = time?.hour ?: -1
        val minute = time?.minute ?: -1

        var isInRange = false

        // Every missing piece was read as -1 above, so a missing time, range, hour or minute makes
        // the result false.
        if (time == null || timeRange == null || startHour == -1 || startMinute == -1 || endHour == -1 || endMinute == -1 || hour == -1 || minute == -1) {
            return isInRange
        }

        // With start before end, a time counts if it lies in the start hour at or after the start
        // minute, in the end hour at or before the end minute, or in any hour strictly between.
        // For 9:15 to 17:30, 9:00 is out and 12:40 is in.
        isInRange = if (startHour < endHour || (startHour == endHour && startMinute < endMinute)) {
            // Normal case: start time is earlier than end time on the same day
            hour == startHour && minute >= startMinute || hour == endHour && minute <= endMinute || hour in startHour + 1..<endHour
        } else if (startHour == endHour) {
            // Start and end share the same hour: only the exact start time matches
            hour == startHour && minute == startMinute
        } else {
            // Case when the range crosses midnight, e.g., from 23:00 to 01:00
            hour in endHour + 1..<startHour || hour == endHour && minute >= endMinute || hour == startHour && minute <= startMinute
        }

        return isInRange
    }


    // Helper function to build the minute list limited to the given range
    private fun updateMinuteListWithRange(startMinute: Int, endMinute: Int) {
        minuteList = mutableListOf()
        for (minute in 0..<60) {
            if (startMinute != -1 && endMinute != -1 && minute in startMinute..endMinute) {
                minuteList = minuteList + minute
            } else if (startMinute == -1 || endMinute == -1) {
                minuteList = minuteList + minute
            }
        }
        minuteAdapter.setItemList(minuteList)
    }

    private fun resetPreselectedTimeWhenNeed() {
        // Moves the preselected time to the range start when shouldResetPreselectedTime asks for
        // it; the existing TimeValue object is changed, not replaced.
        if (preselectedTime != null && selectableTimeRange != null && preselectedTime != null && shouldResetPreselectedTime()) {
            selectableTimeRange.start?.let {
                preselectedTime?.hour = it.hour
                preselectedTime?.minute = it.minute
            }
        }
    }

    private fun shouldResetPreselectedTime(): Boolean {
        val start = selectableTimeRange.start
        val end = selectableTimeRange.end
        val startHour = start?.hour ?: -1
        val startMinute = start?.minute ?: -1
        val endHour = end?.hour ?: -1
        val endMinute = end?.minute ?: -1
        val preselectedHour = preselectedTime?.hour ?: -1
        val preselectedMinute = preselectedTime?.minute ?: -1

        // For start before end, true when the preselected time lies outside the range: with 9:00
        // to 17:30, 8:45 and 17:45 give true and 12:00 gives false. For a range across midnight
        // such as 22:00 to 02:00, any hour from 3 to 21 gives true. Equal bounds or a missing
        // bound never trigger a reset.
        return when {
            isEarlierSelectableTime() -> {
                preselectedHour < startHour || preselectedHour > endHour || preselectedHour == startHour && preselectedMinute < startMinute || preselectedHour == endHour && preselectedMinute > endMinute
            }
            isLaterSelectableTime() -> {
                // Handle cases where the time range crosses midnight
                endHour + 1 <= preselectedHour && preselectedHour < startHour || preselectedHour == startHour && preselectedMinute < startMinute || preselectedHour == endHour && preselectedMinute > endMinute
            }
            else -> false
        }
    }

    /**
     * Defaults to preselectedTime and does nothing when it is null; a position of -1 from an
     * adapter is replaced by 0, the first entry.
     */
    private fun setupPreselectedTime(selectedTime: TimeValue? = preselectedTime) {
        selectedTime?.let { time ->
            val hour = time.hour
            val minute = time.minute
            val hourPosition = hourAdapter.getPositionByValue(hour)
            val minutePosition = minuteAdapter.getPositionByValue(minute)

            updateHourPosition(if (hourPosition == -1) 0 else hourPosition)
            updateMinutePosition(if (minutePosition == -1) 0 else minutePosition)
        }
    }

    private fun updateHourPosition(hourPosition: Int) {
        try {
            // The scroll is posted to run 100 ms later on the main thread instead of at once; when
            // it settles, hourScrollListener records the snapped hour.
            Handler(Looper.getMainLooper()).postDelayed({
                if (hourPosition != -1) {
                    hoursCenterSmoothScroller.targetPosition = hourPosition
                    hourLayoutManager?.startSmoothScroll(hoursCenterSmoothScroller)
                }
            }, 100)
        } catch (e: IllegalArgumentException) {

        }
    }

    private fun updateMinutePosition(minutePosition: Int) {
        try {
            // Uses the RecyclerView's own smooth scroll instead of the centering scroller; once it
            // stops, minuteScrollListener records the snapped minute.
            Handler(Looper.getMainLooper()).postDelayed({
                if (minutePosition != -1) {
                    binding.rvMinutes.smoothScrollToPosition(minutePosition)
                }
            }, 100)
        } catch (e: IllegalArgumentException) {

        }
    }

    /**
     * True only when all four parts are set and the start comes strictly first, as in 9:00 to
     * 17:30; equal start and end give false here and in isLaterSelectableTime.
     */
    private fun isEarlierSelectableTime(): Boolean {
        val start = selectableTimeRange.start
        val end = selectableTimeRange.end
        val startHour = start?.hour ?: -1
        val startMinute = start?.minute ?: -1
        val endHour = end?.hour ?: -1
        val endMinute = end?.minute ?: -1

        // Return true if the start time is earlier than the end time
        return startHour != -1 && startMinute != -1 && endHour != -1 && endMinute != -1 && (startHour < endHour || startHour == endHour && startMinute < endMinute)
    }

    /**
     * True for ranges that wrap past midnight, as in 22:00 to 02:00, or 10:45 to 10:15 within a
     * single hour.
     */
    private fun isLaterSelectableTime(): Boolean {
        val start = selectableTimeRange.start
        val end = selectableTimeRange.end
        val startHour = start?.hour ?: -1
        val startMinute = start?.minute ?: -1
        val endHour = end?.hour ?: -1
        val endMinute = end?.minute ?: -1

        // Return true if the start time is later than the end time (e.g., spans across midnight)
        return startHour != -1 && startMinute != -1 && endHour != -1 && endMinute != -1 && (startHour > endHour || startHour == endHour && startMinute > endMinute)
    }
}
