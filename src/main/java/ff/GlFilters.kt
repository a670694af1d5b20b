package ff

/** The default picture filter of a video composition (df.c_2.e): frames pass unchanged. */
open class c_2
