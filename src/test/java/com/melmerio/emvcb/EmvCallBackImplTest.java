/*
 * Tests how EmvCallBackImpl's static CEmv entry points dispatch to registered callbacks and what
 * they return when none is registered. callbacks builds a dynamic proxy for any callback interface
 * that logs each method name into heard and answers int-returning methods with the EMVCBF_INDEX of
 * the interface declaring that method, so each distinct number shows which callback was reached.
 * Callbacks are registered through static setters, so each test first sets or clears the slots its
 * assertions rely on.
 */
package com.melmerio.emvcb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.trans.api.PedApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmvCallBackImplTest {

	private final List<String> heard = new ArrayList<>();

	/** A caller's callbacks: each notes its name and answers its own interface's EMVCBF_INDEX. */
	private <T> T callbacks(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
				(proxy, method, args) -> {
					heard.add(method.getName());
					// Example: onWaitAppSel is declared by IWaitAppSelect, so it answers 1; void
					// methods get null.
					return method.getReturnType() == int.class
							? method.getDeclaringClass().getField("EMVCBF_INDEX").get(null) : null;
				}));
	}

	@Test
	public void kernelCallsReachTheRegisteredCallbacksAndGetTheirAnswers() {
		EmvCallBackImpl.setPcbfGetOfflineHolderPwd(null);
		EmvCallBackImpl.setEmvCallBack(callbacks(IEmvAllCallBack.class));
		byte[] b = new byte[16];
		// A call routed to the wrong slot would answer another interface's index and fail here.
		assertEquals(IWaitAppSelect.EMVCBF_INDEX, EmvCallBackImpl.CEmvWaitAppSel(0, b, 2));
		assertEquals(IGetUnknowTLV.EMVCBF_INDEX, EmvCallBackImpl.CEmvGetUnknowTLV(0x9F53, b, 1));
		assertEquals(IGetDateTime.EMVCBF_INDEX, EmvCallBackImpl.CEmvGetDateTime(b));
		assertEquals(IInputAmt.EMVCBF_INDEX, EmvCallBackImpl.CEmvInputAmt(b, b));
		assertEquals(IVerifyCert.EMVCBF_INDEX, EmvCallBackImpl.CEmvVerifyCert());
		assertEquals(IGetHolderPwd.EMVCBF_INDEX, EmvCallBackImpl.CEmvGetHolderPwd(0, 3, b));
		assertEquals(IReferProc.EMVCBF_INDEX, EmvCallBackImpl.CEmvReferProc());
		assertEquals(IDispCardNo.EMVCBF_INDEX, EmvCallBackImpl.CEmvDispCardNo());
		assertEquals(IAppConfirmBeforeSelect.EMVCBF_INDEX, EmvCallBackImpl.CEmvAppConfirmBeforeSelect(b, 7));
		assertEquals(IReadAndHandleQPbocExData.EMVCBF_INDEX, EmvCallBackImpl.CEmvReadAndHandleQPbocExData(b, b));
		assertEquals(IAccountTypeSelect.EMVCBF_INDEX, EmvCallBackImpl.CEmvAccountTypeSelect(new byte[2][8], 2, b));
		assertEquals(IUpdateQPbocExData.EMVCBF_INDEX, EmvCallBackImpl.CEmvUpdateQPbocExData());
		assertEquals(IGetIFDSerialNum.EMVCBF_INDEX, EmvCallBackImpl.CEmvGetIFDSerialNum(b));
		assertEquals(IGetEccSignAndAmt.EMVCBF_INDEX, EmvCallBackImpl.CEmvGetEccSignAndAmt(b, b, b));
		assertEquals(IHandleBeforeGPO.EMVCBF_INDEX, EmvCallBackImpl.CEmvHandleBeforeGPO());
		assertEquals(ICardInQPSBinList.EMVCBF_INDEX, EmvCallBackImpl.CEmvCardInQPSBinList((byte) 1));
		assertEquals(ISpecifyQPSHandle.EMVCBF_INDEX, EmvCallBackImpl.CEmvSpecifyQPSHandle());
		assertEquals(IHandleAfterReadCardNo.EMVCBF_INDEX, EmvCallBackImpl.CEmvHandleAfterReadCardNo("4000"));
		// Cleared so the log holds only the four void callbacks below; they return nothing to
		// compare, so their names, in call order, prove each was reached.
		heard.clear();
		EmvCallBackImpl.CEmvIoCtrl(1, b);
		EmvCallBackImpl.CEmvVerifyPINOK();
		EmvCallBackImpl.CEmvGetAllAmt(b, 8, b, b);
		EmvCallBackImpl.CEmvAdviceProc();
		assertEquals("[onIoCtrl, onVerifyPINOK, onGetAllAmt, onAdviceProc]", heard.toString());
	}

	@Test
	public void simpleSetAndSettersReplaceOnlyTheirSlots() {
		EmvCallBackImpl.emvClear();
		// Still answering 77 after setEmvCallBack, so registering the simple set leaves this slot
		// as it was.
		EmvCallBackImpl.setPcbfReferProc(() -> 77);
		EmvCallBackImpl.setEmvCallBack(callbacks(IEmvSimpleCallBack.class));
		assertEquals(IDispCardNo.EMVCBF_INDEX, EmvCallBackImpl.CEmvDispCardNo());
		assertEquals(IInputAmt.EMVCBF_INDEX, EmvCallBackImpl.CEmvInputAmt(new byte[6], new byte[6]));
		assertEquals(IWaitAppSelect.EMVCBF_INDEX, EmvCallBackImpl.CEmvWaitAppSel(0, new byte[16], 1));
		assertEquals(77, EmvCallBackImpl.CEmvReferProc());
		// -55 is the empty-slot answer; emvClear left this slot empty and the simple set does not
		// fill it.
		assertEquals(-55, EmvCallBackImpl.CEmvHandleBeforeGPO());
	}

	@Test
	public void unregisteredCallbacksGiveTheirDefaults() {
		EmvCallBackImpl.emvClear();
		EmvCallBackImpl.setPcbfGetOfflineHolderPwd(null);
		assertEquals(-55, EmvCallBackImpl.CEmvWaitAppSel(0, new byte[16], 1));
		assertEquals(-55, EmvCallBackImpl.CEmvGetHolderPwd(0, 3, new byte[12]));
		assertEquals(-55, EmvCallBackImpl.CEmvHandleAfterReadCardNo("4000"));

		byte[] tlv = new byte[4];
		// Without a callback, tag 0x9F53 gets a built-in answer with status 0 and first byte 0x52,
		// while 0x9F54 gets -1.
		assertEquals(0, EmvCallBackImpl.CEmvGetUnknowTLV(0x9F53, tlv, 4));
		assertEquals(0x52, tlv[0]);
		assertEquals(-1, EmvCallBackImpl.CEmvGetUnknowTLV(0x9F54, tlv, 4));

		byte[] total = new byte[6];
		// With no callback, the six-byte amount passed third ends up in total unchanged in this
		// case.
		EmvCallBackImpl.CEmvGetAllAmt(new byte[8], 8, new byte[]{0, 0, 0, 0, 0x12, 0x34}, total);
		assertArrayEquals(new byte[]{0, 0, 0, 0, 0x12, 0x34}, total);

		// The terminal serial falls back to the last 8 characters of the PIN pad's serial.
		PedApi.PEDSavePinPadSn_Api("12PADSERIAL042".getBytes());
		// The saved buffer is the length digits 12 and the 12-character PADSERIAL042, whose last 8
		// characters fill this buffer.
		byte[] sn = new byte[8];
		assertEquals(0, EmvCallBackImpl.CEmvGetIFDSerialNum(sn));
		assertEquals("ERIAL042", new String(sn));
	}
}
