package chain

import util.ChainNode

/** A doubly linked chain of nodes; new nodes go after its tail. */
class NodeChain(@JvmField var tail: ChainNode)
