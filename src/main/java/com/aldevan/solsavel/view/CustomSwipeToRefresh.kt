package com.aldevan.solsavel.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh layout of the app's lists and grids; its callers use it as a
 * SwipeRefreshLayout (refreshing state, enabled flag, refresh listener).
 */
class CustomSwipeToRefresh @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs)
