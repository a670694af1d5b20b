package util;

/** One node of a chain.NodeChain: linked to the node before it and the node after it. */
public class ChainNode {
    public ChainNode previous;
    public ChainNode next;
}
