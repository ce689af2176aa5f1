/*
 * Declares the client telemetry API feature and collects it in all.
 */
package remote;

import features.ApiFeature;

public abstract class TelemetryFeatures {

    public static final ApiFeature clientTelemetry = new ApiFeature("CLIENT_TELEMETRY");

    public static final ApiFeature[] all = {clientTelemetry};
}
