package defaults

/**
 * The default query and its handler that app.incall.presenter.CallHandler's provider (get())
 * builds with a context, each by kind.
 */
class DefaultQuery(@JvmField val kind: Int)

class DefaultHandler(@JvmField val kind: Int)
