package keys

import com.bumptech.glide.util.MultiClassKey

/** The key of a cached class list: data, resource and transcode class (Glide's MultiClassKey). */
class ClassTripleKey(dataClass: Class<*>, resourceClass: Class<*>, transcodeClass: Class<*>?) :
    MultiClassKey(dataClass, resourceClass, transcodeClass)
