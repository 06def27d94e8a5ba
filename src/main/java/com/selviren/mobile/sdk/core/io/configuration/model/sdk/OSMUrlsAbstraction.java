package com.selviren.mobile.sdk.core.io.configuration.model.sdk;

import bb.l_2;

import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPointUrl;

import osm.EndPointType;
import osm.OSMEnvironment;

public interface OSMUrlsAbstraction {

    OSMUrlRegions getProduction();

    OSMUrlRegions getPlayground();

    EndPointUrl getEndpoint(OSMEnvironment environment, EndPointType type);

    final class DefaultImpls {
        /**
         * Null environment, ordinal 0, and a missing region set all give null. A found region set
         * picks the endpoint by type.
         */
        public static EndPointUrl getEndpoint(OSMUrlsAbstraction abstraction, OSMEnvironment environment, EndPointType type) {
            if (environment != null) {
                // Ordinal 1 resolves against the playground regions, ordinal 2 against production, ordinal 0 has no endpoint
                switch (environment.ordinal()) {
                    case 1: {
                        OSMUrlRegions playground = abstraction.getPlayground();
                        if (playground != null) {
                            return playground.getEndpoint$klarna_mobile_sdk_basicRelease(type);
                        }
                        break;
                    }
                    case 2: {
                        OSMUrlRegions production = abstraction.getProduction();
                        if (production != null) {
                            return production.getEndpoint$klarna_mobile_sdk_basicRelease(type);
                        }
                        break;
                    }
                    case 0:
                        break;
                    default:
                        // Any ordinal other than 0, 1 or 2 throws instead of returning null.
                        throw new l_2();
                }
            }
            return null;
        }
    }
}
