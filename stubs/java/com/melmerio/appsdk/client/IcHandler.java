package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's contact card reader handler (the device is not rebuilt).
 */
public class IcHandler {
}
