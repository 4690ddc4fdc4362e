package app.picker

/**
 * A row of a picker list. The view type is the row's text size in pixels, so rows built for one
 * size are not recycled for another.
 */
open class BaseItem(val viewType: Int, val key: Int)
