package mapping

// The two sides of CallbackRouter.apply, which hands a value on unchanged as a MappedValue for a
// ValueMapper target.

/** A target that maps values by passing them on as they are. */
interface ValueMapper

/** A value as the mapping hands it on. */
interface MappedValue
