package api.repository;

import android.net.ConnectivityManager;
import android.net.Network;

import inject.InstanceProvider;
import app.settings.AppSettings;
import de.elvano.mgmobile.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.Socket;

/**
 * Turns connectivity callbacks into status updates on the view-model.
 */
public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public final CouponViewModel viewModel;

    public NetworkMonitor(CouponViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAvailable(Network network) {
        final CouponViewModel viewModel = this.viewModel;
        try (final Socket socket = new Socket()) {
            // Probes reachability with a TCP connect to the app's server, with a 1500 ms timeout.
            // Any IOException is reported as no internet.
            final URI server = URI.create(((AppSettings) ((InstanceProvider) viewModel.appCache).get()).getServerUrl());
            final int port = server.getPort() != -1 ? server.getPort() : "http".equals(server.getScheme()) ? 80 : 443;
            socket.connect(new InetSocketAddress(server.getHost(), port), 1500);
            socket.close();
        } catch (IOException e) {
            // no internet
            viewModel.statusLiveData.i(new NoServerConnectionException(R.string.connectivity_no_internet, 0));
            // super is called on both paths.
            super.onAvailable(network);
            return;
        }

        // check config status and query the server for a response
        viewModel
                .api.getConfigStatus(viewModel.oswsId)
                .enqueue(new ConfigCallback(viewModel, viewModel,
                        (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                        0));

        super.onAvailable(network);
    }

    @Override
    public void onLost(Network network) {
        // show network as unavailable
        viewModel.statusLiveData.i(new NoServerConnectionException(R.string.connectivity_no_network, 0));
        super.onLost(network);
    }

    @Override
    public void onUnavailable() {
        // show network as unavailable
        viewModel.statusLiveData.i(new NoServerConnectionException(R.string.connectivity_no_network, 0));
        super.onUnavailable();
    }
}
