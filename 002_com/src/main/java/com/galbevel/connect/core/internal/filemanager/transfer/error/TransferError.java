package com.galbevel.connect.core.internal.filemanager.transfer.error;

/**
 * Why a transfer failed: the local file could not be read, the connection failed, or the server
 * refused the transfer.
 */
public enum TransferError {
    FILE_ERROR,
    NETWORK_ERROR,
    SERVER_ERROR
}
