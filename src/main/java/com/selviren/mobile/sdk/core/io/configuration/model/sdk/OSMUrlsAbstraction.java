/*
 * Resolves an endpoint URL for an environment and endpoint type from two region sets, production
 * and playground, that implementations supply. The default getEndpoint hands off to the static
 * helper in DefaultImpls, which picks a region set by the environment's ordinal and asks that set
 * for the endpoint. A null environment, a missing region set or ordinal 0 all give null.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk;

import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPointUrl;

import kotlin.NoWhenBranchMatchedException;

import osm.EndPointType;
import osm.OSMEnvironment;

public interface OSMUrlsAbstraction {

    OSMUrlRegions getProduction();

    OSMUrlRegions getPlayground();

    default EndPointUrl getEndpoint(OSMEnvironment environment, EndPointType type) {
        return DefaultImpls.getEndpoint(this, environment, type);
    }

    final class DefaultImpls {
        public static EndPointUrl getEndpoint(OSMUrlsAbstraction abstraction, OSMEnvironment environment, EndPointType type) {
            if (environment != null) {
                // Ordinal 1 resolves against the playground regions, ordinal 2 against production, ordinal 0 has no endpoint
                switch (environment.ordinal()) {
                    case 1: {
                        OSMUrlRegions playground = abstraction.getPlayground();
                        if (playground != null) {
                            return playground.getEndpoint(type);
                        }
                        // A null playground set falls through to the shared null return instead of
                        // throwing.
                        break;
                    }
                    case 2: {
                        OSMUrlRegions production = abstraction.getProduction();
                        if (production != null) {
                            return production.getEndpoint(type);
                        }
                        break;
                    }
                    case 0:
                        break;
                    default:
                        // An ordinal outside 0 to 2 throws rather than returning null, so a new
                        // environment constant needs its own case here.
                        throw new NoWhenBranchMatchedException();
                }
            }
            return null;
        }
    }
}
