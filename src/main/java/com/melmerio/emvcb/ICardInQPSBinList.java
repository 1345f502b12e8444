package com.melmerio.emvcb;

/**
 * Called from CEmvCardInQPSBinList; without one it returns -55.
 */
public interface ICardInQPSBinList {

	int EMVCBF_INDEX = 20;
	int onCardInQPSBinList(byte stageForQPS);
}
