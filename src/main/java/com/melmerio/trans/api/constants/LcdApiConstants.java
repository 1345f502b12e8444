package com.melmerio.trans.api.constants;

public class LcdApiConstants {
	// 同一页文本框的随机标记，由 LcdApi.TextBoxSameRandom_Api 设置
	public static int SAMEPAGETEXTBOX = 0;
}
