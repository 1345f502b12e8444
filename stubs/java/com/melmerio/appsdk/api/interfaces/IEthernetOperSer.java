package com.melmerio.appsdk.api.interfaces;

/**
 * Stand-in for the terminal SDK service's Ethernet callback type. The project only hands it on
 * to the Comm handler, so it has no members here.
 */
public interface IEthernetOperSer {

	abstract class Stub implements IEthernetOperSer {
	}
}
