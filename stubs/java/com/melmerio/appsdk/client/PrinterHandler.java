package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's built-in printer handler (the device is not rebuilt).
 */
public class PrinterHandler {
}
