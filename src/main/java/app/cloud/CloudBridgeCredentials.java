/*
 * Holds a dataset ID, a cloud bridge URL and an access key as one immutable value with
 * field-by-field equality. Only the URL is checked for null at construction, and Kotlin's
 * Intrinsics throws a NullPointerException when it is null.
 */
package app.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class CloudBridgeCredentials {
    public final String datasetId;
    public final String cloudBridgeUrl;
    public final String accessKey;

    public CloudBridgeCredentials(String datasetID, String cloudBridgeURL, String accessKey) {
        Intrinsics.checkNotNullParameter(cloudBridgeURL, "cloudBridgeURL");
        this.datasetId = datasetID;
        this.cloudBridgeUrl = cloudBridgeURL;
        this.accessKey = accessKey;
    }

    @Override
    public boolean equals(Object $o) {
        if (this == $o) return true;
        if (!($o instanceof CloudBridgeCredentials)) return false;
        CloudBridgeCredentials cloudBridgeCredentials = (CloudBridgeCredentials) $o;
        // Intrinsics.areEqual treats two nulls as equal, so equality never dereferences a null
        // field.
        if (!Intrinsics.areEqual(datasetId, cloudBridgeCredentials.datasetId)) return false;
        if (!Intrinsics.areEqual(cloudBridgeUrl, cloudBridgeCredentials.cloudBridgeUrl))
            return false;
        if (!Intrinsics.areEqual(accessKey, cloudBridgeCredentials.accessKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int $result = datasetId.hashCode();
        // Fields are combined in declaration order, each step multiplying the running hash by 31
        // before adding the next field's hash.
        $result = (31 * $result) + cloudBridgeUrl.hashCode();
        $result = (31 * $result) + accessKey.hashCode();
        return $result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("CloudBridgeCredentials(datasetID=").append(datasetId).append(", cloudBridgeURL=").append(cloudBridgeUrl).append(", accessKey=");
        return stringBuilder.append(accessKey).append(')').toString();
    }
}
