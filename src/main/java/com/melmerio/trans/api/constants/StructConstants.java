/*
 * One shared, mutable CommParaStruc, created when this class first loads.
 */
package com.melmerio.trans.api.constants;

import com.melmerio.trans.api.struct.CommParaStruc;

public class StructConstants {
	// 通讯参数，CommApi.G_CommParam 是同一个对象
	public static CommParaStruc G_CommPara = new CommParaStruc();
}
