package reflection;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor;

/**
 * kotlin-reflect's factory of the invoke() descriptor of a function class (FunctionN, SuspendFunctionN).
 * Kotlin code cannot name its companion "Factory" beside the nested class of that name; Java can.
 */
public final class FunctionDescriptors {
    private FunctionDescriptors() {
    }

    public static FunctionInvokeDescriptor createInvoke(FunctionClassDescriptor functionClass, boolean isSuspend) {
        return FunctionInvokeDescriptor.Factory.create(functionClass, isSuspend);
    }
}
