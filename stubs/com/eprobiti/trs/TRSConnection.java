// Stand-in for the TRS JavaBeans client and server (com.eprobiti.trs), another maker's product: only what TRSSearch calls.
// It opens no network connection: connect keeps what it was handed, executeSelect prints the search and evaluates nothing.
package com.eprobiti.trs;

public class TRSConnection {
	
	public String strServerHost;
	public String strServerPort;
	public String strUserName;
	
	public void connect(String strServerHost, String strServerPort, String strUserName, String strPassWord) throws TRSException{
		this.strServerHost = strServerHost;
		this.strServerPort = strServerPort;
		this.strUserName = strUserName;
	}
	
	public TRSResultSet executeSelect(String strSources, String strWhere, String strSortMethod, String strStat, String strDefautCols, int iOption, int iHitPointType, boolean bContinue) throws TRSException{
		System.out.println("TRS search on " + strSources + ": " + strWhere);
		return new TRSResultSet(strSources, strWhere);
	}
}
