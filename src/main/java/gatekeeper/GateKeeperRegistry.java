package gatekeeper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one shared, raw-typed ConcurrentHashMap that is open for thread-safe access.
 */
public final class GateKeeperRegistry {
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
