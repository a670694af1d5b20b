package app.http;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.proxy.CallArgs;
import app.proxy.ProxyConfig;

/** Handler of a listener proxy: when the proxied listener is called back, the given runnable runs. */
public final class ProxyHandler implements InvocationHandler {
    public final ProxyConfig config;
    public final CallArgs callArgs;
    public final Runnable runnable;

    public ProxyHandler(ProxyConfig config, CallArgs callArgs, Runnable runnable) {
        this.config = config;
        this.callArgs = callArgs;
        this.runnable = runnable;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        runnable.run();
        return null;
    }
}
