/*
 * Drives the AddLab, CliPat, InBill and OutBill servlets over HTTP and checks the rows they write,
 * using the request and query helpers from WebAppTest. Each test uses its own lab or patient
 * number, so tests share one database without reading each other's rows.
 */
package ams;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RecordsTest extends WebAppTest
{
	@Test
	void addLab()throws Exception
	{
		assertEquals("Congratadd.html",redirect("AddLab?labno=7&labname=Haematology&pno=9876543210&staffno=3&blockno=1&wardno=4"));
		// The || concatenation lets one query check several columns as a single string.
		assertEquals("Haematology 9876543210",query("SELECT LABNAME||' '||PNO FROM LABORATORY WHERE LABNO=7"));
	}

	@Test
	void cliPat()throws Exception
	{
		// One request fills four report tables, and the single mic value is stored in both URINEEX
		// and STOOLTEST.
		assertEquals("Congratadd.html",redirect("CliPat?patno=P1&hb=13&mcv=88&rht=pos&sg=1.02&mic=nil&prt=none&tpha=neg&resu=ok&sfab=no"));
		assertEquals("13 88 pos",query("SELECT HB||' '||MVC||' '||RHT FROM BLOODREPORT WHERE PATNO='P1'"));
		assertEquals("1.02 nil none",query("SELECT SG||' '||MIC||' '||PRT FROM URINEEX WHERE PATNO='P1'"));
		assertEquals("neg",query("SELECT TPHA FROM WIDALTEST WHERE PATNO='P1'"));
		assertEquals("ok nil no",query("SELECT RESU||' '||MIC||' '||SFAB FROM STOOLTEST WHERE PATNO='P1'"));
	}

	@Test
	void labReportsAreStoredAllOrNone()throws Exception
	{
		// The epc value makes the request fail with 500, and the count below shows the blood
		// report row was not kept either.
		assertEquals(500,get("CliPat?patno=P2&hb=13&epc=a+few+epithelial+cells+seen").getResponseCode());
		assertEquals("0",query("SELECT COUNT(*) FROM BLOODREPORT WHERE PATNO='P2'"));
	}

	/**
	 * Charge parameters shared by both bill requests, with the date in yyyy-MM-dd form.
	 */
	static final String CHARGES="&dat=2026-12-16&doctfees=500&labcharges=200&pharmacharges=300";

	@Test
	void inBill()throws Exception
	{
		// InBill redirects to a JSP page, while OutBill redirects to an HTML page.
		assertEquals("incongrat.jsp",redirect("InBill?patno=I1&patname=Geeta&age=40"+CHARGES+"&roomcharges=900&nursecharges=100&total=2000"));
		assertEquals("40 900 2000",query("SELECT AGE||' '||ROOMCHARGES||' '||TOTAL FROM INBILL WHERE PATNO='I1'"));
	}

	@Test
	void outBill()throws Exception
	{
		assertEquals("CongratAddR.html",redirect("OutBill?patno=O1&patname=Hari&age=30&gen=M"+CHARGES+"&total=1000"));
		assertEquals("30 M 1000",query("SELECT AGE||' '||GEN||' '||TOTAL FROM OUTBILL WHERE PATNO='O1'"));
		assertEquals(200,get("CongratAddR.html").getResponseCode());
	}

	@Test
	void billThatIsNotStoredAnswersAnError()throws Exception
	{
		// An age written as a word must be refused with 500.
		assertEquals(500,get("InBill?patno=I2&patname=Geeta&age=forty"+CHARGES+"&roomcharges=900&nursecharges=100&total=2000").getResponseCode());
		assertEquals(500,get("OutBill?patno=O2&patname=Hari&age=30&gen=M"+CHARGES.replace("2026-12-16","16+December+2026,+morning")+"&total=1000").getResponseCode());
		// Summing both counts through DUAL checks both tables in one query, and 0 means neither
		// refused bill left a row.
		assertEquals("0",query("SELECT (SELECT COUNT(*) FROM INBILL WHERE PATNO='I2')+(SELECT COUNT(*) FROM OUTBILL WHERE PATNO='O2') FROM DUAL"));
	}
}
