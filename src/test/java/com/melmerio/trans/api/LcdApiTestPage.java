package com.melmerio.trans.api;

import com.melmerio.base.interfaces.EventCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The calling app's EventCallback for the LcdApi, InputApi and Itwell tests: it records each
 * repaint (a copy of the page) and each message, and answers the text box with the values it is
 * given, one per call (the last one repeats).
 */
class LcdApiTestPage implements EventCallback {

	final List<List<Object>> repaints = new ArrayList<>();
	final List<String> messages = new ArrayList<>();
	private final String[] textBox;
	private int reads;

	LcdApiTestPage(String... textBox) {
		this.textBox = textBox;
	}

	/** Makes this the app's callback on a fresh page. */
	LcdApiTestPage install() {
		AppContext.EventCall = this;
		AppContext.BODYTEXTLIST = new Vector<>();
		KeyApi.KBFlush_Api();
		return this;
	}

	@Override
	public synchronized void pageRepaint(Vector bodyTextList) {
		repaints.add(new ArrayList<Object>(bodyTextList));
	}

	@Override
	public synchronized String getLastTextBoxValue() {
		return textBox[Math.min(reads++, textBox.length - 1)];
	}

	@Override
	public synchronized void sendMessage(String message) {
		messages.add(message);
	}

	synchronized int messageCount() {
		return messages.size();
	}

	synchronized int repaintCount() {
		return repaints.size();
	}
}
