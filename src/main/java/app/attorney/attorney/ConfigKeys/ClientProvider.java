/*
 * Provider that returns a new ClientService on each get call and takes no inputs; the held
 * AdController is only checked for null before construction.
 */
package app.attorney.attorney.ConfigKeys;

import java.util.Objects;

import core.lawyer.lawyer.ClientService;
import javax.inject.Provider;

public final class ClientProvider implements Provider {
    public final AdController adController;

    public ClientProvider(AdController adController) {
        this.adController = adController;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(adController);
        return new ClientService();
    }
}
