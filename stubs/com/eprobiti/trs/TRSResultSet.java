// Stand-in for the TRS JavaBeans client and server (com.eprobiti.trs), another maker's product: only what TRSSearch calls.
// It holds the database and the where expression of the search; no records.
package com.eprobiti.trs;

public class TRSResultSet {
	
	public final String strSources;
	public final String strWhere;
	
	TRSResultSet(String strSources, String strWhere){
		this.strSources = strSources;
		this.strWhere = strWhere;
	}
}
