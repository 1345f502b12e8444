package com.melmerio.base.interfaces;

import java.util.Vector;

/**
 * Implemented by the app that shows the SDK's pages: LcdApi hands it the page to draw, InputApi
 * reads the text box back from it, and Itwell sends it prompts.
 */
public interface EventCallback {

	void pageRepaint(Vector bodyTextList);

	String getLastTextBoxValue();

	void sendMessage(String message);
}
