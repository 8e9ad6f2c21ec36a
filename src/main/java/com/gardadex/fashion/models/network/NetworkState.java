/*
 * Three outcomes of a network operation: success, network failure or server failure.
 */
package com.gardadex.fashion.models.network;

public enum NetworkState {
    SUCCESSFUL,
    NETWORK_ERROR,
    SERVER_ERROR
}
