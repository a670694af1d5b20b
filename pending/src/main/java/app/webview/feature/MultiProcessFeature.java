/*
 * Reports whether WebView multi-process mode is on. The base flag and the preference support check
 * must both pass. The answer then comes from the glue statics, but only when
 * Features.MULTI_PROCESS is enabled; otherwise the method throws.
 */
package app.webview.feature;

import async.PreferenceFactory;

import webkit.WebViewVersions;

public final class MultiProcessFeature extends FeatureFlag {
    public MultiProcessFeature(String str, String str2, int i) {
        super(str, str2, i);
    }

    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }
        if (!PreferenceFactory.isSupported("MULTI_PROCESS")) {
            return false;
        }
        int i = WebViewVersions.INIT_FLAG;
        BaseFeature multiProcess = Features.MULTI_PROCESS;
        if (multiProcess.isEnabled()) {
            return GlueCommunicator.FACTORY.getStatics().isMultiProcessEnabled();
        }
        // Reached only when both early checks passed but Features.MULTI_PROCESS reports it is
        // disabled.
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
