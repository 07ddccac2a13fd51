package com.garvomex.mengqu.view.bottomdialog;

import java.util.List;

/**
 * Takes one list from an AddressProvider.
 */
public interface AddressReceiver<T> {

    void send(List<T> data);
}
