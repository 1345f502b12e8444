package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's tax control module handler (the device is not rebuilt).
 */
public class TaxControlHandle {
}
