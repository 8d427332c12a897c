/*
 * Stand-in for the OAID SDK, which is not served: hands out the device's OAID.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    String getOAID();

    void shutDown();
}
