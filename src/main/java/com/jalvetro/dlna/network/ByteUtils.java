/*
 * Converts between an int and four big-endian bytes, where index 0 is the most significant byte.
 */
package com.jalvetro.dlna.network;

/**
 * 
 *ByteUtils字节工具类。
 */
public final class ByteUtils {

	private static int bytesToInt(
            byte[] src
            ) {
        int value=0;
        for(int i=src.length-1; i>=0; i--) {
            // Byte i is shifted left by (3-i)×8, so this assumes exactly four bytes; for example,
            // 00 00 01 02 gives 258.
            value += (src[i]&0xFF) << ((3-i)*8);
        }
        return value;
    }
	
	public static int readIntAt(
	         byte[] inBuf,
	         int position
	         )throws Exception {
		// Throws unless four bytes are available starting at position.
		if(((position+4)) >inBuf.length) {
		     throw new Exception("");
		}
		 byte[] src = new byte[4];
			src[0] = inBuf[position];
			src[1] = inBuf[position + 1];
			src[2] = inBuf[position + 2];
			src[3] = inBuf[position + 3];
			int value = bytesToInt(src);
		 return value;
	}

	public static byte[] intToBytes(     
	 int value
	 ) {
		byte[] b = new byte[4];
	 for(int i=0;i<4;i++) {
	     b[3-i] = (byte)((value>>(i*8))& 0xFF);
	 }
	 return b;
	}
}
