package com.calbedor.zl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSException;
import com.eprobiti.trs.TRSResultSet;

public class TRSSearchTest {
	
	@Test
	public void RKFunctorPicksTheWordAtAPosition(){
		assertEquals("b", TRSSearch.RKFunctor("a b c", 1));
		assertEquals("", TRSSearch.RKFunctor("a b c", 3));
		assertEquals("", TRSSearch.RKFunctor("a b c", -1));
		assertEquals("", TRSSearch.RKFunctor("", 0));
		assertEquals("", TRSSearch.RKFunctor(null, 0));
	}
	
	@Test
	public void WithFunctorKeepsAStringThatContainsTheText(){
		assertEquals("CN123", TRSSearch.WithFunctor("CN123", "CN"));
		assertEquals("", TRSSearch.WithFunctor("US123", "CN"));
	}
	
	@Test
	public void combinationsApplyBothInTheirOrder(){
		assertEquals("CN1", TRSSearch.RKAndWithFunctor("US1 CN1", 1, "CN"));
		assertEquals("", TRSSearch.RKAndWithFunctor("US1 CN1", 0, "CN"));
		assertEquals("US1", TRSSearch.WithAndRKFunctor("US1 CN1", "CN", 0));
		assertEquals("", TRSSearch.WithAndRKFunctor("US1 US2", "CN", 0));
	}
	
	@Test
	public void executeSelectTakesTheDatabaseFromTheExpression() throws TRSException{
		TRSResultSet trsrs = TRSSearch.executeSelect(new TRSConnection(), "", "DWPI:(AN='1') OR DWPI:(PN='2')", "", "", "abs", 0, 116, false);
		assertEquals("DWPI", trsrs.strSources);
		assertEquals("(AN='1') OR (PN='2')", trsrs.strWhere);
		trsrs = TRSSearch.executeSelect(new TRSConnection(), "", "DWPI:(AN=(1) OR PN=2) OR DWPI:(X)", "", "", "abs", 0, 116, false);
		assertEquals("DWPI", trsrs.strSources);
		trsrs = TRSSearch.executeSelect(new TRSConnection(), "CNPAT", "AN='1'", "", "", "abs", 0, 116, false);
		assertEquals("CNPAT", trsrs.strSources);
		assertEquals("AN='1'", trsrs.strWhere);
	}
	
	@Test(expected = TRSException.class)
	public void executeSelectRefusesTwoDatabases() throws TRSException{
		TRSSearch.executeSelect(new TRSConnection(), "", "DWPI:(AN='1') OR CNPAT:(PN='2')", "", "", "abs", 0, 116, false);
	}
	
	@Test(expected = TRSException.class)
	public void executeSelectRefusesNoDatabase() throws TRSException{
		TRSSearch.executeSelect(new TRSConnection(), "", "AN='1'", "", "", "abs", 0, 116, false);
	}
	
	@Test
	public void getTRSConnectionConnectsToTheGivenOrDefaultServers() throws TRSException{
		TRSConnection trsconn = TRSSearch.getTRSConnection("u1", "127.0.0.1", "8888", "admin", "pw");
		assertEquals("127.0.0.1", trsconn.strServerHost);
		assertEquals("8888", trsconn.strServerPort);
		assertEquals("admin", trsconn.strUserName);
		trsconn = TRSSearch.getTRSConnection("u1", "127.0.0.1", "", "admin", "pw");
		assertEquals("admin", trsconn.strUserName);
	}
	
	@Test
	public void getInputStreamStringDropsControlCharacters(){
		String sIn = "a\u001Fb\u001Dc\n\u0002d\u001Ce";
		assertEquals("abc\r\nde\r\n", TRSSearch.getInputStreamString(new java.io.ByteArrayInputStream(sIn.getBytes())));
	}
	
	@Test
	public void dealTRSRSStringCleansTheValue(){
		assertEquals("ab", TRSSearch.dealTRSRSString("\u001B!\ba!\bb"));
		assertEquals("", TRSSearch.dealTRSRSString("\n"));
		assertEquals("", TRSSearch.dealTRSRSString(null));
	}
}
