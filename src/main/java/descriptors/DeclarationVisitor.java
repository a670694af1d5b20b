package descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

/**
 * kotlin-reflect's DeclarationDescriptorVisitor as app.dialer.DescriptorRendererVisitor writes it: the
 * visits it names differently are declared here, and the library's visits hand on to them.
 */
public interface DeclarationVisitor extends DeclarationDescriptorVisitor<Object, Object> {
    Object visitConstructorDescriptor(ClassConstructorDescriptor constructor, Object data);

    Object visitModuleDescriptor(Object data, ModuleDescriptor module);

    Object visitPropertyGetter(PropertyGetterDescriptor getter, Object data);

    Object visitPropertySetter(PropertySetterDescriptor setter, Object data);

    Object visitReceiverParameter(ReceiverParameterDescriptor receiver, Object data);

    Object visitValueParameter(ValueParameterDescriptor parameter, Object data);

    /** Only class constructors are visited (a class's primary and secondary constructors). */
    @Override
    default Object visitConstructorDescriptor(ConstructorDescriptor constructor, Object data) {
        return visitConstructorDescriptor((ClassConstructorDescriptor) constructor, data);
    }

    @Override
    default Object visitModuleDeclaration(ModuleDescriptor module, Object data) {
        return visitModuleDescriptor(data, module);
    }

    @Override
    default Object visitPropertyGetterDescriptor(PropertyGetterDescriptor getter, Object data) {
        return visitPropertyGetter(getter, data);
    }

    @Override
    default Object visitPropertySetterDescriptor(PropertySetterDescriptor setter, Object data) {
        return visitPropertySetter(setter, data);
    }

    @Override
    default Object visitReceiverParameterDescriptor(ReceiverParameterDescriptor receiver, Object data) {
        return visitReceiverParameter(receiver, data);
    }

    @Override
    default Object visitValueParameterDescriptor(ValueParameterDescriptor parameter, Object data) {
        return visitValueParameter(parameter, data);
    }
}
