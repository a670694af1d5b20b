package app.control

/** Holds the loader that a controller's events are handed on to (app.imageload.DispatchTask kind 16). */
class ControllerWrapper(@JvmField val loader: Any)
