/*
 * Two static helpers each allocate and return a new three-byte command array, and neither keeps
 * any state.
 */
package com.galrolin.merchantForAndroid.commons;

public class WifiUtil {

	
	public static byte[] getPaperCommand(){
		byte []tcmd = new byte[3];
		tcmd[0] = 0x10;
		tcmd[1] = 0x04;
		tcmd[2] = 0x04;
		return tcmd;
		
	}
	
	/**
	 * 回行，回车的转义字符
	 */
	public static byte[] getOverCommand(){
		byte []overcmds = new byte[3];
		
		overcmds[0] = 0xa;
		overcmds[1] = 0xd;
		return overcmds;
	}

}
