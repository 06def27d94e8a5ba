/*
 * Holds one ServiceDelegate, which ServiceRegistry reads when filling its map.
 */
package app.locale;

import service.ServiceDelegate;

public final class ServiceHolder {

    public final ServiceDelegate delegate;

    public ServiceHolder(ServiceDelegate serviceDelegate) {
        this.delegate = serviceDelegate;
    }
}
