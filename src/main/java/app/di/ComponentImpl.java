/*
 * Pairs a ComponentSource with a raw list as a Component; both are fixed at construction and
 * exposed as public fields.
 */
package app.di;

import component.Component;

import java.util.List;

import source.ComponentSource;

public final class ComponentImpl implements Component {

    public final ComponentSource source;
    public final List items;

    public ComponentImpl(ComponentSource componentSource, List list) {
        this.source = componentSource;
        this.items = list;
    }
}
