package profile;

import androidx.profileinstaller.ProfileInstaller;

/** Gets the result code of a profile install; diagnostics are not needed (ProfileInstaller's callback). */
public interface InstallCallback extends ProfileInstaller.DiagnosticsCallback {
    @Override
    void onResultReceived(int code, Object data);

    @Override
    default void onDiagnosticReceived(int code, Object data) {
    }
}
