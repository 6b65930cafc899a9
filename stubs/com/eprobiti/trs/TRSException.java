// Stand-in for the TRS JavaBeans client and server (com.eprobiti.trs), another maker's product: only what TRSSearch calls.
package com.eprobiti.trs;

public class TRSException extends Exception {
	
	public TRSException(String sMessage){
		super(sMessage);
	}
}
