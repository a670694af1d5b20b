package app.mapping;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * Maps a class descriptor to the one that stands for it; null when it has none (the supertype
 * walk in TaggedDelegate.collectSupertypes then keeps the descriptor itself).
 */
public interface ClassMapper {
    ClassDescriptor map(ClassDescriptor descriptor);
}
