/*
 * Translates the state enums of the two network managers into the shared NetworkState. SUCCESSFUL,
 * NETWORK_ERROR and SERVER_ERROR map by name in both overloads. Any other value throws a
 * RuntimeException, and a null state throws when the switch reads it.
 */
package com.gardadex.fashion.mappers;

import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.product.network.PCNetworkManager;

public class NetworkStateMapper {
    public static NetworkState from(BSNetworkManager.BSNetworkState state) {
        NetworkState result;
        switch(state) {
            case SUCCESSFUL:
                result = NetworkState.SUCCESSFUL;
                break;
            case NETWORK_ERROR:
                result = NetworkState.NETWORK_ERROR;
                break;
            case SERVER_ERROR:
                result = NetworkState.SERVER_ERROR;
                break;
            // A constant beyond the three handled ones lands here, so a new source state needs its
            // own case.
            default:
                throw new RuntimeException("BSNetworkState bad value");
        }
        return result;
    }

    public static NetworkState from(PCNetworkManager.PCNetworkState state) {
        NetworkState result;
        switch(state) {
            case SUCCESSFUL:
                result = NetworkState.SUCCESSFUL;
                break;
            case NETWORK_ERROR:
                result = NetworkState.NETWORK_ERROR;
                break;
            case SERVER_ERROR:
                result = NetworkState.SERVER_ERROR;
                break;
            default:
                throw new RuntimeException("PCNetworkState bad value");
        }
        return result;
    }
}
